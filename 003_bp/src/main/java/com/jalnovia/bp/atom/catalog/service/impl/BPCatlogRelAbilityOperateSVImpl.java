/*
 * Implements the write side of the catalog-to-ability link service. Each method resolves
 * IBPCatlogRelAbilityDAO through ServiceFactory and hands one record or an array of records to
 * save, delete, saveBatch or deleteBatch. No DAO reference or other state is kept between calls,
 * and no validation or exception handling is added, so DAO failures reach the caller unchanged.
 */
package com.jalnovia.bp.atom.catalog.service.impl;

import com.ai.appframe2.service.ServiceFactory;
import com.jalnovia.bp.atom.catalog.dao.interfaces.IBPCatlogRelAbilityDAO;
import com.jalnovia.bp.atom.catalog.ivalues.IBOBPCatlogRelAbilityValue;
import com.jalnovia.bp.atom.catalog.service.interfaces.IBPCatlogRelAbilityOperateSV;

import java.rmi.RemoteException;

public class BPCatlogRelAbilityOperateSVImpl implements IBPCatlogRelAbilityOperateSV{

	@Override
	public void saveValue(IBOBPCatlogRelAbilityValue bPCatlogRelAbilityValue)
			throws RemoteException, Exception {
		IBPCatlogRelAbilityDAO dao = (IBPCatlogRelAbilityDAO) ServiceFactory.getService(IBPCatlogRelAbilityDAO.class);
		dao.save(bPCatlogRelAbilityValue);		
	}

	@Override
	public void deleteValue(IBOBPCatlogRelAbilityValue bPCatlogRelAbilityValue)
			throws RemoteException, Exception {
		IBPCatlogRelAbilityDAO dao = (IBPCatlogRelAbilityDAO) ServiceFactory.getService(IBPCatlogRelAbilityDAO.class);
		dao.delete(bPCatlogRelAbilityValue);
	}

	@Override
	public void saveBatchValues(IBOBPCatlogRelAbilityValue[] bPCatlogRelAbilityValues)
			throws RemoteException, Exception {
		IBPCatlogRelAbilityDAO dao = (IBPCatlogRelAbilityDAO) ServiceFactory.getService(IBPCatlogRelAbilityDAO.class);
		// The whole array goes to the DAO in a single call, so empty or null input is handled, or
		// not, by the DAO.
		dao.saveBatch(bPCatlogRelAbilityValues);	
	}

	@Override
	public void deleteBatchValues(IBOBPCatlogRelAbilityValue[] bPCatlogRelAbilityValues)
			throws RemoteException, Exception {
		IBPCatlogRelAbilityDAO dao = (IBPCatlogRelAbilityDAO) ServiceFactory.getService(IBPCatlogRelAbilityDAO.class);
		// Deletion of the array is likewise left entirely to the DAO.
		dao.deleteBatch(bPCatlogRelAbilityValues);
	}
	
}
