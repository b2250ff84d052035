/*
 * Lets the user pick how many rooms to book, builds one row per room with adult and child choices,
 * and hands the booking on to BookingDetailsActivity. onCreate reads the hotel, room and range
 * extras, fills the room spinner and wires two listeners. Each spinner selection rebuilds the
 * adult and child option lists, the RoomsCreationModel rows and a new RoomsListInsideAdapter. That
 * adapter's callbacks write per-row requests into lists shared through Constants.INSTANCE. The
 * shared lists are cleared on entry and on every selection, so they only describe the current room
 * count; the booking button copies the stored extras and two shared lists into the next screen's
 * intent.
 */
package com.obdatix.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obdatix.AppBaseActivity;
import com.obdatix.SevenApplication;
import com.obdatix.adapters.RoomsListInsideAdapter;
import com.obdatix.model.NoOfAdultsReq;
import com.obdatix.model.NoOfChildReq;
import com.obdatix.model.RequestModel.RoomsCreationModel;
import com.obdatix.utilsHelper.Constants;

import com.google.gson.Gson;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import sahl.tech.obdatix.R;

public final class SelectRoomNo extends AppBaseActivity {

  private Toolbar mToolbar;
  private Spinner noOfRoomsSp;
  private RecyclerView selectroomsRv;
  private AppCompatButton bookNowBtn;
  /**
   * String fields start as empty text, and is_featured as "0"; each keeps that value when its
   * intent extra is absent, and onCreate sets them once.
   */
  private String hotel_id = "";
  private String room_id = "";
  private String hotel_address = "";
  private String checkin_date = "";
  private String checkOut_date = "";
  private String roomNAME = "";
  private String is_featured = "0";
  /**
   * noOfRoomsList backs the spinner; noOfAdults and noOfChildrens are rebuilt on each spinner
   * selection, and the same instances are handed to every room row.
   */
  private ArrayList<Integer> noOfRoomsList = new ArrayList<>();
  private ArrayList<Integer> noOfAdults = new ArrayList<>();
  private ArrayList<Integer> noOfChildrens = new ArrayList<>();
  private ArrayList<RoomsCreationModel> roomsCreationModelList = new ArrayList<>();
  /**
   * Numeric ranges default to 0: maxrange bounds the room spinner, adultRange and childRange bound
   * the per-room choices, and priceFrom is passed unchanged into every row.
   */
  private Integer maxrange = 0;
  private Integer adultRange = 0;
  private Double priceFrom = 0.0;
  private Integer childRange = 0;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_select_room_no);
    mToolbar = findViewById(R.id.mToolbar);
    noOfRoomsSp = findViewById(R.id.noOfRoomsSp);
    bookNowBtn = findViewById(R.id.bookNowBtn);
    selectroomsRv = findViewById(R.id.selectroomsRv);
    setToolbar(mToolbar);
    // The Constants lists are singleton state that outlives this screen, so they are emptied here
    // to keep selections from an earlier booking out of this one.
    noOfRoomsList.clear();
    Constants.INSTANCE.getNoOfChild().clear();
    Constants.INSTANCE.getNoOfAdults().clear();
    Constants.INSTANCE.getNoOfChildReqList().clear();
    Constants.INSTANCE.getNoOfAdultReqList().clear();
    // Each extra is read only when its key is present, so a missing key leaves the field default;
    // with no "ISFEATURED" extra, is_featured stays "0".
    if (getIntent().hasExtra("maxRange")) {
      maxrange = getIntent().getIntExtra("maxRange", 0);
    }
    if (getIntent().hasExtra("adultRange")) {
      adultRange = getIntent().getIntExtra("adultRange", 0);
    }
    if (getIntent().hasExtra("childRange")) {
      childRange = getIntent().getIntExtra("childRange", 0);
    }
    if (getIntent().hasExtra("priceFrom")) {
      priceFrom = getIntent().getDoubleExtra("priceFrom", 0.0);
    }
    if (getIntent().hasExtra("room_id")) {
      room_id = getIntent().getStringExtra("room_id");
    }
    if (getIntent().hasExtra("hotel_id")) {
      hotel_id = getIntent().getStringExtra("hotel_id");
    }
    if (getIntent().hasExtra("ISFEATURED")) {
      is_featured = getIntent().getStringExtra("ISFEATURED");
    }
    if (getIntent().hasExtra("check_in_date")) {
      checkin_date = getIntent().getStringExtra("check_in_date");
    }
    if (getIntent().hasExtra("check_out_date")) {
      checkOut_date = getIntent().getStringExtra("check_out_date");
    }
    if (getIntent().hasExtra("hotel_address")) {
      hotel_address = getIntent().getStringExtra("hotel_address");
    }
    if (getIntent().hasExtra("roomNAME")) {
      roomNAME = getIntent().getStringExtra("roomNAME");
    }
    // The title is the roomNAME extra, or empty text when it was not passed.
    getSupportActionBar().setTitle(roomNAME);
    selectroomsRv.setLayoutManager(new LinearLayoutManager(
            this, LinearLayoutManager.VERTICAL,
            false));
    // Spinner offers 0..maxrange rooms
    int max = maxrange;
    // Example: maxrange 3 gives [0, 1, 2, 3]; a negative maxrange skips the loop and leaves the
    // spinner with no entries.
    if (0 <= max)
      for (int i = 0; true; i++) {
        noOfRoomsList.add(i);
        if (i == max)
          break;
      }
    // The adapter wraps noOfRoomsList directly and is built with the application context rather
    // than this activity.
    ArrayAdapter<Integer> dataAdapter = new ArrayAdapter<>(SevenApplication.Companion.getAppInstance(),
            R.layout.simple_spinner_dropdown_item_country,
            noOfRoomsList);
    dataAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item_country);
    noOfRoomsSp.setAdapter(dataAdapter);

    noOfRoomsSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

      // Runs for each spinner choice and rebuilds the room rows from scratch, so changing the
      // count from 3 to 2 discards all three rows and any adult or child requests already stored
      // in the shared lists.
      public void onItemSelected(
              AdapterView<?> parentView,
              View selectedItemView,
              int pos,
              long id) {
        // These checks throw if the parent or the item view arrives as null, ending the callback
        // before any state changes.
        Intrinsics.checkNotNullParameter(parentView, "parentView");
        Intrinsics.checkNotNullParameter(selectedItemView, "selectedItemView");
        Constants.INSTANCE.getNoOfChildReqList().clear();
        Constants.INSTANCE.getNoOfAdultReqList().clear();

        noOfAdults.clear();
        // Adult options run from 1 to adultRange: adultRange 2 gives [1, 2], and 0 or less leaves
        // the list empty.
        int adultMax = adultRange;
        if (1 <= adultMax)
          for (int i = 1; true; i++) {
            noOfAdults.add(i);
            if (i == adultMax)
              break;
          }
        noOfChildrens.clear();
        // Children get 1 to childRange when childRange is positive, so 3 gives [1, 2, 3];
        // otherwise the list holds the single entry 0.
        if (childRange > 0) {
          int childMax = childRange;
          if (1 <= childMax)
            for (int i = 1; true; i++) {
              noOfChildrens.add(i);
              if (i == childMax)
                break;
            }
        } else {
          noOfChildrens.add(0);
        }
        roomsCreationModelList.clear();
        // The spinner value at pos sets the row count, and because the list starts at 0 it equals
        // pos. For example, pos 2 gives the rows "Room 1" and "Room 2". Every row receives the
        // same noOfAdults and noOfChildrens instances and the same priceFrom.
        int max = noOfRoomsList.get(pos).intValue();
        if (1 <= max)
          for (int i = 1; true; i++) {
            String roomno = "Room " + i;
            RoomsCreationModel roomsCreationModel = new RoomsCreationModel(roomno, noOfAdults, noOfChildrens,
                    priceFrom);
            roomsCreationModelList.add(roomsCreationModel);
            if (i == max)
              break;
          }
        boolean hasRooms;
        // The button is shown only when at least one row exists, so choosing 0 rooms hides it.
        if (roomsCreationModelList.size() > 0) {
          hasRooms = true;
        } else {
          hasRooms = false;
        }
        if (hasRooms == true) {
          bookNowBtn.setVisibility(View.VISIBLE);
        } else if (hasRooms == false) {
          bookNowBtn.setVisibility(View.GONE);
        }
        // A new adapter is created over the rebuilt list on every selection; its callbacks keep
        // the shared request lists indexed by row position.
        RoomsListInsideAdapter adapter = new RoomsListInsideAdapter(
                roomsCreationModelList,
                new RoomsListInsideAdapter.onAdultChildSelectionListner() {

                  // Stores a row's adult request at index pos of the shared adult list. Trace:
                  // with two slots filled, row 1 reporting again removes index 1 and inserts the
                  // new request there, so the size stays 2.
                  public void onAdultsItemSelected(
                          String noofAdults,
                          int pos,
                          ArrayList<String> adultsCount,
                          NoOfAdultsReq noOfAdultsReq) {
                    Intrinsics.checkNotNullParameter(noofAdults, "noofAdults");
                    Intrinsics.checkNotNullParameter(adultsCount, "adultsCount");
                    Intrinsics.checkNotNullParameter(noOfAdultsReq, "noOfAdultsReq");
                    Log.d("ADULTSVALUE", noofAdults + " POS== " + pos);
                    // add(pos, ...) needs pos no larger than the list's current size, or it throws
                    // IndexOutOfBoundsException. A slot that is already filled is dropped first, so
                    // a row that reports again, even through a new request after a rebind,
                    // replaces its slot instead of shifting the others.
                    if (pos < Constants.INSTANCE.getNoOfAdultReqList().size()) {
                      Constants.INSTANCE.getNoOfAdultReqList().remove(pos);
                    }
                    Constants.INSTANCE.getNoOfAdultReqList().add(pos, noOfAdultsReq);
                    Log.d("ADULTSVALUE", new Gson().toJson(Constants.INSTANCE.getNoOfAdultReqList()));
                  }

                  @Override

                  public void onChildItemSelected(
                          String noofChild,
                          int pos,
                          NoOfChildReq noOfChildReq) {
                    // Mirrors the adult callback for children: the request lands at index pos of
                    // the shared child list, so a second report from row 0 replaces slot 0.
                    Intrinsics.checkNotNullParameter(noofChild, "noofChild");
                    Intrinsics.checkNotNullParameter(noOfChildReq, "noOfChildReq");
                    if (pos < Constants.INSTANCE.getNoOfChildReqList().size()) {
                      Constants.INSTANCE.getNoOfChildReqList().remove(pos);
                    }
                    // Same slot rule as the adults list: pos must not exceed the current size, and
                    // a filled slot is dropped before inserting.
                    Constants.INSTANCE.getNoOfChildReqList().add(pos, noOfChildReq);
                    Log.d("ChildValue", new Gson().toJson(Constants.INSTANCE.getNoOfChildReqList()));
                  }
                });
        selectroomsRv.setAdapter(adapter);
        adapter.notifyDataSetChanged();
      }

      @Override
      public void onNothingSelected(AdapterView<?> parent) {
        // Nothing is rebuilt when the selection clears, so the previous rows and shared lists stay
        // as they were.
        Intrinsics.checkNotNullParameter(parent, "parentView");
      }
    });

    bookNowBtn.setOnClickListener(new View.OnClickListener() {

      @Override
      public final void onClick(View view) {
        // setIntent replaces this activity's own intent, so each following getIntent() call here
        // and later in this activity returns the booking intent being filled.
        setIntent(new Intent(SelectRoomNo.this, BookingDetailsActivity.class));
        getIntent().putExtra("check_in_date", checkin_date);
        getIntent().putExtra("check_out_date", checkOut_date);
        getIntent().putExtra("hotel_id", hotel_id);
        getIntent().putExtra("room_id", room_id);
        // The adult and child extras come from Constants.getNoOfAdults() and getNoOfChild(), which
        // onCreate emptied, rather than from the request lists the row callbacks fill. Each is
        // sent as ArrayList.toString() text such as "[2, 1]".
        getIntent().putExtra("room_adults", Constants.INSTANCE.getNoOfAdults().toString());
        getIntent().putExtra("room_child", Constants.INSTANCE.getNoOfChild().toString());
        getIntent().putExtra("hotel_address", hotel_address);
        getIntent().putExtra("ISFEATURED", is_featured);
        startActivity(getIntent());
      }
    });
  }

  /**
   * Getters return the live fields, not copies, and setters only replace fields without rebuilding
   * views; for example, setMaxrange after onCreate leaves the spinner list unchanged.
   */
  public final Integer getAdultRange() {
    return adultRange;
  }

  public final AppCompatButton getBookNowBtn() {
    return bookNowBtn;
  }

  public final String getCheckOut_date() {
    return checkOut_date;
  }

  public final String getCheckin_date() {
    return checkin_date;
  }

  public final Integer getChildRange() {
    return childRange;
  }

  public final String getHotel_address() {
    return hotel_address;
  }

  public final String getHotel_id() {
    return hotel_id;
  }

  public final Toolbar getMToolbar() {
    return mToolbar;
  }

  public final Integer getMaxrange() {
    return maxrange;
  }

  public final ArrayList<Integer> getNoOfAdults() {
    return noOfAdults;
  }

  public final ArrayList<Integer> getNoOfChildrens() {
    return noOfChildrens;
  }

  public final ArrayList<Integer> getNoOfRoomsList() {
    return noOfRoomsList;
  }

  public final Spinner getNoOfRoomsSp() {
    return noOfRoomsSp;
  }

  public final Double getPriceFrom() {
    return priceFrom;
  }

  public final String getRoomNAME() {
    return roomNAME;
  }

  public final String getRoom_id() {
    return room_id;
  }

  public final ArrayList<RoomsCreationModel> getRoomsCreationModelList() {
    return roomsCreationModelList;
  }

  public final RecyclerView getSelectroomsRv() {
    return selectroomsRv;
  }

  public final void setAdultRange(Integer adultRange) {
    this.adultRange = adultRange;
  }

  public final void setBookNowBtn(AppCompatButton bookNowBtn) {
    this.bookNowBtn = bookNowBtn;
  }

  public final void setCheckOut_date(String checkOut_date) {
    this.checkOut_date = checkOut_date;
  }

  public final void setCheckin_date(String checkin_date) {
    this.checkin_date = checkin_date;
  }

  public final void setChildRange(Integer childRange) {
    this.childRange = childRange;
  }

  public final void setHotel_address(String hotel_address) {
    this.hotel_address = hotel_address;
  }

  public final void setHotel_id(String hotel_id) {
    this.hotel_id = hotel_id;
  }

  public final void setMToolbar(Toolbar mToolbar) {
    this.mToolbar = mToolbar;
  }

  public final void setMaxrange(Integer maxrange) {
    this.maxrange = maxrange;
  }

  /**
   * A replaced adult list is cleared and refilled on the next spinner selection; rows built
   * earlier keep the instance they were given.
   */
  public final void setNoOfAdults(ArrayList<Integer> noOfAdults) {
    this.noOfAdults = noOfAdults;
  }

  public final void setNoOfChildrens(ArrayList<Integer> noOfChildrens) {
    this.noOfChildrens = noOfChildrens;
  }

  public final void setNoOfRoomsList(ArrayList<Integer> noOfRoomsList) {
    this.noOfRoomsList = noOfRoomsList;
  }

  public final void setNoOfRoomsSp(Spinner noOfRoomsSp) {
    this.noOfRoomsSp = noOfRoomsSp;
  }

  public final void setPriceFrom(Double priceFrom) {
    this.priceFrom = priceFrom;
  }

  public final void setRoomNAME(String roomNAME) {
    this.roomNAME = roomNAME;
  }

  public final void setRoom_id(String room_id) {
    this.room_id = room_id;
  }

  public final void setRoomsCreationModelList(ArrayList<RoomsCreationModel> roomsCreationModelList) {
    this.roomsCreationModelList = roomsCreationModelList;
  }

  public final void setSelectroomsRv(RecyclerView selectroomsRv) {
    this.selectroomsRv = selectroomsRv;
  }
}
