/*
 * Serves read-only lookups for abilities, their catalogs, tenant-ability links, ability content
 * and domain and extension plugins, each returned as a result Map. Every method reads its filters
 * from the input Map, obtains the query services it needs from ServiceFactory on each call, and
 * keeps no state between calls. The paged methods first run ObjectUtils.setPageInfo on the input,
 * then read X_START and X_END. They build a WHERE fragment or full SQL with named parameters and
 * take a count. The count decides whether a page is fetched, and the result carries DATAS, TOTAL,
 * RESULT_CODE and RESULT_MSG.
 */
package com.jalnovia.bp.components.abilitymgr.service.impl;

import com.ai.appframe2.common.DataContainerInterface;
import com.ai.appframe2.service.ServiceFactory;
import com.ai.appframe2.util.criteria.Criteria;
import com.jalnovia.bp.atom.ability.service.interfaces.IBPAbilityQuerySV;
import com.jalnovia.bp.atom.catalog.ivalues.IBOBPCatalogValue;
import com.jalnovia.bp.atom.catalog.ivalues.IBOBPCatlogRelAbilityValue;
import com.jalnovia.bp.atom.catalog.service.interfaces.IBPCatalogQuerySV;
import com.jalnovia.bp.atom.catalog.service.interfaces.IBPCatlogRelAbilityQuerySV;
import com.jalnovia.bp.atom.content.ivalues.IBOBPAbilityRelContentValue;
import com.jalnovia.bp.atom.content.ivalues.IBOBPContentValue;
import com.jalnovia.bp.atom.content.service.interfaces.IBPAbilityRelContentQuerySV;
import com.jalnovia.bp.atom.content.service.interfaces.IBPContentQuerySV;
import com.jalnovia.bp.atom.extension.ivalues.IBOBPDomainExtensionValue;
import com.jalnovia.bp.atom.extension.ivalues.IBOBPDomainValue;
import com.jalnovia.bp.atom.extension.service.interfaces.IBPDomainExtensionQuerySV;
import com.jalnovia.bp.atom.extension.service.interfaces.IBPDomainQuerySV;
import com.jalnovia.bp.atom.tenant.ivalues.IBOBPTenantRelAbilityValue;
import com.jalnovia.bp.atom.tenant.service.interfaces.IBPTenantRelAbilityQuerySV;
import com.jalnovia.bp.common.service.interfaces.ISqlExecSV;
import com.jalnovia.bp.components.abilitymgr.service.interfaces.IBPAbilityUnitQuerySV;
import com.jalnovia.bp.utils.ObjectUtils;
import com.jalnovia.bp.utils.PartTool;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang3.ArrayUtils;

//能力扩展插件化各个参数的接口	
public class BPAbilityUnitQuerySVImpl implements IBPAbilityUnitQuerySV{

	/**
	 * Pages through live abilities filtered by catalog, name, code, version and status. The
	 * catalog filter is resolved in two steps: ability ids are first taken from the
	 * catalog-ability link service, then matched against the ability rows. The count comes first
	 * and the page is fetched only when it is positive, so with no matches DATAS is built from a
	 * null array and TOTAL is 0.
	 */
	@Override
	public Map getAbilityInfos(Map input) throws Exception {

		DataContainerInterface[] result = null;
		Map resultMap = new HashMap();
		// Runs before X_START and X_END are read, so any page defaults it applies to the input
		// take effect here.
		ObjectUtils.setPageInfo(input);

		// 查询
		String catalogId = ObjectUtils.getStringByObj(input.get("CATALOG_ID")); // 能力分类
		String abilityName = ObjectUtils.getStringByObj(input.get("ABILITY_NAME")); // 能力名
		String abilityCode = ObjectUtils.getStringByObj(input.get("ABILITY_CODE")); // 能力编码	
		String version = ObjectUtils.getStringByObj(input.get("VERSION")); //版本号
		String status = ObjectUtils.getStringByObj(input.get("STATUS")); //状态
		// Page bounds are passed as given to getBPAbilityInfos; this method does not check them.
		int startNum = ObjectUtils.getIntByStr(ObjectUtils.getStringByObj(input.get("X_START")));
		int endNum = ObjectUtils.getIntByStr(ObjectUtils.getStringByObj(input.get("X_END")));

		IBPAbilityQuerySV abilityQuery = (IBPAbilityQuerySV) ServiceFactory.getService(IBPAbilityQuerySV.class);
		IBPCatlogRelAbilityQuerySV catRelAbilityQuery = (IBPCatlogRelAbilityQuerySV) ServiceFactory.getService(IBPCatlogRelAbilityQuerySV.class);

		int total = 0; // 记录总数
		// 数据库操作
		StringBuilder condition = new StringBuilder(" 1 = 1 ");
		HashMap parameter = new HashMap();

		// An empty or missing CATALOG_ID adds no catalog restriction at all, so every live ability
		// is eligible.
		if (!StringUtils.isEmpty(catalogId)) {
			
			Criteria busiAbiCatalogCri = new Criteria();			
			busiAbiCatalogCri.addEqual("CATALOG_ID", catalogId);
			busiAbiCatalogCri.addEqual("DATA_STATUS", "1");
						
			// Passing -1 and -1 as bounds asks for all live link rows of the catalog, not a page.
			IBOBPCatlogRelAbilityValue[] bpcatlogRelAbilityValues =catRelAbilityQuery.getBPCatlogRelAbilityByCriteria(busiAbiCatalogCri,-1,-1);

			if(!ArrayUtils.isEmpty(bpcatlogRelAbilityValues)){
				
				// Ids are converted with Long.valueOf so the bound values are numbers, matching
				// how ABILITY_ID is compared.
				List AbilityIdlist = new ArrayList();		
				for(IBOBPCatlogRelAbilityValue value:bpcatlogRelAbilityValues){
					AbilityIdlist.add(Long.valueOf(value.getAbilityId()));
				}
				// Expands into one named parameter per id. For example, ids 5 and 9 give " AND
				// ABILITY_ID in( :ABILITY_ID0, :ABILITY_ID1 )" with ABILITY_ID0=5 and
				// ABILITY_ID1=9. Duplicate links produce duplicate parameters but the same match.
				condition.append(" AND ").append("ABILITY_ID").append(" in(");
				for (int i = 0; i < AbilityIdlist.size(); i++) {
					String paramName = "ABILITY_ID" + i;
					condition.append(" :" + paramName);
					if (i < AbilityIdlist.size() - 1) {
						condition.append(",");
					}
					parameter.put(paramName, AbilityIdlist.get(i));
				}
				condition.append(" )");		
								
			}else{
				// A catalog with no live links still narrows the query, comparing ABILITY_ID to an
				// empty value instead of dropping the filter, so abilities from other catalogs are
				// not returned.
				condition.append(" AND ").append("ABILITY_ID").append(" = :").append("ABILITY_ID");
				parameter.put("ABILITY_ID", "");
			}
		}

		if (!StringUtils.isEmpty(abilityName)) {
			condition.append(" AND ").append("ABILITY_NAME").append(" LIKE :").append("ABILITY_NAME");
			parameter.put("ABILITY_NAME", "%" + abilityName + "%");
		}
		if (!StringUtils.isEmpty(abilityCode)) {
			condition.append(" AND ").append("ABILITY_CODE").append(" LIKE :").append("ABILITY_CODE");
			parameter.put("ABILITY_CODE", "%" + abilityCode + "%");
		}
		if (!StringUtils.isEmpty(version)) {
			condition.append(" AND ").append("VERSION").append(" = :").append("VERSION");
			parameter.put("VERSION", version);
		}
		if (!StringUtils.isEmpty(status)) {
			condition.append(" AND ").append("STATUS").append(" = :").append("STATUS");
			parameter.put("STATUS", status);
		}
		// Only rows with DATA_STATUS '1' are counted or listed, whatever other filters are given.
		condition.append(" AND ").append("DATA_STATUS").append(" = :").append("DATA_STATUS");
		parameter.put("DATA_STATUS", "1");

		// The count uses the condition before ORDER BY is appended, so the same string can serve
		// both the count and the page query.
		total = abilityQuery.getBPAbilityCount(condition.toString(), parameter);
		if (total > 0) {
			// Newest DONE_DATE first; this ordering applies only to the page query.
			condition.append(" ORDER BY DONE_DATE DESC");
			result = (DataContainerInterface[]) abilityQuery.getBPAbilityInfos(null ,condition.toString(), parameter,startNum, endNum);
		}
		// TOTAL is the full match count, not the size of this page.
		resultMap.put("DATAS", PartTool.getMapsByContainers(result));
		resultMap.put("TOTAL", total);
		resultMap.put("RESULT_CODE", "1");
		resultMap.put("RESULT_MSG", "执行完成");
		return resultMap;
	}

	/**
	 * Looks up the catalog of one ability through its link row. When ABILITY_ID is empty or the
	 * ability has no live link, the method still succeeds with empty CATALOG_ID and CATALOG_NAME.
	 * Only a link whose catalog row is missing or not live yields RESULT_CODE "0".
	 */
	@Override
	public Map getCatalogNameByAbilityId(Map input) throws Exception {

		DataContainerInterface[] result = null;
		Map resultMap = new HashMap();
		String abilityId = ObjectUtils.getStringByObj(input.get("ABILITY_ID")); //能力ID

		IBPCatalogQuerySV catalogQuery = (IBPCatalogQuerySV) ServiceFactory.getService(IBPCatalogQuerySV.class);
		IBPCatlogRelAbilityQuerySV catlogRelAbilityQuery = (IBPCatlogRelAbilityQuerySV) ServiceFactory.getService(IBPCatlogRelAbilityQuerySV.class);
		
		if (!StringUtils.isEmpty(abilityId)) {
				
			// The same Criteria is cleared and reused for the catalog lookup further down, so
			// clear() must run before the catalog conditions are added.
			Criteria busiAbiCri = new Criteria();
			busiAbiCri.addEqual("ABILITY_ID", abilityId);
			busiAbiCri.addEqual("DATA_STATUS", "1");
			
			IBOBPCatlogRelAbilityValue[] bpBusiCatRelBusiAbiValues = catlogRelAbilityQuery.getBPCatlogRelAbilityByCriteria(busiAbiCri,-1,-1);

			if (!ArrayUtils.isEmpty(bpBusiCatRelBusiAbiValues)) {
				
				// 按分类ID查询分类信息
				busiAbiCri.clear();
				// If an ability has several live links, only the first returned row decides the
				// catalog.
				busiAbiCri.addEqual("CATALOG_ID", bpBusiCatRelBusiAbiValues[0].getCatalogId());
				busiAbiCri.addEqual("DATA_STATUS", "1");
				
				IBOBPCatalogValue[] bpBusiCatalogValues = catalogQuery.getBPCatalogByCriteria(busiAbiCri,-1,-1);

				if (!ArrayUtils.isEmpty(bpBusiCatalogValues)) {

					resultMap.put("CATALOG_ID", bpBusiCatalogValues[0].getCatalogId());
					resultMap.put("CATALOG_NAME", bpBusiCatalogValues[0].getCatalogName());

				} else {
					resultMap.put("RESULT_CODE", "0");
					resultMap.put("RESULT_MSG", "执行失败，没有找到匹配的分类信息");
					// Returns early so the success code set at the end does not overwrite this
					// failure.
					return resultMap;
				}
			} else {
				resultMap.put("CATALOG_ID", "");
				resultMap.put("CATALOG_NAME", "");
			}
		} else {
			resultMap.put("CATALOG_ID", "");
			resultMap.put("CATALOG_NAME", "");
		}
		resultMap.put("RESULT_CODE", "1");
		resultMap.put("RESULT_MSG", "执行完成");
		return resultMap;
	}

	/**
	 * Lists abilities of a tenant (IS_JOIN other than "0") or abilities not linked to it (IS_JOIN
	 * "0"). IS_JOIN is checked before TENANT_ID, so a request missing both reports the IS_JOIN
	 * error. Unlike getAbilityInfos, no ORDER BY is added.
	 */
	@Override
	public Map getAbilityInfosByTenantId(Map input) throws Exception {
		DataContainerInterface[] result = null;
		Map resultMap = new HashMap();
		ObjectUtils.setPageInfo(input);

		// 查询
		String tenantId = ObjectUtils.getStringByObj(input.get("TENANT_ID")); //租户id
		String isJoin = ObjectUtils.getStringByObj(input.get("IS_JOIN"));//是否查询关联的能力
		String abilityName = ObjectUtils.getStringByObj(input.get("ABILITY_NAME")); // 能力名
		String abilityCode = ObjectUtils.getStringByObj(input.get("ABILITY_CODE")); // 能力编码
		int startNum = ObjectUtils.getIntByStr(ObjectUtils.getStringByObj(input
				.get("X_START")));
		int endNum = ObjectUtils.getIntByStr(ObjectUtils.getStringByObj(input
				.get("X_END")));

		IBPAbilityQuerySV abilityQuery = (IBPAbilityQuerySV) ServiceFactory
				.getService(IBPAbilityQuerySV.class);
		IBPTenantRelAbilityQuerySV tenantRelAbilityQuery = (IBPTenantRelAbilityQuerySV) ServiceFactory
				.getService(IBPTenantRelAbilityQuerySV.class);
		
		int total = 0; // 记录总数
		// 数据库操作
		StringBuilder condition = new StringBuilder(" 1 = 1 ");
		HashMap parameter = new HashMap();
		
		// Any non-empty value other than "0", not only "1", falls through to the linked-abilities
		// branch.
		if(StringUtils.isEmpty(isJoin)){
			resultMap.put("RESULT_CODE", "0");
			resultMap.put("RESULT_MSG", "不能为空");
			return resultMap;
		}
		
		if (!StringUtils.isEmpty(tenantId)) {
				
			Criteria busiAbiCri = new Criteria();
			busiAbiCri.addEqual("TENANT_ID", tenantId);
			busiAbiCri.addEqual("DATA_STATUS", "1");
			
			IBOBPTenantRelAbilityValue[] bpTenantRelAbilityValues = tenantRelAbilityQuery.
					getBPTenantRelAbilityByCriteria(busiAbiCri,-1,-1);

			// Link ids come from all live link rows of the tenant, whatever their own STATUS.
			if (!ArrayUtils.isEmpty(bpTenantRelAbilityValues)) {
				List abiIdlist = new ArrayList();		
				for(IBOBPTenantRelAbilityValue value:bpTenantRelAbilityValues){
					abiIdlist.add(Long.valueOf(value.getAbilityId()));
				} 
				
				String flag = null;
				// Only the unlinked search also requires ability STATUS '1' and applies the name
				// and code filters. In the linked branch ABILITY_NAME and ABILITY_CODE are
				// ignored.
				if("0".equals(isJoin)){ //等于0时，查询不关联的记录
					flag = "not";
					condition.append(" AND ").append("STATUS").append(" = '1' ");
					if (!StringUtils.isEmpty(abilityName)) {
						condition.append(" AND ").append("ABILITY_NAME").append(" like :").append("ABILITY_NAME");
						parameter.put("ABILITY_NAME", "%" + abilityName + "%");
					}
					if (!StringUtils.isEmpty(abilityCode)) {
						condition.append(" AND ").append("ABILITY_CODE").append(" like :").append("ABILITY_CODE");
						parameter.put("ABILITY_CODE", "%" + abilityCode + "%");
					}
				}else{	//等于1时，查询关联的记录
					flag = "";
				}
				
				// flag is spliced in as SQL text: "not" gives " not in(", and the empty string
				// gives "  in(". The id list then expands the same way as in getAbilityInfos.
				condition.append(" AND ").append("ABILITY_ID").append(" "+flag+" in(");
				for (int i = 0; i < abiIdlist.size(); i++) {
					String paramName = "ABILITY_ID" + i;
					condition.append(" :" + paramName);
					if (i < abiIdlist.size() - 1) {
						condition.append(",");
					}
					parameter.put(paramName, abiIdlist.get(i));
				}
				condition.append(" )");		
								
			}else{
				
				// With no links, the list cannot be empty inside in(), so a single comparison with
				// -1 is used instead. "<> -1" keeps every ability for the unlinked case and "= -1"
				// keeps none for the linked case, assuming no ability uses id -1.
				String flag = null;
				if("0".equals(isJoin)){ //等于0时，查询不关联的记录
					flag = "<>";
					condition.append(" AND ").append("STATUS").append(" = '1' ");
					if (!StringUtils.isEmpty(abilityName)) {
						condition.append(" AND ").append("ABILITY_NAME").append(" like :").append("ABILITY_NAME");
						parameter.put("ABILITY_NAME", "%" + abilityName + "%");
					}
					if (!StringUtils.isEmpty(abilityCode)) {
						condition.append(" AND ").append("ABILITY_CODE").append(" like :").append("ABILITY_CODE");
						parameter.put("ABILITY_CODE", "%" + abilityCode + "%");
					}
				}else{	//等于1时，查询关联的记录
					flag = "=";
				}
				condition.append(" AND ").append("ABILITY_ID").append(" "+flag+" :").append("ABILITY_ID");
				parameter.put("ABILITY_ID", "-1");		
			}
			// Only abilities with DATA_STATUS '1' are counted or listed in both branches.
			condition.append(" AND ").append("DATA_STATUS").append(" = :").append("DATA_STATUS");
			parameter.put("DATA_STATUS", "1");

			total = abilityQuery.getBPAbilityCount(condition.toString(), parameter);
			if (total > 0) {

				result = (DataContainerInterface[]) abilityQuery.getBPAbilityInfos(null ,condition.toString(), parameter,startNum, endNum);
			}
			resultMap.put("DATAS", PartTool.getMapsByContainers(result));
			resultMap.put("TOTAL", total);
			resultMap.put("RESULT_CODE", "1");
			resultMap.put("RESULT_MSG", "执行完成");
					
		} else {

			// No DATAS or TOTAL is set on this path, so callers must check RESULT_CODE before
			// reading them.
			resultMap.put("RESULT_CODE", "0");
			resultMap.put("RESULT_MSG", "tenantID不能为空");
		}
		return resultMap;
	}

	/**
	 * Joins tenant-ability links with live abilities in hand-written SQL. Paging is a rownum
	 * window wrapped around the same inner query. TOTAL is the number of rows the unpaged inner
	 * query returns, and the paged query runs only when that number is positive.
	 */
	@Override
	public Map getRelTenantAbiInfosByTenantId(Map input) throws Exception {
		DataContainerInterface[] result = null;
		Map resultMap = new HashMap();
		ObjectUtils.setPageInfo(input);

		// 查询
		String tenantId = ObjectUtils.getStringByObj(input.get("TENANT_ID")); //租户id
		String abilityName = ObjectUtils.getStringByObj(input.get("ABILITY_NAME")); // 能力名
		String abilityCode = ObjectUtils.getStringByObj(input.get("ABILITY_CODE")); // 能力编码
		int startNum = ObjectUtils.getIntByStr(ObjectUtils.getStringByObj(input
				.get("X_START")));
		int endNum = ObjectUtils.getIntByStr(ObjectUtils.getStringByObj(input
				.get("X_END")));

		// Both statements below go through the generic SQL executor, not the typed ability
		// services.
		ISqlExecSV sqlExecSV = (ISqlExecSV) ServiceFactory.getService(ISqlExecSV.class);
		
		if (StringUtils.isEmpty(tenantId)) {
			resultMap.put("RESULT_CODE", "0");
			resultMap.put("RESULT_MSG", "入参TENANT_ID不能为空");
			return resultMap;
		}
			
		// 数据库操作
		Map map = new HashMap();
		// The outer wrapper numbers the inner rows as row_index and keeps those inside the window.
		StringBuffer sqlChar = new StringBuffer();
			
		sqlChar.append(" select * from (select B.*,rownum as row_index from ");
		sqlChar.append(" ( ");
		
		StringBuffer sqlChildren = new StringBuffer();
		sqlChildren.append(" SELECT a.tenant_rel_ability_id,a.tenant_id,a.ability_id, ");
		sqlChildren.append(" a.status, a.business_identity_code, b.ability_name,b.ability_code, ");
		sqlChildren.append(" b.ability_description,a.done_date,b.extension_layer ");
		sqlChildren.append(" FROM bp_tenant_rel_ability a , bp_ability b  ");
		sqlChildren.append(" where a.ability_id =b.ability_id  ");
		// The link row's own data status is not filtered; only the ability's DATA_STATUS must be
		// '1'.
		sqlChildren.append(" and a.tenant_id = :TENANT_ID and b.data_status = :DATA_STATUS ");
		
		if (!StringUtils.isEmpty(abilityName)) {
			sqlChildren.append(" and b.ability_name like :ABILITY_NAME ");
			map.put("ABILITY_NAME", "%" + abilityName + "%");
		}
		if (!StringUtils.isEmpty(abilityCode)) {
		    sqlChildren.append(" and b.ability_code like :ABILITY_CODE ");
			map.put("ABILITY_CODE", "%" + abilityCode + "%");
		}
			
		sqlChar.append(sqlChildren);
		sqlChar.append(" )B) where ");
		// Both bounds are inclusive and rownum counts from 1, so X_START=1 and X_END=10 return the
		// first ten rows.
		sqlChar.append(" row_index >= :X_START and row_index <= :X_END ");
			
		// One map serves both queries; X_START and X_END are placeholders only in the outer SQL.
		map.put("TENANT_ID", tenantId);
		map.put("DATA_STATUS", "1");
		map.put("X_START", startNum);
		map.put("X_END", endNum);
		
		// The total is found by fetching every matching row and taking the array length, so the
		// cost grows with the number of matches.
		DataContainerInterface[] dcCharTotal = sqlExecSV.queryByCond(sqlChildren, map);
		int total = 0;
		if(dcCharTotal != null && dcCharTotal.length>0){
			total = dcCharTotal.length;
			result = sqlExecSV.queryByCond(sqlChar, map);
		} 
			 
		resultMap.put("DATAS", PartTool.getMapsByContainers(result));
		resultMap.put("TOTAL", total);
		resultMap.put("RESULT_CODE", "1");
		resultMap.put("RESULT_MSG", "执行完成");
	
		return resultMap;
	}

	
	/**
	 * Fetches the content text linked to an ability for a given REL_TYPE. Only the first live link
	 * row is used. The result has no RESULT_CODE, and its keys show how far the lookup got.
	 * ABILITY_ID is always present, link ids appear only if a link exists, and CONTENT appears
	 * only if the content row is found.
	 */
	@Override
	//根据能力业务Id查询BP_CONTENT表中的信息
	public Map getAblityContent(Map input) throws Exception {
	
		IBPContentQuerySV contentQuery = (IBPContentQuerySV) ServiceFactory.getService(IBPContentQuerySV.class);
		IBPAbilityRelContentQuerySV abilityRelContentQuery = (IBPAbilityRelContentQuerySV) ServiceFactory.getService(IBPAbilityRelContentQuerySV.class);

		// Read as a long, unlike the string ids in the other methods, so the criteria compare
		// against a number.
		long abilityId = ObjectUtils.getLongByObj(input.get("ABILITY_ID")); //能力id
		String relType = ObjectUtils.getStringByObj(input.get("REL_TYPE")); //关系类型
		Map resultMap = new HashMap();
		resultMap.put("ABILITY_ID",abilityId);
		
		//查询BP_ABILITY_REL_CONTENT表,根据能力id查询Content_Id		
		Criteria abiContentCri = new Criteria();
		abiContentCri.addEqual("ABILITY_ID", abilityId);
		// REL_TYPE is always added, even when empty; an empty value is not treated as "any type".
		abiContentCri.addEqual("REL_TYPE", relType);
		abiContentCri.addEqual("DATA_STATUS", "1");
		IBOBPAbilityRelContentValue[] bpAbilityRelContentValues = abilityRelContentQuery.getBPAbilityRelContentByCriteria(abiContentCri,-1,-1);
		
		//根据Content_Id，查询BP_CONTENT表中的Content
		if(!ArrayUtils.isEmpty(bpAbilityRelContentValues)){
			resultMap.put("ABILITY_REL_CONTENT_ID", bpAbilityRelContentValues[0].getAbilityRelContentId());
			resultMap.put("CONTENT_ID", bpAbilityRelContentValues[0].getContentId());
			
			Map inputMap = new HashMap();
			// The content service receives a fresh Map holding only CONTENT_ID, not the caller's
			// input.
			inputMap.put("CONTENT_ID", bpAbilityRelContentValues[0].getContentId());	
			
			IBOBPContentValue[] dcCharTotal = contentQuery.getBPContentInfo(inputMap);
			if(!ArrayUtils.isEmpty(dcCharTotal)){
				// Only the first returned content row is used.
				resultMap.put("CONTENT", dcCharTotal[0].getContent());
			}
		}
		return resultMap;
	}
	
	//根据输入条件，查询域类型插件
	@Override
	public Map getDoMainInfos(Map input) throws Exception {

		IBPDomainExtensionQuerySV domainExtensionQuerySV = (IBPDomainExtensionQuerySV) ServiceFactory.getService(IBPDomainExtensionQuerySV.class);
		Map resultMap = new HashMap();
		ObjectUtils.setPageInfo(input);
		
		//查询
		String extensionName = ObjectUtils.getStringByObj(input.get("EXTENSION_NAME")); 
		String extensionCode = ObjectUtils.getStringByObj(input.get("EXTENSION_CODE")); 
		int startNum = ObjectUtils.getIntByStr(ObjectUtils.getStringByObj(input.get("X_START")));
		int endNum = ObjectUtils.getIntByStr(ObjectUtils.getStringByObj(input.get("X_END")));
		
		StringBuffer sql = new StringBuffer();
		Map param = new HashMap();
		sql.append(" 1=1 ");
		
		if (StringUtils.isNotEmpty(extensionName)) {
			sql.append(" AND ").append("EXTENSION_NAME").append(" like :").append("EXTENSION_NAME");
			// Input is trimmed before wrapping in wildcards, so " abc " matches like "abc". The
			// emptiness check is done on the untrimmed value, so a blank string still adds a
			// filter that matches any value.
			param.put("EXTENSION_NAME", "%" + extensionName.trim() + "%");
		}
		if (StringUtils.isNotEmpty(extensionCode)) {
			sql.append(" AND ").append("EXTENSION_CODE").append(" like :").append("EXTENSION_CODE");
			param.put("EXTENSION_CODE", "%" + extensionCode.trim() + "%");
		}

		// The page is fetched with the same condition string the count uses, since no ordering is
		// appended.
		IBOBPDomainExtensionValue[] domainExtensionValues = domainExtensionQuerySV.getBPDomainExtensionInfos(null, sql.toString(), param, startNum, endNum);	
		int total =0;
		if(ArrayUtils.isNotEmpty(domainExtensionValues)){
			total = domainExtensionQuerySV.getBPDomainExtensionCount(sql.toString(), param);
		}
		
		resultMap.put("DATAS", PartTool.getMapsByContainers(domainExtensionValues));	
		resultMap.put("TOTAL", total);
		resultMap.put("RESULT_CODE", "1");
		resultMap.put("RESULT_MSG", "执行完成");
		return resultMap;
	}
	
	//根据输入条件，查询公共插件
	@Override
	public Map getDomainService(Map input) throws Exception {
		IBPDomainQuerySV ibpDomainQuerySV=(IBPDomainQuerySV)ServiceFactory.getService(IBPDomainQuerySV.class);
		Map resultMap = new HashMap();
		ObjectUtils.setPageInfo(input);
		
		//查询
		String serviceCode = ObjectUtils.getStringByObj(input.get("SERVICE_CODE")); 
		String dirName = ObjectUtils.getStringByObj(input.get("DIR_NAME")); 
		int startNum = ObjectUtils.getIntByStr(ObjectUtils.getStringByObj(input.get("X_START")));
		int endNum = ObjectUtils.getIntByStr(ObjectUtils.getStringByObj(input.get("X_END")));
		
		StringBuffer sql = new StringBuffer();
		Map param=new HashMap();
		sql.append(" 1=1 ");
		
		if (StringUtils.isNotEmpty(serviceCode)) {
			sql.append(" AND ").append("SERVICE_CODE").append(" like :").append("SERVICE_CODE");
			param.put("SERVICE_CODE", "%"+serviceCode.trim()+"%");
		}
								
		if (StringUtils.isNotEmpty(dirName)){ 
			sql.append(" AND ").append("DIR_NAME").append(" like :").append("DIR_NAME");
			param.put("DIR_NAME", "%" + dirName.trim() + "%");	
		}
		int total=ibpDomainQuerySV.getBPDomainCount(sql.toString(), param);
		
		// Starts as an empty array rather than null, so DATAS is built from an empty array when
		// nothing matches.
		IBOBPDomainValue[] domainValues =new IBOBPDomainValue[0];
		if(total>0){
			domainValues =ibpDomainQuerySV.getBPDomainInfos(null, sql.toString(), param, startNum, endNum);
		}
		
		resultMap.put("DATAS", PartTool.getMapsByContainers(domainValues));	
		resultMap.put("TOTAL", total);
		resultMap.put("RESULT_CODE", "1");
		resultMap.put("RESULT_MSG", "执行完成");
		return resultMap;
	}
	
	//根据输入条件，查询域类型插件
	@Override
	public Map getDoMainExtInfos(Map input) throws Exception {

		IBPDomainExtensionQuerySV domainExtensionQuerySV = (IBPDomainExtensionQuerySV) ServiceFactory.getService(IBPDomainExtensionQuerySV.class);
		Map resultMap = new HashMap();
		ObjectUtils.setPageInfo(input);
		
		//查询
		String extensionName = ObjectUtils.getStringByObj(input.get("EXTENSION_NAME")); 
		String extensionCode = ObjectUtils.getStringByObj(input.get("EXTENSION_CODE"));
		String domainId =  ObjectUtils.getStringByObj(input.get("DOMAIN_ID"));
		int startNum = ObjectUtils.getIntByStr(ObjectUtils.getStringByObj(input.get("X_START")));
		int endNum = ObjectUtils.getIntByStr(ObjectUtils.getStringByObj(input.get("X_END")));
		
		StringBuffer sql = new StringBuffer();
		Map param=new HashMap();
		sql.append(" 1=1 ");
		
		if (StringUtils.isNotEmpty(extensionName)) {
			sql.append(" AND ").append("EXTENSION_NAME").append(" like :").append("EXTENSION_NAME");
			param.put("EXTENSION_NAME", "%"+extensionName.trim()+"%");
		}
								
		if (StringUtils.isNotEmpty(extensionCode)) {
			sql.append(" AND ").append("EXTENSION_CODE").append(" like :").append("EXTENSION_CODE");
			param.put("EXTENSION_CODE", "%"+extensionCode.trim()+"%");
		}
		
		if (StringUtils.isNotEmpty(domainId)){ 
			// DOMAIN_ID is matched exactly, so an id of 1 matches only domain 1.
			sql.append(" AND ").append("DOMAIN_ID").append(" = :").append("DOMAIN_ID");
			// Trimmed before binding, so " 7 " is compared as "7".
			param.put("DOMAIN_ID", domainId.trim());	
		}	
		
		// The count and page share one condition string and parameter map, so every filter applies
		// to both.
		int total=domainExtensionQuerySV.getBPDomainExtensionCount(sql.toString(), param);
		
		IBOBPDomainExtensionValue[] domainExtensionValues =new IBOBPDomainExtensionValue[0];
		if(total>0){
			domainExtensionValues =domainExtensionQuerySV.getBPDomainExtensionInfos(null, sql.toString(), param, startNum, endNum);
		}
		
		resultMap.put("DATAS", PartTool.getMapsByContainers(domainExtensionValues));	
		resultMap.put("TOTAL", total);
		resultMap.put("RESULT_CODE", "1");
		resultMap.put("RESULT_MSG", "执行完成");
		return resultMap;
	}
	
}
