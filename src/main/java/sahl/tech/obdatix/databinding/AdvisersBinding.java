/*
 * Declares the typed view handles and the setter contract for an adviser row. Subclasses receive
 * the image, screen-name and rating views through the constructor and implement setAdviser to push
 * an adviser's fields into them.
 */
package sahl.tech.obdatix.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.obdatix.model.RequestModel;

public abstract class AdvisersBinding extends ViewDataBinding {
    /**
     * Adviser last given to setAdviser; the implementation reads it again on every binding pass.
     */
    public RequestModel.Advisersarray mAdviser;
    public final ImageView catImg;
    public final TextView screenNameTv;
    public final TextView ratingTv;

    public AdvisersBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView catImg
        , TextView screenNameTv
        , TextView ratingTv
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.catImg = catImg;
        this.screenNameTv = screenNameTv;
        this.ratingTv = ratingTv;
    }
    public abstract void setAdviser(RequestModel.Advisersarray adviser);
    public abstract void setPosition(int position);
}
