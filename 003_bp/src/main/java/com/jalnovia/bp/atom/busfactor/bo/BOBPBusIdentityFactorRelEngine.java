/*
 * Reads and saves rows linking business identities to factors via one static BOEngine typed to
 * BOBPBusIdentityFactorRelBean. Each method forwards to that engine and returns its answer.
 */
package com.jalnovia.bp.atom.busfactor.bo;

import com.ai.appframe2.bo.BOEngine;
import com.ai.appframe2.util.criteria.Criteria;
import com.jalnovia.bp.atom.busfactor.ivalues.IBOBPBusIdentityFactorRelValue;

import java.util.Map;

/**
 * Engine of the BusIdentityFactorRel business object: reads and saves its rows through the framework's engine support.
 */
public class BOBPBusIdentityFactorRelEngine {

    /**
     * The one engine for this class, created when it loads and used by every method.
     */
    private static final BOEngine<BOBPBusIdentityFactorRelBean> E = new BOEngine<>(BOBPBusIdentityFactorRelBean.class);

    public static BOBPBusIdentityFactorRelBean[] getBeans(String[] cols, String condition, Map params, int startNum, int endNum, boolean flag) throws Exception {
        return E.getBeans(cols, condition, params, startNum, endNum);
    }

    public static int getBeansCount(String condition, Map params) throws Exception {
        return E.getBeansCount(condition, params);
    }

    /**
     * Builds the query from Criteria, whose IN, equal, not-equal and is-null terms are joined with
     * AND. Paging follows the same inclusive row numbers as the condition form.
     */
    public static BOBPBusIdentityFactorRelBean[] getBeans(Criteria criteria, int startNum, int endNum, boolean flag) throws Exception {
        return E.getBeans(criteria, startNum, endNum);
    }

    public static BOBPBusIdentityFactorRelBean[] getBeansFromSql(String sql, Map params) throws Exception {
        return E.getBeansFromSql(sql, params);
    }

    public static void save(IBOBPBusIdentityFactorRelValue value) throws Exception {
        E.save(value);
    }

    public static void saveBatch(IBOBPBusIdentityFactorRelValue[] values) throws Exception {
        E.saveBatch(values);
    }

    /**
     * Returns a new key from the engine's generator as a Number, for setting the id of a bean
     * before its first save.
     */
    public static Number getNewId() throws Exception {
        return E.getNewId();
    }
}
