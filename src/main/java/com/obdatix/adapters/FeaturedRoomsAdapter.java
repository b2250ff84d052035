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
import sahl.tech.obdatix.databinding.FeaturedRoomBinding;

/**
 * Featured room cards. The binding writes the texts, Glide loads the room image, and the book
 * button reports the adapter position to the listener.
 */
public final class FeaturedRoomsAdapter extends RecyclerView.Adapter<FeaturedRoomsAdapter.MyViewHolder> {

    private final List<RequestModel.FeaturedRoomArr> list;
    private final onBookNowBtnClickListner listner;

    private int lastPosition = -1;

    public FeaturedRoomsAdapter(List<RequestModel.FeaturedRoomArr> list, onBookNowBtnClickListner listner) {
        this.list = list;
        this.listner = listner;
    }

    public interface onBookNowBtnClickListner {
        void bookNowOnClick(int position);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        FeaturedRoomBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()),
                R.layout.item_feature_room_row,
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
        RequestModel.FeaturedRoomArr item = list.get(position);
        holder.getBinding().setFeaturedRoom(item);
        holder.getBinding().onFieldChanged(position);
        // Glide with the application context ties the load to the app lifecycle, not to a screen.
        Glide.with(SevenApplication.Companion.getAppInstance().getApplicationContext())
                .load(item.getImage())
                .placeholder(R.drawable.room_placeholder)
                .into(holder.getBinding().roomImage);

        holder.getBinding().bookButton.setOnClickListener(view ->
            listner.bookNowOnClick(position)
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
        private final FeaturedRoomBinding binding;

        public MyViewHolder(FeaturedRoomBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public final FeaturedRoomBinding getBinding() {
            return binding;
        }
    }
}
