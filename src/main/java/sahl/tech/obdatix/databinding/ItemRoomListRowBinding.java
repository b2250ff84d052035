/*
 * Abstract binding for one expandable room-category row. It keeps typed references to the title,
 * the book button, the expandable section, the room count spinner, the arrow icon and the nested
 * room list, and declares the setters that implementations must provide.
 */
package sahl.tech.obdatix.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obdatix.model.RequestModel;

import net.cachapa.expandablelayout.ExpandableLayout;

/**
 * Binding for item_room_list_row. The nested list selectroomsRv comes from roomsInsideListRv,
 * and the row's RoomArr is kept in mRoomArr.
 */
public abstract class ItemRoomListRowBinding extends ViewDataBinding {
  public final TextView titleText;
  public final AppCompatButton bookNowBtn;
  public final ExpandableLayout expandableLayout;
  public final Spinner roomCountSpinner;
  public final ImageView expandIcon;
  public final RecyclerView selectroomsRv;
  public RequestModel.RoomArr mRoomArr;
  /**
   * Parameters are renamed on storage: categoryTv to titleText, selectButton to bookNowBtn,
   * expandLayout to expandableLayout, roomsSpinner to roomCountSpinner and expandableArrow to
   * expandIcon.
   */
  public ItemRoomListRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView categoryTv, AppCompatButton selectButton, ExpandableLayout expandLayout,
      LinearLayout linearLayout, Spinner roomsSpinner, ImageView expandableArrow,
      RecyclerView roomsInsideListRv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = categoryTv;
    this.bookNowBtn = selectButton;
    this.expandableLayout = expandLayout;
    this.roomCountSpinner = roomsSpinner;
    this.expandIcon = expandableArrow;
    this.selectroomsRv = roomsInsideListRv;
  }
  public abstract void setRoomArr(RequestModel.RoomArr roomArr);
  public abstract void setPosition(int position);
  public abstract void onFieldChanged(int position);
}
