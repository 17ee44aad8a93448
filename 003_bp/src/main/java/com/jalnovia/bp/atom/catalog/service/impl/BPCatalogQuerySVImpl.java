/*
 * Implements the read side of the catalog service, plus id allocation, by delegating each call to
 * IBPCatalogDAO. Every method fetches the DAO from ServiceFactory afresh, passes its arguments in
 * the same order and returns the DAO's result as is. There is no caching, filtering or exception
 * handling here.
 */
package com.jalnovia.bp.atom.catalog.service.impl;

import com.ai.appframe2.service.ServiceFactory;
import com.ai.appframe2.util.criteria.Criteria;
import com.jalnovia.bp.atom.catalog.dao.interfaces.IBPCatalogDAO;
import com.jalnovia.bp.atom.catalog.ivalues.IBOBPCatalogValue;
import com.jalnovia.bp.atom.catalog.service.interfaces.IBPCatalogQuerySV;

import java.rmi.RemoteException;
import java.util.Map;

public class BPCatalogQuerySVImpl implements IBPCatalogQuerySV{
	@Override
	public IBOBPCatalogValue[] getBPCatalogInfos(String[] cols,
			String condition, Map parameter, int startNum, int endNum)
			throws RemoteException,Exception {
		IBPCatalogDAO dao = (IBPCatalogDAO) ServiceFactory.getService(IBPCatalogDAO.class);
		// Column list, condition, parameter map and both bounds reach the DAO unchanged, and the
		// same array reference the DAO returns is handed back.
		IBOBPCatalogValue[] values = dao.getBPCatalogInfos(cols, condition, parameter, startNum, endNum);
		return values;
	}

	@Override
	public int getBPCatalogCount(String condition, Map parameter)
			throws RemoteException,Exception {
		IBPCatalogDAO dao = (IBPCatalogDAO) ServiceFactory.getService(IBPCatalogDAO.class);
		// Only the condition and parameter map are passed, matching the DAO's count signature; the
		// int comes back untouched.
		int count = dao.getBPCatalogCount(condition, parameter);
		return count;
	}

	@Override
	public IBOBPCatalogValue[] getBPCatalogByCriteria(Criteria sql, int startNum,
			int endNum) throws RemoteException,Exception {
		IBPCatalogDAO dao = (IBPCatalogDAO) ServiceFactory.getService(IBPCatalogDAO.class);
		// startNum and endNum go, in that order, into the DAO's start and rows parameters.
		IBOBPCatalogValue[] values = dao.getBPCatalogByCriteria(sql, startNum, endNum);
		return values;
	}

	@Override
	public IBOBPCatalogValue[] getBPCatalogInfosBySql(String sql, Map parameter)
			throws RemoteException,Exception {
		IBPCatalogDAO dao = (IBPCatalogDAO) ServiceFactory.getService(IBPCatalogDAO.class);
		IBOBPCatalogValue[] values = dao.getBPCatalogInfosBySql(sql, parameter);
		return values;
	}

	@Override
	public int getBPCatalogCountBySql(String sql, Map parameter)
			throws RemoteException,Exception {
		IBPCatalogDAO dao = (IBPCatalogDAO) ServiceFactory.getService(IBPCatalogDAO.class);
		// The SQL condition and parameters go straight through; no checks are done on them here.
		int count = dao.getBPCatalogCountBySql(sql, parameter);
		return count;
	}

	@Override
	public long getNewId() throws Exception {
		IBPCatalogDAO dao = (IBPCatalogDAO) ServiceFactory.getService(IBPCatalogDAO.class);
		// The id comes straight from the DAO; nothing in this method reserves, checks or caches
		// it.
		return dao.getNewId();
	}
}
