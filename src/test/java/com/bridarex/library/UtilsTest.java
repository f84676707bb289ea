/*
 * Robolectric tests for the utility classes. SPUtils must return the default for a missing key and
 * the stored value after put, for booleans, strings and ints. formatStrToFriendlyTime must turn
 * times a set span ago into relative labels or a plain date, and unparsable text into Unknown. The
 * date helpers must parse and subtract dates.
 */
package com.bridarex.library;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.bridarex.library.Utils.DateTimeUtils;
import com.bridarex.library.Utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    @Test
    public void spUtilsReturnsDefaultsThenStoredValues() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals(true, SPUtils.get(context, "isfirst", true));
        assertEquals("", SPUtils.get(context, "school_id", ""));
        SPUtils.put(context, "isfirst", false);
        SPUtils.put(context, "school_id", "S1");
        // The int default passed to get selects the int read.
        SPUtils.put(context, "count", 5);
        assertEquals(false, SPUtils.get(context, "isfirst", true));
        assertEquals("S1", SPUtils.get(context, "school_id", ""));
        assertEquals(5, SPUtils.get(context, "count", 0));
    }

    private static String ago(long ms) {
        String f = "yyyy-MM-dd HH:mm:ss";
        // Formats now minus ms with the same pattern that is passed to the parser, so parsing
        // always matches.
        return DateTimeUtils.formatStrToFriendlyTime(new SimpleDateFormat(f).format(new Date(System.currentTimeMillis() - ms)), f);
    }

    @Test
    public void friendlyTimeAsTheCommentListShowsIt() {
        long minute = 60_000L, day = 86_400_000L;
        assertEquals("5分钟前", ago(5 * minute));
        assertEquals("3小时前", ago(180 * minute));
        // Exactly one day back is expected to read as yesterday.
        assertEquals("昨天", ago(day));
        assertEquals("3天前", ago(3 * day));
        // Twenty days back is expected as the bare date, computed the same way so it matches the
        // run day.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() - 20 * day)), ago(20 * day));
        assertEquals("Unknown", DateTimeUtils.formatStrToFriendlyTime("not a date", "yyyy-MM-dd HH:mm:ss"));
    }

    @Test
    public void dateSumsAcrossHoursAndYears() {
        // Expects epoch zero in the /Date(...)/ form to come out eight hours after the epoch.
        assertEquals(8 * 3600_000L, DateTimeUtils.formatCsharpToDate("/Date(0)/").getTime());
        // Across the year boundary, with the later date first, the difference is 1.
        assertEquals(1, DateTimeUtils.dayDifference(DateTimeUtils.formatStrToDate("2024-01-01"), DateTimeUtils.formatStrToDate("2023-12-31")));
    }
}
