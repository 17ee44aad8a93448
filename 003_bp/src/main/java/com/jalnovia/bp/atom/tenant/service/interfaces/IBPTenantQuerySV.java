/*
 * Contract that BPTenantQuerySVImpl fulfils by delegating to IBPTenantDAO. It covers ranged
 * lookups by where clause or Criteria, counts, lookups with caller-written SQL, and new ids.
 */
package com.jalnovia.bp.atom.tenant.service.interfaces;

import com.ai.appframe2.util.criteria.Criteria;
import com.jalnovia.bp.atom.tenant.ivalues.IBOBPTenantValue;

import java.rmi.RemoteException;
import java.util.Map;

public interface IBPTenantQuerySV
{

	public IBOBPTenantValue[] getBPTenantInfos(String[] as_partAttrs, String as_where, Map parameter,
			int startNum, int endNum) throws RemoteException, Exception;
	/**
	 * The count takes the same where clause and parameters as getBPTenantInfos but no bounds.
	 */
	public int getBPTenantCount(String as_where, Map parameter) throws RemoteException, Exception;
	public IBOBPTenantValue[] getBPTenantByCriteria(Criteria criteria, int startNum,
			int endNum) throws RemoteException, Exception;
	public IBOBPTenantValue[] getBPTenantInfosBySql(String sql, Map parameter)
			throws RemoteException, Exception;
	public int getBPTenantCountBySql(String sql, Map parameter) throws RemoteException, Exception;
	public long getNewId() throws Exception;

}
