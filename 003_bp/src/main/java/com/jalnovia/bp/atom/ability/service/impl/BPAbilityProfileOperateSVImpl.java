/*
 * Write operations on ability-profile records. The four methods share one pattern: look up
 * IBPAbilityProfileDAO through ServiceFactory, then pass the single value or the array straight to
 * the matching DAO method. The class has no fields and caches no DAO reference, so calls do not
 * depend on one another. Validation and any grouping of batch work into one unit are left to the
 * DAO.
 */
package com.jalnovia.bp.atom.ability.service.impl;

import com.ai.appframe2.service.ServiceFactory;
import com.jalnovia.bp.atom.ability.dao.interfaces.IBPAbilityProfileDAO;
import com.jalnovia.bp.atom.ability.ivalues.IBOBPAbilityProfileValue;
import com.jalnovia.bp.atom.ability.service.interfaces.IBPAbilityProfileOperateSV;

import java.rmi.RemoteException;

public class BPAbilityProfileOperateSVImpl implements IBPAbilityProfileOperateSV
{
    /**
     * 新增/更新[BP_ABILITY_PROFILE]表
     * 
     * @param BPAbilityProfileValue
     * @throws Exception
     */
    public void saveValue(IBOBPAbilityProfileValue BPAbilityProfileValue) throws java.rmi.RemoteException, Exception
    {
        // The lookup happens inside the method, so each call resolves the DAO independently of
        // earlier calls.
        IBPAbilityProfileDAO dao = (IBPAbilityProfileDAO) ServiceFactory.getService(IBPAbilityProfileDAO.class);
        dao.save(BPAbilityProfileValue);
    }

    /**
     * 删除[BP_ABILITY_PROFILE]表
     * 
     * @param BPAbilityProfileValue
     * @throws Exception
     */
    public void deleteValue(IBOBPAbilityProfileValue BPAbilityProfileValue) throws java.rmi.RemoteException, Exception
    {
        IBPAbilityProfileDAO dao = (IBPAbilityProfileDAO) ServiceFactory.getService(IBPAbilityProfileDAO.class);
        // The value object is forwarded unexamined; the DAO decides which record it identifies.
        dao.delete(BPAbilityProfileValue);
    }

    /**
     * 批量新增/更新[BP_ABILITY_PROFILE]表
     * 
     * @param BPAbilityProfileValues
     * @throws Exception
     */
    public void saveBatchValues(IBOBPAbilityProfileValue[] BPAbilityProfileValues) throws RemoteException, Exception
    {
        IBPAbilityProfileDAO dao = (IBPAbilityProfileDAO) ServiceFactory.getService(IBPAbilityProfileDAO.class);
        // The array is not split or filtered here, so all elements reach the DAO's saveBatch in a
        // single call.
        dao.saveBatch(BPAbilityProfileValues);
    }

    /**
     * 批量删除[BP_ABILITY_PROFILE]表
     * 
     * @param BPAbilityProfileValues
     * @throws Exception
     */
    public void deleteBatchValues(IBOBPAbilityProfileValue[] BPAbilityProfileValues) throws RemoteException, Exception
    {
        IBPAbilityProfileDAO dao = (IBPAbilityProfileDAO) ServiceFactory.getService(IBPAbilityProfileDAO.class);
        // The whole array goes to the DAO in one call; the result for an empty or null array is
        // decided there.
        dao.deleteBatch(BPAbilityProfileValues);
    }
}
