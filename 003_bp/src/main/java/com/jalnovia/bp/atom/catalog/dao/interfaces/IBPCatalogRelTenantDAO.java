/*
 * Declares the persistence contract for catalog-to-tenant link records held as
 * IBOBPCatalogRelTenantValue. It offers the same query, count, save, delete and id operations as
 * the catalog DAO. BPCatalogRelTenantQuerySVImpl and BPCatalogRelTenantOperateSVImpl fetch it from
 * ServiceFactory on each call and pass their arguments to it in the same order.
 */
package com.jalnovia.bp.atom.catalog.dao.interfaces;

import com.ai.appframe2.util.criteria.Criteria;
import com.jalnovia.bp.atom.catalog.ivalues.IBOBPCatalogRelTenantValue;

import java.util.Map;

/**
 * 用户目录关联租户持久化层接口
 */

public interface IBPCatalogRelTenantDAO{

     /**
  * 获得用户目录关联租户信息集合

  */
     IBOBPCatalogRelTenantValue[] getBPCatalogRelTenantInfos(String[] columns,String condition ,Map params,int start,int end)throws Exception;

     /**
      * Counts using the same condition and parameter map that getBPCatalogRelTenantInfos takes,
      * without a column list or bounds.
      */
     int getBPCatalogRelTenantCount(String condition,Map params)throws Exception;

     /**
	 * 获取符合查询条件的"用户目录关联租户"
	 * BPCatalogRelTenant对象.<br>
	 */
     IBOBPCatalogRelTenantValue[] getBPCatalogRelTenantByCriteria(Criteria cri,int start,int rows)throws Exception;

     IBOBPCatalogRelTenantValue[] getBPCatalogRelTenantInfosBySql(String condition, Map params)throws Exception;

     int getBPCatalogRelTenantCountBySql(String condition, Map params ) throws Exception;

     /**
      * 用户目录关联租户保存接口
      * @param value
      * @throws Exception
      */
     void save(IBOBPCatalogRelTenantValue value) throws Exception;

     void saveBatch(IBOBPCatalogRelTenantValue[] value) throws Exception;

     void delete(IBOBPCatalogRelTenantValue value) throws Exception;

     void deleteBatch(IBOBPCatalogRelTenantValue[] value) throws Exception;

     /**
      * 获取新ID
      * @return long
      * @throws Exception
      */
     long getNewId() throws Exception;
}
