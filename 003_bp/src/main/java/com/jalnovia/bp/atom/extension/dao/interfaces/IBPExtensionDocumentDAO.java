/*
 * Declares data access for IBOBPExtensionDocumentValue records: filtered, criteria-based and
 * SQL-based reads returning arrays, two int counts, single and batch save and delete, and
 * getNewId. Every method throws Exception.
 */
package com.jalnovia.bp.atom.extension.dao.interfaces;

import com.ai.appframe2.util.criteria.Criteria;
import com.jalnovia.bp.atom.extension.ivalues.IBOBPExtensionDocumentValue;

import java.util.Map;

public interface IBPExtensionDocumentDAO
{
   public IBOBPExtensionDocumentValue[] getBPExtensionDocumentInfos(String[] outputColNames, String filterCond,Map orderCols,int startNum, int endNum) throws Exception;

    public int getBPExtensionDocumentCount(String filterCond,Map orderCols) throws Exception;
    
    public IBOBPExtensionDocumentValue[] getBPExtensionDocumentByCriteria(Criteria con, int start, int count) throws Exception;

    public IBOBPExtensionDocumentValue[] getBPExtensionDocumentInfosBySql(String sqlStr, Map objs) throws Exception;
    
    public int getBPExtensionDocumentCountBySql(String sqlStr, Map objs) throws Exception;

    public void save(IBOBPExtensionDocumentValue objData) throws Exception;

    public void saveBatch(IBOBPExtensionDocumentValue[] dataArray) throws Exception;

    public void delete(IBOBPExtensionDocumentValue objData) throws Exception;

    public void deleteBatch(IBOBPExtensionDocumentValue[] dataArray) throws Exception;

    /**
     * Returns a long, the same type as getExtensionDocumentId and setExtensionDocumentId on
     * IBOBPExtensionDocumentValue.
     */
    public long getNewId() throws Exception;
}
