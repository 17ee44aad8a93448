package com.jalnovia.bp.atom.ability.service.interfaces;

import com.ai.appframe2.util.criteria.Criteria;
import com.jalnovia.bp.atom.ability.ivalues.IBOBPAbilityCleanValue;

import java.rmi.RemoteException;
import java.util.Map;

/**
 * Read service for IBOBPAbilityClean. The two count methods are meant to match their list queries
 * when given the same condition or SQL and alias map.
 */
public interface IBPAbilityCleanQuerySV {
	
	/**
	 * 查询 IBOBPAbilityClean 数组
	 */
	public IBOBPAbilityCleanValue[] getBPAbilityCleanInfos(String[] strCols, String strCondition, Map aliasMap, int startNum, int endNum) throws RemoteException, Exception;
	/**
	 * 统计 IBOBPAbilityClean 的所有记录数
	 */
	public int getBPAbilityCleanCount(String strCondition, Map aliasMap) throws RemoteException, Exception;
	/**
	 * 根据 Criteria 查询 IBOBPAbilityClean 数组 
	 */
	public IBOBPAbilityCleanValue[] getBPAbilityCleanByCriteria(Criteria sql, int start, int num) throws RemoteException, Exception;
	 /**
	 * 根据 SQL 查询 IBOBPAbilityClean 数组
	 */
	public IBOBPAbilityCleanValue[] getBPAbilityCleanInfosBySql(String strSql, Map aliasMap) throws RemoteException, Exception;
	 /**
	 * 根据 SQL 统计 IBOBPAbilityClean 的所有记录数
	 */
	public int getBPAbilityCleanCountBySql(String strSql, Map aliasMap) throws RemoteException, Exception;
	/**
	 * 获取 IBOBPAbilityClean 的新id
	 */
	public long getNewId() throws Exception;
}
