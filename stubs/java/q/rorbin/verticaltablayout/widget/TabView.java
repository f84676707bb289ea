// Stand-in for the VerticalTabLayout library: one tab, a title centred in a FrameLayout.
package q.rorbin.verticaltablayout.widget;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class TabView extends FrameLayout {
    private final TextView titleView;
    private final ITabView.TabTitle title;

    public TabView(Context context, ITabView.TabTitle title) {
        super(context);
        this.title = title;
        titleView = new TextView(context);
        titleView.setText(title.content);
        titleView.setTextSize(title.textSize);
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setChecked(false);
    }

    public TextView getTitleView() {
        return titleView;
    }

    public void setChecked(boolean checked) {
        setSelected(checked);
        titleView.setTextColor(checked ? title.selectedColor : title.normalColor);
    }
}
