/*
 * Fills a bus ticket card from a BusTicketArr. setBusTicketArr stores the ticket and sets dirty
 * bit 0x1, and invalidateAll sets 0x4. When either bit is set, executeBindings builds a
 * duration-and-seats line for mboundView1 and puts the company name in mboundView2. The views
 * reached by id (the spinners, the button and the time and arrival text) are only handed to the
 * base class and receive no data here. All flag reads and writes go through the object lock.
 */
package sahl.tech.obdatix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;

import sahl.tech.obdatix.R;

public class BusTicketBindingImpl extends BusTicketBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Id-mapped views and their slots in the 9-slot bindings array; slots 0 to 2 (the card and
        // two text views) are found through layout tags instead.
        sViewsWithIds.put(R.id.linearLayout, 3);
        sViewsWithIds.put(R.id.timeDateBus, 4);
        sViewsWithIds.put(R.id.arrivalBus, 5);
        sViewsWithIds.put(R.id.noOfAdultsSp, 6);
        sViewsWithIds.put(R.id.noOfChildSp, 7);
        sViewsWithIds.put(R.id.bookBtn, 8);
    }
    
    public final CardView mboundView0;
    public final TextView mboundView1;
    public final TextView mboundView2;
    public long mDirtyFlags = -1L;

    
    public BusTicketBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The 9 is the slot count, one past the highest index, 8, used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }
    private BusTicketBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[5]
            , (AppCompatButton) bindings[8]
            , (LinearLayout) bindings[3]
            , (Spinner) bindings[6]
            , (Spinner) bindings[7]
            , (TextView) bindings[4]
            );
        
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        
        // Lets the data binding library look this binding up from its root view.
        root.setTag(sahl.tech.obdatix.R.id.dataBinding, this);
        // Forces a full first pass so both text lines are filled even before a ticket is set.
        invalidateAll();
    }
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags under the lock that setBusTicketArr and invalidateAll also
        // use.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String durationAndSeatsText = null;
        java.lang.String durationDotSeats = null;
        int busTicketArrSeatsAvailable = 0;
        java.lang.String busTicketArrDuration = null;
        java.lang.String busTicketArrCompanyName = null;
        com.obdatix.model.RequestModel.BusTicketArr busTicketArr = mBusTicketArr;

        // Example: duration "3h" with 12 seats gives "3h  " + the dot string + "12 " + " " + the
        // seats-available string. With a null ticket, string concatenation turns the null duration
        // into the text "null" and the seat count stays 0.
        if ((dirtyFlags & 0x5L) != 0) {

                if (busTicketArr != null) {
                    // read busTicketArr.seats_available
                    busTicketArrSeatsAvailable = busTicketArr.getSeats_available();
                    // read busTicketArr.company_name
                    busTicketArrCompanyName = busTicketArr.getCompany_name();
                    // read busTicketArr.duration
                    busTicketArrDuration = busTicketArr.getDuration();
                }


                // duration, dot and the number of free seats
                durationDotSeats = busTicketArrDuration + " " + " " + mboundView1.getResources().getString(R.string.dot) + busTicketArrSeatsAvailable + " ";
                // followed by the "seats available" label
                durationAndSeatsText = durationDotSeats + " " + mboundView1.getResources().getString(R.string.seats_available);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, durationAndSeatsText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, busTicketArrCompanyName);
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
    public void setBusTicketArr(com.obdatix.model.RequestModel.BusTicketArr busTicketArr) {
        this.mBusTicketArr = busTicketArr;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Reports property id 1 as changed to registered callbacks before scheduling a rebind.
        notifyPropertyChanged(1);
        super.requestRebind();
    }
}
