/*
 * Holds the checkbox, container and text view handles of an extra-option row together with the
 * ExtraArr for that row. It declares setExtraArr and setPosition for subclasses to implement.
 */
package sahl.tech.obdatix.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.obdatix.model.RequestModel;

public abstract class ExtraBinding extends ViewDataBinding {
    public final CheckBox checkBox;
    public final LinearLayout linearLayout;
    public final TextView extraTv;

    /**
     * ExtraArr for this row; because the field is public, any code holding the binding can read it
     * directly.
     */
    public RequestModel.ExtraArr mExtraArr;

    public ExtraBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CheckBox checkBox
        , LinearLayout linearLayout
        , TextView extraTv
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkBox = checkBox;
        this.linearLayout = linearLayout;
        this.extraTv = extraTv;
    }
    public abstract void setPosition(int position);
    public abstract void setExtraArr(RequestModel.ExtraArr extraArr);
}
