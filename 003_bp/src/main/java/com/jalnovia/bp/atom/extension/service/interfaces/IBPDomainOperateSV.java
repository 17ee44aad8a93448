package com.jalnovia.bp.atom.extension.service.interfaces;

import com.jalnovia.bp.atom.extension.ivalues.IBOBPDomainValue;

import java.rmi.RemoteException;

/**
 * Write service for BP_DOMAIN values. Save and delete each come in a single-value and an array
 * form.
 */
public interface IBPDomainOperateSV {

    /**
	 * 保存 BP_DOMAIN 业务对象 
	 * @param value
	 */
	public void saveValue(IBOBPDomainValue value) throws RemoteException,Exception;

	/**
	 * 删除 BP_DOMAIN业务对象 
	 * @param value
	 */
	public void deleteValue(IBOBPDomainValue value) throws RemoteException,Exception;

	/**
	 * 批量保存 BP_DOMAIN 业务对象
	 * @param value 
	 */
	public void saveBatchValues(IBOBPDomainValue[] value) throws RemoteException,Exception;

	/**
	 * 批量删除 BP_DOMAIN业务对象 
	 * @param value 
	 */
	public void deleteBatchValues(IBOBPDomainValue[] value) throws RemoteException,Exception;
}
