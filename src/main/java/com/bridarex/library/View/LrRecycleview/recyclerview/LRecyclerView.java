/*
 * RecyclerView with pull-to-refresh and an empty view. The touch handler records where a gesture
 * starts; if the release lands far enough below that point while the list is at the top, it starts
 * a refresh through setRefreshing. The refreshing flag stays set until setDone, and while set it
 * blocks further pulls. An observer on the adapter keeps the empty view in step with the row
 * count.
 */
package com.bridarex.library.View.LrRecycleview.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bridarex.library.View.LrRecycleview.interfaces.OnRefreshListener;

/**
 * 下拉刷新的RecyclerView：在顶部下拉超过60dp松手即刷新
 */
public class LRecyclerView extends RecyclerView {

    private OnRefreshListener refreshListener;
    private boolean refreshing;
    private View emptyView;
    private float downY;
    /**
     * Only full-change notifications re-check emptiness. LRecyclerViewAdapter turns inner changes,
     * inserts and removals into such a notification.
     */
    private final AdapterDataObserver emptyObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            checkEmpty();
        }
    };

    public LRecyclerView(Context context) {
        super(context);
    }

    public LRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.refreshListener = listener;
    }

    public boolean getRefreshing() {
        return refreshing;
    }

    /**
     * true时开始刷新并回调onRefresh
     */
    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
        // The listener runs synchronously, inside this call.
        if (refreshing && refreshListener != null) refreshListener.onRefresh();
    }

    /**
     * 当前加载是否为刷新（调用方据此先清空再添加）
     */
    public boolean isRefresh() {
        return refreshing;
    }

    /**
     * 结束刷新
     */
    public void setDone() {
        refreshing = false;
    }

    /**
     * 本列表没有加载更多
     */
    public void setLoadMoreEnable(boolean enable) {
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        checkEmpty();
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // Moves the observer from the old adapter to the new one, so the old list can no longer
        // toggle the empty view.
        if (getAdapter() != null) getAdapter().unregisterAdapterDataObserver(emptyObserver);
        super.setAdapter(adapter);
        adapter.registerAdapterDataObserver(emptyObserver);
        checkEmpty();
    }

    private void checkEmpty() {
        Adapter adapter = getAdapter();
        if (emptyView == null || adapter == null) return;
        // For the header wrapper only the inner rows count, so a list with headers but no rows
        // still shows the empty view.
        int rows = adapter instanceof LRecyclerViewAdapter ? ((LRecyclerViewAdapter) adapter).inner.getItemCount() : adapter.getItemCount();
        emptyView.setVisibility(rows == 0 ? VISIBLE : GONE);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getAction() == MotionEvent.ACTION_UP && !refreshing && !canScrollVertically(-1)
                && ev.getY() - downY > 60 * getResources().getDisplayMetrics().density) {
            // Fires only on release, when not already refreshing, when the list cannot scroll
            // further up, and after a downward drag of more than 60 dp (120 px at density 2).
            setRefreshing(true);
        }
        return super.dispatchTouchEvent(ev);
    }
}
