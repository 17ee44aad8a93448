/*
 * Write service for tenant profile run value objects: each method resolves the run DAO through
 * ServiceFactory when called and forwards its value or array to save, delete, saveBatch or
 * deleteBatch. The class has no fields, so calls share no state and need no order. Every exception
 * raised by the lookup or the DAO reaches the caller unchanged.
 */
package com.jalnovia.bp.atom.tenant.service.impl;

import com.ai.appframe2.service.ServiceFactory;
import com.jalnovia.bp.atom.tenant.dao.interfaces.IBPTenantProfileRunDAO;
import com.jalnovia.bp.atom.tenant.ivalues.IBOBPTenantProfileRunValue;
import com.jalnovia.bp.atom.tenant.service.interfaces.IBPTenantProfileRunOperateSV;

import java.rmi.RemoteException;

public class BPTenantProfileRunOperateSVImpl implements IBPTenantProfileRunOperateSV
{

		/**
		 * 存储单条数据
		 *@param IBOBPTenantProfileRunValue 需要保存的实体名
		 *@return N/A
		 */
		public void saveValue(IBOBPTenantProfileRunValue bPTenantProfileRunValue) throws RemoteException, Exception{
			IBPTenantProfileRunDAO dao = (IBPTenantProfileRunDAO)ServiceFactory.getService(IBPTenantProfileRunDAO.class);
			dao.save(bPTenantProfileRunValue);
		}

		 
		/**
		 * 删除单条数据
		 * @param IBOBPTenantProfileRunValue 需要删除的实体名
		 * @return N/A
		 */
		public void deleteValue(IBOBPTenantProfileRunValue bPTenantProfileRunValue) throws RemoteException, Exception{
			IBPTenantProfileRunDAO dao = (IBPTenantProfileRunDAO)ServiceFactory.getService(IBPTenantProfileRunDAO.class);
			dao.delete(bPTenantProfileRunValue);
		}

		/**
		 * 批量存储数据
		 *@param IBOBPTenantProfileRunValue[] 需要保存的实体名数组
		 *@return N/A
		 */
		public void saveBatchValues(IBOBPTenantProfileRunValue[] bPTenantProfileRunValues) throws RemoteException , Exception {
			IBPTenantProfileRunDAO dao = (IBPTenantProfileRunDAO)ServiceFactory.getService(IBPTenantProfileRunDAO.class);
			// One saveBatch call carries the whole array, and neither null nor an empty array is
			// screened out here first.
			dao.saveBatch(bPTenantProfileRunValues);
		}

		 
		/**
		 * 批量删除数据
		 *@param IBOBPTenantProfileRunValue[] 需要删除的实体名数组
		 *@return N/A
		 */
		public void deleteBatchValues(IBOBPTenantProfileRunValue[] bPTenantProfileRunValues)  throws RemoteException , Exception {
			IBPTenantProfileRunDAO dao = (IBPTenantProfileRunDAO)ServiceFactory.getService(IBPTenantProfileRunDAO.class);
			// Batch delete likewise leaves it to the DAO alone to handle a missing or duplicate
			// entry.
			dao.deleteBatch(bPTenantProfileRunValues);
		}
		
}
