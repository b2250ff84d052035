/*
 * Shows a list of notification records in a RecyclerView, inflating one data-bound row per item
 * and handing each record to its generated binding. Tapping a row or its delete button sends the
 * same bound position to one OnNotificationClickListener, so the listener gets no sign of which of
 * the two was tapped. Rows play a fall-down animation only the first time their position is
 * reached while moving forward, tracked by a single lastPosition field that all rows share.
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
import sahl.tech.obdatix.databinding.NotificationBinding;

public final class NotificationsAdapter extends RecyclerView.Adapter<NotificationsAdapter.MyViewHolder> {

    private final List<RequestModel.NotificationDatum> list;
    private final OnNotificationClickListener notificationClickListener;

    /**
     * Highest position animated so far; starting at -1 lets position 0 animate on the first bind.
     */
    private int lastPosition = -1;

    public NotificationsAdapter(List<RequestModel.NotificationDatum> list,
            OnNotificationClickListener notificationClickListener) {
        this.list = list;
        this.notificationClickListener = notificationClickListener;
    }

    public final List<RequestModel.NotificationDatum> getList() {
        return list;
    }

    public final OnNotificationClickListener getNotificationClickListener() {
        return notificationClickListener;
    }

    public static final class MyViewHolder extends RecyclerView.ViewHolder {
        private final NotificationBinding binding;

        public MyViewHolder(NotificationBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public final NotificationBinding getBinding() {
            return binding;
        }
    }

    public interface OnNotificationClickListener {
        /**
         * Receives the position that was passed to onBindViewHolder when the row was bound.
         */
        void onNotificationClick(int position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.getBinding().setNotification(list.get(position));
        holder.getBinding().onFieldChanged(position);

        // The lambda captures the position value of this bind, and the delete button below reports
        // the same value.
        holder.itemView.setOnClickListener(view ->
            getNotificationClickListener().onNotificationClick(position)
        );

        holder.getBinding().deleteButton.setOnClickListener(view ->
            getNotificationClickListener().onNotificationClick(position)
        );

        setAnimation(holder.itemView, position);
        // Forces pending data-binding changes to apply now, so the row shows its record before it
        // is laid out rather than on the next frame.
        holder.getBinding().executePendingBindings();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToParent false because RecyclerView adds the row view to the parent
        // itself.
        NotificationBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()),
                R.layout.item_notificationlist,
                parent,
                false
        );
        return new MyViewHolder(binding);
    }

    private void setAnimation(View viewToAnimate, int position) {
        // If the bound view wasn't previously displayed on screen, it's animated
        if (position > lastPosition) {
            // Example: binding positions 0, 1 and 2 animates each and leaves lastPosition at 2, so
            // scrolling back to 1 shows no animation while binding 3 does.
            Animation animation = AnimationUtils.loadAnimation(
                    SevenApplication.Companion.getAppInstance().getApplicationContext(),
                    R.anim.item_animation_fall_down
            );
            viewToAnimate.startAnimation(animation);
            lastPosition = position;
        }
    }

}
