/*
 * Implements the catalog service by copying upper-case request keys into camel-case parameters,
 * calling the remote catalog controller through RestTemplateClient, and wrapping the results in a
 * map with DATAS, TOTAL, RESULT_CODE and RESULT_MSG. The paged queries fetch the whole list and
 * cut the page locally with PageUtil, while TOTAL reports the full list size. operateCatalogInfos
 * instead returns the remote JSON reply parsed by Jackson. No state is kept between calls.
 */
package com.jalnovia.bp.service.impl;

import com.ai.bmg.ability_catalog.model.AbilityCatalog;
import com.jalnovia.bp.client.BmgControllerEnum;
import com.jalnovia.bp.client.RestTemplateClient;
import com.jalnovia.bp.constants.BPBusiConst;
import com.jalnovia.bp.service.interfaces.ICatalogSV;
import com.jalnovia.bp.utils.CatalogMenu;
import com.jalnovia.bp.utils.ObjectUtils;
import com.jalnovia.bp.utils.PageUtil;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;

public class CatalogSVImpl implements ICatalogSV {

	/**
	 * Builds a CatalogMenu tree from nested maps, recursing into each non-empty CHILDREN list;
	 * REMARK fills both description and remark. Each value is cast to String, so a numeric id in a
	 * map throws ClassCastException.
	 */
	private List<CatalogMenu> parseCatalogMap2Obj(List<Map> catalogMapList) {
		List<CatalogMenu> catalogList = new ArrayList<CatalogMenu>();
		CatalogMenu catalogMenu = null;
		for (Map map : catalogMapList) {
			catalogMenu = new CatalogMenu();
			catalogList.add(catalogMenu);
			catalogMenu.setCatalogId((String) map.get("CATALOG_ID"));
			catalogMenu.setCatalogCode((String) map.get("CATALOG_CODE"));
			catalogMenu.setParentCatalogId((String) map.get("P_CATALOG_ID"));
			catalogMenu.setCatalogName((String) map.get("CATALOG_NAME"));
			catalogMenu.setCatalogType((String) map.get("CATALOG_TYPE"));
			catalogMenu.setDescription((String) map.get("REMARK"));
			catalogMenu.setRemark((String) map.get("REMARK"));
			catalogMenu.setSecTenantId((String) map.get("SEC_CATALOG_ID"));
			catalogMenu.setTenantCode((String) map.get("TENANT_CODE"));

			List<Map> _catalogMapList = (List<Map>) map.get("CHILDREN");
			if (CollectionUtils.isNotEmpty(_catalogMapList)) {
				catalogMenu.setChildren(parseCatalogMap2Obj(_catalogMapList));
			}
		}
		return catalogList;
	}

	/**
	 * Forwards type, name, tenant, user and needTenant filters to findAllCatalog and returns the
	 * list unpaged; TOTAL is always 0 whatever the list size.
	 */
	@Override
	public Map getCatalogInfos(Map input) throws Exception {
		Map retMap = new HashMap();
		String catalogType = ObjectUtils.getStringByObj(input.get(BPBusiConst.CATALOG_KEY.CATALOG_TYPE));
		String catalogName = ObjectUtils.getStringByObj(input.get(BPBusiConst.CATALOG_KEY.CATALOG_NAME));
		String tenantId = ObjectUtils.getStringByObj(input.get("TENANT_ID"));
		String needTenant = ObjectUtils.getStringByObj(input.get("NEED_TENANT"));
		String userType = ObjectUtils.getStringByObj(input.get("USER_TYPE"));
		Map param = new HashMap();
		param.put("catalogType", catalogType);
		param.put("needTenant",needTenant);
		param.put("catalogName", catalogName);
		param.put("userType", userType);
		param.put("tenantId", tenantId);
		List<Map> catalogList = RestTemplateClient.getList(BmgControllerEnum.catalogController, "findAllCatalog", param,
				Map.class);
		retMap.put("DATAS", catalogList);
		retMap.put("TOTAL", 0);
		retMap.put("RESULT_CODE", "1");
		retMap.put("RESULT_MSG", "执行完成");

		return retMap;
	}

	/**
	 * The remote method is chosen by CATALOG_TYPE: "1" for ability, "2" for scenario, "3" for
	 * service catalogs. Any other value, including an empty one, makes no remote call and returns
	 * an empty DATAS with TOTAL 0.
	 */
	@Override
	public Map getCatalogAndChild(Map input) throws Exception {
		Map retMap = new HashMap();
		String catalogId = ObjectUtils.getStringByObj(input.get(BPBusiConst.CATALOG_KEY.CATALOG_ID));
		String catalogName = ObjectUtils.getStringByObj(input.get(BPBusiConst.CATALOG_KEY.CATALOG_NAME));
		String catalogType = ObjectUtils.getStringByObj(input.get(BPBusiConst.CATALOG_KEY.CATALOG_TYPE));
		Map param = new HashMap();
		param.put("catalogId", catalogId);
		param.put("catalogName", catalogName);
		param.put("catalogType", catalogType);
		List<Map> catalogList = new ArrayList<>();
		if ("2".equals(catalogType)) {
			catalogList = RestTemplateClient.getList(BmgControllerEnum.catalogController, "getScenarioCatalogAndChild",
					param, Map.class);
		} else if ("1".equals(catalogType)) {
			catalogList = RestTemplateClient.getList(BmgControllerEnum.catalogController, "getAbilityCatalogAndChild",
					param, Map.class);
		} else if ("3".equals(catalogType)) {
			catalogList = RestTemplateClient.getList(BmgControllerEnum.catalogController, "getServiceCatalogAndChild",
					param, Map.class);
		}

		retMap.put("DATAS", catalogList);
		// If getList returned null, TOTAL becomes 0 while DATAS holds that null.
		retMap.put("TOTAL", catalogList == null ? 0 : catalogList.size());
		retMap.put("RESULT_CODE", "1");
		retMap.put("RESULT_MSG", "执行完成");

		return retMap;
	}

	/**
	 * Normalizes the values before sending them to operateCatalog, so the remote side gets null
	 * instead of zero or empty strings. The reply string is parsed as JSON and returned as is, so
	 * its keys come from the remote side.
	 */
	@Override
	public Map operateCatalogInfos(Map input) throws Exception {
		Map retMap = new HashMap();
		String opId = ObjectUtils.getStringByObj(input.get("OP_ID"));
		String orgId = ObjectUtils.getStringByObj(input.get("ORG_ID"));
		String operType = ObjectUtils.getStringByObj(input.get("OPER_TYPE"));
		Long catalogId = ObjectUtils.getLongByObj(input.get(BPBusiConst.CATALOG_KEY.CATALOG_ID));
		Long parentCatalogId = ObjectUtils.getLongByObj(input.get("PARENT_CATALOG_ID"));
		String catalogName = ObjectUtils.getStringByObj(input.get(BPBusiConst.CATALOG_KEY.CATALOG_NAME));
		String secTenantIdStr = ObjectUtils.getStringByObj(input.get("SEC_TENANT_ID"));
		String catalogType = ObjectUtils.getStringByObj(input.get(BPBusiConst.CATALOG_KEY.CATALOG_TYPE));
		String remarks = ObjectUtils.getStringByObj(input.get("REMARKS"));

		// A parent id of 0 is sent as null, the same as having no parent.
		if (parentCatalogId != null && 0 == parentCatalogId) {
			parentCatalogId = null;
		}
		Long secTenantId = null;
		// An empty SEC_TENANT_ID or "0" leaves secTenantId null; non-numeric text makes
		// Long.valueOf throw NumberFormatException, which reaches the caller.
		if (StringUtils.isNotEmpty(secTenantIdStr) && !"0".equals(secTenantIdStr)) {
			secTenantId = Long.valueOf(secTenantIdStr);
		}
		Map modParam = new HashMap();
		modParam.put("operType", operType);
		modParam.put("catalogType", catalogType);
		modParam.put("catalogId", catalogId);
		modParam.put("pCatalogId", parentCatalogId);
		modParam.put("catalogName", catalogName);
		modParam.put("secTenantId", secTenantId);
		modParam.put("opId", StringUtils.isEmpty(opId) ? null : opId);
		modParam.put("orgId", StringUtils.isEmpty(orgId) ? null : orgId);
		modParam.put("remarks", StringUtils.isEmpty(remarks) ? null : remarks);
		String retInfo = RestTemplateClient.mod(BmgControllerEnum.catalogController, "operateCatalog", modParam);
		ObjectMapper objectMapper = new ObjectMapper();
		// A reply that is not a JSON object makes readValue throw, and the exception propagates;
		// the empty map built above is replaced.
		retMap = objectMapper.readValue(retInfo, Map.class);
		return retMap;
	}

	/**
	 * Pages by page number and size, unlike the getChildren methods, which take startNum and
	 * endNum. It is the only method here that builds RESULT_CODE "0", used when the list is empty.
	 */
	@Override
	public Map findAbilityCatalogs(Map input) throws Exception {
		Integer page = ObjectUtils.getIntegerByObj(input.get("page"));
		Integer pageSize = ObjectUtils.getIntegerByObj(input.get("pageSize"));
		Map retMap = new HashMap();
		// No filter is sent, so the whole ability catalog list is fetched and paged locally.
		List<AbilityCatalog> abilityCatalogs = RestTemplateClient.getList(BmgControllerEnum.catalogController,
				"/findAbilityCatalogs", null, AbilityCatalog.class);
		if (CollectionUtils.isEmpty(abilityCatalogs)) {
			retMap.put("DATAS", new ArrayList<>());
			retMap.put("TOTAL", 0);
			retMap.put("RESULT_CODE", "0");
			retMap.put("RESULT_MSG", "商业能力目录为空!");
		} else {
			// TOTAL is the size of the whole catalog list, not of the current page.
			Map<String, Integer> pageMap = PageUtil.getStartAndEnd(page, pageSize);
			// PageUtil returns the bounds under X_START and X_END; unboxing them to int throws
			// NullPointerException if either key is absent.
			int start = pageMap.get("X_START");
			int end = pageMap.get("X_END");
			List<Map> pagedList = PageUtil.getPagedData(abilityCatalogs, start, end);
			retMap.put("DATAS", pagedList);
			retMap.put("TOTAL", abilityCatalogs.size());
			retMap.put("RESULT_CODE", "1");
			retMap.put("RESULT_MSG", "查询成功!");
		}
		return retMap;
	}

	@Override
	public Map getChildrenAbilityCatalog(Map param) throws Exception {
		Map retMap = new HashMap();
		List retList = new ArrayList();
		String catalogId = ObjectUtils.getStringByObj(param.get("catalogId"));
		String catalogName = ObjectUtils.getStringByObj(param.get("catalogName"));
		int startNum = ObjectUtils.getIntByStr(ObjectUtils.getStringByObj(param.get("startNum")));
		int endNum = ObjectUtils.getIntByStr(ObjectUtils.getStringByObj(param.get("endNum")));
		// clear empties the caller's own map, so the paging values must be read before this line.
		param.clear();
		param.put("catalogId", catalogId);
		param.put("catalogName", catalogName);

		List<Map> dataList = RestTemplateClient.getList(BmgControllerEnum.catalogController,
				"getChildrenAbilityCatalog", param, Map.class);

		// This branch does not return: execution goes on, and the lines below set the same keys
		// again, with DATAS falling back to an empty list when getPagedData gives null.
		if (CollectionUtils.isEmpty(dataList)) {
			retMap.put("DATAS", new ArrayList<>());
			retMap.put("TOTAL", 0);
			retMap.put("RESULT_CODE", "1");
			retMap.put("RESULT_MSG", "执行完成");

		}
		retList = PageUtil.getPagedData(dataList, startNum, endNum);
		retMap.put("DATAS", retList == null ? new ArrayList<>() : retList);
		// TOTAL counts every child, not just the page; e.g. 25 children give TOTAL 25 whatever
		// startNum and endNum are.
		retMap.put("TOTAL", dataList == null ? 0 : dataList.size());

		retMap.put("RESULT_CODE", "1");
		retMap.put("RESULT_MSG", "执行完成");

		return retMap;
	}

	@Override
	public Map getChildrenServiceCatalog(Map param) throws Exception {

		Map retMap = new HashMap();
		List retList = new ArrayList();
		String catalogId = ObjectUtils.getStringByObj(param.get("catalogId"));
		String catalogName = ObjectUtils.getStringByObj(param.get("catalogName"));
		int startNum = ObjectUtils.getIntByStr(ObjectUtils.getStringByObj(param.get("startNum")));
		int endNum = ObjectUtils.getIntByStr(ObjectUtils.getStringByObj(param.get("endNum")));
		param.clear();
		param.put("catalogId", catalogId);
		param.put("catalogName", catalogName);

		List<Map> dataList = RestTemplateClient.getList(BmgControllerEnum.catalogController,
				"getChildrenServiceCatalog", param, Map.class);

		if (CollectionUtils.isEmpty(dataList)) {
			retMap.put("DATAS", new ArrayList<>());
			retMap.put("TOTAL", 0);
			retMap.put("RESULT_CODE", "1");
			retMap.put("RESULT_MSG", "执行完成");

		}

		retList = PageUtil.getPagedData(dataList, startNum, endNum);
		retMap.put("DATAS", retList == null ? new ArrayList<>() : retList);
		retMap.put("TOTAL", dataList == null ? 0 : dataList.size());

		retMap.put("RESULT_CODE", "1");
		retMap.put("RESULT_MSG", "执行完成");
		return retMap;
	}

	@Override
	public Map getChildrenScenarioCatalog(Map param) throws Exception {

		Map retMap = new HashMap();
		List retList = new ArrayList();
		String catalogId = ObjectUtils.getStringByObj(param.get("catalogId"));
		String catalogName = ObjectUtils.getStringByObj(param.get("catalogName"));
		int startNum = ObjectUtils.getIntByStr(ObjectUtils.getStringByObj(param.get("startNum")));
		int endNum = ObjectUtils.getIntByStr(ObjectUtils.getStringByObj(param.get("endNum")));
		param.clear();
		param.put("catalogId", catalogId);
		param.put("catalogName", catalogName);

		List<Map> dataList = RestTemplateClient.getList(BmgControllerEnum.catalogController,
				"getChildrenScenarioCatalog", param, Map.class);
		if (CollectionUtils.isEmpty(dataList)) {
			retMap.put("DATAS", new ArrayList<>());
			retMap.put("TOTAL", 0);
			retMap.put("RESULT_CODE", "1");
			retMap.put("RESULT_MSG", "执行完成");

		}

		retList = PageUtil.getPagedData(dataList, startNum, endNum);
		retMap.put("DATAS", retList == null ? new ArrayList<>() : retList);
		retMap.put("TOTAL", dataList == null ? 0 : dataList.size());

		retMap.put("RESULT_CODE", "1");
		retMap.put("RESULT_MSG", "执行完成");
		return retMap;
	}

	@Override
	public Map reloadCatalog(Map param) throws Exception {
		RestTemplateClient.getOne(BmgControllerEnum.catalogController, "reloadCatalog", param, Map.class);
		Map retMap = new HashMap();
		retMap.put("RESULT_CODE", "1");
		retMap.put("RESULT_MSG", "执行完成");
		return retMap;

	}

}
