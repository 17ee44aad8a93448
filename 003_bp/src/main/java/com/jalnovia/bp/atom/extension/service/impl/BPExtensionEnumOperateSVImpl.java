/*
 * Write-side service for extension enum values. Each method looks up the extension enum DAO
 * through ServiceFactory and delegates its argument unchanged to the DAO's save, delete, saveBatch
 * or deleteBatch. The class keeps no fields, so calls share no state.
 */
package com.jalnovia.bp.atom.extension.service.impl;

import com.ai.appframe2.service.ServiceFactory;
import com.jalnovia.bp.atom.extension.dao.interfaces.IBPExtensionEnumDAO;
import com.jalnovia.bp.atom.extension.ivalues.IBOBPExtensionEnumValue;
import com.jalnovia.bp.atom.extension.service.interfaces.IBPExtensionEnumOperateSV;

public class BPExtensionEnumOperateSVImpl implements IBPExtensionEnumOperateSV{

    public BPExtensionEnumOperateSVImpl(){}
    
    public void saveValue(IBOBPExtensionEnumValue bPExtensionEnumValue) throws java.rmi.RemoteException,Exception
    {
        // The DAO is fetched on every call. If the registered service is not this interface, the
        // cast throws ClassCastException.
        IBPExtensionEnumDAO dao = (IBPExtensionEnumDAO)ServiceFactory.getService(IBPExtensionEnumDAO.class);
        dao.save(bPExtensionEnumValue);
    }
    
    public void deleteValue(IBOBPExtensionEnumValue bPExtensionEnumValue) throws java.rmi.RemoteException,Exception
    {
        IBPExtensionEnumDAO dao = (IBPExtensionEnumDAO)ServiceFactory.getService(IBPExtensionEnumDAO.class);
        dao.delete(bPExtensionEnumValue);
    }
    
    public void saveBatchValues(IBOBPExtensionEnumValue[] bPExtensionEnumValues) throws java.rmi.RemoteException,Exception
    {
        IBPExtensionEnumDAO dao = (IBPExtensionEnumDAO)ServiceFactory.getService(IBPExtensionEnumDAO.class);
        dao.saveBatch(bPExtensionEnumValues);
    }
    
    /**
     * This class adds no null or empty check, so the array reaches deleteBatch as given.
     */
    public void deleteBatchValues(IBOBPExtensionEnumValue[] bPExtensionEnumValues) throws java.rmi.RemoteException,Exception
    {
        IBPExtensionEnumDAO dao = (IBPExtensionEnumDAO)ServiceFactory.getService(IBPExtensionEnumDAO.class);
        dao.deleteBatch(bPExtensionEnumValues);
    }
}
