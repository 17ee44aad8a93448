/*
 * Contract for saving and deleting tenant profile run value objects, one at a time or as arrays.
 * Each method declares RemoteException alongside Exception.
 */
package com.jalnovia.bp.atom.tenant.service.interfaces;

import com.jalnovia.bp.atom.tenant.ivalues.IBOBPTenantProfileRunValue;

import java.rmi.RemoteException;

public interface IBPTenantProfileRunOperateSV
{
	 public void  saveValue(IBOBPTenantProfileRunValue value) throws RemoteException, Exception;
	 public void  deleteValue(IBOBPTenantProfileRunValue value) throws RemoteException, Exception;
	 public void  saveBatchValues(IBOBPTenantProfileRunValue[] values) throws RemoteException, Exception;
	 public void  deleteBatchValues(IBOBPTenantProfileRunValue[] values) throws RemoteException, Exception;

}
