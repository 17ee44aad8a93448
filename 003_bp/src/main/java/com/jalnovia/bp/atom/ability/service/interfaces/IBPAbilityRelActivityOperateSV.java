/*
 * Declares the write operations for IBOBPAbilityRelActivityValue records: saving or deleting one
 * value, and saving or deleting an array of them in one call. Each method may fail with
 * RemoteException or any other Exception.
 */
package com.jalnovia.bp.atom.ability.service.interfaces;

import com.jalnovia.bp.atom.ability.ivalues.IBOBPAbilityRelActivityValue;

import java.rmi.RemoteException;

public interface IBPAbilityRelActivityOperateSV {
	
	/**
	 * 保存 IBOBPAbilityRelActivityValue 对象
	 */
	public void saveValue(IBOBPAbilityRelActivityValue iBPAbilityRelActivityValue) throws RemoteException, Exception;
	/**
	 * 删除 IBOBPAbilityRelActivityValue 对象
	 */
	public void deleteValue(IBOBPAbilityRelActivityValue iBPAbilityRelActivityValue) throws RemoteException, Exception;
	/**
	 * 批量保存 IBOBPAbilityRelActivity 数组
	 */
	public void saveBatchValues(IBOBPAbilityRelActivityValue[] iBPAbilityRelActivityValues) throws RemoteException, Exception;
	/**
	 * 批量删除 IBOBPAbilityRelActivity 数组
	 */
	public void deleteBatchValues(IBOBPAbilityRelActivityValue[] iBPAbilityRelActivityValues) throws RemoteException, Exception;

}
