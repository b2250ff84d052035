/*
 * Binds one RequestModel.Arr to a booking card. The constructor resolves nine views with
 * mapBindings, hands four of them to BookingBinding and keeps the rest, then calls invalidateAll
 * so a first bind pass is scheduled. setArr stores the model and sets dirty bit 0x1, and
 * invalidateAll sets bit 0x4; both request a rebind. executeBindings later reads and clears those
 * bits under the object lock and writes the model's strings into five TextViews.
 */
package sahl.tech.obdatix.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import sahl.tech.obdatix.R;

public class BookingItemBinding extends BookingBinding  {

    /**
     * Maps views found by resource id rather than by binding tag to their slot in the array
     * mapBindings returns. Slots 6 to 8 get no bound text.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bookingRoute, 6);
        sViewsWithIds.put(R.id.ticketTv, 7);
        sViewsWithIds.put(R.id.seatsTv, 8);
    }
    // views
    @NonNull
    public final androidx.cardview.widget.CardView rootCard;
    @NonNull
    public final android.widget.TextView time;
    @NonNull
    public final android.widget.TextView myPrice;
    @NonNull
    public final android.widget.TextView myPaymentMethod;
    @NonNull
    public final android.widget.TextView myStatus;

    public BookingItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: 0 to 5 come from binding tags in the layout, and 6 to 8 come from
        // sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }
    private BookingItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Base class order is bookingRoute from slot 6, seatsTv from 8, ticketTv from 7 and price
        // from 1.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[1]
            );
        this.rootCard = (androidx.cardview.widget.CardView) bindings[0];
        // Each view matched by its layout binding tag has that tag cleared once it is held in a
        // field.
        this.rootCard.setTag(null);
        this.time = (android.widget.TextView) bindings[2];
        this.time.setTag(null);
        this.myPrice = (android.widget.TextView) bindings[3];
        this.myPrice.setTag(null);
        this.myPaymentMethod = (android.widget.TextView) bindings[4];
        this.myPaymentMethod.setTag(null);
        this.myStatus = (android.widget.TextView) bindings[5];
        this.myStatus.setTag(null);
        this.price.setTag(null);
        // Stores this binding on the root under R.id.dataBinding so it can be looked up from the
        // view.
        root.setTag(R.id.dataBinding, this);
        // mDirtyFlags starts as all ones, and this call replaces it with 0x4, which keeps
        // hasPendingBindings true until the first pass runs.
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
    public void setArr(@Nullable com.obdatix.model.RequestModel.Arr arr) {
        this.mArr = arr;
        synchronized(this) {
            // Bits are ORed, so with 0x4 still pending the flags become 0x5, and one pass covers
            // both.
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
            // Copying and zeroing under the lock means a setter call during this pass leaves its
            // bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.obdatix.model.RequestModel.Arr arr = mArr;
        java.lang.String arrPayment_method = null;
        java.lang.String arrTotal = null;
        java.lang.String arrBooking_datetime = null;
        java.lang.String arrUuid = null;
        java.lang.String arrPriceAndroidStringCurrencyTotal = null;
        java.lang.String arrStatus = null;

        // Runs for 0x1, 0x4 or both, since the mask is 0x5. The currency text is built in this
        // branch even when the model is null, so a null total shows as the currency string, a
        // space and the word null.
        if ((dirtyFlags & 0x5L) != 0) {



                // A null model leaves every read string null, and each view is then set from null.
                if (arr != null) {
                    // read arr.payment_method
                    arrPayment_method = arr.getPayment_method();
                    // read arr.total
                    arrTotal = arr.getTotal();
                    // read arr.booking_datetime
                    arrBooking_datetime = arr.getBooking_datetime();
                    // read arr.uuid
                    arrUuid = arr.getUuid();
                    // read arr.status
                    arrStatus = arr.getStatus();
                }


                // read myPrice.getResources().getString(R.string.currency) + " " + arr.total
                arrPriceAndroidStringCurrencyTotal = myPrice.getResources().getString(R.string.currency) + " " + arrTotal;
        }
        if ((dirtyFlags & 0x5L) != 0) {

            TextViewBindingAdapter.setText(this.time, arrBooking_datetime);
            TextViewBindingAdapter.setText(this.myPrice, arrPriceAndroidStringCurrencyTotal);
            TextViewBindingAdapter.setText(this.myPaymentMethod, arrPayment_method);
            TextViewBindingAdapter.setText(this.myStatus, arrStatus);
            // The inherited price view receives the model's uuid.
            TextViewBindingAdapter.setText(this.price, arrUuid);
        }
    }
    //dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): arr
        flag 2 (0x4L): null
    flag mapping end*/
}
