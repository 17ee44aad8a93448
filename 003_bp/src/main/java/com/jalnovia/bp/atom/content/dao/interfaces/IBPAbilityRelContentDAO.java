/*
 * Declares the data-access operations for ability-to-content relation records carried as
 * IBOBPAbilityRelContentValue objects. It covers paged and criteria-based lookup, lookup and count
 * by caller-supplied SQL, single and batch save and delete, and issuing new ids. The service
 * classes in this package obtain an implementation through ServiceFactory and forward their
 * arguments to it unchanged.
 */
package com.jalnovia.bp.atom.content.dao.interfaces;

import com.ai.appframe2.util.criteria.Criteria;
import com.jalnovia.bp.atom.content.ivalues.IBOBPAbilityRelContentValue;

import java.util.Map;

public interface IBPAbilityRelContentDAO {

	public  IBOBPAbilityRelContentValue[] getBPAbilityRelContentInfos(String[] pageCols,String condition, Map parameter, int firstResult, int maxResults)
			throws Exception;

	/**
	 * Takes the same condition and parameter map as the paged lookup above, so both calls can be
	 * given identical filters.
	 */
	public int getBPAbilityRelContentCount(String condition, Map parameter)
			throws Exception;

	public IBOBPAbilityRelContentValue[] getBPAbilityRelContentByCriteria(Criteria sql,
			int fromIdx, int toIdx)
			throws Exception;

	public IBOBPAbilityRelContentValue[] getBPAbilityRelContentInfosBySql(String sql, Map parameter)
			throws Exception;

	public int getBPAbilityRelContentCountBySql(String sql, Map parameter)
			throws Exception;

	public void save(IBOBPAbilityRelContentValue value)
			throws Exception;

	public void saveBatch(IBOBPAbilityRelContentValue[] values)
			throws Exception;

	public void delete(IBOBPAbilityRelContentValue value)
			throws Exception;

	public void deleteBatch(IBOBPAbilityRelContentValue[] values)
			throws Exception;
	
	public long getNewId() throws Exception;

}
