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
 * Binding for content_dashboard. Field names differ from the views passed in: categoriesRv becomes
 * categoriesRecycler, partnerTv becomes partnerText, and sliderImg becomes sliderImage.
 */
public abstract class ContentDashboardBinding extends ViewDataBinding {
  public final TextView announcementContent;
  public final ImageView announcementImage;
  public final RecyclerView categoriesRecycler;
  public final TextView partnerText;
  public final CardView sliderImage;
  public ContentDashboardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView announcementContent, ImageView announcementImage, TextView callTv,
      RecyclerView categoriesRv, ConstraintLayout linearLayout, TextView partnerTv,
      CardView sliderImg, Toolbar toolbar, TextView whatsappTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.announcementContent = announcementContent;
    this.announcementImage = announcementImage;
    this.categoriesRecycler = categoriesRv;
    this.partnerText = partnerTv;
    this.sliderImage = sliderImg;
  }
  public abstract void setViewModel(DashboardViewModel viewModel);
}
