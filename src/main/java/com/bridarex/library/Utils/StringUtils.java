/*
 * Parses an int, returning defValue for null, empty, space-padded or non-numeric input such as
 * 12a.
 */
package com.bridarex.library.Utils;

public class StringUtils {

    public static int toInt(String str, int defValue) {
        try {
            return Integer.parseInt(str);
        } catch (NumberFormatException e) {
            return defValue;
        }
    }
}
