/*
 * Write-side service for activity extension values. Each method looks up the activity extension
 * DAO through ServiceFactory and passes its argument unchanged to the matching DAO call: save or
 * delete, for a single value or for an array. The class holds no fields and shares no state
 * between calls, so the methods need no particular calling order.
 */
package com.jalnovia.bp.atom.extension.service.impl;

import com.ai.appframe2.service.ServiceFactory;
import com.jalnovia.bp.atom.extension.dao.interfaces.IBPActivityExtensionDAO;
import com.jalnovia.bp.atom.extension.ivalues.IBOBPActivityExtensionValue;
import com.jalnovia.bp.atom.extension.service.interfaces.IBPActivityExtensionOperateSV;

public class BPActivityExtensionOperateSVImpl implements IBPActivityExtensionOperateSV{

    public BPActivityExtensionOperateSVImpl(){}
    
    public void saveValue(IBOBPActivityExtensionValue bPActivityExtensionValue) throws java.rmi.RemoteException,Exception
    {
        // The DAO is fetched again on every call rather than kept in a field. If the service
        // registered for this interface is of another type, the cast throws ClassCastException.
        IBPActivityExtensionDAO dao = (IBPActivityExtensionDAO)ServiceFactory.getService(IBPActivityExtensionDAO.class);
        dao.save(bPActivityExtensionValue);
    }
    
    public void deleteValue(IBOBPActivityExtensionValue bPActivityExtensionValue) throws java.rmi.RemoteException,Exception
    {
        IBPActivityExtensionDAO dao = (IBPActivityExtensionDAO)ServiceFactory.getService(IBPActivityExtensionDAO.class);
        dao.delete(bPActivityExtensionValue);
    }
    
    /**
     * This class adds no null or empty check on the array, so the caller gets whatever the DAO's
     * saveBatch does with such input.
     */
    public void saveBatchValues(IBOBPActivityExtensionValue[] bPActivityExtensionValues) throws java.rmi.RemoteException,Exception
    {
        IBPActivityExtensionDAO dao = (IBPActivityExtensionDAO)ServiceFactory.getService(IBPActivityExtensionDAO.class);
        dao.saveBatch(bPActivityExtensionValues);
    }
    
    public void deleteBatchValues(IBOBPActivityExtensionValue[] bPActivityExtensionValues) throws java.rmi.RemoteException,Exception
    {
        IBPActivityExtensionDAO dao = (IBPActivityExtensionDAO)ServiceFactory.getService(IBPActivityExtensionDAO.class);
        dao.deleteBatch(bPActivityExtensionValues);
    }
}
