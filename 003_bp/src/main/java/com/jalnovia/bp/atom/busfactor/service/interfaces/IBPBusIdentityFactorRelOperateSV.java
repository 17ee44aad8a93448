package com.jalnovia.bp.atom.busfactor.service.interfaces;

import com.jalnovia.bp.atom.busfactor.ivalues.IBOBPBusIdentityFactorRelValue;

import java.rmi.RemoteException;

/**
 * Write side of the BOBPBusIdentityFactorRel service; delete passes the bean marked by delete() on to the same save.
 */
public interface IBPBusIdentityFactorRelOperateSV
{
    /**
     * The bean's state picks the write, so save also covers inserts and the deletes passed on
     * below.
     */
    public void save(IBOBPBusIdentityFactorRelValue aIBOBPBusIdentityFactorRelValue) throws RemoteException, Exception;

    /**
     * The batch write is named savaBatch, not saveBatch, and implementations must use that name.
     */
    public void savaBatch(IBOBPBusIdentityFactorRelValue[] aIBOBPBusIdentityFactorRelValue)throws RemoteException, Exception;

    public void delete(IBOBPBusIdentityFactorRelValue aIBOBPBusIdentityFactorRelValue) throws RemoteException, Exception;

    public void deleteBatch(IBOBPBusIdentityFactorRelValue[] aIBOBPBusIdentityFactorRelValue) throws RemoteException, Exception;
}
