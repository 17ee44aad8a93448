/*
 * Write operations on ability-usage records. Each method fetches IBPAbilityUsedDAO from
 * ServiceFactory and forwards its single value or array unchanged to the DAO call of the same
 * kind. The class has no fields, so nothing carries over between calls and no call order matters.
 * Validation, and whether a value leads to an insert or an update, are left to the DAO.
 */
package com.jalnovia.bp.atom.ability.service.impl;

import com.ai.appframe2.service.ServiceFactory;
import com.jalnovia.bp.atom.ability.dao.interfaces.IBPAbilityUsedDAO;
import com.jalnovia.bp.atom.ability.ivalues.IBOBPAbilityUsedValue;
import com.jalnovia.bp.atom.ability.service.interfaces.IBPAbilityUsedOperateSV;

import java.rmi.RemoteException;

public class BPAbilityUsedOperateSVImpl implements IBPAbilityUsedOperateSV
{
    /**
     * 新增/更新[BP_ABILITY_USED]表
     * 
     * @param BPAbilityUsedValue
     * @throws Exception
     */
    public void saveValue(IBOBPAbilityUsedValue BPAbilityUsedValue) throws java.rmi.RemoteException, Exception
    {
        // The DAO is resolved again for this call instead of being cached, so each method is
        // independent of the others.
        IBPAbilityUsedDAO dao = (IBPAbilityUsedDAO) ServiceFactory.getService(IBPAbilityUsedDAO.class);
        dao.save(BPAbilityUsedValue);
    }

    /**
     * 删除[BP_ABILITY_USED]表
     * 
     * @param BPAbilityUsedValue
     * @throws Exception
     */
    public void deleteValue(IBOBPAbilityUsedValue BPAbilityUsedValue) throws java.rmi.RemoteException, Exception
    {
        IBPAbilityUsedDAO dao = (IBPAbilityUsedDAO) ServiceFactory.getService(IBPAbilityUsedDAO.class);
        // The value object is forwarded unexamined, so the DAO alone decides which record it
        // matches.
        dao.delete(BPAbilityUsedValue);
    }

    /**
     * 批量新增/更新[BP_ABILITY_USED]表
     * 
     * @param BPAbilityUsedValues
     * @throws Exception
     */
    public void saveBatchValues(IBOBPAbilityUsedValue[] BPAbilityUsedValues) throws RemoteException, Exception
    {
        IBPAbilityUsedDAO dao = (IBPAbilityUsedDAO) ServiceFactory.getService(IBPAbilityUsedDAO.class);
        // The array goes to the DAO whole; it is not looped or filtered here.
        dao.saveBatch(BPAbilityUsedValues);
    }

    /**
     * 批量删除[BP_ABILITY_USED]表
     * 
     * @param BPAbilityUsedValues
     * @throws Exception
     */
    public void deleteBatchValues(IBOBPAbilityUsedValue[] BPAbilityUsedValues) throws RemoteException, Exception
    {
        IBPAbilityUsedDAO dao = (IBPAbilityUsedDAO) ServiceFactory.getService(IBPAbilityUsedDAO.class);
        // How an empty or null array is treated depends only on the DAO's deleteBatch.
        dao.deleteBatch(BPAbilityUsedValues);
    }
}
