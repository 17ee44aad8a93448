/*
 * Forwards dashboard queries to remote homePageController operations and wraps each answer in a
 * response map with DATAS, RESULT_CODE "1" and RESULT_MSG, whose message says execution completed.
 * Each method passes params unchanged to RestTemplateClient.getOne or getList. The methods differ
 * only in the operation name and in how a missing or nested answer is placed into DATAS. A failed
 * remote call surfaces as an exception, so no error result code is ever returned. The class keeps
 * no state.
 */
package com.jalnovia.bp.service.impl;

import com.jalnovia.bp.client.BmgControllerEnum;
import com.jalnovia.bp.client.RestTemplateClient;
import com.jalnovia.bp.service.interfaces.IScreenSV;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;

public class ScreenSVImpl implements IScreenSV {

	@Override
	public Map getSystemInfo(Map<String, Object> params) throws Exception {
		Map rtn = new HashMap();
		Map data = (Map) RestTemplateClient.getOne(BmgControllerEnum.homePageController,
				"findSystemInfoOfScreen", params, Map.class);

		// DATAS takes the response map as it is, and is null when the remote call returns nothing.
		rtn.put("DATAS", data != null ? data : null);
		rtn.put("RESULT_CODE", "1");
		rtn.put("RESULT_MSG", "执行完成");
		return rtn;
	}

	@Override
	public Map getSceUsedByClassify(Map<String, Object> params) throws Exception {
		Map rtn = new HashMap();

		Map data = (Map) RestTemplateClient.getOne(BmgControllerEnum.homePageController,
				"findSceneSortOfScreen", params, Map.class);

		rtn.put("DATAS", data != null ? data : null);
		rtn.put("RESULT_CODE", "1");
		rtn.put("RESULT_MSG", "执行完成");
		return rtn;
	}

	@Override
	public Map getBusinessSceneUsedTop(Map<String, Object> params) throws Exception {
		
		Map retMap = new HashMap();
		List<Map> dataList = RestTemplateClient.getList(BmgControllerEnum.homePageController,
				"findBusinessSceneUsedTopOfScreen", params, Map.class);

		// A null or empty list is replaced by a new empty list, so DATAS always holds a list. Both
		// branches report the same success code.
		if (CollectionUtils.isEmpty(dataList)) {
			retMap.put("DATAS", new ArrayList());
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

		Map datas = (Map) RestTemplateClient.getOne(BmgControllerEnum.homePageController,
				"findTenantUsedNumOfScreen", params, Map.class);

		// Takes the nested "resultMap" entry of the response. A missing response yields an empty
		// list, while a response without that entry leaves DATAS null.
		rtn.put("DATAS", datas != null ? datas.get("resultMap") : new ArrayList());
		rtn.put("RESULT_CODE", "1");
		rtn.put("RESULT_MSG", "执行完成");
		return rtn;
	}

	@Override
	public Map getBusinessUsedSuccessRate(Map<String, Object> params) throws Exception {
		Map rtn = new HashMap();

		Map datas = (Map) RestTemplateClient.getOne(BmgControllerEnum.homePageController,
				"findBusinessUsedSuccessRate", params, Map.class);

		// Unwraps "resultMap" in the same way as the tenant usage count.
		rtn.put("DATAS", datas != null ? datas.get("resultMap") : new ArrayList());
		rtn.put("RESULT_CODE", "1");
		rtn.put("RESULT_MSG", "执行完成");
		return rtn;
	}

	@Override
	public Map getSceneHealth(Map<String, Object> params) throws Exception {
		Map rtn = new HashMap();
		
		Map data = (Map) RestTemplateClient.getOne(BmgControllerEnum.homePageController,
				"findSceneHealth", params, Map.class);
		
		// Scene health is passed through unwrapped, like the other single-map queries.
		rtn.put("DATAS", data != null ? data : null);
		rtn.put("RESULT_CODE", "1");
		rtn.put("RESULT_MSG", "执行完成");
		return rtn;
	}

	@Override
	public Map getSceneRichness(Map<String, Object> params) throws Exception {
Map rtn = new HashMap();
		
		Map data = (Map) RestTemplateClient.getOne(BmgControllerEnum.homePageController,
				"findSceneRichness", params, Map.class);
		
		// Richness data is stored as returned, and is null when the call yields nothing.
		rtn.put("DATAS", data != null ? data : null);
		rtn.put("RESULT_CODE", "1");
		rtn.put("RESULT_MSG", "执行完成");
		return rtn;
	}

	@Override
	public Map getSceneHot(Map<String, Object> params) throws Exception {
Map rtn = new HashMap();
		
		Map data = (Map) RestTemplateClient.getOne(BmgControllerEnum.homePageController,
				"findSceneHot", params, Map.class);
		
		// Hot-scene data follows the same pass-through pattern.
		rtn.put("DATAS", data != null ? data : null);
		rtn.put("RESULT_CODE", "1");
		rtn.put("RESULT_MSG", "执行完成");
		return rtn;
	}

	@Override
	public Map getSceneCustomization(Map<String, Object> params) throws Exception {
		Map rtn = new HashMap();
		
		Map data = (Map) RestTemplateClient.getOne(BmgControllerEnum.homePageController,
				"findSceneCustomization", params, Map.class);
		
		// Customization data follows the same pass-through pattern.
		rtn.put("DATAS", data != null ? data : null);
		rtn.put("RESULT_CODE", "1");
		rtn.put("RESULT_MSG", "执行完成");
		return rtn;
	}

	@Override
	public Map getSceneReuse(Map<String, Object> params) throws Exception {
		Map rtn = new HashMap();
		
		Map data = (Map) RestTemplateClient.getOne(BmgControllerEnum.homePageController,
				"findSceneReuse", params, Map.class);
		
		// Reuse data follows the same pass-through pattern.
		rtn.put("DATAS", data != null ? data : null);
		rtn.put("RESULT_CODE", "1");
		rtn.put("RESULT_MSG", "执行完成");
		return rtn;
	}

	@Override
	public Map findAbilityCalledTimes(Map<String, Object> params) throws Exception {
		Map rtn = new HashMap();
		
		// The remote operation name is the same as this method's name.
		Map data = (Map) RestTemplateClient.getOne(BmgControllerEnum.homePageController,
				"findAbilityCalledTimes",params,Map.class);
		
		rtn.put("DATAS", data != null ? data : null);
		rtn.put("RESULT_CODE", "1");
		rtn.put("RESULT_MSG", "执行完成");
		return rtn;
	}

	@Override
	public Map getDomainUsedNum1(Map<String, Object> params) throws Exception {
		Map rtn = new HashMap();

		Map datas = (Map) RestTemplateClient.getOne(BmgControllerEnum.homePageController,
				"findDomainUsedNum1", params, Map.class);
		
		// Reads the entry under the all-lowercase key "resultmap". Map lookups are case-sensitive,
		// so the response must use exactly this spelling, or DATAS is null.
		rtn.put("DATAS", datas != null ? datas.get("resultmap"):new ArrayList());
		rtn.put("RESULT_CODE", "1");
		rtn.put("RESULT_MSG", "执行完成");
		return rtn;
	}
}
