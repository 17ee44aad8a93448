package com.ai.appframe2.bo;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import com.ai.appframe2.common.AIException;
import com.ai.appframe2.common.DataStructInterface;
import com.ai.appframe2.common.DataType;
import com.ai.appframe2.common.ObjectType;

/**
 * Stand-in for the framework's row holder, the superclass of the BO beans. Column names are kept in upper
 * case, so reads are case-insensitive. A row made with {@code new} is new (saved by INSERT); a loaded row,
 * or one after {@link #setStsToOld()}, is old (saved by UPDATE of its changed columns, or not at all);
 * after {@link #delete()} it is saved by DELETE.
 */
public class DataContainer implements DataStructInterface {

    private ObjectType type;
    private final Map<String, Object> values = new LinkedHashMap<>();
    private final Map<String, Object> oldValues = new LinkedHashMap<>();
    private final Set<String> changed = new HashSet<>();
    private boolean old;
    private boolean deleted;

    public DataContainer() {
    }

    public DataContainer(ObjectType type) throws AIException {
        this.type = type;
    }

    public ObjectType getObjectType() {
        return type;
    }

    public void setObjectType(ObjectType type) throws AIException {
        this.type = type;
    }

    private static String key(String col) {
        return col.toUpperCase();
    }

    public void set(String col, Object value) {
        values.put(key(col), value);
        changed.add(key(col));
    }

    public Object get(String col) {
        return values.get(key(col));
    }

    public Object getOldObj(String col) {
        return oldValues.get(key(col));
    }

    public void initProperty(String col, Object value) {
        values.put(key(col), value);
        oldValues.put(key(col), value);
    }

    public void delete() {
        deleted = true;
    }

    public void setStsToOld() {
        oldValues.clear();
        oldValues.putAll(values);
        changed.clear();
        old = true;
        deleted = false;
    }

    public Map getProperties() {
        return values;
    }

    public String getPropertyType(String col) {
        return type == null ? null : type.getColumns().get(key(col));
    }

    public String getAsString(String col) {
        return DataType.getAsString(get(col));
    }

    public int getAsInt(String col) {
        return DataType.getAsInt(get(col));
    }

    public long getAsLong(String col) {
        return DataType.getAsLong(get(col));
    }

    boolean isNew() {
        return !old;
    }

    boolean isDeleted() {
        return deleted;
    }

    /** The columns set since the row was loaded, in column order. */
    Set<String> getChangedColumns() {
        Set<String> cols = new java.util.LinkedHashSet<>(values.keySet());
        cols.retainAll(changed);
        return cols;
    }
}
