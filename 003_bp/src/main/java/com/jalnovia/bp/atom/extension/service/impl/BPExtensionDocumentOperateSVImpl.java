/*
 * Write-side service for extension document values. Each of its methods obtains the extension
 * document DAO from ServiceFactory and hands the value or array straight to the corresponding save
 * or delete call. No instance state exists, so each call stands on its own and the methods may run
 * in any order.
 */
package com.jalnovia.bp.atom.extension.service.impl;

import com.ai.appframe2.service.ServiceFactory;
import com.jalnovia.bp.atom.extension.dao.interfaces.IBPExtensionDocumentDAO;
import com.jalnovia.bp.atom.extension.ivalues.IBOBPExtensionDocumentValue;
import com.jalnovia.bp.atom.extension.service.interfaces.IBPExtensionDocumentOperateSV;

public class BPExtensionDocumentOperateSVImpl implements IBPExtensionDocumentOperateSV{

    public BPExtensionDocumentOperateSVImpl(){}
    
    public void saveValue(IBOBPExtensionDocumentValue bPExtensionDocumentValue) throws java.rmi.RemoteException,Exception
    {
        // The DAO is resolved per call rather than cached. A service of the wrong type makes the
        // cast throw ClassCastException.
        IBPExtensionDocumentDAO dao = (IBPExtensionDocumentDAO)ServiceFactory.getService(IBPExtensionDocumentDAO.class);
        dao.save(bPExtensionDocumentValue);
    }
    
    public void deleteValue(IBOBPExtensionDocumentValue bPExtensionDocumentValue) throws java.rmi.RemoteException,Exception
    {
        IBPExtensionDocumentDAO dao = (IBPExtensionDocumentDAO)ServiceFactory.getService(IBPExtensionDocumentDAO.class);
        dao.delete(bPExtensionDocumentValue);
    }
    
    /**
     * Batch arrays are forwarded without any check for null, empty or repeated entries. How they
     * are handled is up to the DAO's saveBatch.
     */
    public void saveBatchValues(IBOBPExtensionDocumentValue[] bPExtensionDocumentValues) throws java.rmi.RemoteException,Exception
    {
        IBPExtensionDocumentDAO dao = (IBPExtensionDocumentDAO)ServiceFactory.getService(IBPExtensionDocumentDAO.class);
        dao.saveBatch(bPExtensionDocumentValues);
    }
    
    public void deleteBatchValues(IBOBPExtensionDocumentValue[] bPExtensionDocumentValues) throws java.rmi.RemoteException,Exception
    {
        IBPExtensionDocumentDAO dao = (IBPExtensionDocumentDAO)ServiceFactory.getService(IBPExtensionDocumentDAO.class);
        dao.deleteBatch(bPExtensionDocumentValues);
    }
}
