/*
 * Carries out writes for identity-factor relation records, with each method obtaining
 * IBPBusIdentityFactorRelDAO from ServiceFactory and delegating to its method of the same name.
 * Nothing is checked or changed before the hand-off, so a null record or array reaches the DAO as
 * is. The class keeps no state between calls.
 */
package com.jalnovia.bp.atom.busfactor.service.impl;

import com.ai.appframe2.service.ServiceFactory;
import com.jalnovia.bp.atom.busfactor.dao.interfaces.IBPBusIdentityFactorRelDAO;
import com.jalnovia.bp.atom.busfactor.ivalues.IBOBPBusIdentityFactorRelValue;
import com.jalnovia.bp.atom.busfactor.service.interfaces.IBPBusIdentityFactorRelOperateSV;

import java.rmi.RemoteException;

public  class BPBusIdentityFactorRelOperateSVImpl implements IBPBusIdentityFactorRelOperateSV
{

    public void save(IBOBPBusIdentityFactorRelValue aIBOBPBusIdentityFactorRelValue) throws RemoteException, Exception
    {
        IBPBusIdentityFactorRelDAO dao =  (IBPBusIdentityFactorRelDAO)ServiceFactory.getService(IBPBusIdentityFactorRelDAO.class);
        dao.save(aIBOBPBusIdentityFactorRelValue);
    }

    /**
     * Spelled savaBatch to match IBPBusIdentityFactorRelDAO.
     */
    public void savaBatch(IBOBPBusIdentityFactorRelValue[] aIBOBPBusIdentityFactorRelValue)throws RemoteException, Exception
    {
        IBPBusIdentityFactorRelDAO dao =  (IBPBusIdentityFactorRelDAO)ServiceFactory.getService(IBPBusIdentityFactorRelDAO.class);
        dao.savaBatch(aIBOBPBusIdentityFactorRelValue);
    }
    
    public void delete(IBOBPBusIdentityFactorRelValue aIBOBPBusIdentityFactorRelValue) throws RemoteException, Exception
	{
		IBPBusIdentityFactorRelDAO dao = (IBPBusIdentityFactorRelDAO)ServiceFactory.getService(IBPBusIdentityFactorRelDAO.class);
		dao.delete(aIBOBPBusIdentityFactorRelValue);
    }
	
	
	
	/**
	 * Hands the whole array to the DAO in one call; this class does not split it or loop over the
	 * items.
	 */
	public void deleteBatch(IBOBPBusIdentityFactorRelValue[] aIBOBPBusIdentityFactorRelValue)  
	                         throws RemoteException, Exception
	{
		IBPBusIdentityFactorRelDAO dao = (IBPBusIdentityFactorRelDAO)ServiceFactory.getService(IBPBusIdentityFactorRelDAO.class);
		dao.deleteBatch(aIBOBPBusIdentityFactorRelValue);
    }
 
}
