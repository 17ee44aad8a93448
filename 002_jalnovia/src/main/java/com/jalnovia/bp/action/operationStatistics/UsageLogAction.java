/*
 * Serves usage-log analysis from IBPUsageLogUnitQuerySV as JSON. Each handler copies request
 * parameters into an input map under the same upper-case keys, adds the session tenant where
 * needed, calls one service method and writes the result with HttpUtils.showMapToJson. The paged
 * query turns page and pageSize into START and END bounds through PageUtil before calling the
 * service.
 */
package com.jalnovia.bp.action.operationStatistics;

import com.ai.appframe2.service.ServiceFactory;
import com.ai.appframe2.web.HttpUtil;
import com.ai.appframe2.web.action.BaseAction;
import com.jalnovia.bp.components.usagelogmgr.service.interfaces.IBPUsageLogUnitQuerySV;
import com.jalnovia.bp.utils.HttpUtils;
import com.jalnovia.bp.utils.ObjectUtils;
import com.jalnovia.bp.utils.PageUtil;
import com.jalnovia.uspa.common.utils.WebAppSessionManager;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class UsageLogAction extends BaseAction{
	
	public void getUsageInfoAnalyzeByAbilityIdAndTenantId(HttpServletRequest request, HttpServletResponse response) throws Exception {
		IBPUsageLogUnitQuerySV unitSV = (IBPUsageLogUnitQuerySV) ServiceFactory.getService(IBPUsageLogUnitQuerySV.class);
		String abilityId = request.getParameter("ABILITY_ID");
		// TENANT_ID here is taken from the request, whereas the other handlers in this class read
		// it from WebAppSessionManager.
		String tenantId = request.getParameter("TENANT_ID");
		Map input = new HashMap();
		input.put("ABILITY_ID",abilityId);
		input.put("TENANT_ID",tenantId);
		Map map = unitSV.getUsageLogAnalyzeByAbilityIdAndTenantId(input);
		HttpUtils.showMapToJson(response, map);
	}
	//getAbilityUsageByTenantIdAndCondition
	public void getAbilityUsageByTenantIdAndCondition(HttpServletRequest request, HttpServletResponse response) throws Exception{
		IBPUsageLogUnitQuerySV unitSV = (IBPUsageLogUnitQuerySV) ServiceFactory.getService(IBPUsageLogUnitQuerySV.class);
		String abilityName = request.getParameter("ABILITY_NAME");
		String healthyLevel = request.getParameter("HEALTHY_LEVEL");
		// page and pageSize are converted by ObjectUtils.getIntByStr and then mapped to row bounds
		// by PageUtil.getStartAndEnd. Neither value is range-checked here.
		int curPage =ObjectUtils.getIntByStr(HttpUtil.getParameter(request, "page"));
		int pageSize = ObjectUtils.getIntByStr(HttpUtil.getParameter(request, "pageSize"));
		Map input = new HashMap();
		Map<String,Integer> page = PageUtil.getStartAndEnd(curPage,pageSize);
		// Both X_START and X_END must be present in the returned map, because unboxing a missing
		// value into int throws NullPointerException.
		int start=page.get("X_START");
		int end=page.get("X_END");
		input.put("ABILITY_NAME",abilityName);
		input.put("START",start);
		input.put("END",end);
		// The tenant is fixed by the session, so clients choose only ABILITY_NAME, HEALTHY_LEVEL
		// and the page.
		input.put("TENANT_ID", WebAppSessionManager.getTenantId());
		input.put("HEALTHY_LEVEL",healthyLevel);
		Map aMap = unitSV.getAbilityUsageByTenantIdAndCondition(input);
		HttpUtils.showMapToJson(response, aMap);
	}
	//getAbilityUsageFailInfos
	public void getAbilityUsageFailInfos(HttpServletRequest request, HttpServletResponse response) throws Exception {
		IBPUsageLogUnitQuerySV unitSV = (IBPUsageLogUnitQuerySV) ServiceFactory.getService(IBPUsageLogUnitQuerySV.class);
		String abilityId = request.getParameter("ABILITY_ID");
		String doneDate = request.getParameter("DONE_DATE");
		Map input = new HashMap();
		input.put("ABILITY_ID",abilityId);
		input.put("DONE_DATE",doneDate);
		// The same tenant rule applies as in the paged query: ABILITY_ID and DONE_DATE come from
		// the request, and TENANT_ID comes from the session.
		input.put("TENANT_ID", WebAppSessionManager.getTenantId());
		Map map = unitSV.getAbilityUsageFailInfos(input);
		HttpUtils.showMapToJson(response, map);
	}
	
	//findUsageFailLogByAbilityIdAndDoneDateAndExtensionCode
	public void findUsageFailLogByAbilityIdAndDoneDateAndExtensionCode(HttpServletRequest request, HttpServletResponse response) throws Exception {
		IBPUsageLogUnitQuerySV unitSV = (IBPUsageLogUnitQuerySV) ServiceFactory.getService(IBPUsageLogUnitQuerySV.class);
		String abilityId = request.getParameter("ABILITY_ID");
		String doneDate = request.getParameter("DONE_DATE");
		String extensionCode = request.getParameter("EXTENSION_CODE");
		Map input = new HashMap();
		input.put("ABILITY_ID",abilityId);
		input.put("DONE_DATE",doneDate);
		input.put("EXTENSION_CODE",extensionCode);
		// This adds EXTENSION_CODE to the inputs of getAbilityUsageFailInfos. The strings are
		// forwarded unchecked, so their format is left to the service.
		input.put("TENANT_ID", WebAppSessionManager.getTenantId());
		Map map = unitSV.findUsageFailLogByAbilityIdAndDoneDateAndExtensionCode(input);
		HttpUtils.showMapToJson(response, map);
	}
	
}
