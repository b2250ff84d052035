/*
 * Lists bus trips as rows where the user picks how many adults and children to book, bounded by
 * the trip's available seats, and reports the total to a listener. For each bound row,
 * onBindViewHolder builds two integer lists, each running from 0 to seats_available, and gives
 * them to the adult and child spinners. Picking a value in one spinner refills the other spinner's
 * list so it offers only the seats left free. The book button hands the row position and the
 * summed count to the onBookNowBtnClickListner given to the constructor.
 */
package com.obdatix.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.obdatix.SevenApplication;
import com.obdatix.model.RequestModel;
import com.obdatix.utilsHelper.Constants;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Ref;

import sahl.tech.obdatix.R;
import sahl.tech.obdatix.databinding.BusTicketBinding;

public final class BusTicketAdapter extends RecyclerView.Adapter<BusTicketAdapter.MyViewHolder> {

    private final List<RequestModel.BusTicketArr> list;

    /**
     * Receives the book clicks. The click handler reads it through getListner.
     */
    private final onBookNowBtnClickListner listner;

    public final List<RequestModel.BusTicketArr> getList() {
        return this.list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BusTicketBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_bus_ticket_row, parent, false);
        return new MyViewHolder(binding);
    }

    @Override
    public int getItemCount() {
        return this.list.size();
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        final RequestModel.BusTicketArr item = this.list.get(position);
        final ArrayList<Integer> adults = new ArrayList<>();
        final ArrayList<Integer> children = new ArrayList<>();
        // The anonymous listeners below capture these IntRef boxes, which gives them mutable
        // counts they can update and read even though captured locals must be final. Both counts
        // stay at 0 until a spinner selection arrives.
        final Ref.IntRef selectedNoOfAdults = new Ref.IntRef();
        selectedNoOfAdults.element = 0;
        final Ref.IntRef selectedNoOfChild = new Ref.IntRef();
        selectedNoOfChild.element = 0;
        holder.getBinding().setBusTicketArr(this.list.get(position));
        holder.getBinding().setPosition(position);
        holder.getBinding().bookBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // The seat count is the sum of the last chosen adult and child values. For
                // example, 2 adults and 1 child send 3.
                BusTicketAdapter.this.getListner().bookNowOnClick(position, selectedNoOfAdults.element + selectedNoOfChild.element);
            }
        });
        TextView departureTv = holder.getBinding().timeDateBus;
        // Departure comes from the first location and arrival from the second. Each trip therefore
        // needs at least two locations, or get throws IndexOutOfBoundsException.
        departureTv.setText(item.getLocations().get(0).getDeparture_time().toString());
        TextView arrivalTv = holder.getBinding().arrivalBus;
        arrivalTv.setText(item.getLocations().get(1).getArrival_time().toString());




        adults.clear();
        children.clear();
        int i = 0;

        // Choices from 0 up to the available seats, inclusive
        int j = item.getSeats_available();
        // With 3 seats available the list becomes [0, 1, 2, 3]. A negative seat count leaves it
        // empty.
        if (i <= j) {
            while(true) {

                adults.add(i);
                if (i == j) {
                    break;
                }

                ++i;
            }
        }

        i = 0;


        j = item.getSeats_available();
        if (i <= j) {
            while(true) {

                children.add(i);
                if (i == j) {
                    break;
                }

                ++i;
            }
        }



        // The spinner adapters wrap the adults and children lists themselves. The listeners must
        // therefore refill those same list objects in place and then notify; assigning new lists
        // would leave the spinners showing the old values.
        ArrayAdapter<Integer> adultsAdapter = new ArrayAdapter<Integer>(SevenApplication.Companion.getAppInstance(), R.layout.spinner_no_of_rooms, adults);
        adultsAdapter.setDropDownViewResource(R.layout.spinner_no_of_rooms);
        Spinner adultsSpinner = holder.getBinding().adultsSpinner;
        adultsSpinner.setAdapter(adultsAdapter);
        // Empties the app-wide adult and child count lists held by Constants every time a row
        // binds.
        Constants.INSTANCE.getNoOfChild().clear();
        Constants.INSTANCE.getNoOfAdults().clear();
        adultsSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                selectedNoOfAdults.element = adults.get(position);
                // Children may only take the seats the adults left free
                int p= 0 ;
                // For example, 5 seats with 2 adults chosen refills children with [0, 1, 2, 3].
                int i=item.getSeats_available() - selectedNoOfAdults.element;
                children.clear();
                if (p <= i) {
                    while (true) {

                        children.add(p);
                        if (p == i) {
                            break;
                        }

                        ++p;
                    }
                }
                ((ArrayAdapter) holder.getBinding().childSpinner.getAdapter()).notifyDataSetChanged();

            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            }
        });
        // The child spinner shows the children list, which the adult listener rewrites.
        ArrayAdapter<Integer> childAdapter = new ArrayAdapter<Integer>(SevenApplication.Companion.getAppInstance(), R.layout.spinner_no_of_rooms, children);
        adultsAdapter.setDropDownViewResource(R.layout.spinner_no_of_rooms);
        Spinner childSpinner = holder.getBinding().childSpinner;
        childSpinner.setAdapter(childAdapter);
        childSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {


                // The position indexes the children list as it stands now, which the adult
                // listener may have shortened.
                int childCount = children.get(position);
                selectedNoOfChild.element = childCount;
                // Adults may only take the seats the children left free
                int i = item.getSeats_available() - childCount;
                adults.clear();
                int p =0;
                if (p <= i) {
                    while (true) {

                        adults.add(p);
                        if (p == i) {
                            break;
                        }

                        ++p;
                    }
                }
                adultsAdapter.notifyDataSetChanged();

            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            }
        });
        setAnimation(holder.itemView, position);
        // Applies the bound trip at once, so the row does not briefly show a recycled row's trip.
        holder.getBinding().executePendingBindings();
    }

    /**
     * Highest position animated so far. A row animates only when it first reaches a position
     * higher than this.
     */
    private int lastPosition = -1;

    private void setAnimation(View viewToAnimate, int position) {
        if (position > this.lastPosition) {
            Animation animation = AnimationUtils.loadAnimation(SevenApplication.Companion.getAppInstance().getApplicationContext(), R.anim.item_animation_fall_down);
            viewToAnimate.startAnimation(animation);
            this.lastPosition = position;
        }
    }

    public final onBookNowBtnClickListner getListner() {
        return this.listner;
    }

    public BusTicketAdapter(List<RequestModel.BusTicketArr> arrayList, onBookNowBtnClickListner listner) {
        super();
        this.list = arrayList;
        this.listner = listner;
    }

    public static final class MyViewHolder extends RecyclerView.ViewHolder {
        private final BusTicketBinding binding;

        public final BusTicketBinding getBinding() {
            return this.binding;
        }

        public MyViewHolder(BusTicketBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public interface onBookNowBtnClickListner {
        void bookNowOnClick(int position, int noOfSeats);
    }
}
