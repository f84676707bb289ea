/*
 * Screen size in pixels and dp conversions, all read from the resources' display metrics.
 */
package com.bridarex.library.Utils;

import android.content.Context;

public class ScreenUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int dp2px(Context context, int dp) {
        // Adding 0.5 before truncation rounds to the nearest pixel: 3 dp at density 1.5 is 4.5 +
        // 0.5, giving 5 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int px2dp(Context context, int px) {
        // Same rounding the other way: 5 px at density 1.5 is 3.33 + 0.5, giving 3 dp.
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
