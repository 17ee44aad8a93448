/*
 * Implements the read side of the catalog-to-tenant link service, plus id allocation, by
 * delegating to IBPCatalogRelTenantDAO. Each method looks the DAO up through ServiceFactory on
 * every call, so nothing is shared between calls. Each passes its arguments in the order received
 * and returns the DAO's result without change, letting any DAO exception propagate.
 */
package com.jalnovia.bp.atom.catalog.service.impl;

import com.ai.appframe2.service.ServiceFactory;
import com.ai.appframe2.util.criteria.Criteria;
import com.jalnovia.bp.atom.catalog.dao.interfaces.IBPCatalogRelTenantDAO;
import com.jalnovia.bp.atom.catalog.ivalues.IBOBPCatalogRelTenantValue;
import com.jalnovia.bp.atom.catalog.service.interfaces.IBPCatalogRelTenantQuerySV;

import java.rmi.RemoteException;
import java.util.Map;

public class BPCatalogRelTenantQuerySVImpl implements IBPCatalogRelTenantQuerySV{

	@Override
	public IBOBPCatalogRelTenantValue[] getBPCatalogRelTenantInfos(
			String[] cols, String condition, Map parameter, int startNum,
			int endNum) throws RemoteException, Exception {
		IBPCatalogRelTenantDAO dao = (IBPCatalogRelTenantDAO) ServiceFactory.getService(IBPCatalogRelTenantDAO.class);
		// Columns, condition, parameter map and both bounds are forwarded untouched, and the DAO's
		// array is returned as the same reference.
		IBOBPCatalogRelTenantValue[] values = dao.getBPCatalogRelTenantInfos(cols, condition, parameter, startNum, endNum);
		return values;
	}

	@Override
	public int getBPCatalogRelTenantCount(String condition, Map parameter)
			throws RemoteException, Exception {
		IBPCatalogRelTenantDAO dao = (IBPCatalogRelTenantDAO) ServiceFactory.getService(IBPCatalogRelTenantDAO.class);
		// Takes the condition and parameter map without columns or bounds, matching the DAO's
		// count method.
		int count = dao.getBPCatalogRelTenantCount(condition, parameter);
		return count;
	}

	@Override
	public IBOBPCatalogRelTenantValue[] getBPCatalogRelTenantByCriteria(Criteria sql,
			int startNum, int endNum) throws RemoteException, Exception {
		IBPCatalogRelTenantDAO dao = (IBPCatalogRelTenantDAO) ServiceFactory.getService(IBPCatalogRelTenantDAO.class);
		// startNum and endNum land, in that order, in the DAO's start and rows parameters.
		IBOBPCatalogRelTenantValue[] values = dao.getBPCatalogRelTenantByCriteria(sql, startNum, endNum);
		return values;
	}

	@Override
	public IBOBPCatalogRelTenantValue[] getBPCatalogRelTenantInfosBySql(String sql,
			Map parameter) throws RemoteException, Exception {
		IBPCatalogRelTenantDAO dao = (IBPCatalogRelTenantDAO) ServiceFactory.getService(IBPCatalogRelTenantDAO.class);
		// The caller's SQL condition and parameter map reach the DAO with no checks made here.
		IBOBPCatalogRelTenantValue[] values = dao.getBPCatalogRelTenantInfosBySql(sql, parameter);
		return values;
	}

	@Override
	public int getBPCatalogRelTenantCountBySql(String sql, Map parameter)
			throws RemoteException, Exception {
		IBPCatalogRelTenantDAO dao = (IBPCatalogRelTenantDAO) ServiceFactory.getService(IBPCatalogRelTenantDAO.class);
		// The count is computed entirely by the DAO and returned as is.
		int count = dao.getBPCatalogRelTenantCountBySql(sql, parameter);
		return count;
	}

	@Override
	public long getNewId() throws Exception {
		IBPCatalogRelTenantDAO dao = (IBPCatalogRelTenantDAO) ServiceFactory.getService(IBPCatalogRelTenantDAO.class);
		// Id allocation rests wholly with the DAO; this method declares only Exception, not
		// RemoteException.
		return dao.getNewId();
	}
}
