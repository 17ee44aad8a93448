package com.ai.appframe2.util.criteria;

import java.util.List;
import java.util.Map;

/**
 * Stand-in for the framework's query conditions: column predicates joined by AND, turned into a
 * condition with {@code :NAME} parameters for an engine query.
 */
public class Criteria {

    private final StringBuilder condition = new StringBuilder(" 1 = 1 ");
    private final java.util.LinkedHashMap<String, Object> params = new java.util.LinkedHashMap<>();

    private String param(Object value) {
        String name = "C_" + params.size();
        params.put(name, value);
        return ":" + name;
    }

    private void add(String text) {
        condition.append(" AND ").append(text);
    }

    public void addEqual(String col, Object value) {
        add(col + " = " + param(value));
    }

    public void addNotEqual(String col, Object value) {
        add(col + " <> " + param(value));
    }

    public void addIsNull(String col) {
        add(col + " IS NULL");
    }

    public void addIn(String col, List values) {
        add(values.isEmpty() ? "1 = 0" : col + " IN (" + list(values) + ")");
    }

    public void addNotIn(String col, List values) {
        if (!values.isEmpty()) {
            add(col + " NOT IN (" + list(values) + ")");
        }
    }

    private String list(List values) {
        StringBuilder sb = new StringBuilder();
        for (Object v : values) {
            sb.append(sb.length() == 0 ? "" : ", ").append(param(v));
        }
        return sb.toString();
    }

    public void clear() {
        condition.setLength(0);
        condition.append(" 1 = 1 ");
        params.clear();
    }

    /** The condition (no WHERE), its parameters added to {@code into}. */
    public String getCondition(Map<String, Object> into) {
        into.putAll(params);
        return condition.toString();
    }
}
