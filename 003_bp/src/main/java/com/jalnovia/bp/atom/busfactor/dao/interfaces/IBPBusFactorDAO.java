/*
 * Declares the data-access contract for business factor records of type IBOBPBusFactorValue. It
 * covers ranged reads by column list, reads by Criteria or by SQL with a parameter map, counts,
 * save and delete for one record or an array, and new id allocation. Every method throws
 * Exception, so callers must catch or rethrow it.
 */
package com.jalnovia.bp.atom.busfactor.dao.interfaces;

import com.ai.appframe2.util.criteria.Criteria;
import com.jalnovia.bp.atom.busfactor.ivalues.IBOBPBusFactorValue;

import java.util.Map;

public  interface IBPBusFactorDAO {

    public IBOBPBusFactorValue[] getBPBusFactorInfos(String[] cols,String condition,Map parameter,int startNum,int endNum) throws Exception;
    
    public int getBPBusFactorCount(String condition,Map parameter) throws Exception;
    
    public IBOBPBusFactorValue[] getBPBusFactorByCriteria(Criteria sql, int startNum, int endNum) throws Exception;
    
    public IBOBPBusFactorValue[] getBPBusFactorBySql( String sql, Map parameter) throws Exception;
    
    public int getBPBusFactorCountBySql( String condition, Map parameter) throws Exception;
    
    public void save(IBOBPBusFactorValue aBOBPBusFactorValue)throws Exception ; 
    
    /**
     * Batch save here is named saveBatch, while the parameter and relation DAOs spell theirs
     * savaBatch.
     */
    public void saveBatch(IBOBPBusFactorValue[] aIBOBPBusFactorValue)throws Exception;
    
    public void delete(IBOBPBusFactorValue aBOBPBusFactorValue) throws Exception ;
    
    public void deleteBatch(IBOBPBusFactorValue[] aIBOBPBusFactorValue) throws Exception ;

    /**
     * 获取一个新的序列号
     */
    public long getNewId()throws Exception;
    
}
