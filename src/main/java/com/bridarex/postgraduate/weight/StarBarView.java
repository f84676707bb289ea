/*
 * Subclass of the library rating bar that, on finger lift, turns the x position into a whole star
 * count from 1 to 5. It stores the count and reports it to an optional listener.
 */
package com.bridarex.postgraduate.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * The library's rating bar made tappable: a tap sets 1..5 stars and tells the listener.
 */
public class StarBarView extends com.bridarex.library.View.StarBarView {

    private OnRatingListener onRatingListener;

    public StarBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getIndicateCount() {
        // Truncates the stored rating to a whole number.
        return (int) getStarRating();
    }

    public void setOnRatingListener(OnRatingListener onRatingListener) {
        this.onRatingListener = onRatingListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // With width 500 and x 230, 230*5/500 = 2.3 gives 2, plus 1 makes 3 stars. Positions
            // past either edge clamp to 1 or 5, and Math.max(1, width) avoids dividing by zero
            // before layout.
            int star = Math.max(1, Math.min(5, (int) (event.getX() * 5 / Math.max(1, getWidth())) + 1));
            setStarRating(star);
            if (onRatingListener != null) {
                onRatingListener.onRating(this, star);
            }
        }
        // Consumes every event, so the matching up event arrives.
        return true;
    }

    public interface OnRatingListener {
        void onRating(Object bindObject, int ratingScore);
    }
}
