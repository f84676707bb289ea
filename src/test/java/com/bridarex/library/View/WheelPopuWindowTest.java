/*
 * Exercises three bottom popups built on wheel views: an address picker fed from the province.json
 * asset, a selector over id/value pairs, and a date picker. Each test shows the popup over the
 * activity's decor view and turns wheels with synthetic drags through turn(). It then confirms
 * with the right button and checks what the check listener received.
 */
package com.bridarex.library.View;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.bridarex.library.R;
import com.bridarex.library.View.Popuwindow.AddressPopuWindow;
import com.bridarex.library.View.Popuwindow.BaseSelectorPopuwindow;
import com.bridarex.library.View.Popuwindow.DatePopuWindow;
import com.bridarex.library.View.Wheel.WheelView;
import com.bridarex.library.View.Wheel.model.address.AddressBean;
import com.bridarex.library.View.Wheel.model.address.Provinces;
import com.bridarex.library.View.Wheel.model.selector.Selector;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WheelPopuWindowTest {

    private final Activity activity = Robolectric.setupActivity(Activity.class);

    /** Drags the wheel up by the given number of rows. */
    private static void turn(WheelView wheel, int rows) {
        // The height is left unspecified, so the wheel measures its natural height, which is
        // divided by 7 rows. With a measured height of 700, one row is 100 pixels, and turning by
        // 2 moves the finger from y 400 to y 200.
        wheel.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        float row = wheel.getMeasuredHeight() / 7f;
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 400, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 10, 400 - rows * row, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, 10, 400 - rows * row, 0));
    }

    @Test
    public void addressWindowReportsTheTurnedProvinceCityAndArea() throws Exception {
        // The expected names come from the asset itself, read with Gson, rather than being
        // hard-coded.
        AddressBean bean = new Gson().fromJson(new InputStreamReader(activity.getAssets().open("province.json"), "UTF-8"), AddressBean.class);
        Provinces second = bean.getProvinces().get(1);
        final String[] checked = new String[3];
        AddressPopuWindow window = new AddressPopuWindow(activity);
        window.setonCheckListener((p, c, a) -> {
            checked[0] = p.getName();
            checked[1] = c.getName();
            checked[2] = a.getName();
        });
        window.showAsBottom(activity.getWindow().getDecorView());
        View content = window.getContentView();
        // The province wheel moves one row to the second province. The city wheel stays on its
        // first entry, and the district wheel moves one row to that city's second area.
        turn((WheelView) content.findViewById(R.id.id_province), 1);
        turn((WheelView) content.findViewById(R.id.id_district), 1);
        content.findViewById(R.id.right).performClick();

        assertEquals(second.getName(), checked[0]);
        assertEquals(second.getCitys().get(0).getName(), checked[1]);
        assertEquals(second.getCitys().get(0).getAreas().get(1).getName(), checked[2]);
    }

    @Test
    public void selectorWindowReportsTheItemTheWheelStopsOn() {
        List<Selector> list = Arrays.asList(new Selector(10379, "男"), new Selector(10380, "女"), new Selector(10381, "保密"));
        final List<Selector> checked = new ArrayList<>();
        final List<Integer> scrolled = new ArrayList<>();
        BaseSelectorPopuwindow window = new BaseSelectorPopuwindow(activity, list);
        window.setonCheckListener(checked::add);
        window.setOnScrollChangedListener(scrolled::add);
        window.showAsBottom(activity.getWindow().getDecorView());
        turn((WheelView) window.getContentView().findViewById(R.id.wheel), 2);
        window.getContentView().findViewById(R.id.right).performClick();

        // A two-row drag reports each row it passes, so the scroll listener sees index 1 then 2,
        // and the confirmed item is the third one.
        assertEquals(Arrays.asList(1, 2), scrolled);
        assertEquals(10381, checked.get(0).getId());
        assertEquals("保密", checked.get(0).getValue());

        // After setData with two items and no turn, the test expects the second item. The wheel
        // stood at index 2, which is past the end of the new list, and the confirmed item is the
        // new last one.
        window.setData(Arrays.asList(new Selector(1, "本科"), new Selector(2, "硕士")));
        window.showAsBottom(activity.getWindow().getDecorView());
        window.getContentView().findViewById(R.id.right).performClick();
        assertEquals("硕士", checked.get(1).getValue());
    }

    @Test
    public void dateWindowReportsTheTurnedYear() {
        final int[] picked = new int[1];
        DatePopuWindow window = new DatePopuWindow(activity);
        window.setShowYearMonthDay(1);
        window.showAsBottom(activity.getWindow().getDecorView());
        window.setonCheckListener((year, month, day) -> picked[0] = year);
        turn((WheelView) window.getContentView().findViewById(R.id.wheel), 1);
        window.getContentView().findViewById(R.id.right).performClick();

        // The year wheel starts on the current year, so one row up gives next year.
        assertEquals(Calendar.getInstance().get(Calendar.YEAR) + 1, picked[0]);
    }
}
