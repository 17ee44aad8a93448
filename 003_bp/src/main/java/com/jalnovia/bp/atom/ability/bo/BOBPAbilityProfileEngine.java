/*
 * Gives static read and write access to profile rows by passing each call to one BOEngine typed to
 * BOBPAbilityProfileBean, held in a class field. Results come back from the engine unchanged.
 */
package com.jalnovia.bp.atom.ability.bo;

import com.ai.appframe2.bo.BOEngine;
import com.ai.appframe2.util.criteria.Criteria;
import com.jalnovia.bp.atom.ability.ivalues.IBOBPAbilityProfileValue;

import java.util.Map;

/**
 * Engine of the AbilityProfile business object: reads and saves its rows through the framework's engine support.
 */
public class BOBPAbilityProfileEngine {

    /**
     * Shared by every method and created once, when the class loads.
     */
    private static final BOEngine<BOBPAbilityProfileBean> E = new BOEngine<>(BOBPAbilityProfileBean.class);

    public static BOBPAbilityProfileBean[] getBeans(String[] cols, String condition, Map params, int startNum, int endNum, boolean flag) throws Exception {
        return E.getBeans(cols, condition, params, startNum, endNum);
    }

    /**
     * Counts rows for the same kind of condition and params as getBeans; EngineTest shows a
     * trailing ORDER BY is accepted and the count still matches.
     */
    public static int getBeansCount(String condition, Map params) throws Exception {
        return E.getBeansCount(condition, params);
    }

    public static BOBPAbilityProfileBean[] getBeans(Criteria criteria, int startNum, int endNum, boolean flag) throws Exception {
        return E.getBeans(criteria, startNum, endNum);
    }

    public static BOBPAbilityProfileBean[] getBeansFromSql(String sql, Map params) throws Exception {
        return E.getBeansFromSql(sql, params);
    }

    /**
     * Whether the row is inserted, updated or deleted follows the bean's own state, so a bean must
     * be marked with delete() before saving to remove it.
     */
    public static void save(IBOBPAbilityProfileValue value) throws Exception {
        E.save(value);
    }

    public static void saveBatch(IBOBPAbilityProfileValue[] values) throws Exception {
        E.saveBatch(values);
    }

    public static Number getNewId() throws Exception {
        return E.getNewId();
    }
}
