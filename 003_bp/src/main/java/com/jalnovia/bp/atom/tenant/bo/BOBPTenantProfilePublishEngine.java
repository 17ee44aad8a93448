/*
 * Static entry points for querying and saving TenantProfilePublish rows. Each method is one call
 * on a shared BOEngine typed to BOBPTenantProfilePublishBean, and its result is returned
 * unchanged.
 */
package com.jalnovia.bp.atom.tenant.bo;

import com.ai.appframe2.bo.BOEngine;
import com.ai.appframe2.util.criteria.Criteria;
import com.jalnovia.bp.atom.tenant.ivalues.IBOBPTenantProfilePublishValue;

import java.util.Map;

/**
 * Engine of the TenantProfilePublish business object: reads and saves its rows through the framework's engine support.
 */
public class BOBPTenantProfilePublishEngine {

    /**
     * Created once when the class loads and shared by all methods. Its bean class is
     * BOBPTenantProfilePublishBean, so every read returns that type.
     */
    private static final BOEngine<BOBPTenantProfilePublishBean> E = new BOEngine<>(BOBPTenantProfilePublishBean.class);

    public static BOBPTenantProfilePublishBean[] getBeans(String[] cols, String condition, Map params, int startNum, int endNum, boolean flag) throws Exception {
        return E.getBeans(cols, condition, params, startNum, endNum);
    }

    public static int getBeansCount(String condition, Map params) throws Exception {
        return E.getBeansCount(condition, params);
    }

    public static BOBPTenantProfilePublishBean[] getBeans(Criteria criteria, int startNum, int endNum, boolean flag) throws Exception {
        return E.getBeans(criteria, startNum, endNum);
    }

    public static BOBPTenantProfilePublishBean[] getBeansFromSql(String sql, Map params) throws Exception {
        return E.getBeansFromSql(sql, params);
    }

    /**
     * Takes the IBOBPTenantProfilePublishValue interface, which BOBPTenantProfilePublishBean
     * implements, so a bean read through this engine can be passed straight back to save.
     */
    public static void save(IBOBPTenantProfilePublishValue value) throws Exception {
        E.save(value);
    }

    public static void saveBatch(IBOBPTenantProfilePublishValue[] values) throws Exception {
        E.saveBatch(values);
    }

    public static Number getNewId() throws Exception {
        return E.getNewId();
    }
}
