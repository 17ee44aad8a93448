/*
 * Declares write operations for IBOBPAbilityRelContentValue records: save and delete, each in a
 * single-value and an array form, with every method declaring RemoteException alongside Exception,
 * so callers must handle both.
 */
package com.jalnovia.bp.atom.content.service.interfaces;

import com.jalnovia.bp.atom.content.ivalues.IBOBPAbilityRelContentValue;

import java.rmi.RemoteException;

public interface IBPAbilityRelContentOperateSV
{
	public void saveValue(IBOBPAbilityRelContentValue abilityRelContentValue) throws RemoteException, Exception;
	
	public void deleteValue(IBOBPAbilityRelContentValue abilityRelContentValue) throws RemoteException, Exception;

	public void saveBatchValues(IBOBPAbilityRelContentValue[] abilityRelContentValues) throws RemoteException, Exception;

	public void deleteBatchValues(IBOBPAbilityRelContentValue[] abilityRelContentValues) throws RemoteException, Exception;
}
