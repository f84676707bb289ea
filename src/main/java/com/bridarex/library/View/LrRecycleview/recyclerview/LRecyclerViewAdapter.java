/*
 * Wraps another RecyclerView adapter and shows header views before its rows. Outer positions below
 * the header count are headers; each later position maps to the inner position minus that count.
 * Header view types count up from Integer.MIN_VALUE, so they index the header list directly.
 * Changes in the inner adapter are forwarded as full refreshes.
 */
package com.bridarex.library.View.LrRecycleview.recyclerview;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 包裹列表的adapter，在行之前显示头部view
 */
public class LRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_HEADER = Integer.MIN_VALUE;
    final RecyclerView.Adapter inner;
    final List<View> headers = new ArrayList<>();

    public LRecyclerViewAdapter(RecyclerView.Adapter inner) {
        this.inner = inner;
        // Inner positions are offset by the header count, so ranges are not translated; a full
        // notifyDataSetChanged is sent instead.
        inner.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                onChanged();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                onChanged();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                onChanged();
            }
        });
    }

    public void addHeaderView(View view) {
        headers.add(view);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // With two headers, positions 0 and 1 get types MIN_VALUE and MIN_VALUE+1, and position 2
        // asks the inner adapter for its row 0.
        return position < headers.size() ? TYPE_HEADER + position : inner.getItemViewType(position - headers.size());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inner view types must not fall in this lowest range, or they would be taken for headers.
        if (viewType < TYPE_HEADER + headers.size()) {
            View header = headers.get(viewType - TYPE_HEADER);
            // Headers fill the list's width and wrap their content height.
            header.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(header) {
            };
        }
        return inner.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Header holders need no binding; rows are bound by the inner adapter at the shifted
        // position.
        if (position >= headers.size()) inner.bindViewHolder(holder, position - headers.size());
    }

    @Override
    public int getItemCount() {
        return headers.size() + inner.getItemCount();
    }
}
