/*
 * Declares the write contract for IBOBPAbilityValue records: saving or deleting one value, or a
 * whole array in one call. Each method can fail with RemoteException or any other Exception.
 */
package com.jalnovia.bp.atom.ability.service.interfaces;

import com.jalnovia.bp.atom.ability.ivalues.IBOBPAbilityValue;

import java.rmi.RemoteException;

public interface IBPAbilityOperateSV {
	
	/**
	 * 保存 IBOBPAbilityValue 对象
	 */
	public void saveValue(IBOBPAbilityValue iBPAbilityValue) throws RemoteException, Exception;
	/**
	 * 删除 IBOBPAbilityValue 对象
	 */
	public void deleteValue(IBOBPAbilityValue iBPAbilityValue) throws RemoteException, Exception;
	/**
	 * 批量保存 IBOBPAbility 数组
	 */
	public void saveBatchValues(IBOBPAbilityValue[] iBPAbilityValues) throws RemoteException, Exception;
	/**
	 * 批量删除 IBOBPAbility 数组
	 */
	public void deleteBatchValues(IBOBPAbilityValue[] iBPAbilityValues) throws RemoteException, Exception;
	
	
}
