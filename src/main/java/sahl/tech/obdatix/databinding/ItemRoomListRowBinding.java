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
 * Binding for item_room_list_row. The nested list insideRoomsList comes from roomsInsideListRv,
 * and the row's RoomArr is kept in mRoomArr.
 */
public abstract class ItemRoomListRowBinding extends ViewDataBinding {
  public final TextView categoryTv;
  public final AppCompatButton selectButton;
  public final ExpandableLayout expandLayout;
  public final Spinner roomsSpinner;
  public final ImageView expandableArrow;
  public final RecyclerView insideRoomsList;
  public RequestModel.RoomArr mRoomArr;
  public ItemRoomListRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView categoryTv, AppCompatButton selectButton, ExpandableLayout expandLayout,
      LinearLayout linearLayout, Spinner roomsSpinner, ImageView expandableArrow,
      RecyclerView roomsInsideListRv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.categoryTv = categoryTv;
    this.selectButton = selectButton;
    this.expandLayout = expandLayout;
    this.roomsSpinner = roomsSpinner;
    this.expandableArrow = expandableArrow;
    this.insideRoomsList = roomsInsideListRv;
  }
  public abstract void setRoomArr(RequestModel.RoomArr roomArr);
  public abstract void setPosition(int position);
}
