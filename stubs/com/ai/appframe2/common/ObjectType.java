package com.ai.appframe2.common;

import java.util.Map;

/**
 * Stand-in for the framework's business-object type: the table of a BO, its primary key and its columns
 * with their types ("Long", "Integer", "DateTime", "CLOB", "String"), in column order.
 */
public class ObjectType {

    private final String name;
    private final String table;
    private final String primaryKey;
    private final Map<String, String> columns;

    public ObjectType(String name, String table, String primaryKey, Map<String, String> columns) {
        this.name = name;
        this.table = table;
        this.primaryKey = primaryKey;
        this.columns = columns;
    }

    public String getName() {
        return name;
    }

    public String getTableName() {
        return table;
    }

    public String getPrimaryKey() {
        return primaryKey;
    }

    public Map<String, String> getColumns() {
        return columns;
    }
}
