/*
 * Write-side service for domain extension values. Each of its four methods resolves the domain
 * extension DAO through ServiceFactory and forwards its argument untouched to save, delete,
 * saveBatch or deleteBatch. No state is kept in the instance, so calls are independent of one
 * another.
 */
package com.jalnovia.bp.atom.extension.service.impl;

import com.ai.appframe2.service.ServiceFactory;
import com.jalnovia.bp.atom.extension.dao.interfaces.IBPDomainExtensionDAO;
import com.jalnovia.bp.atom.extension.ivalues.IBOBPDomainExtensionValue;
import com.jalnovia.bp.atom.extension.service.interfaces.IBPDomainExtensionOperateSV;

public class BPDomainExtensionOperateSVImpl implements IBPDomainExtensionOperateSV{

    public BPDomainExtensionOperateSVImpl(){}
    
    public void saveValue(IBOBPDomainExtensionValue bPDomainExtensionValue) throws java.rmi.RemoteException,Exception
    {
        // The DAO is looked up on each call. A registered service that does not implement this
        // interface makes the cast throw ClassCastException.
        IBPDomainExtensionDAO dao = (IBPDomainExtensionDAO)ServiceFactory.getService(IBPDomainExtensionDAO.class);
        dao.save(bPDomainExtensionValue);
    }
    
    public void deleteValue(IBOBPDomainExtensionValue bPDomainExtensionValue) throws java.rmi.RemoteException,Exception
    {
        IBPDomainExtensionDAO dao = (IBPDomainExtensionDAO)ServiceFactory.getService(IBPDomainExtensionDAO.class);
        dao.delete(bPDomainExtensionValue);
    }
    
    public void saveBatchValues(IBOBPDomainExtensionValue[] bPDomainExtensionValues) throws java.rmi.RemoteException,Exception
    {
        IBPDomainExtensionDAO dao = (IBPDomainExtensionDAO)ServiceFactory.getService(IBPDomainExtensionDAO.class);
        dao.saveBatch(bPDomainExtensionValues);
    }
    
    /**
     * The array is passed on whole. Any null elements or an empty array reach deleteBatch
     * unchecked.
     */
    public void deleteBatchValues(IBOBPDomainExtensionValue[] bPDomainExtensionValues) throws java.rmi.RemoteException,Exception
    {
        IBPDomainExtensionDAO dao = (IBPDomainExtensionDAO)ServiceFactory.getService(IBPDomainExtensionDAO.class);
        dao.deleteBatch(bPDomainExtensionValues);
    }
}
