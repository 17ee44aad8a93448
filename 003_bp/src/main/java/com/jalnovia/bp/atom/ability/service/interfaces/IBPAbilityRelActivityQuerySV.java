package com.jalnovia.bp.atom.ability.service.interfaces;

import com.ai.appframe2.util.criteria.Criteria;
import com.jalnovia.bp.atom.ability.ivalues.IBOBPAbilityRelActivityValue;

import java.rmi.RemoteException;
import java.util.Map;

/**
 * Read service for IBOBPAbilityRelActivity. Use the same condition or SQL and alias map for a
 * count and its list so the total matches.
 */
public interface IBPAbilityRelActivityQuerySV {
	
	/**
	 * 查询 IBOBPAbilityRelActivity 数组
	 */
	public IBOBPAbilityRelActivityValue[] getBPAbilityRelActivityInfos(String[] strCols, String strCondition, Map aliasMap, int startNum, int endNum) throws RemoteException, Exception;
	/**
	 * 统计 IBOBPAbilityRelActivity 的所有记录数
	 */
	public int getBPAbilityRelActivityCount(String strCondition, Map aliasMap) throws RemoteException, Exception;
	/**
	 * 根据 Criteria 查询 IBOBPAbilityRelActivity 数组 
	 */
	public IBOBPAbilityRelActivityValue[] getBPAbilityRelActivityByCriteria(Criteria sql, int start, int num) throws RemoteException, Exception;
	 /**
	 * 根据 SQL 查询 IBOBPAbilityRelActivity 数组
	 */
	public IBOBPAbilityRelActivityValue[] getBPAbilityRelActivityInfosBySql(String strSql, Map aliasMap) throws RemoteException, Exception;
	 /**
	 * 根据 SQL 统计 IBOBPAbilityRelActivity 的所有记录数
	 */
	public int getBPAbilityRelActivityCountBySql(String strSql, Map aliasMap) throws RemoteException, Exception;
	/**
	 * 获取 IBOBPAbilityRelActivity 的新id
	 */
	public long getNewId() throws Exception;
}
