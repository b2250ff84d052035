package com.obdatix.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.obdatix.SevenApplication;
import com.obdatix.model.RequestModel;

import java.util.List;

import sahl.tech.obdatix.R;
import sahl.tech.obdatix.databinding.HotelItemBinding;

/**
 * Hotel search results. The binding writes name, address and phone, Glide loads the hotel's
 * picture, and the show-rooms button reports the adapter position to the listener.
 */
public final class HotelListAdapter extends RecyclerView.Adapter<HotelListAdapter.MyViewHolder> {

    private final List<RequestModel.HotelArr> list;
    private final OnShowRoomBtnClickListner listner;

    private int lastPosition = -1;

    public HotelListAdapter(List<RequestModel.HotelArr> list, OnShowRoomBtnClickListner listner) {
        this.list = list;
        this.listner = listner;
    }

    public interface OnShowRoomBtnClickListner {
        void showOnRoomClick(int position);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        HotelItemBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()),
                R.layout.item_search_hotel_row,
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
        holder.getBinding().setHotelArr(list.get(position));
        holder.getBinding().setPosition(position);
        Glide.with(SevenApplication.Companion.getAppInstance().getApplicationContext())
                .load(list.get(position).getImage())
                .placeholder(R.drawable.room_placeholder)
                .into(holder.getBinding().roomImage);

        holder.getBinding().showRoomBtn.setOnClickListener(view ->
            listner.showOnRoomClick(position)
        );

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
        private final HotelItemBinding binding;

        public MyViewHolder(HotelItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public final HotelItemBinding getBinding() {
            return binding;
        }
    }
}
