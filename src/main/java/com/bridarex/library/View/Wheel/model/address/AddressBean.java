/*
 * Top of the province, city and area tree. getProvinces returns the stored list, which stays null
 * until it is filled.
 */
package com.bridarex.library.View.Wheel.model.address;

import java.util.List;

/**
 * assets/province.json: {"provinces":[{"name":"","citys":[{"name":"","areas":[{"name":""}]}]}]}
 */
public class AddressBean {

    private List<Provinces> provinces;

    public List<Provinces> getProvinces() {
        return provinces;
    }
}
