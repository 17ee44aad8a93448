/*
 * Gives static access to collect-file-record rows through a single BOEngine typed to
 * BOBPCollectFileRecordBean. Queries, counts, saves and new ids are all answered by that engine.
 */
package com.jalnovia.bp.atom.ability.bo;

import com.ai.appframe2.bo.BOEngine;
import com.ai.appframe2.util.criteria.Criteria;
import com.jalnovia.bp.atom.ability.ivalues.IBOBPCollectFileRecordValue;

import java.util.Map;

/**
 * Engine of the CollectFileRecord business object: reads and saves its rows through the framework's engine support.
 */
public class BOBPCollectFileRecordEngine {

    /**
     * Created when the class loads and shared by all calls; every method below goes through it.
     */
    private static final BOEngine<BOBPCollectFileRecordBean> E = new BOEngine<>(BOBPCollectFileRecordBean.class);

    public static BOBPCollectFileRecordBean[] getBeans(String[] cols, String condition, Map params, int startNum, int endNum, boolean flag) throws Exception {
        return E.getBeans(cols, condition, params, startNum, endNum);
    }

    /**
     * Row count for a condition with :NAME parameters from params. Named values the condition
     * never uses are ignored, and a trailing ORDER BY does not change the count.
     */
    public static int getBeansCount(String condition, Map params) throws Exception {
        return E.getBeansCount(condition, params);
    }

    public static BOBPCollectFileRecordBean[] getBeans(Criteria criteria, int startNum, int endNum, boolean flag) throws Exception {
        return E.getBeans(criteria, startNum, endNum);
    }

    public static BOBPCollectFileRecordBean[] getBeansFromSql(String sql, Map params) throws Exception {
        return E.getBeansFromSql(sql, params);
    }

    /**
     * The bean's state decides the statement: a new bean is inserted, a changed one updated, one
     * marked by delete() removed.
     */
    public static void save(IBOBPCollectFileRecordValue value) throws Exception {
        E.save(value);
    }

    public static void saveBatch(IBOBPCollectFileRecordValue[] values) throws Exception {
        E.saveBatch(values);
    }

    public static Number getNewId() throws Exception {
        return E.getNewId();
    }
}
