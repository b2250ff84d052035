/*
 * Binds a list of room price entries into rows that show guest counts and a price.
 * onCreateViewHolder inflates each row through data binding and wraps it in MyViewHolder.
 * onBindViewHolder then passes the entry and its position to the layout's variables and writes two
 * formatted strings straight into the row's text views. The adapter keeps the caller's list as
 * passed rather than copying it, so changes the caller makes to that list show once the adapter is
 * notified.
 */
package com.obdatix.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.obdatix.SevenApplication;
import com.obdatix.model.RequestModel;

import java.util.List;

import sahl.tech.obdatix.R;
import sahl.tech.obdatix.databinding.RoomsPriceBinding;

public final class AdultsListAdapter extends RecyclerView.Adapter<AdultsListAdapter.MyViewHolder> {
    private int lastPosition = -1;

    private final List<RequestModel.RoomsPriceStack> list;

    public final List<RequestModel.RoomsPriceStack> getList() {
        return this.list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflated layout's binding must be RoomsPriceBinding, or the assignment throws
        // ClassCastException.
        RoomsPriceBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_adults_list_row, parent, false);
        return new MyViewHolder(binding);
    }

    @Override
    public int getItemCount() {
        return this.list.size();
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        RequestModel.RoomsPriceStack room = this.list.get(position);
        holder.getBinding().setRoomsPriceStack(this.list.get(position));
        holder.getBinding().setPosition(Integer.valueOf(position));
        TextView guestsText = holder.getBinding().adultscountTv;
        StringBuilder ss = new StringBuilder();
        // An entry with 2 adults and 1 child yields "2 Adult, 1 Children". The words stay the same
        // whatever the counts are.
        ss.append(String.valueOf(room.getAdults()));
        ss.append(" Adult, ");
        ss.append(room.getChildren());
        ss.append(" Children");
        guestsText.setText(ss.toString());
        TextView priceText = holder.getBinding().priceTv;
        StringBuilder sb = new StringBuilder();


        // The currency label is read from the application instance's resources, not from the row's
        // context. An amount of 150 gives the label, a space, then 150.
        sb.append(SevenApplication.Companion.getAppInstance().getResources().getString(R.string.currency));
        sb.append(" ");
        sb.append(room.getAmount());
        priceText.setText(sb.toString());
    }

    /**
     * Animates a row only when its position is higher than every position animated before, so
     * scrolling back up plays no animation.
     */
    private void setAnimation(View viewToAnimate, int position) {
        if (position > this.lastPosition) {
            Animation animation = AnimationUtils.loadAnimation(SevenApplication.Companion.getAppInstance().getApplicationContext(), R.anim.item_animation_fall_down);
            viewToAnimate.startAnimation(animation);
            this.lastPosition = position;
        }
    }

    public AdultsListAdapter(List<RequestModel.RoomsPriceStack> arrayList) {
        super();
        this.list = arrayList;
    }

    public static final class MyViewHolder extends RecyclerView.ViewHolder {
        private final RoomsPriceBinding binding;

        public final RoomsPriceBinding getBinding() {
            return this.binding;
        }

        public MyViewHolder(RoomsPriceBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public interface OnBookRoomListener {
        /**
         * Reports the chosen row's position together with its room id and amount.
         */
        void onRoomBookButtonOnClick(int position, String roomId, String amount);
    }
}
