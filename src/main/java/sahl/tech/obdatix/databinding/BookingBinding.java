/*
 * Base binding for a booking row. It holds four TextViews supplied by a subclass and the
 * RequestModel.Arr being shown. Subclasses implement setArr and onFieldChanged, and
 * BookingItemBinding stores the model and binds it into the views.
 */
package sahl.tech.obdatix.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obdatix.model.RequestModel;

public abstract class BookingBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView bookingRoute;
    @NonNull
    public final android.widget.TextView seatsTv;
    @NonNull
    public final android.widget.TextView ticketTv;
    @NonNull
    public final android.widget.TextView price;

    public RequestModel.Arr mArr;

    /**
     * The subclass passes resolved views in this argument order: bookingRoute, seatsTv, ticketTv,
     * price.
     */
    public BookingBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView bookingRoute
        , android.widget.TextView seatsTv
        , android.widget.TextView ticketTv
        , android.widget.TextView price
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bookingRoute = bookingRoute;
        this.seatsTv = seatsTv;
        this.ticketTv = ticketTv;
        this.price = price;
    }

    public abstract void setArr(@Nullable RequestModel.Arr arr);

    public abstract void onFieldChanged(int currentPage);

}
