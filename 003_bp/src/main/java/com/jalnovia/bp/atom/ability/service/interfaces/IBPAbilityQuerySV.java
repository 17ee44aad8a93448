package com.jalnovia.bp.atom.ability.service.interfaces;

import com.ai.appframe2.util.criteria.Criteria;
import com.jalnovia.bp.atom.ability.ivalues.IBOBPAbilityValue;

import java.rmi.RemoteException;
import java.util.Map;

/**
 * Read service for IBOBPAbility. The count methods match the list queries when called with the
 * same condition or SQL and alias map.
 */
public interface IBPAbilityQuerySV {
	
	/**
	 * 查询 IBOBPAbility 数组
	 */
	public IBOBPAbilityValue[] getBPAbilityInfos(String[] strCols, String strCondition, Map aliasMap, int startNum, int endNum) throws RemoteException, Exception;
	/**
	 * 统计 IBOBPAbility 的所有记录数
	 */
	public int getBPAbilityCount(String strCondition, Map aliasMap) throws RemoteException, Exception;
	/**
	 * 根据 Criteria 查询 IBOBPAbility 数组 
	 */
	public IBOBPAbilityValue[] getBPAbilityByCriteria(Criteria sql, int start, int num) throws RemoteException, Exception;
	 /**
	 * 根据 SQL 查询 IBOBPAbility 数组
	 */
	public IBOBPAbilityValue[] getBPAbilityInfosBySql(String strSql, Map aliasMap) throws RemoteException, Exception;
	 /**
	 * 根据 SQL 统计 IBOBPAbility 的所有记录数
	 */
	public int getBPAbilityCountBySql(String strSql, Map aliasMap) throws RemoteException, Exception;
	/**
	 * 获取 IBOBPAbility 的新id
	 */
	public long getNewId() throws Exception;
}
