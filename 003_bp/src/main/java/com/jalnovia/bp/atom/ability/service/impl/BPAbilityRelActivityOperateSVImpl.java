/*
 * Write operations on the ability-activity link records. Each of the four methods resolves
 * IBPAbilityRelActivityDAO through ServiceFactory and hands its value object or array to the
 * matching DAO call without looking at it. No DAO reference or other state is kept between calls,
 * so the methods can be called in any order. Single and batch variants are separate entry points,
 * and whether a batch succeeds or fails as one unit is decided by the DAO.
 */
package com.jalnovia.bp.atom.ability.service.impl;

import com.ai.appframe2.service.ServiceFactory;
import com.jalnovia.bp.atom.ability.dao.interfaces.IBPAbilityRelActivityDAO;
import com.jalnovia.bp.atom.ability.ivalues.IBOBPAbilityRelActivityValue;
import com.jalnovia.bp.atom.ability.service.interfaces.IBPAbilityRelActivityOperateSV;

import java.rmi.RemoteException;

public class BPAbilityRelActivityOperateSVImpl implements IBPAbilityRelActivityOperateSV
{
    /**
     * 新增/更新[BP_ABILITY_REL_ACTIVITY]表
     * 
     * @param BPAbilityRelActivityValue
     * @throws Exception
     */
    public void saveValue(IBOBPAbilityRelActivityValue BPAbilityRelActivityValue) throws java.rmi.RemoteException,
            Exception
    {
        // A new lookup on every call means no DAO reference is shared between methods or across
        // calls.
        IBPAbilityRelActivityDAO dao = (IBPAbilityRelActivityDAO) ServiceFactory
                .getService(IBPAbilityRelActivityDAO.class);
        // The link value is not checked here; whatever it holds, a null included, goes to
        // dao.save.
        dao.save(BPAbilityRelActivityValue);
    }

    /**
     * 删除[BP_ABILITY_REL_ACTIVITY]表
     * 
     * @param BPAbilityRelActivityValue
     * @throws Exception
     */
    public void deleteValue(IBOBPAbilityRelActivityValue BPAbilityRelActivityValue) throws java.rmi.RemoteException,
            Exception
    {
        IBPAbilityRelActivityDAO dao = (IBPAbilityRelActivityDAO) ServiceFactory
                .getService(IBPAbilityRelActivityDAO.class);
        // Which row is removed depends entirely on what the DAO reads from the value object.
        dao.delete(BPAbilityRelActivityValue);
    }

    /**
     * 批量新增/更新[BP_ABILITY_REL_ACTIVITY]表
     * 
     * @param BPAbilityRelActivityValues
     * @throws Exception
     */
    public void saveBatchValues(IBOBPAbilityRelActivityValue[] BPAbilityRelActivityValues) throws RemoteException,
            Exception
    {
        IBPAbilityRelActivityDAO dao = (IBPAbilityRelActivityDAO) ServiceFactory
                .getService(IBPAbilityRelActivityDAO.class);
        // The array is forwarded whole rather than looped here, so all elements reach the DAO in
        // one saveBatch call.
        dao.saveBatch(BPAbilityRelActivityValues);
    }

    /**
     * 批量删除[BP_ABILITY_REL_ACTIVITY]表
     * 
     * @param BPAbilityRelActivityValues
     * @throws Exception
     */
    public void deleteBatchValues(IBOBPAbilityRelActivityValue[] BPAbilityRelActivityValues) throws RemoteException,
            Exception
    {
        IBPAbilityRelActivityDAO dao = (IBPAbilityRelActivityDAO) ServiceFactory
                .getService(IBPAbilityRelActivityDAO.class);
        // Handling of an empty or null array is left to the DAO's deleteBatch.
        dao.deleteBatch(BPAbilityRelActivityValues);
    }
}
