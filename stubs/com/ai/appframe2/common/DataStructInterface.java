package com.ai.appframe2.common;

import java.util.Map;

/**
 * Stand-in for the framework's row interface: a set of named column values that remembers whether it is
 * new, loaded (old) or marked for deletion.
 */
public interface DataStructInterface {

    /** Marks the row for DELETE on the next save. */
    void delete();

    /** The current values become the original ones: the row looks loaded and unchanged. */
    void setStsToOld();

    /** Column name to current value. */
    Map getProperties();

    Object get(String col);

    /** "Long", "Integer", "DateTime", "CLOB" or "String"; null for a column the row's type does not have. */
    String getPropertyType(String col);
}
