/*
 * Provides the read side for content records. Each method obtains an IBPContentDAO from
 * ServiceFactory on every call, forwards its arguments without checking them, and returns the
 * DAO's array, count or id directly. With no fields, calls share no state. The paged lookup and
 * the count accept the same condition and parameter map, so a caller can use the same filter for
 * both. getBPContentInfo delegates to the DAO's map-driven lookup.
 */
package com.jalnovia.bp.atom.content.service.impl;

import com.ai.appframe2.service.ServiceFactory;
import com.ai.appframe2.util.criteria.Criteria;
import com.jalnovia.bp.atom.content.dao.interfaces.IBPContentDAO;
import com.jalnovia.bp.atom.content.ivalues.IBOBPContentValue;

import java.util.Map;

public class BPContentQuerySVImpl implements
		com.jalnovia.bp.atom.content.service.interfaces.IBPContentQuerySV {

	public BPContentQuerySVImpl() {
	}

	public IBOBPContentValue[] getBPContentInfos(String[] pageCols,String condition, Map parameter, int firstResult, int maxResults)
			throws java.rmi.RemoteException, Exception {
		IBPContentDAO dao = (IBPContentDAO) ServiceFactory
				.getService(IBPContentDAO.class);
		// All five paging arguments pass through untouched, so any bounds on firstResult and
		// maxResults come from the DAO.
		IBOBPContentValue[] values = dao.getBPContentInfos(pageCols,condition,
				parameter, firstResult, maxResults);
		return values;
	}

	public int getBPContentCount(String condition, Map parameter)
			throws java.rmi.RemoteException, Exception {
		IBPContentDAO dao = (IBPContentDAO) ServiceFactory
				.getService(IBPContentDAO.class);
		int count = dao.getBPContentCount(condition, parameter);
		return count;
	}

	public IBOBPContentValue[] getBPContentByCriteria(
			Criteria sql, int fromIdx, int toIdx)
			throws java.rmi.RemoteException, Exception {
		IBPContentDAO dao = (IBPContentDAO) ServiceFactory
				.getService(IBPContentDAO.class);
		// fromIdx and toIdx go to the DAO as they are, and their order is not checked here.
		IBOBPContentValue[] values = dao.getBPContentByCriteria(
				sql, fromIdx, toIdx);
		return values;
	}

	public IBOBPContentValue[] getBPContentInfosBySql(String sql,
			Map parameter) throws java.rmi.RemoteException, Exception {
		IBPContentDAO dao = (IBPContentDAO) ServiceFactory
				.getService(IBPContentDAO.class);
		IBOBPContentValue[] values = dao.getBPContentInfosBySql(sql,
				parameter);
		return values;
	}

	public int getBPContentCountBySql(String sql, Map parameter)
			throws java.rmi.RemoteException, Exception {
		IBPContentDAO dao = (IBPContentDAO) ServiceFactory
				.getService(IBPContentDAO.class);
		// Returns the DAO's count unchanged. It counts by caller-supplied SQL, not by the
		// condition used in getBPContentCount.
		int count = dao.getBPContentCountBySql(sql, parameter);
		return count;
	}
	
	public long getNewId()
	throws Exception {
	IBPContentDAO dao = (IBPContentDAO) ServiceFactory
	.getService(IBPContentDAO.class);
	// Declares only Exception, unlike the query methods, which also declare RemoteException.
	return dao.getNewId();
}
	/**
	 * 获取内容实例
	 * @param input 查询参数
	 * @return  内容实例值对象数组
	 * @throws Exception
	 */
	@Override
	public IBOBPContentValue[] getBPContentInfo(Map input) throws Exception {
		IBPContentDAO dao = (IBPContentDAO) ServiceFactory
				.getService(IBPContentDAO.class);
		// Calls the DAO method named getContentInfo, not getBPContentInfo. The input map is passed
		// unchanged, and the DAO's array is returned as it is.
		return dao.getContentInfo(input);
	}

}
