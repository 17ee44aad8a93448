/*
 * Contract for reading custom-package attachment records in several ways. It offers a ranged
 * lookup by attribute list and where clause, a count with the same clause, a ranged lookup by
 * Criteria, and a lookup and count with caller-written SQL. It also issues new ids.
 */
package com.jalnovia.bp.atom.tenant.service.interfaces;

import com.ai.appframe2.util.criteria.Criteria;
import com.jalnovia.bp.atom.tenant.ivalues.IBOBPCustomPackageAttachValue;

import java.rmi.RemoteException;
import java.util.Map;

public interface IBPCustomPackageAttachQuerySV
{

	public IBOBPCustomPackageAttachValue[] getBPCustomPackageAttachInfos(String[] as_partAttrs, String as_where, Map parameter,
			int startNum, int endNum) throws RemoteException, Exception;
	/**
	 * Takes the where clause and parameters of getBPCustomPackageAttachInfos without bounds.
	 */
	public int getBPCustomPackageAttachCount(String as_where, Map parameter) throws RemoteException, Exception;
	public IBOBPCustomPackageAttachValue[] getBPCustomPackageAttachByCriteria(Criteria criteria, int startNum,
			int endNum) throws RemoteException, Exception;
	public IBOBPCustomPackageAttachValue[] getBPCustomPackageAttachInfosBySql(String sql, Map parameter)
			throws RemoteException, Exception;
	public int getBPCustomPackageAttachCountBySql(String sql, Map parameter) throws RemoteException, Exception;
	/**
	 * Only Exception is declared here, not RemoteException.
	 */
	public long getNewId() throws Exception;
}
