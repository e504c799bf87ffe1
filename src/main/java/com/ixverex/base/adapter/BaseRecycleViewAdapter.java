/*
 * RecyclerView adapter base that keeps its items in a private list and passes view creation,
 * binding and item ids to abstract hooks. setData replaces the whole list and redraws everything.
 * addDataEnd appends items and reports only the inserted range. getItemCount always reads the
 * private list.
 */
package com.ixverex.base.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/** List adapter over its own copy of the items; subclasses create and fill the item views. */
public abstract class BaseRecycleViewAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<T> data = new ArrayList<>();

    protected abstract RecyclerView.ViewHolder createVHolder(ViewGroup parent, int viewType);

    protected abstract void showItemView(RecyclerView.ViewHolder holder, int position);

    public abstract long getAdapterItemId(int position);

    /**
     * Returns the live list itself, so edits made through it change the adapter's items without
     * any notify call.
     */
    public List<T> getData() {
        return data;
    }

    public void setData(List<T> list) {
        // A null list only clears the adapter and then notifies.
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void addDataEnd(List<? extends T> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        // Captured before addAll. With 3 items and 2 appended, the insert is reported as start 3,
        // count 2, which covers positions 3 and 4.
        int start = data.size();
        data.addAll(list);
        notifyItemRangeInserted(start, list.size());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createVHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        showItemView(holder, position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public long getItemId(int position) {
        return getAdapterItemId(position);
    }
}
