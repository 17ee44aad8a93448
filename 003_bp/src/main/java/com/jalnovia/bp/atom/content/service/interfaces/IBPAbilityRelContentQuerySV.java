/*
 * Declares read operations over IBOBPAbilityRelContentValue records: lookups by filter expression
 * plus parameter map, by Criteria object, or by SQL where fragment, count methods for the filter
 * and SQL forms, and getNewId returning a long.
 */
package com.jalnovia.bp.atom.content.service.interfaces;

import com.ai.appframe2.util.criteria.Criteria;
import com.jalnovia.bp.atom.content.ivalues.IBOBPAbilityRelContentValue;

import java.rmi.RemoteException;
import java.util.Map;

public interface IBPAbilityRelContentQuerySV
{	
	/**
	 * startIdx and endIdx bound the slice of matches returned, while the matching count method
	 * takes the same filter and map without those bounds.
	 */
	public IBOBPAbilityRelContentValue[] getBPAbilityRelContentInfos(String[] attrNames, String filterExpr, Map objParams, final int startIdx, final int endIdx) throws RemoteException, Exception;
	
	public int getBPAbilityRelContentCount(String filterExpr, Map objParams) throws RemoteException, Exception;

	public IBOBPAbilityRelContentValue[] getBPAbilityRelContentByCriteria(Criteria criteria, final int startIdx, final int endIdx) throws RemoteException, Exception;
	
	public IBOBPAbilityRelContentValue[] getBPAbilityRelContentInfosBySql(String whereSql, Map objParams)throws RemoteException, Exception;
	
	public int getBPAbilityRelContentCountBySql(String anyWhereSql, Map objParams) throws RemoteException, Exception;
	
	/**
	 * Unlike the other methods, this declares only Exception and not RemoteException.
	 */
	public long getNewId() throws Exception;
}
