package com.jalnovia.bp.atom.content.dao.impl;

import com.ai.appframe2.util.criteria.Criteria;
import com.jalnovia.bp.atom.content.bo.BOBPAbilityRelContentEngine;
import com.jalnovia.bp.atom.content.dao.interfaces.IBPAbilityRelContentDAO;
import com.jalnovia.bp.atom.content.ivalues.IBOBPAbilityRelContentValue;

import java.util.Map;

/** 
 * BPAbilityRelContentValue操作类
 */

@SuppressWarnings(value = "unchecked")
public class BPAbilityRelContentDAOImpl implements IBPAbilityRelContentDAO
{
	
	/** 
	* 获取［BPAbilityRelContent］对象s(返回满足条件的分页后的实体Bean)
	* 
	* @param cols			属性列,格式为new String[]{col1,col2,col3,col4}
	* @param condition	条件匹配
	* @param parameter	格式为new HashMap() [paraName->value]
	* @param startNum	起始页码,0代表第1页
	*	@param endNum		结束页码/每页加载的数目
	* @return IBOBPAbilityRelContentValue[]
	*/
	public IBOBPAbilityRelContentValue[] getBPAbilityRelContentInfos(String[] cols, String condition, Map parameter, int startNum, int endNum) throws Exception
	{
		// The final false is passed to the engine unchanged by every paged read here; startNum and
		// endNum are forwarded unchecked.
		return BOBPAbilityRelContentEngine.getBeans(cols, condition, parameter, startNum, endNum, false);
	}
		
	/** 
	* 获取［BPAbilityRelContent］对象s的数目
	* 
	* @param condition	条件匹配
	* @param parameter	格式为new HashMap() [paraName->value]
	* @return int　总行数
	*/
	public int getBPAbilityRelContentCount(String condition, Map parameter) throws Exception
	{
		return BOBPAbilityRelContentEngine.getBeansCount(condition, parameter);
	}
	
	/** 
	* 获取［BPAbilityRelContent］对象s <br>
	* 
	* @param sql			参数
	* @return IBOBPAbilityRelContentValue[]　返回实体Bean
	*/
	public IBOBPAbilityRelContentValue[] getBPAbilityRelContentByCriteria(Criteria sql, int startNum, int endNum) throws Exception
	{
		return BOBPAbilityRelContentEngine.getBeans(sql, startNum, endNum,false);
	}
	
	/**
	 * 根据参数列表，获取符合条件的集合
	 * @param sql
	 * @param parameter
	 * @return
	 * @throws Exception
	 */
	public IBOBPAbilityRelContentValue[] getBPAbilityRelContentInfosBySql(String sql, Map parameter) throws Exception {
		return BOBPAbilityRelContentEngine.getBeansFromSql(sql, parameter);
	}

	/**
	 * 根据参数，获取符合条件的集合的数量
	 * @param sql
	 * @param parameter
	 * @return
	 * @throws Exception
	 */
	public int getBPAbilityRelContentCountBySql(String sql, Map parameter) throws Exception {
		// The count fetches every matching bean and takes the array length, so the cost grows with
		// the size of the result.
		return BOBPAbilityRelContentEngine.getBeansFromSql(sql, parameter).length;
	}
	
	/** 
	* 根据单个VALUEOBJECT实体对象保存(插入或更新)
	* 
	* @param value IBOBPAbilityRelContentValue实体
	*/
	public void save(IBOBPAbilityRelContentValue value) throws Exception
	{
		BOBPAbilityRelContentEngine.save(value);			
	}
	
	/** 
	* 根据VALUEOBJECT实体对象数组保存(插入和更新)
	* 
	* @param values IBOBPAbilityRelContentValue实体
	*/
	public void saveBatch(IBOBPAbilityRelContentValue[] values) throws Exception
	{
		BOBPAbilityRelContentEngine.saveBatch(values);			
	}
	
	/** 
	* 根据单个VALUEOBJECT实体对象删除
	* 
	* @param value IBOBPAbilityRelContentValue实体
	*/
	public void delete(IBOBPAbilityRelContentValue value) throws Exception
	{
		// Delete goes through save; the row is removed only if the caller has already marked the
		// bean as deleted.
		BOBPAbilityRelContentEngine.save(value);			
	}
	
	/** 
	* 根据VALUEOBJECT实体对象数组删除
	* 
	* @param values IBOBPAbilityRelContentValue实体
	*/
	public void deleteBatch(IBOBPAbilityRelContentValue[] values) throws Exception
	{
		// Same as delete: each bean's own state decides what saveBatch does with it.
		BOBPAbilityRelContentEngine.saveBatch(values);			
	}
	
	/**
	 * 获得一个ID号
	 * 
	 * @return
	 * @throws Exception
	 */
	public long getNewId() throws Exception {
		// Unboxes the engine's new id, so a null from the engine would throw here.
		return BOBPAbilityRelContentEngine.getNewId().longValue();
	}
}
