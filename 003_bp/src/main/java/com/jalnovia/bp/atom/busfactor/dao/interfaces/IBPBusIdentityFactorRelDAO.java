/*
 * Declares the data-access contract for records that carry a business identity code, a parameter
 * id and a parameter value (IBOBPBusIdentityFactorRelValue). It mirrors the other two DAOs: reads
 * by columns, condition and range, by Criteria, or by SQL with a parameter map, plus matching
 * counts, single and batch save and delete, and new id allocation.
 */
package com.jalnovia.bp.atom.busfactor.dao.interfaces;

import com.ai.appframe2.util.criteria.Criteria;
import com.jalnovia.bp.atom.busfactor.ivalues.IBOBPBusIdentityFactorRelValue;

import java.util.Map;

public  interface IBPBusIdentityFactorRelDAO {

    public IBOBPBusIdentityFactorRelValue[] getBPBusIdentityFactorRelInfos(String[] cols,String condition,Map parameter,int startNum,int endNum) throws Exception;
    
    /**
     * Takes the same condition and parameter map as the ranged read, but no column list or range.
     */
    public int getBPBusIdentityFactorRelCount(String condition,Map parameter) throws Exception;
    
    public IBOBPBusIdentityFactorRelValue[] getBPBusIdentityFactorRelInfosByCriteria(Criteria sql, int startNum, int endNum) throws Exception;
    
    public IBOBPBusIdentityFactorRelValue[] getBPBusIdentityFactorRelInfosBySql( String sql, Map parameter) throws Exception;
    
    public int getBPBusIdentityFactorRelCountBySql( String condition, Map parameter) throws Exception;
    
    public void save(IBOBPBusIdentityFactorRelValue aBOBPBusIdentityFactorRelValue)throws Exception ; 
    
    /**
     * Batch save uses the name savaBatch, as in the parameter DAO.
     */
    public void savaBatch(IBOBPBusIdentityFactorRelValue[] aIBOBPBusIdentityFactorRelValue)throws Exception;
    
    public void delete(IBOBPBusIdentityFactorRelValue aBOBPBusIdentityFactorRelValue) throws Exception ;
    
    public void deleteBatch(IBOBPBusIdentityFactorRelValue[] aIBOBPBusIdentityFactorRelValue) throws Exception ;

    /**
     * 获取一个新的序列号
     */
    public long getNewId()throws Exception;
    
}
