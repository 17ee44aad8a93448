/*
 * Contract for saving and deleting tenant profile value objects, singly or in arrays. Each method
 * declares RemoteException as well as Exception.
 */
package com.jalnovia.bp.atom.tenant.service.interfaces;

import com.jalnovia.bp.atom.tenant.ivalues.IBOBPTenantProfileValue;

import java.rmi.RemoteException;

public interface IBPTenantProfileOperateSV
{
	 public void  saveValue(IBOBPTenantProfileValue value) throws RemoteException, Exception;
	 public void  deleteValue(IBOBPTenantProfileValue value) throws RemoteException, Exception;
	 public void  saveBatchValues(IBOBPTenantProfileValue[] values) throws RemoteException, Exception;
	 public void  deleteBatchValues(IBOBPTenantProfileValue[] values) throws RemoteException, Exception;

}
