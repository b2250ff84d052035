/*
 * Abstract binding for one room row inside the room list. It exposes the adult and child count
 * spinners and holds the row's RoomsCreationModel for the implementation to display.
 */
package sahl.tech.obdatix.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.obdatix.model.RequestModel;

public abstract class ItemRoomInsideListRowBinding extends ViewDataBinding {
  public final Spinner noOfAdultsSpinner;
  public final Spinner noOfChildSpinner;
  public RequestModel.RoomsCreationModel mRoomsCreation;
  /**
   * noOfAdultsSp and noOfChildSp are stored as noOfAdultsSpinner and noOfChildSpinner.
   */
  public ItemRoomInsideListRowBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView accomodationTv, LinearLayout linearLayout, Spinner noOfAdultsSp,
      Spinner noOfChildSp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.noOfAdultsSpinner = noOfAdultsSp;
    this.noOfChildSpinner = noOfChildSp;
  }
  public abstract void setPosition(int position);
  public abstract void setRoomsCreation(RequestModel.RoomsCreationModel roomsCreation);
}
