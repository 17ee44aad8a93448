/*
 * Declares data access for IBOBPActivityExtensionValue records in ten methods: three reads that
 * return arrays of that type, two int counts, save and delete in single and batch form, and
 * getNewId. Every method throws Exception, so each caller must catch or declare it.
 */
package com.jalnovia.bp.atom.extension.dao.interfaces;

import com.ai.appframe2.util.criteria.Criteria;
import com.jalnovia.bp.atom.extension.ivalues.IBOBPActivityExtensionValue;

import java.util.Map;

public interface IBPActivityExtensionDAO
{
    public IBOBPActivityExtensionValue[] getBPActivityExtensionInfos(String[] outputColNames,String filterCond,Map orderCols,int startNum, int endNum) throws Exception;

    /**
     * Takes the same filterCond and orderCols as getBPActivityExtensionInfos but no column list or
     * range, so one filter can be passed to both a page query and its count.
     */
    public int getBPActivityExtensionCount(String filterCond,Map orderCols) throws Exception;
    
    public IBOBPActivityExtensionValue[] getBPActivityExtensionByCriteria(Criteria con, int start, int count) throws Exception;

    public IBOBPActivityExtensionValue[] getBPActivityExtensionInfosBySql(String sqlStr, Map objs) throws Exception;
    
    public int getBPActivityExtensionCountBySql(String sqlStr, Map objs) throws Exception;

    public void save(IBOBPActivityExtensionValue objData) throws Exception;

    public void saveBatch(IBOBPActivityExtensionValue[] dataArray) throws Exception;

    public void delete(IBOBPActivityExtensionValue objData) throws Exception;

    public void deleteBatch(IBOBPActivityExtensionValue[] dataArray) throws Exception;

    public long getNewId() throws Exception;
}
