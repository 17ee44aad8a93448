/*
 * Checks commonAction.getStaticData against two rows of the BS_STATIC_DATA table that rows()
 * writes once through a direct database connection before the tests run, asking for a known type,
 * an unknown type and an empty one.
 */
package com.jalnovia.bp.action.common;

import static org.junit.Assert.assertEquals;

import java.sql.Connection;
import java.sql.PreparedStatement;

import org.junit.BeforeClass;
import org.junit.Test;

import com.ai.appframe2.common.ServiceManager;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jalnovia.bp.action.WebTestSupport;

public class CommonActionTest extends WebTestSupport {

    @BeforeClass
    public static void rows() throws Exception {
        // Deleting the type's rows first lets the setup run again on a database that kept them
        // from an earlier run; try-with-resources closes the connection.
        try (Connection conn = ServiceManager.getSession().getConnection()) {
            conn.createStatement().execute("DELETE FROM BS_STATIC_DATA WHERE CODE_TYPE = 'TEST_COLOR'");
            PreparedStatement ps = conn.prepareStatement("INSERT INTO BS_STATIC_DATA VALUES ('TEST_COLOR', ?, ?, 'C', ?, 'U', NULL)");
            // blue is inserted before red, yet red is expected first in DATAS, so the answer must
            // follow the numeric column rather than insertion order.
            Object[][] rows = {{"2", "blue", 2}, {"1", "red", 1}};
            for (Object[] row : rows) {
                ps.setString(1, (String) row[0]);
                ps.setString(2, (String) row[1]);
                ps.setInt(3, (Integer) row[2]);
                ps.executeUpdate();
            }
        }
    }

    @Test
    public void getStaticDataAnswersTheRowsOfAType() throws Exception {
        JSONObject ret = callJson(commonAction.class, "getStaticData", "type", "TEST_COLOR");
        assertEquals("1", ret.getString("RESULT_CODE"));
        assertEquals(2, ret.getIntValue("TOTAL"));
        JSONArray datas = ret.getJSONArray("DATAS");
        assertEquals("red", datas.getJSONObject(0).getString("CODE_NAME"));
        assertEquals("1", datas.getJSONObject(0).getString("CODE_VALUE"));
        assertEquals("TEST_COLOR", datas.getJSONObject(1).getString("CODE_TYPE"));
    }

    @Test
    public void getStaticDataOfAnUnknownTypeIsEmpty() throws Exception {
        JSONObject ret = callJson(commonAction.class, "getStaticData", "type", "NO_SUCH_TYPE");
        assertEquals("1", ret.getString("RESULT_CODE"));
        assertEquals(0, ret.getIntValue("TOTAL"));
    }

    @Test
    public void getStaticDataWithoutATypeIsRefused() throws Exception {
        // An empty type is refused with RESULT_CODE 0, while an unknown one still succeeds with no
        // rows.
        JSONObject ret = callJson(commonAction.class, "getStaticData", "type", "");
        assertEquals("0", ret.getString("RESULT_CODE"));
    }
}
