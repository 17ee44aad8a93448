/*
 * Declares read operations over IBOBPTenantExtensionContentValue records: selection by filter
 * expression plus parameter map, by Criteria, or by SQL where fragment, a count method for each
 * form except Criteria, and getNewId.
 */
package com.jalnovia.bp.atom.content.service.interfaces;

import com.ai.appframe2.util.criteria.Criteria;
import com.jalnovia.bp.atom.content.ivalues.IBOBPTenantExtensionContentValue;

import java.rmi.RemoteException;
import java.util.Map;

public interface IBPTenantExtensionContentQuerySV
{	
	public IBOBPTenantExtensionContentValue[] getBPTenantExtensionContentInfos(String[] attrNames, String filterExpr, Map objParams, final int startIdx, final int endIdx) throws RemoteException, Exception;
	
	public int getBPTenantExtensionContentCount(String filterExpr, Map objParams) throws RemoteException, Exception;

	public IBOBPTenantExtensionContentValue[] getBPTenantExtensionContentByCriteria(Criteria criteria, final int startIdx, final int endIdx) throws RemoteException, Exception;
	
	/**
	 * Unlike the filter and Criteria lookups, the SQL form takes no start or end index.
	 */
	public IBOBPTenantExtensionContentValue[] getBPTenantExtensionContentInfosBySql(String whereSql, Map objParams)throws RemoteException, Exception;
	
	public int getBPTenantExtensionContentCountBySql(String anyWhereSql, Map objParams) throws RemoteException, Exception;
	
	public long getNewId() throws Exception;
}
