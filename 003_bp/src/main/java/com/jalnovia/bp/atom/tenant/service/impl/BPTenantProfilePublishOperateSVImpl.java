/*
 * Saves and deletes tenant profile publish value objects by delegating each call to the DAO that
 * ServiceFactory returns for its interface, looked up again inside every method. The single-value
 * and array methods mirror each other, and each forwards its argument unchanged to one DAO method.
 * Nothing is validated, cached or shared between calls, so they can run in any order, and any
 * exception from the lookup or the DAO goes straight to the caller.
 */
package com.jalnovia.bp.atom.tenant.service.impl;

import com.ai.appframe2.service.ServiceFactory;
import com.jalnovia.bp.atom.tenant.dao.interfaces.IBPTenantProfilePublishDAO;
import com.jalnovia.bp.atom.tenant.ivalues.IBOBPTenantProfilePublishValue;
import com.jalnovia.bp.atom.tenant.service.interfaces.IBPTenantProfilePublishOperateSV;

import java.rmi.RemoteException;

public class BPTenantProfilePublishOperateSVImpl implements IBPTenantProfilePublishOperateSV
{

		/**
		 * 存储单条数据
		 *@param IBOBPTenantProfilePublishValue 需要保存的实体名
		 *@return N/A
		 */
		public void saveValue(IBOBPTenantProfilePublishValue bPTenantProfilePublishValue) throws RemoteException, Exception{
			IBPTenantProfilePublishDAO dao = (IBPTenantProfilePublishDAO)ServiceFactory.getService(IBPTenantProfilePublishDAO.class);
			dao.save(bPTenantProfilePublishValue);
		}

		 
		/**
		 * 删除单条数据
		 * @param IBOBPTenantProfilePublishValue 需要删除的实体名
		 * @return N/A
		 */
		public void deleteValue(IBOBPTenantProfilePublishValue bPTenantProfilePublishValue) throws RemoteException, Exception{
			IBPTenantProfilePublishDAO dao = (IBPTenantProfilePublishDAO)ServiceFactory.getService(IBPTenantProfilePublishDAO.class);
			// A null value is not caught here, so whatever the DAO does with it decides the
			// outcome.
			dao.delete(bPTenantProfilePublishValue);
		}

		/**
		 * 批量存储数据
		 *@param IBOBPTenantProfilePublishValue[] 需要保存的实体名数组
		 *@return N/A
		 */
		public void saveBatchValues(IBOBPTenantProfilePublishValue[] bPTenantProfilePublishValues) throws RemoteException , Exception {
			IBPTenantProfilePublishDAO dao = (IBPTenantProfilePublishDAO)ServiceFactory.getService(IBPTenantProfilePublishDAO.class);
			// The array is handed over whole, so an empty array still results in one saveBatch
			// call.
			dao.saveBatch(bPTenantProfilePublishValues);
		}

		 
		/**
		 * 批量删除数据
		 *@param IBOBPTenantProfilePublishValue[] 需要删除的实体名数组
		 *@return N/A
		 */
		public void deleteBatchValues(IBOBPTenantProfilePublishValue[] bPTenantProfilePublishValues)  throws RemoteException , Exception {
			IBPTenantProfilePublishDAO dao = (IBPTenantProfilePublishDAO)ServiceFactory.getService(IBPTenantProfilePublishDAO.class);
			dao.deleteBatch(bPTenantProfilePublishValues);
		}
		
}
