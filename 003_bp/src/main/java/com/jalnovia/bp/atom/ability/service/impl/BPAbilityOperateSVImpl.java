/*
 * Write operations on ability records. Each method passes its value object or array unchanged to
 * the IBPAbilityDAO obtained from ServiceFactory. The DAO is looked up again on every call and the
 * class has no fields, so nothing is shared between calls. Single and batch variants are separate
 * entry points, and the DAO decides how saving and deleting are done.
 */
package com.jalnovia.bp.atom.ability.service.impl;

import com.ai.appframe2.service.ServiceFactory;
import com.jalnovia.bp.atom.ability.dao.interfaces.IBPAbilityDAO;
import com.jalnovia.bp.atom.ability.ivalues.IBOBPAbilityValue;
import com.jalnovia.bp.atom.ability.service.interfaces.IBPAbilityOperateSV;

import java.rmi.RemoteException;

public class BPAbilityOperateSVImpl implements IBPAbilityOperateSV
{
    /**
     * 新增/更新[BP_ABILITY]表
     * 
     * @param BPAbilityValue
     * @throws Exception
     */
    public void saveValue(IBOBPAbilityValue BPAbilityValue) throws java.rmi.RemoteException, Exception
    {
        // No check is made on the argument, so a null value reaches dao.save as it is.
        IBPAbilityDAO dao = (IBPAbilityDAO) ServiceFactory.getService(IBPAbilityDAO.class);
        dao.save(BPAbilityValue);
    }

    /**
     * 删除[BP_ABILITY]表
     * 
     * @param BPAbilityValue
     * @throws Exception
     */
    public void deleteValue(IBOBPAbilityValue BPAbilityValue) throws java.rmi.RemoteException, Exception
    {
        IBPAbilityDAO dao = (IBPAbilityDAO) ServiceFactory.getService(IBPAbilityDAO.class);
        dao.delete(BPAbilityValue);
    }

    /**
     * 批量新增/更新[BP_ABILITY]表
     * 
     * @param BPAbilityValues
     * @throws Exception
     */
    public void saveBatchValues(IBOBPAbilityValue[] BPAbilityValues) throws RemoteException, Exception
    {
        IBPAbilityDAO dao = (IBPAbilityDAO) ServiceFactory.getService(IBPAbilityDAO.class);
        // The array is handed over whole rather than looped here, so the DAO decides what each
        // element and an empty array lead to.
        dao.saveBatch(BPAbilityValues);
    }

    /**
     * 批量删除[BP_ABILITY]表
     * 
     * @param BPAbilityValues
     * @throws Exception
     */
    public void deleteBatchValues(IBOBPAbilityValue[] BPAbilityValues) throws RemoteException, Exception
    {
        IBPAbilityDAO dao = (IBPAbilityDAO) ServiceFactory.getService(IBPAbilityDAO.class);
        // As with saveBatchValues, the DAO alone handles the array, including the case where it is
        // null or empty.
        dao.deleteBatch(BPAbilityValues);
    }
}
