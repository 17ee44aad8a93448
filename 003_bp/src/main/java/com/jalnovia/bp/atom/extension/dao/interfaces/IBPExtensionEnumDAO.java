/*
 * Declares data access for IBOBPExtensionEnumValue records in ten methods: three array reads, two
 * int counts, single and batch save and delete, and getNewId returning a long.
 */
package com.jalnovia.bp.atom.extension.dao.interfaces;

import com.ai.appframe2.util.criteria.Criteria;
import com.jalnovia.bp.atom.extension.ivalues.IBOBPExtensionEnumValue;

import java.util.Map;

public interface IBPExtensionEnumDAO
{
    public IBOBPExtensionEnumValue[] getBPExtensionEnumInfos(String[] outputColNames, String filterCond, Map orderCols,int startNum, int endNum) throws Exception;

    public int getBPExtensionEnumCount(String filterCond,Map orderCols) throws Exception;
    
    public IBOBPExtensionEnumValue[] getBPExtensionEnumByCriteria(Criteria con, int start, int count) throws Exception;

    public IBOBPExtensionEnumValue[] getBPExtensionEnumInfosBySql(String sqlStr, Map objs) throws Exception;
    
    public int getBPExtensionEnumCountBySql(String sqlStr, Map objs) throws Exception;

    /**
     * save takes one value and saveBatch an array of the same type; delete and deleteBatch pair up
     * the same way.
     */
    public void save(IBOBPExtensionEnumValue objData) throws Exception;

    public void saveBatch(IBOBPExtensionEnumValue[] dataArray) throws Exception;

    public void delete(IBOBPExtensionEnumValue objData) throws Exception;

    public void deleteBatch(IBOBPExtensionEnumValue[] dataArray) throws Exception;

    public long getNewId() throws Exception;
}
