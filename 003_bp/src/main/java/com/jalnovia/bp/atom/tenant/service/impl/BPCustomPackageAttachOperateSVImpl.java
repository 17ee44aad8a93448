/*
 * Write-side service for custom package attach value objects. Each method looks up the DAO from
 * ServiceFactory during the call itself and hands its argument straight over, so the class keeps
 * no fields and calls share no state here. Calls can therefore come in any order. The single and
 * array methods differ only in which DAO method they reach, and exceptions from the lookup or the
 * DAO pass to the caller unchanged.
 */
package com.jalnovia.bp.atom.tenant.service.impl;

import com.ai.appframe2.service.ServiceFactory;
import com.jalnovia.bp.atom.tenant.dao.interfaces.IBPCustomPackageAttachDAO;
import com.jalnovia.bp.atom.tenant.ivalues.IBOBPCustomPackageAttachValue;
import com.jalnovia.bp.atom.tenant.service.interfaces.IBPCustomPackageAttachOperateSV;

import java.rmi.RemoteException;

public class BPCustomPackageAttachOperateSVImpl implements IBPCustomPackageAttachOperateSV
{

		/**
		 * 存储单条数据
		 *@param IBOBPCustomPackageAttachValue 需要保存的实体名
		 *@return N/A
		 */
		public void saveValue(IBOBPCustomPackageAttachValue bPCustomPackageAttachValue) throws RemoteException, Exception{
			// The DAO is fetched on every call rather than kept in a field, so each call uses
			// whatever instance the factory supplies at that moment.
			IBPCustomPackageAttachDAO dao = (IBPCustomPackageAttachDAO)ServiceFactory.getService(IBPCustomPackageAttachDAO.class);
			dao.save(bPCustomPackageAttachValue);
		}

		 
		/**
		 * 删除单条数据
		 * @param IBOBPCustomPackageAttachValue 需要删除的实体名
		 * @return N/A
		 */
		public void deleteValue(IBOBPCustomPackageAttachValue bPCustomPackageAttachValue) throws RemoteException, Exception{
			IBPCustomPackageAttachDAO dao = (IBPCustomPackageAttachDAO)ServiceFactory.getService(IBPCustomPackageAttachDAO.class);
			dao.delete(bPCustomPackageAttachValue);
		}

		/**
		 * 批量存储数据
		 *@param IBOBPCustomPackageAttachValue[] 需要保存的实体名数组
		 *@return N/A
		 */
		public void saveBatchValues(IBOBPCustomPackageAttachValue[] bPCustomPackageAttachValues) throws RemoteException , Exception {
			IBPCustomPackageAttachDAO dao = (IBPCustomPackageAttachDAO)ServiceFactory.getService(IBPCustomPackageAttachDAO.class);
			// The whole array goes to the DAO in one call, and this method checks it for neither
			// null nor empty input.
			dao.saveBatch(bPCustomPackageAttachValues);
		}

		 
		/**
		 * 批量删除数据
		 *@param IBOBPCustomPackageAttachValue[] 需要删除的实体名数组
		 *@return N/A
		 */
		public void deleteBatchValues(IBOBPCustomPackageAttachValue[] bPCustomPackageAttachValues)  throws RemoteException , Exception {
			IBPCustomPackageAttachDAO dao = (IBPCustomPackageAttachDAO)ServiceFactory.getService(IBPCustomPackageAttachDAO.class);
			dao.deleteBatch(bPCustomPackageAttachValues);
		}
		
}
