/*
 * Callback that receives the wheel plus its previous and new item positions.
 */
package com.bridarex.library.View.Wheel;

public interface OnWheelChangedListener {
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
