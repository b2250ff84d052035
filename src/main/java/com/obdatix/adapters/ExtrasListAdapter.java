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
import com.obdatix.utilsHelper.Constants;

import java.util.List;

import sahl.tech.obdatix.R;
import sahl.tech.obdatix.databinding.ExtraBinding;

/**
 * Extra options of a room booking. Ticking or unticking a row's CheckBox adds or removes the
 * extra's id in Constants' extras list, then tells the listener so the booking is re-priced.
 */
public final class ExtrasListAdapter extends RecyclerView.Adapter<ExtrasListAdapter.MyViewHolder> {

    private final List<RequestModel.ExtraArr> list;
    private final OnBookRoomListener listener;

    private int lastPosition = -1;

    public ExtrasListAdapter(List<RequestModel.ExtraArr> list, OnBookRoomListener listener) {
        this.list = list;
        this.listener = listener;
    }

    public interface OnBookRoomListener {
        void onRoomBookButtonOnClick(int position);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ExtraBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()),
                R.layout.item_extras_list_row,
                parent,
                false
        );
        return new MyViewHolder(binding);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        RequestModel.ExtraArr item = list.get(position);
        holder.getBinding().setExtraArr(item);
        holder.getBinding().setPosition(position);
        holder.getBinding().checkBox.setText(item.getName());
        // The list is refilled after every re-pricing, so the tick is restored from the chosen ids.
        holder.getBinding().checkBox.setChecked(Constants.INSTANCE.getExtrasDataList().contains(item.getId()));

        // A click has already toggled the box when this runs.
        holder.getBinding().checkBox.setOnClickListener(view -> {
            if (holder.getBinding().checkBox.isChecked()) {
                Constants.INSTANCE.getExtrasDataList().add(item.getId());
            } else {
                Constants.INSTANCE.getExtrasDataList().remove(item.getId());
            }
            listener.onRoomBookButtonOnClick(position);
        });

        setAnimation(holder.itemView, position);
        holder.getBinding().executePendingBindings();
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
        private final ExtraBinding binding;

        public MyViewHolder(ExtraBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public final ExtraBinding getBinding() {
            return binding;
        }
    }
}
