package com.ai.appframe2.common;

import java.util.Map;

/**
 * Stand-in for the framework's readable row: named column values with typed reads; column names are
 * case-insensitive. Every BO value ({@link DataStructInterface}) is one: the callers assign BO value
 * arrays to {@code DataContainerInterface[]}.
 */
public interface DataContainerInterface {

    /** Column name to current value. */
    Map getProperties();

    String getAsString(String col);

    int getAsInt(String col);

    long getAsLong(String col);
}
