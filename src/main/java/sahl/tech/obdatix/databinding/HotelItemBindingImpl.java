/*
 * Shows a hotel's name, address and phone in three text views. setHotelArr stores the record and
 * sets dirty bit 0x1, and invalidateAll sets 0x4. executeBindings reads the record once per pass
 * and writes the three strings when either bit is set. The container, image and button are found
 * by resource id and only passed to the base class.
 */
package sahl.tech.obdatix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import sahl.tech.obdatix.R;

public class HotelItemBindingImpl extends HotelItemBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Id-mapped views sit at slots 4 to 6; the card and the three text views take slots 0 to 3
        // through their layout tags.
        sViewsWithIds.put(R.id.linearLayout, 4);
        sViewsWithIds.put(R.id.roomImage, 5);
        sViewsWithIds.put(R.id.showRoomBtn, 6);
    }
    
    public final CardView mboundView0;
    public final TextView mboundView1;
    public final TextView mboundView2;
    public final TextView mboundView3;
    public long mDirtyFlags = -1L;

    
    public HotelItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 7 slots, indices 0 through 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    private HotelItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[4]
            , (ImageView) bindings[5]
            , (AppCompatButton) bindings[6]
            );
        mboundView0 = (CardView) bindings[0];
        mboundView0.setTag(null);
        
        mboundView1 = (TextView) bindings[1];
        mboundView1.setTag(null);
        
        mboundView2 = (TextView) bindings[2];
        mboundView2.setTag(null);
        
        mboundView3 = (TextView) bindings[3];
        mboundView3.setTag(null);
        
        root.setTag(sahl.tech.obdatix.R.id.dataBinding, this);
        // Sets bit 0x4 so the first pass writes all three text views.
        invalidateAll();
    }
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the flags under the same lock as setHotelArr, so a concurrent set is
        // not lost between the read and the clear.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String hotelArrAddress = null;
        java.lang.String hotelArrName = null;
        java.lang.String hotelArrPhone = null;
        com.obdatix.model.RequestModel.HotelArr hotelArr = mHotelArr;

        if ((dirtyFlags & 0x5L) != 0) {

                // With a null hotel, all three strings stay null and each view receives null.
                if (hotelArr != null) {
                    // read hotelArr.address
                    hotelArrAddress = hotelArr.getAddress();
                    // read hotelArr.name
                    hotelArrName = hotelArr.getName();
                    // read hotelArr.phone
                    hotelArrPhone = hotelArr.getPhone();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // Slot 1 gets the name, slot 2 the address and slot 3 the phone.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, hotelArrName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, hotelArrAddress);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, hotelArrPhone);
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
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public void setPosition(int position) {
    }
    @Override
    public void setHotelArr(com.obdatix.model.RequestModel.HotelArr hotelArr) {
        this.mHotelArr = hotelArr;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Reports property id 1 as changed to registered callbacks, then schedules a rebind.
        notifyPropertyChanged(1);
        super.requestRebind();
    }
}
