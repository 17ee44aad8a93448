/*
 * Reads and saves activity rows by forwarding each static call to one BOEngine typed to
 * BOBPActivityBean, held in a class field, and returning what the engine returns.
 */
package com.jalnovia.bp.atom.activity.bo;

import com.ai.appframe2.bo.BOEngine;
import com.ai.appframe2.util.criteria.Criteria;
import com.jalnovia.bp.atom.activity.ivalues.IBOBPActivityValue;

import java.util.Map;

/**
 * Engine of the Activity business object: reads and saves its rows through the framework's engine support.
 */
public class BOBPActivityEngine {

    /**
     * One engine per class, built at class load and shared by every method.
     */
    private static final BOEngine<BOBPActivityBean> E = new BOEngine<>(BOBPActivityBean.class);

    /**
     * cols, condition and params select the rows. A repeated :NAME is bound each time it appears,
     * and ':' inside quoted SQL text is left alone. startNum..endNum are inclusive row numbers,
     * and -1, -1 means all.
     */
    public static BOBPActivityBean[] getBeans(String[] cols, String condition, Map params, int startNum, int endNum, boolean flag) throws Exception {
        return E.getBeans(cols, condition, params, startNum, endNum);
    }

    public static int getBeansCount(String condition, Map params) throws Exception {
        return E.getBeansCount(condition, params);
    }

    public static BOBPActivityBean[] getBeans(Criteria criteria, int startNum, int endNum, boolean flag) throws Exception {
        return E.getBeans(criteria, startNum, endNum);
    }

    public static BOBPActivityBean[] getBeansFromSql(String sql, Map params) throws Exception {
        return E.getBeansFromSql(sql, params);
    }

    public static void save(IBOBPActivityValue value) throws Exception {
        E.save(value);
    }

    public static void saveBatch(IBOBPActivityValue[] values) throws Exception {
        E.saveBatch(values);
    }

    /**
     * New key from the engine's generator, returned as Number; callers convert it, e.g. with
     * longValue().
     */
    public static Number getNewId() throws Exception {
        return E.getNewId();
    }
}
