/*
 * Contract that BPTenantRelAbilityQuerySVImpl fulfils through IBPTenantRelAbilityDAO. It covers
 * ranged lookups by where clause or Criteria, counts, and caller-written SQL reads. Id generation
 * is also part of it.
 */
package com.jalnovia.bp.atom.tenant.service.interfaces;

import com.ai.appframe2.util.criteria.Criteria;
import com.jalnovia.bp.atom.tenant.ivalues.IBOBPTenantRelAbilityValue;

import java.rmi.RemoteException;
import java.util.Map;

public interface IBPTenantRelAbilityQuerySV
{

	public IBOBPTenantRelAbilityValue[] getBPTenantRelAbilityInfos(String[] as_partAttrs, String as_where, Map parameter,
			int startNum, int endNum) throws RemoteException, Exception;
	public int getBPTenantRelAbilityCount(String as_where, Map parameter) throws RemoteException, Exception;
	public IBOBPTenantRelAbilityValue[] getBPTenantRelAbilityByCriteria(Criteria criteria, int startNum,
			int endNum) throws RemoteException, Exception;
	public IBOBPTenantRelAbilityValue[] getBPTenantRelAbilityInfosBySql(String sql, Map parameter)
			throws RemoteException, Exception;
	public int getBPTenantRelAbilityCountBySql(String sql, Map parameter) throws RemoteException, Exception;
	/**
	 * Declares only Exception, while every query method also lists RemoteException.
	 */
	public long getNewId() throws Exception;

}
