/*
 * Acts as the catalog-tenant relation DAO by passing every call straight to the static methods of
 * BOBPCatalogRelTenantEngine, with no state of its own. Filtered and Criteria queries take a start
 * and end row that the engine applies. The SQL variants take the query text and a parameter map.
 * save and delete share the engine's single-object save, and saveBatch and deleteBatch share its
 * batch save.
 */
package com.jalnovia.bp.atom.catalog.dao.impl;

import com.ai.appframe2.util.criteria.Criteria;
import com.jalnovia.bp.atom.catalog.bo.BOBPCatalogRelTenantEngine;
import com.jalnovia.bp.atom.catalog.dao.interfaces.IBPCatalogRelTenantDAO;
import com.jalnovia.bp.atom.catalog.ivalues.IBOBPCatalogRelTenantValue;

import java.util.Map;

public class BPCatalogRelTenantDAOImpl implements IBPCatalogRelTenantDAO {

    public BPCatalogRelTenantDAOImpl() {
    }

    public IBOBPCatalogRelTenantValue[] getBPCatalogRelTenantInfos(String[] cols, String filter,Map paramMap, int startNum, int endNum) throws Exception {
        return BOBPCatalogRelTenantEngine.getBeans(cols,filter, paramMap,startNum,endNum,false);
    }

    public int getBPCatalogRelTenantCount(String filter, Map paramMap) throws Exception {
        return BOBPCatalogRelTenantEngine.getBeansCount(filter,paramMap);
    }

    /**
     * Passes the same trailing false flag to the engine as the filter-based query above.
     */
    public IBOBPCatalogRelTenantValue[] getBPCatalogRelTenantByCriteria(Criteria criteria,int startNum, int endNum) throws Exception {
        return BOBPCatalogRelTenantEngine.getBeans(criteria,startNum,endNum,false);
    }

    public IBOBPCatalogRelTenantValue[] getBPCatalogRelTenantInfosBySql(String sqlStr,Map param) throws Exception {
    	return BOBPCatalogRelTenantEngine.getBeansFromSql(sqlStr,param);
    }

    /**
     * The count is the length of the full bean array from the SQL, so every matching row is
     * fetched before it is counted, and an empty result yields 0.
     */
    public int getBPCatalogRelTenantCountBySql(String sqlStr,Map param) throws Exception {
    	IBOBPCatalogRelTenantValue[] values = BOBPCatalogRelTenantEngine.getBeansFromSql(sqlStr,param);
    	return values.length;
    }
              
    public void save(IBOBPCatalogRelTenantValue valueObj) throws Exception {
        BOBPCatalogRelTenantEngine.save(valueObj);
    }

    public void saveBatch(IBOBPCatalogRelTenantValue[] valueObjs) throws Exception {
        BOBPCatalogRelTenantEngine.saveBatch(valueObjs);
    }

    /**
     * Uses the engine's save rather than a distinct delete call, so the outcome depends on what
     * save does with the object passed in.
     */
    public void delete(IBOBPCatalogRelTenantValue valueObj) throws Exception {
        BOBPCatalogRelTenantEngine.save(valueObj);
    }

    public void deleteBatch(IBOBPCatalogRelTenantValue[] valueObjs) throws Exception {
        BOBPCatalogRelTenantEngine.saveBatch(valueObjs);
    }

    /**
     * Converts the engine's boxed id to a primitive long for callers.
     */
    public long getNewId() throws Exception {
        return BOBPCatalogRelTenantEngine.getNewId().longValue();
    }

}
