/*
 * Backing store for ListView adapters: getCount, getItem and the mutators all share one row list,
 * and the item click listener is kept here for subclasses to fire. The mutators do not notify the
 * ListView, so callers call notifyDataSetChanged after changing rows.
 */
package com.bridarex.library.Adapter.listAdapter;

import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the rows and the item click listener; subclasses build the row views and fill them in
 * convert.
 */
public abstract class LMultiItemTypeAdapter<T> extends BaseAdapter {
    private final List<T> mDatas = new ArrayList<>();
    private OnItemClickListener<T> onItemClickListener;

    protected abstract void convert(LViewHolder holder, T t, int position);

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public T getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so a row's id shifts when earlier rows are added or removed.
        return position;
    }

    public void add(T item) {
        mDatas.add(item);
    }

    public void add(List<T> items) {
        // A null list is ignored rather than added.
        if (items != null) mDatas.addAll(items);
    }

    public void remove(int position) {
        // Later rows move up by one; a position outside 0 to getCount()-1 throws
        // IndexOutOfBoundsException.
        mDatas.remove(position);
    }

    public void clear() {
        mDatas.clear();
    }

    /**
     * Returns the live list, so changes made through it reach the adapter directly.
     */
    public List<T> getList() {
        return mDatas;
    }

    public OnItemClickListener<T> getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener<T> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener<T> {
        void onItemClick(LViewHolder holder, T t, int position);
    }
}
