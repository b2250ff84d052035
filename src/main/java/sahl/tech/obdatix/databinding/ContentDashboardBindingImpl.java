/*
 * Builds the content_dashboard binding from a root view: mapBindings collects the root and nine
 * views found by id into ten slots, which are cast and handed to the abstract base. Its only state
 * is mDirtyFlags: invalidateAll sets it and requests a rebind, and executeBindings clears it.
 */
package sahl.tech.obdatix.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.obdatix.activities.dashbaord.viewModal.DashboardViewModel;

import sahl.tech.obdatix.R;

public class ContentDashboardBindingImpl extends ContentDashboardBinding  {

    /**
     * Maps view ids to binding slots 1 to 9; slot 0 is the root, which is why mapBindings is asked
     * for 10 slots. The id annoncmentContent lands in slot 9 and ends up as announcementTv.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.callTv, 2);
        sViewsWithIds.put(R.id.partnerTv, 3);
        sViewsWithIds.put(R.id.whatsappTv, 4);
        sViewsWithIds.put(R.id.categoriesRv, 5);
        sViewsWithIds.put(R.id.sliderImg, 6);
        sViewsWithIds.put(R.id.linearLayout, 7);
        sViewsWithIds.put(R.id.annoncmentImg, 8);
        sViewsWithIds.put(R.id.annoncmentContent, 9);
    }
    // views
    public final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;

    public ContentDashboardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }
    private ContentDashboardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means this binding registers no observable fields to watch.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (androidx.cardview.widget.CardView) bindings[6]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (android.widget.TextView) bindings[4]
            );
        // Slot 0 is the root CoordinatorLayout, filled by mapBindings without an entry in
        // sViewsWithIds.
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        // root
        root.setTag(R.id.dataBinding, this);
        // Replaces the all-ones initial flag value with 2, so hasPendingBindings reports true
        // until the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only bit used, and it stays set until executeBindings() runs.
                mDirtyFlags = 2L;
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
    public void setViewModel(DashboardViewModel viewModel) {
    }

    /**
     * Only clears the flags without touching any view, so hasPendingBindings() reports false afterwards.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
