/*
 * Home-page data is fetched from a remote back end through RestTemplateClient and passed on to
 * callers as Maps. There are two call styles: mod returns JSON text, which Jackson parses into a
 * Map, while getOne and getList return objects already bound to a type. Most methods then wrap the
 * result in a reply map with DATAS, RESULT_CODE and RESULT_MSG, and the paged lists also carry
 * TOTAL. Several methods join tenant id lists into comma-separated strings, and some check
 * tenantId first. Paging runs locally with PageUtil over the full list the back end returns.
 */
package com.jalnovia.bp.service.impl;

import com.ai.bmg.tenant.model.Tenant;
import com.jalnovia.bp.client.BmgControllerEnum;
import com.jalnovia.bp.client.RestTemplateClient;
import com.jalnovia.bp.service.interfaces.IHomePageSV;
import com.jalnovia.bp.utils.ObjectUtils;
import com.jalnovia.bp.utils.PageUtil;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;

/**
 * Has no fields, so calls share no state. Each mod-based method builds its own ObjectMapper per
 * call.
 */
public class HomePageSVImpl implements IHomePageSV {

	@Override
	public Map getAbilitiyUserInfo(Map param) throws Exception {
		Map retMap = new HashMap();

		// The back end answers with JSON text, and readValue replaces the empty HashMap made
		// above. Malformed JSON surfaces as a Jackson exception, which propagates through the
		// throws clause.
		String retInfo = RestTemplateClient.mod(BmgControllerEnum.homePageController, "getAbilitiyUserInfo", param);
		ObjectMapper objectMapper = new ObjectMapper();
		retMap = objectMapper.readValue(retInfo, Map.class);

		return retMap;
	}

	@Override
	public Map getAbilitiyOnlineInfo() throws Exception {
		Map retMap = new HashMap();

		// A null parameter map is passed because this endpoint takes no input.
		String retInfo = RestTemplateClient.mod(BmgControllerEnum.homePageController, "getAbilitiyOnlineInfo", null);
		ObjectMapper objectMapper = new ObjectMapper();
		retMap = objectMapper.readValue(retInfo, Map.class);

		return retMap;
	}

	@Override
	public Map getExtentionApplyInfo() throws Exception {
		Map retMap = new HashMap();

		String retInfo = RestTemplateClient.mod(BmgControllerEnum.homePageController, "getExtentionApplyInfo", null);
		ObjectMapper objectMapper = new ObjectMapper();
		retMap = objectMapper.readValue(retInfo, Map.class);

		return retMap;

	}

	@Override
	public Map getAnalysisCount() throws Exception {
		Map retMap = new HashMap();

		String retInfo = RestTemplateClient.mod(BmgControllerEnum.homePageController, "getAnalysisCount", null);
		ObjectMapper objectMapper = new ObjectMapper();
		retMap = objectMapper.readValue(retInfo, Map.class);

		return retMap;
	}

	@Override
	public Map getAbilityTypeCount(Map param) throws Exception {
		Map retMap = new HashMap();

		String retInfo = RestTemplateClient.mod(BmgControllerEnum.homePageController, "getAbilityTypeCount", param);
		ObjectMapper objectMapper = new ObjectMapper();
		retMap = objectMapper.readValue(retInfo, Map.class);

		return retMap;

	}

	@Override
	public Map getTenantAbilityCount() throws Exception {

		Map retMap = new HashMap();

		String retInfo = RestTemplateClient.mod(BmgControllerEnum.homePageController, "getTenantAbilityCount", null);
		ObjectMapper objectMapper = new ObjectMapper();
		retMap = objectMapper.readValue(retInfo, Map.class);

		return retMap;

	}

	@Override
	public Map getTenantAnalysisCount() throws Exception {
		Map retMap = new HashMap();

		// getOne binds the reply straight to a Map, with no JSON step here.
		Map datas = (Map) RestTemplateClient.getOne(BmgControllerEnum.homePageController, "getTenantAnalysisCount", null, Map.class);

		// Each count falls back to 0 only when the whole reply is null. If the reply exists but
		// lacks a key, Map.get puts null instead.
		retMap.put("ABILITYCOUNT", datas != null ? datas.get("ABILITYCOUNT") : 0);
		retMap.put("EXTENSIONCOUNT", datas != null ? datas.get("EXTENSIONCOUNT") : 0);
		retMap.put("DOMAINSERVICECOUNT", datas != null ? datas.get("DOMAINSERVICECOUNT") : 0);
		// RESULT_CODE is "1" whether or not the back end returned data.
		retMap.put("RESULT_CODE", "1");
		retMap.put("RESULT_MSG", "执行完成");

		return retMap;
	}

	@Override
	public Map abilityUserInfo(List<Long> tenantIds) throws Exception {
		Map rtn = new HashMap();

		Map param = new HashMap();

		// Builds a leading-comma string, then drops the first character. For [3, 7, 12] this gives
		// ",3,7,12", then "3,7,12". The size check keeps substring(1) from running on an empty
		// builder. A null or empty list sends "" instead.
		if (tenantIds != null && tenantIds.size() > 0) {

			StringBuilder stringBuilder = new StringBuilder();
			for (Long id : tenantIds) {
				stringBuilder.append(",").append(id);
			}
			param.put("tenantIds", stringBuilder.toString().substring(1));
		} else {
			param.put("tenantIds", "");
		}

		// DATAS is set to whatever getOne returns, including null.
		Map datas = (Map) RestTemplateClient.getOne(BmgControllerEnum.homePageController, "abilityUserInfo", param, Map.class);

		rtn.put("DATAS", datas);
		rtn.put("RESULT_CODE", "1");
		rtn.put("RESULT_MSG", "执行完成");

		return rtn;
	}

	@Override
	public Map getWaitPublished(List<Long> tenantIds) throws Exception {
		Map rtn = new HashMap();

		Map param = new HashMap();

		if (tenantIds != null && tenantIds.size() > 0) {

			StringBuilder stringBuilder = new StringBuilder();
			for (Long id : tenantIds) {
				stringBuilder.append(",").append(id);
			}
			param.put("tenantIds", stringBuilder.toString().substring(1));
		} else {
			param.put("tenantIds", "");
		}

		// Same id joining as abilityUserInfo. Here the reply is a list of Maps rather than a
		// single Map.
		List<Map> datas = RestTemplateClient.getList(BmgControllerEnum.homePageController, "getWaitPublished", param, Map.class);

		rtn.put("DATAS", datas);
		rtn.put("RESULT_CODE", "1");
		rtn.put("RESULT_MSG", "执行完成");

		return rtn;
	}

	@Override
	public Map getAbilityRanking() throws Exception {
		Map rtn = new HashMap();

		List<Map> datas = RestTemplateClient.getList(BmgControllerEnum.homePageController, "getAbilityRanking", null, Map.class);

		rtn.put("DATAS", datas);
		rtn.put("RESULT_CODE", "1");
		rtn.put("RESULT_MSG", "执行完成");

		return rtn;
	}

	@Override
	public Map getNewAbility() throws Exception {
		Map rtn = new HashMap();

		List<Map> datas = RestTemplateClient.getList(BmgControllerEnum.homePageController, "getNewAbility", null, Map.class);

		rtn.put("DATAS", datas);
		rtn.put("RESULT_CODE", "1");
		rtn.put("RESULT_MSG", "执行完成");

		return rtn;
	}

	@Override
	public Map myTenantInfos(List<Long> tenantIds) throws Exception {
		Map rtn = new HashMap();

		Map param = new HashMap();

		// Same comma join as above. The result feeds the tenant controller, not the home-page
		// controller.
		if (tenantIds != null && tenantIds.size() > 0) {

			StringBuilder stringBuilder = new StringBuilder();
			for (Long id : tenantIds) {
				stringBuilder.append(",").append(id);
			}
			param.put("tenantIds", stringBuilder.toString().substring(1));
		} else {
			param.put("tenantIds", "");
		}

		// Rows are bound to Tenant objects instead of raw Maps.
		List<Tenant> datas = RestTemplateClient.getList(BmgControllerEnum.tenantController, "findTenantByTenantIds", param, Tenant.class);

		rtn.put("DATAS", datas);
		rtn.put("RESULT_CODE", "1");
		rtn.put("RESULT_MSG", "执行完成");

		return rtn;

	}

	@Override
	public Map getSystemInfoByBranch(Map input) throws Exception {
		Map rtn = new HashMap();
		// When the helper yields no tenant id, the method returns early with an empty DATAS list
		// and RESULT_CODE "1", without calling the back end.
		Long tenantId = ObjectUtils.getLongByObj(input.get("tenantId"));
		if (tenantId == null) {
			rtn.put("DATAS", new ArrayList());
			rtn.put("RESULT_CODE", "1");
			rtn.put("RESULT_MSG", "租户校验失败");
			return rtn;
		}

		Map data = (Map) RestTemplateClient.getOne(BmgControllerEnum.homePageController, "getSystemInfoByBranch", input, Map.class);

		// A null reply gives RESULT_CODE "0" and leaves DATAS out of the map entirely.
		if (data == null) {
			rtn.put("RESULT_CODE", "0");
			rtn.put("RESULT_MSG", "获取失败");
		} else {
			rtn.put("RESULT_CODE", "1");
			rtn.put("RESULT_MSG", "执行完成");
			rtn.put("DATAS", data);
		}

		return rtn;
	}

	@Override
	public Map getCallAbilitySuccessRateByBranch(Map input) throws Exception {
		Map rtn = new HashMap();
		// Same tenant guard as getSystemInfoByBranch, and it also answers "1" with an empty list.
		Long tenantId = ObjectUtils.getLongByObj(input.get("tenantId"));
		if (tenantId == null) {
			rtn.put("DATAS", new ArrayList());
			rtn.put("RESULT_CODE", "1");
			rtn.put("RESULT_MSG", "租户校验失败");
			return rtn;
		}

		List map = RestTemplateClient.getList(BmgControllerEnum.homePageController, "getCallAbilitySuccessRateByBranch", input, Map.class);

		// Only a null list counts as a failure. An empty list is returned as DATAS with code "1".
		if (map == null) {
			rtn.put("RESULT_CODE", "0");
			rtn.put("RESULT_MSG", "获取失败");
		} else {
			rtn.put("DATAS", map);
			rtn.put("RESULT_CODE", "1");
			rtn.put("RESULT_MSG", "执行完成");
		}

		return rtn;

	}

	@Override
	public Map getScenarioTop5ByBranch(Map input) throws Exception {
		Map rtn = new HashMap();
		// Unlike the other branch methods, this tenant guard answers with RESULT_CODE "0".
		Long tenantId = ObjectUtils.getLongByObj(input.get("tenantId"));
		if (tenantId == null) {
			rtn.put("DATAS", new ArrayList());
			rtn.put("RESULT_CODE", "0");
			rtn.put("RESULT_MSG", "租户校验失败");
			return rtn;
		}

		// Only "day", "week" or "month" pass. For example, "year" returns code "0" with no DATAS
		// and skips the remote call.
		String type = ObjectUtils.getStringByObj(input.get("type"));
		if (!type.equals("day") && !type.equals("week") && !type.equals("month")) {
			rtn.put("RESULT_CODE", "0");
			rtn.put("RESULT_MSG", "类型错误,仅有day,week,month类型");
			return rtn;
		}

		// The full input map, including type and tenantId, is forwarded unchanged.
		Map map = (Map) RestTemplateClient.getOne(BmgControllerEnum.homePageController, "getScenarioTop5ByBranch", input, Map.class);

		if (map == null) {
			rtn.put("RESULT_CODE", "0");
			rtn.put("RESULT_MSG", "获取失败");
		} else {
			rtn.put("DATAS", map);
			rtn.put("RESULT_CODE", "1");
			rtn.put("RESULT_MSG", "执行完成");
		}

		return rtn;
	}

	@Override
	public Map getScenarioCatalogByBranch(Map input) throws Exception {
		Map rtn = new HashMap();
		Long tenantId = ObjectUtils.getLongByObj(input.get("tenantId"));
		if (tenantId == null) {
			rtn.put("DATAS", new ArrayList());
			rtn.put("RESULT_CODE", "1");
			rtn.put("RESULT_MSG", "租户校验失败");
			return rtn;
		}

		// The reply is bound to a raw List. A null reply ends up as DATAS without any failure
		// code.
		List<Map> data = (List) RestTemplateClient.getOne(BmgControllerEnum.homePageController, "getScenarioCatalogByBranch", input, List.class);

		rtn.put("DATAS", data);
		rtn.put("RESULT_CODE", "1");
		rtn.put("RESULT_MSG", "执行完成");

		return rtn;
	}

	@Override
	public Map getSystemInfo(Map<String, Object> params) throws Exception {
		Map rtn = new HashMap();

		Map data = (Map) RestTemplateClient.getOne(BmgControllerEnum.homePageController, "findSystemInfoByUserId", params, Map.class);

		// The ternary yields data in both cases, so DATAS may be null.
		rtn.put("DATAS", data != null ? data : null);
		rtn.put("RESULT_CODE", "1");
		rtn.put("RESULT_MSG", "执行完成");

		return rtn;
	}

	@Override
	public Map getSceneSort(Map<String, Object> params) throws Exception {
		Map rtn = new HashMap();

		// The service calls the endpoint "getSceneSortNew", not "getSceneSort".
		Map data = (Map) RestTemplateClient.getOne(BmgControllerEnum.homePageController, "getSceneSortNew", params, Map.class);

		rtn.put("DATAS", data != null ? data : null);
		rtn.put("RESULT_CODE", "1");
		rtn.put("RESULT_MSG", "执行完成");

		return rtn;
	}

	@Override
	public Map getBusinessSceneUsedTop(Map<String, Object> params) throws Exception {
		Map retMap = new HashMap();

		List<Map> dataList = RestTemplateClient.getList(BmgControllerEnum.homePageController, "getBusinessSceneUsedTopNew", params, Map.class);

		// A null or empty reply is swapped for a fresh empty list, so DATAS is never null here.
		if (CollectionUtils.isEmpty(dataList)) {
			retMap.put("DATAS", new ArrayList<Map>());
			retMap.put("RESULT_CODE", "1");
			retMap.put("RESULT_MSG", "执行完成");
			return retMap;
		}

		retMap.put("DATAS", dataList);
		retMap.put("RESULT_CODE", "1");
		retMap.put("RESULT_MSG", "执行完成");

		return retMap;
	}

	@Override
	public Map getTenantUsedNum(Map<String, Object> params) throws Exception {
		Map rtn = new HashMap();

		Map datas = (Map) RestTemplateClient.getOne(BmgControllerEnum.homePageController, "findTenantUsedNumNew", params, Map.class);

		// Only the nested "resultMap" entry is passed on. An empty list stands in when the whole
		// reply is null, but a missing key still gives null.
		rtn.put("DATAS", datas != null ? datas.get("resultMap") : new ArrayList<Map>());
		rtn.put("RESULT_CODE", "1");
		rtn.put("RESULT_MSG", "执行完成");

		return rtn;
	}

	@Override
	public Map getTenantUsedScenarioDetails(String type, String scenarioCatalogName, String tenantCode, String scenarioName, String scenarioCode, int startNum,
			int endNum) throws Exception {
		Map rtn = new HashMap();
		List retList = new ArrayList();

		// Only the five filters are sent. startNum and endNum stay local, because the back end
		// returns the whole list and paging happens below.
		Map<String, Object> param = new HashMap<String, Object>();
		param.put("type", type);
		param.put("scenarioCatalogName", scenarioCatalogName);
		param.put("tenantCode", tenantCode);
		param.put("scenarioName", scenarioName);
		param.put("scenarioCode", scenarioCode);
		List<Map> dataList = RestTemplateClient.getList(BmgControllerEnum.homePageController, "findTenantUsedScenarioDetails", param, Map.class);

		// startNum and endNum go straight to getPagedData, without the getStartAndEnd conversion
		// used in getListAbilityMonitorInfoByScenarioId.
		retList = PageUtil.getPagedData(dataList, startNum, endNum);

		rtn.put("DATAS", retList == null ? new ArrayList<Map>() : retList);
		// TOTAL counts the rows before paging. For example, 40 rows paged to 10 still report TOTAL
		// 40.
		rtn.put("TOTAL", dataList == null ? 0 : dataList.size());
		rtn.put("RESULT_CODE", "1");
		rtn.put("RESULT_MSG", "执行完成");

		return rtn;
	}

	@Override
	@SuppressWarnings("unchecked")
	public Map getListAbilityMonitorInfoByScenarioId(String scenarioCode, int startNum, int endNum) throws Exception {
		Map rtn = new HashMap();
		Map<String, Object> param = new HashMap<String, Object>();
		param.put("scenarioCode", scenarioCode);

		Map dataMap = (Map) RestTemplateClient.getOne(BmgControllerEnum.homePageController, "findListAbilityMonitorInfoByScenarioCode", param, Map.class);

		// A null or empty reply counts as success with no data. DATAS here is an empty Map, not a
		// list.
		if (dataMap == null || dataMap.isEmpty()) {
			rtn.put("TOTAL", 0);
			rtn.put("DATAS", new HashMap());
			rtn.put("RESULT_CODE", "1");
			rtn.put("RESULT_MSG", "执行完成");

			return rtn;
		}

		// the backend reports its own errors through RESULT_CODE
		if (dataMap.containsKey("RESULT_CODE")) {
			return dataMap;
		}

		// Only the abilities list inside the reply is paged. The other entries of dataMap pass
		// through as received.
		List<Map> abilities = (List) dataMap.get("abilities");
		if (CollectionUtils.isEmpty(abilities)) {
			// A null or empty abilities entry becomes an empty list, so callers always find a list
			// under that key.
			dataMap.put("abilities", new ArrayList());
		} else {
			// The caller's startNum and endNum are first turned into X_START and X_END, and those
			// bounds are what getPagedData receives.
			Map<String, Integer> pageMap = PageUtil.getStartAndEnd(startNum, endNum);
			int start = pageMap.get("X_START");
			int end = pageMap.get("X_END");

			List<Map> pagedList = PageUtil.getPagedData(abilities, start, end);
			// This overwrites the entry in the reply map itself. The abilities variable still
			// points at the full, unpaged list.
			dataMap.put("abilities", pagedList);
		}

		// Because abilities holds the unpaged list, TOTAL is the full count. For example, 25
		// abilities give TOTAL 25 even when DATAS carries one page.
		rtn.put("TOTAL", abilities == null ? 0 : abilities.size());
		rtn.put("DATAS", dataMap);
		rtn.put("RESULT_CODE", "1");
		rtn.put("RESULT_MSG", "执行完成");

		return rtn;
	}

	@Override
	public Map getMessageTop5(Map param) throws Exception {
		// The back-end map is returned as is, with no RESULT_CODE added, and may be null.
		Map retInfo = (Map) RestTemplateClient.getOne(BmgControllerEnum.homePageController, "getMessageTop5", param, Map.class);

		return retInfo;
	}

	@Override
	public Map getMessageList(Map param) throws Exception {
		Map retMap = new HashMap();
		List retList = new ArrayList();

		// The page bounds are read from the same param map that is then forwarded whole to the
		// back end.
		int startNum = ObjectUtils.getIntByStr(ObjectUtils.getStringByObj(param.get("startNum")));
		int endNum = ObjectUtils.getIntByStr(ObjectUtils.getStringByObj(param.get("endNum")));
		List<Map> dataList = RestTemplateClient.getList(BmgControllerEnum.homePageController, "getMessageList", param, Map.class);
		// An empty or null list returns TOTAL 0 and an empty DATAS list, without calling
		// getPagedData.
		if (CollectionUtils.isEmpty(dataList)) {
			retMap.put("DATAS", new ArrayList<Map>());
			retMap.put("TOTAL", 0);
			retMap.put("RESULT_CODE", "1");
			retMap.put("RESULT_MSG", "执行完成");
			return retMap;
		}

		retList = PageUtil.getPagedData(dataList, startNum, endNum);

		retMap.put("DATAS", retList);
		// TOTAL is the size before paging, so the caller can work out how many pages there are.
		retMap.put("TOTAL", dataList.size());
		retMap.put("RESULT_CODE", "1");
		retMap.put("RESULT_MSG", "执行完成");

		return retMap;
	}

	@Override
	public Map setMessageRead(Map param) throws Exception {
		Map retMap = new HashMap();

		// Marks messages through mod and returns the back end's parsed JSON reply directly.
		String retInfo = RestTemplateClient.mod(BmgControllerEnum.homePageController, "setMessageRead", param);
		ObjectMapper objectMapper = new ObjectMapper();
		retMap = objectMapper.readValue(retInfo, Map.class);

		return retMap;
	}

	@Override
	public Map getNoticeInfos(Map param) throws Exception {
		Map retMap = new HashMap();
		List retList = new ArrayList();

		// Same flow as getMessageList: read bounds from param, fetch everything, page locally.
		int startNum = ObjectUtils.getIntByStr(ObjectUtils.getStringByObj(param.get("startNum")));
		int endNum = ObjectUtils.getIntByStr(ObjectUtils.getStringByObj(param.get("endNum")));
		List<Map> dataList = RestTemplateClient.getList(BmgControllerEnum.homePageController, "getNoticeInfos", param, Map.class);
		if (CollectionUtils.isEmpty(dataList)) {
			retMap.put("DATAS", new ArrayList<Map>());
			retMap.put("TOTAL", 0);
			retMap.put("RESULT_CODE", "1");
			retMap.put("RESULT_MSG", "执行完成");
			return retMap;
		}

		retList = PageUtil.getPagedData(dataList, startNum, endNum);

		retMap.put("DATAS", retList);
		retMap.put("TOTAL", dataList.size());
		retMap.put("RESULT_CODE", "1");
		retMap.put("RESULT_MSG", "执行完成");

		return retMap;
	}

	@Override
	public Map addNotice(Map param) throws Exception {
		Map retMap = new HashMap();

		// The add operation maps to the back-end endpoint "saveNotice".
		String retInfo = RestTemplateClient.mod(BmgControllerEnum.homePageController, "saveNotice", param);
		ObjectMapper objectMapper = new ObjectMapper();
		retMap = objectMapper.readValue(retInfo, Map.class);

		return retMap;
	}

	@Override
	public Map getNoticeAndMessageTop5(Map param) throws Exception {

		// The reply passes through unwrapped, the same as getMessageTop5.
		Map retMap = (Map) RestTemplateClient.getOne(BmgControllerEnum.homePageController, "getNoticeAndMessageTop5", param, Map.class);

		return retMap;
	}

	@Override
	public Map modifyNotice(Map param) throws Exception {
		Map retMap = new HashMap();

		String retInfo = RestTemplateClient.mod(BmgControllerEnum.homePageController, "modifyNotice", param);
		ObjectMapper objectMapper = new ObjectMapper();
		retMap = objectMapper.readValue(retInfo, Map.class);

		return retMap;
	}

	@Override
	public Map deleteNotice(Map param) throws Exception {
		Map retMap = new HashMap();

		String retInfo = RestTemplateClient.mod(BmgControllerEnum.homePageController, "deleteNotice", param);
		ObjectMapper objectMapper = new ObjectMapper();
		retMap = objectMapper.readValue(retInfo, Map.class);

		return retMap;
	}
	
	@Override
	public Map forgetPasswordSendMail(Map param) throws Exception {
		// Sent to the mail controller's "send" endpoint, with the back end's reply returned
		// unchanged.
		Map retInfo = (Map) RestTemplateClient.getOne(BmgControllerEnum.mailController, "send", param, Map.class);
		return retInfo;
	}
	
	@Override
	public Map checkVerifyCode(Map param) throws Exception {
		// Checks the code through the mail controller and returns its reply as received, so a null
		// reply reaches the caller as null.
		Map retInfo = (Map) RestTemplateClient.getOne(BmgControllerEnum.mailController, "checkVerifyCode", param, Map.class);
		return retInfo;
	}

}
