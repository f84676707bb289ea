/*
 * Wheel adapter that shows each selector by its value text. The context argument is not kept, and
 * the base class holds the list.
 */
package com.bridarex.library.View.Wheel.adapter.selectoradapter;

import android.content.Context;

import com.bridarex.library.View.Wheel.adapter.WheelTextAdapter;
import com.bridarex.library.View.Wheel.model.selector.Selector;

import java.util.List;

public class SelectorWheelAdapter extends WheelTextAdapter<Selector> {

    public SelectorWheelAdapter(Context context, List<Selector> list) {
        super(list);
    }

    @Override
    public String getItemText(int index) {
        return items.get(index).getValue();
    }
}
