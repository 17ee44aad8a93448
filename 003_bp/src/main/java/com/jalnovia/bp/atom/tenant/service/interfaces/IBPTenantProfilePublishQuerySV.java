/*
 * Contract for reading tenant profile publish records in several ways. It offers a ranged lookup
 * by attribute list and where clause, a count with the same filter, a ranged Criteria lookup, and
 * a lookup and count with caller-written SQL. It also issues new ids.
 */
package com.jalnovia.bp.atom.tenant.service.interfaces;

import com.ai.appframe2.util.criteria.Criteria;
import com.jalnovia.bp.atom.tenant.ivalues.IBOBPTenantProfilePublishValue;

import java.rmi.RemoteException;
import java.util.Map;

public interface IBPTenantProfilePublishQuerySV
{

	public IBOBPTenantProfilePublishValue[] getBPTenantProfilePublishInfos(String[] as_partAttrs, String as_where, Map parameter,
			int startNum, int endNum) throws RemoteException, Exception;
	/**
	 * Shares its where clause and parameters with the ranged lookup above but takes no bounds.
	 */
	public int getBPTenantProfilePublishCount(String as_where, Map parameter) throws RemoteException, Exception;
	public IBOBPTenantProfilePublishValue[] getBPTenantProfilePublishByCriteria(Criteria criteria, int startNum,
			int endNum) throws RemoteException, Exception;
	public IBOBPTenantProfilePublishValue[] getBPTenantProfilePublishInfosBySql(String sql, Map parameter)
			throws RemoteException, Exception;
	public int getBPTenantProfilePublishCountBySql(String sql, Map parameter) throws RemoteException, Exception;
	/**
	 * Declares only Exception, unlike the query methods.
	 */
	public long getNewId() throws Exception;

}
