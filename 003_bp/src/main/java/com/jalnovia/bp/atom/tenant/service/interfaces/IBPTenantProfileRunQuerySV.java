/*
 * Contract for reading tenant profile run records. It offers ranged lookup by attribute list and
 * where clause or by Criteria, counting with the same filters, lookup and count with
 * caller-written SQL, and new-id issue.
 */
package com.jalnovia.bp.atom.tenant.service.interfaces;

import com.ai.appframe2.util.criteria.Criteria;
import com.jalnovia.bp.atom.tenant.ivalues.IBOBPTenantProfileRunValue;

import java.rmi.RemoteException;
import java.util.Map;

public interface IBPTenantProfileRunQuerySV
{

	public IBOBPTenantProfileRunValue[] getBPTenantProfileRunInfos(String[] as_partAttrs, String as_where, Map parameter,
			int startNum, int endNum) throws RemoteException, Exception;
	/**
	 * Takes the where clause and parameters of the ranged lookup, minus the bounds.
	 */
	public int getBPTenantProfileRunCount(String as_where, Map parameter) throws RemoteException, Exception;
	public IBOBPTenantProfileRunValue[] getBPTenantProfileRunByCriteria(Criteria criteria, int startNum,
			int endNum) throws RemoteException, Exception;
	public IBOBPTenantProfileRunValue[] getBPTenantProfileRunInfosBySql(String sql, Map parameter)
			throws RemoteException, Exception;
	public int getBPTenantProfileRunCountBySql(String sql, Map parameter) throws RemoteException, Exception;
	/**
	 * Only Exception is declared here, not RemoteException.
	 */
	public long getNewId() throws Exception;

}
