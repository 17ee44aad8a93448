/*
 * Static facade over one BOEngine typed to BOBPBusFactorParmBean, where every method forwards to
 * the shared engine E. Rows are read by a condition with named parameters, by a Criteria, or by a
 * whole SQL statement, and are written one at a time or in batches. Callers take getNewId() and
 * set it on a new bean before save, as BusFactorTest does.
 */
package com.jalnovia.bp.atom.busfactor.bo;

import com.ai.appframe2.bo.BOEngine;
import com.ai.appframe2.util.criteria.Criteria;
import com.jalnovia.bp.atom.busfactor.ivalues.IBOBPBusFactorParmValue;

import java.util.Map;

/**
 * Engine of the BusFactorParm business object: reads and saves its rows through the framework's engine support.
 */
public class BOBPBusFactorParmEngine {

    /**
     * One engine for the bean class, shared by every caller of this class.
     */
    private static final BOEngine<BOBPBusFactorParmBean> E = new BOEngine<>(BOBPBusFactorParmBean.class);

    public static BOBPBusFactorParmBean[] getBeans(String[] cols, String condition, Map params, int startNum, int endNum, boolean flag) throws Exception {
        return E.getBeans(cols, condition, params, startNum, endNum);
    }

    public static int getBeansCount(String condition, Map params) throws Exception {
        return E.getBeansCount(condition, params);
    }

    public static BOBPBusFactorParmBean[] getBeans(Criteria criteria, int startNum, int endNum, boolean flag) throws Exception {
        return E.getBeans(criteria, startNum, endNum);
    }

    /**
     * Takes a whole statement with named binds such as :KEY, filled from params by name.
     */
    public static BOBPBusFactorParmBean[] getBeansFromSql(String sql, Map params) throws Exception {
        return E.getBeansFromSql(sql, params);
    }

    public static void save(IBOBPBusFactorParmValue value) throws Exception {
        E.save(value);
    }

    public static void saveBatch(IBOBPBusFactorParmValue[] values) throws Exception {
        E.saveBatch(values);
    }

    public static Number getNewId() throws Exception {
        return E.getNewId();
    }
}
