/*
 * Answers reads for identity-factor relation records by fetching IBPBusIdentityFactorRelDAO from
 * ServiceFactory in each method and returning what it gives back. Reads come by a column list with
 * a condition, parameter map and range, by a Criteria with a range, or by SQL with a parameter
 * map. The two count methods match the first and last of these. No field holds the DAO, so the
 * class has no shared state.
 */
package com.jalnovia.bp.atom.busfactor.service.impl;

import com.ai.appframe2.service.ServiceFactory;
import com.ai.appframe2.util.criteria.Criteria;
import com.jalnovia.bp.atom.busfactor.dao.interfaces.IBPBusIdentityFactorRelDAO;
import com.jalnovia.bp.atom.busfactor.ivalues.IBOBPBusIdentityFactorRelValue;
import com.jalnovia.bp.atom.busfactor.service.interfaces.IBPBusIdentityFactorRelQuerySV;

import java.rmi.RemoteException;
import java.util.Map;

public  class BPBusIdentityFactorRelQuerySVImpl implements IBPBusIdentityFactorRelQuerySV
{
    /**
     * cols, condition, parameter, startNum and endNum reach the DAO unchanged; this class adds no
     * defaults and no range checks.
     */
    public IBOBPBusIdentityFactorRelValue[] getBPBusIdentityFactorRelInfos(String[] cols,String condition,Map parameter,int startNum,int endNum) throws RemoteException, Exception
    {
        IBPBusIdentityFactorRelDAO dao =  (IBPBusIdentityFactorRelDAO)ServiceFactory.getService(IBPBusIdentityFactorRelDAO.class);
        IBOBPBusIdentityFactorRelValue values[] = dao.getBPBusIdentityFactorRelInfos(cols,condition,parameter,startNum,endNum);
        return values;
    }


    public int getBPBusIdentityFactorRelCount(String condition,Map parameter) throws RemoteException, Exception
    {
        IBPBusIdentityFactorRelDAO dao =  (IBPBusIdentityFactorRelDAO)ServiceFactory.getService(IBPBusIdentityFactorRelDAO.class);
        int count= dao.getBPBusIdentityFactorRelCount(condition,parameter);
        return count;
    }


    /**
     * The Criteria object, named sql, is handed to the DAO together with the range.
     */
    public IBOBPBusIdentityFactorRelValue[] getBPBusIdentityFactorRelInfosByCriteria(Criteria sql, int startNum, int endNum) throws RemoteException, Exception
    {
        IBPBusIdentityFactorRelDAO dao =  (IBPBusIdentityFactorRelDAO)ServiceFactory.getService(IBPBusIdentityFactorRelDAO.class);
        IBOBPBusIdentityFactorRelValue values[] = dao.getBPBusIdentityFactorRelInfosByCriteria(sql,startNum,endNum);
        return values;
    }
    
    public IBOBPBusIdentityFactorRelValue[] getBPBusIdentityFactorRelInfosBySql(String sql,Map parameter) throws RemoteException, Exception
    {
        IBPBusIdentityFactorRelDAO dao =  (IBPBusIdentityFactorRelDAO)ServiceFactory.getService(IBPBusIdentityFactorRelDAO.class);
        IBOBPBusIdentityFactorRelValue values[] = dao.getBPBusIdentityFactorRelInfosBySql(sql,parameter);
        return values;
    }
    
    /**
     * Its sql argument is passed as the DAO's condition argument.
     */
    public int getBPBusIdentityFactorRelCountBySql(String sql,Map parameter) throws RemoteException, Exception
    {
        IBPBusIdentityFactorRelDAO dao =  (IBPBusIdentityFactorRelDAO)ServiceFactory.getService(IBPBusIdentityFactorRelDAO.class);
        int count= dao.getBPBusIdentityFactorRelCountBySql(sql,parameter);
        return count;
    }

    /**
     * Declares only Exception; the id is produced by the DAO and passed back unchanged.
     */
    public long getNewId() throws Exception
    {
        IBPBusIdentityFactorRelDAO dao =  (IBPBusIdentityFactorRelDAO)ServiceFactory.getService(IBPBusIdentityFactorRelDAO.class);
    	return dao.getNewId();    		
    }
}
