/*
 * Answers reads for factor parameter records by looking up IBPBusFactorParmDAO from ServiceFactory
 * on each call and returning its result unchanged. It offers three read paths: by columns with a
 * condition and range, by a Criteria object with a range, and by SQL with a parameter map. Counts
 * exist for the first and last paths, alongside new id allocation. The class holds no state.
 */
package com.jalnovia.bp.atom.busfactor.service.impl;

import com.ai.appframe2.service.ServiceFactory;
import com.ai.appframe2.util.criteria.Criteria;
import com.jalnovia.bp.atom.busfactor.dao.interfaces.IBPBusFactorParmDAO;
import com.jalnovia.bp.atom.busfactor.ivalues.IBOBPBusFactorParmValue;
import com.jalnovia.bp.atom.busfactor.service.interfaces.IBPBusFactorParmQuerySV;

import java.rmi.RemoteException;
import java.util.Map;

public  class BPBusFactorParmQuerySVImpl implements IBPBusFactorParmQuerySV
{
    /**
     * All five arguments go to the DAO as given, and the array it returns, whether null, empty or
     * full, is returned as is.
     */
    public IBOBPBusFactorParmValue[] getBPBusFactorParmInfos(String[] cols,String condition,Map parameter,int startNum,int endNum) throws RemoteException, Exception
    {
        IBPBusFactorParmDAO dao =  (IBPBusFactorParmDAO)ServiceFactory.getService(IBPBusFactorParmDAO.class);
        IBOBPBusFactorParmValue values[] = dao.getBPBusFactorParmInfos(cols,condition,parameter,startNum,endNum);
        return values;
    }


    /**
     * Takes the same condition and parameter map as getBPBusFactorParmInfos, so the two can be
     * called with matching filters.
     */
    public int getBPBusFactorParmCount(String condition,Map parameter) throws RemoteException, Exception
    {
        IBPBusFactorParmDAO dao =  (IBPBusFactorParmDAO)ServiceFactory.getService(IBPBusFactorParmDAO.class);
        int count= dao.getBPBusFactorParmCount(condition,parameter);
        return count;
    }


    public IBOBPBusFactorParmValue[] getBPBusFactorParmInfosByCriteria(Criteria sql, int startNum, int endNum) throws RemoteException, Exception
    {
        IBPBusFactorParmDAO dao =  (IBPBusFactorParmDAO)ServiceFactory.getService(IBPBusFactorParmDAO.class);
        IBOBPBusFactorParmValue values[] = dao.getBPBusFactorParmInfosByCriteria(sql,startNum,endNum);
        return values;
    }
    
    public IBOBPBusFactorParmValue[] getBPBusFactorParmInfosBySql(String sql,Map parameter) throws RemoteException, Exception
    {
        IBPBusFactorParmDAO dao =  (IBPBusFactorParmDAO)ServiceFactory.getService(IBPBusFactorParmDAO.class);
        IBOBPBusFactorParmValue values[] = dao.getBPBusFactorParmInfosBySql(sql,parameter);
        return values;
    }
    
    /**
     * The argument is named sql here but goes into the DAO's condition parameter.
     */
    public int getBPBusFactorParmCountBySql(String sql,Map parameter) throws RemoteException, Exception
    {
        IBPBusFactorParmDAO dao =  (IBPBusFactorParmDAO)ServiceFactory.getService(IBPBusFactorParmDAO.class);
        int count= dao.getBPBusFactorParmCountBySql(sql,parameter);
        return count;
    }

    /**
     * Declares only Exception, while the other methods also list RemoteException.
     */
    public long getNewId() throws Exception
    {
        IBPBusFactorParmDAO dao =  (IBPBusFactorParmDAO)ServiceFactory.getService(IBPBusFactorParmDAO.class);
    	return dao.getNewId();    		
    }
}
