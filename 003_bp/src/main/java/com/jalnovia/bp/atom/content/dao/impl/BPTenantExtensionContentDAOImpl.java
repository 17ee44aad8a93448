package com.jalnovia.bp.atom.content.dao.impl;

import com.ai.appframe2.util.criteria.Criteria;
import com.jalnovia.bp.atom.content.bo.BOBPTenantExtensionContentEngine;
import com.jalnovia.bp.atom.content.dao.interfaces.IBPTenantExtensionContentDAO;
import com.jalnovia.bp.atom.content.ivalues.IBOBPTenantExtensionContentValue;

import java.util.Map;

/** 
 * BPTenantExtensionContentValue操作类
 */

@SuppressWarnings(value = "unchecked")
public class BPTenantExtensionContentDAOImpl implements IBPTenantExtensionContentDAO
{
	
	/** 
	* 获取［BPTenantExtensionContent］对象s(返回满足条件的分页后的实体Bean)
	* 
	* @param cols			属性列,格式为new String[]{col1,col2,col3,col4}
	* @param condition	条件匹配
	* @param parameter	格式为new HashMap() [paraName->value]
	* @param startNum	起始页码,0代表第1页
	*	@param endNum		结束页码/每页加载的数目
	* @return IBOBPTenantExtensionContentValue[]
	*/
	public IBOBPTenantExtensionContentValue[] getBPTenantExtensionContentInfos(String[] cols, String condition, Map parameter, int startNum, int endNum) throws Exception
	{
		// Paging values go to the engine unchanged; the trailing false is the same flag the other
		// DAOs pass.
		return BOBPTenantExtensionContentEngine.getBeans(cols, condition, parameter, startNum, endNum, false);
	}
		
	/** 
	* 获取［BPTenantExtensionContent］对象s的数目
	* 
	* @param condition	条件匹配
	* @param parameter	格式为new HashMap() [paraName->value]
	* @return int　总行数
	*/
	public int getBPTenantExtensionContentCount(String condition, Map parameter) throws Exception
	{
		return BOBPTenantExtensionContentEngine.getBeansCount(condition, parameter);
	}
	
	/** 
	* 获取［BPTenantExtensionContent］对象s <br>
	* 
	* @param sql			参数
	* @return IBOBPTenantExtensionContentValue[]　返回实体Bean
	*/
	public IBOBPTenantExtensionContentValue[] getBPTenantExtensionContentByCriteria(Criteria sql, int startNum, int endNum) throws Exception
	{
		return BOBPTenantExtensionContentEngine.getBeans(sql, startNum, endNum,false);
	}
	
	/**
	 * 根据参数列表，获取符合条件的集合
	 * @param sql
	 * @param parameter
	 * @return
	 * @throws Exception
	 */
	public IBOBPTenantExtensionContentValue[] getBPTenantExtensionContentInfosBySql(String sql, Map parameter) throws Exception {
		return BOBPTenantExtensionContentEngine.getBeansFromSql(sql, parameter);
	}

	/**
	 * 根据参数，获取符合条件的集合的数量
	 * @param sql
	 * @param parameter
	 * @return
	 * @throws Exception
	 */
	public int getBPTenantExtensionContentCountBySql(String sql, Map parameter) throws Exception {
		// Counting loads all the matching beans, so the work grows with the row count.
		return BOBPTenantExtensionContentEngine.getBeansFromSql(sql, parameter).length;
	}
	
	/** 
	* 根据单个VALUEOBJECT实体对象保存(插入或更新)
	* 
	* @param value IBOBPTenantExtensionContentValue实体
	*/
	public void save(IBOBPTenantExtensionContentValue value) throws Exception
	{
		BOBPTenantExtensionContentEngine.save(value);			
	}
	
	/** 
	* 根据VALUEOBJECT实体对象数组保存(插入和更新)
	* 
	* @param values IBOBPTenantExtensionContentValue实体
	*/
	public void saveBatch(IBOBPTenantExtensionContentValue[] values) throws Exception
	{
		BOBPTenantExtensionContentEngine.saveBatch(values);			
	}
	
	/** 
	* 根据单个VALUEOBJECT实体对象删除
	* 
	* @param value IBOBPTenantExtensionContentValue实体
	*/
	public void delete(IBOBPTenantExtensionContentValue value) throws Exception
	{
		// Delete calls save, so the bean must be marked for removal before this call or it is
		// written back unchanged.
		BOBPTenantExtensionContentEngine.save(value);			
	}
	
	/** 
	* 根据VALUEOBJECT实体对象数组删除
	* 
	* @param values IBOBPTenantExtensionContentValue实体
	*/
	public void deleteBatch(IBOBPTenantExtensionContentValue[] values) throws Exception
	{
		// Batch delete calls saveBatch; each bean's own status decides whether it is removed.
		BOBPTenantExtensionContentEngine.saveBatch(values);			
	}
	
	/**
	 * 获得一个ID号
	 * 
	 * @return
	 * @throws Exception
	 */
	public long getNewId() throws Exception {
		// Converts the engine's boxed id to a long; a null id would throw.
		return BOBPTenantExtensionContentEngine.getNewId().longValue();
	}
}
