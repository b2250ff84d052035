/*
 * Declares the typed view fields of the dashboard activity layout, including the two nested
 * bindings for its included content and sidebar, and leaves view-model handling to
 * ActivityDashboardBindingImpl.
 */
package sahl.tech.obdatix.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.obdatix.activities.dashbaord.viewModal.DashboardViewModel;

public abstract class ActivityDashboardBinding extends ViewDataBinding {
  public final DrawerLayout drawerLayout;
  public final LinearLayout contentLayout;
  public final ProfileBinding lytsidebar;
  public final ContentDashboardBinding main;
  /**
   * Written by setViewModel in the implementation, which also hands the model to main.
   */
  public DashboardViewModel mViewModel;
  /**
   * Parameter names differ from the fields: sidebarBinding is stored in lytsidebar and
   * contentBinding in main, and the implementation passes them in from binding slots 3 and 2.
   */
  public ActivityDashboardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DrawerLayout drawerLayout, LinearLayout contentLayout, ProfileBinding sidebarBinding,
      ContentDashboardBinding contentBinding) {
    super(_bindingComponent, _root, _localFieldCount);
    this.drawerLayout = drawerLayout;
    this.contentLayout = contentLayout;
    this.lytsidebar = sidebarBinding;
    this.main = contentBinding;
  }
  public abstract void setViewModel(DashboardViewModel viewModel);
}
