/*
 * Middle level of the address tree: a city's name and its areas.
 */
package com.bridarex.library.View.Wheel.model.address;

import java.util.List;

public class Citys {

    private String name;
    private List<Areas> areas;

    public String getName() {
        return name;
    }

    public List<Areas> getAreas() {
        return areas;
    }
}
