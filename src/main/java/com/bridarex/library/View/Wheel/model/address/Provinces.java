/*
 * Top-level entry of the address tree: a province's name and its cities.
 */
package com.bridarex.library.View.Wheel.model.address;

import java.util.List;

public class Provinces {

    private String name;
    private List<Citys> citys;

    public String getName() {
        return name;
    }

    public List<Citys> getCitys() {
        return citys;
    }
}
