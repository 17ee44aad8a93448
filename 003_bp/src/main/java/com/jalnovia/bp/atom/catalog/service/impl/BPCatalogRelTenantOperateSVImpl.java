/*
 * Implements the write side of the catalog-to-tenant link service. Each method resolves
 * IBPCatalogRelTenantDAO through ServiceFactory and forwards one record or an array of records to
 * save, delete, saveBatch or deleteBatch. No DAO reference or other state is kept between calls,
 * and no validation or exception handling is added, so DAO failures reach the caller unchanged.
 */
package com.jalnovia.bp.atom.catalog.service.impl;

import com.ai.appframe2.service.ServiceFactory;
import com.jalnovia.bp.atom.catalog.dao.interfaces.IBPCatalogRelTenantDAO;
import com.jalnovia.bp.atom.catalog.ivalues.IBOBPCatalogRelTenantValue;
import com.jalnovia.bp.atom.catalog.service.interfaces.IBPCatalogRelTenantOperateSV;

import java.rmi.RemoteException;

public class BPCatalogRelTenantOperateSVImpl implements IBPCatalogRelTenantOperateSV{

	@Override
	public void saveValue(IBOBPCatalogRelTenantValue bPCatalogRelTenantValue)
			throws RemoteException, Exception {
		IBPCatalogRelTenantDAO dao = (IBPCatalogRelTenantDAO) ServiceFactory.getService(IBPCatalogRelTenantDAO.class);
		dao.save(bPCatalogRelTenantValue);		
	}

	@Override
	public void deleteValue(IBOBPCatalogRelTenantValue bPCatalogRelTenantValue)
			throws RemoteException, Exception {
		IBPCatalogRelTenantDAO dao = (IBPCatalogRelTenantDAO) ServiceFactory.getService(IBPCatalogRelTenantDAO.class);
		dao.delete(bPCatalogRelTenantValue);	
	}

	@Override
	public void saveBatchValues(IBOBPCatalogRelTenantValue[] bPCatalogRelTenantValues)
			throws RemoteException, Exception {
		IBPCatalogRelTenantDAO dao = (IBPCatalogRelTenantDAO) ServiceFactory.getService(IBPCatalogRelTenantDAO.class);
		// The whole array goes to the DAO in one call, so how an empty or null array is treated is
		// left to the DAO.
		dao.saveBatch(bPCatalogRelTenantValues);		
	}

	@Override
	public void deleteBatchValues(IBOBPCatalogRelTenantValue[] bPCatalogRelTenantValues)
			throws RemoteException, Exception {
		IBPCatalogRelTenantDAO dao = (IBPCatalogRelTenantDAO) ServiceFactory.getService(IBPCatalogRelTenantDAO.class);
		// As with saving, the array is passed intact; the DAO decides how each element is removed.
		dao.deleteBatch(bPCatalogRelTenantValues);		
	}
	
}
