/*
 * Single-layout ListView adapter. getView inflates the row only when the ListView offers no
 * recycled view and keeps an LViewHolder in the view's tag. It then passes the holder and the
 * row's item to the subclass's convert, and finally wires the row click.
 */
package com.bridarex.library.Adapter.listAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * One layout for every row; a row click goes to the item click listener.
 */
public abstract class LCommonAdapter<T> extends LMultiItemTypeAdapter<T> {
    private final int layoutId;

    public LCommonAdapter(Context context, int layoutId) {
        this.layoutId = layoutId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
            convertView.setTag(new LViewHolder(convertView));
        }
        LViewHolder holder = (LViewHolder) convertView.getTag();
        T t = getItem(position);
        convert(holder, t, position);
        // The listener is set again on every bind, so the captured item and position match the row
        // now shown. The item click listener is looked up at click time, so one set after binding
        // still fires.
        convertView.setOnClickListener(v -> {
            if (getOnItemClickListener() != null) getOnItemClickListener().onItemClick(holder, t, position);
        });
        return convertView;
    }
}
