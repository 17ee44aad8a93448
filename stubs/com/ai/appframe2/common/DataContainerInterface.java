package com.ai.appframe2.common;

/**
 * Stand-in for the framework's row interface with typed reads; column names are case-insensitive.
 */
public interface DataContainerInterface extends DataStructInterface {

    String getAsString(String col);

    int getAsInt(String col);

    long getAsLong(String col);
}
