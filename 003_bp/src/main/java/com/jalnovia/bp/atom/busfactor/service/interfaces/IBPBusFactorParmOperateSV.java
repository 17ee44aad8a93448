package com.jalnovia.bp.atom.busfactor.service.interfaces;

import com.jalnovia.bp.atom.busfactor.ivalues.IBOBPBusFactorParmValue;

import java.rmi.RemoteException;

/**
 * Write side of the BOBPBusFactorParm service; delete passes the bean marked by delete() on to the same save.
 */
public interface IBPBusFactorParmOperateSV
{
    /**
     * Writes by the bean's state, so it covers insert, update and the delete below.
     */
    public void save(IBOBPBusFactorParmValue aIBOBPBusFactorParmValue) throws RemoteException, Exception;

    /**
     * The batch write is named savaBatch here, not saveBatch as on the engine, and implementations
     * must keep that name.
     */
    public void savaBatch(IBOBPBusFactorParmValue[] aIBOBPBusFactorParmValue) throws RemoteException, Exception;

    public void delete(IBOBPBusFactorParmValue aIBOBPBusFactorParmValue) throws RemoteException, Exception;

    public void deleteBatch(IBOBPBusFactorParmValue[] aIBOBPBusFactorParmValue) throws RemoteException, Exception;
}
