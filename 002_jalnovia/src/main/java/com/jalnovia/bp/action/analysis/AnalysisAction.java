/*
 * HTTP handlers for dashboard and analysis statistics. Each handler obtains a query service from
 * ServiceFactory, copies selected request parameters into a fresh HashMap, calls one service
 * method, and writes the returned map to the response as JSON. No state is kept in fields and no
 * call order is required, so each request is independent. Most handlers use the home page query
 * service. The last two use the usage log service and add a result code and message to the
 * service's map before writing it.
 */
package com.jalnovia.bp.action.analysis;

import com.ai.appframe2.service.ServiceFactory;
import com.ai.appframe2.web.HttpUtil;
import com.ai.appframe2.web.action.BaseAction;
import com.alibaba.fastjson.JSONObject;
import com.jalnovia.bp.components.homemgr.service.interfaces.IBPHomePageUnitQuerySV;
import com.jalnovia.bp.components.usagelogmgr.service.interfaces.IBPUsageLogUnitQuerySV;
import com.jalnovia.bp.utils.HttpUtils;
import com.jalnovia.bp.utils.ObjectUtils;
import com.jalnovia.bp.utils.PageUtil;
import com.jalnovia.bp.utils.PartTool;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;

/**
 * 分析
 */
public class AnalysisAction extends BaseAction {

	/**
	 * 获取系统总计
	 * 
	 * @param request
	 * @param response
	 * @throws Exception
	 */
	public void getAnalysisCount(HttpServletRequest request, HttpServletResponse response) throws Exception {
		// The service is looked up on every call rather than held in a field. Here the result map
		// is first converted to a JSONObject by PartTool and then written with showJson, whereas
		// most other handlers pass their map straight to showMapToJson.
		IBPHomePageUnitQuerySV homePageUnitQuerySV = (IBPHomePageUnitQuerySV) ServiceFactory.getService(IBPHomePageUnitQuerySV.class);
		Map count = homePageUnitQuerySV.systemOverviewInfos();
		JSONObject json = PartTool.parseMapToJsonObect(count);
		HttpUtils.showJson(response, json);
	}

	/**
	 * 能力接入系统总数
	 * 
	 * @param request
	 * @param response
	 * @throws Exception
	 */
	public void getTenantAbilityCount(HttpServletRequest request, HttpServletResponse response) throws Exception {
		IBPHomePageUnitQuerySV tenantUnitQuerySV = (IBPHomePageUnitQuerySV) ServiceFactory.getService(IBPHomePageUnitQuerySV.class);
		Map map = tenantUnitQuerySV.getTenantAbilityCount();
		HttpUtils.showMapToJson(response, map);
	}

	/**
	 * 各类型能力数量
	 * 
	 * @param request
	 * @param response
	 * @throws Exception
	 */
	public void getAbilityTypeCount(HttpServletRequest request, HttpServletResponse response) throws Exception {
		IBPHomePageUnitQuerySV tenantUnitQuerySV = (IBPHomePageUnitQuerySV) ServiceFactory.getService(IBPHomePageUnitQuerySV.class);
		// TYPE has no emptiness check, so the service always receives the TYPE key, holding
		// whatever getParameter returned.
		String type = HttpUtil.getParameter(request, "TYPE");
		Map param = new HashMap();
		param.put("TYPE", type);
		Map map = tenantUnitQuerySV.getAbilityTypeCount(param);
		HttpUtils.showMapToJson(response, map);
	}

	/**
	 * 系统各地用户统计
	 * 
	 * @param request
	 * @param response
	 * @throws Exception
	 */
	public void getSystemUserInfo(HttpServletRequest request, HttpServletResponse response) throws Exception {
		IBPHomePageUnitQuerySV homePageUnitQuerySV = (IBPHomePageUnitQuerySV) ServiceFactory.getService(IBPHomePageUnitQuerySV.class);
		Map param = new HashMap();
		String userId = HttpUtil.getParameter(request, "USER_ID");
		// StringUtils.isNotEmpty is false for both null and "", so a missing or blank USER_ID
		// leaves the key out of param entirely and the service receives an empty map. The same
		// pattern is repeated in the later handlers that take USER_ID.
		if (StringUtils.isNotEmpty(userId))
			param.put("USER_ID", userId);
		Map count = homePageUnitQuerySV.getSystemUserInfo(param);
		JSONObject json = PartTool.parseMapToJsonObect(count);
		HttpUtils.showJson(response, json);
	}

	/**
	 * 能力用户统计详细
	 * 
	 * @param request
	 * @param response
	 * @throws Exception
	 */
	public void abilityUserInfo(HttpServletRequest request, HttpServletResponse response) throws Exception {
		IBPHomePageUnitQuerySV homePageUnitQuerySV = (IBPHomePageUnitQuerySV) ServiceFactory.getService(IBPHomePageUnitQuerySV.class);
		Map param = new HashMap();
		String userId = HttpUtil.getParameter(request, "USER_ID");
		if (StringUtils.isNotEmpty(userId))
			param.put("USER_ID", userId);
		Map map = homePageUnitQuerySV.abilityUserInfo(param);
		HttpUtils.showMapToJson(response, map);
	}

	/**
	 * 能力呼用统计图
	 * 
	 * @param request
	 * @param response
	 * @throws Exception
	 */
	public void abilityCharts(HttpServletRequest request, HttpServletResponse response) throws Exception {
		IBPHomePageUnitQuerySV homePageUnitQuerySV = (IBPHomePageUnitQuerySV) ServiceFactory.getService(IBPHomePageUnitQuerySV.class);
		Map param = new HashMap();
		String userId = HttpUtil.getParameter(request, "USER_ID");
		if (StringUtils.isNotEmpty(userId))
			param.put("USER_ID", userId);
		Map map = homePageUnitQuerySV.abilityCharts(param);
		HttpUtils.showMapToJson(response, map);
	}

	/**
	 * 我的租户相关信息
	 * 
	 * @param request
	 * @param response
	 * @throws Exception
	 */
	public void myTenantInfos(HttpServletRequest request, HttpServletResponse response) throws Exception {
		IBPHomePageUnitQuerySV homePageUnitQuerySV = (IBPHomePageUnitQuerySV) ServiceFactory.getService(IBPHomePageUnitQuerySV.class);
		Map param = new HashMap();
		String userId = HttpUtil.getParameter(request, "USER_ID");
		if (StringUtils.isNotEmpty(userId))
			param.put("USER_ID", userId);
		Map map = homePageUnitQuerySV.myTenantInfos(param);
		HttpUtils.showMapToJson(response, map);
	}

	/**
	 * 推荐能力
	 * 
	 * @param request
	 * @param response
	 * @throws Exception
	 */
	public void pushAbility(HttpServletRequest request, HttpServletResponse response) throws Exception {
		IBPHomePageUnitQuerySV homePageUnitQuerySV = (IBPHomePageUnitQuerySV) ServiceFactory.getService(IBPHomePageUnitQuerySV.class);
		Map param = new HashMap();
		String userId = HttpUtil.getParameter(request, "USER_ID");
		if (StringUtils.isNotEmpty(userId))
			param.put("USER_ID", userId);
		Map map = homePageUnitQuerySV.pushAbility(param);
		HttpUtils.showMapToJson(response, map);
	}

	/**
	 * 新增能力
	 * 
	 * @param request
	 * @param response
	 * @throws Exception
	 */
	public void getNewAbility(HttpServletRequest request, HttpServletResponse response) throws Exception {
		IBPHomePageUnitQuerySV homePageUnitQuerySV = (IBPHomePageUnitQuerySV) ServiceFactory.getService(IBPHomePageUnitQuerySV.class);
		// No request parameter is read, because this service method takes no arguments.
		Map map = homePageUnitQuerySV.getNewAbility();
		HttpUtils.showMapToJson(response, map);
	}

	/**
	 * 租户类型
	 * 
	 * @param request
	 * @param response
	 * @throws Exception
	 */
	public void tenantType(HttpServletRequest request, HttpServletResponse response) throws Exception {
		IBPHomePageUnitQuerySV homePageUnitQuerySV = (IBPHomePageUnitQuerySV) ServiceFactory.getService(IBPHomePageUnitQuerySV.class);
		Map param = new HashMap();
		String userId = HttpUtil.getParameter(request, "USER_ID");
		if (StringUtils.isNotEmpty(userId))
			param.put("USER_ID", userId);
		Map map = homePageUnitQuerySV.tenantType(param);
		HttpUtils.showMapToJson(response, map);
	}

	/**
	 * 获取 能力总榜单
	 * 
	 * @param request
	 * @param response
	 * @throws Exception
	 */
	public void getAbilityRanking(HttpServletRequest request, HttpServletResponse response) throws Exception {
		IBPHomePageUnitQuerySV homePageUnitQuerySV = (IBPHomePageUnitQuerySV) ServiceFactory.getService(IBPHomePageUnitQuerySV.class);
		// An empty map is always passed, so no request parameter reaches the ranking query.
		Map param = new HashMap();
		Map map = homePageUnitQuerySV.abilityRanking(param);
		HttpUtils.showMapToJson(response, map);
	}

	/**
	 * 分类型租户信息
	 * 
	 * @param request
	 * @param response
	 * @throws Exception
	 */
	public void typeTenantInfo(HttpServletRequest request, HttpServletResponse response) throws Exception {
		IBPHomePageUnitQuerySV homePageUnitQuerySV = (IBPHomePageUnitQuerySV) ServiceFactory.getService(IBPHomePageUnitQuerySV.class);
		Map param = new HashMap();
		String userId = HttpUtil.getParameter(request, "USER_ID");

		// Unlike the sibling handlers there is no emptiness check here. The USER_ID key is always
		// present, carrying whatever getParameter returned for a missing or blank parameter.
		param.put("USER_ID", userId);
		Map map = homePageUnitQuerySV.typeTenantInfo(param);
		HttpUtils.showMapToJson(response, map);
	}

	/**
	 * 查询
	 * 
	 * @param request
	 * @param response
	 * @throws Exception
	 */
	public void getWaitPublished(HttpServletRequest request, HttpServletResponse response) throws Exception {
		IBPHomePageUnitQuerySV homePageUnitQuerySV = (IBPHomePageUnitQuerySV) ServiceFactory.getService(IBPHomePageUnitQuerySV.class);
		Map param = new HashMap();
		String userId = HttpUtil.getParameter(request, "USER_ID");
		if (StringUtils.isNotEmpty(userId))
			param.put("USER_ID", userId);
		Map map = homePageUnitQuerySV.getWaitPublished(param);
		HttpUtils.showMapToJson(response, map);
	}

	/**
	 * 平台能力统计 - 按日期获取各租户各能力的调用统计
	 * 
	 * @param request
	 * @param response
	 * @throws Exception
	 */
	public void adminAbilityStatistics(HttpServletRequest request, HttpServletResponse response) throws Exception {
		//入参
		String date = HttpUtil.getParameter(request, "DATE");
		Map input = new HashMap();
		// DATE is the only input and is forwarded without checks.
		input.put("DATE", date);
		//出参
		IBPUsageLogUnitQuerySV sv = (IBPUsageLogUnitQuerySV) ServiceFactory.getService(IBPUsageLogUnitQuerySV.class);
		// This handler uses the usage log query service rather than the home page service used by
		// the handlers above.
		Map retMap = sv.getAbilityTenantUsageInfo(input);
		// The fixed code "1" and the completion message are written into the map the service
		// returned, replacing any keys of the same name. This relies on that map being non-null
		// and modifiable.
		retMap.put("RESULT_CODE", "1");
		retMap.put("RESULT_MSG", "执行完成");
		HttpUtils.showMapToJson(response, retMap);
	}

	/**
	 * 平台能力统计页面 - 调用详情数据
	 * 
	 * @param request
	 * @param response
	 * @throws Exception
	 */
	public void adminAbilityStatisticsDetail(HttpServletRequest request, HttpServletResponse response) throws Exception {
		//入参
		String date = HttpUtil.getParameter(request, "DATE");
		// page and pageSize are converted to ints by ObjectUtils.getIntByStr. The service never
		// receives them directly, only the row bounds that PageUtil derives from them.
		int curPage = ObjectUtils.getIntByStr(HttpUtil.getParameter(request, "page"));
		int pageSize = ObjectUtils.getIntByStr(HttpUtil.getParameter(request, "pageSize"));
		// ABILITY_NAME is read straight from the servlet request, unlike the other parameters,
		// which go through HttpUtil.getParameter.
		String abilityName = request.getParameter("ABILITY_NAME");
		// The sort column and direction are forwarded unchanged under the ORDER_COL and ORDER_BY
		// keys.
		String orderByCol = HttpUtil.getParameter(request, "ORDER_COL");
		String ascOrDesc = HttpUtil.getParameter(request, "ORDER_BY");

		// PageUtil turns the page number and page size into X_START and X_END bounds. Both values
		// are auto-unboxed into int on the next two lines, so the returned map must contain both
		// keys.
		Map<String, Integer> pageMap = PageUtil.getStartAndEnd(curPage, pageSize);
		int start = pageMap.get("X_START");
		int end = pageMap.get("X_END");
		// The input map carries START and END row bounds instead of page numbers, together with
		// the date, name filter and ordering keys.
		Map input = new HashMap();
		input.put("DATE", date);
		input.put("START", start);
		input.put("END", end);
		input.put("ABILITY_NAME", abilityName);
		input.put("ORDER_COL", orderByCol);
		input.put("ORDER_BY", ascOrDesc);

		//出参
		IBPUsageLogUnitQuerySV sv = (IBPUsageLogUnitQuerySV) ServiceFactory.getService(IBPUsageLogUnitQuerySV.class);
		Map retMap = sv.getAbilityTenantUsageDetailInfo(input);
		// The same result code and message are written into the returned map as in
		// adminAbilityStatistics, with the same reliance on it being non-null and modifiable.
		retMap.put("RESULT_CODE", "1");
		retMap.put("RESULT_MSG", "执行完成");
		HttpUtils.showMapToJson(response, retMap);
	}

}
