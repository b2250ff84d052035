package sahl.tech.obdatix.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.obdatix.activities.dashbaord.viewModal.DashboardViewModel;

import sahl.tech.obdatix.R;

public class ActivityDashboardBindingImpl extends ActivityDashboardBinding  {

    public static final ViewDataBinding.c sIncludes;
    static {
        // Slots 2 and 3 set here must match the indexes cast to ContentDashboardBinding and
        // ProfileBinding in the constructor below.
        sIncludes = new ViewDataBinding.c(4);
        sIncludes.a[0] = new String[] {"content_dashboard"};
        sIncludes.b[0] = new int[] {2};
        sIncludes.c[0] = new int[] {R.layout.content_dashboard};
        sIncludes.a[1] = new String[] {"layout_sidebar"};
        sIncludes.b[1] = new int[] {3};
        sIncludes.c[1] = new int[] {R.layout.layout_sidebar};
    }

    public ActivityDashboardBindingImpl(i.k.d bindingComponent, View root) {
        // 4 is one more than the highest bindings index read below.
        this(bindingComponent, root, ViewDataBinding.i(bindingComponent, root, 4, sIncludes, null));
    }
    private ActivityDashboardBindingImpl(i.k.d bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (androidx.drawerlayout.widget.DrawerLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[1]
            , (ProfileBinding) bindings[3]
            , (ContentDashboardBinding) bindings[2]
            );
        this.drawerLayout.setTag(null);
        this.contentLayout.setTag(null);
        // link the included bindings to this one
        if (this.sidebarBinding != null) {
            this.sidebarBinding.i_3 = this;
        }
        if (this.contentBinding != null) {
            this.contentBinding.i_3 = this;
        }
        // root
        root.setTag(R.id.dataBinding, this);
        // Sets the flags this binding needs for its first full bind.
        f();
    }

    /**
     * Marks this binding for a full rebind with flag 0x8 and does the same for both included
     * bindings.
     */
    @Override
    public void f() {
        synchronized(this) {
                mDirtyFlags = 8L;
        }
        contentBinding.f();
        sidebarBinding.f();
        k();
    }

    /**
     * True while this binding or either included binding still has pending changes.
     */
    @Override
    public boolean e() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (contentBinding.e()) {
            return true;
        }
        if (sidebarBinding.e()) {
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(
        DashboardViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 is the view-model bit. b() forwards the model to contentBinding when 0x4 or 0x8
            // is set.
            mDirtyFlags |= 0x4L;
        }
        a(3);
        k();
    }

    @Override
    public void b() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock. A setter that runs during binding
            // therefore marks the binding dirty again instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DashboardViewModel viewModel = mViewModel;
        // 0xc = 0x4 (view model set) | 0x8 (full rebind from f()). A null model is passed on
        // unchanged.
        if ((dirtyFlags & 0xcL) != 0) {
            this.contentBinding.setViewModel(viewModel);
        }
        contentBinding.c();
        sidebarBinding.c();
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
