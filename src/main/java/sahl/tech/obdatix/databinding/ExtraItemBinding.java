/*
 * Shows a RequestModel.ExtraArr price as currency text in an extra-item row. The constructor
 * resolves three views, passes them to ExtraBinding and schedules a first pass through
 * invalidateAll. setExtraArr stores the model in mExtraArr and sets dirty bit 0x1, and
 * executeBindings clears the bits under the lock and writes extraTv.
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

public class ExtraItemBinding extends ExtraBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The view with id extraName fills slot 2, which the constructor passes on as a CheckBox;
        // it receives no bound data.
        sViewsWithIds.put(R.id.extraName, 2);
    }

    public ExtraItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    private ExtraItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 0 and 1 come from layout binding tags and become the LinearLayout and the TextView
        // arguments.
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            );
        this.linearLayout.setTag(null);
        this.extraTv.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Overwrites the all-ones initial flags with 0x4, so a first pass is pending.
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

    /**
     * setPosition keeps nothing and requests no rebind.
     */
    @Override
    public void setPosition(int position) {
    }

    @Override
    public void setExtraArr(@Nullable com.obdatix.model.RequestModel.ExtraArr extraArr) {
        this.mExtraArr = extraArr;
        synchronized(this) {
            // Bit 0x1 lies inside the 0x5 mask executeBindings tests, so the next pass rereads the
            // price.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.obdatix.model.RequestModel.ExtraArr extraArr = mExtraArr;
        java.lang.String extraTvResourcesGetStringCurrencyExtraArrPrice = null;
        java.lang.String extraArrPrice = null;

        // The text is built even for a null model or price, giving the currency string, a space
        // and the word null.
        if ((dirtyFlags & 0x5L) != 0) {



                // With a null model the price read is skipped and stays null.
                if (extraArr != null) {
                    // read extraArr.price
                    extraArrPrice = extraArr.getPrice();
                }


                // read extraTv.getResources().getString(R.string.currency) + " " + extraArr.price
                extraTvResourcesGetStringCurrencyExtraArrPrice = extraTv.getResources().getString(R.string.currency) + " " + extraArrPrice;
        }
        if ((dirtyFlags & 0x5L) != 0) {

            TextViewBindingAdapter.setText(this.extraTv, extraTvResourcesGetStringCurrencyExtraArrPrice);
        }
    }
    //dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): extraArr
        flag 2 (0x4L): null
    flag mapping end*/
}
