/*
 * Provides the write side for ability-to-content relation records. Each of the four methods
 * obtains an IBPAbilityRelContentDAO from ServiceFactory at call time and hands its argument,
 * unchanged, to the DAO's matching save, delete, saveBatch or deleteBatch method. The class keeps
 * no state between calls, and any exception from the lookup or the DAO reaches the caller as it
 * is.
 */
package com.jalnovia.bp.atom.content.service.impl;

import com.ai.appframe2.service.ServiceFactory;
import com.jalnovia.bp.atom.content.dao.interfaces.IBPAbilityRelContentDAO;
import com.jalnovia.bp.atom.content.ivalues.IBOBPAbilityRelContentValue;

public class BPAbilityRelContentOperateSVImpl implements com.jalnovia.bp.atom.content.service.interfaces.IBPAbilityRelContentOperateSV {

	public BPAbilityRelContentOperateSVImpl() {
	}

	public void saveValue(IBOBPAbilityRelContentValue value) throws java.rmi.RemoteException,Exception
	{
		// The DAO is looked up on every call instead of being held in a field, so each call uses
		// whatever ServiceFactory returns at that moment.
		IBPAbilityRelContentDAO dao = (IBPAbilityRelContentDAO)ServiceFactory.getService(IBPAbilityRelContentDAO.class);
		dao.save(value);
	}

	public void deleteValue(IBOBPAbilityRelContentValue value) throws java.rmi.RemoteException,Exception
	{
		IBPAbilityRelContentDAO dao = (IBPAbilityRelContentDAO)ServiceFactory.getService(IBPAbilityRelContentDAO.class);
		dao.delete(value);
	}

	public void saveBatchValues(IBOBPAbilityRelContentValue[] values) throws java.rmi.RemoteException,Exception
	{
		IBPAbilityRelContentDAO dao = (IBPAbilityRelContentDAO)ServiceFactory.getService(IBPAbilityRelContentDAO.class);
		// The array goes through as given, with no check here for null or empty input; how such
		// input is handled is up to the DAO.
		dao.saveBatch(values);
	}

	public void deleteBatchValues(IBOBPAbilityRelContentValue[] values) throws java.rmi.RemoteException,Exception
	{
		IBPAbilityRelContentDAO dao = (IBPAbilityRelContentDAO)ServiceFactory.getService(IBPAbilityRelContentDAO.class);
		dao.deleteBatch(values);
	}

}
