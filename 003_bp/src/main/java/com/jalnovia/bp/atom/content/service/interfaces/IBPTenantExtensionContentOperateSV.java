/*
 * Declares save and delete for IBOBPTenantExtensionContentValue records, each in a single-value
 * and an array form, with every method declaring RemoteException as well as Exception.
 */
package com.jalnovia.bp.atom.content.service.interfaces;

import com.jalnovia.bp.atom.content.ivalues.IBOBPTenantExtensionContentValue;

import java.rmi.RemoteException;

public interface IBPTenantExtensionContentOperateSV
{
	public void saveValue(IBOBPTenantExtensionContentValue TenantExtensionContentValue) throws RemoteException, Exception;
	
	public void deleteValue(IBOBPTenantExtensionContentValue TenantExtensionContentValue) throws RemoteException, Exception;

	/**
	 * The batch forms take an array of the same value type that the single forms take.
	 */
	public void saveBatchValues(IBOBPTenantExtensionContentValue[] TenantExtensionContentValues) throws RemoteException, Exception;

	public void deleteBatchValues(IBOBPTenantExtensionContentValue[] TenantExtensionContentValues) throws RemoteException, Exception;
}
