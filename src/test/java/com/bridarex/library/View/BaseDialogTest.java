/*
 * Checks under Robolectric that a dialog built from a layout resource sets text by view id, sizes
 * its window to a percentage of the screen width, and runs click listeners registered by id. One
 * listener counts confirmations and the other dismisses the dialog.
 */
package com.bridarex.library.View;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.bridarex.postgraduate.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseDialogTest {

    @Test
    public void findsItsViewsAndFiresClickListeners() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        final BaseDialog dialog = new BaseDialog(activity, R.layout.dialog_zhipai_fengkong_people);
        final int[] confirmed = {0};
        dialog.setText(R.id.tv_title, "是否退出登录？");
        dialog.setDialogWidthPercentage(80);
        dialog.show();
        dialog.setOnClickListener(R.id.tv_no, v -> dialog.dismiss());
        dialog.setOnClickListener(R.id.tv_yes, v -> confirmed[0]++);

        assertEquals("是否退出登录？", ((TextView) dialog.getId(R.id.tv_title)).getText().toString());
        // The expected width is the display width times the percentage in integer arithmetic, so a
        // 1080-pixel screen gives 1080 * 80 / 100 = 864.
        assertEquals(activity.getResources().getDisplayMetrics().widthPixels * 80 / 100, dialog.getWindow().getAttributes().width);
        dialog.getId(R.id.tv_yes).performClick();
        assertEquals(1, confirmed[0]);
        assertTrue(dialog.isShowing());
        dialog.getId(R.id.tv_no).performClick();
        assertFalse(dialog.isShowing());
    }
}
