/*
 * Write service for activity records. Each method looks up an IBPActivityDAO through
 * ServiceFactory and hands the value or array on unchanged. The class holds no state, so calls are
 * independent.
 */
package com.jalnovia.bp.atom.activity.service.impl;

import com.ai.appframe2.service.ServiceFactory;
import com.jalnovia.bp.atom.activity.dao.interfaces.IBPActivityDAO;
import com.jalnovia.bp.atom.activity.ivalues.IBOBPActivityValue;
import com.jalnovia.bp.atom.activity.service.interfaces.IBPActivityOperateSV;

import java.rmi.RemoteException;

public class BPActivityOperateSVImpl implements IBPActivityOperateSV{

	public void saveValue(IBOBPActivityValue bPActivityValue)
			throws RemoteException, Exception {
		// The DAO is looked up on every call rather than cached in a field; this keeps the class
		// fieldless.
		IBPActivityDAO dao = (IBPActivityDAO) ServiceFactory.getService(IBPActivityDAO.class);
        dao.save(bPActivityValue);		
	}

	public void deleteValue(IBOBPActivityValue bPActivityValue)
			throws RemoteException, Exception {
		IBPActivityDAO dao = (IBPActivityDAO) ServiceFactory.getService(IBPActivityDAO.class);
        // The shown DAO implementation turns this into the same engine save call that saveValue
        // reaches.
        dao.delete(bPActivityValue);
	}

	public void saveBatchValues(IBOBPActivityValue[] bPActivityValues)
			throws RemoteException, Exception {
		IBPActivityDAO dao = (IBPActivityDAO) ServiceFactory.getService(IBPActivityDAO.class);
        // The whole array goes to the DAO in one call; this method does no per-element work or
        // validation.
        dao.saveBatch(bPActivityValues);
	}

	public void deleteBatchValues(IBOBPActivityValue[] bPActivityValues)
			throws RemoteException, Exception {
		IBPActivityDAO dao = (IBPActivityDAO) ServiceFactory.getService(IBPActivityDAO.class);
        dao.deleteBatch(bPActivityValues);
	}

}
