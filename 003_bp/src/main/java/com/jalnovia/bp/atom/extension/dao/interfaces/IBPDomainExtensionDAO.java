/*
 * Declares data access for IBOBPDomainExtensionValue records: three array reads, two int counts,
 * single and batch save and delete, and getNewId returning a long. All ten methods throw
 * Exception.
 */
package com.jalnovia.bp.atom.extension.dao.interfaces;

import com.ai.appframe2.util.criteria.Criteria;
import com.jalnovia.bp.atom.extension.ivalues.IBOBPDomainExtensionValue;

import java.util.Map;

public interface IBPDomainExtensionDAO
{
    public IBOBPDomainExtensionValue[] getBPDomainExtensionInfos(String[] outputColNames, String filterCond,Map orderCols, int startNum, int endNum) throws Exception;

    public int getBPDomainExtensionCount(String filterCond,Map orderCols) throws Exception;
    
    public IBOBPDomainExtensionValue[] getBPDomainExtensionByCriteria(Criteria con, int start, int count) throws Exception;

    /**
     * This method and getBPDomainExtensionCountBySql take SQL text plus a raw Map named objs; the
     * Map is untyped, so its key and value types are not checked at compile time.
     */
    public IBOBPDomainExtensionValue[] getBPDomainExtensionInfosBySql(String sqlStr, Map objs) throws Exception;
   
    public int getBPDomainExtensionCountBySql(String sqlStr, Map objs) throws Exception;

    public void save(IBOBPDomainExtensionValue objData) throws Exception;

    public void saveBatch(IBOBPDomainExtensionValue[] dataArray) throws Exception;

    public void delete(IBOBPDomainExtensionValue objData) throws Exception;

    public void deleteBatch(IBOBPDomainExtensionValue[] dataArray) throws Exception;

    public long getNewId() throws Exception;
}
