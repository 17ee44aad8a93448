/*
 * Serves read queries and new ids for IBOBPAbilityUsedValue records by forwarding each call to
 * IBPAbilityUsedDAO. The class holds no fields. Every method looks the DAO up through
 * ServiceFactory at call time and returns the DAO's array, count or id unchanged. Paging,
 * filtering and id generation therefore all happen in the DAO.
 */
package com.jalnovia.bp.atom.ability.service.impl;

import com.ai.appframe2.service.ServiceFactory;
import com.ai.appframe2.util.criteria.Criteria;
import com.jalnovia.bp.atom.ability.dao.interfaces.IBPAbilityUsedDAO;
import com.jalnovia.bp.atom.ability.ivalues.IBOBPAbilityUsedValue;
import com.jalnovia.bp.atom.ability.service.interfaces.IBPAbilityUsedQuerySV;

import java.rmi.RemoteException;
import java.util.Map;

public class BPAbilityUsedQuerySVImpl implements IBPAbilityUsedQuerySV {

	/**
	 * The row bounds are passed straight through. The interface names them start and num, while
	 * this method names them startNum and endNum, so their meaning is set by the DAO rather than
	 * here.
	 */
	public IBOBPAbilityUsedValue[] getBPAbilityUsedInfos(String[] cols, String condition, Map parameter, int startNum, int endNum) throws RemoteException, Exception {
		IBPAbilityUsedDAO dao = (IBPAbilityUsedDAO) ServiceFactory.getService(IBPAbilityUsedDAO.class);
		IBOBPAbilityUsedValue[] values = dao.getBPAbilityUsedInfos(cols, condition, parameter, startNum, endNum);
		return values;
	}

	/**
	 * The same condition and parameter map can be given to getBPAbilityUsedInfos, which makes this
	 * count and that page come from one DAO view of the rows.
	 */
	public int getBPAbilityUsedCount(String condition, Map parameter) throws RemoteException, Exception {
		IBPAbilityUsedDAO dao = (IBPAbilityUsedDAO) ServiceFactory.getService(IBPAbilityUsedDAO.class);
		int count = dao.getBPAbilityUsedCount(condition, parameter);
        return count;
	}

	public IBOBPAbilityUsedValue[] getBPAbilityUsedByCriteria(Criteria sql, int startNum, int endNum) throws RemoteException, Exception  {
		IBPAbilityUsedDAO dao = (IBPAbilityUsedDAO) ServiceFactory.getService(IBPAbilityUsedDAO.class);
		IBOBPAbilityUsedValue[] values = dao.getBPAbilityUsedByCriteria(sql, startNum, endNum);
		return values;
	}

	@SuppressWarnings("unchecked")
	public IBOBPAbilityUsedValue[] getBPAbilityUsedInfosBySql(String sql, Map parameter) throws RemoteException, Exception{
		IBPAbilityUsedDAO dao = (IBPAbilityUsedDAO) ServiceFactory.getService(IBPAbilityUsedDAO.class);
		IBOBPAbilityUsedValue[] values = dao.getBPAbilityUsedInfosBySql(sql, parameter);
		return values;
	}

	@SuppressWarnings("unchecked")
	public int getBPAbilityUsedCountBySql(String sql, Map parameter) throws RemoteException, Exception{
		IBPAbilityUsedDAO dao = (IBPAbilityUsedDAO) ServiceFactory.getService(IBPAbilityUsedDAO.class);
		int count = dao.getBPAbilityUsedCountBySql(sql, parameter);
		return count;
	}
	
	/**
	 * This method declares only Exception, which still covers the RemoteException that the other
	 * methods list.
	 */
	public long getNewId() throws Exception{
		IBPAbilityUsedDAO dao = (IBPAbilityUsedDAO) ServiceFactory.getService(IBPAbilityUsedDAO.class);
		return dao.getNewId();
	}
}
