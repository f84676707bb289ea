/*
 * Leaf of the address tree, holding only an area's name.
 */
package com.bridarex.library.View.Wheel.model.address;

public class Areas {

    private String name;

    public String getName() {
        return name;
    }
}
