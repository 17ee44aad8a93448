/*
 * Contract for saving and deleting custom-package attachment value objects, singly or as arrays.
 * Every method declares RemoteException alongside Exception.
 */
package com.jalnovia.bp.atom.tenant.service.interfaces;

import com.jalnovia.bp.atom.tenant.ivalues.IBOBPCustomPackageAttachValue;

import java.rmi.RemoteException;

public interface IBPCustomPackageAttachOperateSV
{
	 public void  saveValue(IBOBPCustomPackageAttachValue value) throws RemoteException, Exception;
	 public void  deleteValue(IBOBPCustomPackageAttachValue value) throws RemoteException, Exception;
	 /**
	  * The batch variants take arrays of the same value type as the single-object methods.
	  */
	 public void  saveBatchValues(IBOBPCustomPackageAttachValue[] values) throws RemoteException, Exception;
	 public void  deleteBatchValues(IBOBPCustomPackageAttachValue[] values)throws RemoteException, Exception;

}
