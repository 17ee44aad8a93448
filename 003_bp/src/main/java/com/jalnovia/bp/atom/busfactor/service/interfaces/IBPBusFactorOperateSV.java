package com.jalnovia.bp.atom.busfactor.service.interfaces;

import com.jalnovia.bp.atom.busfactor.ivalues.IBOBPBusFactorValue;

import java.rmi.RemoteException;

/**
 * Write side of the BOBPBusFactor service; delete passes the bean marked by delete() on to the same save.
 */
public interface IBPBusFactorOperateSV
{
    /**
     * Inserts, updates or deletes by the bean's state, which is the same path that delete ends in.
     */
    public void save(IBOBPBusFactorValue aIBOBPBusFactorValue) throws RemoteException,Exception;

    public void saveBatch(IBOBPBusFactorValue[] aIBOBPBusFactorValue) throws RemoteException, Exception;

    public void delete(IBOBPBusFactorValue aIBOBPBusFactorValue) throws RemoteException, Exception;

    /**
     * Takes the beans themselves, not their ids.
     */
    public void deleteBatch(IBOBPBusFactorValue[] aIBOBPBusFactorValue) throws RemoteException, Exception;
}
