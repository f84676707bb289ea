/*
 * Wheel adapter that shows each area by its name. The context argument is not kept, and the base
 * class holds the list.
 */
package com.bridarex.library.View.Wheel.adapter.cityadapter;

import android.content.Context;

import com.bridarex.library.View.Wheel.adapter.WheelTextAdapter;
import com.bridarex.library.View.Wheel.model.address.Areas;

import java.util.List;

public class AreaWheelAdapter extends WheelTextAdapter<Areas> {

    public AreaWheelAdapter(Context context, List<Areas> list) {
        super(list);
    }

    @Override
    public String getItemText(int index) {
        return items.get(index).getName();
    }
}
