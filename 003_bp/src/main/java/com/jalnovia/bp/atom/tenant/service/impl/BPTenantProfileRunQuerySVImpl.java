package com.jalnovia.bp.atom.tenant.service.impl;

import com.ai.appframe2.service.ServiceFactory;
import com.ai.appframe2.util.criteria.Criteria;
import com.jalnovia.bp.atom.tenant.dao.interfaces.IBPTenantProfileRunDAO;
import com.jalnovia.bp.atom.tenant.ivalues.IBOBPTenantProfileRunValue;
import com.jalnovia.bp.atom.tenant.service.interfaces.IBPTenantProfileRunQuerySV;

import java.rmi.RemoteException;
import java.util.Map;

/**
 * Query service for tenant profile run records; every method just forwards to the DAO and returns
 * its result as is.
 */
public class BPTenantProfileRunQuerySVImpl implements IBPTenantProfileRunQuerySV
{
		/**
		 * 查询主数据的值
		 *@param String condition 查询条件
		 *@param Map parameter 查询中参数使用
		 *@param int iStartNum 返回数据集开始的记录位
		 *@param int iEndNum 返回数据集结束的记录位
		 *@return 查询出的实体集合
		 */
		public IBOBPTenantProfileRunValue[] getBPTenantProfileRunInfos(String[] cols, String condition, Map parameter, int iStartNum, int iEndNum) throws RemoteException, Exception {
			IBPTenantProfileRunDAO dao = (IBPTenantProfileRunDAO)ServiceFactory.getService(IBPTenantProfileRunDAO.class);
			// Columns, condition, parameters and row bounds go to the DAO unchanged; it decides
			// how the range is applied.
			IBOBPTenantProfileRunValue[] values = dao.getBPTenantProfileRunInfos(cols,condition,parameter, iStartNum, iEndNum);
			return values;
		}
		
		/**
		 * 查询满足条件的记录数
		 *@param String condition 查询的条件
		 *@param Map parameter 查询中参数使用
		 *@return iCount 满足查询条件的实体个数
		 */
		public int getBPTenantProfileRunCount(String condition, Map parameter) throws RemoteException, Exception {
			IBPTenantProfileRunDAO dao = (IBPTenantProfileRunDAO)ServiceFactory.getService(IBPTenantProfileRunDAO.class);
			// The count takes the same condition and parameter as the list query, giving the total
			// for paging.
			int count = dao.getBPTenantProfileRunCount(condition,parameter);
			return count;
		}

		/** 
		 * 查询方法,采用ICriteria
		 * @param Criteria CriInstance
		 * @param iStartNum 取数据的起始位置
		 * @param iEndNum 取数据的结束位置
		 * @return 返回查询结果的实体集合
		 */
		public IBOBPTenantProfileRunValue[] getBPTenantProfileRunByCriteria(Criteria sql, int iStartNum, int iEndNum) throws RemoteException, Exception {
			IBPTenantProfileRunDAO dao = (IBPTenantProfileRunDAO)ServiceFactory.getService(IBPTenantProfileRunDAO.class);
			// The Criteria and both row bounds are forwarded as given.
			IBOBPTenantProfileRunValue[] values = dao.getBPTenantProfileRunByCriteria(sql, iStartNum, iEndNum);
			return values;
		}

		/**
		 * 通过SQL条件查询记录
		 * @param Map 查询条件。<br>
		 *        keys 查询条件
		 *        values 各个字段对应的值
		 * @return 返回查询结果的实体集合
		 */
		public IBOBPTenantProfileRunValue[] getBPTenantProfileRunInfosBySql(String sql , Map parameter) throws RemoteException, Exception {
			IBPTenantProfileRunDAO dao = (IBPTenantProfileRunDAO)ServiceFactory.getService(IBPTenantProfileRunDAO.class);
			// Raw SQL and its parameter map are passed through without change.
			IBOBPTenantProfileRunValue[] values = dao.getBPTenantProfileRunInfosBySql(sql,parameter);
			return values;
		}
		
		/**
		 * 通过SQL条件查询记录数
		 * @param Map 查询条件。<br>
		 *        keys 查询条件
		 *        values 各个字段对应的值
		 * @return 返回查询结果
		 */
		public int getBPTenantProfileRunCountBySql(String sql , Map parameter) throws RemoteException, Exception {
			IBPTenantProfileRunDAO dao = (IBPTenantProfileRunDAO)ServiceFactory.getService(IBPTenantProfileRunDAO.class);
			int count = dao.getBPTenantProfileRunCountBySql(sql, parameter);
			return count;
		}

		/**
		 * 获得实体对应的序列
		 * @return 新增实体应对的主键值
		 */
		public long getNewId() throws Exception {
			IBPTenantProfileRunDAO dao = (IBPTenantProfileRunDAO)ServiceFactory.getService(IBPTenantProfileRunDAO.class);
			// A new key is requested from the DAO on each call; none is kept here.
			return dao.getNewId();
		}
	
}
