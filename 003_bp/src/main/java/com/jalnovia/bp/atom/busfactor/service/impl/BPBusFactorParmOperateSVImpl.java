/*
 * Carries out writes for factor parameter records: each method looks up IBPBusFactorParmDAO
 * through ServiceFactory and hands the record or array to the DAO method of the same name. No
 * state is kept between calls, and this class has no id method. New ids come from the parameter
 * query service's getNewId, and nothing here assigns one to a record before saving.
 */
package com.jalnovia.bp.atom.busfactor.service.impl;

import com.ai.appframe2.service.ServiceFactory;
import com.jalnovia.bp.atom.busfactor.dao.interfaces.IBPBusFactorParmDAO;
import com.jalnovia.bp.atom.busfactor.ivalues.IBOBPBusFactorParmValue;
import com.jalnovia.bp.atom.busfactor.service.interfaces.IBPBusFactorParmOperateSV;

import java.rmi.RemoteException;

public  class BPBusFactorParmOperateSVImpl implements IBPBusFactorParmOperateSV
{

    public void save(IBOBPBusFactorParmValue aIBOBPBusFactorParmValue) throws RemoteException, Exception
    {
        IBPBusFactorParmDAO dao =  (IBPBusFactorParmDAO)ServiceFactory.getService(IBPBusFactorParmDAO.class);
        dao.save(aIBOBPBusFactorParmValue);
    }

    /**
     * Keeps the DAO's spelling savaBatch so the delegation matches the interface method.
     */
    public void savaBatch(IBOBPBusFactorParmValue[] aIBOBPBusFactorParmValue) throws RemoteException, Exception
    {
        IBPBusFactorParmDAO dao =  (IBPBusFactorParmDAO)ServiceFactory.getService(IBPBusFactorParmDAO.class);
        dao.savaBatch(aIBOBPBusFactorParmValue);
    }
    
    public void delete(IBOBPBusFactorParmValue aIBOBPBusFactorParmValue) throws RemoteException, Exception
	{
		IBPBusFactorParmDAO dao = (IBPBusFactorParmDAO)ServiceFactory.getService(IBPBusFactorParmDAO.class);
		dao.delete(aIBOBPBusFactorParmValue);
    }
	
	
	
	/**
	 * A null or empty array is passed on as is; what the DAO does with it decides the outcome.
	 */
	public void deleteBatch(IBOBPBusFactorParmValue[] aIBOBPBusFactorParmValue)  
	                         throws RemoteException, Exception
	{
		IBPBusFactorParmDAO dao = (IBPBusFactorParmDAO)ServiceFactory.getService(IBPBusFactorParmDAO.class);
		dao.deleteBatch(aIBOBPBusFactorParmValue);
    }
 
}
