package com.ai.common.util;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import com.ai.appframe2.common.ServiceManager;
import com.ai.common.ivalues.IBOBsStaticDataValue;

/**
 * Stand-in for the framework's static-data reader: the rows of BS_STATIC_DATA, read over JDBC.
 */
public class StaticDataUtil {

    private static final String SELECT = "SELECT CODE_TYPE, CODE_VALUE, CODE_NAME, CODE_TYPE_ALIAS, SORT_ID, STATE, EXTERN_CODE_TYPE"
            + " FROM BS_STATIC_DATA WHERE CODE_TYPE = ?";

    /** The rows of one code type, in SORT_ID order; never null. */
    public static IBOBsStaticDataValue[] getStaticData(String codeType) throws Exception {
        return query(SELECT + " ORDER BY SORT_ID, CODE_VALUE", codeType, null);
    }

    /** One row, or null when there is none. */
    public static IBOBsStaticDataValue getStaticData(String codeType, String codeValue) throws Exception {
        IBOBsStaticDataValue[] rows = query(SELECT + " AND CODE_VALUE = ?", codeType, codeValue);
        return rows.length == 0 ? null : rows[0];
    }

    private static IBOBsStaticDataValue[] query(String sql, String codeType, String codeValue) throws SQLException {
        List<IBOBsStaticDataValue> rows = new ArrayList<>();
        try (Connection conn = ServiceManager.getSession().getConnection();
             PreparedStatement ps = conn.prepareStatement(sql)) {
            ps.setString(1, codeType);
            if (codeValue != null) {
                ps.setString(2, codeValue);
            }
            try (ResultSet rs = ps.executeQuery()) {
                while (rs.next()) {
                    rows.add(new Row(rs));
                }
            }
        }
        return rows.toArray(new IBOBsStaticDataValue[0]);
    }

    private static class Row implements IBOBsStaticDataValue {
        private final String codeType, codeValue, codeName, codeTypeAlias, state, externCodeType;
        private final int sortId;

        Row(ResultSet rs) throws SQLException {
            codeType = rs.getString("CODE_TYPE");
            codeValue = rs.getString("CODE_VALUE");
            codeName = rs.getString("CODE_NAME");
            codeTypeAlias = rs.getString("CODE_TYPE_ALIAS");
            sortId = rs.getInt("SORT_ID");
            state = rs.getString("STATE");
            externCodeType = rs.getString("EXTERN_CODE_TYPE");
        }

        public String getCodeType() { return codeType; }
        public String getCodeValue() { return codeValue; }
        public String getCodeName() { return codeName; }
        public String getCodeTypeAlias() { return codeTypeAlias; }
        public int getSortId() { return sortId; }
        public String getState() { return state; }
        public String getExternCodeType() { return externCodeType; }
    }
}
