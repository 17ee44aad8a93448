/*
 * Declares the write side for activity-relation extension records: save-or-update and delete, each
 * for one value object or a batch. All of them let a RemoteException or any checked exception
 * reach the caller, which matters when batch calls are chained with other work.
 */
package com.jalnovia.bp.atom.activity.service.interfaces;

import com.jalnovia.bp.atom.activity.ivalues.IBOBPActivityRelExtensionValue;

import java.rmi.RemoteException;

public interface IBPActivityRelExtensionOperateSV
{
    /*
     * 功能：批量保存或更新BOBPActivityRelExtension
     */
    public void saveBatchValues(IBOBPActivityRelExtensionValue[] value) throws RemoteException,java.lang.Exception;

    /*
     * 功能：保存或更新一条BOBPActivityRelExtension
     */
    public void saveValue(IBOBPActivityRelExtensionValue value) throws RemoteException,java.lang.Exception;
    /*
     * 功能：删除一条BOBPActivityRelExtension数据
     */
    public void deleteValue(IBOBPActivityRelExtensionValue value) throws RemoteException,java.lang.Exception;
    /*
     * 功能：批量删除一条BOBPActivityRelExtension数据
     */
    public void deleteBatchValues(IBOBPActivityRelExtensionValue[] value) throws RemoteException,java.lang.Exception;
}
