/*
 * Wheel adapter that shows each city by its name. The context argument is not kept, and the base
 * class holds the list.
 */
package com.bridarex.library.View.Wheel.adapter.cityadapter;

import android.content.Context;

import com.bridarex.library.View.Wheel.adapter.WheelTextAdapter;
import com.bridarex.library.View.Wheel.model.address.Citys;

import java.util.List;

public class CityWheelAdapter extends WheelTextAdapter<Citys> {

    public CityWheelAdapter(Context context, List<Citys> list) {
        super(list);
    }

    @Override
    public String getItemText(int index) {
        return items.get(index).getName();
    }
}
