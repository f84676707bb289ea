/*
 * Wraps a page's content view in a FrameLayout and stacks two white full-size layers above it: a
 * spinner layer and a tap-to-retry error text, both hidden at first. The caller uses attchView as
 * the page's view and toggles the layers. The two layers are independent, so both may show at
 * once, with the error layer on top.
 */
package com.bridarex.library.View;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 包裹页面布局，叠加加载层和错误层
 */
public class LoadingView {

    private final FrameLayout root;
    private final View loadingLayout;
    private final TextView errorLayout;

    public LoadingView(Context context, View contentView) {
        root = new FrameLayout(context);
        // The content view must not already have a parent, or addView throws
        // IllegalStateException.
        root.addView(contentView);
        FrameLayout loading = new FrameLayout(context);
        loading.setBackgroundColor(Color.WHITE);
        // Clickable so that taps on the loading layer are consumed and do not reach the content
        // below.
        loading.setClickable(true);
        loading.addView(new ProgressBar(context), new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        loadingLayout = loading;
        errorLayout = new TextView(context);
        errorLayout.setBackgroundColor(Color.WHITE);
        errorLayout.setGravity(Gravity.CENTER);
        errorLayout.setText("加载失败，点击重试");
        // Added after the content so FrameLayout draws them above it, with the error layer last
        // and topmost.
        root.addView(loadingLayout);
        root.addView(errorLayout);
        hideLoadingLayout();
        hideErrorLayout();
    }

    public View attchView() {
        return root;
    }

    public void showLoadingLayout() {
        loadingLayout.setVisibility(View.VISIBLE);
    }

    public void hideLoadingLayout() {
        loadingLayout.setVisibility(View.GONE);
    }

    /**
     * 点击错误层时回调 listener.onReload()
     */
    public void showErrorLayout(final LayoutUIListener listener) {
        // Each call replaces the previous listener. A null listener leaves the layer tappable but
        // doing nothing.
        errorLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onReload();
            }
        });
        errorLayout.setVisibility(View.VISIBLE);
    }

    public void hideErrorLayout() {
        errorLayout.setVisibility(View.GONE);
    }

    public interface LayoutUIListener {
        void onReload();
    }
}
