/*
 * Static entry points for reading, counting and saving TenantProfileRun rows. All of them forward
 * to one shared BOEngine bound to BOBPTenantProfileRunBean, with no other state kept.
 */
package com.jalnovia.bp.atom.tenant.bo;

import com.ai.appframe2.bo.BOEngine;
import com.ai.appframe2.util.criteria.Criteria;
import com.jalnovia.bp.atom.tenant.ivalues.IBOBPTenantProfileRunValue;

import java.util.Map;

/**
 * Engine of the TenantProfileRun business object: reads and saves its rows through the framework's engine support.
 */
public class BOBPTenantProfileRunEngine {

    /**
     * Built once at class load and used by every static method. The bean class given here fixes
     * which object the calls read and write.
     */
    private static final BOEngine<BOBPTenantProfileRunBean> E = new BOEngine<>(BOBPTenantProfileRunBean.class);

    public static BOBPTenantProfileRunBean[] getBeans(String[] cols, String condition, Map params, int startNum, int endNum, boolean flag) throws Exception {
        return E.getBeans(cols, condition, params, startNum, endNum);
    }

    public static int getBeansCount(String condition, Map params) throws Exception {
        return E.getBeansCount(condition, params);
    }

    public static BOBPTenantProfileRunBean[] getBeans(Criteria criteria, int startNum, int endNum, boolean flag) throws Exception {
        return E.getBeans(criteria, startNum, endNum);
    }

    public static BOBPTenantProfileRunBean[] getBeansFromSql(String sql, Map params) throws Exception {
        return E.getBeansFromSql(sql, params);
    }

    public static void save(IBOBPTenantProfileRunValue value) throws Exception {
        E.save(value);
    }

    public static void saveBatch(IBOBPTenantProfileRunValue[] values) throws Exception {
        E.saveBatch(values);
    }

    /**
     * Returns the engine's Number as it is, so a caller that needs a long has to convert it.
     */
    public static Number getNewId() throws Exception {
        return E.getNewId();
    }
}
