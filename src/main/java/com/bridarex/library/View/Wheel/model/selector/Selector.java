/*
 * Pairs a display value with either a numeric id or a string key, depending on the constructor
 * used. The one not given stays 0 or null.
 */
package com.bridarex.library.View.Wheel.model.selector;

/**
 * 选择项：数字id或字符串key（如版块GUID，见SendTieActivity）加显示值
 */
public class Selector {

    private int id;
    private String key;
    private String value;

    public Selector(int id, String value) {
        this.id = id;
        this.value = value;
    }

    public Selector(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public int getId() {
        return id;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
