/*
 * Answers reads for business factor records through IBPBusFactorDAO, fetched from ServiceFactory
 * inside every method rather than kept in a field, so the class has no state. Each method passes
 * its arguments through and returns the DAO's array, count or id unchanged. Any exception from the
 * lookup or the DAO propagates to the caller.
 */
package com.jalnovia.bp.atom.busfactor.service.impl;

import com.ai.appframe2.service.ServiceFactory;
import com.ai.appframe2.util.criteria.Criteria;
import com.jalnovia.bp.atom.busfactor.dao.interfaces.IBPBusFactorDAO;
import com.jalnovia.bp.atom.busfactor.ivalues.IBOBPBusFactorValue;
import com.jalnovia.bp.atom.busfactor.service.interfaces.IBPBusFactorQuerySV;

import java.rmi.RemoteException;
import java.util.Map;

public  class BPBusFactorQuerySVImpl implements IBPBusFactorQuerySV
{
    public IBOBPBusFactorValue[] getBPBusFactorInfos(String[] cols,String condition,Map parameter,int startNum,int endNum) throws RemoteException, Exception
    {
        // The DAO is looked up again on every call; whether that yields a new or a shared instance
        // is up to ServiceFactory.
        IBPBusFactorDAO dao =  (IBPBusFactorDAO)ServiceFactory.getService(IBPBusFactorDAO.class);
        
        IBOBPBusFactorValue values[] = dao.getBPBusFactorInfos(cols,condition,parameter,startNum,endNum);
        return values;
    }


    public int getBPBusFactorCount(String condition,Map parameter) throws RemoteException, Exception
    {
        IBPBusFactorDAO dao =  (IBPBusFactorDAO)ServiceFactory.getService(IBPBusFactorDAO.class);
        int count= dao.getBPBusFactorCount(condition,parameter);
        return count;
    }


    /**
     * This read is named getBPBusFactorByCriteria, without the Infos used by the parameter and
     * relation services.
     */
    public IBOBPBusFactorValue[] getBPBusFactorByCriteria(Criteria sql, int startNum, int endNum) throws RemoteException, Exception
    {
        IBPBusFactorDAO dao =  (IBPBusFactorDAO)ServiceFactory.getService(IBPBusFactorDAO.class);
        IBOBPBusFactorValue values[] = dao.getBPBusFactorByCriteria(sql,startNum,endNum);
        return values;
    }
    
    public IBOBPBusFactorValue[] getBPBusFactorBySql(String sql,Map parameter) throws RemoteException, Exception
    {
        IBPBusFactorDAO dao =  (IBPBusFactorDAO)ServiceFactory.getService(IBPBusFactorDAO.class);
        IBOBPBusFactorValue values[] = dao.getBPBusFactorBySql(sql,parameter);
        return values;
    }
    
    /**
     * The sql argument is passed to the DAO's count method, whose parameter is named condition.
     */
    public int getBPBusFactorCountBySql(String sql,Map parameter) throws RemoteException, Exception
    {
        IBPBusFactorDAO dao =  (IBPBusFactorDAO)ServiceFactory.getService(IBPBusFactorDAO.class);
        int count= dao.getBPBusFactorCountBySql(sql,parameter);
        return count;
    }

    /**
     * Declares only Exception, and returns the DAO's id without change.
     */
    public long getNewId() throws Exception
    {
        IBPBusFactorDAO dao =  (IBPBusFactorDAO)ServiceFactory.getService(IBPBusFactorDAO.class);
    	return dao.getNewId();    		
    }
}
