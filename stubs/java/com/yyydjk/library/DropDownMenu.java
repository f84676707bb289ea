// Stand-in for the DropDownMenu library: a tab strip over the content; tapping tab i opens popup i over it.
package com.yyydjk.library;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bridarex.postgraduate.R;

import java.util.List;

public class DropDownMenu extends LinearLayout {
    private final LinearLayout tabBar;
    private final FrameLayout area;
    private final View mask;
    private final Drawable openIcon;
    private final Drawable closedIcon;
    private int open = -1;

    public DropDownMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DropDownMenu);
        openIcon = a.getDrawable(R.styleable.DropDownMenu_ddmenuSelectedIcon);
        closedIcon = a.getDrawable(R.styleable.DropDownMenu_ddmenuUnselectedIcon);
        a.recycle();
        tabBar = new LinearLayout(context);
        tabBar.setBackgroundColor(0xFFFFFFFF);
        addView(tabBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        area = new FrameLayout(context);
        addView(area, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        mask = new View(context);
        mask.setBackgroundColor(0x88000000);
        mask.setOnClickListener(v -> closeMenu());
    }

    /**
     * Unlike the library, which throws IllegalArgumentException when the tab and popup counts
     * differ, this stub has no such check; fewer popups than tabs throws
     * IndexOutOfBoundsException, and extra popups are never hidden by closeMenu. Popups also
     * appear and vanish without the library's slide animation.
     */
    public void setDropDownMenu(List<String> tabTexts, List<View> popupViews, View contentView) {
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        area.addView(contentView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        area.addView(mask, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        for (int i = 0; i < tabTexts.size(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(tabTexts.get(i));
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine();
            tab.setPadding(pad / 2, pad, pad / 2, pad);
            final int index = i;
            tab.setOnClickListener(v -> toggle(index));
            tabBar.addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            View popup = popupViews.get(i);
            if (popup.getBackground() == null) popup.setBackgroundColor(0xFFFFFFFF);
            area.addView(popup, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        closeMenu();
    }

    private void toggle(int index) {
        boolean wasOpen = open == index;
        closeMenu();
        if (!wasOpen) {
            open = index;
            mask.setVisibility(VISIBLE);
            area.getChildAt(index + 2).setVisibility(VISIBLE);
            mark(index, true);
        }
    }

    private void mark(int index, boolean on) {
        TextView tab = (TextView) tabBar.getChildAt(index);
        tab.setTextColor(on ? 0xFF2196F3 : 0xFF333333);
        tab.setCompoundDrawablesWithIntrinsicBounds(null, null, on ? openIcon : closedIcon, null);
    }

    public void setTabText(String text) {
        if (open >= 0) ((TextView) tabBar.getChildAt(open)).setText(text);
    }

    public void closeMenu() {
        for (int i = 0; i < tabBar.getChildCount(); i++) {
            area.getChildAt(i + 2).setVisibility(GONE);
            mark(i, false);
        }
        mask.setVisibility(GONE);
        open = -1;
    }
}
