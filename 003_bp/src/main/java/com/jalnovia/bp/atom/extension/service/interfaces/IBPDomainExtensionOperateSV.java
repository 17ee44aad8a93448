package com.jalnovia.bp.atom.extension.service.interfaces;

import com.jalnovia.bp.atom.extension.ivalues.IBOBPDomainExtensionValue;

import java.rmi.RemoteException;

/**
 * Write service for BP_DOMAIN_EXTENSION values. Single and batch forms take the same value type,
 * so callers may use either.
 */
public interface IBPDomainExtensionOperateSV {

    /**
	 * 保存 BP_DOMAIN_EXTENSION 业务对象 
	 * @param value
	 */
	public void saveValue(IBOBPDomainExtensionValue value) throws RemoteException,Exception;

	/**
	 * 删除 BP_DOMAIN_EXTENSION业务对象 
	 * @param value
	 */
	public void deleteValue(IBOBPDomainExtensionValue value) throws RemoteException,Exception;

	/**
	 * 批量保存 BP_DOMAIN_EXTENSION 业务对象
	 * @param value 
	 */
	public void saveBatchValues(IBOBPDomainExtensionValue[] value) throws RemoteException,Exception;

	/**
	 * 批量删除 BP_DOMAIN_EXTENSION业务对象 
	 * @param value 
	 */
	public void deleteBatchValues(IBOBPDomainExtensionValue[] value) throws RemoteException,Exception;
}
