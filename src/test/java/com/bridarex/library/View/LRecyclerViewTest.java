/*
 * Drives a pull-to-refresh list inside an activity. A string adapter is wrapped by an adapter that
 * adds a header, and the empty view shows until rows arrive. A refresh listener that replaces the
 * rows on each refresh is fired first through setRefreshing and then by a downward drag. The
 * layout helper forces measure and layout, so rows exist as children before the assertions read
 * them.
 */
package com.bridarex.library.View;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.bridarex.library.Adapter.recycleAdapter.RCommonAdapter;
import com.bridarex.library.Adapter.recycleAdapter.base.ViewHolder;
import com.bridarex.library.View.LrRecycleview.recyclerview.LRecyclerView;
import com.bridarex.library.View.LrRecycleview.recyclerview.LRecyclerViewAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LRecyclerViewTest {

    /**
     * Measures exactly 480 by 800 pixels and lays the view out at that size, so the list has
     * laid-out children when getChildAt is read.
     */
    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 800);
    }

    @Test
    public void refreshCallsTheListenerAndTheHeaderShowsAboveTheRows() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        final RCommonAdapter<String> adapter = new RCommonAdapter<String>(activity, android.R.layout.simple_list_item_1) {
            @Override
            protected void convert(ViewHolder holder, String s, int position) {
                holder.setText(android.R.id.text1, s);
            }
        };
        final LRecyclerView listview = new LRecyclerView(activity);
        final int[] refreshes = {0};
        TextView header = new TextView(activity);
        TextView emptyView = new TextView(activity);
        LRecyclerViewAdapter wrapper = new LRecyclerViewAdapter(adapter);
        wrapper.addHeaderView(header);
        listview.setLayoutManager(new LinearLayoutManager(activity));
        listview.setAdapter(wrapper);
        listview.setEmptyView(emptyView);
        // Each refresh counts itself, clears the rows only when isRefresh() is true, adds one row
        // named after the count and calls setDone. After the second refresh only "row 2" is
        // expected to remain.
        listview.setOnRefreshListener(() -> {
            refreshes[0]++;
            if (listview.isRefresh()) adapter.clear();
            adapter.add("row " + refreshes[0]);
            adapter.notifyDataSetChanged();
            listview.setDone();
        });
        activity.setContentView(listview);
        assertEquals(View.VISIBLE, emptyView.getVisibility());

        listview.setRefreshing(true);
        layout(listview);

        assertEquals(1, refreshes[0]);
        assertFalse(listview.getRefreshing());
        assertEquals(View.GONE, emptyView.getVisibility());
        // The test expects the header as child 0 and the first data row as child 1.
        assertSame(header, listview.getChildAt(0));
        assertEquals("row 1", ((TextView) listview.getChildAt(1)).getText().toString());

        long t = SystemClock.uptimeMillis();
        // A drag from y 50 to y 400, 350 pixels downward, is the pull that must trigger the second
        // refresh.
        listview.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 50, 0));
        listview.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 100, 400, 0));
        listview.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 100, 400, 0));
        layout(listview);

        assertEquals(2, refreshes[0]);
        // There are two children: the header and the single row left after the refresh cleared
        // "row 1".
        assertEquals(2, listview.getChildCount());
        assertEquals("row 2", ((TextView) listview.getChildAt(1)).getText().toString());
        assertTrue(listview.getChildAt(0).getTop() < listview.getChildAt(1).getTop());
    }
}
