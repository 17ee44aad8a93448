/*
 * Static entry points for reading, counting and saving ExtensionDocument rows. All of them
 * delegate to one shared BOEngine bound to BOBPExtensionDocumentBean, so the behaviour of each
 * call is the engine's.
 */
package com.jalnovia.bp.atom.extension.bo;

import com.ai.appframe2.bo.BOEngine;
import com.ai.appframe2.util.criteria.Criteria;
import com.jalnovia.bp.atom.extension.ivalues.IBOBPExtensionDocumentValue;

import java.util.Map;

/**
 * Engine of the ExtensionDocument business object: reads and saves its rows through the framework's engine support.
 */
public class BOBPExtensionDocumentEngine {

    /**
     * Created once at class load and shared by every static method. Passing a different bean class
     * here would point every call at another business object.
     */
    private static final BOEngine<BOBPExtensionDocumentBean> E = new BOEngine<>(BOBPExtensionDocumentBean.class);

    public static BOBPExtensionDocumentBean[] getBeans(String[] cols, String condition, Map params, int startNum, int endNum, boolean flag) throws Exception {
        return E.getBeans(cols, condition, params, startNum, endNum);
    }

    public static int getBeansCount(String condition, Map params) throws Exception {
        return E.getBeansCount(condition, params);
    }

    public static BOBPExtensionDocumentBean[] getBeans(Criteria criteria, int startNum, int endNum, boolean flag) throws Exception {
        return E.getBeans(criteria, startNum, endNum);
    }

    /**
     * The SQL text and its parameter map go to the engine as they are, and the rows come back as
     * BOBPExtensionDocumentBean instances.
     */
    public static BOBPExtensionDocumentBean[] getBeansFromSql(String sql, Map params) throws Exception {
        return E.getBeansFromSql(sql, params);
    }

    public static void save(IBOBPExtensionDocumentValue value) throws Exception {
        E.save(value);
    }

    public static void saveBatch(IBOBPExtensionDocumentValue[] values) throws Exception {
        E.saveBatch(values);
    }

    public static Number getNewId() throws Exception {
        return E.getNewId();
    }
}
