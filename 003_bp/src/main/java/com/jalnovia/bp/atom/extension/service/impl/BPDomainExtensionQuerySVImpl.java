/*
 * Read-side service for domain extension values. Every method looks up the domain extension DAO
 * through ServiceFactory and returns exactly what the DAO returns. Queries come in three forms,
 * each with paging or parameters handled by the DAO: condition plus parameter map, Criteria
 * object, or full SQL plus parameter map. The first and last forms each have a count method that
 * takes the same inputs.
 */
package com.jalnovia.bp.atom.extension.service.impl;

import com.ai.appframe2.service.ServiceFactory;
import com.ai.appframe2.util.criteria.Criteria;
import com.jalnovia.bp.atom.extension.dao.interfaces.IBPDomainExtensionDAO;
import com.jalnovia.bp.atom.extension.ivalues.IBOBPDomainExtensionValue;
import com.jalnovia.bp.atom.extension.service.interfaces.IBPDomainExtensionQuerySV;

import java.util.Map;

public class BPDomainExtensionQuerySVImpl implements IBPDomainExtensionQuerySV{

    public BPDomainExtensionQuerySVImpl(){}
    
    
    /**
     * cols, condition, parameter and the startNum and endNum bounds are all forwarded unchanged.
     * Range checking, if there is any, belongs to the DAO.
     */
    public IBOBPDomainExtensionValue[] getBPDomainExtensionInfos(String[] cols, String condition, Map parameter, int startNum, int endNum) throws java.rmi.RemoteException,Exception
    {
        IBPDomainExtensionDAO dao = (IBPDomainExtensionDAO)ServiceFactory.getService(IBPDomainExtensionDAO.class);

        IBOBPDomainExtensionValue [] values = dao.getBPDomainExtensionInfos(cols, condition, parameter, startNum, endNum);
        
        return values;
    } 
    
    /**
     * Uses the same condition and parameter map as getBPDomainExtensionInfos, so a total can be
     * taken before paging through results.
     */
    public int getBPDomainExtensionCount(String condition,Map parameter) throws java.rmi.RemoteException,Exception{
        IBPDomainExtensionDAO dao = (IBPDomainExtensionDAO)ServiceFactory.getService(IBPDomainExtensionDAO.class);
        
        int count = dao.getBPDomainExtensionCount(condition,parameter);

        return count;
    }
    
    /**
     * Despite its name, sql is a Criteria object here. Only startNum and endNum bound the result.
     */
    public IBOBPDomainExtensionValue[] getBPDomainExtensionByCriteria(Criteria sql, int startNum, int endNum) throws java.rmi.RemoteException,Exception
    {
        IBPDomainExtensionDAO dao = (IBPDomainExtensionDAO)ServiceFactory.getService(IBPDomainExtensionDAO.class);

        IBOBPDomainExtensionValue [] values = dao.getBPDomainExtensionByCriteria(sql, startNum, endNum);
        
        return values;
   }
   
    /**
     * This form has no startNum or endNum. Any limit on the rows returned must come from the SQL
     * itself or from the DAO.
     */
    public IBOBPDomainExtensionValue[] getBPDomainExtensionInfosBySql(String sql, Map parameter) throws java.rmi.RemoteException,Exception
    {
        IBPDomainExtensionDAO dao = (IBPDomainExtensionDAO)ServiceFactory.getService(IBPDomainExtensionDAO.class);

        IBOBPDomainExtensionValue [] values = dao.getBPDomainExtensionInfosBySql(sql, parameter);
        
        return values;
} 
    
    public int getBPDomainExtensionCountBySql(String sql,Map parameter) throws java.rmi.RemoteException,Exception{
        IBPDomainExtensionDAO dao = (IBPDomainExtensionDAO)ServiceFactory.getService(IBPDomainExtensionDAO.class);
        
        int count = dao.getBPDomainExtensionCountBySql(sql,parameter);

        return count;                                                                    
    }
    
        
    /**
     * Declares only Exception, not RemoteException. The DAO's new id comes back as a long with no
     * change.
     */
    public long getNewId() throws Exception {
        IBPDomainExtensionDAO dao = (IBPDomainExtensionDAO)ServiceFactory.getService(IBPDomainExtensionDAO.class);
        
        return dao.getNewId();
        
    }
    
}
