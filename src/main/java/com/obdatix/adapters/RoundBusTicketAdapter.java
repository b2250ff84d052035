/*
 * Shows return bus tickets, one row each, with a book button and adults and children spinners
 * whose choices are limited by the seats available on that ticket. onBindViewHolder fills both
 * spinners with 0 up to the seat count; a pick in one spinner refills the other's backing list
 * with 0 up to the seats left and refreshes it. The chosen counts sit in per-bind arrays and are
 * summed when the book button passes them, with the row position, to the listener. Binding also
 * empties two shared lists in Constants, and rows animate when a new highest position is bound.
 */
package com.obdatix.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.obdatix.SevenApplication;
import com.obdatix.model.RequestModel;
import com.obdatix.utilsHelper.Constants;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

import sahl.tech.obdatix.R;

import sahl.tech.obdatix.databinding.BusTicketReturnBinding;

public final class RoundBusTicketAdapter extends RecyclerView.Adapter<RoundBusTicketAdapter.MyViewHolder> {

    private final List<RequestModel.RetrunBusTicketArr> list;
    private final onBookNowBtnClickListner listner;
    private int lastPosition;

    public interface onBookNowBtnClickListner {
        void bookNowOnClick(int position, int adultsTotal);
    }

    public RoundBusTicketAdapter(List<RequestModel.RetrunBusTicketArr> list, onBookNowBtnClickListner listner) {
        this.list = list;
        this.listner = listner;
        lastPosition = -1;
    }

    /**
     * Animates only when position exceeds every earlier animated position; scrolling back rebinds
     * lower positions without animating.
     */
    private void setAnimation(View viewToAnimate, int position) {
        // If the bound view wasn't previously displayed on screen, it's animated
        if (position > lastPosition) {
            Animation animation = AnimationUtils.loadAnimation(SevenApplication.Companion.getAppInstance().getApplicationContext(), R.anim.item_animation_fall_down);
            viewToAnimate.startAnimation(animation);
            lastPosition = position;
        }
    }

    @NotNull
    public MyViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        BusTicketReturnBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_bus_return_ticket_row, parent, false);
        return new MyViewHolder(binding);
    }

    /**
     * The seat lists, pick holders and listeners are all rebuilt on each bind of a row.
     */
    public void onBindViewHolder(@NotNull final MyViewHolder holder, final int position) {

        final RequestModel.RetrunBusTicketArr arr = list.get(position);

        // Single-element arrays so the spinner listeners can record picks that the book-button
        // listener later reads.
        final int[] adultsSelected = {0};

        final int[] childSelected = {0};

        holder.getBinding().setBusTicketReturnArr(list.get(position));
        holder.getBinding().setPosition(position);

        holder.getBinding().bookBtn.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                // Books with the combined head count: 2 adults and 1 child sends 3.
                getListner().bookNowOnClick(position, adultsSelected[0] + childSelected[0]);
            }
        });

        TextView textView = holder.getBinding().timeDateBus;
        // Departure time comes from the first location and arrival from the second, so each ticket
        // needs at least two locations.
        textView.setText(arr.getLocations().get(0).getDeparture_time().toString());
        textView = holder.getBinding().arrivalBus;
        textView.setText(arr.getLocations().get(1).getArrival_time().toString());
        final ArrayList<Integer> adults = new ArrayList<>();
        adults.clear();
        final ArrayList<Integer> children = new ArrayList<>();
        children.clear();
        // Builds 0 through seatsAvailable inclusive: 3 seats give [0, 1, 2, 3]; a negative count
        // skips the loop and leaves the list empty.
        int seatsAvailable = arr.getSeats_available();
        if (0 <= seatsAvailable) {
            int adultCount = 0;

            while(true) {
                adults.add(adultCount);
                if (adultCount == seatsAvailable) {
                    break;
                }

                ++adultCount;
            }
        }

        // Children start with the same full range as adults, before either spinner has a pick.
        seatsAvailable = arr.getSeats_available();
        if (0 <= seatsAvailable) {
            int childCount = 0;

            while(true) {
                children.add(childCount);
                if (childCount == seatsAvailable) {
                    break;
                }

                ++childCount;
            }
        }

        // ArrayAdapter keeps the given list rather than a copy, so the listeners below change the
        // choices by refilling adults and children in place and notifying.
        ArrayAdapter<Integer> adultsAdapter = new ArrayAdapter<Integer>(SevenApplication.Companion.getAppInstance(), R.layout.spinner_no_of_rooms, adults);
        adultsAdapter.setDropDownViewResource(R.layout.spinner_no_of_rooms);
        holder.getBinding().adultsSpinner.setAdapter(adultsAdapter);
        // These shared lists in Constants are emptied on every row bind.
        Constants.INSTANCE.getNoOfChild().clear();
        Constants.INSTANCE.getNoOfAdults().clear();

        // Picking adults limits the children choices to the seats left
        holder.getBinding().adultsSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(@NotNull AdapterView parentView, @NotNull View selectedItemView,
                                       int position, long id) {
                adultsSelected[0] = adults.get(position);
                // With 3 seats and 2 adults picked, children becomes [0, 1]; picking more adults
                // than seats leaves it empty. The child spinner's adapter is the one backed by
                // children, so notifying it shows the refilled list.
                int remainingSeats = arr.getSeats_available() - adultsSelected[0];
                children.clear();
                if(0 <= remainingSeats){
                    int count = 0;
                    while (true) {
                        children.add(count);
                        if (count == remainingSeats) {
                            break;
                        }
                        ++count;
                    }
            }
            ((ArrayAdapter) holder.getBinding().childSpinner.getAdapter()).notifyDataSetChanged();
            }
            public void onNothingSelected(@NotNull AdapterView<?> parentView) {
            }
        });

        ArrayAdapter<Integer> childArrayAdapter = new ArrayAdapter<Integer>(SevenApplication.Companion.getAppInstance(), R.layout.spinner_no_of_rooms, children);
        adultsAdapter.setDropDownViewResource(R.layout.spinner_no_of_rooms);
        holder.getBinding().childSpinner.setAdapter(childArrayAdapter);
        // Picking children limits the adults choices to the seats left
        holder.getBinding().childSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(@NotNull AdapterView parentView, @NotNull View selectedItemView,
                                       int position, long id) {
                // Mirror of the adults listener: 3 seats and 1 child refill adults with [0, 1, 2]
                // and refresh adultsAdapter.
                int childCount = children.get(position);
                childSelected[0] = childCount;
                int remainingSeats = arr.getSeats_available() - childCount;
                adults.clear();
                if(0 <= remainingSeats){
                    int count = 0;
                    while (true) {
                        adults.add(count);
                        if (count == remainingSeats) {
                            break;
                        }
                        ++count;
                    }
                }
                adultsAdapter.notifyDataSetChanged();
            }
            public void onNothingSelected(@NotNull AdapterView<?> parentView) {
            }
        });

                /*********Animation******************/
        setAnimation(holder.itemView, position);
        // Runs after setAnimation here, pushing the ticket and position variables into the views
        // immediately.
        holder.getBinding().executePendingBindings();

    }

    public int getItemCount() {
        return list.size();
    }

    /**
     * Holds the generated binding so the adapter reaches the row's views directly.
     */
    public static final class MyViewHolder extends RecyclerView.ViewHolder {
        @NotNull
        private final BusTicketReturnBinding binding;

        public MyViewHolder(@NotNull BusTicketReturnBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @NotNull
        public final BusTicketReturnBinding getBinding() {
            return this.binding;
        }
    }

    @NotNull
    public final List<RequestModel.RetrunBusTicketArr> getList() {
        return this.list;
    }

    @NotNull
    public final onBookNowBtnClickListner getListner() {
        return this.listner;
    }


}
