/*
 * Fills a hotel history card from one RequestModel.HotelHistory: arrival and departure dates,
 * total with currency, payment method, status, extra price and uuid. Construction resolves nine
 * views, keeps the tagged ones and calls invalidateAll, and setHotelHistory stores the model and
 * sets bit 0x1. executeBindings then takes and clears the dirty bits under the lock. When 0x1 or
 * 0x4 was set, it writes seven TextViews in one pass. numOfRooms is resolved by id and receives no
 * text from this class.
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

public class HotelHistoryItemBinding extends HotelHistoryBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only roomsTv is found by id, landing in slot 8; slots 0 to 7 come from layout binding
        // tags.
        sViewsWithIds.put(R.id.roomsTv, 8);
    }
    // views
    @NonNull
    public final androidx.cardview.widget.CardView rootCard;
    @NonNull
    public final TextView area;
    @NonNull
    public final android.widget.TextView priceTv;
    @NonNull
    public final android.widget.TextView paymentMethod;
    @NonNull
    public final android.widget.TextView type;

    public HotelHistoryItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }
    private HotelHistoryItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Base class order is date, numOfRooms, price, status, so indexes 2, 8, 4 and 1 must stay
        // aligned with that signature.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            );
        // Tags are cleared on the eight tag-matched views, including three held by the base class,
        // but not on numOfRooms.
        this.date.setTag(null);
        this.rootCard = (androidx.cardview.widget.CardView) bindings[0];
        this.rootCard.setTag(null);
        this.area = (android.widget.TextView) bindings[3];
        this.area.setTag(null);
        this.priceTv = (android.widget.TextView) bindings[5];
        this.priceTv.setTag(null);
        this.paymentMethod = (android.widget.TextView) bindings[6];
        this.paymentMethod.setTag(null);
        this.type = (android.widget.TextView) bindings[7];
        this.type.setTag(null);
        this.price.setTag(null);
        this.status.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Overwrites the all-ones initial flags with 0x4 so the first pass is pending.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone passes the 0x5 test, so a full invalidation rebinds with whatever
                // model is stored, possibly null.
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
    public void setHotelHistory(@Nullable com.obdatix.model.RequestModel.HotelHistory hotelHistory) {
        this.mHotelHistory = hotelHistory;
        synchronized(this) {
            // Bits are ORed, so several setter calls before a frame collapse into one pass.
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
            // Reading and zeroing in one locked step keeps a bit set by a concurrent setter for
            // the following pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.obdatix.model.RequestModel.HotelHistory hotelHistory = mHotelHistory;
        java.lang.String hotelHistoryUuid = null;
        java.lang.String hotelHistoryStatus = null;
        java.lang.String hotelHistoryC_arrival = null;
        java.lang.String hotelHistoryC_departure = null;
        java.lang.String priceTvResourcesGetStringCurrencyHotelHistoryTotal = null;
        java.lang.String hotelHistoryPayment_method = null;
        java.lang.String hotelHistoryExtra_price = null;
        java.lang.String hotelHistoryTotal = null;

        // The currency text is built in this branch for any model, so a null total gives the
        // currency string, a space and the word null.
        if ((dirtyFlags & 0x5L) != 0) {



                // With a null model all seven strings stay null, and each view is set from null.
                if (hotelHistory != null) {
                    // read hotelHistory.c_departure
                    hotelHistoryC_departure = hotelHistory.getC_departure();
                    // read hotelHistory.payment_method
                    hotelHistoryPayment_method = hotelHistory.getPayment_method();
                    // read hotelHistory.extra_price
                    hotelHistoryExtra_price = hotelHistory.getExtra_price();
                    // read hotelHistory.total
                    hotelHistoryTotal = hotelHistory.getTotal();
                    // read hotelHistory.c_arrival
                    hotelHistoryC_arrival = hotelHistory.getC_arrival();
                    // read hotelHistory.uuid
                    hotelHistoryUuid = hotelHistory.getUuid();
                    // read hotelHistory.status
                    hotelHistoryStatus = hotelHistory.getStatus();
                }


                // read priceTv.getResources().getString(R.string.currency) + " " + hotelHistory.total
                priceTvResourcesGetStringCurrencyHotelHistoryTotal = priceTv.getResources().getString(R.string.currency) + " " + hotelHistoryTotal;
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // Field names and shown values differ: area gets the departure date, type the status,
            // price the extra price and status the uuid.
            TextViewBindingAdapter.setText(this.date, hotelHistoryC_arrival);
            TextViewBindingAdapter.setText(this.area, hotelHistoryC_departure);
            TextViewBindingAdapter.setText(this.priceTv, priceTvResourcesGetStringCurrencyHotelHistoryTotal);
            TextViewBindingAdapter.setText(this.paymentMethod, hotelHistoryPayment_method);
            TextViewBindingAdapter.setText(this.type, hotelHistoryStatus);
            TextViewBindingAdapter.setText(this.price, hotelHistoryExtra_price);
            TextViewBindingAdapter.setText(this.status, hotelHistoryUuid);
        }
    }
    //dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): hotelHistory
        flag 2 (0x4L): null
    flag mapping end*/
}
