/*
 * RecyclerView adapter that inflates the same layout for every viewType into the library's
 * ViewHolder; binding is left to RMultiItemTypeAdapter and the subclass's convert.
 */
package com.bridarex.library.Adapter.recycleAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.bridarex.library.Adapter.recycleAdapter.base.ViewHolder;

/**
 * One layout for every row.
 */
public abstract class RCommonAdapter<T> extends RMultiItemTypeAdapter<T> {
    private final int layoutId;

    public RCommonAdapter(Context context, int layoutId) {
        this.layoutId = layoutId;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false gives the row the parent's layout
        // params and leaves attaching to RecyclerView.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
    }
}
