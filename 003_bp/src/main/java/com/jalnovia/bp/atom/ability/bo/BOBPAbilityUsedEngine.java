/*
 * Static facade for ability-used rows: every method forwards to one BOEngine typed to
 * BOBPAbilityUsedBean and returns its result, so this class keeps no state of its own beyond that
 * engine.
 */
package com.jalnovia.bp.atom.ability.bo;

import com.ai.appframe2.bo.BOEngine;
import com.ai.appframe2.util.criteria.Criteria;
import com.jalnovia.bp.atom.ability.ivalues.IBOBPAbilityUsedValue;

import java.util.Map;

/**
 * Engine of the AbilityUsed business object: reads and saves its rows through the framework's engine support.
 */
public class BOBPAbilityUsedEngine {

    /**
     * Built once at class load; the bean class fixes which business object the engine reads and
     * writes.
     */
    private static final BOEngine<BOBPAbilityUsedBean> E = new BOEngine<>(BOBPAbilityUsedBean.class);

    public static BOBPAbilityUsedBean[] getBeans(String[] cols, String condition, Map params, int startNum, int endNum, boolean flag) throws Exception {
        return E.getBeans(cols, condition, params, startNum, endNum);
    }

    public static int getBeansCount(String condition, Map params) throws Exception {
        return E.getBeansCount(condition, params);
    }

    /**
     * Same query as the condition form, but built from Criteria terms that are ANDed together.
     * Paging uses the same inclusive startNum and endNum, with -1, -1 for all rows.
     */
    public static BOBPAbilityUsedBean[] getBeans(Criteria criteria, int startNum, int endNum, boolean flag) throws Exception {
        return E.getBeans(criteria, startNum, endNum);
    }

    public static BOBPAbilityUsedBean[] getBeansFromSql(String sql, Map params) throws Exception {
        return E.getBeansFromSql(sql, params);
    }

    /**
     * Inserts, updates or deletes the row depending on the bean's state.
     */
    public static void save(IBOBPAbilityUsedValue value) throws Exception {
        E.save(value);
    }

    public static void saveBatch(IBOBPAbilityUsedValue[] values) throws Exception {
        E.saveBatch(values);
    }

    public static Number getNewId() throws Exception {
        return E.getNewId();
    }
}
