/*
 * Resolves which generated data-binding class to build for an inflated layout. A layout resource
 * id is first translated through LAYOUT_IDS into a small local number, and that number picks a
 * case. The root view's tag must then equal "layout/<name>_0" before the matching binding is
 * constructed with the given component and view. Layouts not in the table yield null, so the
 * caller can fall back to the mappers returned by collectDependencies. The array overload applies
 * the same table and tag checks to the first view only.
 */
package sahl.tech.obdatix;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

import java.util.ArrayList;
import java.util.List;

import sahl.tech.obdatix.databinding.ActivityDashboardBindingImpl;
import sahl.tech.obdatix.databinding.AdvisersBindingImpl;
import sahl.tech.obdatix.databinding.BookingItemBinding;
import sahl.tech.obdatix.databinding.BusTicketBindingImpl;
import sahl.tech.obdatix.databinding.BusTicketReturnBindingImpl;
import sahl.tech.obdatix.databinding.CategoryBindingImpl;
import sahl.tech.obdatix.databinding.ContentDashboardBindingImpl;
import sahl.tech.obdatix.databinding.ExtraItemBinding;
import sahl.tech.obdatix.databinding.FeaturedRoomItemBinding;
import sahl.tech.obdatix.databinding.HotelHistoryItemBinding;
import sahl.tech.obdatix.databinding.HotelItemBindingImpl;
import sahl.tech.obdatix.databinding.ItemRoomInsideListRowBindingImpl;
import sahl.tech.obdatix.databinding.RoomBookingBindingImpl;
import sahl.tech.obdatix.databinding.NotificationItemBinding;
import sahl.tech.obdatix.databinding.ParcelItemBinding;
import sahl.tech.obdatix.databinding.ProfileBindingImpl;
import sahl.tech.obdatix.databinding.RoomsPriceBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Maps each R.layout id to a local number from 1 to 17. Numbers start at 1 because
   * SparseIntArray.get returns 0 for an absent key, which getDataBinder treats as unknown. The
   * initial capacity of 17 matches the number of entries.
   */
  public static final SparseIntArray LAYOUT_IDS = new SparseIntArray(17);
  static {
    // These numbers must stay in step with the case labels below; renumbering one entry without
    // its case would build the wrong binding class or throw on a valid tag.
    LAYOUT_IDS.put(sahl.tech.obdatix.R.layout.activity_dashboard, 1);
    LAYOUT_IDS.put(sahl.tech.obdatix.R.layout.content_dashboard, 2);
    LAYOUT_IDS.put(sahl.tech.obdatix.R.layout.item_adults_list_row, 3);
    LAYOUT_IDS.put(sahl.tech.obdatix.R.layout.item_adviser_row, 4);
    LAYOUT_IDS.put(sahl.tech.obdatix.R.layout.item_bus_return_ticket_row, 5);
    LAYOUT_IDS.put(sahl.tech.obdatix.R.layout.item_bus_ticket_row, 6);
    LAYOUT_IDS.put(sahl.tech.obdatix.R.layout.item_categorieslist, 7);
    LAYOUT_IDS.put(sahl.tech.obdatix.R.layout.item_extras_list_row, 8);
    LAYOUT_IDS.put(sahl.tech.obdatix.R.layout.item_feature_room_row, 9);
    LAYOUT_IDS.put(sahl.tech.obdatix.R.layout.item_hire_bus_history_row, 10);
    LAYOUT_IDS.put(sahl.tech.obdatix.R.layout.item_hotel_history_row, 11);
    LAYOUT_IDS.put(sahl.tech.obdatix.R.layout.item_notificationlist, 12);
    LAYOUT_IDS.put(sahl.tech.obdatix.R.layout.item_parcel_history_row, 13);
    LAYOUT_IDS.put(sahl.tech.obdatix.R.layout.item_room_inside_list_row, 14);
    LAYOUT_IDS.put(sahl.tech.obdatix.R.layout.item_room_list_row, 15);
    LAYOUT_IDS.put(sahl.tech.obdatix.R.layout.item_search_hotel_row, 16);
    LAYOUT_IDS.put(sahl.tech.obdatix.R.layout.layout_sidebar, 17);
  }
  /**
   * Adds the library's base-adapter mapper as the only dependency, so bindings for layouts outside
   * this table can still be resolved through it.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A capacity of 1 fits the single dependency added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // A layout id missing from the table gives 0, which skips the switch and returns null; for
    // example, an unrelated layout's id never reaches the tag check.
    int localizedLayoutId = LAYOUT_IDS.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose root carries no tag cannot be verified, so this fails loudly instead
      // of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The binding class is chosen by the case number, not by the layout name:
      // item_adults_list_row builds RoomsPriceBindingImpl, item_hire_bus_history_row builds
      // BookingItemBinding and layout_sidebar builds ProfileBindingImpl. A tag that does not match
      // the expected string throws IllegalArgumentException naming the received tag.
      switch(localizedLayoutId) {
        case  1: {
          if ("layout/activity_dashboard_0".equals(tag)) {
            // ActivityDashboardBindingImpl in turn builds bindings for its included
            // content_dashboard and layout_sidebar through its own include table.
            return new ActivityDashboardBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_dashboard is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/content_dashboard_0".equals(tag)) {
            return new ContentDashboardBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for content_dashboard is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/item_adults_list_row_0".equals(tag)) {
            return new RoomsPriceBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_adults_list_row is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/item_adviser_row_0".equals(tag)) {
            return new AdvisersBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_adviser_row is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/item_bus_return_ticket_row_0".equals(tag)) {
            return new BusTicketReturnBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_bus_return_ticket_row is invalid. Received: " + tag);
        }
        case  6: {
          if ("layout/item_bus_ticket_row_0".equals(tag)) {
            return new BusTicketBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_bus_ticket_row is invalid. Received: " + tag);
        }
        case  7: {
          if ("layout/item_categorieslist_0".equals(tag)) {
            return new CategoryBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_categorieslist is invalid. Received: " + tag);
        }
        case  8: {
          if ("layout/item_extras_list_row_0".equals(tag)) {
            return new ExtraItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_extras_list_row is invalid. Received: " + tag);
        }
        case  9: {
          if ("layout/item_feature_room_row_0".equals(tag)) {
            return new FeaturedRoomItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_feature_room_row is invalid. Received: " + tag);
        }
        case  10: {
          if ("layout/item_hire_bus_history_row_0".equals(tag)) {
            return new BookingItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_hire_bus_history_row is invalid. Received: " + tag);
        }
        case  11: {
          if ("layout/item_hotel_history_row_0".equals(tag)) {
            return new HotelHistoryItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_hotel_history_row is invalid. Received: " + tag);
        }
        case  12: {
          if ("layout/item_notificationlist_0".equals(tag)) {
            return new NotificationItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_notificationlist is invalid. Received: " + tag);
        }
        case  13: {
          if ("layout/item_parcel_history_row_0".equals(tag)) {
            return new ParcelItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_parcel_history_row is invalid. Received: " + tag);
        }
        case  14: {
          if ("layout/item_room_inside_list_row_0".equals(tag)) {
            return new ItemRoomInsideListRowBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_room_inside_list_row is invalid. Received: " + tag);
        }
        case  15: {
          if ("layout/item_room_list_row_0".equals(tag)) {
            return new RoomBookingBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_room_list_row is invalid. Received: " + tag);
        }
        case  16: {
          if ("layout/item_search_hotel_row_0".equals(tag)) {
            return new HotelItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_search_hotel_row is invalid. Received: " + tag);
        }
        case  17: {
          if ("layout/layout_sidebar_0".equals(tag)) {
            return new ProfileBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_sidebar is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not in LAYOUT_IDS, because every one of the 17 numbers
    // either returns a binding or throws.
    return null;
  }

  /**
   * Overload for bindings that take several root views; it needs at least one view and reads the
   * tag from the first.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is always present.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = LAYOUT_IDS.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked, and a missing tag throws just as in the single-view
      // overload.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }
}
