/*
 * Popup year and month picker built on the pop_selector layout. One wheel lists years around the
 * current one and the other lists the twelve months. The right button reports the choice to the
 * listener and then closes; the left button only closes.
 */
package com.bridarex.library.View.Popuwindow;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bridarex.library.R;
import com.bridarex.library.View.Wheel.WheelView;
import com.bridarex.library.View.Wheel.adapter.selectoradapter.SelectorWheelAdapter;
import com.bridarex.library.View.Wheel.model.selector.Selector;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 日期选择：年滚轮和月滚轮，左取消右确定
 */
public class DatePopuWindow extends BasePopuWindow {

    private final WheelView wheelYear;
    private final WheelView wheelMonth;
    private final List<Selector> years = new ArrayList<>();
    OnCheckListener listener;

    public DatePopuWindow(Activity activity) {
        super(activity, R.layout.pop_selector);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        wheelYear = (WheelView) getView(R.id.wheel);
        wheelMonth = (WheelView) getView(R.id.wheel2);
        int year = Calendar.getInstance().get(Calendar.YEAR);
        // Runs from 20 years before to 10 years after the current year, 31 entries, each using the
        // year as its id.
        for (int i = year - 20; i <= year + 10; i++) {
            years.add(new Selector(i, i + "年"));
        }
        List<Selector> months = new ArrayList<>();
        for (int i = 1; i <= 12; i++) {
            months.add(new Selector(i, i + "月"));
        }
        wheelYear.setVisibleItems(7);
        wheelYear.setViewAdapter(new SelectorWheelAdapter(activity, years));
        // Index 20 is the current year, since the list starts 20 years earlier.
        wheelYear.setCurrentItem(20);
        wheelMonth.setVisibleItems(7);
        wheelMonth.setViewAdapter(new SelectorWheelAdapter(activity, months));
        getView(R.id.left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        getView(R.id.right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onSelected(years.get(wheelYear.getCurrentItem()).getId(), wheelMonth.getCurrentItem() + 1, 1);
                dismiss();
            }
        });
    }

    /**
     * 1：只选年，其他：选年和月
     */
    public void setShowYearMonthDay(int mode) {
        // Mode 1 hides only the month wheel; every other value shows it.
        wheelMonth.setVisibility(mode == 1 ? View.GONE : View.VISIBLE);
    }

    public void setonCheckListener(OnCheckListener listener) {
        this.listener = listener;
    }

    public interface OnCheckListener {
        void onSelected(int year, int month, int day);
    }
}
