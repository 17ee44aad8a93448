/*
 * Declares how IBOBPAbilityProfileValue records are written: a save and a delete for a single
 * value, and a batch form of each that takes an array. Every method may throw RemoteException or a
 * general Exception.
 */
package com.jalnovia.bp.atom.ability.service.interfaces;

import com.jalnovia.bp.atom.ability.ivalues.IBOBPAbilityProfileValue;

import java.rmi.RemoteException;

public interface IBPAbilityProfileOperateSV {

	/**
	 * 保存 IBOBPAbilityProfileValue 对象
	 */
	public void saveValue(IBOBPAbilityProfileValue iBPAbilityProfileValue)
			throws RemoteException, Exception;

	/**
	 * 删除 IBOBPAbilityProfileValue 对象
	 */
	public void deleteValue(IBOBPAbilityProfileValue iBPAbilityProfileValue)
			throws RemoteException, Exception;

	/**
	 * 批量保存 IBOBPAbilityProfile 数组
	 */
	public void saveBatchValues(IBOBPAbilityProfileValue[] iBPAbilityProfileValues)
			throws RemoteException, Exception;

	/**
	 * 批量删除 IBOBPAbilityProfile 数组
	 */
	public void deleteBatchValues(IBOBPAbilityProfileValue[] iBPAbilityProfileValues)
			throws RemoteException, Exception;
}
