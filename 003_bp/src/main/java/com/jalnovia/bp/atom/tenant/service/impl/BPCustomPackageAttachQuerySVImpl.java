package com.jalnovia.bp.atom.tenant.service.impl;

import com.ai.appframe2.service.ServiceFactory;
import com.ai.appframe2.util.criteria.Criteria;
import com.jalnovia.bp.atom.tenant.dao.interfaces.IBPCustomPackageAttachDAO;
import com.jalnovia.bp.atom.tenant.ivalues.IBOBPCustomPackageAttachValue;
import com.jalnovia.bp.atom.tenant.service.interfaces.IBPCustomPackageAttachQuerySV;

import java.rmi.RemoteException;
import java.util.Map;

/**
 * Query service for custom package attach records; every method is a direct pass-through to the
 * DAO with no filtering or validation here.
 */
public class BPCustomPackageAttachQuerySVImpl implements IBPCustomPackageAttachQuerySV
{
		/**
		 * 查询主数据的值
		 *@param String condition 查询条件
		 *@param Map parameter 查询中参数使用
		 *@param int iStartNum 返回数据集开始的记录位
		 *@param int iEndNum 返回数据集结束的记录位
		 *@return 查询出的实体集合
		 */
		public IBOBPCustomPackageAttachValue[] getBPCustomPackageAttachInfos(String[] cols, String condition, Map parameter, int iStartNum, int iEndNum) throws RemoteException, Exception {
			// The DAO is looked up again per call, so no connection or instance is kept between
			// queries.
			IBPCustomPackageAttachDAO dao = (IBPCustomPackageAttachDAO)ServiceFactory.getService(IBPCustomPackageAttachDAO.class);
			// cols, condition, parameter and both row bounds reach the DAO unchanged; how the
			// bounds are counted and whether the ends are inclusive is up to the DAO.
			IBOBPCustomPackageAttachValue[] values = dao.getBPCustomPackageAttachInfos(cols,condition,parameter, iStartNum, iEndNum);
			return values;
		}
		
		/**
		 * 查询满足条件的记录数
		 *@param String condition 查询的条件
		 *@param Map parameter 查询中参数使用
		 *@return iCount 满足查询条件的实体个数
		 */
		public int getBPCustomPackageAttachCount(String condition, Map parameter) throws RemoteException, Exception {
			// The count uses the same condition and parameter form as the list query, so both
			// calls can share the same arguments when paging.
			IBPCustomPackageAttachDAO dao = (IBPCustomPackageAttachDAO)ServiceFactory.getService(IBPCustomPackageAttachDAO.class);
			int count = dao.getBPCustomPackageAttachCount(condition,parameter);
			return count;
		}

		/** 
		 * 查询方法,采用ICriteria
		 * @param Criteria CriInstance
		 * @param iStartNum 取数据的起始位置
		 * @param iEndNum 取数据的结束位置
		 * @return 返回查询结果的实体集合
		 */
		public IBOBPCustomPackageAttachValue[] getBPCustomPackageAttachByCriteria(Criteria sql, int iStartNum, int iEndNum) throws RemoteException, Exception {
			// The Criteria object is passed through unchanged, and so are the start and end row
			// numbers.
			IBPCustomPackageAttachDAO dao = (IBPCustomPackageAttachDAO)ServiceFactory.getService(IBPCustomPackageAttachDAO.class);
			IBOBPCustomPackageAttachValue[] values = dao.getBPCustomPackageAttachByCriteria(sql, iStartNum, iEndNum);
			return values;
		}

		/**
		 * 通过SQL条件查询记录
		 * @param Map 查询条件。<br>
		 *        keys 查询条件
		 *        values 各个字段对应的值
		 * @return 返回查询结果的实体集合
		 */
		public IBOBPCustomPackageAttachValue[] getBPCustomPackageAttachInfosBySql(String sql , Map parameter) throws RemoteException, Exception {
			// The SQL text goes to the DAO as given; parameter supplies the values for it.
			IBPCustomPackageAttachDAO dao = (IBPCustomPackageAttachDAO)ServiceFactory.getService(IBPCustomPackageAttachDAO.class);
			IBOBPCustomPackageAttachValue[] values = dao.getBPCustomPackageAttachInfosBySql(sql,parameter);
			return values;
		}
		
		/**
		 * 通过SQL条件查询记录数
		 * @param Map 查询条件。<br>
		 *        keys 查询条件
		 *        values 各个字段对应的值
		 * @return 返回查询结果
		 */
		public int getBPCustomPackageAttachCountBySql(String sql , Map parameter) throws RemoteException, Exception {
			IBPCustomPackageAttachDAO dao = (IBPCustomPackageAttachDAO)ServiceFactory.getService(IBPCustomPackageAttachDAO.class);
			int count = dao.getBPCustomPackageAttachCountBySql(sql, parameter);
			return count;
		}

		/**
		 * 获得实体对应的序列
		 * @return 新增实体应对的主键值
		 */
		public long getNewId() throws Exception {
			// The new key comes from the DAO on each call; this method keeps no value of its own.
			IBPCustomPackageAttachDAO dao = (IBPCustomPackageAttachDAO)ServiceFactory.getService(IBPCustomPackageAttachDAO.class);
			return dao.getNewId();
		}
	
}
