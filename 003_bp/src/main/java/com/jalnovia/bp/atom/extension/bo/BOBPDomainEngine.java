/*
 * Static entry points for reading, counting and saving Domain rows. Each method hands its
 * arguments to one shared BOEngine bound to BOBPDomainBean and returns that engine's result, and
 * the class keeps no other state.
 */
package com.jalnovia.bp.atom.extension.bo;

import com.ai.appframe2.bo.BOEngine;
import com.ai.appframe2.util.criteria.Criteria;
import com.jalnovia.bp.atom.extension.ivalues.IBOBPDomainValue;

import java.util.Map;

/**
 * Engine of the Domain business object: reads and saves its rows through the framework's engine support.
 */
public class BOBPDomainEngine {

    /**
     * Built once when the class loads and shared by all static methods. The bean class passed here
     * decides which business object every call reads and writes.
     */
    private static final BOEngine<BOBPDomainBean> E = new BOEngine<>(BOBPDomainBean.class);

    public static BOBPDomainBean[] getBeans(String[] cols, String condition, Map params, int startNum, int endNum, boolean flag) throws Exception {
        return E.getBeans(cols, condition, params, startNum, endNum);
    }

    public static int getBeansCount(String condition, Map params) throws Exception {
        return E.getBeansCount(condition, params);
    }

    public static BOBPDomainBean[] getBeans(Criteria criteria, int startNum, int endNum, boolean flag) throws Exception {
        return E.getBeans(criteria, startNum, endNum);
    }

    public static BOBPDomainBean[] getBeansFromSql(String sql, Map params) throws Exception {
        return E.getBeansFromSql(sql, params);
    }

    /**
     * Nothing here catches exceptions, so any exception from the engine reaches the caller
     * unchanged.
     */
    public static void save(IBOBPDomainValue value) throws Exception {
        E.save(value);
    }

    public static void saveBatch(IBOBPDomainValue[] values) throws Exception {
        E.saveBatch(values);
    }

    public static Number getNewId() throws Exception {
        return E.getNewId();
    }
}
