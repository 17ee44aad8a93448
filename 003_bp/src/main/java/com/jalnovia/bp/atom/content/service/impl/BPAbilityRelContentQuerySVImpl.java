/*
 * Provides the read side for ability-to-content relation records. Every method fetches an
 * IBPAbilityRelContentDAO from ServiceFactory when it is called, passes its arguments through
 * without checking or changing them, and returns the DAO's result as it is. The class has no
 * fields, so calls share no state and need no particular order. A typical page display pairs
 * getBPAbilityRelContentInfos with getBPAbilityRelContentCount under the same condition and
 * parameter map. getNewId likewise forwards to the DAO.
 */
package com.jalnovia.bp.atom.content.service.impl;

import com.ai.appframe2.service.ServiceFactory;
import com.ai.appframe2.util.criteria.Criteria;
import com.jalnovia.bp.atom.content.dao.interfaces.IBPAbilityRelContentDAO;
import com.jalnovia.bp.atom.content.ivalues.IBOBPAbilityRelContentValue;

import java.util.Map;

public class BPAbilityRelContentQuerySVImpl implements
		com.jalnovia.bp.atom.content.service.interfaces.IBPAbilityRelContentQuerySV {

	public BPAbilityRelContentQuerySVImpl() {
	}

	public IBOBPAbilityRelContentValue[] getBPAbilityRelContentInfos(String[] pageCols,String condition, Map parameter, int firstResult, int maxResults)
			throws java.rmi.RemoteException, Exception {
		IBPAbilityRelContentDAO dao = (IBPAbilityRelContentDAO) ServiceFactory
				.getService(IBPAbilityRelContentDAO.class);
		// pageCols, condition, parameter, firstResult and maxResults are passed through untouched,
		// so their meaning and their limits are set by the DAO, not here.
		IBOBPAbilityRelContentValue[] values = dao.getBPAbilityRelContentInfos(pageCols,condition,
				parameter, firstResult, maxResults);
		return values;
	}

	public int getBPAbilityRelContentCount(String condition, Map parameter)
			throws java.rmi.RemoteException, Exception {
		IBPAbilityRelContentDAO dao = (IBPAbilityRelContentDAO) ServiceFactory
				.getService(IBPAbilityRelContentDAO.class);
		int count = dao.getBPAbilityRelContentCount(condition, parameter);
		return count;
	}

	public IBOBPAbilityRelContentValue[] getBPAbilityRelContentByCriteria(
			Criteria sql, int fromIdx, int toIdx)
			throws java.rmi.RemoteException, Exception {
		IBPAbilityRelContentDAO dao = (IBPAbilityRelContentDAO) ServiceFactory
				.getService(IBPAbilityRelContentDAO.class);
		// fromIdx and toIdx are forwarded as given, and this method does not compare them with
		// each other.
		IBOBPAbilityRelContentValue[] values = dao.getBPAbilityRelContentByCriteria(
				sql, fromIdx, toIdx);
		return values;
	}

	public IBOBPAbilityRelContentValue[] getBPAbilityRelContentInfosBySql(String sql,
			Map parameter) throws java.rmi.RemoteException, Exception {
		IBPAbilityRelContentDAO dao = (IBPAbilityRelContentDAO) ServiceFactory
				.getService(IBPAbilityRelContentDAO.class);
		// The SQL text and the parameter map reach the DAO unchanged, and this method builds or
		// alters no part of the query.
		IBOBPAbilityRelContentValue[] values = dao.getBPAbilityRelContentInfosBySql(sql,
				parameter);
		return values;
	}

	public int getBPAbilityRelContentCountBySql(String sql, Map parameter)
			throws java.rmi.RemoteException, Exception {
		IBPAbilityRelContentDAO dao = (IBPAbilityRelContentDAO) ServiceFactory
				.getService(IBPAbilityRelContentDAO.class);
		int count = dao.getBPAbilityRelContentCountBySql(sql, parameter);
		return count;
	}
	
	/**
	 * Unlike the other methods, this one declares only Exception and not RemoteException; it
	 * returns the DAO's id unchanged.
	 */
	public long getNewId()
	throws Exception {
	IBPAbilityRelContentDAO dao = (IBPAbilityRelContentDAO) ServiceFactory
	.getService(IBPAbilityRelContentDAO.class);
	return dao.getNewId();
}

}
