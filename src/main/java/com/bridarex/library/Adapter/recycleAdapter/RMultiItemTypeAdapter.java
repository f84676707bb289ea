/*
 * Backing store for RecyclerView adapters: getItemCount and onBindViewHolder read one row list,
 * and the click and long-click listeners are kept here. Each bind runs the subclass's convert
 * first and then sets listeners on the whole row view. The mutators do not notify RecyclerView, so
 * callers call a notify method after changing rows.
 */
package com.bridarex.library.Adapter.recycleAdapter;

import androidx.recyclerview.widget.RecyclerView;

import com.bridarex.library.Adapter.recycleAdapter.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the rows and the item listeners; subclasses create the holders and fill them in convert.
 */
public abstract class RMultiItemTypeAdapter<T> extends RecyclerView.Adapter<ViewHolder> {
    private final List<T> mDatas = new ArrayList<>();
    private OnItemClickListener<T> onItemClickListener;
    private OnItemLongClickListener<T> onItemLongClickListener;

    protected abstract void convert(ViewHolder holder, T t, int position);

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        T t = mDatas.get(position);
        convert(holder, t, position);
        // Listeners are reset on each bind, so the captured item and position belong to the row
        // being shown. The listener fields are read at click time, so a listener set after binding
        // still fires.
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) onItemClickListener.onItemClick(holder, t, position);
        });
        // Returns false when no long-click listener is set, so the event is not consumed.
        holder.itemView.setOnLongClickListener(v -> onItemLongClickListener != null && onItemLongClickListener.onItemLongClick(holder, t, position));
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public void add(T item) {
        mDatas.add(item);
    }

    public void add(List<T> items) {
        // A null list is ignored rather than added.
        if (items != null) mDatas.addAll(items);
    }

    public void clear() {
        mDatas.clear();
    }

    public List<T> getList() {
        // Returns the live list, so changes made through it reach the adapter directly.
        return mDatas;
    }

    public void setOnItemClickListener(OnItemClickListener<T> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener<T> onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }

    public interface OnItemClickListener<T> {
        void onItemClick(RecyclerView.ViewHolder holder, T t, int position);
    }

    public interface OnItemLongClickListener<T> {
        boolean onItemLongClick(RecyclerView.ViewHolder holder, T t, int position);
    }
}
