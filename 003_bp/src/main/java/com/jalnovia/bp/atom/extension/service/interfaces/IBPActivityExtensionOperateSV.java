package com.jalnovia.bp.atom.extension.service.interfaces;

import com.jalnovia.bp.atom.extension.ivalues.IBOBPActivityExtensionValue;

import java.rmi.RemoteException;

/**
 * Write service for BP_ACTIVITY_EXTENSION values. Single and batch forms take the same value type,
 * so callers may use either.
 */
public interface IBPActivityExtensionOperateSV {

    /**
	 * 保存 BP_ACTIVITY_EXTENSION 业务对象 
	 * @param value
	 */
	public void saveValue(IBOBPActivityExtensionValue value) throws RemoteException,Exception;

	/**
	 * 删除 BP_ACTIVITY_EXTENSION业务对象 
	 * @param value
	 */
	public void deleteValue(IBOBPActivityExtensionValue value) throws RemoteException,Exception;

	/**
	 * 批量保存 BP_ACTIVITY_EXTENSION 业务对象
	 * @param value 
	 */
	public void saveBatchValues(IBOBPActivityExtensionValue[] value) throws RemoteException,Exception;

	/**
	 * 批量删除 BP_ACTIVITY_EXTENSION业务对象 
	 * @param value 
	 */
	public void deleteBatchValues(IBOBPActivityExtensionValue[] value) throws RemoteException,Exception;
}
