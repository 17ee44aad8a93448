/*
 * Answers tenant record queries by handing each call, unchanged, to an IBPTenantDAO obtained from
 * ServiceFactory. The class has no fields, so each method looks up the DAO itself and no state is
 * shared between calls. Arguments reach the DAO as given. Its result, or any exception it throws,
 * comes straight back to the caller.
 */
package com.jalnovia.bp.atom.tenant.service.impl;

import com.ai.appframe2.service.ServiceFactory;
import com.ai.appframe2.util.criteria.Criteria;
import com.jalnovia.bp.atom.tenant.dao.interfaces.IBPTenantDAO;
import com.jalnovia.bp.atom.tenant.ivalues.IBOBPTenantValue;
import com.jalnovia.bp.atom.tenant.service.interfaces.IBPTenantQuerySV;

import java.rmi.RemoteException;
import java.util.Map;

public class BPTenantQuerySVImpl implements IBPTenantQuerySV
{
	/**
	 * The attribute list, where clause, parameter map and startNum/endNum bounds all pass through
	 * untouched, so how the bounds limit the returned rows is decided by the DAO.
	 */
	public IBOBPTenantValue[] getBPTenantInfos(String[] as_partAttrs, String as_where, Map parameter, int startNum, int endNum)
	throws RemoteException, Exception
	{
		IBPTenantDAO helper =
			(IBPTenantDAO) ServiceFactory.getService(IBPTenantDAO.class);
		IBOBPTenantValue[] vos = helper.getBPTenantInfos(as_partAttrs, as_where, parameter, startNum, endNum);
		return vos;
	}

	/**
	 * Takes the same where clause and parameter map as getBPTenantInfos but no bounds, so a caller
	 * can count the matching rows before fetching one range of them.
	 */
	public int getBPTenantCount(String as_where, Map parameter)
		throws RemoteException, Exception
   	{
	     IBPTenantDAO helper = (IBPTenantDAO)ServiceFactory.getService(IBPTenantDAO.class);
		 int result= helper.getBPTenantCount(as_where, parameter);
		 return result;
	}

	/**
	 * Filtering comes from a Criteria object instead of a where string and parameter map, and the
	 * same range bounds apply.
	 */
	public IBOBPTenantValue[] getBPTenantByCriteria(Criteria criteria, int startNum, int endNum) throws RemoteException, Exception
	{
		IBPTenantDAO helper = (IBPTenantDAO) ServiceFactory.getService(IBPTenantDAO.class);
		IBOBPTenantValue[] vos = helper.getBPTenantByCriteria(criteria, startNum, endNum);
		return vos;
	}

	/**
	 * The caller writes the whole SQL statement, and the parameter map goes along with it
	 * unchanged.
	 */
	public IBOBPTenantValue[] getBPTenantInfosBySql(String sql, Map parameter) throws RemoteException, Exception
	{
		IBPTenantDAO helper = (IBPTenantDAO) ServiceFactory.getService(IBPTenantDAO.class);
		IBOBPTenantValue[] vos = helper.getBPTenantInfosBySql(sql, parameter);
		return vos;
	}
	
	public int getBPTenantCountBySql(String sql, Map parameter) throws RemoteException, Exception
	{
		IBPTenantDAO helper = (IBPTenantDAO) ServiceFactory.getService(IBPTenantDAO.class);
		int result = helper.getBPTenantCountBySql(sql, parameter);
		return result;
	}

	/**
	 * Id generation is delegated too; the value the DAO returns is relayed as is.
	 */
	public long getNewId() throws Exception
	{
		IBPTenantDAO helper = (IBPTenantDAO) ServiceFactory.getService(IBPTenantDAO.class);
		long id = helper.getNewId();
		return id;
	}
}
