package com.jalnovia.bp.atom.tenant.service.impl;

import com.ai.appframe2.service.ServiceFactory;
import com.ai.appframe2.util.criteria.Criteria;
import com.jalnovia.bp.atom.tenant.dao.interfaces.IBPTenantProfilePublishDAO;
import com.jalnovia.bp.atom.tenant.ivalues.IBOBPTenantProfilePublishValue;
import com.jalnovia.bp.atom.tenant.service.interfaces.IBPTenantProfilePublishQuerySV;

import java.rmi.RemoteException;
import java.util.Map;

/**
 * Query service for tenant profile publish records; methods only forward to the DAO and return its
 * result without change.
 */
public class BPTenantProfilePublishQuerySVImpl implements IBPTenantProfilePublishQuerySV
{
		/**
		 * 查询主数据的值
		 *@param String condition 查询条件
		 *@param Map parameter 查询中参数使用
		 *@param int iStartNum 返回数据集开始的记录位
		 *@param int iEndNum 返回数据集结束的记录位
		 *@return 查询出的实体集合
		 */
		public IBOBPTenantProfilePublishValue[] getBPTenantProfilePublishInfos(String[] cols, String condition, Map parameter, int iStartNum, int iEndNum) throws RemoteException, Exception {
			IBPTenantProfilePublishDAO dao = (IBPTenantProfilePublishDAO)ServiceFactory.getService(IBPTenantProfilePublishDAO.class);
			// Columns, condition, parameters and row bounds are forwarded unchanged; the DAO
			// decides how the bounds are applied.
			IBOBPTenantProfilePublishValue[] values = dao.getBPTenantProfilePublishInfos(cols,condition,parameter, iStartNum, iEndNum);
			return values;
		}
		
		/**
		 * 查询满足条件的记录数
		 *@param String condition 查询的条件
		 *@param Map parameter 查询中参数使用
		 *@return iCount 满足查询条件的实体个数
		 */
		public int getBPTenantProfilePublishCount(String condition, Map parameter) throws RemoteException, Exception {
			IBPTenantProfilePublishDAO dao = (IBPTenantProfilePublishDAO)ServiceFactory.getService(IBPTenantProfilePublishDAO.class);
			// The count takes the same condition and parameter as the list query, so it can give
			// the total for paging.
			int count = dao.getBPTenantProfilePublishCount(condition,parameter);
			return count;
		}

		/** 
		 * 查询方法,采用ICriteria
		 * @param Criteria CriInstance
		 * @param iStartNum 取数据的起始位置
		 * @param iEndNum 取数据的结束位置
		 * @return 返回查询结果的实体集合
		 */
		public IBOBPTenantProfilePublishValue[] getBPTenantProfilePublishByCriteria(Criteria sql, int iStartNum, int iEndNum) throws RemoteException, Exception {
			IBPTenantProfilePublishDAO dao = (IBPTenantProfilePublishDAO)ServiceFactory.getService(IBPTenantProfilePublishDAO.class);
			// The Criteria and both row bounds reach the DAO as given.
			IBOBPTenantProfilePublishValue[] values = dao.getBPTenantProfilePublishByCriteria(sql, iStartNum, iEndNum);
			return values;
		}

		/**
		 * 通过SQL条件查询记录
		 * @param Map 查询条件。<br>
		 *        keys 查询条件
		 *        values 各个字段对应的值
		 * @return 返回查询结果的实体集合
		 */
		public IBOBPTenantProfilePublishValue[] getBPTenantProfilePublishInfosBySql(String sql , Map parameter) throws RemoteException, Exception {
			IBPTenantProfilePublishDAO dao = (IBPTenantProfilePublishDAO)ServiceFactory.getService(IBPTenantProfilePublishDAO.class);
			// Raw SQL text and its parameter map are forwarded without change.
			IBOBPTenantProfilePublishValue[] values = dao.getBPTenantProfilePublishInfosBySql(sql,parameter);
			return values;
		}
		
		/**
		 * 通过SQL条件查询记录数
		 * @param Map 查询条件。<br>
		 *        keys 查询条件
		 *        values 各个字段对应的值
		 * @return 返回查询结果
		 */
		public int getBPTenantProfilePublishCountBySql(String sql , Map parameter) throws RemoteException, Exception {
			IBPTenantProfilePublishDAO dao = (IBPTenantProfilePublishDAO)ServiceFactory.getService(IBPTenantProfilePublishDAO.class);
			int count = dao.getBPTenantProfilePublishCountBySql(sql, parameter);
			return count;
		}

		/**
		 * 获得实体对应的序列
		 * @return 新增实体应对的主键值
		 */
		public long getNewId() throws Exception {
			IBPTenantProfilePublishDAO dao = (IBPTenantProfilePublishDAO)ServiceFactory.getService(IBPTenantProfilePublishDAO.class);
			// Each call asks the DAO for a new key; nothing is cached here.
			return dao.getNewId();
		}
	
}
