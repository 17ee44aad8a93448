/*
 * Read-side service for domain values. Each method resolves the domain DAO through ServiceFactory
 * and returns its result without change. Callers can query by condition plus parameter map, by
 * Criteria, or by raw SQL plus parameter map. The condition and SQL forms each have a count method
 * fed the same inputs.
 */
package com.jalnovia.bp.atom.extension.service.impl;

import com.ai.appframe2.service.ServiceFactory;
import com.ai.appframe2.util.criteria.Criteria;
import com.jalnovia.bp.atom.extension.dao.interfaces.IBPDomainDAO;
import com.jalnovia.bp.atom.extension.ivalues.IBOBPDomainValue;
import com.jalnovia.bp.atom.extension.service.interfaces.IBPDomainQuerySV;

import java.util.Map;

public class BPDomainQuerySVImpl implements IBPDomainQuerySV{

    public BPDomainQuerySVImpl(){}
    
    
    /**
     * All five arguments reach the DAO as they are. Nothing here validates that startNum is not
     * greater than endNum.
     */
    public IBOBPDomainValue[] getBPDomainInfos(String[] cols, String condition, Map parameter, int startNum, int endNum) throws java.rmi.RemoteException,Exception
    {
        IBPDomainDAO dao = (IBPDomainDAO)ServiceFactory.getService(IBPDomainDAO.class);

        IBOBPDomainValue [] values = dao.getBPDomainInfos(cols, condition, parameter, startNum, endNum);
        
        return values;
    } 
    
    /**
     * Shares its condition and parameter map with getBPDomainInfos, so it can supply the total
     * used to plan pages.
     */
    public int getBPDomainCount(String condition,Map parameter) throws java.rmi.RemoteException,Exception{
        IBPDomainDAO dao = (IBPDomainDAO)ServiceFactory.getService(IBPDomainDAO.class);
        
        int count = dao.getBPDomainCount(condition,parameter);

        return count;
    }
    
    /**
     * The parameter called sql is a Criteria object, not text.
     */
    public IBOBPDomainValue[] getBPDomainByCriteria(Criteria sql, int startNum, int endNum) throws java.rmi.RemoteException,Exception
    {
        IBPDomainDAO dao = (IBPDomainDAO)ServiceFactory.getService(IBPDomainDAO.class);

        IBOBPDomainValue [] values = dao.getBPDomainByCriteria(sql, startNum, endNum);
        
        return values;
   }
   
    public IBOBPDomainValue[] getBPDomainInfosBySql(String sql, Map parameter) throws java.rmi.RemoteException,Exception
    {
        IBPDomainDAO dao = (IBPDomainDAO)ServiceFactory.getService(IBPDomainDAO.class);

        IBOBPDomainValue [] values = dao.getBPDomainInfosBySql(sql, parameter);
        
        return values;
    } 
    
    /**
     * Returns the DAO's count for the same sql and parameter map that getBPDomainInfosBySql would
     * run.
     */
    public int getBPDomainCountBySql(String sql,Map parameter) throws java.rmi.RemoteException,Exception{
        IBPDomainDAO dao = (IBPDomainDAO)ServiceFactory.getService(IBPDomainDAO.class);
        
        int count = dao.getBPDomainCountBySql(sql,parameter);

        return count;                                                                    
    }
    
    /**
     * Declares only Exception. The id is the DAO's, returned as a long.
     */
    public long getNewId() throws Exception {
        IBPDomainDAO dao = (IBPDomainDAO)ServiceFactory.getService(IBPDomainDAO.class);
        
        return dao.getNewId();
        
    }
}
