/*
 * Static entry points for reading, counting and saving CustomPackageAttach rows. Each method is a
 * single call on one shared BOEngine bound to BOBPCustomPackageAttachBean, and nothing else is
 * stored.
 */
package com.jalnovia.bp.atom.tenant.bo;

import com.ai.appframe2.bo.BOEngine;
import com.ai.appframe2.util.criteria.Criteria;
import com.jalnovia.bp.atom.tenant.ivalues.IBOBPCustomPackageAttachValue;

import java.util.Map;

/**
 * Engine of the CustomPackageAttach business object: reads and saves its rows through the framework's engine support.
 */
public class BOBPCustomPackageAttachEngine {

    /**
     * Built once at class load and used by all static methods below. Its bean class fixes the type
     * of every returned array.
     */
    private static final BOEngine<BOBPCustomPackageAttachBean> E = new BOEngine<>(BOBPCustomPackageAttachBean.class);

    public static BOBPCustomPackageAttachBean[] getBeans(String[] cols, String condition, Map params, int startNum, int endNum, boolean flag) throws Exception {
        return E.getBeans(cols, condition, params, startNum, endNum);
    }

    public static int getBeansCount(String condition, Map params) throws Exception {
        return E.getBeansCount(condition, params);
    }

    public static BOBPCustomPackageAttachBean[] getBeans(Criteria criteria, int startNum, int endNum, boolean flag) throws Exception {
        return E.getBeans(criteria, startNum, endNum);
    }

    public static BOBPCustomPackageAttachBean[] getBeansFromSql(String sql, Map params) throws Exception {
        return E.getBeansFromSql(sql, params);
    }

    public static void save(IBOBPCustomPackageAttachValue value) throws Exception {
        E.save(value);
    }

    /**
     * The whole array goes to the engine in one call, rather than through one save call per value.
     * Exceptions from the engine reach the caller unchanged.
     */
    public static void saveBatch(IBOBPCustomPackageAttachValue[] values) throws Exception {
        E.saveBatch(values);
    }

    public static Number getNewId() throws Exception {
        return E.getNewId();
    }
}
