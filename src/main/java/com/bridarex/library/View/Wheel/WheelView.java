/*
 * Vertical picker that draws the current adapter item in black between two grey lines, draws its
 * neighbours in grey, and moves the selection when a drag passes half a row. setCurrentItem is the
 * only place the index changes. Both touch handling and setViewAdapter call it, and it passes the
 * old and new index to every listener. offset holds the leftover drag distance, which onDraw adds
 * to every row so the text follows the finger.
 */
package com.bridarex.library.View.Wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.bridarex.library.View.Wheel.adapter.WheelTextAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择器：当前项居中显示，上下拖动切换，切换时通知监听(旧、新位置)
 */
public class WheelView extends View {

    private final List<OnWheelChangedListener> listeners = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Row height and drag step in pixels: 36dp scaled by density, so density 2 gives 72px rows and
     * a 36px threshold.
     */
    private final int itemHeight;
    private WheelTextAdapter adapter;
    private int visibleItems = 5;
    private int currentItem;
    /**
     * Drag distance not yet turned into item steps. It stays within half a row after each move and
     * is zeroed when a gesture ends.
     */
    private float offset;
    private float lastY;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        itemHeight = (int) (36 * density);
        paint.setTextSize(16 * density);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        listeners.add(listener);
    }

    /**
     * A re-layout is needed because onMeasure asks for visibleItems rows of height.
     */
    public void setVisibleItems(int count) {
        visibleItems = count;
        requestLayout();
    }

    /**
     * 新数据比当前位置少时，当前位置移到最后一项并通知监听
     */
    public void setViewAdapter(WheelTextAdapter adapter) {
        // Assigned before the check, because setCurrentItem returns early while there is no
        // adapter. With the index at 7, a new 3-item adapter moves it to 2 and notifies listeners;
        // an empty adapter leaves it unchanged.
        this.adapter = adapter;
        if (currentItem >= adapter.getItemsCount() && adapter.getItemsCount() > 0) {
            setCurrentItem(adapter.getItemsCount() - 1);
        }
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        // A null adapter, an out-of-range index or the same index returns silently, so listeners
        // fire only on real moves.
        if (adapter == null || index < 0 || index >= adapter.getItemsCount() || index == currentItem) return;
        int old = currentItem;
        currentItem = index;
        for (OnWheelChangedListener listener : listeners) {
            listener.onChanged(this, old, index);
        }
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(visibleItems * itemHeight, heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (adapter == null) return false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                offset += event.getY() - lastY;
                lastY = event.getY();
                // Dragging down moves to earlier items. With 72px rows at item 3 and offset 100,
                // one pass leaves offset 28 at item 2. A fast drag can step several items in one
                // event, and each step notifies listeners.
                while (offset > itemHeight / 2f && currentItem > 0) {
                    offset -= itemHeight;
                    setCurrentItem(currentItem - 1);
                }
                while (offset < -itemHeight / 2f && currentItem < adapter.getItemsCount() - 1) {
                    offset += itemHeight;
                    setCurrentItem(currentItem + 1);
                }
                // At the first or last item the loops stop, so this clamp keeps the text from
                // sliding more than half a row.
                offset = Math.max(-itemHeight / 2f, Math.min(itemHeight / 2f, offset));
                break;
            default:
                // Up, cancel and any other action snap the text back to the centre.
                offset = 0;
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, paint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, paint);
        if (adapter == null) return;
        // A visibleItems of 5 draws offsets -2 to 2, and an even 4 also gives -2 to 2.
        for (int i = -visibleItems / 2; i <= visibleItems / 2; i++) {
            int index = currentItem + i;
            if (index < 0 || index >= adapter.getItemsCount()) continue;
            paint.setColor(i == 0 ? Color.BLACK : Color.GRAY);
            // Subtracting half of descent plus ascent puts the text's visual middle on the row
            // centre.
            float y = centerY + i * itemHeight + offset - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(adapter.getItemText(index), getWidth() / 2f, y, paint);
        }
    }
}
