package com.jalnovia.bp.atom.tenant.service.impl;

import com.ai.appframe2.service.ServiceFactory;
import com.ai.appframe2.util.criteria.Criteria;
import com.jalnovia.bp.atom.tenant.dao.interfaces.IBPTenantProfileDAO;
import com.jalnovia.bp.atom.tenant.ivalues.IBOBPTenantProfileValue;
import com.jalnovia.bp.atom.tenant.service.interfaces.IBPTenantProfileQuerySV;

import java.rmi.RemoteException;
import java.util.Map;

/**
 * Query service for tenant profile records; stateless, with one DAO lookup per call and no checks
 * on input.
 */
public class BPTenantProfileQuerySVImpl implements IBPTenantProfileQuerySV
{
		/**
		 * 查询主数据的值
		 *@param String condition 查询条件
		 *@param Map parameter 查询中参数使用
		 *@param int iStartNum 返回数据集开始的记录位
		 *@param int iEndNum 返回数据集结束的记录位
		 *@return 查询出的实体集合
		 */
		public IBOBPTenantProfileValue[] getBPTenantProfileInfos(String[] cols, String condition, Map parameter, int iStartNum, int iEndNum) throws RemoteException, Exception {
			IBPTenantProfileDAO dao = (IBPTenantProfileDAO)ServiceFactory.getService(IBPTenantProfileDAO.class);
			// All arguments, including the row range, go to the DAO unchanged; range meaning is
			// defined there.
			IBOBPTenantProfileValue[] values = dao.getBPTenantProfileInfos(cols,condition,parameter, iStartNum, iEndNum);
			return values;
		}
		
		/**
		 * 查询满足条件的记录数
		 *@param String condition 查询的条件
		 *@param Map parameter 查询中参数使用
		 *@return iCount 满足查询条件的实体个数
		 */
		public int getBPTenantProfileCount(String condition, Map parameter) throws RemoteException, Exception {
			IBPTenantProfileDAO dao = (IBPTenantProfileDAO)ServiceFactory.getService(IBPTenantProfileDAO.class);
			// The count uses the same condition and parameter as the list query, so both agree
			// when paging.
			int count = dao.getBPTenantProfileCount(condition,parameter);
			return count;
		}

		/** 
		 * 查询方法,采用ICriteria
		 * @param Criteria CriInstance
		 * @param iStartNum 取数据的起始位置
		 * @param iEndNum 取数据的结束位置
		 * @return 返回查询结果的实体集合
		 */
		public IBOBPTenantProfileValue[] getBPTenantProfileByCriteria(Criteria sql, int iStartNum, int iEndNum) throws RemoteException, Exception {
			IBPTenantProfileDAO dao = (IBPTenantProfileDAO)ServiceFactory.getService(IBPTenantProfileDAO.class);
			// The Criteria and row bounds are passed through without change.
			IBOBPTenantProfileValue[] values = dao.getBPTenantProfileByCriteria(sql, iStartNum, iEndNum);
			return values;
		}

		/**
		 * 通过SQL条件查询记录
		 * @param Map 查询条件。<br>
		 *        keys 查询条件
		 *        values 各个字段对应的值
		 * @return 返回查询结果的实体集合
		 */
		public IBOBPTenantProfileValue[] getBPTenantProfileInfosBySql(String sql , Map parameter) throws RemoteException, Exception {
			IBPTenantProfileDAO dao = (IBPTenantProfileDAO)ServiceFactory.getService(IBPTenantProfileDAO.class);
			// The SQL string and parameter map reach the DAO exactly as given.
			IBOBPTenantProfileValue[] values = dao.getBPTenantProfileInfosBySql(sql,parameter);
			return values;
		}
		
		/**
		 * 通过SQL条件查询记录数
		 * @param Map 查询条件。<br>
		 *        keys 查询条件
		 *        values 各个字段对应的值
		 * @return 返回查询结果
		 */
		public int getBPTenantProfileCountBySql(String sql , Map parameter) throws RemoteException, Exception {
			IBPTenantProfileDAO dao = (IBPTenantProfileDAO)ServiceFactory.getService(IBPTenantProfileDAO.class);
			int count = dao.getBPTenantProfileCountBySql(sql, parameter);
			return count;
		}

		/**
		 * 获得实体对应的序列
		 * @return 新增实体应对的主键值
		 */
		public long getNewId() throws Exception {
			IBPTenantProfileDAO dao = (IBPTenantProfileDAO)ServiceFactory.getService(IBPTenantProfileDAO.class);
			// The new key is whatever the DAO returns; this class stores nothing.
			return dao.getNewId();
		}
	
}
