/*
 * Contract for reading tenant profile records. It offers ranged lookup by attribute list and where
 * clause or by Criteria, counts by where clause or by SQL, lookup by caller-written SQL, and
 * new-id issue.
 */
package com.jalnovia.bp.atom.tenant.service.interfaces;

import com.ai.appframe2.util.criteria.Criteria;
import com.jalnovia.bp.atom.tenant.ivalues.IBOBPTenantProfileValue;

import java.rmi.RemoteException;
import java.util.Map;

public interface IBPTenantProfileQuerySV
{

	public IBOBPTenantProfileValue[] getBPTenantProfileInfos(String[] as_partAttrs, String as_where, Map parameter,
			int startNum, int endNum) throws RemoteException, Exception;
	/**
	 * Uses the same filter inputs as getBPTenantProfileInfos without the range bounds.
	 */
	public int getBPTenantProfileCount(String as_where, Map parameter) throws RemoteException, Exception;
	public IBOBPTenantProfileValue[] getBPTenantProfileByCriteria(Criteria criteria, int startNum,
			int endNum) throws RemoteException, Exception;
	public IBOBPTenantProfileValue[] getBPTenantProfileInfosBySql(String sql, Map parameter)
			throws RemoteException, Exception;
	public int getBPTenantProfileCountBySql(String sql, Map parameter) throws RemoteException, Exception;
	/**
	 * Unlike the other methods, this one does not declare RemoteException.
	 */
	public long getNewId() throws Exception;

}
