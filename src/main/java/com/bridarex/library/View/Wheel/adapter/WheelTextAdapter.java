/*
 * Base wheel adapter over a list: the count comes from the list size, and subclasses supply each
 * item's display text.
 */
package com.bridarex.library.View.Wheel.adapter;

import java.util.List;

/**
 * 滚轮的文字adapter
 */
public abstract class WheelTextAdapter<T> {

    protected final List<T> items;

    public WheelTextAdapter(List<T> items) {
        this.items = items;
    }

    public int getItemsCount() {
        return items.size();
    }

    public abstract String getItemText(int index);
}
