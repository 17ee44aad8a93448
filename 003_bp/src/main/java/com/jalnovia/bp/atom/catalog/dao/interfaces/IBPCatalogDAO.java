/*
 * Declares the persistence contract for catalog records held as IBOBPCatalogValue. It covers
 * paged, criteria and SQL-condition queries with matching counts, single and batch save and
 * delete, and allocation of new ids. The catalog query and operate services resolve an
 * implementation through ServiceFactory and forward every call to it unchanged.
 */
package com.jalnovia.bp.atom.catalog.dao.interfaces;

import com.ai.appframe2.util.criteria.Criteria;
import com.jalnovia.bp.atom.catalog.ivalues.IBOBPCatalogValue;

import java.util.Map;

/**
 * 用户目录持久化层接口
 */

public interface IBPCatalogDAO{

     /**
  * 获得用户目录信息集合

  */
     IBOBPCatalogValue[] getBPCatalogInfos(String[] columns,String condition ,Map params,int start,int end)throws Exception;

     /**
      * Takes the same condition string and parameter map as getBPCatalogInfos, but no column list
      * and no bounds.
      */
     int getBPCatalogCount(String condition,Map params)throws Exception;

     /**
	 * 获取符合查询条件的"用户目录"
	 * BPCatalog对象.<br>
	 */
     IBOBPCatalogValue[] getBPCatalogByCriteria(Criteria cri,int start,int rows)throws Exception;

     IBOBPCatalogValue[] getBPCatalogInfosBySql(String condition, Map params)throws Exception;

     int getBPCatalogCountBySql(String condition, Map params ) throws Exception;

     /**
      * 用户目录保存接口
      * @param value
      * @throws Exception
      */
     void save(IBOBPCatalogValue value) throws Exception;

     void saveBatch(IBOBPCatalogValue[] value) throws Exception;

     void delete(IBOBPCatalogValue value) throws Exception;

     void deleteBatch(IBOBPCatalogValue[] value) throws Exception;

     /**
      * 获取新ID
      * @return long
      * @throws Exception
      */
     long getNewId() throws Exception;
}
