/*
 * Defines two enum constants, nomal and other, with no fields or behaviour.
 */
package com.bridarex.library.enue;

public enum HomeSlideItemType {
    nomal,
    other
}
