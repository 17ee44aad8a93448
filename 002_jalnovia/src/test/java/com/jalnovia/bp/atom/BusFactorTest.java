/*
 * Runs the business factor services on the database through ServiceFactory, with no web layer.
 * Each test gets a key BF_ plus System.nanoTime(), so rows left by earlier runs don't match. One
 * test saves a parameter row through the engine and reads it back by a whole SQL statement with a
 * named :KEY bind. The other binds a factor to a business identity and then changes only its
 * status.
 */
package com.jalnovia.bp.atom;

import static org.junit.Assert.assertEquals;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

import com.ai.appframe2.service.ServiceFactory;
import com.jalnovia.bp.atom.busfactor.bo.BOBPBusFactorParmBean;
import com.jalnovia.bp.atom.busfactor.bo.BOBPBusFactorParmEngine;
import com.jalnovia.bp.atom.busfactor.service.interfaces.IBPBusFactorParmQuerySV;
import com.jalnovia.bp.components.busfactormgr.service.interfaces.IBPBusFactorUnitOperateSV;

/** The business factors, through the service locator on the database. */
public class BusFactorTest {

    /**
     * JUnit 4 builds a new instance for each test method, so each test gets its own key.
     */
    private final String unique = "BF_" + System.nanoTime();

    @Test
    public void parametersAreReadByAWholeStatement() throws Exception {
        BOBPBusFactorParmBean parm = new BOBPBusFactorParmBean();
        // The id must be taken from the engine and set before save.
        parm.setParmId(BOBPBusFactorParmEngine.getNewId().longValue());
        parm.setParmKey(unique);
        BOBPBusFactorParmEngine.save(parm);
        IBPBusFactorParmQuerySV query = (IBPBusFactorParmQuerySV) ServiceFactory.getService(IBPBusFactorParmQuerySV.class);
        String sql = "SELECT * FROM BP_BUS_FACTOR_PARM WHERE PARM_KEY = :KEY";
        // The same statement and bind map serve both the row read and the count, which must be
        // exactly one row.
        assertEquals(unique, query.getBPBusFactorParmInfosBySql(sql, Map.of("KEY", unique))[0].getParmKey());
        assertEquals(1, query.getBPBusFactorParmCountBySql(sql, Map.of("KEY", unique)));
    }

    @Test
    public void aBindingsStatusIsChangedWithoutANewValue() throws Exception {
        IBPBusFactorUnitOperateSV operate = (IBPBusFactorUnitOperateSV) ServiceFactory.getService(IBPBusFactorUnitOperateSV.class);
        // Binds parameter 7 with value v; then setting DATA_STATUS 0 without PARM_VALUE succeeds,
        // while sending the same value v again returns 0.
        assertEquals("1", operate.bindFactor(new HashMap<>(Map.of("BUSINESS_IDENTITY_CODE", unique, "operType", "BIND",
                "parmIdData", List.of(Map.of("PARM_ID", "7", "PARM_VALUE", "v"))))).get("RESULT_CODE"));
        assertEquals("1", operate.operateIdentityInfo(new HashMap<>(Map.of("BUSINESS_IDENTITY_CODE", unique, "PARM_ID", "7",
                "DATA_STATUS", "0"))).get("RESULT_CODE"));
        assertEquals("0", operate.operateIdentityInfo(new HashMap<>(Map.of("BUSINESS_IDENTITY_CODE", unique, "PARM_ID", "7",
                "PARM_VALUE", "v"))).get("RESULT_CODE")); // the same value again is refused
    }
}
