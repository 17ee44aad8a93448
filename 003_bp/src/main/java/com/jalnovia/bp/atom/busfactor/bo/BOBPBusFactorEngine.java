/*
 * Gives static access to business-factor rows through one class-level BOEngine typed to
 * BOBPBusFactorBean. Every method forwards to it and returns its result.
 */
package com.jalnovia.bp.atom.busfactor.bo;

import com.ai.appframe2.bo.BOEngine;
import com.ai.appframe2.util.criteria.Criteria;
import com.jalnovia.bp.atom.busfactor.ivalues.IBOBPBusFactorValue;

import java.util.Map;

/**
 * Engine of the BusFactor business object: reads and saves its rows through the framework's engine support.
 */
public class BOBPBusFactorEngine {

    /**
     * Single shared engine instance, created at class load.
     */
    private static final BOEngine<BOBPBusFactorBean> E = new BOEngine<>(BOBPBusFactorBean.class);

    /**
     * Condition text may use :NAME placeholders bound from params, and may end in ORDER BY.
     * startNum and endNum are inclusive row numbers; -1, -1 fetches all rows.
     */
    public static BOBPBusFactorBean[] getBeans(String[] cols, String condition, Map params, int startNum, int endNum, boolean flag) throws Exception {
        return E.getBeans(cols, condition, params, startNum, endNum);
    }

    public static int getBeansCount(String condition, Map params) throws Exception {
        return E.getBeansCount(condition, params);
    }

    public static BOBPBusFactorBean[] getBeans(Criteria criteria, int startNum, int endNum, boolean flag) throws Exception {
        return E.getBeans(criteria, startNum, endNum);
    }

    public static BOBPBusFactorBean[] getBeansFromSql(String sql, Map params) throws Exception {
        return E.getBeansFromSql(sql, params);
    }

    public static void save(IBOBPBusFactorValue value) throws Exception {
        E.save(value);
    }

    /**
     * Each bean in the array is saved by its own state; beans marked by delete() are removed, as
     * EngineTest does when clearing its fixture.
     */
    public static void saveBatch(IBOBPBusFactorValue[] values) throws Exception {
        E.saveBatch(values);
    }

    public static Number getNewId() throws Exception {
        return E.getNewId();
    }
}
