package com.ai.appframe2.common;

import java.math.BigDecimal;
import java.sql.Timestamp;

/**
 * Stand-in for the framework's value conversions used by the BO beans. Null reads as null or 0; strings
 * are parsed.
 */
public class DataType {

    public static String getAsString(Object value) {
        return value == null ? null : value.toString();
    }

    public static long getAsLong(Object value) {
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        String s = getAsString(value);
        return s == null || s.trim().isEmpty() ? 0 : new BigDecimal(s.trim()).longValue();
    }

    public static int getAsInt(Object value) {
        return (int) getAsLong(value);
    }

    /** Accepts a Timestamp, a java.util.Date, milliseconds, or text as "yyyy-MM-dd[ HH:mm:ss[.f]]". */
    public static Timestamp getAsDateTime(Object value) {
        if (value == null || value instanceof Timestamp) {
            return (Timestamp) value;
        }
        if (value instanceof java.util.Date) {
            return new Timestamp(((java.util.Date) value).getTime());
        }
        if (value instanceof Number) {
            return new Timestamp(((Number) value).longValue());
        }
        String s = value.toString().trim();
        if (s.isEmpty()) {
            return null;
        }
        return Timestamp.valueOf(s.length() == 10 ? s + " 00:00:00" : s);
    }
}
