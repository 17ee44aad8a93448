/*
 * Declares the service contract for IBOBPAbilityCleanValue records: single and batch save and
 * delete, plus two calls keyed by an ability id and a config string.
 */
package com.jalnovia.bp.atom.ability.service.interfaces;

import com.jalnovia.bp.atom.ability.ivalues.IBOBPAbilityCleanValue;

import java.rmi.RemoteException;

public interface IBPAbilityCleanOperateSV {
	
	/**
	 * 保存 IBOBPAbilityCleanValue 对象
	 */
	public void saveValue(IBOBPAbilityCleanValue iBPAbilityCleanValue) throws RemoteException, Exception;
	/**
	 * 删除 IBOBPAbilityCleanValue 对象
	 */
	public void deleteValue(IBOBPAbilityCleanValue iBPAbilityCleanValue) throws RemoteException, Exception;
	/**
	 * 批量保存 IBOBPAbilityClean 数组
	 */
	public void saveBatchValues(IBOBPAbilityCleanValue[] iBPAbilityCleanValues) throws RemoteException, Exception;
	/**
	 * 批量删除 IBOBPAbilityClean 数组
	 */
	public void deleteBatchValues(IBOBPAbilityCleanValue[] iBPAbilityCleanValues) throws RemoteException, Exception;
	
	/**
	 * The ability id is a long here but a String in modBPAbilityClean, so a caller holding one
	 * form must convert it for the other.
	 */
	public void addBPAbilityClean(long abilityId, String abilityType, String config)throws Exception;
	
	public void modBPAbilityClean(String abilityId, String config)throws Exception;

}
