/*
 * Answers tenant and catalog queries for the tenant-management screens. Each method builds a
 * condition string starting with " 1 = 1 ", so every filter can be appended as " AND ..." with a
 * named ":PARAM" placeholder. The values go into a parameter map, and both are passed to query
 * services obtained from ServiceFactory. Most methods count first and fetch rows only when the
 * count is positive, so the fetched array stays null on an empty match. getTenantCatalogInfos
 * merges catalog rows and tenant rows into one CatalogMenu list before turning it into a tree.
 */
package com.jalnovia.bp.components.tenantmgr.service.impl;

import com.ai.appframe2.common.DataContainerInterface;
import com.ai.appframe2.service.ServiceFactory;
import com.ai.appframe2.util.criteria.Criteria;
import com.jalnovia.bp.atom.catalog.ivalues.IBOBPCatalogRelTenantValue;
import com.jalnovia.bp.atom.catalog.ivalues.IBOBPCatalogValue;
import com.jalnovia.bp.atom.catalog.pojo.CatalogMenu;
import com.jalnovia.bp.atom.catalog.service.interfaces.IBPCatalogQuerySV;
import com.jalnovia.bp.atom.catalog.service.interfaces.IBPCatalogRelTenantQuerySV;
import com.jalnovia.bp.atom.tenant.service.interfaces.IBPTenantQuerySV;
import com.jalnovia.bp.common.service.interfaces.ISqlExecSV;
import com.jalnovia.bp.components.tenantmgr.service.interfaces.IBPTenantUnitQuerySV;
import com.jalnovia.bp.utils.ObjectUtils;
import com.jalnovia.bp.utils.PartTool;
import com.jalnovia.bp.utils.TreeUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang3.ArrayUtils;

public class BPTenantUnitQuerySVImpl implements IBPTenantUnitQuerySV {
	/**
	 * Paged tenant search filtered by catalog, name and code; X_START and X_END give the row range
	 * handed to the fetch.
	 */
	@Override
	public Map getTenantInfos(Map input) throws Exception {
		DataContainerInterface[] result = null;
		Map resultMap = new HashMap();
		// Called before X_START and X_END are read from the same input map.
		ObjectUtils.setPageInfo(input);
		String catalogId = ObjectUtils.getStringByObj(input.get("CATALOG_ID"));
		String tenantName = ObjectUtils.getStringByObj(input.get("TENANT_NAME"));
		String tenantCode = ObjectUtils.getStringByObj(input.get("TENANT_CODE"));
		String startStr = ObjectUtils.getStringByObj(input.get("X_START"));
		String endStr = ObjectUtils.getStringByObj(input.get("X_END"));
		int startNum = ObjectUtils.getIntByStr(startStr);
		int endNum = ObjectUtils.getIntByStr(endStr);
		IBPTenantQuerySV tenantQuery = 
			(IBPTenantQuerySV) ServiceFactory.getService(IBPTenantQuerySV.class);
		IBPCatalogRelTenantQuerySV catlogRelTenantQuery = 
			(IBPCatalogRelTenantQuerySV) ServiceFactory.getService(IBPCatalogRelTenantQuerySV.class);
		int total = 0;
		StringBuilder condition = new StringBuilder(" 1 = 1 ");
		HashMap parameter = new HashMap();
		// A catalog filter is resolved in two steps: first the active catalog–tenant relations for
		// that catalog, then an IN list of their tenant ids on the tenant query.
		if ( !StringUtils.isEmpty(catalogId)) {
			Criteria busiCatalogCri = new Criteria();
			busiCatalogCri.addEqual("CATALOG_ID", catalogId);
			busiCatalogCri.addEqual("DATA_STATUS", "1");
			IBOBPCatalogRelTenantValue[] bpCatlogRelTenantValues = 
				catlogRelTenantQuery.getBPCatalogRelTenantByCriteria(busiCatalogCri, -1, -1);
			if(!ArrayUtils.isEmpty(bpCatlogRelTenantValues)) {
				List<Long> tenantIdlist = new ArrayList<Long>();
				for (IBOBPCatalogRelTenantValue value : bpCatlogRelTenantValues) {
					tenantIdlist.add(Long.valueOf(value.getTenantId()));
				}
				// Each id gets its own bind name. For two ids the loop appends " AND TENANT_ID in(
				// :TENANT_ID0, :TENANT_ID1 )": a comma is added only while i is below size-1, and
				// the names TENANT_ID0 and TENANT_ID1 map to the ids.
				condition.append(" AND ").append("TENANT_ID").append(" in(");
				for (int i = 0; i < tenantIdlist.size(); i++) {
					String var="TENANT_ID"+i;
					condition.append(" :"+var );
					if(i<tenantIdlist.size()-1){
						condition.append(",");
					}
					parameter.put(var, tenantIdlist.get(i));
				}
				condition.append(" )");
			}else{
				// With no active relation, the TENANT_ID condition is still added, bound to an
				// empty string, rather than being dropped; dropping it would leave the catalog
				// filter out of the query.
				condition.append(" AND ").append("TENANT_ID").append(" = :").append(
				"TENANT_ID");
				parameter.put("TENANT_ID", "");
			}
		}
		if ( !StringUtils.isEmpty(tenantName)) {
			condition.append(" AND ").append("TENANT_NAME").append(" like :").append(
				"TENANT_NAME");
			// Wrapping the value in % makes this a contains match; the same applies to TENANT_CODE
			// below.
			parameter.put("TENANT_NAME", "%" + tenantName + "%");
		}
		if ( !StringUtils.isEmpty(tenantCode)) {
			condition.append(" AND ").append("TENANT_CODE").append(" like :").append(
				"TENANT_CODE");
			parameter.put("TENANT_CODE", "%" + tenantCode + "%");
		}
		condition.append(" AND ").append("DATA_STATUS").append(" = :").append("DATA_STATUS");
		// The ORDER BY clause is part of the condition string, so the count call receives it too.
		condition.append(" order by ").append("DONE_DATE").append(" desc");
		parameter.put("DATA_STATUS", "1");
		total = tenantQuery.getBPTenantCount(condition.toString(), parameter);
		// When the count is zero the fetch is skipped, and getMapsByContainers receives a null
		// array.
		if (total > 0 ) {
			result = (DataContainerInterface[])tenantQuery.getBPTenantInfos(null, condition.toString(), parameter, 
				startNum, endNum);
		}
		resultMap.put("DATAS", PartTool.getMapsByContainers(result));
		resultMap.put("TOTAL", total);
		resultMap.put("RESULT_CODE", "1");
		resultMap.put("RESULT_MSG", "执行完成");
		return resultMap;
	}

	/**
	 * Builds the catalog tree for one CATALOG_TYPE. With NEED_TENANT "1" it also adds tenants as
	 * leaf nodes under their catalogs.
	 */
	@Override
	public Map getTenantCatalogInfos(Map input) throws Exception {
		DataContainerInterface[] result = null;
		Map resultMap = new HashMap();
		String catalogType = ObjectUtils.getStringByObj(input
				.get("CATALOG_TYPE"));
		String tenantId = ObjectUtils.getStringByObj(input.get("TENANT_ID"));
		String isAdmin = ObjectUtils.getStringByObj(input.get("IS_ADMIN"));
		String needTenant = ObjectUtils.getStringByObj(input.get("NEED_TENANT"));//需要返回租户信息
		IBPCatalogQuerySV catalogQuery = (IBPCatalogQuerySV) ServiceFactory.getService(IBPCatalogQuerySV.class);
		int total = 0;
		StringBuilder condition = new StringBuilder(" 1 = 1 ");
		HashMap parameter = new HashMap();
		// All the work requires CATALOG_TYPE; without it, RESULT_CODE is "0" and no DATAS is
		// returned.
		if (!StringUtils.isEmpty(catalogType)) {
			condition.append(" AND ").append("CATALOG_TYPE").append(" = :")
					.append("CATALOG_TYPE");
			parameter.put("CATALOG_TYPE", catalogType);
			condition.append(" AND ").append("DATA_STATUS").append(" = :")
					.append("DATA_STATUS");
			parameter.put("DATA_STATUS", "1");
			total = catalogQuery.getBPCatalogCount(condition.toString(),parameter);
			if (total > 0) {
				// Paging bounds of -1, -1 are passed, as in the other unpaged lookups in this
				// class.
				result = (DataContainerInterface[]) catalogQuery.getBPCatalogInfos(null,
						condition.toString(), parameter, -1, -1);
			}
			List<CatalogMenu> menuList = new ArrayList<CatalogMenu>();
			if (null != result) {
				for (DataContainerInterface json : result) {
					CatalogMenu catalogMenu = new CatalogMenu();
					copyCatalogMenu(json, catalogMenu);
					menuList.add(catalogMenu);
				}
			}
			
			
			//增加租户信息
			DataContainerInterface[] tenantValuesList = null;
			// Tenant ids are prefixed with "T" so they stay distinct from catalog ids in the same
			// tree. For example, tenant 42 becomes node "T42", with its parent set to the catalog
			// id from its relation row.
			if("1".equals(needTenant)){
				tenantValuesList = getTenantValuesList();
				if(ArrayUtils.isNotEmpty(tenantValuesList)&&tenantValuesList.length>0){
						for (DataContainerInterface json : tenantValuesList) {
							CatalogMenu catalogMenu = new CatalogMenu();
							catalogMenu.setCatalogId("T"+json.getAsString("TENANT_ID"));
							catalogMenu.setTenantCode(json.getAsString("TENANT_CODE"));
							catalogMenu.setCatalogName(json.getAsString("TENANT_NAME"));
							catalogMenu.setParentCatalogId(json.getAsString("CATALOG_ID"));
							// Type "0" marks these nodes as tenants rather than catalogs.
							catalogMenu.setCatalogType("0");//0-租户
							catalogMenu.setDataStatus("1");
							menuList.add(catalogMenu);
						}
				}
			}
			
			List<CatalogMenu> treeList = TreeUtils.listToTree(menuList);
			// Only for CATALOG_TYPE "0" is the tree filtered by TENANT_ID and IS_ADMIN; other
			// types return the whole tree.
			resultMap.put("DATAS", "0".equals(catalogType) ? TreeUtils
					.filterListToTree(treeList, tenantId, isAdmin)
					: treeList);
			// TOTAL counts catalog rows only; tenant nodes added above are not included.
			resultMap.put("TOTAL", total);
			resultMap.put("RESULT_CODE", "1");
			resultMap.put("RESULT_MSG", "执行完成");
		} else {
			resultMap.put("RESULT_CODE", "0");
			resultMap.put("RESULT_MSG", "执行失败");
		}
		return resultMap;

	}
	
	/**
	 * Joins tenants to their catalog relations, keeping only rows where both the tenant and the
	 * relation have data status "1". The query yields one row per relation, so a tenant linked to
	 * two catalogs appears twice. Two bind names are used because both tables have a data_status
	 * column.
	 */
	private DataContainerInterface[] getTenantValuesList() throws Exception{
		ISqlExecSV sqlExecSV = (ISqlExecSV) ServiceFactory.getService(ISqlExecSV.class);
		Map map = new HashMap<String,Object>();
		StringBuffer sqlChar = new StringBuffer();
		sqlChar.append(" SELECT a.tenant_id,a.tenant_name,a.tenant_code,b.catalog_id ");
		sqlChar.append(" FROM bp_tenant a, bp_catalog_rel_tenant b ");
		sqlChar.append(" where a.tenant_id=b.tenant_id ");
		sqlChar.append(" and a.data_status= :DATA_STATUS ");
		sqlChar.append(" and b.data_status= :REL_DATA_STATUS ");
		map.put("DATA_STATUS", "1");
		map.put("REL_DATA_STATUS", "1");
		DataContainerInterface[] tenantValuesList = sqlExecSV.queryByCond(sqlChar,map);
		return tenantValuesList;
	}

	/**
	 * Copies twelve columns by name from a catalog row onto the menu node; PARENT_CATALOG_ID is
	 * the field listToTree relies on for nesting.
	 */
	private void copyCatalogMenu(DataContainerInterface json,
			CatalogMenu catalogMenu) throws Exception {
		catalogMenu.setCatalogId(json.getAsString("CATALOG_ID"));
		catalogMenu.setCatalogCode(json.getAsString("CATALOG_CODE"));
		catalogMenu
				.setParentCatalogId(json.getAsString("PARENT_CATALOG_ID"));
		catalogMenu.setCatalogName(json.getAsString("CATALOG_NAME"));
		catalogMenu.setCatalogType(json.getAsString("CATALOG_TYPE"));
		catalogMenu.setCatalogIcon(json.getAsString("CATALOG_ICON"));
		catalogMenu.setRemarks(json.getAsString("REMARKS"));
		catalogMenu.setDataStatus(json.getAsString("DATA_STATUS"));
		catalogMenu.setDoneCode(json.getAsString("DONE_CODE"));
		catalogMenu.setOpId(json.getAsString("OP_ID"));
		catalogMenu.setOrgId(json.getAsString("ORG_ID"));
		catalogMenu.setSecTenantId(json.getAsString("SEC_TENANT_ID"));
	}
	
	/**
	 * Without CATALOG_ID, no id filter is added, so all active catalogs are returned. RESULT_CODE
	 * is still "1", and the same happens when nothing matches.
	 */
	@Override
	public Map getTenantCatalogInfoById(Map input) throws Exception {
		DataContainerInterface[] result = null;
		Map resultMap = new HashMap();
		String catalogId = ObjectUtils.getStringByObj(input.get("CATALOG_ID"));
		IBPCatalogQuerySV catalogQuery = (IBPCatalogQuerySV) ServiceFactory.getService(IBPCatalogQuerySV.class);
		int total = 0;
		StringBuilder condition = new StringBuilder(" 1 = 1 ");
		HashMap parameter = new HashMap();
		if (!StringUtils.isEmpty(catalogId)) {
			condition.append(" AND ").append("CATALOG_ID").append(" = :").append("CATALOG_ID");
			parameter.put("CATALOG_ID", catalogId);
		}
		condition.append(" AND ").append("DATA_STATUS").append(" = :").append("DATA_STATUS");
		parameter.put("DATA_STATUS", "1");
		total = catalogQuery.getBPCatalogCount(condition.toString(), parameter);
		if(total > 0) {
			result = (DataContainerInterface[]) catalogQuery.getBPCatalogInfos(
					null,
					condition.toString(), 
					parameter, 
					-1, 
					-1);
		}
		resultMap.put("DATAS", PartTool.getMapsByContainers(result));
		resultMap.put("TOTAL", total);
		resultMap.put("RESULT_CODE", "1");
		resultMap.put("RESULT_MSG", "执行完成");
		return resultMap;
	}

	/**
	 * Finds the catalog a tenant is linked to. An empty tenant id, or a tenant with no active
	 * relation, gives empty CATALOG_ID and CATALOG_NAME with RESULT_CODE "1".
	 */
	@Override
	public Map getCatalogNameByTenantId(Map input) throws Exception {
		DataContainerInterface[] result = null;
		Map resultMap = new HashMap();
		String tenantId = ObjectUtils.getStringByObj(input.get("TENANT_ID"));
		IBPCatalogQuerySV busiCatalogQuery = 
			(IBPCatalogQuerySV) ServiceFactory.getService(IBPCatalogQuerySV.class);
		IBPCatalogRelTenantQuerySV catlogRelTenantQuery = 
			(IBPCatalogRelTenantQuerySV) ServiceFactory.getService(IBPCatalogRelTenantQuerySV.class);
		if (!StringUtils.isEmpty(tenantId)) {
			Criteria busiCri = new Criteria();
			busiCri.addEqual("TENANT_ID", tenantId);
			busiCri.addEqual("DATA_STATUS", "1");
			IBOBPCatalogRelTenantValue[] bpCatlogRelTenantValues = 
					catlogRelTenantQuery.getBPCatalogRelTenantByCriteria(busiCri, -1, -1);
			if(!ArrayUtils.isEmpty(bpCatlogRelTenantValues)) {
				// The same Criteria is cleared and reused for the catalog lookup; only the first
				// relation row is followed when a tenant has several.
				busiCri.clear();
				busiCri.addEqual("CATALOG_ID",bpCatlogRelTenantValues[0].getCatalogId());
				busiCri.addEqual("DATA_STATUS", "1");
				IBOBPCatalogValue[] bpCatalogValues = busiCatalogQuery.getBPCatalogByCriteria(busiCri, -1, -1);
				if(!ArrayUtils.isEmpty(bpCatalogValues)) {
					resultMap.put("CATALOG_ID",bpCatalogValues[0].getCatalogId());
					resultMap.put("CATALOG_NAME",bpCatalogValues[0].getCatalogName());
				}else{
					// This is the only path that returns RESULT_CODE "0": a relation exists but
					// its catalog has no active row.
					resultMap.put("RESULT_CODE", "0");
					resultMap.put("RESULT_MSG", "执行失败，没有找到匹配的分类信息");
					return resultMap;
				}
			}else{
				resultMap.put("CATALOG_ID","");
				resultMap.put("CATALOG_NAME","");
			}
		}else{
			resultMap.put("CATALOG_ID","");
			resultMap.put("CATALOG_NAME","");
		}
		resultMap.put("RESULT_CODE", "1");
		resultMap.put("RESULT_MSG", "执行完成");
		return resultMap;
	}
}
