/*
 * Static entry point for ability rows, forwarding each call to one shared BOEngine typed to
 * BOBPAbilityBean. It is the engine EngineTest exercises for conditions, paging, saving and
 * Criteria.
 */
package com.jalnovia.bp.atom.ability.bo;

import com.ai.appframe2.bo.BOEngine;
import com.ai.appframe2.util.criteria.Criteria;
import com.jalnovia.bp.atom.ability.ivalues.IBOBPAbilityValue;

import java.util.Map;

/**
 * Engine of the Ability business object: reads and saves its rows through the framework's engine support.
 */
public class BOBPAbilityEngine {

    /**
     * One engine instance per class, created at class load and used by all methods below.
     */
    private static final BOEngine<BOBPAbilityBean> E = new BOEngine<>(BOBPAbilityBean.class);

    public static BOBPAbilityBean[] getBeans(String[] cols, String condition, Map params, int startNum, int endNum, boolean flag) throws Exception {
        return E.getBeans(cols, condition, params, startNum, endNum);
    }

    public static int getBeansCount(String condition, Map params) throws Exception {
        return E.getBeansCount(condition, params);
    }

    public static BOBPAbilityBean[] getBeans(Criteria criteria, int startNum, int endNum, boolean flag) throws Exception {
        return E.getBeans(criteria, startNum, endNum);
    }

    public static BOBPAbilityBean[] getBeansFromSql(String sql, Map params) throws Exception {
        return E.getBeansFromSql(sql, params);
    }

    /**
     * Inserts a new bean, updates a changed one, or removes one marked by delete(), as EngineTest
     * checks; unchanged columns stay as they were.
     */
    public static void save(IBOBPAbilityValue value) throws Exception {
        E.save(value);
    }

    public static void saveBatch(IBOBPAbilityValue[] values) throws Exception {
        E.saveBatch(values);
    }

    /**
     * Number from the engine's generator; callers take longValue() for the id column.
     */
    public static Number getNewId() throws Exception {
        return E.getNewId();
    }
}
