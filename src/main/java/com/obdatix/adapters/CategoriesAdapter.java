/*
 * Shows a list of Categoryarray items as data-bound tiles in a RecyclerView, with a fall-down
 * animation the first time each position is reached going down. onCreateViewHolder inflates
 * item_categorieslist into a CategoryBinding that MyViewHolder keeps. onBindViewHolder fills that
 * binding from the item at the position and wires the tap to the listener.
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
import sahl.tech.obdatix.databinding.CategoryBinding;

/**
 * Dashboard tiles. The binding writes the name; the tile's Drawable is set here, and a tap reports
 * the adapter position to the listener.
 */
public final class CategoriesAdapter extends RecyclerView.Adapter<CategoriesAdapter.MyViewHolder> {

    private final List<RequestModel.Categoryarray> list;
    private final onCategoryItemClickListner categoryItemClickListner;

    /**
     * The furthest position animated so far, or -1 before any row is bound.
     */
    private int lastPosition = -1;

    public CategoriesAdapter(List<RequestModel.Categoryarray> list,
            onCategoryItemClickListner categoryItemClickListner) {
        this.list = list;
        this.categoryItemClickListner = categoryItemClickListner;
    }

    /**
     * Receives the position of the tapped tile as it was when bound.
     */
    public interface onCategoryItemClickListner {
        void onCategoryOnClick(int position);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CategoryBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()),
                R.layout.item_categorieslist,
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
        RequestModel.Categoryarray item = list.get(position);
        holder.getBinding().setCategoryArr(item);
        holder.getBinding().setPosition(position);
        // The icon comes straight from the item's own Drawable rather than through the binding.
        holder.getBinding().catImg.setImageDrawable(item.getImage());

        // The lambda captures the position of this bind, and each rebind replaces it with a new
        // listener.
        holder.itemView.setOnClickListener(view ->
            categoryItemClickListner.onCategoryOnClick(position)
        );

        setAnimation(holder.itemView, position);
        // Applies the binding's pending values at once, so a reused tile shows its new name and
        // position before it is drawn.
        holder.getBinding().executePendingBindings();
    }

    /**
     * Only rows beyond the furthest position reached animate; starting at -1 lets row 0 animate.
     */
    private void setAnimation(View viewToAnimate, int position) {
        if (position > lastPosition) {
            Animation animation = AnimationUtils.loadAnimation(
                    SevenApplication.Companion.getAppInstance().getApplicationContext(),
                    R.anim.item_animation_fall_down
            );
            viewToAnimate.startAnimation(animation);
            lastPosition = position;
        }
    }

    /**
     * Keeps the binding whose root view is the holder's itemView.
     */
    public static final class MyViewHolder extends RecyclerView.ViewHolder {
        private final CategoryBinding binding;

        public MyViewHolder(CategoryBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public final CategoryBinding getBinding() {
            return binding;
        }
    }
}
