/*
 * Static entry points for reading, counting and saving TenantProfile rows. All of them forward
 * their arguments to one shared BOEngine bound to BOBPTenantProfileBean, and the class holds no
 * other state.
 */
package com.jalnovia.bp.atom.tenant.bo;

import com.ai.appframe2.bo.BOEngine;
import com.ai.appframe2.util.criteria.Criteria;
import com.jalnovia.bp.atom.tenant.ivalues.IBOBPTenantProfileValue;

import java.util.Map;

/**
 * Engine of the TenantProfile business object: reads and saves its rows through the framework's engine support.
 */
public class BOBPTenantProfileEngine {

    /**
     * Initialised once at class load. Every static method below reaches the database through this
     * one instance.
     */
    private static final BOEngine<BOBPTenantProfileBean> E = new BOEngine<>(BOBPTenantProfileBean.class);

    public static BOBPTenantProfileBean[] getBeans(String[] cols, String condition, Map params, int startNum, int endNum, boolean flag) throws Exception {
        return E.getBeans(cols, condition, params, startNum, endNum);
    }

    public static int getBeansCount(String condition, Map params) throws Exception {
        return E.getBeansCount(condition, params);
    }

    /**
     * Passes a framework Criteria object instead of condition text, together with the startNum and
     * endNum bounds unchanged.
     */
    public static BOBPTenantProfileBean[] getBeans(Criteria criteria, int startNum, int endNum, boolean flag) throws Exception {
        return E.getBeans(criteria, startNum, endNum);
    }

    public static BOBPTenantProfileBean[] getBeansFromSql(String sql, Map params) throws Exception {
        return E.getBeansFromSql(sql, params);
    }

    public static void save(IBOBPTenantProfileValue value) throws Exception {
        E.save(value);
    }

    public static void saveBatch(IBOBPTenantProfileValue[] values) throws Exception {
        E.saveBatch(values);
    }

    public static Number getNewId() throws Exception {
        return E.getNewId();
    }
}
