package com.ai.appframe2.bo;

import java.lang.reflect.Array;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.ai.appframe2.common.DataStore;
import com.ai.appframe2.common.ObjectType;
import com.ai.appframe2.common.ServiceManager;
import com.ai.appframe2.util.criteria.Criteria;

/**
 * Stand-in for the framework's engine support behind the generated {@code BOxxxEngine} classes: reads the
 * rows of one BO's table into beans (loaded, unchanged) and saves beans by their state, over the
 * connection of {@link com.ai.appframe2.common.Session}. Paging bounds are inclusive row numbers counted
 * from 1; -1,-1 means all rows.
 */
public class BOEngine<T extends DataContainer> {

    private final Class<T> beanClass;
    private final ObjectType type;

    public BOEngine(Class<T> beanClass) {
        this.beanClass = beanClass;
        try {
            this.type = (ObjectType) beanClass.getField("S_TYPE").get(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Rows of {@code SELECT cols FROM table WHERE condition}; {@code cols} null means all columns. */
    public T[] getBeans(String[] cols, String condition, Map params, int startNum, int endNum) throws Exception {
        String sql = "SELECT " + String.join(", ", cols == null ? type.getColumns().keySet().toArray(new String[0]) : cols)
                + " FROM " + type.getTableName() + " WHERE " + condition;
        if (endNum >= 0) {
            int first = Math.max(startNum, 1);
            sql += " LIMIT " + Math.max(endNum - first + 1, 0) + " OFFSET " + (first - 1);
        }
        return getBeansFromSql(sql, params);
    }

    public T[] getBeans(Criteria criteria, int startNum, int endNum) throws Exception {
        Map<String, Object> params = new HashMap<>();
        return getBeans(null, criteria.getCondition(params), params, startNum, endNum);
    }

    public int getBeansCount(String condition, Map params) throws Exception {
        try (Connection conn = ServiceManager.getSession().getConnection();
             PreparedStatement ps = DataStore.prepare(conn, "SELECT COUNT(*) FROM " + type.getTableName() + " WHERE " + condition, params);
             ResultSet rs = ps.executeQuery()) {
            rs.next();
            return rs.getInt(1);
        }
    }

    /** Rows of a full SELECT; each result column goes to the bean property of the same (upper-case) name. */
    public T[] getBeansFromSql(String sql, Map params) throws Exception {
        List<T> beans = new ArrayList<>();
        try (Connection conn = ServiceManager.getSession().getConnection();
             PreparedStatement ps = DataStore.prepare(conn, sql, params);
             ResultSet rs = ps.executeQuery()) {
            ResultSetMetaData meta = rs.getMetaData();
            while (rs.next()) {
                T bean = beanClass.getDeclaredConstructor().newInstance();
                for (int i = 1; i <= meta.getColumnCount(); i++) {
                    String col = meta.getColumnLabel(i).toUpperCase();
                    bean.initProperty(col, read(rs, i, type.getColumns().get(col)));
                }
                bean.setStsToOld();
                beans.add(bean);
            }
        }
        return beans.toArray((T[]) Array.newInstance(beanClass, beans.size()));
    }

    private static Object read(ResultSet rs, int i, String colType) throws SQLException {
        Object value = "Long".equals(colType) ? (Object) rs.getLong(i) : "Integer".equals(colType) ? (Object) rs.getInt(i)
                : "DateTime".equals(colType) ? rs.getTimestamp(i) : rs.getString(i);
        return rs.wasNull() ? null : value;
    }

    /** INSERT for a new bean, UPDATE of the changed columns for a loaded one, DELETE after delete(). */
    public void save(Object value) throws Exception {
        DataContainer bean = (DataContainer) value;
        String pk = type.getPrimaryKey();
        List<Object> args = new ArrayList<>();
        StringBuilder sql = new StringBuilder();
        if (bean.isDeleted()) {
            if (bean.isNew()) {
                return;
            }
            sql.append("DELETE FROM ").append(type.getTableName());
        } else if (bean.isNew()) {
            StringBuilder marks = new StringBuilder();
            for (Object col : bean.getProperties().keySet()) {
                if (type.getColumns().containsKey(col)) {
                    sql.append(args.isEmpty() ? "" : ", ").append(col);
                    marks.append(args.isEmpty() ? "?" : ", ?");
                    args.add(bean.get((String) col));
                }
            }
            sql.insert(0, "INSERT INTO " + type.getTableName() + " (").append(") VALUES (").append(marks).append(')');
        } else {
            for (String col : bean.getChangedColumns()) {
                if (type.getColumns().containsKey(col)) {
                    sql.append(args.isEmpty() ? " SET " : ", ").append(col).append(" = ?");
                    args.add(bean.get(col));
                }
            }
            if (args.isEmpty()) {
                return;
            }
            sql.insert(0, "UPDATE " + type.getTableName());
        }
        if (!bean.isNew()) {
            sql.append(" WHERE ").append(pk).append(" = ?");
            args.add(bean.getOldObj(pk) != null ? bean.getOldObj(pk) : bean.get(pk));
        }
        try (Connection conn = ServiceManager.getSession().getConnection();
             PreparedStatement ps = conn.prepareStatement(sql.toString())) {
            for (int i = 0; i < args.size(); i++) {
                ps.setObject(i + 1, args.get(i));
            }
            ps.executeUpdate();
        }
        if (!bean.isDeleted()) {
            bean.setStsToOld();
        }
    }

    public void saveBatch(Object[] values) throws Exception {
        for (Object value : values) {
            save(value);
        }
    }

    /** The next value of the table's sequence {@code <TABLE>$SEQ}. */
    public Number getNewId() throws Exception {
        try (Connection conn = ServiceManager.getSession().getConnection();
             PreparedStatement ps = conn.prepareStatement("SELECT " + type.getTableName() + "$SEQ.NEXTVAL FROM DUAL");
             ResultSet rs = ps.executeQuery()) {
            rs.next();
            return rs.getLong(1);
        }
    }
}
