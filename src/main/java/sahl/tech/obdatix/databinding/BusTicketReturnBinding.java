package sahl.tech.obdatix.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

import com.obdatix.model.RequestModel;

/**
 * Base for a return bus ticket row. It exposes the time, arrival, adult and child spinners and the
 * book button, and holds the RetrunBusTicketArr given to setBusTicketReturnArr.
 */
public abstract class BusTicketReturnBinding extends ViewDataBinding {
    public final TextView arrivalTv;
    public final AppCompatButton bookBtn;
    public final Spinner noOfAdultsSp;
    public final Spinner noOfChildSp;
    public final TextView timeDateTv;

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
        this.arrivalTv = arrivalTv;
        this.bookBtn = bookBtn;
        this.noOfAdultsSp = noOfAdultsSp;
        this.noOfChildSp = noOfChildSp;
        this.timeDateTv = timeDateTv;
    }
    public abstract void setPosition(int Position);
    public abstract void setBusTicketReturnArr(RequestModel.RetrunBusTicketArr BusTicketReturnArr);
}
