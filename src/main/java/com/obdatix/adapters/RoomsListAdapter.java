/*
 * Lists bookable room types in a RecyclerView and, inside each row, lets the user pick how many
 * rooms to book and shows one nested row per chosen room. Binding fills the row from filtredItem,
 * loads the room image, builds a spinner of room counts from availability, and wires the spinner,
 * image and book button to OnBookRoomListener callbacks. Picking a count rebuilds a
 * RoomsListInsideAdapter for the nested list, while booking reads adult and child counts from the
 * Constants singleton instead of from the row. updateList expands or collapses a layout passed in
 * from outside.
 */
package com.obdatix.adapters;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.obdatix.SevenApplication;
import com.obdatix.model.NoOfAdultsReq;
import com.obdatix.model.NoOfChildReq;
import com.obdatix.model.RequestModel;
import com.obdatix.utilsHelper.Constants;

import java.util.ArrayList;

import net.cachapa.expandablelayout.ExpandableLayout;

import sahl.tech.obdatix.R;
import sahl.tech.obdatix.databinding.ItemRoomListRowBinding;

public final class RoomsListAdapter extends RecyclerView.Adapter<RoomsListAdapter.MyViewHolder> {


    /**
     * Highest position animated so far; starting at -1 lets position 0 animate.
     */
    private int lastPosition = -1;
    /**
     * Overwritten by every bind and by updateList; the bind compares against it to decide whether
     * the row is expanded.
     */
    private int selectedItem = -1;
    /**
     * Both constructors point filtredItem and list at the same ArrayList, so changes through one
     * show in the other until setFiltredItem or setList swaps one out; item count and binding read
     * only filtredItem.
     */
    private ArrayList<RequestModel.RoomArr> filtredItem = new ArrayList<>();
    private ArrayList<RequestModel.RoomArr> list = new ArrayList<>();
    private OnBookRoomListener listener;

    public RoomsListAdapter(ArrayList<RequestModel.RoomArr> list) {
        this.list = list;
        this.filtredItem = list;

    }

    public RoomsListAdapter(ArrayList<RequestModel.RoomArr> list, OnBookRoomListener onBookRoomListener) {
        this.list = list;
        this.filtredItem = list;
        this.listener = onBookRoomListener;
    }

    public final ArrayList<RequestModel.RoomArr> getFiltredItem() {
        return filtredItem;
    }

    public final void setFiltredItem(ArrayList<RequestModel.RoomArr> filtredItem) {
        this.filtredItem = filtredItem;
    }

    public final ArrayList<RequestModel.RoomArr> getList() {
        return list;
    }

    public final void setList(ArrayList<RequestModel.RoomArr> list) {
        this.list = list;
    }

    public final OnBookRoomListener getListener() {
        return listener;
    }

    public final void setListener(OnBookRoomListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int selectedItem) {
        // Fresh for each bind; the spinner listener below captures these lists and refills them on
        // each selection, so every room model built for this row shares the same adult and child
        // lists.
        final ArrayList<Integer> noOfRoomsList = new ArrayList<>();
        final ArrayList<Integer> noOfAdults = new ArrayList<>();
        final ArrayList<Integer> noOfChildrens = new ArrayList<>();
        final ArrayList<RequestModel.RoomsCreationModel> roomsCreationModelList = new ArrayList<>();

        // The bind position parameter is stored here, then compared with the holder's adapter
        // position to set the expanded state without animation.
        this.selectedItem = selectedItem;
        final RequestModel.RoomArr item = filtredItem.get(selectedItem);
        final int position = holder.getAdapterPosition();
        holder.getBinding().expandableLayout.setExpanded(position == this.selectedItem, false);
        holder.getBinding().setRoomArr(filtredItem.get(position));
        holder.getBinding().onFieldChanged(position);
        Glide.with(SevenApplication.Companion.getAppInstance().getApplicationContext())
                .load(item.getImage())
                .placeholder(R.drawable.room_placeholder)
                .into(holder.getBinding().expandIcon);
        noOfRoomsList.clear();
        // Rooms still free to book. Example: cnt 5, max_bookings 1 and unavailable_cnt 2 give 2,
        // so the spinner offers 0, 1 and 2; a negative result leaves the spinner empty.
        final int maxRange = item.getCnt() - item.getMax_bookings() - item.getUnavailable_cnt();
        if (maxRange >= 0) {
            for (int count = 0; count <= maxRange; count++) {
                noOfRoomsList.add(count);
            }
        }


        // Tapping the room image reports the free-room count computed above and this row's
        // position to the listener.
        holder.getBinding().expandIcon.setOnClickListener(view ->
            getListener().onRoomSelectionOnClick(maxRange, position)
        );

        // Uses the application context and the same layout for the closed spinner and its
        // drop-down entries.
        ArrayAdapter<Integer> adapter = new ArrayAdapter<>(
                SevenApplication.Companion.getAppInstance(),
                R.layout.spinner_no_of_rooms,
                noOfRoomsList
        );
        adapter.setDropDownViewResource(R.layout.spinner_no_of_rooms);
        holder.getBinding().roomCountSpinner.setAdapter(adapter);
        setAnimation(holder.itemView, position);
        holder.getBinding().executePendingBindings();

        // Caption is the first string resource, the room's max_people and the second string
        // resource, joined by single spaces.
        holder.getBinding().titleText.setText(
                SevenApplication.Companion.getAppInstance().getString(R.string.accoumodates) + " "
                        + item.getMax_people() + " "
                        + SevenApplication.Companion.getAppInstance().getString(R.string.guests));
        holder.getBinding().selectroomsRv.setLayoutManager(
                new LinearLayoutManager(SevenApplication.Companion.getAppInstance(), RecyclerView.VERTICAL, false));

        holder.getBinding().roomCountSpinner.setOnItemSelectedListener(
            new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(
                        AdapterView<?> parentView,
                        View selectedItemView,
                        int pos,
                        long id
                ) {
                    // The spinner list holds 0 up to maxRange in order, so the value read here
                    // always equals pos.
                    int selectedRoomCount = noOfRoomsList.get(pos);
                    Log.d("SELECTDNORROMS", String.valueOf(selectedRoomCount));
                    int adults = item.getAdults();
                    int children = item.getChildren();
                    noOfAdults.clear();
                    // Adults run from 1 up to the room's adult count; children run from 1 up, or
                    // are a single 0 when the room takes no children.
                    for (int count = 1; count <= adults; count++) {
                        noOfAdults.add(count);
                    }
                    noOfChildrens.clear();
                    if (children > 0) {
                        for (int count = 1; count <= children; count++) {
                            noOfChildrens.add(count);
                        }
                    } else {
                        noOfChildrens.add(0);
                    }

                    roomsCreationModelList.clear();

                    int roomCount = noOfRoomsList.get(pos);
                    // One model per chosen room, named Room 1 to Room n, each carrying the room's
                    // starting price; choosing 0 creates none.
                    for (int roomNumber = 1; roomNumber <= roomCount; roomNumber++) {

                        RequestModel.RoomsCreationModel selectedRoom = new RequestModel.RoomsCreationModel(
                                "Room " + roomNumber, noOfAdults, noOfChildrens, item.getPrice_from());
                        roomsCreationModelList.add(selectedRoom);
                    }

                    // The book button is shown only when at least one room is chosen, so selecting
                    // 0 hides it.
                    if (roomsCreationModelList.size() > 0) {
                        holder.getBinding().bookNowBtn.setVisibility(View.VISIBLE);
                    } else {
                        holder.getBinding().bookNowBtn.setVisibility(View.GONE);
                    }
                    // A new nested adapter replaces the previous one on every selection; its adult
                    // and child callbacks do nothing here.
                    RoomsListInsideAdapter adapter = new RoomsListInsideAdapter(roomsCreationModelList,
                            new RoomsListInsideAdapter.onAdultChildSelectionListner() {
                        @Override
                        public void onAdultsItemSelected(
                                String noofAdults,
                                int position,
                                ArrayList<String> adultsArray,
                                NoOfAdultsReq noOfAdultsReq
                        ) {

                        }

                        @Override
                        public void onChildItemSelected(
                                String noofChild,
                                int position,
                                NoOfChildReq noOfChildReq
                        ) {

                        }

                    });

                    holder.getBinding().selectroomsRv.setAdapter(adapter);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parentView) {
                }
            });

        // Sends the row position with adult and child counts taken from Constants and converted
        // with toString, not the lists built for this row.
        holder.getBinding().bookNowBtn.setOnClickListener(view ->
            getListener().onRoomBookButtonOnClick(position,
                    Constants.INSTANCE.getNoOfAdults().toString(),
                    Constants.INSTANCE.getNoOfChild().toString())
        );

    }

    /**
     * Stores the selected index, then animates the given layout open when count is non-zero and
     * closed when count is zero.
     */
    public final void updateList(ArrayList<RequestModel.RoomArr> roomsArr, int count, int selectedItem,
            ExpandableLayout expandableLayout) {

        this.selectedItem = selectedItem;
        if (count != 0) {
            expandableLayout.setExpanded(true, true);
        } else {
            expandableLayout.setExpanded(false, true);
        }

        // Logs the whole filtered list as JSON under the POSITION tag.
        Log.d("POSITION", new Gson().toJson(filtredItem));
    }

    @Override
    public int getItemCount() {
        return filtredItem.size();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated unattached because RecyclerView attaches the row view itself.
        ItemRoomListRowBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()),
                R.layout.item_room_list_row,
                parent,
                false
        );
        return new MyViewHolder(binding);
    }

    private void setAnimation(View viewToAnimate, int position) {
        // If the bound view wasn't previously displayed on screen, it's animated
        if (position > lastPosition) {
            // Example: after positions 0 to 3 have animated, lastPosition is 3, so rebinding
            // position 2 shows no animation but position 4 does.
            Animation animation = AnimationUtils.loadAnimation(
                    SevenApplication.Companion.getAppInstance().getApplicationContext(),
                    R.anim.item_animation_fall_down
            );
            viewToAnimate.startAnimation(animation);
            lastPosition = position;
        }
    }


    public interface OnBookRoomListener {
        /**
         * Receives the adult and child counts as strings.
         */
        void onRoomBookButtonOnClick(int position, String noofAdults, String noOfChildren);

        /**
         * Receives the free-room count computed at bind time and the row position.
         */
        void onRoomSelectionOnClick(int maxRange, int position);
    }


    public static final class MyViewHolder extends RecyclerView.ViewHolder {
        private final ItemRoomListRowBinding binding;

        public MyViewHolder(ItemRoomListRowBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public final ItemRoomListRowBinding getBinding() {
            return binding;
        }
    }

}
