/*
 * Implements the catalog DAO as a stateless delegate in which each method forwards to a static
 * method on BOBPCatalogEngine and returns its result unchanged. Reads come in three forms: a
 * column list and filter with parameters and a start and end row, a Criteria with a row range, or
 * raw SQL with parameters. Writes and deletes all go through the engine's save and saveBatch.
 */
package com.jalnovia.bp.atom.catalog.dao.impl;

import com.ai.appframe2.util.criteria.Criteria;
import com.jalnovia.bp.atom.catalog.bo.BOBPCatalogEngine;
import com.jalnovia.bp.atom.catalog.dao.interfaces.IBPCatalogDAO;
import com.jalnovia.bp.atom.catalog.ivalues.IBOBPCatalogValue;

import java.util.Map;

public class BPCatalogDAOImpl implements IBPCatalogDAO {

    public BPCatalogDAOImpl() {
    }

    public IBOBPCatalogValue[] getBPCatalogInfos(String[] cols, String filter,Map paramMap, int startNum, int endNum) throws Exception {
        return BOBPCatalogEngine.getBeans(cols,filter, paramMap,startNum,endNum,false);
    }

    public int getBPCatalogCount(String filter, Map paramMap) throws Exception {
        return BOBPCatalogEngine.getBeansCount(filter,paramMap);
    }

    public IBOBPCatalogValue[] getBPCatalogByCriteria(Criteria criteria,int startNum, int endNum) throws Exception {
        return BOBPCatalogEngine.getBeans(criteria,startNum,endNum,false);
    }

    public IBOBPCatalogValue[] getBPCatalogInfosBySql(String sqlStr,Map param) throws Exception {
    	return BOBPCatalogEngine.getBeansFromSql(sqlStr,param);
    }

    /**
     * Counts by fetching every matching bean for the SQL and returning the array length, so the
     * full result is loaded just to be counted. A query with no rows gives 0.
     */
    public int getBPCatalogCountBySql(String sqlStr,Map param) throws Exception {
    	IBOBPCatalogValue[] values = BOBPCatalogEngine.getBeansFromSql(sqlStr,param);
    	return values.length;
    }
              
    public void save(IBOBPCatalogValue valueObj) throws Exception {
        BOBPCatalogEngine.save(valueObj);
    }

    public void saveBatch(IBOBPCatalogValue[] valueObjs) throws Exception {
        BOBPCatalogEngine.saveBatch(valueObjs);
    }

    /**
     * Forwards to the engine's save, the same call that save above uses.
     */
    public void delete(IBOBPCatalogValue valueObj) throws Exception {
        BOBPCatalogEngine.save(valueObj);
    }

    public void deleteBatch(IBOBPCatalogValue[] valueObjs) throws Exception {
        BOBPCatalogEngine.saveBatch(valueObjs);
    }

    /**
     * Unboxes the engine's generated id into a primitive long.
     */
    public long getNewId() throws Exception {
        return BOBPCatalogEngine.getNewId().longValue();
    }

}
