/*
 * Carries out writes for business factor records by passing each call straight to the
 * IBPBusFactorDAO obtained from ServiceFactory. It holds no fields, so every call looks the DAO up
 * afresh and nothing is shared between calls. Exceptions from the lookup or the DAO reach the
 * caller unchanged.
 */
package com.jalnovia.bp.atom.busfactor.service.impl;

import com.ai.appframe2.service.ServiceFactory;
import com.jalnovia.bp.atom.busfactor.dao.interfaces.IBPBusFactorDAO;
import com.jalnovia.bp.atom.busfactor.ivalues.IBOBPBusFactorValue;
import com.jalnovia.bp.atom.busfactor.service.interfaces.IBPBusFactorOperateSV;

import java.rmi.RemoteException;

public  class BPBusFactorOperateSVImpl implements IBPBusFactorOperateSV
{

    public void save(IBOBPBusFactorValue aIBOBPBusFactorValue)  throws RemoteException,Exception
    {
        // The cast assumes ServiceFactory returns an IBPBusFactorDAO for this key; any other
        // object fails with ClassCastException before save runs.
        IBPBusFactorDAO dao =  (IBPBusFactorDAO)ServiceFactory.getService(IBPBusFactorDAO.class);
        dao.save(aIBOBPBusFactorValue);

    }

    public void saveBatch(IBOBPBusFactorValue[] aIBOBPBusFactorValue) throws RemoteException, Exception
    {
        IBPBusFactorDAO dao =  (IBPBusFactorDAO)ServiceFactory.getService(IBPBusFactorDAO.class);
        // The whole array goes to the DAO in one call; this class does not loop over or check the
        // items.
        dao.saveBatch(aIBOBPBusFactorValue);
    }
	
	public void delete(IBOBPBusFactorValue aIBOBPBusFactorValue) throws RemoteException, Exception
	{
		IBPBusFactorDAO dao = (IBPBusFactorDAO)ServiceFactory.getService(IBPBusFactorDAO.class);
		dao.delete(aIBOBPBusFactorValue);
    }
	
	public void deleteBatch(IBOBPBusFactorValue[] aIBOBPBusFactorValue) throws RemoteException, Exception
	{
		IBPBusFactorDAO dao = (IBPBusFactorDAO)ServiceFactory.getService(IBPBusFactorDAO.class);
		dao.deleteBatch(aIBOBPBusFactorValue);
    }
 
}
