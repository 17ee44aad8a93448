/*
 * Contract for saving and deleting tenant value objects, either one at a time or as an array.
 * RemoteException is declared on every method.
 */
package com.jalnovia.bp.atom.tenant.service.interfaces;

import com.jalnovia.bp.atom.tenant.ivalues.IBOBPTenantValue;

import java.rmi.RemoteException;

public interface IBPTenantOperateSV
{
	 public void  saveValue(IBOBPTenantValue value) throws RemoteException, Exception;
	 public void  deleteValue(IBOBPTenantValue value) throws RemoteException, Exception;
	 public void  saveBatchValues(IBOBPTenantValue[] values) throws RemoteException, Exception;
	 public void  deleteBatchValues(IBOBPTenantValue[] values)throws RemoteException, Exception;

}
