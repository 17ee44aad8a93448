/*
 * Checks BOBPAbilityEngine against a live database. Before every test, rows() deletes all rows
 * whose code matches TEST_ENGINE_% and inserts four new ones, so each test starts from the same
 * fixture. The conditions test checks named parameters and quoted text; another checks paging
 * bounds. The save test checks insert, update and delete by bean state, and the last checks that
 * Criteria terms are joined with AND.
 */
package com.jalnovia.bp.atom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;

import com.ai.appframe2.util.criteria.Criteria;
import com.jalnovia.bp.atom.ability.bo.BOBPAbilityBean;
import com.jalnovia.bp.atom.ability.bo.BOBPAbilityEngine;

/** The data layer through a real engine on the database: conditions, paging, saving by bean state, Criteria. */
public class EngineTest {

    /**
     * The condition that limits every query and count in this test to the fixture rows.
     */
    private static final String MINE = "ABILITY_CODE LIKE 'TEST_ENGINE_%'";

    @Before
    public void rows() throws Exception {
        // -1, -1 fetches all matching rows. Marking each one deleted and then saving the batch
        // removes them, so reruns start from the same four rows.
        BOBPAbilityBean[] old = BOBPAbilityEngine.getBeans(null, MINE, null, -1, -1, false);
        for (BOBPAbilityBean bean : old) {
            bean.delete();
        }
        BOBPAbilityEngine.saveBatch(old);
        for (int i = 1; i <= 4; i++) {
            BOBPAbilityBean bean = new BOBPAbilityBean();
            // Ids come from the engine's generator; the Criteria test relies on them being above
            // zero.
            bean.setAbilityId(BOBPAbilityEngine.getNewId().longValue());
            bean.setAbilityCode("TEST_ENGINE_" + i);
            // Fixture: codes 1 and 2 have DATA_STATUS 1 and STATUS 0; code 3 has DATA_STATUS 1 and
            // STATUS 1; code 4 has DATA_STATUS 0 and STATUS 0. Done dates rise by one day per
            // code.
            bean.setDataStatus(i == 4 ? "0" : "1");
            bean.setStatus(i == 3 ? "1" : "0");
            bean.setDoneDate(java.sql.Timestamp.valueOf("2026-01-0" + i + " 10:00:00"));
            BOBPAbilityEngine.save(bean);
        }
    }

    @Test
    public void conditionBindsRepeatedNamesAndLeavesQuotedTextAlone() throws Exception {
        Map<String, Object> params = new HashMap<>();
        params.put("DATA_STATUS", "1");
        params.put("CODE", "TEST_ENGINE_%");
        params.put("UNUSED", 5L);
        // Trace: LIKE keeps all four rows; DATA_STATUS = 1 drops code 4; STATUS <> 1 drops code 3;
        // the date drops nothing, leaving codes 1 and 2. :DATA_STATUS is bound twice, UNUSED is
        // ignored, and ':MI' inside the quoted format is not taken as a parameter.
        String condition = "ABILITY_CODE LIKE :CODE AND (DATA_STATUS = :DATA_STATUS AND STATUS <> :DATA_STATUS)"
                + " AND DONE_DATE < TO_DATE('2026/01/03 10:00:00', 'YYYY/MM/DD HH24:MI:SS') ORDER BY ABILITY_CODE";
        BOBPAbilityBean[] beans = BOBPAbilityEngine.getBeans(null, condition, params, -1, -1, false);
        assertEquals(2, beans.length);
        assertEquals("TEST_ENGINE_1", beans[0].getAbilityCode());
        // The count accepts the same condition, ORDER BY included.
        assertEquals(2, BOBPAbilityEngine.getBeansCount(condition, params));
    }

    @Test
    public void pagingBoundsAreInclusiveRowNumbers() throws Exception {
        String ordered = MINE + " ORDER BY ABILITY_CODE";
        // Rows 2 to 3 of the ordered result, both bounds included; 0 to 3 gives rows 1 to 3.
        BOBPAbilityBean[] page = BOBPAbilityEngine.getBeans(null, ordered, null, 2, 3, false);
        assertEquals(Arrays.asList("TEST_ENGINE_2", "TEST_ENGINE_3"),
                Arrays.asList(page[0].getAbilityCode(), page[1].getAbilityCode()));
        assertEquals(2, page.length);
        assertEquals(3, BOBPAbilityEngine.getBeans(null, ordered, null, 0, 3, false).length);
        assertEquals(4, BOBPAbilityEngine.getBeans(null, ordered, null, -1, -1, false).length);
        assertEquals(4, BOBPAbilityEngine.getBeansCount(ordered, null));
    }

    @Test
    public void saveInsertsUpdatesAndDeletesByBeanState() throws Exception {
        // Changing only remarks must leave the other columns as inserted.
        BOBPAbilityBean bean = BOBPAbilityEngine.getBeans(null, "ABILITY_CODE = 'TEST_ENGINE_2'", null, -1, -1, false)[0];
        bean.setRemarks("changed");
        BOBPAbilityEngine.save(bean);
        BOBPAbilityBean again = BOBPAbilityEngine.getBeans(null, "ABILITY_CODE = 'TEST_ENGINE_2'", null, -1, -1, false)[0];
        assertEquals("changed", again.getRemarks());
        assertEquals("1", again.getDataStatus());
        assertEquals(java.sql.Timestamp.valueOf("2026-01-02 10:00:00"), again.getDoneDate());

        // delete() only marks the bean; the following save removes that one row, leaving 3 fixture
        // rows.
        again.delete();
        BOBPAbilityEngine.save(again);
        assertEquals(0, BOBPAbilityEngine.getBeansCount("ABILITY_CODE = 'TEST_ENGINE_2'", null));
        assertEquals(3, BOBPAbilityEngine.getBeansCount(MINE, null));
    }

    @Test
    public void criteriaAndsItsConditions() throws Exception {
        Criteria criteria = new Criteria();
        // Trace: IN keeps 1, 3 and 4; DATA_STATUS = 1 drops 4; STATUS <> 1 drops 3; fresh rows
        // have no remarks, so only code 1 is left.
        criteria.addIn("ABILITY_CODE", Arrays.asList("TEST_ENGINE_1", "TEST_ENGINE_3", "TEST_ENGINE_4"));
        criteria.addEqual("DATA_STATUS", "1");
        criteria.addNotEqual("STATUS", "1");
        criteria.addIsNull("REMARKS");
        BOBPAbilityBean[] beans = BOBPAbilityEngine.getBeans(criteria, -1, -1, false);
        assertEquals(1, beans.length);
        assertEquals("TEST_ENGINE_1", beans[0].getAbilityCode());
        assertTrue(beans[0].getAbilityId() > 0);
    }
}
