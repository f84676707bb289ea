package com.bridarex.postgraduate.weight.colorcardview;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

/**
 * Holds the helper that draws the card's rounded rectangle.
 */
class RoundRectDrawableWithShadow {

    static RoundRectHelper sRoundRectHelper;

    interface RoundRectHelper {
        void drawRoundRect(Canvas canvas, RectF bounds, float cornerRadius, Paint paint);
    }
}
