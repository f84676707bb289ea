/*
 * FrameLayout that inflates a layout as its single child, sets text by view id, and opens other
 * screens with a left-push transition.
 */
package com.bridarex.postgraduate.weight;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bridarex.postgraduate.R;

/**
 * Header view of a list: inflates layoutId into itself. Its context must be the host Activity,
 * which receives the results of startActivityForResult.
 */
public class BaseHeader extends FrameLayout {

    protected View rootView;

    public BaseHeader(Context context, int layoutId) {
        super(context);
        // Full width, with height following the inflated content.
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Inflating with this as parent but not attached lets the layout params resolve, and the
        // inflated root is then kept as rootView.
        rootView = LayoutInflater.from(context).inflate(layoutId, this, false);
        addView(rootView);
    }

    public void setText(int viewId, String text) {
        ((TextView) rootView.findViewById(viewId)).setText(text);
    }

    /**
     * The cast to Activity throws if the view was built with a context that is not an Activity.
     */
    public void startActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(getContext(), cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        getContext().startActivity(intent);
        ((Activity) getContext()).overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    /**
     * Extras are copied only when a bundle is given. The result goes to the host Activity's
     * onActivityResult.
     */
    public void startActivityForResult(Class<?> cls, Bundle bundle, int requestCode) {
        Intent intent = new Intent(getContext(), cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        ((Activity) getContext()).startActivityForResult(intent, requestCode);
        ((Activity) getContext()).overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }
}
