/*
 * Declares save and delete for IBOBPContentValue records, each in a single-value and an array
 * form, in the same method shape and with the same declared exceptions as the ability-relation
 * write interface.
 */
package com.jalnovia.bp.atom.content.service.interfaces;

import com.jalnovia.bp.atom.content.ivalues.IBOBPContentValue;

import java.rmi.RemoteException;

public interface IBPContentOperateSV
{
	public void saveValue(IBOBPContentValue contentValue) throws RemoteException, Exception;
	
	public void deleteValue(IBOBPContentValue contentValue) throws RemoteException, Exception;

	public void saveBatchValues(IBOBPContentValue[] contentValues) throws RemoteException, Exception;

	public void deleteBatchValues(IBOBPContentValue[] contentValues) throws RemoteException, Exception;
}
