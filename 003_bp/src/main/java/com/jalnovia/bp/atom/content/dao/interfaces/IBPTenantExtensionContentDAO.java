/*
 * Declares the data-access operations for tenant extension content records carried as
 * IBOBPTenantExtensionContentValue objects. It covers paged, criteria-based and SQL-based lookup
 * and counting, single and batch save and delete, and new ids. The query and operate service
 * classes in this package obtain an implementation through ServiceFactory on each call and pass
 * their arguments through unchanged.
 */
package com.jalnovia.bp.atom.content.dao.interfaces;

import com.ai.appframe2.util.criteria.Criteria;
import com.jalnovia.bp.atom.content.ivalues.IBOBPTenantExtensionContentValue;

import java.util.Map;

public interface IBPTenantExtensionContentDAO {

	public  IBOBPTenantExtensionContentValue[] getBPTenantExtensionContentInfos(String[] pageCols,String condition, Map parameter, int firstResult, int maxResults)
			throws Exception;

	public int getBPTenantExtensionContentCount(String condition, Map parameter)
			throws Exception;

	public IBOBPTenantExtensionContentValue[] getBPTenantExtensionContentByCriteria(Criteria sql,
			int fromIdx, int toIdx)
			throws Exception;

	public IBOBPTenantExtensionContentValue[] getBPTenantExtensionContentInfosBySql(String sql, Map parameter)
			throws Exception;

	public int getBPTenantExtensionContentCountBySql(String sql, Map parameter)
			throws Exception;

	public void save(IBOBPTenantExtensionContentValue value)
			throws Exception;

	public void saveBatch(IBOBPTenantExtensionContentValue[] values)
			throws Exception;

	public void delete(IBOBPTenantExtensionContentValue value)
			throws Exception;

	public void deleteBatch(IBOBPTenantExtensionContentValue[] values)
			throws Exception;
	
	/**
	 * Returns a long, the same type as the TENANT_EXTENSION_CONTENT_ID accessor on the value
	 * interface.
	 */
	public long getNewId() throws Exception;

}
