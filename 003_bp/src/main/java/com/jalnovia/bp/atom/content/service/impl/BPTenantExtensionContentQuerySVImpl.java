/*
 * Provides the read side for tenant extension content records. Each method obtains an
 * IBPTenantExtensionContentDAO from ServiceFactory when it is invoked, forwards its arguments
 * unchanged, and returns the DAO's array, count or id as it is. No field is kept, so calls share
 * no state and may come in any order. Paging and counting take the same condition and parameter
 * map, and the SQL-based lookup and count likewise share an SQL string and map. Exceptions from
 * the lookup or the DAO propagate unchanged.
 */
package com.jalnovia.bp.atom.content.service.impl;

import com.ai.appframe2.service.ServiceFactory;
import com.ai.appframe2.util.criteria.Criteria;
import com.jalnovia.bp.atom.content.dao.interfaces.IBPTenantExtensionContentDAO;
import com.jalnovia.bp.atom.content.ivalues.IBOBPTenantExtensionContentValue;

import java.util.Map;

public class BPTenantExtensionContentQuerySVImpl implements
		com.jalnovia.bp.atom.content.service.interfaces.IBPTenantExtensionContentQuerySV {

	public BPTenantExtensionContentQuerySVImpl() {
	}

	public IBOBPTenantExtensionContentValue[] getBPTenantExtensionContentInfos(String[] pageCols,String condition, Map parameter, int firstResult, int maxResults)
			throws java.rmi.RemoteException, Exception {
		IBPTenantExtensionContentDAO dao = (IBPTenantExtensionContentDAO) ServiceFactory
				.getService(IBPTenantExtensionContentDAO.class);
		// pageCols, condition, parameter, firstResult and maxResults reach the DAO unchanged, so
		// the paging rules are the DAO's.
		IBOBPTenantExtensionContentValue[] values = dao.getBPTenantExtensionContentInfos(pageCols,condition,
				parameter, firstResult, maxResults);
		return values;
	}

	public int getBPTenantExtensionContentCount(String condition, Map parameter)
			throws java.rmi.RemoteException, Exception {
		IBPTenantExtensionContentDAO dao = (IBPTenantExtensionContentDAO) ServiceFactory
				.getService(IBPTenantExtensionContentDAO.class);
		// Counts with the same condition and parameter form as the paged lookup above, so both can
		// be called with one filter.
		int count = dao.getBPTenantExtensionContentCount(condition, parameter);
		return count;
	}

	public IBOBPTenantExtensionContentValue[] getBPTenantExtensionContentByCriteria(
			Criteria sql, int fromIdx, int toIdx)
			throws java.rmi.RemoteException, Exception {
		IBPTenantExtensionContentDAO dao = (IBPTenantExtensionContentDAO) ServiceFactory
				.getService(IBPTenantExtensionContentDAO.class);
		// fromIdx and toIdx are not checked or reordered here before being forwarded.
		IBOBPTenantExtensionContentValue[] values = dao.getBPTenantExtensionContentByCriteria(
				sql, fromIdx, toIdx);
		return values;
	}

	public IBOBPTenantExtensionContentValue[] getBPTenantExtensionContentInfosBySql(String sql,
			Map parameter) throws java.rmi.RemoteException, Exception {
		IBPTenantExtensionContentDAO dao = (IBPTenantExtensionContentDAO) ServiceFactory
				.getService(IBPTenantExtensionContentDAO.class);
		// The SQL string and the parameter map are forwarded as given, and no part of the query is
		// built or changed in this class.
		IBOBPTenantExtensionContentValue[] values = dao.getBPTenantExtensionContentInfosBySql(sql,
				parameter);
		return values;
	}

	public int getBPTenantExtensionContentCountBySql(String sql, Map parameter)
			throws java.rmi.RemoteException, Exception {
		IBPTenantExtensionContentDAO dao = (IBPTenantExtensionContentDAO) ServiceFactory
				.getService(IBPTenantExtensionContentDAO.class);
		int count = dao.getBPTenantExtensionContentCountBySql(sql, parameter);
		return count;
	}
	
	/**
	 * Declares only Exception, not RemoteException, and returns the DAO's long id without change.
	 */
	public long getNewId()
	throws Exception {
	IBPTenantExtensionContentDAO dao = (IBPTenantExtensionContentDAO) ServiceFactory
	.getService(IBPTenantExtensionContentDAO.class);
	return dao.getNewId();
}

}
