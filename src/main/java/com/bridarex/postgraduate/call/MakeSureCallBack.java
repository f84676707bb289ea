/*
 * Declares a single no-argument callback method, makeSure, with no return value.
 */
package com.bridarex.postgraduate.call;

public interface MakeSureCallBack {
    void makeSure();
}
