/*
 * Declares the adults-count text, container and price text handles for a room price row, and the
 * setRoomsPriceStack contract that fills them.
 */
package sahl.tech.obdatix.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.obdatix.model.RequestModel;

public abstract class RoomsPriceBinding extends ViewDataBinding {
    public final TextView adultscountTv;
    public final LinearLayout linearLayout;
    public final TextView priceTv;

    /**
     * Price entry last given to setRoomsPriceStack; each binding pass reads its amount.
     */
    public RequestModel.RoomsPriceStack mRoomsPriceStack;

    public RoomsPriceBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView adultscountTv
        , LinearLayout linearLayout
        , TextView priceTv
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adultscountTv = adultscountTv;
        this.linearLayout = linearLayout;
        this.priceTv = priceTv;
    }
    public abstract void setPosition(int position);
    public abstract void setRoomsPriceStack(RequestModel.RoomsPriceStack roomsPriceStack);
}
