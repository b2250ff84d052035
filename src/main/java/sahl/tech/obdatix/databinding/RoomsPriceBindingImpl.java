/*
 * Shows a room price entry as a currency label plus an amount. setRoomsPriceStack stores the entry
 * and sets dirty bit 0x1, and invalidateAll sets 0x4. executeBindings rebuilds the price text for
 * priceTv whenever either bit is set. The adults-count view is id-mapped and not filled here.
 */
package sahl.tech.obdatix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import sahl.tech.obdatix.R;

public class RoomsPriceBindingImpl extends RoomsPriceBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only adultscountTv is matched by id, at slot 2; the root layout (slot 0) and priceTv
        // (slot 1) come from layout tags.
        sViewsWithIds.put(R.id.adultscountTv, 2);
    }
    
    
    public long mDirtyFlags = -1L;

    
    public RoomsPriceBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    private RoomsPriceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root view in slot 0 doubles as the base class's linearLayout field.
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (LinearLayout) bindings[0]
            , (TextView) bindings[1]
            );
        
        linearLayout.setTag(null);
        
        priceTv.setTag(null);
        
        root.setTag(sahl.tech.obdatix.R.id.dataBinding, this);
        invalidateAll();
    }
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the flags under the lock shared with the setter.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String priceText = null;
        java.lang.String currency = null;
        int roomsPriceStackAmount = 0;
        com.obdatix.model.RequestModel.RoomsPriceStack roomsPriceStack = mRoomsPriceStack;

        if ((dirtyFlags & 0x5L) != 0) {

                // Example: an amount of 250 gives the currency string, a space and "250". A null
                // entry keeps the amount at 0, giving the currency string followed by " 0".
                if (roomsPriceStack != null) {
                    // read roomsPriceStack.amount
                    roomsPriceStackAmount = roomsPriceStack.getAmount();
                }


                // read getResources().getString(R.string.currency)
                currency = priceTv.getResources().getString(R.string.currency);
            // currency label followed by the amount
            priceText = currency +" "+roomsPriceStackAmount;
        }
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceTv, priceText);
        }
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
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites any pending 0x1, which is harmless because 0x4 alone also triggers a
                // full pass.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public void setPosition(int position) {
    }
    @Override
    public void setRoomsPriceStack(com.obdatix.model.RequestModel.RoomsPriceStack roomsPriceStack) {
        this.mRoomsPriceStack = roomsPriceStack;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
}
