/*
 * Saves and deletes tenant-ability relation records, one at a time or as arrays, by passing each
 * value object to an IBPTenantRelAbilityDAO obtained from ServiceFactory. There are no fields and
 * no checks, so a null or empty argument reaches the DAO unchanged.
 */
package com.jalnovia.bp.atom.tenant.service.impl;

import com.ai.appframe2.service.ServiceFactory;
import com.jalnovia.bp.atom.tenant.dao.interfaces.IBPTenantRelAbilityDAO;
import com.jalnovia.bp.atom.tenant.ivalues.IBOBPTenantRelAbilityValue;
import com.jalnovia.bp.atom.tenant.service.interfaces.IBPTenantRelAbilityOperateSV;

import java.rmi.RemoteException;

public class BPTenantRelAbilityOperateSVImpl implements IBPTenantRelAbilityOperateSV
{

	public void saveValue(IBOBPTenantRelAbilityValue vo) throws RemoteException, Exception
	{
		IBPTenantRelAbilityDAO helper = (IBPTenantRelAbilityDAO) ServiceFactory.getService(IBPTenantRelAbilityDAO.class);
		helper.save(vo);
	}

	public void deleteValue(IBOBPTenantRelAbilityValue vo) throws RemoteException, Exception
	{
		IBPTenantRelAbilityDAO helper = (IBPTenantRelAbilityDAO) ServiceFactory.getService(IBPTenantRelAbilityDAO.class);
		helper.delete(vo);
	}

	/**
	 * The whole array goes to a single saveBatch call rather than to repeated save calls, so the
	 * DAO receives every value at once.
	 */
	public void saveBatchValues(IBOBPTenantRelAbilityValue[] vos) throws RemoteException, Exception
	{
		IBPTenantRelAbilityDAO helper = (IBPTenantRelAbilityDAO) ServiceFactory.getService(IBPTenantRelAbilityDAO.class);
		helper.saveBatch(vos);
	}

	/**
	 * Deletion of an array likewise makes one deleteBatch call with all the values.
	 */
	public void deleteBatchValues(IBOBPTenantRelAbilityValue[] vos) throws RemoteException, Exception
	{
		IBPTenantRelAbilityDAO helper = (IBPTenantRelAbilityDAO) ServiceFactory.getService(IBPTenantRelAbilityDAO.class);
		helper.deleteBatch(vos);
	}

}
