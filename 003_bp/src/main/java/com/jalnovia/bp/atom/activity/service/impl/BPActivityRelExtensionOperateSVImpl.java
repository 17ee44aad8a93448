/*
 * Write service for activity extension records. Each method fetches an IBPActivityRelExtensionDAO
 * through ServiceFactory and passes the value or array through unchanged. The class keeps no
 * fields, so every call stands alone.
 */
package com.jalnovia.bp.atom.activity.service.impl;

import com.ai.appframe2.service.ServiceFactory;
import com.jalnovia.bp.atom.activity.dao.interfaces.IBPActivityRelExtensionDAO;
import com.jalnovia.bp.atom.activity.ivalues.IBOBPActivityRelExtensionValue;
import com.jalnovia.bp.atom.activity.service.interfaces.IBPActivityRelExtensionOperateSV;

import java.rmi.RemoteException;

public class BPActivityRelExtensionOperateSVImpl implements IBPActivityRelExtensionOperateSV{

	public void saveValue(IBOBPActivityRelExtensionValue bPActivityRelExtensionValue) throws RemoteException, Exception {
		// The DAO is fetched anew on each call instead of being kept in a field.
		IBPActivityRelExtensionDAO dao = (IBPActivityRelExtensionDAO)ServiceFactory.getService(IBPActivityRelExtensionDAO.class);
        dao.save(bPActivityRelExtensionValue);
	}

	public void deleteValue(IBOBPActivityRelExtensionValue bPActivityRelExtensionValue) throws RemoteException, Exception {
		IBPActivityRelExtensionDAO dao = (IBPActivityRelExtensionDAO)ServiceFactory.getService(IBPActivityRelExtensionDAO.class);
        // The shown DAO implementation sends this through the same engine save call that saveValue
        // uses.
        dao.delete(bPActivityRelExtensionValue);
	}

	public void saveBatchValues(IBOBPActivityRelExtensionValue[] bPActivityRelExtensionValues) throws RemoteException, Exception {
		IBPActivityRelExtensionDAO dao = (IBPActivityRelExtensionDAO)ServiceFactory.getService(IBPActivityRelExtensionDAO.class);
        // The array is forwarded whole; this layer adds no checks on its contents.
        dao.saveBatch(bPActivityRelExtensionValues);
	}

	public void deleteBatchValues(IBOBPActivityRelExtensionValue[] bPActivityRelExtensionValues) throws RemoteException, Exception {
		IBPActivityRelExtensionDAO dao = (IBPActivityRelExtensionDAO)ServiceFactory.getService(IBPActivityRelExtensionDAO.class);
        // The whole array is forwarded in one call, which the shown DAO routes to the engine's
        // saveBatch.
        dao.deleteBatch(bPActivityRelExtensionValues);
	}

}
