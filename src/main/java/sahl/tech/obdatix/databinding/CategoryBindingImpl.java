/*
 * Shows a category's name in a list item. setCategoryArr stores the record and sets dirty bit 0x1,
 * and invalidateAll sets 0x4. executeBindings copies getName() into nameTv whenever either bit is
 * set. The image view is only located and passed to the base class.
 */
package sahl.tech.obdatix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import sahl.tech.obdatix.R;

public class CategoryBindingImpl extends CategoryBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // catImg is found by id at slot 2; slots 0 and 1 (the root layout and the name text) come
        // from layout tags.
        sViewsWithIds.put(R.id.catImg, 2);
    }
    
    public final LinearLayout mboundView0;
    public long mDirtyFlags = -1L;

    
    public CategoryBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 3 slots cover indices 0 to 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    private CategoryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (TextView) bindings[1]
            );
        nameTv.setTag(null);
        
        mboundView0 = (LinearLayout) bindings[0];
        mboundView0.setTag(null);
        
        root.setTag(sahl.tech.obdatix.R.id.dataBinding, this);
        invalidateAll();
    }
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Clears the flags under the lock shared with setCategoryArr and invalidateAll.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String categoryArrName = null;
        com.obdatix.model.RequestModel.Categoryarray categoryArr = mCategoryArr;

        if ((dirtyFlags & 0x5L) != 0) {

                // A null category leaves categoryArrName null, and that null is what nameTv
                // receives.
                if (categoryArr != null) {
                    // read categoryArr.name
                    categoryArrName = categoryArr.getName();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameTv, categoryArrName);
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
                // Overwrites rather than ORs, so a pending 0x1 is replaced by 0x4; the next pass
                // still rebinds everything.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public void setPosition(int position) {
    }
    @Override
    public void setCategoryArr(com.obdatix.model.RequestModel.Categoryarray categoryArr) {
        this.mCategoryArr = categoryArr;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
}
