/*
 * Base binding for a featured room card that holds the book button, the room image and the current
 * RequestModel.FeaturedRoomArr. Subclasses store the model through setFeaturedRoom and implement
 * onFieldChanged.
 */
package sahl.tech.obdatix.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obdatix.model.RequestModel;

public abstract class FeaturedRoomBinding extends ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.AppCompatButton bookButton;
    @NonNull
    public final android.widget.ImageView roomImage;

    public RequestModel.FeaturedRoomArr mFeaturedRoom;

    /**
     * FeaturedRoomItemBinding supplies the button from the view with id bookBtn and the image from
     * id roomImage.
     */
    public FeaturedRoomBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatButton bookButton
        , android.widget.LinearLayout linearLayout
        , android.widget.ImageView roomImage
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bookButton = bookButton;
        this.roomImage = roomImage;
    }

    public abstract void setFeaturedRoom(@Nullable RequestModel.FeaturedRoomArr featuredRoom);

    public abstract void onFieldChanged(int currentPage);

}
