/*
 * Base binding for a parcel card that holds one TextView, rahPrice, and the current
 * RequestModel.ParcelData. Subclasses store the model in setParcel and implement onFieldChanged.
 */
package sahl.tech.obdatix.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obdatix.model.RequestModel;

public abstract class ParcelBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView rahPrice;

    public RequestModel.ParcelData mParcel;

    /**
     * ParcelItemBinding supplies slot 1 as rahPrice.
     */
    public ParcelBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView rahPrice
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rahPrice = rahPrice;
    }

    public abstract void setParcel(@Nullable RequestModel.ParcelData parcel);

    public abstract void onFieldChanged(int currentPage);

}
