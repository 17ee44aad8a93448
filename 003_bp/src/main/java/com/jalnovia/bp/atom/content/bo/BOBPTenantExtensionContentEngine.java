/*
 * Gives static access to TenantExtensionContent rows through one BOEngine built for
 * BOBPTenantExtensionContentBean. Reads by condition and map, by Criteria, or by raw SQL return
 * bean arrays, with a separate count by condition. Writes pass the value interface, one at a time
 * or as an array, to that engine, which also supplies new ids.
 */
package com.jalnovia.bp.atom.content.bo;

import com.ai.appframe2.bo.BOEngine;
import com.ai.appframe2.util.criteria.Criteria;
import com.jalnovia.bp.atom.content.ivalues.IBOBPTenantExtensionContentValue;

import java.util.Map;

/**
 * Engine of the TenantExtensionContent business object: reads and saves its rows through the framework's engine support.
 */
public class BOBPTenantExtensionContentEngine {

    /**
     * The one engine instance, built when the class initializes and shared by all calls.
     */
    private static final BOEngine<BOBPTenantExtensionContentBean> E = new BOEngine<>(BOBPTenantExtensionContentBean.class);

    public static BOBPTenantExtensionContentBean[] getBeans(String[] cols, String condition, Map params, int startNum, int endNum, boolean flag) throws Exception {
        return E.getBeans(cols, condition, params, startNum, endNum);
    }

    public static int getBeansCount(String condition, Map params) throws Exception {
        return E.getBeansCount(condition, params);
    }

    /**
     * Criteria overload: it needs no column list or parameter map.
     */
    public static BOBPTenantExtensionContentBean[] getBeans(Criteria criteria, int startNum, int endNum, boolean flag) throws Exception {
        return E.getBeans(criteria, startNum, endNum);
    }

    public static BOBPTenantExtensionContentBean[] getBeansFromSql(String sql, Map params) throws Exception {
        return E.getBeansFromSql(sql, params);
    }

    public static void save(IBOBPTenantExtensionContentValue value) throws Exception {
        E.save(value);
    }

    public static void saveBatch(IBOBPTenantExtensionContentValue[] values) throws Exception {
        E.saveBatch(values);
    }

    /**
     * The id arrives as Number, so the caller chooses the conversion, for example longValue().
     */
    public static Number getNewId() throws Exception {
        return E.getNewId();
    }
}
