/*
 * Shows a featured room's name, hotel name and monthly price in a card. The constructor resolves
 * seven views, four by layout tag and three by id, keeps the tagged ones and calls invalidateAll.
 * setFeaturedRoom stores the model and raises bit 0x1. Once 0x1 or 0x4 is set, executeBindings
 * reads the model's strings and writes three TextViews. The button and image passed to the base
 * class get no bound values here.
 */
package sahl.tech.obdatix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import sahl.tech.obdatix.R;

public class FeaturedRoomItemBinding extends FeaturedRoomBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 4 to 6 are filled by id: the LinearLayout, the room image and the book button.
        sViewsWithIds.put(R.id.linearLayout, 4);
        sViewsWithIds.put(R.id.roomImage, 5);
        sViewsWithIds.put(R.id.bookBtn, 6);
    }
    // views
    @NonNull
    public final androidx.cardview.widget.CardView rootCard;
    @NonNull
    public final android.widget.TextView nameTv;
    @NonNull
    public final TextView nameTv1;
    @NonNull
    public final android.widget.TextView rahPriceTv;

    public FeaturedRoomItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots in all; indexes 0 to 3 hold the card and the three text views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    private FeaturedRoomItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[6]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.ImageView) bindings[5]
            );
        this.rootCard = (androidx.cardview.widget.CardView) bindings[0];
        this.rootCard.setTag(null);
        this.nameTv = (android.widget.TextView) bindings[1];
        this.nameTv.setTag(null);
        this.nameTv1 = (android.widget.TextView) bindings[2];
        this.nameTv1.setTag(null);
        this.rahPriceTv = (android.widget.TextView) bindings[3];
        this.rahPriceTv.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Replaces the all-ones initial flags with 0x4, so hasPendingBindings reports true until
        // the first pass runs.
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
    public void setFeaturedRoom(@Nullable com.obdatix.model.RequestModel.FeaturedRoomArr featuredRoom) {
        this.mFeaturedRoom = featuredRoom;
        synchronized(this) {
            // For example, a new instance with 0x4 pending becomes 0x5, and one pass after that
            // binds once and leaves 0.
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
            // Copying and clearing under the lock keeps a concurrent setter's bit for the next
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.obdatix.model.RequestModel.FeaturedRoomArr featuredRoom = mFeaturedRoom;
        java.lang.String featuredRoomPriceMon = null;
        java.lang.String featuredRoomName = null;
        java.lang.String featuredRoomHotelName = null;
        java.lang.String rahPriceTvAndroidStringCurrencyFeaturedRoomPriceMon = null;

        // The price text is built in this branch whatever the model, so a null price_mon gives the
        // currency string, a space and the word null.
        if ((dirtyFlags & 0x5L) != 0) {



                // A null model leaves all three strings null, and nameTv and nameTv1 then get null
                // text.
                if (featuredRoom != null) {
                    // read featuredRoom.price_mon
                    featuredRoomPriceMon = featuredRoom.getPrice_mon();
                    // read featuredRoom.name
                    featuredRoomName = featuredRoom.getName();
                    // read featuredRoom.hotel_name
                    featuredRoomHotelName = featuredRoom.getHotel_name();
                }


                // read rahPriceTv.getResources().getString(R.string.currency) + " " + featuredRoom.price_mon
                rahPriceTvAndroidStringCurrencyFeaturedRoomPriceMon = rahPriceTv.getResources().getString(R.string.currency) + " " + featuredRoomPriceMon;
        }
        if ((dirtyFlags & 0x5L) != 0) {

            TextViewBindingAdapter.setText(this.nameTv, featuredRoomName);
            // nameTv1 shows the hotel name, not a second room name.
            TextViewBindingAdapter.setText(this.nameTv1, featuredRoomHotelName);
            TextViewBindingAdapter.setText(this.rahPriceTv, rahPriceTvAndroidStringCurrencyFeaturedRoomPriceMon);
        }
    }
    //dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): featuredRoom
        flag 2 (0x4L): null
    flag mapping end*/
}
