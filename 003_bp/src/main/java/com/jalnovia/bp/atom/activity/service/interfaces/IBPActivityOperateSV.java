/*
 * Declares the write side for activity records as a remote-callable contract: save-or-update and
 * delete, each for one value object or a batch. Any method may throw RemoteException or any
 * checked exception, so callers must handle both.
 */
package com.jalnovia.bp.atom.activity.service.interfaces;

import com.jalnovia.bp.atom.activity.ivalues.IBOBPActivityValue;

import java.rmi.RemoteException;

public interface IBPActivityOperateSV
{
    /*
     * 功能：批量保存或更新BOBPActivity
     */
    public void saveBatchValues(IBOBPActivityValue[] value) throws RemoteException,java.lang.Exception;

    /*
     * 功能：保存或更新一条BOBPActivity
     */
    public void saveValue(IBOBPActivityValue value) throws RemoteException,java.lang.Exception;
    /*
     * 功能：删除一条BOBPActivity数据
     */
    public void deleteValue(IBOBPActivityValue value) throws RemoteException,java.lang.Exception;
    /*
     * 功能：批量删除一条BOBPActivity数据
     */
    public void deleteBatchValues(IBOBPActivityValue[] value) throws RemoteException,java.lang.Exception;
}
