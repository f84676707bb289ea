/*
 * Read-only rating bar that draws five circles in a row, filling the first ones with
 * rgb(255,170,0) and the rest with light grey.
 */
package com.bridarex.library.View;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 只读评分条：5个圆点，前starRating个为实心色
 */
public class StarBarView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float starRating;

    public StarBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public float getStarRating() {
        return starRating;
    }

    public void setStarRating(float starRating) {
        this.starRating = starRating;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (16 * getResources().getDisplayMetrics().density);
        // Asks for five 16 dp cells in a single row; at density 2 that is 160 by 32 px, subject to
        // the parent's specs.
        setMeasuredDimension(resolveSize(size * 5, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = getHeight();
        for (int i = 0; i < 5; i++) {
            // The rating is rounded, so 3.5 fills four circles and 3.4 fills three.
            paint.setColor(i < Math.round(starRating) ? Color.rgb(255, 170, 0) : Color.LTGRAY);
            // Each cell is as wide as the view is tall, with its circle centred and a radius of
            // 40% of the cell.
            canvas.drawCircle(size * i + size / 2, size / 2, size * 0.4f, paint);
        }
    }
}
