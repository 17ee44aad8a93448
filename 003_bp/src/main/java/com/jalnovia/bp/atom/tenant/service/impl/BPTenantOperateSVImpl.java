/*
 * Stores and deletes tenant value objects, singly or as an array, by resolving the tenant DAO from
 * ServiceFactory inside each method and forwarding the argument without checks or changes. No
 * field is kept, so the methods share no state and need no call order. Any exception from the
 * lookup or the DAO reaches the caller as thrown.
 */
package com.jalnovia.bp.atom.tenant.service.impl;

import com.ai.appframe2.service.ServiceFactory;
import com.jalnovia.bp.atom.tenant.dao.interfaces.IBPTenantDAO;
import com.jalnovia.bp.atom.tenant.ivalues.IBOBPTenantValue;
import com.jalnovia.bp.atom.tenant.service.interfaces.IBPTenantOperateSV;

import java.rmi.RemoteException;

public class BPTenantOperateSVImpl implements IBPTenantOperateSV
{

		/**
		 * 存储单条数据
		 *@param IBOBPTenantValue 需要保存的实体名
		 *@return N/A
		 */
		public void saveValue(IBOBPTenantValue bPTenantValue) throws RemoteException, Exception{
			IBPTenantDAO dao = (IBPTenantDAO)ServiceFactory.getService(IBPTenantDAO.class);
			dao.save(bPTenantValue);
		}

		 
		/**
		 * 删除单条数据
		 * @param IBOBPTenantValue 需要删除的实体名
		 * @return N/A
		 */
		public void deleteValue(IBOBPTenantValue bPTenantValue) throws RemoteException, Exception{
			IBPTenantDAO dao = (IBPTenantDAO)ServiceFactory.getService(IBPTenantDAO.class);
			dao.delete(bPTenantValue);
		}

		/**
		 * 批量存储数据
		 *@param IBOBPTenantValue[] 需要保存的实体名数组
		 *@return N/A
		 */
		public void saveBatchValues(IBOBPTenantValue[] bPTenantValues) throws RemoteException , Exception {
			IBPTenantDAO dao = (IBPTenantDAO)ServiceFactory.getService(IBPTenantDAO.class);
			dao.saveBatch(bPTenantValues);
		}

		 
		/**
		 * 批量删除数据
		 *@param IBOBPTenantValue[] 需要删除的实体名数组
		 *@return N/A
		 */
		public void deleteBatchValues(IBOBPTenantValue[] bPTenantValues)  throws RemoteException , Exception {
			IBPTenantDAO dao = (IBPTenantDAO)ServiceFactory.getService(IBPTenantDAO.class);
			// Deleting an array is a single deleteBatch call, not a loop over deleteValue.
			dao.deleteBatch(bPTenantValues);
		}
		
}
