/*
 * Checks the loading wrapper's container layout: the content view sits at index 0, a loading
 * layout at 1 and an error layout at 2, and both overlays start gone. Each overlay toggles with
 * its show and hide calls. Clicking the error layout runs the retry callback given to
 * showErrorLayout.
 */
package com.bridarex.library.View;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoadingViewTest {

    @Test
    public void switchesBetweenContentLoadingAndErrorAndRetries() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        TextView content = new TextView(activity);
        LoadingView loadingView = new LoadingView(activity, content);
        ViewGroup root = (ViewGroup) loadingView.attchView();
        activity.setContentView(root);
        View loading = root.getChildAt(1);
        View error = root.getChildAt(2);
        final int[] reloads = {0};

        assertEquals(content, root.getChildAt(0));
        assertEquals(View.GONE, loading.getVisibility());
        assertEquals(View.GONE, error.getVisibility());
        loadingView.showLoadingLayout();
        assertEquals(View.VISIBLE, loading.getVisibility());
        loadingView.hideLoadingLayout();
        // showErrorLayout takes the retry action, and the click below must invoke it exactly once.
        loadingView.showErrorLayout(() -> reloads[0]++);
        assertEquals(View.GONE, loading.getVisibility());
        assertEquals(View.VISIBLE, error.getVisibility());
        error.performClick();
        assertEquals(1, reloads[0]);
        loadingView.hideErrorLayout();
        assertEquals(View.GONE, error.getVisibility());
    }
}
