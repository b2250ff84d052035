/*
 * Shows one row per room entry, each with an adults spinner and a children spinner filled from
 * that room's own adults and childrens lists. onBindViewHolder builds both spinners and, on every
 * pick, passes the chosen count, the row position and a request object to the listener given at
 * construction. The request objects and the adults history list are created anew on each bind, so
 * they belong to one binding of a row rather than to the room. A row animates only when its
 * position is beyond every position animated before.
 */
package com.obdatix.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.obdatix.SevenApplication;
import com.obdatix.model.NoOfAdultsReq;
import com.obdatix.model.NoOfChildReq;
import com.obdatix.model.RequestModel;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

import sahl.tech.obdatix.R;

import sahl.tech.obdatix.databinding.ItemRoomInsideListRowBinding;

public final class RoomsListInsideAdapter extends RecyclerView.Adapter<RoomsListInsideAdapter.MyViewHolder> {

    private final List<RequestModel.RoomsCreationModel> list;
    private final onAdultChildSelectionListner listner;
    /**
     * Highest position animated so far; starting at -1 lets position 0 animate on the first bind.
     */
    private int lastPosition;

    public interface onAdultChildSelectionListner {
        void onAdultsItemSelected(String noOfAdults, int pos, ArrayList<String> adultCounts, NoOfAdultsReq noOfAdultsReq);
        void onChildItemSelected(String noOfChild, int pos, NoOfChildReq noOfChildReq);
    }

    public RoomsListInsideAdapter(List<RequestModel.RoomsCreationModel> list, onAdultChildSelectionListner listner) {
        this.list = list;
        this.listner = listner;
        lastPosition = -1;
    }

    /**
     * Animates only forward progress: with lastPosition 4, binding position 5 animates and sets it
     * to 5, while rebinding position 2 after scrolling back does nothing.
     */
    private void setAnimation(View viewToAnimate, int position) {
        // If the bound view wasn't previously displayed on screen, it's animated
        if (position > lastPosition) {
            Animation animation = AnimationUtils.loadAnimation(SevenApplication.Companion.getAppInstance().getApplicationContext(), R.anim.item_animation_fall_down);
            viewToAnimate.startAnimation(animation);
            lastPosition = position;
        }
    }

    @Override
    @NotNull
    public MyViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        ItemRoomInsideListRowBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_room_inside_list_row, parent, false);
        return new MyViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NotNull MyViewHolder holder, int position) {

        // Fresh request holders per bind; the listener receives the same instance on every pick
        // from this row until the row is bound again.
        NoOfAdultsReq noOfAdultsReq = new NoOfAdultsReq();
        NoOfChildReq noOfChildReq = new NoOfChildReq();

        // Every adults count picked for this row, handed to the listener on each selection
        ArrayList<String> adultCounts = new ArrayList<String>();
        final RequestModel.RoomsCreationModel item = list.get(position);

        holder.getBinding().setRoomsCreation(list.get(position));
        holder.getBinding().setPosition(position);

        // The spinner choices are the room's adults list itself, so a picked index maps straight
        // back to a count through item.getAdults().
        ArrayAdapter<Integer> adultArrayAdapter = new ArrayAdapter<Integer>(SevenApplication.Companion.getAppInstance(), R.layout.spinner_no_of_rooms, item.getAdults());
        adultArrayAdapter.setDropDownViewResource(R.layout.spinner_no_of_rooms);
        holder.getBinding().noOfAdultsSpinner.setAdapter(adultArrayAdapter);

        // One-element arrays let the anonymous listeners below store a value in a local that must
        // stay effectively final.
        final int[] pickedAdults = {0};

        int[] pickedChildren = {0};


        holder.getBinding().noOfAdultsSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(@NotNull AdapterView parentView, @NotNull View selectedItemView,
                                       int pos, long id) {
                pickedAdults[0] = item.getAdults().get(pos);
                // The history only grows within one bind: picking 2 and then 3 hands the listener
                // ["2", "3"].
                adultCounts.add(String.valueOf(pickedAdults[0]));
                noOfAdultsReq.setNoOfAdults(String.valueOf(pickedAdults[0]));
                // position is the captured bind position of the row, not the spinner index pos.
                getListner().onAdultsItemSelected(String.valueOf(pickedAdults[0]), position, adultCounts, noOfAdultsReq);
            }

            public void onNothingSelected(@NotNull AdapterView<?> parentView) {
            }
        });

        ArrayAdapter<Integer> childArrayAdapter = new ArrayAdapter<Integer>(SevenApplication.Companion.getAppInstance(), R.layout.spinner_no_of_rooms, item.getChildrens());
        adultArrayAdapter.setDropDownViewResource(R.layout.spinner_no_of_rooms);
        holder.getBinding().noOfChildSpinner.setAdapter(childArrayAdapter);
        holder.getBinding().noOfChildSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(@NotNull AdapterView parentView, @NotNull View selectedItemView,
                                       int pos, long id) {
                // Index pos is looked up in the childrens list that backs this spinner's adapter.
                pickedChildren[0] = item.getChildrens().get(pos);
                noOfChildReq.setNoOfChilds(String.valueOf(pickedChildren[0]));
                getListner().onChildItemSelected(String.valueOf(pickedChildren[0]), position, noOfChildReq);
            }

            public void onNothingSelected(@NotNull AdapterView<?> parentView) {
            }
        });
        // Applies the room and position variables now rather than on the next frame, so the row
        // shows current data before it animates.
        holder.getBinding().executePendingBindings();
        /*********Animation******************/
        setAnimation(holder.itemView, position);
    }


    @Override
    public int getItemCount() {
        return list.size();
    }





    /**
     * Keeps the generated binding so onBindViewHolder reaches the spinners without view lookups.
     */
    public static final class MyViewHolder extends RecyclerView.ViewHolder {
        private final ItemRoomInsideListRowBinding binding;

        public MyViewHolder(@NotNull ItemRoomInsideListRowBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @NotNull
        public final ItemRoomInsideListRowBinding getBinding() {
            return this.binding;
        }
    }


    @NotNull
    public final List<RequestModel.RoomsCreationModel> getList() {
        return this.list;
    }

    @NotNull
    public final onAdultChildSelectionListner getListner() {
        return this.listner;
    }


}
