/*
 * Carries out writes for IBOBPCollectFileRecordValue records by handing each value, or each array,
 * to IBPCollectFileRecordDAO. It keeps no state: each method fetches the DAO from ServiceFactory
 * per call. How a save or delete is done, and whether a batch is applied as one unit, is up to the
 * DAO.
 */
package com.jalnovia.bp.atom.ability.service.impl;

import com.ai.appframe2.service.ServiceFactory;
import com.jalnovia.bp.atom.ability.dao.interfaces.IBPCollectFileRecordDAO;
import com.jalnovia.bp.atom.ability.ivalues.IBOBPCollectFileRecordValue;
import com.jalnovia.bp.atom.ability.service.interfaces.IBPCollectFileRecordOperateSV;

import java.rmi.RemoteException;

public class BPCollectFileRecordOperateSVImpl implements IBPCollectFileRecordOperateSV {

	public void saveValue(IBOBPCollectFileRecordValue bPCollectFileRecordValue) throws RemoteException, Exception {
		IBPCollectFileRecordDAO dao = (IBPCollectFileRecordDAO) ServiceFactory.getService(IBPCollectFileRecordDAO.class);
		dao.save(bPCollectFileRecordValue);
	}

	public void deleteValue(IBOBPCollectFileRecordValue bPCollectFileRecordValue) throws RemoteException, Exception{
		IBPCollectFileRecordDAO dao = (IBPCollectFileRecordDAO) ServiceFactory.getService(IBPCollectFileRecordDAO.class);
		dao.delete(bPCollectFileRecordValue);
	}

	/**
	 * The whole array goes to saveBatch in one call rather than through repeated saveValue calls.
	 * An empty or null array reaches the DAO as is.
	 */
	public void saveBatchValues(IBOBPCollectFileRecordValue[] bPCollectFileRecordValues) throws RemoteException, Exception{
		IBPCollectFileRecordDAO dao = (IBPCollectFileRecordDAO) ServiceFactory.getService(IBPCollectFileRecordDAO.class);
		dao.saveBatch(bPCollectFileRecordValues);
	}

	public void deleteBatchValues(IBOBPCollectFileRecordValue[] bPCollectFileRecordValues) throws RemoteException, Exception{
		IBPCollectFileRecordDAO dao = (IBPCollectFileRecordDAO) ServiceFactory.getService(IBPCollectFileRecordDAO.class);
		dao.deleteBatch(bPCollectFileRecordValues);
	}

}
