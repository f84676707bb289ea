/*
 * Second status bar entry point: setColor delegates to StatusBarUtil, and setLightMode switches
 * the bar's icons to dark.
 */
package com.bridarex.library.Utils;

import android.app.Activity;
import android.view.View;

public class StatusBarUtil2 {

    public static void setColor(Activity activity, int color, int statusBarAlpha) {
        StatusBarUtil.setColor(activity, color, statusBarAlpha);
    }

    // Dark status bar icons for light backgrounds.
    public static void setLightMode(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        // ORing keeps flags already set, such as the layout flags from StatusBarUtil.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
