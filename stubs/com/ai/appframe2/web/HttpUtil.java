package com.ai.appframe2.web;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang.StringUtils;

/**
 * Stand-in for the web framework's request reader: the members that the actions call.
 */
public class HttpUtil {

    /** The request parameter, or null when it is absent. */
    public static String getParameter(HttpServletRequest request, String name) {
        return request.getParameter(name);
    }

    public static String getAsString(HttpServletRequest request, String name) {
        return request.getParameter(name);
    }

    /** The request parameter as a number; absent or blank gives 0. */
    public static long getAsLong(HttpServletRequest request, String name) {
        String value = request.getParameter(name);
        return StringUtils.isBlank(value) ? 0L : Long.parseLong(value.trim());
    }
}
