/*
 * Fills a return bus ticket card from a RetrunBusTicketArr. setBusTicketReturnArr stores the
 * ticket and sets dirty bit 0x1, and invalidateAll sets 0x4. When either bit is set,
 * executeBindings writes a duration-and-seats line to mboundView1 and the company name to
 * mboundView2. The spinners, button and time and arrival views are found by id and only passed to
 * the base class. Flags are read and written under the object lock.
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

public class BusTicketReturnBindingImpl extends BusTicketReturnBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Id-mapped views take slots 3 to 8 of the 9-slot array; the card and the two bound text
        // views come from layout tags at slots 0 to 2.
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

    
    public BusTicketReturnBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 9 slots cover indices 0 through 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }
    private BusTicketReturnBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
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
        
        // Registers this binding on the root view so the library can retrieve it from that view.
        root.setTag(sahl.tech.obdatix.R.id.dataBinding, this);
        // Sets bit 0x4 so the first pass writes both text views without waiting for a ticket.
        invalidateAll();
    }
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot-and-clear under the lock shared with the setter; a bit set after the clear
        // causes another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int busTicketReturnArrSeatsAvailable = 0;
        java.lang.String durationDotSeats = null;
        java.lang.String durationAndSeatsText = null;
        java.lang.String busTicketReturnArrCompanyName = null;
        com.obdatix.model.RequestModel.RetrunBusTicketArr busTicketReturnArr = mBusTicketReturnArr;
        java.lang.String busTicketReturnArrDuration = null;

        // Example: duration "45m" with 3 seats gives "45m  " + the dot string + "3 " + " " + the
        // seats-available string. A null ticket yields the text "null" for the duration and 0
        // seats, while the company name stays null.
        if ((dirtyFlags & 0x5L) != 0) {

                if (busTicketReturnArr != null) {
                    // read busTicketReturnArr.seats_available
                    busTicketReturnArrSeatsAvailable = busTicketReturnArr.getSeats_available();
                    // read busTicketReturnArr.company_name
                    busTicketReturnArrCompanyName = busTicketReturnArr.getCompany_name();
                    // read busTicketReturnArr.duration
                    busTicketReturnArrDuration = busTicketReturnArr.getDuration();
                }


                // duration, dot and the number of free seats
                durationDotSeats = busTicketReturnArrDuration + " " + " " + mboundView1.getResources().getString(R.string.dot) + busTicketReturnArrSeatsAvailable + " ";
                // followed by the "seats available" label
                durationAndSeatsText = durationDotSeats + " " + mboundView1.getResources().getString(R.string.seats_available);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, durationAndSeatsText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, busTicketReturnArrCompanyName);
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
    public void setBusTicketReturnArr(com.obdatix.model.RequestModel.RetrunBusTicketArr busTicketReturnArr) {
        this.mBusTicketReturnArr = busTicketReturnArr;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies registered callbacks that property id 1 changed, then schedules
        // executeBindings.
        notifyPropertyChanged(1);
        super.requestRebind();
    }
}
