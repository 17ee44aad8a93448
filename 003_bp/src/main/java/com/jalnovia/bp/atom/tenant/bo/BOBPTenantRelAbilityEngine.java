/*
 * Static entry points for querying and saving TenantRelAbility rows. Each method hands its
 * arguments to one shared BOEngine typed to BOBPTenantRelAbilityBean and returns its result
 * untouched.
 */
package com.jalnovia.bp.atom.tenant.bo;

import com.ai.appframe2.bo.BOEngine;
import com.ai.appframe2.util.criteria.Criteria;
import com.jalnovia.bp.atom.tenant.ivalues.IBOBPTenantRelAbilityValue;

import java.util.Map;

/**
 * Engine of the TenantRelAbility business object: reads and saves its rows through the framework's engine support.
 */
public class BOBPTenantRelAbilityEngine {

    /**
     * Initialised once when the class loads and shared by all methods below. Its bean class ties
     * every call to TenantRelAbility.
     */
    private static final BOEngine<BOBPTenantRelAbilityBean> E = new BOEngine<>(BOBPTenantRelAbilityBean.class);

    public static BOBPTenantRelAbilityBean[] getBeans(String[] cols, String condition, Map params, int startNum, int endNum, boolean flag) throws Exception {
        return E.getBeans(cols, condition, params, startNum, endNum);
    }

    public static int getBeansCount(String condition, Map params) throws Exception {
        return E.getBeansCount(condition, params);
    }

    public static BOBPTenantRelAbilityBean[] getBeans(Criteria criteria, int startNum, int endNum, boolean flag) throws Exception {
        return E.getBeans(criteria, startNum, endNum);
    }

    /**
     * The SQL text and parameter map go to the engine unchanged, and the results arrive as
     * BOBPTenantRelAbilityBean instances.
     */
    public static BOBPTenantRelAbilityBean[] getBeansFromSql(String sql, Map params) throws Exception {
        return E.getBeansFromSql(sql, params);
    }

    public static void save(IBOBPTenantRelAbilityValue value) throws Exception {
        E.save(value);
    }

    public static void saveBatch(IBOBPTenantRelAbilityValue[] values) throws Exception {
        E.saveBatch(values);
    }

    public static Number getNewId() throws Exception {
        return E.getNewId();
    }
}
