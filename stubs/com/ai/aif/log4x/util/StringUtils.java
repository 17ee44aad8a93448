package com.ai.aif.log4x.util;

/**
 * Stand-in for the logging framework's string helper.
 */
public class StringUtils {

    public static boolean isNotEmpty(String s) {
        return s != null && !s.isEmpty();
    }
}
