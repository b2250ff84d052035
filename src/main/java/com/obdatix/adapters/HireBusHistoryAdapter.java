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
import sahl.tech.obdatix.databinding.BookingBinding;

/**
 * Display-only adapter for bus booking history rows. It sets no click handlers.
 */
public final class HireBusHistoryAdapter extends RecyclerView.Adapter<HireBusHistoryAdapter.MyViewHolder> {
    private final List<RequestModel.Arr> list;
    /**
     * Starts at -1 so the first bound row, position 0, animates.
     */
    private int lastPosition = -1;

    public HireBusHistoryAdapter(List<RequestModel.Arr> list) {
        this.list = list;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.getBinding().setArr(list.get(position));
        holder.getBinding().onFieldChanged(position);
        setAnimation(holder.itemView, position);
        holder.getBinding().executePendingBindings();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToParent is false because RecyclerView attaches item views itself.
        BookingBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()),
                R.layout.item_hire_bus_history_row,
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
            Animation animation = AnimationUtils.loadAnimation(
                    SevenApplication.Companion.getAppInstance().getApplicationContext(),
                    R.anim.item_animation_fall_down
            );
            viewToAnimate.startAnimation(animation);
            lastPosition = position;
        }
    }

    public static final class MyViewHolder extends RecyclerView.ViewHolder {
        private final BookingBinding binding;

        public MyViewHolder(BookingBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public final BookingBinding getBinding() {
            return binding;
        }
    }
}
