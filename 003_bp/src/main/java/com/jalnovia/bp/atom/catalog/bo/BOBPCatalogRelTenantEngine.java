/*
 * Routes every read and write of catalog-to-tenant link rows through one static BOEngine built for
 * BOBPCatalogRelTenantBean. Queries return bean arrays by condition and map, by Criteria, or by
 * SQL, plus a row count. Saves accept the value interface one at a time or as an array. New ids
 * come from the same engine.
 */
package com.jalnovia.bp.atom.catalog.bo;

import com.ai.appframe2.bo.BOEngine;
import com.ai.appframe2.util.criteria.Criteria;
import com.jalnovia.bp.atom.catalog.ivalues.IBOBPCatalogRelTenantValue;

import java.util.Map;

/**
 * Engine of the CatalogRelTenant business object: reads and saves its rows through the framework's engine support.
 */
public class BOBPCatalogRelTenantEngine {

    /**
     * Single engine instance, built when the class initializes and shared by all callers.
     */
    private static final BOEngine<BOBPCatalogRelTenantBean> E = new BOEngine<>(BOBPCatalogRelTenantBean.class);

    public static BOBPCatalogRelTenantBean[] getBeans(String[] cols, String condition, Map params, int startNum, int endNum, boolean flag) throws Exception {
        return E.getBeans(cols, condition, params, startNum, endNum);
    }

    public static int getBeansCount(String condition, Map params) throws Exception {
        return E.getBeansCount(condition, params);
    }

    /**
     * Criteria overload, which needs no column list or parameter map.
     */
    public static BOBPCatalogRelTenantBean[] getBeans(Criteria criteria, int startNum, int endNum, boolean flag) throws Exception {
        return E.getBeans(criteria, startNum, endNum);
    }

    public static BOBPCatalogRelTenantBean[] getBeansFromSql(String sql, Map params) throws Exception {
        return E.getBeansFromSql(sql, params);
    }

    public static void save(IBOBPCatalogRelTenantValue value) throws Exception {
        E.save(value);
    }

    public static void saveBatch(IBOBPCatalogRelTenantValue[] values) throws Exception {
        E.saveBatch(values);
    }

    /**
     * The id comes back as Number, so callers convert it, for example with longValue().
     */
    public static Number getNewId() throws Exception {
        return E.getNewId();
    }
}
