/*
 * Declares data access for IBOBPDomainValue records with the same ten-method shape as
 * IBPActivityExtensionDAO: array reads, int counts, single and batch save and delete, and getNewId
 * returning a long.
 */
package com.jalnovia.bp.atom.extension.dao.interfaces;

import com.ai.appframe2.util.criteria.Criteria;
import com.jalnovia.bp.atom.extension.ivalues.IBOBPDomainValue;

import java.util.Map;

public interface IBPDomainDAO
{
    public IBOBPDomainValue[] getBPDomainInfos(String[] outputColNames,String filterCond,Map orderCols,int startNum, int endNum) throws Exception;

    public int getBPDomainCount(String filterCond,Map orderCols) throws Exception;
    
    /**
     * Bounds its result with start and count, while getBPDomainInfos takes a startNum and endNum
     * pair; the two pairs are named differently.
     */
    public IBOBPDomainValue[] getBPDomainByCriteria(Criteria con, int start, int count) throws Exception;

    public IBOBPDomainValue[] getBPDomainInfosBySql(String sqlStr, Map objs) throws Exception;
    
    public int getBPDomainCountBySql(String sqlStr, Map objs) throws Exception;

    public void save(IBOBPDomainValue objData) throws Exception;

    public void saveBatch(IBOBPDomainValue[] dataArray) throws Exception;

    public void delete(IBOBPDomainValue objData) throws Exception;

    public void deleteBatch(IBOBPDomainValue[] dataArray) throws Exception;

    public long getNewId() throws Exception;
}
