/*
 * Reads tenant-ability relation records and issues new ids by delegating to an
 * IBPTenantRelAbilityDAO that each method fetches from ServiceFactory. The records can be read by
 * attribute list with a where clause, counted, selected by Criteria, or fetched and counted with
 * caller-written SQL. The class holds no state. Arguments and results pass through untouched and
 * any exception propagates to the caller.
 */
package com.jalnovia.bp.atom.tenant.service.impl;

import com.ai.appframe2.service.ServiceFactory;
import com.ai.appframe2.util.criteria.Criteria;
import com.jalnovia.bp.atom.tenant.dao.interfaces.IBPTenantRelAbilityDAO;
import com.jalnovia.bp.atom.tenant.ivalues.IBOBPTenantRelAbilityValue;
import com.jalnovia.bp.atom.tenant.service.interfaces.IBPTenantRelAbilityQuerySV;

import java.rmi.RemoteException;
import java.util.Map;

public class BPTenantRelAbilityQuerySVImpl implements IBPTenantRelAbilityQuerySV
{
	/**
	 * The attribute list, where clause and parameter map go to the DAO together with the
	 * startNum/endNum bounds, so the range semantics belong to the DAO.
	 */
	public IBOBPTenantRelAbilityValue[] getBPTenantRelAbilityInfos(String[] as_partAttrs, String as_where, Map parameter, int startNum, int endNum)
	throws RemoteException, Exception
	{
		IBPTenantRelAbilityDAO helper =
			(IBPTenantRelAbilityDAO) ServiceFactory.getService(IBPTenantRelAbilityDAO.class);
		IBOBPTenantRelAbilityValue[] vos = helper.getBPTenantRelAbilityInfos(as_partAttrs, as_where, parameter, startNum, endNum);
		return vos;
	}

	/**
	 * Uses the same filter inputs as getBPTenantRelAbilityInfos without bounds, which lets callers
	 * total the matches before requesting one range.
	 */
	public int getBPTenantRelAbilityCount(String as_where, Map parameter)
		throws RemoteException, Exception
   	{
	     IBPTenantRelAbilityDAO helper = (IBPTenantRelAbilityDAO)ServiceFactory.getService(IBPTenantRelAbilityDAO.class);
		 int result= helper.getBPTenantRelAbilityCount(as_where, parameter);
		 return result;
	}

	/**
	 * A Criteria object replaces the where string and parameter map here, and the range bounds
	 * still apply.
	 */
	public IBOBPTenantRelAbilityValue[] getBPTenantRelAbilityByCriteria(Criteria criteria, int startNum, int endNum) throws RemoteException, Exception
	{
		IBPTenantRelAbilityDAO helper = (IBPTenantRelAbilityDAO) ServiceFactory.getService(IBPTenantRelAbilityDAO.class);
		IBOBPTenantRelAbilityValue[] vos = helper.getBPTenantRelAbilityByCriteria(criteria, startNum, endNum);
		return vos;
	}

	/**
	 * The caller supplies the full SQL, and the parameter map travels with it unchanged.
	 */
	public IBOBPTenantRelAbilityValue[] getBPTenantRelAbilityInfosBySql(String sql, Map parameter) throws RemoteException, Exception
	{
		IBPTenantRelAbilityDAO helper = (IBPTenantRelAbilityDAO) ServiceFactory.getService(IBPTenantRelAbilityDAO.class);
		IBOBPTenantRelAbilityValue[] vos = helper.getBPTenantRelAbilityInfosBySql(sql, parameter);
		return vos;
	}
	
	/**
	 * This is the counting counterpart of getBPTenantRelAbilityInfosBySql and takes the same
	 * SQL-plus-parameters pair.
	 */
	public int getBPTenantRelAbilityCountBySql(String sql, Map parameter) throws RemoteException, Exception
	{
		IBPTenantRelAbilityDAO helper = (IBPTenantRelAbilityDAO) ServiceFactory.getService(IBPTenantRelAbilityDAO.class);
		int result = helper.getBPTenantRelAbilityCountBySql(sql, parameter);
		return result;
	}

	/**
	 * Declares only Exception, unlike the other methods, which also list RemoteException.
	 */
	public long getNewId() throws Exception
	{
		IBPTenantRelAbilityDAO helper = (IBPTenantRelAbilityDAO) ServiceFactory.getService(IBPTenantRelAbilityDAO.class);
		long id = helper.getNewId();
		return id;
	}

}
