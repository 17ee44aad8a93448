/*
 * Declares the data-access contract for factor parameter records (IBOBPBusFactorParmValue), in the
 * same shape as the factor DAO. It covers column-selected ranged reads, Criteria and SQL queries,
 * counts, save and delete for one record or an array, and a source of new ids. Every method throws
 * Exception.
 */
package com.jalnovia.bp.atom.busfactor.dao.interfaces;

import com.ai.appframe2.util.criteria.Criteria;
import com.jalnovia.bp.atom.busfactor.ivalues.IBOBPBusFactorParmValue;

import java.util.Map;

public  interface IBPBusFactorParmDAO {
    
    public IBOBPBusFactorParmValue[] getBPBusFactorParmInfos(String[] cols,String condition,Map parameter,int startNum,int endNum) throws Exception;
    
    public int getBPBusFactorParmCount(String condition,Map parameter) throws Exception;
    
    public IBOBPBusFactorParmValue[] getBPBusFactorParmInfosByCriteria(Criteria sql, int startNum, int endNum) throws Exception;
    
    public IBOBPBusFactorParmValue[] getBPBusFactorParmInfosBySql( String sql, Map parameter) throws Exception;
    
    public int getBPBusFactorParmCountBySql( String condition, Map parameter) throws Exception;
    
    public void save(IBOBPBusFactorParmValue aBOBPBusFactorParmValue)throws Exception ; 
    
    /**
     * Named savaBatch, not saveBatch, so implementations and callers must use this exact name.
     */
    public void savaBatch(IBOBPBusFactorParmValue[] aIBOBPBusFactorParmValue)throws Exception;
    
    public void delete(IBOBPBusFactorParmValue aBOBPBusFactorParmValue) throws Exception ;
    
    public void deleteBatch(IBOBPBusFactorParmValue[] aIBOBPBusFactorParmValue) throws Exception ;
    
    /**
     * 获取一个新的序列号
     */
    public long getNewId()throws Exception;
    
}
