/*
 * Declares the persistence contract for catalog-to-ability link records held as
 * IBOBPCatlogRelAbilityValue, matching the tenant-link DAO operation for operation.
 * BPCatlogRelAbilityQuerySVImpl and BPCatlogRelAbilityOperateSVImpl look it up through
 * ServiceFactory on every call and hand their arguments straight through.
 */
package com.jalnovia.bp.atom.catalog.dao.interfaces;

import com.ai.appframe2.util.criteria.Criteria;
import com.jalnovia.bp.atom.catalog.ivalues.IBOBPCatlogRelAbilityValue;

import java.util.Map;

/**
 * 用户目录关联能力持久化层接口
 */

public interface IBPCatlogRelAbilityDAO{

     /**
  * 获得用户目录关联能力信息集合

  */
     IBOBPCatlogRelAbilityValue[] getBPCatlogRelAbilityInfos(String[] columns,String condition ,Map params,int start,int end)throws Exception;

     /**
      * Takes the condition and parameter map of getBPCatlogRelAbilityInfos, without a column list
      * or bounds.
      */
     int getBPCatlogRelAbilityCount(String condition,Map params)throws Exception;

     /**
	 * 获取符合查询条件的"用户目录关联能力"
	 * BPCatlogRelAbility对象.<br>
	 */
     IBOBPCatlogRelAbilityValue[] getBPCatlogRelAbilityByCriteria(Criteria cri,int start,int rows)throws Exception;

     IBOBPCatlogRelAbilityValue[] getBPCatlogRelAbilityInfosBySql(String condition, Map params)throws Exception;

     int getBPCatlogRelAbilityCountBySql(String condition, Map params ) throws Exception;

     /**
      * 用户目录关联能力保存接口
      * @param value
      * @throws Exception
      */
     void save(IBOBPCatlogRelAbilityValue value) throws Exception;

     void saveBatch(IBOBPCatlogRelAbilityValue[] value) throws Exception;

     void delete(IBOBPCatlogRelAbilityValue value) throws Exception;

     void deleteBatch(IBOBPCatlogRelAbilityValue[] value) throws Exception;

     /**
      * 获取新ID
      * @return long
      * @throws Exception
      */
     long getNewId() throws Exception;
}
