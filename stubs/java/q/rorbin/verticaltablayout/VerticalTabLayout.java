// Stand-in for the VerticalTabLayout library: a scrolling column of tabs; a tap selects one.
package q.rorbin.verticaltablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

import q.rorbin.verticaltablayout.adapter.TabAdapter;
import q.rorbin.verticaltablayout.widget.TabView;

public class VerticalTabLayout extends ScrollView {
    private final LinearLayout column;
    private final List<OnTabSelectedListener> listeners = new ArrayList<>();
    private int selected;

    public VerticalTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        addView(column, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        listeners.add(listener);
    }

    /**
     * Only titles and backgrounds are taken from the adapter; its badges and icons are never asked
     * for and no indicator is drawn, unlike the library.
     */
    public void setTabAdapter(TabAdapter adapter) {
        column.removeAllViews();
        int height = (int) (50 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < adapter.getCount(); i++) {
            TabView tab = new TabView(getContext(), adapter.getTitle(i));
            if (adapter.getBackground(i) != 0) tab.setBackgroundResource(adapter.getBackground(i));
            final int position = i;
            tab.setOnClickListener(v -> select(position));
            column.addView(tab, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, height));
        }
        selected = 0;
        if (getTabCount() > 0) getTabAt(0).setChecked(true);
    }

    private void select(int position) {
        TabView tab = getTabAt(position);
        if (position != selected) {
            getTabAt(selected).setChecked(false);
            tab.setChecked(true);
            selected = position;
            for (OnTabSelectedListener l : listeners) l.onTabSelected(tab, position);
        } else {
            for (OnTabSelectedListener l : listeners) l.onTabReselected(tab, position);
        }
    }

    public int getTabCount() {
        return column.getChildCount();
    }

    public TabView getTabAt(int position) {
        return position >= 0 && position < getTabCount() ? (TabView) column.getChildAt(position) : null;
    }

    public interface OnTabSelectedListener {
        void onTabSelected(TabView tab, int position);

        void onTabReselected(TabView tab, int position);
    }
}
