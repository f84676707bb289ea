/*
 * Colors the status bar by blending the given color toward black, and can make the bar translucent
 * with content laid out beneath it.
 */
package com.bridarex.library.Utils;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.WindowManager;

import androidx.core.graphics.ColorUtils;

/**
 * Status bar colouring: statusBarAlpha (0-255) darkens the colour with black.
 */
public class StatusBarUtil {

    public static void setColor(Activity activity, int color, int statusBarAlpha) {
        // The flag must be set for setStatusBarColor to take effect.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // The blend ratio is statusBarAlpha/255: 0 keeps the color, 255 gives black, and 51 moves
        // it 20% toward black.
        activity.getWindow().setStatusBarColor(ColorUtils.blendARGB(color, Color.BLACK, statusBarAlpha / 255f));
    }

    // Content is laid out under a see-through status bar.
    public static void setTranslucentForImageViewInFragment(Activity activity, int statusBarAlpha, View needOffsetView) {
        // Passes 0, so the blend leaves the translucent black unchanged.
        setColor(activity, Color.argb(statusBarAlpha, 0, 0, 0), 0);
        View decor = activity.getWindow().getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }
}
