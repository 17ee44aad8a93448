// Stand-in for com.ai.appframe2.complex.cache.impl.SysDateCacheImpl, the framework's system-date cache: under
// "BASE" the offset in milliseconds (Long) from this host's clock to the database's clock, read once from the
// database of jdbc.properties; empty when the database can't be reached (callers then use the host's clock).
package com.ai.appframe2.complex.cache.impl;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.HashMap;
import java.util.Map;

import com.ai.appframe2.common.ServiceManager;

public class SysDateCacheImpl {

    private final Map<Object, Object> values = new HashMap<>();

    public SysDateCacheImpl() {
        try (Connection conn = ServiceManager.getSession().getConnection(); Statement st = conn.createStatement()) {
            long before = System.currentTimeMillis();
            ResultSet rs = st.executeQuery("SELECT CURRENT_TIMESTAMP(3) FROM DUAL");
            long host = (before + System.currentTimeMillis()) / 2;
            if (rs.next()) {
                values.put("BASE", rs.getTimestamp(1).getTime() - host);
            }
        } catch (Exception e) {
            // no database: no offset
        }
    }

    public Object get(Object key) {
        return values.get(key);
    }
}
