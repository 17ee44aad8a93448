package com.jalnovia.bp.atom.ability.service.interfaces;

import com.ai.appframe2.util.criteria.Criteria;
import com.jalnovia.bp.atom.ability.ivalues.IBOBPCollectFileRecordValue;

import java.rmi.RemoteException;
import java.util.Map;

/**
 * Read service for IBOBPCollectFileRecord, implemented by BPCollectFileRecordQuerySVImpl, which
 * passes every argument straight to the DAO.
 */
public interface IBPCollectFileRecordQuerySV {
	
	/**
	 * 查询 IBOBPCollectFileRecord 数组
	 */
	public IBOBPCollectFileRecordValue[] getBPCollectFileRecordInfos(String[] strCols, String strCondition, Map aliasMap, int startNum, int endNum) throws RemoteException, Exception;
	/**
	 * 统计 IBOBPCollectFileRecord 的所有记录数
	 */
	public int getBPCollectFileRecordCount(String strCondition, Map aliasMap) throws RemoteException, Exception;
	/**
	 * 根据 Criteria 查询 IBOBPCollectFileRecord 数组 
	 */
	public IBOBPCollectFileRecordValue[] getBPCollectFileRecordByCriteria(Criteria sql, int start, int num) throws RemoteException, Exception;
	 /**
	 * 根据 SQL 查询 IBOBPCollectFileRecord 数组
	 */
	public IBOBPCollectFileRecordValue[] getBPCollectFileRecordInfosBySql(String strSql, Map aliasMap) throws RemoteException, Exception;
	 /**
	 * 根据 SQL 统计 IBOBPCollectFileRecord 的所有记录数
	 */
	public int getBPCollectFileRecordCountBySql(String strSql, Map aliasMap) throws RemoteException, Exception;
	/**
	 * 获取 IBOBPCollectFileRecord 的新id
	 */
	public long getNewId() throws Exception;
}
