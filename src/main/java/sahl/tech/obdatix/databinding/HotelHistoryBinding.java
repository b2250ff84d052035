/*
 * Base binding for a hotel history card. It holds date, room count, price and status TextViews and
 * the current RequestModel.HotelHistory. Storing the model and onFieldChanged are left to
 * subclasses.
 */
package sahl.tech.obdatix.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obdatix.model.RequestModel;

public abstract class HotelHistoryBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView date;
    @NonNull
    public final TextView numOfRooms;
    @NonNull
    public final android.widget.TextView price;
    @NonNull
    public final android.widget.TextView status;

    public RequestModel.HotelHistory mHotelHistory;

    /**
     * HotelHistoryItemBinding passes slot 2 as date, slot 8 (id roomsTv) as numOfRooms, slot 4 as
     * price and slot 1 as status.
     */
    public HotelHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView date
        , TextView numOfRooms
        , android.widget.TextView price
        , android.widget.TextView status
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.date = date;
        this.numOfRooms = numOfRooms;
        this.price = price;
        this.status = status;
    }

    public abstract void setHotelHistory(@Nullable RequestModel.HotelHistory hotelHistory);

    public abstract void onFieldChanged(int currentPage);

}
