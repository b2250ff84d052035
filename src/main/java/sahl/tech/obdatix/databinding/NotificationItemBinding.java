/*
 * Writes a notification's title, message and creation time into a row. The constructor resolves
 * six views, four by layout tag and the delete icon and inner layout by id, then calls
 * invalidateAll. setNotification stores the model and sets bit 0x1. When 0x1 or 0x4 was present,
 * executeBindings copies and clears the bits under the lock and sets three TextViews.
 */
package sahl.tech.obdatix.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import sahl.tech.obdatix.R;

public class NotificationItemBinding extends NotificationBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 4 and 5 are filled by id and get no bound text.
        sViewsWithIds.put(R.id.linearLayout2, 4);
        sViewsWithIds.put(R.id.delNotif, 5);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public NotificationItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: 0 is the root ConstraintLayout, and 1 to 3 are the text views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private NotificationItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.area.setTag(null);
        this.notifType.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.time.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Replaces the all-ones initial flags with 0x4, so a first pass is pending.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setNotification(@Nullable com.obdatix.model.RequestModel.NotificationDatum notification) {
        this.mNotification = notification;
        synchronized(this) {
            // Bit 0x1 plus any pending 0x4 gives 0x5; either way the next pass rebinds all three
            // texts.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        requestRebind();
    }

    @Override
    public void onFieldChanged(int currentPage) {
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock means a setter running during this pass leaves its bit for
            // the next one.
            mDirtyFlags = 0;
        }
        com.obdatix.model.RequestModel.NotificationDatum notification = mNotification;
        java.lang.String notificationMessage = null;
        java.lang.String notificationTitle = null;
        java.lang.String notificationCreated_at = null;

        if ((dirtyFlags & 0x5L) != 0) {



                // No string is built here, so a null model simply gives null text to all three
                // views.
                if (notification != null) {
                    // read notification.message
                    notificationMessage = notification.getMessage();
                    // read notification.title
                    notificationTitle = notification.getTitle();
                    // read notification.created_at
                    notificationCreated_at = notification.getCreated_at();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // area shows the title, and notifType shows the message.
            TextViewBindingAdapter.setText(this.area, notificationTitle);
            TextViewBindingAdapter.setText(this.notifType, notificationMessage);
            TextViewBindingAdapter.setText(this.time, notificationCreated_at);
        }
    }
    //dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): notification
        flag 2 (0x4L): null
    flag mapping end*/
}
