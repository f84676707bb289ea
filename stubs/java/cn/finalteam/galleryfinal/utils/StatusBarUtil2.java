// Stand-in for the GalleryFinal library's status bar helper.
package cn.finalteam.galleryfinal.utils;

import android.app.Activity;
import android.view.View;

public class StatusBarUtil2 {
    /**
     * Ignores statusBarAlpha; the library blends it in.
     */
    public static void setColor(Activity activity, int color, int statusBarAlpha) {
        activity.getWindow().setStatusBarColor(color);
    }

    public static void setLightMode(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
