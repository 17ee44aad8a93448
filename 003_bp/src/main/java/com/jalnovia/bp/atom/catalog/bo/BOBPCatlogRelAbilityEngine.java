/*
 * Static access to CatlogRelAbility rows through one BOEngine typed to BOBPCatlogRelAbilityBean.
 * Reads select by condition and map, by Criteria, or by raw SQL and return bean arrays or a count.
 * Writes hand the value interface, single or batched, to the same engine, and new ids are drawn
 * from it too.
 */
package com.jalnovia.bp.atom.catalog.bo;

import com.ai.appframe2.bo.BOEngine;
import com.ai.appframe2.util.criteria.Criteria;
import com.jalnovia.bp.atom.catalog.ivalues.IBOBPCatlogRelAbilityValue;

import java.util.Map;

/**
 * Engine of the CatlogRelAbility business object: reads and saves its rows through the framework's engine support.
 */
public class BOBPCatlogRelAbilityEngine {

    /**
     * Built once at class initialization. Every static method below forwards to this instance.
     */
    private static final BOEngine<BOBPCatlogRelAbilityBean> E = new BOEngine<>(BOBPCatlogRelAbilityBean.class);

    public static BOBPCatlogRelAbilityBean[] getBeans(String[] cols, String condition, Map params, int startNum, int endNum, boolean flag) throws Exception {
        return E.getBeans(cols, condition, params, startNum, endNum);
    }

    public static int getBeansCount(String condition, Map params) throws Exception {
        return E.getBeansCount(condition, params);
    }

    /**
     * Criteria form: the criteria replaces the column list, condition and map of the overload
     * above.
     */
    public static BOBPCatlogRelAbilityBean[] getBeans(Criteria criteria, int startNum, int endNum, boolean flag) throws Exception {
        return E.getBeans(criteria, startNum, endNum);
    }

    public static BOBPCatlogRelAbilityBean[] getBeansFromSql(String sql, Map params) throws Exception {
        return E.getBeansFromSql(sql, params);
    }

    public static void save(IBOBPCatlogRelAbilityValue value) throws Exception {
        E.save(value);
    }

    /**
     * Batch save passes the whole array to the engine in one call instead of looping over single
     * saves.
     */
    public static void saveBatch(IBOBPCatlogRelAbilityValue[] values) throws Exception {
        E.saveBatch(values);
    }

    public static Number getNewId() throws Exception {
        return E.getNewId();
    }
}
