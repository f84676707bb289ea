/*
 * Dialog built from a layout resource, with helpers to find views, set text and click listeners,
 * and size the window in pixels or as a share of screen width.
 */
package com.bridarex.library.View;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

/**
 * 由布局生成的对话框
 */
public class BaseDialog extends Dialog {

    public BaseDialog(Activity activity, int layoutId) {
        super(activity);
        // This must come before setContentView, because requesting a window feature after content
        // is set throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(layoutId);
    }

    public View getId(int viewId) {
        return findViewById(viewId);
    }

    public void setText(int viewId, String text) {
        ((TextView) findViewById(viewId)).setText(text);
    }

    public void setOnClickListener(int viewId, View.OnClickListener listener) {
        findViewById(viewId).setOnClickListener(listener);
    }

    /**
     * 宽度为屏幕宽度的百分比
     */
    public void setDialogWidthPercentage(int percent) {
        // At 80 percent of a 1080 px wide screen this gives 1080 * 80 / 100 = 864 px.
        setWidth(getContext().getResources().getDisplayMetrics().widthPixels * percent / 100);
    }

    public void setWidth(int width) {
        // Keeps the height from the current window attributes, so only the width changes.
        getWindow().setLayout(width, getWindow().getAttributes().height);
    }

    public void setHeight(int height) {
        // Keeps the current width attribute, so only the height changes.
        getWindow().setLayout(getWindow().getAttributes().width, height);
    }
}
