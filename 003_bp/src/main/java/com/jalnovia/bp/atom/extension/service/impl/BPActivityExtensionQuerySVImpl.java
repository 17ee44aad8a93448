/*
 * Read-side service for activity extension values. Every method fetches the activity extension DAO
 * through ServiceFactory and returns the DAO's result unchanged, with no filtering, checking or
 * caching in between. There are three ways to query: a condition string plus a parameter map, a
 * Criteria object, or a whole SQL string plus a parameter map. The condition and SQL styles each
 * have a matching count method. getNewId passes on an id produced by the DAO.
 */
package com.jalnovia.bp.atom.extension.service.impl;

import com.ai.appframe2.service.ServiceFactory;
import com.ai.appframe2.util.criteria.Criteria;
import com.jalnovia.bp.atom.extension.dao.interfaces.IBPActivityExtensionDAO;
import com.jalnovia.bp.atom.extension.ivalues.IBOBPActivityExtensionValue;
import com.jalnovia.bp.atom.extension.service.interfaces.IBPActivityExtensionQuerySV;

import java.util.Map;

public class BPActivityExtensionQuerySVImpl implements IBPActivityExtensionQuerySV{

    public BPActivityExtensionQuerySVImpl(){}
    
    
    /**
     * startNum and endNum go straight to the DAO. This class does not check that they are ordered
     * or non-negative, so the DAO decides what range they mean.
     */
    public IBOBPActivityExtensionValue[] getBPActivityExtensionInfos(String[] cols, String condition, Map parameter, int startNum, int endNum) throws java.rmi.RemoteException,Exception
    {
        IBPActivityExtensionDAO dao = (IBPActivityExtensionDAO)ServiceFactory.getService(IBPActivityExtensionDAO.class);

        IBOBPActivityExtensionValue [] values = dao.getBPActivityExtensionInfos(cols, condition, parameter, startNum, endNum);
        
        return values;
    } 
    
    /**
     * Takes the same condition and parameter map as getBPActivityExtensionInfos, so the two can be
     * paired: count the matching rows first, then fetch them in pages.
     */
    public int getBPActivityExtensionCount(String condition,Map parameter) throws java.rmi.RemoteException,Exception{
        IBPActivityExtensionDAO dao = (IBPActivityExtensionDAO)ServiceFactory.getService(IBPActivityExtensionDAO.class);
        
        int count = dao.getBPActivityExtensionCount(condition,parameter);

        return count;
    }
    
    /**
     * The Criteria argument is named sql, but it is a criteria object, not a SQL string.
     */
    public IBOBPActivityExtensionValue[] getBPActivityExtensionByCriteria(Criteria sql, int startNum, int endNum) throws java.rmi.RemoteException,Exception
    {
        IBPActivityExtensionDAO dao = (IBPActivityExtensionDAO)ServiceFactory.getService(IBPActivityExtensionDAO.class);

        IBOBPActivityExtensionValue [] values = dao.getBPActivityExtensionByCriteria(sql, startNum, endNum);
        
        return values;
   }
   
    public IBOBPActivityExtensionValue[] getBPActivityExtensionInfosBySql(String sql, Map parameter) throws java.rmi.RemoteException,Exception
    {
        IBPActivityExtensionDAO dao = (IBPActivityExtensionDAO)ServiceFactory.getService(IBPActivityExtensionDAO.class);

        IBOBPActivityExtensionValue [] values = dao.getBPActivityExtensionInfosBySql(sql, parameter);
        
        return values;
} 
    
    /**
     * The count counterpart of getBPActivityExtensionInfosBySql. It receives the same sql and
     * parameter map, and the DAO's int result comes back unchanged.
     */
    public int getBPActivityExtensionCountBySql(String sql,Map parameter) throws java.rmi.RemoteException,Exception{
        IBPActivityExtensionDAO dao = (IBPActivityExtensionDAO)ServiceFactory.getService(IBPActivityExtensionDAO.class);
        
        int count = dao.getBPActivityExtensionCountBySql(sql,parameter);

        return count;                                                                    
    }
    
    /**
     * Unlike the other methods, this one declares only Exception. It returns the DAO's id as a
     * long.
     */
    public long getNewId() throws Exception {
        IBPActivityExtensionDAO dao = (IBPActivityExtensionDAO)ServiceFactory.getService(IBPActivityExtensionDAO.class);
        
        return dao.getNewId();
        
    }
}
