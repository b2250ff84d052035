/*
 * Shows a list of advisers, one data-bound row each, with an image loaded from each entry's
 * screen_image. onBindViewHolder sets the adviser and position on the row's binding and starts the
 * image load. It then plays the fall-down animation for newly reached positions and forces the
 * binding to apply. The list is held as passed rather than copied.
 */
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
import sahl.tech.obdatix.databinding.AdvisersBinding;

public final class AdvisersAdapter extends RecyclerView.Adapter<AdvisersAdapter.MyViewHolder> {

    private final List<RequestModel.Advisersarray> list;

    public final List<RequestModel.Advisersarray> getList() {
        return this.list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        AdvisersBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_adviser_row, parent, false);
        return new MyViewHolder(binding);
    }

    @Override
    public int getItemCount() {
        return this.list.size();
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        RequestModel.Advisersarray item = this.list.get(position);
        holder.getBinding().setAdviser(this.list.get(position));
        holder.getBinding().setPosition(position);
        // Glide is given the application context, so the load is not tied to an activity's
        // lifecycle. The placeholder drawable shows while the image loads.
        Glide.with(SevenApplication.Companion.getAppInstance().getApplicationContext()).load(item.getScreen_image()).placeholder(R.drawable.horoscop).into(holder.getBinding().catImg);
        setAnimation(holder.itemView, position);
        // Applies the new binding values now instead of on the next frame, so a recycled row does
        // not briefly show the previous adviser.
        holder.getBinding().executePendingBindings();
    }

    /**
     * Highest position animated so far. For example, after rows 0 to 5 have animated, rebinding
     * row 3 plays nothing.
     */
    private int lastPosition = -1;

    private void setAnimation(View viewToAnimate, int position) {
        if (position > this.lastPosition) {
            Animation animation = AnimationUtils.loadAnimation(SevenApplication.Companion.getAppInstance().getApplicationContext(), R.anim.item_animation_fall_down);
            viewToAnimate.startAnimation(animation);
            this.lastPosition = position;
        }
    }

    public AdvisersAdapter(List<RequestModel.Advisersarray> arrayList) {
        super();
        this.list = arrayList;
    }

    public static final class MyViewHolder extends RecyclerView.ViewHolder {
        private final AdvisersBinding binding;

        public final AdvisersBinding getBinding() {
            return this.binding;
        }

        public MyViewHolder(AdvisersBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
