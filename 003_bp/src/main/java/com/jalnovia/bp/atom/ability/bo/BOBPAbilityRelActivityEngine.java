/*
 * Reads and writes rows linking abilities to activities through one static BOEngine typed to
 * BOBPAbilityRelActivityBean. Every method forwards to that engine and returns its answer.
 */
package com.jalnovia.bp.atom.ability.bo;

import com.ai.appframe2.bo.BOEngine;
import com.ai.appframe2.util.criteria.Criteria;
import com.jalnovia.bp.atom.ability.ivalues.IBOBPAbilityRelActivityValue;

import java.util.Map;

/**
 * Engine of the AbilityRelActivity business object: reads and saves its rows through the framework's engine support.
 */
public class BOBPAbilityRelActivityEngine {

    /**
     * Single engine for this bean class, built when the class loads and shared by every static
     * method here.
     */
    private static final BOEngine<BOBPAbilityRelActivityBean> E = new BOEngine<>(BOBPAbilityRelActivityBean.class);

    public static BOBPAbilityRelActivityBean[] getBeans(String[] cols, String condition, Map params, int startNum, int endNum, boolean flag) throws Exception {
        return E.getBeans(cols, condition, params, startNum, endNum);
    }

    public static int getBeansCount(String condition, Map params) throws Exception {
        return E.getBeansCount(condition, params);
    }

    /**
     * Criteria conditions are joined with AND, as EngineTest shows for IN, equal, not-equal and
     * is-null terms; startNum and endNum page the result as in the condition form.
     */
    public static BOBPAbilityRelActivityBean[] getBeans(Criteria criteria, int startNum, int endNum, boolean flag) throws Exception {
        return E.getBeans(criteria, startNum, endNum);
    }

    public static BOBPAbilityRelActivityBean[] getBeansFromSql(String sql, Map params) throws Exception {
        return E.getBeansFromSql(sql, params);
    }

    public static void save(IBOBPAbilityRelActivityValue value) throws Exception {
        E.save(value);
    }

    /**
     * Saves each bean in the array by its own state, so one batch may mix inserts, updates and
     * deletes.
     */
    public static void saveBatch(IBOBPAbilityRelActivityValue[] values) throws Exception {
        E.saveBatch(values);
    }

    public static Number getNewId() throws Exception {
        return E.getNewId();
    }
}
