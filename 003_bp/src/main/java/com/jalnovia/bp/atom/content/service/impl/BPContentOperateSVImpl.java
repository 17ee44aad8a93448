/*
 * Provides the write side for content records. Each method fetches an IBPContentDAO from
 * ServiceFactory at call time and forwards its value or array, unchanged, to the DAO's save,
 * delete, saveBatch or deleteBatch method. The class has no fields, and exceptions from the DAO
 * pass straight to the caller.
 */
package com.jalnovia.bp.atom.content.service.impl;

import com.ai.appframe2.service.ServiceFactory;
import com.jalnovia.bp.atom.content.dao.interfaces.IBPContentDAO;
import com.jalnovia.bp.atom.content.ivalues.IBOBPContentValue;

public class BPContentOperateSVImpl implements com.jalnovia.bp.atom.content.service.interfaces.IBPContentOperateSV {

	public BPContentOperateSVImpl() {
	}

	public void saveValue(IBOBPContentValue value) throws java.rmi.RemoteException,Exception
	{
		// The DAO is fetched on each call rather than kept in a field, so nothing is carried
		// between calls.
		IBPContentDAO dao = (IBPContentDAO)ServiceFactory.getService(IBPContentDAO.class);
		dao.save(value);
	}

	public void deleteValue(IBOBPContentValue value) throws java.rmi.RemoteException,Exception
	{
		IBPContentDAO dao = (IBPContentDAO)ServiceFactory.getService(IBPContentDAO.class);
		dao.delete(value);
	}

	public void saveBatchValues(IBOBPContentValue[] values) throws java.rmi.RemoteException,Exception
	{
		IBPContentDAO dao = (IBPContentDAO)ServiceFactory.getService(IBPContentDAO.class);
		dao.saveBatch(values);
	}

	public void deleteBatchValues(IBOBPContentValue[] values) throws java.rmi.RemoteException,Exception
	{
		IBPContentDAO dao = (IBPContentDAO)ServiceFactory.getService(IBPContentDAO.class);
		dao.deleteBatch(values);
	}

}
