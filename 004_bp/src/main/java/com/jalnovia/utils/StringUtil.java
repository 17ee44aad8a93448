/*
 * Null-tolerant emptiness checks on strings; whitespace such as a single space counts as not
 * empty.
 */
package com.jalnovia.utils;

public class StringUtil {

    /** True for null and "". */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    public static boolean isNotEmpty(String str) {
        return !isEmpty(str);
    }
}
