/*
 * Exposes AbilityRelContent rows through one static BOEngine built for BOBPAbilityRelContentBean.
 * Rows are read as bean arrays by condition and map, by Criteria, or by SQL, and counted by
 * condition. They are saved one at a time or as an array through the value interface. The same
 * engine also issues new ids.
 */
package com.jalnovia.bp.atom.content.bo;

import com.ai.appframe2.bo.BOEngine;
import com.ai.appframe2.util.criteria.Criteria;
import com.jalnovia.bp.atom.content.ivalues.IBOBPAbilityRelContentValue;

import java.util.Map;

/**
 * Engine of the AbilityRelContent business object: reads and saves its rows through the framework's engine support.
 */
public class BOBPAbilityRelContentEngine {

    /**
     * Shared engine, created once when the class initializes. Its type parameter matches the
     * returned bean arrays.
     */
    private static final BOEngine<BOBPAbilityRelContentBean> E = new BOEngine<>(BOBPAbilityRelContentBean.class);

    public static BOBPAbilityRelContentBean[] getBeans(String[] cols, String condition, Map params, int startNum, int endNum, boolean flag) throws Exception {
        return E.getBeans(cols, condition, params, startNum, endNum);
    }

    public static int getBeansCount(String condition, Map params) throws Exception {
        return E.getBeansCount(condition, params);
    }

    public static BOBPAbilityRelContentBean[] getBeans(Criteria criteria, int startNum, int endNum, boolean flag) throws Exception {
        return E.getBeans(criteria, startNum, endNum);
    }

    /**
     * Takes complete SQL plus a parameter map, with no start and end numbers.
     */
    public static BOBPAbilityRelContentBean[] getBeansFromSql(String sql, Map params) throws Exception {
        return E.getBeansFromSql(sql, params);
    }

    public static void save(IBOBPAbilityRelContentValue value) throws Exception {
        E.save(value);
    }

    public static void saveBatch(IBOBPAbilityRelContentValue[] values) throws Exception {
        E.saveBatch(values);
    }

    /**
     * Returns Number, not long, so callers pick the conversion, for example longValue().
     */
    public static Number getNewId() throws Exception {
        return E.getNewId();
    }
}
