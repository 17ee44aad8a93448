package com.ai.appframe2.common;

/**
 * Stand-in for the framework's BO row interface, the super-interface of the BO value interfaces: a row
 * that remembers whether it is new, loaded (old) or marked for deletion.
 */
public interface DataStructInterface extends DataContainerInterface {

    /** Marks the row for DELETE on the next save. */
    void delete();

    /** The current values become the original ones: the row looks loaded and unchanged. */
    void setStsToOld();

    Object get(String col);

    /** "Long", "Integer", "DateTime", "CLOB" or "String"; null for a column the row's type does not have. */
    String getPropertyType(String col);
}
