/*
 * Base binding for a notification row holding the area, notifType and time TextViews, the delete
 * icon and the current RequestModel.NotificationDatum. Subclasses store the model in
 * setNotification and implement onFieldChanged.
 */
package sahl.tech.obdatix.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obdatix.model.RequestModel;

/**
 * Holds the notification row views and the NotificationDatum being shown. deleteButton is exposed to
 * callers and gets no bound data.
 */
public abstract class NotificationBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView area;
    @NonNull
    public final android.widget.ImageView deleteButton;
    @NonNull
    public final android.widget.TextView notifType;
    @NonNull
    public final android.widget.TextView time;

    public RequestModel.NotificationDatum mNotification;

    /**
     * NotificationItemBinding passes slots 1, 5, 2, 4 and 3 in this order, and delNotif is kept as
     * deleteButton.
     */
    public NotificationBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView area
        , android.widget.ImageView delNotif
        , android.widget.TextView notifType
        , android.widget.LinearLayout linearLayout2
        , android.widget.TextView time
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.area = area;
        this.deleteButton = delNotif;
        this.notifType = notifType;
        this.time = time;
    }

    /**
     * NotificationItemBinding stores the value in mNotification, sets its dirty bit and schedules
     * a rebind.
     */
    public abstract void setNotification(@Nullable RequestModel.NotificationDatum notification);

    public abstract void onFieldChanged(int currentPage);

}
