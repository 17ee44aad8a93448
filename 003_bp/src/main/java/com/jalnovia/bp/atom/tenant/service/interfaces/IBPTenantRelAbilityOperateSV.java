/*
 * Contract that BPTenantRelAbilityOperateSVImpl fulfils. It saves or deletes tenant-ability
 * relation value objects singly or as arrays, and RemoteException is declared on every method.
 */
package com.jalnovia.bp.atom.tenant.service.interfaces;

import com.jalnovia.bp.atom.tenant.ivalues.IBOBPTenantRelAbilityValue;

import java.rmi.RemoteException;

public interface IBPTenantRelAbilityOperateSV
{
	 public void  saveValue(IBOBPTenantRelAbilityValue value) throws RemoteException, Exception;
	 public void  deleteValue(IBOBPTenantRelAbilityValue value) throws RemoteException, Exception;
	 public void  saveBatchValues(IBOBPTenantRelAbilityValue[] values) throws RemoteException, Exception;
	 public void  deleteBatchValues(IBOBPTenantRelAbilityValue[] values)throws RemoteException, Exception;

}
