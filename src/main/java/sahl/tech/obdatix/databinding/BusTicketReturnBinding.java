/*
 * Declares the view handles of a return bus ticket row and the contract for binding a
 * RetrunBusTicketArr. The constructor receives the views the implementation pulled from the
 * layout. The spinners, book button and the time and arrival text views are public so that other
 * code can configure them.
 */
package sahl.tech.obdatix.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

import com.obdatix.model.RequestModel;

public abstract class BusTicketReturnBinding extends ViewDataBinding {
    public final TextView arrivalBus;
    public final AppCompatButton bookBtn;
    public final Spinner adultsSpinner;
    public final Spinner childSpinner;
    public final TextView timeDateBus;

    /**
     * Return ticket last given to setBusTicketReturnArr; each binding pass of the implementation
     * reads it.
     */
    public RequestModel.RetrunBusTicketArr mBusTicketReturnArr;

    public BusTicketReturnBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView arrivalTv
        , AppCompatButton bookBtn
        , LinearLayout linearLayout
        , Spinner noOfAdultsSp
        , Spinner noOfChildSp
        , TextView timeDateTv
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.arrivalBus = arrivalTv;
        this.bookBtn = bookBtn;
        this.adultsSpinner = noOfAdultsSp;
        this.childSpinner = noOfChildSp;
        this.timeDateBus = timeDateTv;
    }
    public abstract void setPosition(int position);
    public abstract void setBusTicketReturnArr(RequestModel.RetrunBusTicketArr busTicketReturnArr);
}
