/*
 * Write-side service for domain values. Each method fetches the domain DAO through ServiceFactory
 * and delegates directly to its save, delete, saveBatch or deleteBatch. The class has no fields,
 * so no state carries over between calls.
 */
package com.jalnovia.bp.atom.extension.service.impl;

import com.ai.appframe2.service.ServiceFactory;
import com.jalnovia.bp.atom.extension.dao.interfaces.IBPDomainDAO;
import com.jalnovia.bp.atom.extension.ivalues.IBOBPDomainValue;
import com.jalnovia.bp.atom.extension.service.interfaces.IBPDomainOperateSV;

public class BPDomainOperateSVImpl implements IBPDomainOperateSV{

    public BPDomainOperateSVImpl(){}
    
    public void saveValue(IBOBPDomainValue bPDomainValue) throws java.rmi.RemoteException,Exception
    {
        // A fresh lookup on every call. The cast throws ClassCastException if the service is not a
        // domain DAO.
        IBPDomainDAO dao = (IBPDomainDAO)ServiceFactory.getService(IBPDomainDAO.class);
        dao.save(bPDomainValue);
    }
    
    public void deleteValue(IBOBPDomainValue bPDomainValue) throws java.rmi.RemoteException,Exception
    {
        IBPDomainDAO dao = (IBPDomainDAO)ServiceFactory.getService(IBPDomainDAO.class);
        dao.delete(bPDomainValue);
    }
    
    public void saveBatchValues(IBOBPDomainValue[] bPDomainValues) throws java.rmi.RemoteException,Exception
    {
        IBPDomainDAO dao = (IBPDomainDAO)ServiceFactory.getService(IBPDomainDAO.class);
        dao.saveBatch(bPDomainValues);
    }
    
    /**
     * No null or empty check is made here, so deleteBatch receives the array exactly as given.
     */
    public void deleteBatchValues(IBOBPDomainValue[] bPDomainValues) throws java.rmi.RemoteException,Exception
    {
        IBPDomainDAO dao = (IBPDomainDAO)ServiceFactory.getService(IBPDomainDAO.class);
        dao.deleteBatch(bPDomainValues);
    }
}
