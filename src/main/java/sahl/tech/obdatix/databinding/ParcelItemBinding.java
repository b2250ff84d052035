/*
 * Shows one RequestModel.ParcelData in a card: company, date, route, receiver, amount with
 * currency, payment method, payment status and uuid. All nine views come from layout binding tags,
 * with slot 1 going to ParcelBinding as rahPrice; the constructor then calls invalidateAll.
 * setParcel stores the model and sets bit 0x1. When 0x1 or 0x4 is set, executeBindings takes and
 * clears the dirty bits under the object lock and rewrites eight TextViews.
 */
package sahl.tech.obdatix.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import sahl.tech.obdatix.R;

public class ParcelItemBinding extends ParcelBinding  {

    // views
    @NonNull
    public final androidx.cardview.widget.CardView rootCard;
    @NonNull
    public final TextView area;
    @NonNull
    public final android.widget.TextView date;
    @NonNull
    public final android.widget.TextView location;
    @NonNull
    public final TextView name;
    @NonNull
    public final android.widget.TextView paymentMethod;
    @NonNull
    public final android.widget.TextView price;
    @NonNull
    public final android.widget.TextView status;

    public ParcelItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // No id map is passed, so all nine slots are filled from binding tags in the layout.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, null));
    }
    private ParcelItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        this.rootCard = (androidx.cardview.widget.CardView) bindings[0];
        this.rootCard.setTag(null);
        this.name = (android.widget.TextView) bindings[2];
        this.name.setTag(null);
        this.date = (android.widget.TextView) bindings[3];
        this.date.setTag(null);
        this.area = (android.widget.TextView) bindings[4];
        this.area.setTag(null);
        this.location = (android.widget.TextView) bindings[5];
        this.location.setTag(null);
        // Slot 6 becomes the price view that later shows the currency and amount.
        this.price = (android.widget.TextView) bindings[6];
        this.price.setTag(null);
        this.paymentMethod = (android.widget.TextView) bindings[7];
        this.paymentMethod.setTag(null);
        this.status = (android.widget.TextView) bindings[8];
        this.status.setTag(null);
        // rahPrice was set by the base constructor from slot 1, so only its tag is cleared here.
        this.rahPrice.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Overwrites the all-ones initial flags with 0x4, so the first pass is pending.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 marks a full rebind, and the 0x5 mask in executeBindings lets it through on
                // its own.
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
    public void setParcel(@Nullable com.obdatix.model.RequestModel.ParcelData parcel) {
        this.mParcel = parcel;
        synchronized(this) {
            // Setter calls OR their bit in, so two calls before a frame still produce a single
            // pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        requestRebind();
    }

    /**
     * onFieldChanged takes a page number and does nothing; it neither stores it nor requests a
     * rebind.
     */
    @Override
    public void onFieldChanged(int currentPage) {
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot and reset happen under the lock, so a setter running during the pass
            // sets a fresh bit and schedules its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.obdatix.model.RequestModel.ParcelData parcel = mParcel;
        java.lang.String parcelRoute = null;
        java.lang.String parcelDate_time = null;
        java.lang.String parcelPayment_method = null;
        java.lang.String parcelPriceCurrencyAmount = null;
        java.lang.String parcelReceiver_name = null;
        java.lang.String parcelUuid = null;
        java.lang.String parcelCompany_name = null;
        java.lang.String parcelPayment_status = null;
        java.lang.String parcelAmount = null;

        // The price text is built in this branch for any parcel, so a null amount yields the
        // currency string, a space and the word null.
        if ((dirtyFlags & 0x5L) != 0) {



                // A null parcel leaves all eight reads null, and every view is set from null.
                if (parcel != null) {
                    // read parcel.route
                    parcelRoute = parcel.getRoute();
                    // read parcel.payment_method
                    parcelPayment_method = parcel.getPayment_method();
                    // read parcel.date_time
                    parcelDate_time = parcel.getDate_time();
                    // read parcel.receiver_name
                    parcelReceiver_name = parcel.getReceiver_name();
                    // read parcel.amount
                    parcelAmount = parcel.getAmount();
                    // read parcel.payment_status
                    parcelPayment_status = parcel.getPayment_status();
                    // read parcel.uuid
                    parcelUuid = parcel.getUuid();
                    // read parcel.company_name
                    parcelCompany_name = parcel.getCompany_name();
                }


                // read price.getResources().getString(R.string.currency) + " " + parcel.amount
                parcelPriceCurrencyAmount = price.getResources().getString(R.string.currency) + " " + parcelAmount;
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // area shows the route, location the receiver name, status the payment status and
            // rahPrice the uuid.
            TextViewBindingAdapter.setText(this.name, parcelCompany_name);
            TextViewBindingAdapter.setText(this.date, parcelDate_time);
            TextViewBindingAdapter.setText(this.area, parcelRoute);
            TextViewBindingAdapter.setText(this.location, parcelReceiver_name);
            TextViewBindingAdapter.setText(this.price, parcelPriceCurrencyAmount);
            TextViewBindingAdapter.setText(this.paymentMethod, parcelPayment_method);
            TextViewBindingAdapter.setText(this.status, parcelPayment_status);
            TextViewBindingAdapter.setText(this.rahPrice, parcelUuid);
        }
    }
    //dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): parcel
        flag 2 (0x4L): null
    flag mapping end*/
}
