/*
 * Declares the image and name view handles for a category item and the setCategoryArr contract
 * that subclasses implement to show a category.
 */
package sahl.tech.obdatix.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.obdatix.model.RequestModel;

public abstract class CategoryBinding extends ViewDataBinding {
    public final ImageView catImg;
    public final TextView nameTv;

    /**
     * Category last given to setCategoryArr; each binding pass reads its name from here.
     */
    public RequestModel.Categoryarray mCategoryArr;

    public CategoryBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView catImg
        , TextView nameTv
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.catImg = catImg;
        this.nameTv = nameTv;
    }
    public abstract void setPosition(int position);
    public abstract void setCategoryArr(RequestModel.Categoryarray categoryArr);
}
