package com.jalnovia.bp.atom.ability.service.interfaces;

import com.ai.appframe2.util.criteria.Criteria;
import com.jalnovia.bp.atom.ability.ivalues.IBOBPAbilityProfileValue;

import java.rmi.RemoteException;
import java.util.Map;

/**
 * Read service for IBOBPAbilityProfile. Give each count method the same condition or SQL and alias
 * map as its list query so the total matches the rows.
 */
public interface IBPAbilityProfileQuerySV {

	/**
	 * 查询 IBOBPAbilityProfile 数组
	 */
	public IBOBPAbilityProfileValue[] getBPAbilityProfileInfos(String[] strCols,
			String strCondition, Map aliasMap, int startNum, int endNum)
			throws RemoteException, Exception;

	/**
	 * 统计 IBOBPAbilityProfile 的所有记录数
	 */
	public int getBPAbilityProfileCount(String strCondition, Map aliasMap)
			throws RemoteException, Exception;

	/**
	 * 根据 Criteria 查询 IBOBPAbilityProfile 数组
	 */
	public IBOBPAbilityProfileValue[] getBPAbilityProfileByCriteria(Criteria sql,
			int start, int num) throws RemoteException, Exception;

	/**
	 * 根据 SQL 查询 IBOBPAbilityProfile 数组
	 */
	public IBOBPAbilityProfileValue[] getBPAbilityProfileInfosBySql(String strSql,
			Map aliasMap) throws RemoteException, Exception;

	/**
	 * 根据 SQL 统计 IBOBPAbilityProfile 的所有记录数
	 */
	public int getBPAbilityProfileCountBySql(String strSql, Map aliasMap)
			throws RemoteException, Exception;

	/**
	 * 获取 IBOBPAbilityProfile 的新id
	 */
	public long getNewId() throws Exception;
}
