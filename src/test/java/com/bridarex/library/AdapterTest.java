/*
 * Robolectric test of RCommonAdapter. It adds two strings as a list, one alone and a null list,
 * then lays out a RecyclerView by hand. It checks that three rows appear, that the third shows
 * 2:c, and that clicking the second row reports position 1 with item b.
 */
package com.bridarex.library;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bridarex.library.Adapter.recycleAdapter.RCommonAdapter;
import com.bridarex.library.Adapter.recycleAdapter.base.ViewHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdapterTest {

    @Test
    public void rowsAreBoundAndTheClickedItemIsReported() {
        RCommonAdapter<String> adapter = new RCommonAdapter<String>(RuntimeEnvironment.getApplication(), android.R.layout.simple_list_item_1) {
            @Override
            protected void convert(ViewHolder holder, String s, int position) {
                holder.setText(android.R.id.text1, position + ":" + s);
            }
        };
        List<String> clicked = new ArrayList<>();
        adapter.setOnItemClickListener((holder, s, position) -> clicked.add(position + ":" + s));
        adapter.add(Arrays.asList("a", "b"));
        adapter.add("c");
        // The cast selects the list overload of add. The three-row assert then shows that a null
        // list adds nothing.
        adapter.add((List<String>) null);

        RecyclerView rv = new RecyclerView(RuntimeEnvironment.getApplication());
        rv.setLayoutManager(new LinearLayoutManager(rv.getContext()));
        rv.setAdapter(adapter);
        // Measure and layout are run by hand because no window does it, and only then do child
        // rows exist.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 800);

        assertEquals(3, rv.getChildCount());
        assertEquals("2:c", ((TextView) rv.getChildAt(2).findViewById(android.R.id.text1)).getText().toString());
        // The click goes through the row's view, which the adapter wires to the item listener.
        rv.getChildAt(1).performClick();
        assertEquals(Arrays.asList("1:b"), clicked);
    }
}
