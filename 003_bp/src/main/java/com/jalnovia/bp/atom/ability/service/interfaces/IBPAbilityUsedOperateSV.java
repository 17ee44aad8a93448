/*
 * Declares the write side for IBOBPAbilityUsedValue records, whose reads go through
 * IBPAbilityUsedQuerySV. It covers saving or deleting one value, or an array in one call.
 */
package com.jalnovia.bp.atom.ability.service.interfaces;

import com.jalnovia.bp.atom.ability.ivalues.IBOBPAbilityUsedValue;

import java.rmi.RemoteException;

public interface IBPAbilityUsedOperateSV {
	
	/**
	 * 保存 IBOBPAbilityUsedValue 对象
	 */
	public void saveValue(IBOBPAbilityUsedValue iBPAbilityUsedValue) throws RemoteException, Exception;
	/**
	 * 删除 IBOBPAbilityUsedValue 对象
	 */
	public void deleteValue(IBOBPAbilityUsedValue iBPAbilityUsedValue) throws RemoteException, Exception;
	/**
	 * 批量保存 IBOBPAbilityUsed 数组
	 */
	public void saveBatchValues(IBOBPAbilityUsedValue[] iBPAbilityUsedValues) throws RemoteException, Exception;
	/**
	 * 批量删除 IBOBPAbilityUsed 数组
	 */
	public void deleteBatchValues(IBOBPAbilityUsedValue[] iBPAbilityUsedValues) throws RemoteException, Exception;

}
