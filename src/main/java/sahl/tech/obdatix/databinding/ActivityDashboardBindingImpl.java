/*
 * Binds the dashboard activity layout, whose root drawer and content container hold two included
 * layouts with their own bindings. Setting a view model marks a dirty bit and requests a rebind.
 * The later executeBindings pass hands the model to the content binding and then runs both child
 * bindings. invalidateAll and hasPendingBindings also reach into both children, so the parent
 * reports pending work while either child has any.
 */
package sahl.tech.obdatix.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.obdatix.activities.dashbaord.viewModal.DashboardViewModel;

import sahl.tech.obdatix.R;

public class ActivityDashboardBindingImpl extends ActivityDashboardBinding  {

    /**
     * Slot 0 (the drawer) includes content_dashboard at binding slot 2, and slot 1 (the content
     * layout) includes layout_sidebar at slot 3; the 4 matches the slot count passed to
     * mapBindings.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[] {"content_dashboard"}, new int[] {2}, new int[] {R.layout.content_dashboard});
        sIncludes.setIncludes(1, new String[] {"layout_sidebar"}, new int[] {3}, new int[] {R.layout.layout_sidebar});
    }

    public ActivityDashboardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, null));
    }
    private ActivityDashboardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts depend on sIncludes: slots 2 and 3 hold the child bindings built by
        // mapBindings, not plain views, so changing an include index there means changing it here
        // too.
        super(bindingComponent, root, 2
            , (androidx.drawerlayout.widget.DrawerLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[1]
            , (ProfileBinding) bindings[3]
            , (ContentDashboardBinding) bindings[2]
            );
        this.drawerLayout.setTag(null);
        this.contentLayout.setTag(null);
        // link the included bindings to this one
        if (this.lytsidebar != null) {
            setContainedBinding(this.lytsidebar);
        }
        if (this.main != null) {
            setContainedBinding(this.main);
        }
        // root
        root.setTag(R.id.dataBinding, this);
        // Runs last so the first rebind sees every field and both child bindings assigned; it also
        // replaces the all-ones initial flag value with 8.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 8L;
        }
        // Children are invalidated too, so a full rebind here also refreshes every view the
        // children own.
        main.invalidateAll();
        lytsidebar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (main.hasPendingBindings()) {
            return true;
        }
        if (lytsidebar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(
        DashboardViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // 0x4 is the view-model bit. executeBindings() forwards the model to main when 0x4 or 0x8
            // is set.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DashboardViewModel viewModel = mViewModel;
        // 0xc = 0x4 (view model set) | 0x8 (full rebind from invalidateAll()). A null model is passed on
        // unchanged.
        if ((dirtyFlags & 0xcL) != 0) {
            this.main.setViewModel(viewModel);
        }
        // The content binding runs after it has received the model, so its views reflect the new
        // model in the same pass.
        executeBindingsOn(main);
        executeBindingsOn(lytsidebar);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
