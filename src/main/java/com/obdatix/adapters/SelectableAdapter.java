/*
 * Abstract base for RecyclerView adapters that track selected positions, storing only selected
 * ones as keys in a SparseBooleanArray and asking RecyclerView to rebind each position whose state
 * changes.
 */
package com.obdatix.adapters;

import android.util.SparseBooleanArray;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class SelectableAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    private static final String TAG = "SelectableAdapter";
    private SparseBooleanArray selectedItems;

    public SelectableAdapter() {
        this.selectedItems = new SparseBooleanArray();
    }

    public boolean isSelected(int position) {
        // Copies all keys into a new list and searches it, so the cost grows with the number of
        // selected items.
        return this.getSelectedItems().contains(position);
    }

    public void toggleSelection(int position) {
        // Unselected positions are removed rather than stored as false, so the array size equals
        // the selected count.
        if(this.selectedItems.get(position, false)) {
            this.selectedItems.delete(position);
        } else {
            this.selectedItems.put(position, true);
        }

        this.notifyItemChanged(position);
    }

    public void clearSelection() {
        // Positions are copied before clearing, so each formerly selected row can still be rebound
        // as unselected.
        List<Integer> selection = this.getSelectedItems();
        this.selectedItems.clear();
        Iterator<Integer> iterator = selection.iterator();

        while(iterator.hasNext()) {
            Integer i = iterator.next();
            this.notifyItemChanged(i.intValue());
        }

    }

    public int getSelectedItemCount() {
        return this.selectedItems.size();
    }

    /**
     * Keys come out in ascending order, since SparseBooleanArray keeps its keys sorted.
     */
    public List<Integer> getSelectedItems() {
        List<Integer> selection = new ArrayList<>(this.selectedItems.size());

        for(int i = 0; i < this.selectedItems.size(); ++i) {
            selection.add(this.selectedItems.keyAt(i));
        }

        return selection;
    }
}
