/*
 * Called by LRecyclerView when a refresh starts, whether from a pull or from setRefreshing(true).
 */
package com.bridarex.library.View.LrRecycleview.interfaces;

public interface OnRefreshListener {
    void onRefresh();
}
