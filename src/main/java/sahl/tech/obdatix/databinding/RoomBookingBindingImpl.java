/*
 * Fills a room row from a RoomArr. setRoomArr stores the room in the inherited mRoomArr and sets
 * dirty bit 0x1, and invalidateAll sets 0x4. executeBindings then writes the room name into
 * mboundView1 and a price line into mboundView2. The expandable layout, spinner, image, recycler
 * view, accommodation text and book button are found by id and passed to the base class without
 * data. Flags are read and written under the object lock.
 */
package sahl.tech.obdatix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import net.cachapa.expandablelayout.ExpandableLayout;

import sahl.tech.obdatix.R;

public class RoomBookingBindingImpl extends ItemRoomListRowBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 3 to 9 are id-mapped; slots 0 to 2 (the root and the two bound text views) come
        // from layout tags.
        sViewsWithIds.put(R.id.expandable_layout, 3);
        sViewsWithIds.put(R.id.linearLayout, 4);
        sViewsWithIds.put(R.id.roomImage, 5);
        sViewsWithIds.put(R.id.noOfRoomsSp, 6);
        sViewsWithIds.put(R.id.selectroomsRv, 7);
        sViewsWithIds.put(R.id.accomodationTv, 8);
        sViewsWithIds.put(R.id.bookNowBtn, 9);
    }
    
    public final LinearLayout mboundView0;
    public final TextView mboundView1;
    public final TextView mboundView2;
    public long mDirtyFlags = -1L;

    
    public RoomBookingBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 10 slots, indices 0 through 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }
    private RoomBookingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, so slot 8 is passed first and
        // slot 7 last.
        super(bindingComponent, root, 0
            , (TextView) bindings[8]
            , (AppCompatButton) bindings[9]
            , (ExpandableLayout) bindings[3]
            , (LinearLayout) bindings[4]
            , (Spinner) bindings[6]
            , (ImageView) bindings[5]
            , (RecyclerView) bindings[7]
            );
        mboundView0 = (LinearLayout) bindings[0];
        mboundView0.setTag(null);
        
        mboundView1 = (TextView) bindings[1];
        mboundView1.setTag(null);
        
        mboundView2 = (TextView) bindings[2];
        mboundView2.setTag(null);
        
        root.setTag(sahl.tech.obdatix.R.id.dataBinding, this);
        // Sets bit 0x4 so the first pass fills both text views before any room is set.
        invalidateAll();
    }
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot-and-clear under the lock that setRoomArr and invalidateAll also take.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String priceFromText = null;
        double roomArrPriceFrom = 0;
        java.lang.String roomArrName = null;
        com.obdatix.model.RequestModel.RoomArr roomArr = mRoomArr;

        if ((dirtyFlags & 0x5L) != 0) {

                // A null room leaves the price at 0.0 and the name null, so the price line still
                // shows its label and currency.
                if (roomArr != null) {
                    // read roomArr.price_from
                    roomArrPriceFrom = roomArr.getPrice_from();
                    // read roomArr.name
                    roomArrName = roomArr.getName();
                }


                // "price from" label, currency and the price
                java.lang.String priceFromLabel = mboundView2.getResources().getString(R.string.pricefrom)+" "+mboundView2.getResources().getString(R.string.currency)+" ";
                // Concatenating a double uses Java's string form: a price_from of 120 gives the
                // label followed by "120.0", and 99.5 gives "99.5".
                priceFromText = priceFromLabel + roomArrPriceFrom;
        }
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, roomArrName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, priceFromText);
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
    public void onFieldChanged(int position) {
    }
    @Override
    public void setRoomArr(com.obdatix.model.RequestModel.RoomArr roomArr) {
        this.mRoomArr = roomArr;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells registered callbacks that property id 1 changed before scheduling a pass.
        notifyPropertyChanged(1);
        super.requestRebind();
    }
}
