/*
 * Thin write service for tenant profile value objects: every method fetches the profile DAO from
 * ServiceFactory on entry and passes its single value or array straight to the matching save or
 * delete method. With no fields and no try blocks, the class holds no shared state and imposes no
 * call order. Every exception from the factory or the DAO propagates to the caller.
 */
package com.jalnovia.bp.atom.tenant.service.impl;

import com.ai.appframe2.service.ServiceFactory;
import com.jalnovia.bp.atom.tenant.dao.interfaces.IBPTenantProfileDAO;
import com.jalnovia.bp.atom.tenant.ivalues.IBOBPTenantProfileValue;
import com.jalnovia.bp.atom.tenant.service.interfaces.IBPTenantProfileOperateSV;

import java.rmi.RemoteException;

public class BPTenantProfileOperateSVImpl implements IBPTenantProfileOperateSV
{

		/**
		 * 存储单条数据
		 *@param IBOBPTenantProfileValue 需要保存的实体名
		 *@return N/A
		 */
		public void saveValue(IBOBPTenantProfileValue bPTenantProfileValue) throws RemoteException, Exception{
			// Looking the DAO up here instead of in a constructor keeps the class free of state,
			// at the cost of one factory call per save.
			IBPTenantProfileDAO dao = (IBPTenantProfileDAO)ServiceFactory.getService(IBPTenantProfileDAO.class);
			dao.save(bPTenantProfileValue);
		}

		 
		/**
		 * 删除单条数据
		 * @param IBOBPTenantProfileValue 需要删除的实体名
		 * @return N/A
		 */
		public void deleteValue(IBOBPTenantProfileValue bPTenantProfileValue) throws RemoteException, Exception{
			IBPTenantProfileDAO dao = (IBPTenantProfileDAO)ServiceFactory.getService(IBPTenantProfileDAO.class);
			dao.delete(bPTenantProfileValue);
		}

		/**
		 * 批量存储数据
		 *@param IBOBPTenantProfileValue[] 需要保存的实体名数组
		 *@return N/A
		 */
		public void saveBatchValues(IBOBPTenantProfileValue[] bPTenantProfileValues) throws RemoteException , Exception {
			IBPTenantProfileDAO dao = (IBPTenantProfileDAO)ServiceFactory.getService(IBPTenantProfileDAO.class);
			dao.saveBatch(bPTenantProfileValues);
		}

		 
		/**
		 * 批量删除数据
		 *@param IBOBPTenantProfileValue[] 需要删除的实体名数组
		 *@return N/A
		 */
		public void deleteBatchValues(IBOBPTenantProfileValue[] bPTenantProfileValues)  throws RemoteException , Exception {
			IBPTenantProfileDAO dao = (IBPTenantProfileDAO)ServiceFactory.getService(IBPTenantProfileDAO.class);
			dao.deleteBatch(bPTenantProfileValues);
		}
		
}
