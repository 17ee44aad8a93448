package com.jalnovia.bp.atom.extension.service.interfaces;

import com.jalnovia.bp.atom.extension.ivalues.IBOBPExtensionDocumentValue;

import java.rmi.RemoteException;

/**
 * Write service for BP_EXTENSION_DOCUMENT values. Single and batch forms take the same value type,
 * so callers may use either.
 */
public interface IBPExtensionDocumentOperateSV {

    /**
	 * 保存 BP_EXTENSION_DOCUMENT 业务对象 
	 * @param value
	 */
	public void saveValue(IBOBPExtensionDocumentValue value) throws RemoteException,Exception;

	/**
	 * 删除 BP_EXTENSION_DOCUMENT业务对象 
	 * @param value
	 */
	public void deleteValue(IBOBPExtensionDocumentValue value) throws RemoteException,Exception;

	/**
	 * 批量保存 BP_EXTENSION_DOCUMENT 业务对象
	 * @param value 
	 */
	public void saveBatchValues(IBOBPExtensionDocumentValue[] value) throws RemoteException,Exception;

	/**
	 * 批量删除 BP_EXTENSION_DOCUMENT业务对象 
	 * @param value 
	 */
	public void deleteBatchValues(IBOBPExtensionDocumentValue[] value) throws RemoteException,Exception;
}
