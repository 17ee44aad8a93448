package com.jalnovia.bp.atom.catalog.service.interfaces;

import com.jalnovia.bp.atom.catalog.ivalues.IBOBPCatalogRelTenantValue;

import java.rmi.RemoteException;

/**
 * Write side of the BOBPCatalogRelTenant service; each method can fail remotely as well as in
 * storage, so callers handle both.
 */
public interface IBPCatalogRelTenantOperateSV
{
	/**
	 * 保存BOBPCatalogRelTenant对象

	 * @param value BOBPCatalogRelTenant的数据对象
	 * @throws Exception 
	 */
	public void saveValue(IBOBPCatalogRelTenantValue value) throws RemoteException,Exception;
	
	/**
	 * 删除BOBPCatalogRelTenant领域对象

	 * @param value BOBPCatalogRelTenant的数据对象
	 * @throws Exception 
	 */
	public void deleteValue(IBOBPCatalogRelTenantValue value) throws RemoteException,Exception;
	
	/**
	 * 批量保存BOBPCatalogRelTenant对象

	 * @param values BOBPCatalogRelTenant的数据对象数组
	 * @throws Exception 
	 */
	public void saveBatchValues(IBOBPCatalogRelTenantValue[] values) throws RemoteException,Exception;
	
	/**
	 * 批量删除BOBPCatalogRelTenant对象。
	 * 
	 * @param values
	 *            BOBPCatalogRelTenant的数据对象数组
	 */
	public void deleteBatchValues(IBOBPCatalogRelTenantValue[] values) throws RemoteException,Exception;
}
