/*
 * Contract for saving and deleting tenant profile publish value objects, one at a time or as
 * arrays. RemoteException is declared on every method alongside Exception.
 */
package com.jalnovia.bp.atom.tenant.service.interfaces;

import com.jalnovia.bp.atom.tenant.ivalues.IBOBPTenantProfilePublishValue;

import java.rmi.RemoteException;

public interface IBPTenantProfilePublishOperateSV
{
	 public void  saveValue(IBOBPTenantProfilePublishValue value) throws RemoteException, Exception;
	 public void  deleteValue(IBOBPTenantProfilePublishValue value) throws RemoteException, Exception;
	 public void  saveBatchValues(IBOBPTenantProfilePublishValue[] values) throws RemoteException, Exception;
	 public void  deleteBatchValues(IBOBPTenantProfilePublishValue[] values) throws RemoteException, Exception;

}
