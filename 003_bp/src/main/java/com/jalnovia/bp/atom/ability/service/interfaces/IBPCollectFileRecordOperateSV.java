/*
 * Declares single and batch save and delete for IBOBPCollectFileRecordValue records.
 * BPCollectFileRecordOperateSVImpl implements it by forwarding each call unchanged to the matching
 * IBPCollectFileRecordDAO method: save, delete, saveBatch or deleteBatch.
 */
package com.jalnovia.bp.atom.ability.service.interfaces;

import com.jalnovia.bp.atom.ability.ivalues.IBOBPCollectFileRecordValue;

import java.rmi.RemoteException;

public interface IBPCollectFileRecordOperateSV {
	
	/**
	 * 保存 IBOBPCollectFileRecordValue 对象
	 */
	public void saveValue(IBOBPCollectFileRecordValue iBPCollectFileRecordValue) throws RemoteException, Exception;
	/**
	 * 删除 IBOBPCollectFileRecordValue 对象
	 */
	public void deleteValue(IBOBPCollectFileRecordValue iBPCollectFileRecordValue) throws RemoteException, Exception;
	/**
	 * 批量保存 IBOBPCollectFileRecord 数组
	 */
	public void saveBatchValues(IBOBPCollectFileRecordValue[] iBPCollectFileRecordValues) throws RemoteException, Exception;
	/**
	 * 批量删除 IBOBPCollectFileRecord 数组
	 */
	public void deleteBatchValues(IBOBPCollectFileRecordValue[] iBPCollectFileRecordValues) throws RemoteException, Exception;

}
