/*
 * Lists parcel history records in a RecyclerView, one data-bound row per item, with no click
 * handling. Binding sets the record on the generated ParcelBinding and flushes it at once. A
 * lastPosition counter shared by all rows lets each row play the fall-down animation only the
 * first time its position is passed while moving forward.
 */
package com.obdatix.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.obdatix.SevenApplication;
import com.obdatix.model.RequestModel;

import java.util.List;

import sahl.tech.obdatix.R;
import sahl.tech.obdatix.databinding.ParcelBinding;

public final class ParcelHistoryAdapter extends RecyclerView.Adapter<ParcelHistoryAdapter.MyViewHolder> {
    private final List<RequestModel.ParcelData> list;
    /**
     * Starts at -1 so the first row, position 0, is animated.
     */
    private int lastPosition = -1;

    public ParcelHistoryAdapter(List<RequestModel.ParcelData> list) {
        this.list = list;
    }

    public final List<RequestModel.ParcelData> getList() {
        return list;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        holder.getBinding().setParcel(list.get(position));
        holder.getBinding().onFieldChanged(position);
        setAnimation(holder.itemView, position);
        // Applies the binding right away so the row shows its parcel data before it is measured
        // and drawn.
        holder.getBinding().executePendingBindings();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated unattached; RecyclerView attaches the row view itself.
        ParcelBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()),
                R.layout.item_parcel_history_row,
                parent,
                false
        );
        return new MyViewHolder(binding);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    private void setAnimation(View viewToAnimate, int position) {
        // If the bound view wasn't previously displayed on screen, it's animated
        if (position > lastPosition) {
            // Example: after positions 0 to 4 have animated, lastPosition is 4, so rebinding
            // position 2 shows no animation but binding position 5 does.
            Animation animation = AnimationUtils.loadAnimation(
                    SevenApplication.Companion.getAppInstance().getApplicationContext(),
                    R.anim.item_animation_fall_down
            );
            viewToAnimate.startAnimation(animation);
            lastPosition = position;
        }
    }

    public static final class MyViewHolder extends RecyclerView.ViewHolder {
        private final ParcelBinding binding;

        public MyViewHolder(ParcelBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public final ParcelBinding getBinding() {
            return binding;
        }
    }
}
