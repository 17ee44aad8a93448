/*
 * Write operations on the ability-clean records, each passing its argument unchanged to the
 * IBPAbilityCleanDAO returned by ServiceFactory. The class keeps no fields and looks up the DAO
 * again in every method, so no state is held between calls and the methods need no particular
 * order. Four methods take value objects, singly or as arrays. Two take plain column values
 * instead: an id, code and type for addBPAbilityClean, and a code and status for
 * modBPAbilityClean. Validation and persistence rules all belong to the DAO.
 */
package com.jalnovia.bp.atom.ability.service.impl;

import com.ai.appframe2.service.ServiceFactory;
import com.jalnovia.bp.atom.ability.dao.interfaces.IBPAbilityCleanDAO;
import com.jalnovia.bp.atom.ability.ivalues.IBOBPAbilityCleanValue;
import com.jalnovia.bp.atom.ability.service.interfaces.IBPAbilityCleanOperateSV;

import java.rmi.RemoteException;

public class BPAbilityCleanOperateSVImpl implements IBPAbilityCleanOperateSV
{
    /**
     * 新增/更新[BP_ABILITY_CLEAN]表
     * 
     * @param BPAbilityCleanValue
     * @throws Exception
     */
    public void saveValue(IBOBPAbilityCleanValue BPAbilityCleanValue) throws java.rmi.RemoteException, Exception
    {
        // The DAO is fetched inside the method rather than kept in a field, so any instance of
        // this class can serve any call.
        IBPAbilityCleanDAO dao = (IBPAbilityCleanDAO) ServiceFactory.getService(IBPAbilityCleanDAO.class);
        // The value object is not inspected here, so a null argument reaches dao.save as it is.
        dao.save(BPAbilityCleanValue);
    }

    /**
     * 删除[BP_ABILITY_CLEAN]表
     * 
     * @param BPAbilityCleanValue
     * @throws Exception
     */
    public void deleteValue(IBOBPAbilityCleanValue BPAbilityCleanValue) throws java.rmi.RemoteException, Exception
    {
        IBPAbilityCleanDAO dao = (IBPAbilityCleanDAO) ServiceFactory.getService(IBPAbilityCleanDAO.class);
        dao.delete(BPAbilityCleanValue);
    }

    /**
     * 批量新增/更新[BP_ABILITY_CLEAN]表
     * 
     * @param BPAbilityCleanValues
     * @throws Exception
     */
    public void saveBatchValues(IBOBPAbilityCleanValue[] BPAbilityCleanValues) throws RemoteException, Exception
    {
        IBPAbilityCleanDAO dao = (IBPAbilityCleanDAO) ServiceFactory.getService(IBPAbilityCleanDAO.class);
        // The whole array goes to the DAO in one call rather than being looped here, so the DAO
        // alone decides what happens with an empty or null array.
        dao.saveBatch(BPAbilityCleanValues);
    }

    /**
     * 批量删除[BP_ABILITY_CLEAN]表
     * 
     * @param BPAbilityCleanValues
     * @throws Exception
     */
    public void deleteBatchValues(IBOBPAbilityCleanValue[] BPAbilityCleanValues) throws RemoteException, Exception
    {
        IBPAbilityCleanDAO dao = (IBPAbilityCleanDAO) ServiceFactory.getService(IBPAbilityCleanDAO.class);
        dao.deleteBatch(BPAbilityCleanValues);
    }
    
    /**
     * The id comes from the caller and is not generated here; getNewId on the query service
     * returns a long of the same type from the DAO.
     */
    public void addBPAbilityClean(long abilityCleanId, String abilityCode, String cleanType) throws Exception
	{
		IBPAbilityCleanDAO dao = (IBPAbilityCleanDAO) ServiceFactory.getService(IBPAbilityCleanDAO.class);
		dao.addBPAbilityClean(abilityCleanId, abilityCode, cleanType);
	}
    
    /**
     * Only abilityCode is passed to pick the target, not an id, and cleanStatus is forwarded
     * unchecked, so how many rows a code matches is decided by the DAO.
     */
    public void modBPAbilityClean(String abilityCode, String cleanStatus) throws Exception
	{
		IBPAbilityCleanDAO dao = (IBPAbilityCleanDAO) ServiceFactory.getService(IBPAbilityCleanDAO.class);
		dao.modBPAbilityClean(abilityCode, cleanStatus);
	}
}
