/*
 * Shows one RoomsCreationModel in a room row. setRoomsCreation stores the model, sets dirty bit
 * 0x1 and requests a rebind, and executeBindings later writes the room text into mboundView1 and a
 * currency-prefixed price into mboundView2. invalidateAll sets bit 0x4, which executeBindings
 * treats the same way, so a full rebind refreshes both texts from whatever model is current. Flags
 * are read and cleared under the lock before any view is touched.
 */
package sahl.tech.obdatix.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.obdatix.model.RequestModel;

import sahl.tech.obdatix.R;

public class ItemRoomInsideListRowBindingImpl extends ItemRoomInsideListRowBinding  {

    /**
     * Only views with ids are listed, in slots 3 to 6; slots 0 to 2 hold the root card and the two
     * bound text views assigned in the constructor, for 7 slots in all.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.accomodationTv, 6);
        sViewsWithIds.put(R.id.linearLayout, 3);
        sViewsWithIds.put(R.id.noOfAdultsSp, 4);
        sViewsWithIds.put(R.id.noOfChildSp, 5);
    }
    // views
    public final androidx.cardview.widget.CardView mboundView0;
    public final android.widget.TextView mboundView1;
    public final android.widget.TextView mboundView2;

    public ItemRoomInsideListRowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    private ItemRoomInsideListRowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means the model is a plain field, so changes inside it show
        // only after setRoomsCreation or invalidateAll.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.Spinner) bindings[4]
            , (android.widget.Spinner) bindings[5]
            );
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        // root
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-rebind bit. executeBindings() tests 0x5, so the first pass also fills both
                // texts.
                mDirtyFlags = 4L;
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
    public void setRoomsCreation(RequestModel.RoomsCreationModel roomsCreation) {
        this.mRoomsCreation = roomsCreation;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        requestRebind();
    }
    @Override
    public void setPosition(int position) {
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String roomsCreationRooms = null;
        double roomsCreationPrice = 0;
        RequestModel.RoomsCreationModel roomsCreation = mRoomsCreation;
        java.lang.String priceText = null;

        // With a null model the rooms text is null and the price stays 0, so the second view reads
        // the currency string followed by " 0.0"; a price of 120.5 gives the currency string
        // followed by " 120.5".
        if ((dirtyFlags & 0x5L) != 0) {
                if (roomsCreation != null) {
                    // read roomsCreation.rooms
                    roomsCreationRooms = roomsCreation.getRooms();
                    // read roomsCreation.price
                    roomsCreationPrice = roomsCreation.getPrice();
                }
                // currency label followed by the price
                priceText = mboundView2.getResources().getString(R.string.currency) + " " + roomsCreationPrice;
        }
        // Both texts are written together, so either bit refreshes rooms and price; for example,
        // flags 0x1 after setRoomsCreation give 0x1 & 0x5 = 1, which is non-zero.
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, roomsCreationRooms);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, priceText);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
