/*
 * Answers read queries and hands out new ids for IBOBPCollectFileRecordValue records by passing
 * every call to IBPCollectFileRecordDAO. Nothing is stored between calls. Each method obtains the
 * DAO from ServiceFactory, calls the DAO method of the same name with the same arguments, and
 * returns its array, count or id untouched.
 */
package com.jalnovia.bp.atom.ability.service.impl;

import com.ai.appframe2.service.ServiceFactory;
import com.ai.appframe2.util.criteria.Criteria;
import com.jalnovia.bp.atom.ability.dao.interfaces.IBPCollectFileRecordDAO;
import com.jalnovia.bp.atom.ability.ivalues.IBOBPCollectFileRecordValue;
import com.jalnovia.bp.atom.ability.service.interfaces.IBPCollectFileRecordQuerySV;

import java.rmi.RemoteException;
import java.util.Map;

public class BPCollectFileRecordQuerySVImpl implements IBPCollectFileRecordQuerySV {

	/**
	 * cols, condition, parameter and the two bounds are forwarded without checks, so null or
	 * out-of-range values are handled, or rejected, by the DAO.
	 */
	public IBOBPCollectFileRecordValue[] getBPCollectFileRecordInfos(String[] cols, String condition, Map parameter, int startNum, int endNum) throws RemoteException, Exception {
		IBPCollectFileRecordDAO dao = (IBPCollectFileRecordDAO) ServiceFactory.getService(IBPCollectFileRecordDAO.class);
		IBOBPCollectFileRecordValue[] values = dao.getBPCollectFileRecordInfos(cols, condition, parameter, startNum, endNum);
		return values;
	}

	public int getBPCollectFileRecordCount(String condition, Map parameter) throws RemoteException, Exception {
		IBPCollectFileRecordDAO dao = (IBPCollectFileRecordDAO) ServiceFactory.getService(IBPCollectFileRecordDAO.class);
		int count = dao.getBPCollectFileRecordCount(condition, parameter);
        return count;
	}

	/**
	 * The Criteria object carries the whole query. Only the two row bounds are given separately,
	 * and both are passed on as received.
	 */
	public IBOBPCollectFileRecordValue[] getBPCollectFileRecordByCriteria(Criteria sql, int startNum, int endNum) throws RemoteException, Exception  {
		IBPCollectFileRecordDAO dao = (IBPCollectFileRecordDAO) ServiceFactory.getService(IBPCollectFileRecordDAO.class);
		IBOBPCollectFileRecordValue[] values = dao.getBPCollectFileRecordByCriteria(sql, startNum, endNum);
		return values;
	}

	/**
	 * Takes a complete SQL text instead of a condition, together with the parameter map. The text
	 * reaches the DAO exactly as given.
	 */
	@SuppressWarnings("unchecked")
	public IBOBPCollectFileRecordValue[] getBPCollectFileRecordInfosBySql(String sql, Map parameter) throws RemoteException, Exception{
		IBPCollectFileRecordDAO dao = (IBPCollectFileRecordDAO) ServiceFactory.getService(IBPCollectFileRecordDAO.class);
		IBOBPCollectFileRecordValue[] values = dao.getBPCollectFileRecordInfosBySql(sql, parameter);
		return values;
	}

	@SuppressWarnings("unchecked")
	public int getBPCollectFileRecordCountBySql(String sql, Map parameter) throws RemoteException, Exception{
		IBPCollectFileRecordDAO dao = (IBPCollectFileRecordDAO) ServiceFactory.getService(IBPCollectFileRecordDAO.class);
		int count = dao.getBPCollectFileRecordCountBySql(sql, parameter);
		return count;
	}
	
	/**
	 * Only delegates, so whether returned ids are unique or in sequence depends on the DAO.
	 */
	public long getNewId() throws Exception{
		IBPCollectFileRecordDAO dao = (IBPCollectFileRecordDAO) ServiceFactory.getService(IBPCollectFileRecordDAO.class);
		return dao.getNewId();
	}
}
