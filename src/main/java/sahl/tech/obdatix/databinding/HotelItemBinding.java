/*
 * Declares the room image and show-room button handles of a hotel row and the setHotelArr contract
 * that subclasses implement to bind a HotelArr.
 */
package sahl.tech.obdatix.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.obdatix.model.RequestModel;

public abstract class HotelItemBinding extends ViewDataBinding {
    public final ImageView roomImage;
    public final AppCompatButton showRoomBtn;

    /**
     * Hotel last given to setHotelArr; each binding pass of the implementation reads name, address
     * and phone from it.
     */
    public RequestModel.HotelArr mHotelArr;

    public HotelItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout linearLayout
        , ImageView roomImage
        , AppCompatButton showRoomBtn
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.roomImage = roomImage;
        this.showRoomBtn = showRoomBtn;
    }
    public abstract void setPosition(int position);
    public abstract void setHotelArr(RequestModel.HotelArr hotelArr);
}
