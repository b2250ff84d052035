/*
 * Abstract binding for the dashboard's content area. It keeps typed references to the announcement
 * text and image, the category list, the partner text and the announcement card, and requires
 * implementations to accept a DashboardViewModel.
 */
package sahl.tech.obdatix.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obdatix.activities.dashbaord.viewModal.DashboardViewModel;

/**
 * Binding for content_dashboard. Field names differ from the views passed in: partnerTv becomes
 * partnerItem, sliderImg becomes announcementItem, and announcementContent becomes announcementTv.
 */
public abstract class ContentDashboardBinding extends ViewDataBinding {
  public final TextView announcementTv;
  public final ImageView annoncmentImg;
  public final RecyclerView categoriesRv;
  public final TextView partnerItem;
  public final CardView announcementItem;
  /**
   * Parameters arrive in the order the implementation casts its binding slots (9, 8, 2, 5, 7, 3,
   * 6, 1, 4), so reordering them means reordering those casts.
   */
  public ContentDashboardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView announcementContent, ImageView announcementImage, TextView callTv,
      RecyclerView categoriesRv, ConstraintLayout linearLayout, TextView partnerTv,
      CardView sliderImg, Toolbar toolbar, TextView whatsappTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.announcementTv = announcementContent;
    this.annoncmentImg = announcementImage;
    this.categoriesRv = categoriesRv;
    this.partnerItem = partnerTv;
    this.announcementItem = sliderImg;
  }
  public abstract void setViewModel(DashboardViewModel viewModel);
}
