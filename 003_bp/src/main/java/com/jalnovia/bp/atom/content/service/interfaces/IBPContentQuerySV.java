/*
 * Declares read operations over IBOBPContentValue records: paged lookup by filter expression and
 * parameter map, paged lookup by Criteria, lookup by SQL where fragment, matching count methods,
 * and getNewId.
 */
package com.jalnovia.bp.atom.content.service.interfaces;

import com.ai.appframe2.util.criteria.Criteria;
import com.jalnovia.bp.atom.content.ivalues.IBOBPContentValue;

import java.rmi.RemoteException;
import java.util.Map;

public interface IBPContentQuerySV
{	
	public IBOBPContentValue[] getBPContentInfos(String[] attrNames, String filterExpr, Map objParams, final int startIdx, final int endIdx) throws RemoteException, Exception;
	
	public int getBPContentCount(String filterExpr, Map objParams) throws RemoteException, Exception;

	public IBOBPContentValue[] getBPContentByCriteria(Criteria criteria, final int startIdx, final int endIdx) throws RemoteException, Exception;
	
	public IBOBPContentValue[] getBPContentInfosBySql(String whereSql, Map objParams)throws RemoteException, Exception;
	
	public int getBPContentCountBySql(String anyWhereSql, Map objParams) throws RemoteException, Exception;
	
	public long getNewId() throws Exception;
	
	/**
	 * This is the only content query method that takes a single map of input parameters and no
	 * paging bounds, and it declares Exception but not RemoteException.
	 */
	public IBOBPContentValue[] getBPContentInfo(Map inParam) throws Exception;
}
