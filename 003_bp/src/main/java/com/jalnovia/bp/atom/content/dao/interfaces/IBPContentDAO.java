/*
 * Declares the data-access operations for content records carried as IBOBPContentValue objects. It
 * covers paged, criteria-based and SQL-based lookup and counting, single and batch save and
 * delete, new ids, and a lookup driven by a single input map. BPContentQuerySVImpl and
 * BPContentOperateSVImpl obtain an implementation through ServiceFactory and delegate every call
 * to it unchanged.
 */
package com.jalnovia.bp.atom.content.dao.interfaces;

import com.ai.appframe2.util.criteria.Criteria;
import com.jalnovia.bp.atom.content.ivalues.IBOBPContentValue;

import java.util.Map;

public interface IBPContentDAO {

	public  IBOBPContentValue[] getBPContentInfos(String[] pageCols,String condition, Map parameter, int firstResult, int maxResults)
			throws Exception;

	public int getBPContentCount(String condition, Map parameter)
			throws Exception;

	public IBOBPContentValue[] getBPContentByCriteria(Criteria sql,
			int fromIdx, int toIdx)
			throws Exception;

	public IBOBPContentValue[] getBPContentInfosBySql(String sql, Map parameter)
			throws Exception;

	public int getBPContentCountBySql(String sql, Map parameter)
			throws Exception;

	public void save(IBOBPContentValue value)
			throws Exception;

	public void saveBatch(IBOBPContentValue[] values)
			throws Exception;

	public void delete(IBOBPContentValue value)
			throws Exception;

	public void deleteBatch(IBOBPContentValue[] values)
			throws Exception;
	
	/**
	 * Returns a long, the same type as the CONTENT_ID accessor on IBOBPContentValue.
	 */
	public long getNewId() throws Exception;
	/**
	 * 获取内容实例
	 * @param input 查询参数
	 * @return  内容实例值对象数组
	 * @throws Exception
	 */
	public IBOBPContentValue[] getContentInfo(Map input)throws Exception ;

}
