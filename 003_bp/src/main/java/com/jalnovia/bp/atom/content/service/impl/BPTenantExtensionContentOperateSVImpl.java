/*
 * Provides the write side for tenant extension content records. Each of its four methods obtains
 * an IBPTenantExtensionContentDAO from ServiceFactory at call time and hands its value or array,
 * unchanged, to the DAO's matching save, delete, saveBatch or deleteBatch method. The class holds
 * no fields and does no validation, so null, empty or duplicate input is left to the DAO, and any
 * exception reaches the caller.
 */
package com.jalnovia.bp.atom.content.service.impl;

import com.ai.appframe2.service.ServiceFactory;
import com.jalnovia.bp.atom.content.dao.interfaces.IBPTenantExtensionContentDAO;
import com.jalnovia.bp.atom.content.ivalues.IBOBPTenantExtensionContentValue;

public class BPTenantExtensionContentOperateSVImpl implements com.jalnovia.bp.atom.content.service.interfaces.IBPTenantExtensionContentOperateSV {

	public BPTenantExtensionContentOperateSVImpl() {
	}

	public void saveValue(IBOBPTenantExtensionContentValue value) throws java.rmi.RemoteException,Exception
	{
		// The DAO is looked up on every call, so each operation uses whatever ServiceFactory
		// returns at that moment.
		IBPTenantExtensionContentDAO dao = (IBPTenantExtensionContentDAO)ServiceFactory.getService(IBPTenantExtensionContentDAO.class);
		dao.save(value);
	}

	public void deleteValue(IBOBPTenantExtensionContentValue value) throws java.rmi.RemoteException,Exception
	{
		IBPTenantExtensionContentDAO dao = (IBPTenantExtensionContentDAO)ServiceFactory.getService(IBPTenantExtensionContentDAO.class);
		dao.delete(value);
	}

	public void saveBatchValues(IBOBPTenantExtensionContentValue[] values) throws java.rmi.RemoteException,Exception
	{
		IBPTenantExtensionContentDAO dao = (IBPTenantExtensionContentDAO)ServiceFactory.getService(IBPTenantExtensionContentDAO.class);
		dao.saveBatch(values);
	}

	public void deleteBatchValues(IBOBPTenantExtensionContentValue[] values) throws java.rmi.RemoteException,Exception
	{
		// deleteBatch receives the whole array in one call; this method does not split it or
		// iterate over it.
		IBPTenantExtensionContentDAO dao = (IBPTenantExtensionContentDAO)ServiceFactory.getService(IBPTenantExtensionContentDAO.class);
		dao.deleteBatch(values);
	}

}
