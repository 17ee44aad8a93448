/*
 * Reads and writes Content rows through a single static BOEngine typed to BOBPContentBean. Queries
 * by condition and map, by Criteria, or by SQL return bean arrays, and a count is available by
 * condition. Saves take the value interface, singly or batched, and new ids come from the same
 * engine.
 */
package com.jalnovia.bp.atom.content.bo;

import com.ai.appframe2.bo.BOEngine;
import com.ai.appframe2.util.criteria.Criteria;
import com.jalnovia.bp.atom.content.ivalues.IBOBPContentValue;

import java.util.Map;

/**
 * Engine of the Content business object: reads and saves its rows through the framework's engine support.
 */
public class BOBPContentEngine {

    /**
     * Created once at class initialization and used by every method here.
     */
    private static final BOEngine<BOBPContentBean> E = new BOEngine<>(BOBPContentBean.class);

    public static BOBPContentBean[] getBeans(String[] cols, String condition, Map params, int startNum, int endNum, boolean flag) throws Exception {
        return E.getBeans(cols, condition, params, startNum, endNum);
    }

    /**
     * Counts with only a condition and map, with no columns or range.
     */
    public static int getBeansCount(String condition, Map params) throws Exception {
        return E.getBeansCount(condition, params);
    }

    public static BOBPContentBean[] getBeans(Criteria criteria, int startNum, int endNum, boolean flag) throws Exception {
        return E.getBeans(criteria, startNum, endNum);
    }

    public static BOBPContentBean[] getBeansFromSql(String sql, Map params) throws Exception {
        // The SQL form returns beans without start and end numbers.
        return E.getBeansFromSql(sql, params);
    }

    public static void save(IBOBPContentValue value) throws Exception {
        E.save(value);
    }

    public static void saveBatch(IBOBPContentValue[] values) throws Exception {
        E.saveBatch(values);
    }

    public static Number getNewId() throws Exception {
        return E.getNewId();
    }
}
