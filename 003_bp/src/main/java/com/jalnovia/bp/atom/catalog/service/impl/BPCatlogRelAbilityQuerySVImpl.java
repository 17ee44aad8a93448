/*
 * Implements the read side of the catalog-to-ability link service, plus id allocation, by
 * delegating to IBPCatlogRelAbilityDAO. Each method resolves the DAO through ServiceFactory on
 * every call instead of caching it, so the class keeps no state. Each passes its arguments in the
 * order received and returns the DAO's result without change, letting any DAO exception propagate.
 */
package com.jalnovia.bp.atom.catalog.service.impl;

import com.ai.appframe2.service.ServiceFactory;
import com.ai.appframe2.util.criteria.Criteria;
import com.jalnovia.bp.atom.catalog.dao.interfaces.IBPCatlogRelAbilityDAO;
import com.jalnovia.bp.atom.catalog.ivalues.IBOBPCatlogRelAbilityValue;
import com.jalnovia.bp.atom.catalog.service.interfaces.IBPCatlogRelAbilityQuerySV;

import java.rmi.RemoteException;
import java.util.Map;

public class BPCatlogRelAbilityQuerySVImpl implements IBPCatlogRelAbilityQuerySV{

	@Override
	public IBOBPCatlogRelAbilityValue[] getBPCatlogRelAbilityInfos(String[] cols,
			String condition, Map parameter, int startNum, int endNum)
			throws RemoteException, Exception {
		IBPCatlogRelAbilityDAO dao = (IBPCatlogRelAbilityDAO) ServiceFactory.getService(IBPCatlogRelAbilityDAO.class);
		// Columns, condition, parameter map and both bounds are forwarded untouched, and the DAO's
		// array is returned as the same reference.
		IBOBPCatlogRelAbilityValue[] values = dao.getBPCatlogRelAbilityInfos(cols, condition, parameter, startNum, endNum);
		return values;
	}

	@Override
	public int getBPCatlogRelAbilityCount(String condition, Map parameter)
			throws RemoteException, Exception {
		IBPCatlogRelAbilityDAO dao = (IBPCatlogRelAbilityDAO) ServiceFactory.getService(IBPCatlogRelAbilityDAO.class);
		// Only the condition and parameter map go to the DAO, matching its count signature.
		int count = dao.getBPCatlogRelAbilityCount(condition, parameter);
		return count;
	}

	@Override
	public IBOBPCatlogRelAbilityValue[] getBPCatlogRelAbilityByCriteria(Criteria sql,
			int startNum, int endNum) throws RemoteException, Exception {
		IBPCatlogRelAbilityDAO dao = (IBPCatlogRelAbilityDAO) ServiceFactory.getService(IBPCatlogRelAbilityDAO.class);
		// startNum and endNum become, in that order, the DAO's start and rows arguments.
		IBOBPCatlogRelAbilityValue[] values = dao.getBPCatlogRelAbilityByCriteria(sql, startNum, endNum);
		return values;
	}

	@Override
	public IBOBPCatlogRelAbilityValue[] getBPCatlogRelAbilityInfosBySql(String sql,
			Map parameter) throws RemoteException, Exception {
		IBPCatlogRelAbilityDAO dao = (IBPCatlogRelAbilityDAO) ServiceFactory.getService(IBPCatlogRelAbilityDAO.class);
		// The SQL condition and parameter map are passed on with no checks made in this method.
		IBOBPCatlogRelAbilityValue[] values = dao.getBPCatlogRelAbilityInfosBySql(sql, parameter);
		return values;
	}

	@Override
	public int getBPCatlogRelAbilityCountBySql(String sql,
			Map parameter) throws RemoteException, Exception {
		IBPCatlogRelAbilityDAO dao = (IBPCatlogRelAbilityDAO) ServiceFactory.getService(IBPCatlogRelAbilityDAO.class);
		// The count is produced entirely by the DAO and returned as is.
		int count = dao.getBPCatlogRelAbilityCountBySql(sql, parameter);
		return count;
	}

	@Override
	public long getNewId() throws Exception {
		IBPCatlogRelAbilityDAO dao = (IBPCatlogRelAbilityDAO) ServiceFactory.getService(IBPCatlogRelAbilityDAO.class);
		// The new id comes straight from the DAO; this method neither reserves nor checks it.
		return dao.getNewId();
	}
}
