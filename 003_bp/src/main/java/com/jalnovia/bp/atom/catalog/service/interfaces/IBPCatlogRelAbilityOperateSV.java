package com.jalnovia.bp.atom.catalog.service.interfaces;

import com.jalnovia.bp.atom.catalog.ivalues.IBOBPCatlogRelAbilityValue;

import java.rmi.RemoteException;

/**
 * Write side of the BOBPCatlogRelAbility service; the type keeps the spelling Catlog, so searches
 * for Catalog will not find it.
 */
public interface IBPCatlogRelAbilityOperateSV
{
	/**
	 * 保存BOBPCatlogRelAbility对象

	 * @param value BOBPCatlogRelAbility的数据对象
	 * @throws Exception 
	 */
	public void saveValue(IBOBPCatlogRelAbilityValue value) throws RemoteException,Exception;
	
	/**
	 * 删除BOBPCatlogRelAbility领域对象

	 * @param value BOBPCatlogRelAbility的数据对象
	 * @throws Exception 
	 */
	public void deleteValue(IBOBPCatlogRelAbilityValue value) throws RemoteException,Exception;
	
	/**
	 * 批量保存BOBPCatlogRelAbility对象

	 * @param values BOBPCatlogRelAbility的数据对象数组
	 * @throws Exception 
	 */
	public void saveBatchValues(IBOBPCatlogRelAbilityValue[] values) throws RemoteException,Exception;
	
	/**
	 * 批量删除BOBPCatlogRelAbility对象。
	 * 
	 * @param values
	 *            BOBPCatlogRelAbility的数据对象数组
	 */
	public void deleteBatchValues(IBOBPCatlogRelAbilityValue[] values) throws RemoteException,Exception;
}
