/*
 * Static facade for activity-to-extension link rows: each method passes its call to one BOEngine
 * typed to BOBPActivityRelExtensionBean and returns the engine's result unchanged.
 */
package com.jalnovia.bp.atom.activity.bo;

import com.ai.appframe2.bo.BOEngine;
import com.ai.appframe2.util.criteria.Criteria;
import com.jalnovia.bp.atom.activity.ivalues.IBOBPActivityRelExtensionValue;

import java.util.Map;

/**
 * Engine of the ActivityRelExtension business object: reads and saves its rows through the framework's engine support.
 */
public class BOBPActivityRelExtensionEngine {

    /**
     * Built once when the class loads and shared by every call below.
     */
    private static final BOEngine<BOBPActivityRelExtensionBean> E = new BOEngine<>(BOBPActivityRelExtensionBean.class);

    /**
     * The condition is a where fragment with named :NAME parameters taken from params. Paging is
     * by inclusive row numbers, e.g. 2 and 3 return the second and third rows of the ordered
     * result, and -1, -1 returns every row.
     */
    public static BOBPActivityRelExtensionBean[] getBeans(String[] cols, String condition, Map params, int startNum, int endNum, boolean flag) throws Exception {
        return E.getBeans(cols, condition, params, startNum, endNum);
    }

    public static int getBeansCount(String condition, Map params) throws Exception {
        return E.getBeansCount(condition, params);
    }

    public static BOBPActivityRelExtensionBean[] getBeans(Criteria criteria, int startNum, int endNum, boolean flag) throws Exception {
        return E.getBeans(criteria, startNum, endNum);
    }

    public static BOBPActivityRelExtensionBean[] getBeansFromSql(String sql, Map params) throws Exception {
        return E.getBeansFromSql(sql, params);
    }

    /**
     * Inserts, updates or deletes according to the bean's state; a bean marked by delete() is
     * removed only when saved here.
     */
    public static void save(IBOBPActivityRelExtensionValue value) throws Exception {
        E.save(value);
    }

    public static void saveBatch(IBOBPActivityRelExtensionValue[] values) throws Exception {
        E.saveBatch(values);
    }

    public static Number getNewId() throws Exception {
        return E.getNewId();
    }
}
