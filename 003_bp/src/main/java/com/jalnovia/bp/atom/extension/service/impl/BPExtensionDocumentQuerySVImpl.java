/*
 * Read-side service for extension document values. Every method looks up the extension document
 * DAO through ServiceFactory and returns its answer unchanged; this class applies no filtering,
 * validation or caching. Three query forms are offered: condition string with parameter map,
 * Criteria object, and full SQL with parameter map. The condition and SQL forms each come with a
 * count method taking identical inputs. getNewId returns an id taken from the DAO.
 */
package com.jalnovia.bp.atom.extension.service.impl;

import com.ai.appframe2.service.ServiceFactory;
import com.ai.appframe2.util.criteria.Criteria;
import com.jalnovia.bp.atom.extension.dao.interfaces.IBPExtensionDocumentDAO;
import com.jalnovia.bp.atom.extension.ivalues.IBOBPExtensionDocumentValue;
import com.jalnovia.bp.atom.extension.service.interfaces.IBPExtensionDocumentQuerySV;

import java.util.Map;

public class BPExtensionDocumentQuerySVImpl implements IBPExtensionDocumentQuerySV{

    public BPExtensionDocumentQuerySVImpl(){}
    
    
    /**
     * startNum and endNum are not checked here; ordering and sign rules, if there are any, come
     * from the DAO. The cols array selects columns and is forwarded unchanged.
     */
    public IBOBPExtensionDocumentValue[] getBPExtensionDocumentInfos(String[] cols, String condition, Map parameter, int startNum, int endNum) throws java.rmi.RemoteException,Exception
    {
        IBPExtensionDocumentDAO dao = (IBPExtensionDocumentDAO)ServiceFactory.getService(IBPExtensionDocumentDAO.class);

        IBOBPExtensionDocumentValue [] values = dao.getBPExtensionDocumentInfos(cols, condition, parameter, startNum, endNum);
        
        return values;
    } 
    
    /**
     * Takes the same condition and parameter map as getBPExtensionDocumentInfos, so the two can be
     * combined to find a total and then read it page by page.
     */
    public int getBPExtensionDocumentCount(String condition,Map parameter) throws java.rmi.RemoteException,Exception{
        IBPExtensionDocumentDAO dao = (IBPExtensionDocumentDAO)ServiceFactory.getService(IBPExtensionDocumentDAO.class);
        
        int count = dao.getBPExtensionDocumentCount(condition,parameter);

        return count;
    }
    
    /**
     * The argument named sql holds a Criteria object, not a SQL string.
     */
    public IBOBPExtensionDocumentValue[] getBPExtensionDocumentByCriteria(Criteria sql, int startNum, int endNum) throws java.rmi.RemoteException,Exception
    {
        IBPExtensionDocumentDAO dao = (IBPExtensionDocumentDAO)ServiceFactory.getService(IBPExtensionDocumentDAO.class);

        IBOBPExtensionDocumentValue [] values = dao.getBPExtensionDocumentByCriteria(sql, startNum, endNum);
        
        return values;
   }
   
    /**
     * Unlike the condition and Criteria forms, this query takes no row bounds. Whatever the SQL
     * selects is returned.
     */
    public IBOBPExtensionDocumentValue[] getBPExtensionDocumentInfosBySql(String sql, Map parameter) throws java.rmi.RemoteException,Exception
    {
        IBPExtensionDocumentDAO dao = (IBPExtensionDocumentDAO)ServiceFactory.getService(IBPExtensionDocumentDAO.class);

        IBOBPExtensionDocumentValue [] values = dao.getBPExtensionDocumentInfosBySql(sql, parameter);
        
        return values;
} 
    
    public int getBPExtensionDocumentCountBySql(String sql,Map parameter) throws java.rmi.RemoteException,Exception{
        IBPExtensionDocumentDAO dao = (IBPExtensionDocumentDAO)ServiceFactory.getService(IBPExtensionDocumentDAO.class);
        
        int count = dao.getBPExtensionDocumentCountBySql(sql,parameter);

        return count;                                                                    
    }
    
    /**
     * Declares only Exception, not RemoteException, and passes the DAO's long id through as it is.
     */
    public long getNewId() throws Exception {
        IBPExtensionDocumentDAO dao = (IBPExtensionDocumentDAO)ServiceFactory.getService(IBPExtensionDocumentDAO.class);
        
        return dao.getNewId();
        
    }
}
