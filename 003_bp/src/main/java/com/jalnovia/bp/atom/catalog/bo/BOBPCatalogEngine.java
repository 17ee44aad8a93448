/*
 * Gives static access to catalog rows through one BOEngine typed to BOBPCatalogBean. Reads come
 * back as bean arrays, whether selected by condition and map, by Criteria, or by raw SQL. Writes
 * take the value interface, singly or as an array. All calls forward to the same engine instance.
 */
package com.jalnovia.bp.atom.catalog.bo;

import com.ai.appframe2.bo.BOEngine;
import com.ai.appframe2.util.criteria.Criteria;
import com.jalnovia.bp.atom.catalog.ivalues.IBOBPCatalogValue;

import java.util.Map;

/**
 * Engine of the Catalog business object: reads and saves its rows through the framework's engine support.
 */
public class BOBPCatalogEngine {

    /**
     * Created once at class initialization and shared by every static method here. Its type
     * parameter matches the arrays the getters return.
     */
    private static final BOEngine<BOBPCatalogBean> E = new BOEngine<>(BOBPCatalogBean.class);

    public static BOBPCatalogBean[] getBeans(String[] cols, String condition, Map params, int startNum, int endNum, boolean flag) throws Exception {
        return E.getBeans(cols, condition, params, startNum, endNum);
    }

    public static int getBeansCount(String condition, Map params) throws Exception {
        return E.getBeansCount(condition, params);
    }

    /**
     * Criteria overload: takes no column list or parameter map, only the criteria and the start
     * and end numbers.
     */
    public static BOBPCatalogBean[] getBeans(Criteria criteria, int startNum, int endNum, boolean flag) throws Exception {
        return E.getBeans(criteria, startNum, endNum);
    }

    public static BOBPCatalogBean[] getBeansFromSql(String sql, Map params) throws Exception {
        return E.getBeansFromSql(sql, params);
    }

    public static void save(IBOBPCatalogValue value) throws Exception {
        E.save(value);
    }

    public static void saveBatch(IBOBPCatalogValue[] values) throws Exception {
        E.saveBatch(values);
    }

    /**
     * Returns Number rather than long, so each caller chooses the conversion, for example
     * longValue().
     */
    public static Number getNewId() throws Exception {
        return E.getNewId();
    }
}
