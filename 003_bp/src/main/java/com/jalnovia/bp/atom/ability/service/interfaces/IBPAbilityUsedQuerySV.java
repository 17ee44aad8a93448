package com.jalnovia.bp.atom.ability.service.interfaces;

import com.ai.appframe2.util.criteria.Criteria;
import com.jalnovia.bp.atom.ability.ivalues.IBOBPAbilityUsedValue;

import java.rmi.RemoteException;
import java.util.Map;

/**
 * Read service for IBOBPAbilityUsed, implemented by BPAbilityUsedQuerySVImpl, which passes each
 * call straight to the DAO.
 */
public interface IBPAbilityUsedQuerySV {
	
	/**
	 * 查询 IBOBPAbilityUsed 数组
	 */
	public IBOBPAbilityUsedValue[] getBPAbilityUsedInfos(String[] strCols, String strCondition, Map aliasMap, int startNum, int endNum) throws RemoteException, Exception;
	/**
	 * 统计 IBOBPAbilityUsed 的所有记录数
	 */
	public int getBPAbilityUsedCount(String strCondition, Map aliasMap) throws RemoteException, Exception;
	/**
	 * 根据 Criteria 查询 IBOBPAbilityUsed 数组 
	 */
	public IBOBPAbilityUsedValue[] getBPAbilityUsedByCriteria(Criteria sql, int start, int num) throws RemoteException, Exception;
	 /**
	 * 根据 SQL 查询 IBOBPAbilityUsed 数组
	 */
	public IBOBPAbilityUsedValue[] getBPAbilityUsedInfosBySql(String strSql, Map aliasMap) throws RemoteException, Exception;
	 /**
	 * 根据 SQL 统计 IBOBPAbilityUsed 的所有记录数
	 */
	public int getBPAbilityUsedCountBySql(String strSql, Map aliasMap) throws RemoteException, Exception;
	/**
	 * 获取 IBOBPAbilityUsed 的新id
	 */
	public long getNewId() throws Exception;
}
