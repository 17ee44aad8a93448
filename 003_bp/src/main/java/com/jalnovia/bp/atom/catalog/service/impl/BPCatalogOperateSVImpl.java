/*
 * Implements the write side of the catalog service by forwarding single and batch saves and
 * deletes of IBOBPCatalogValue records to IBPCatalogDAO. Each method resolves the DAO through
 * ServiceFactory at call time and holds no field, so the class keeps no state between calls. Any
 * exception the DAO throws reaches the caller unchanged.
 */
package com.jalnovia.bp.atom.catalog.service.impl;

import com.ai.appframe2.service.ServiceFactory;
import com.jalnovia.bp.atom.catalog.dao.interfaces.IBPCatalogDAO;
import com.jalnovia.bp.atom.catalog.ivalues.IBOBPCatalogValue;
import com.jalnovia.bp.atom.catalog.service.interfaces.IBPCatalogOperateSV;

import java.rmi.RemoteException;

public class BPCatalogOperateSVImpl implements IBPCatalogOperateSV{

	@Override
	public void saveValue(IBOBPCatalogValue bPCatalogValue) throws RemoteException,Exception {
		// The explicit cast throws ClassCastException if the service registered for
		// IBPCatalogDAO.class does not implement that interface.
		IBPCatalogDAO dao = (IBPCatalogDAO) ServiceFactory.getService(IBPCatalogDAO.class);
		dao.save(bPCatalogValue);
	}

	@Override
	public void deleteValue(IBOBPCatalogValue bPCatalogValue) throws RemoteException,Exception {
		IBPCatalogDAO dao = (IBPCatalogDAO) ServiceFactory.getService(IBPCatalogDAO.class);
		dao.delete(bPCatalogValue);
	}

	@Override
	public void saveBatchValues(IBOBPCatalogValue[] bPCatalogValues) throws RemoteException,
			Exception {
		IBPCatalogDAO dao = (IBPCatalogDAO) ServiceFactory.getService(IBPCatalogDAO.class);
		dao.saveBatch(bPCatalogValues);
	}

	@Override
	public void deleteBatchValues(IBOBPCatalogValue[] bPCatalogValues) throws RemoteException,
			Exception {
		IBPCatalogDAO dao = (IBPCatalogDAO) ServiceFactory.getService(IBPCatalogDAO.class);
		dao.deleteBatch(bPCatalogValues);
	}
	
}
