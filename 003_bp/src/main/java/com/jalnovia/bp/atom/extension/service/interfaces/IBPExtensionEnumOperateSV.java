package com.jalnovia.bp.atom.extension.service.interfaces;

import com.jalnovia.bp.atom.extension.ivalues.IBOBPExtensionEnumValue;

import java.rmi.RemoteException;

/**
 * Write service for BP_EXTENSION_ENUM values. Single and batch forms take the same value type.
 */
public interface IBPExtensionEnumOperateSV {

    /**
	 * 保存 BP_EXTENSION_ENUM 业务对象 
	 * @param value
	 */
	public void saveValue(IBOBPExtensionEnumValue value) throws RemoteException,Exception;

	/**
	 * 删除 BP_EXTENSION_ENUM业务对象 
	 * @param value
	 */
	public void deleteValue(IBOBPExtensionEnumValue value) throws RemoteException,Exception;

	/**
	 * 批量保存 BP_EXTENSION_ENUM 业务对象
	 * @param value 
	 */
	public void saveBatchValues(IBOBPExtensionEnumValue[] value) throws RemoteException,Exception;

	/**
	 * 批量删除 BP_EXTENSION_ENUM业务对象 
	 * @param value 
	 */
	public void deleteBatchValues(IBOBPExtensionEnumValue[] value) throws RemoteException,Exception;
}
