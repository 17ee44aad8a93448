/*
 * Exposes operation and ability statistics as JSON endpoints. Each handler looks up one of two
 * query services through ServiceFactory, builds an input map, calls a single service method and
 * writes the returned map with HttpUtils.showMapToJson. Most input maps stay empty, so any scoping
 * is left to the service. A few are filled from the session with the tenant id or user id, and one
 * is filled from the DATE request parameter. Handlers share no state, so they can be called in any
 * order.
 */
package com.jalnovia.bp.action.operationStatistics;

import com.ai.appframe2.service.ServiceFactory;
import com.ai.appframe2.web.HttpUtil;
import com.ai.appframe2.web.action.BaseAction;
import com.jalnovia.bp.components.homemgr.service.interfaces.IBPAbilityMonitorUnitQuerySV;
import com.jalnovia.bp.components.operationstatistics.service.interfaces.IBPOperationStatisticsUnitQuerySV;
import com.jalnovia.bp.utils.HttpUtils;
import com.jalnovia.uspa.common.utils.WebAppSessionManager;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class OperationStatistics extends BaseAction{
	
	public void getAbilitiesRelatedInfo(HttpServletRequest request, HttpServletResponse response) throws Exception {
		// The service receives an empty map, so the result does not depend on request parameters
		// or the session.
		IBPOperationStatisticsUnitQuerySV unitSV = (IBPOperationStatisticsUnitQuerySV) ServiceFactory.getService(IBPOperationStatisticsUnitQuerySV.class);
		Map input = new HashMap();
		Map map = unitSV.getAbilitiesRelated(input);
		HttpUtils.showMapToJson(response, map);
	}
	
	public void getAbilitiesClassifications(HttpServletRequest request, HttpServletResponse response) throws Exception {
		// This follows the same empty-map pattern as getAbilitiesRelatedInfo; only the service
		// method differs.
		IBPOperationStatisticsUnitQuerySV unitSV = (IBPOperationStatisticsUnitQuerySV) ServiceFactory.getService(IBPOperationStatisticsUnitQuerySV.class);
		Map input = new HashMap();
		Map map = unitSV.getAbilitiesClassifications(input);
		HttpUtils.showMapToJson(response, map);
	}
	
	public void getAbilitiesExtensionInfo(HttpServletRequest request, HttpServletResponse response) throws Exception{
		IBPOperationStatisticsUnitQuerySV unitSV = (IBPOperationStatisticsUnitQuerySV) ServiceFactory.getService(IBPOperationStatisticsUnitQuerySV.class);
		Map input = new HashMap();
		Map map = unitSV.getAbilitiesExtensionInfo(input);
		HttpUtils.showMapToJson(response, map);
	}
	
	//abilitiyOnlineInfo Startup
	public void getAbilitiyUserInfo(HttpServletRequest request, HttpServletResponse response) throws Exception{
		// This handler uses the ability-monitor service instead of the statistics service used by
		// the handlers above.
		IBPAbilityMonitorUnitQuerySV unitSV = (IBPAbilityMonitorUnitQuerySV) ServiceFactory.getService(IBPAbilityMonitorUnitQuerySV.class);
		Map input = new HashMap();
		// The tenant comes from WebAppSessionManager, not from the request, so the result follows
		// the logged-in tenant.
		input.put("TENANT_ID", WebAppSessionManager.getTenantId());
		Map aMap = unitSV.abilitiyUserInfo(input);
		HttpUtils.showMapToJson(response, aMap);
	}
	
	public void getAbilitiyOnlineInfo(HttpServletRequest request, HttpServletResponse response) throws Exception{
		IBPAbilityMonitorUnitQuerySV unitSV = (IBPAbilityMonitorUnitQuerySV) ServiceFactory.getService(IBPAbilityMonitorUnitQuerySV.class);
		Map input = new HashMap();
		// abilitiyOnlineInfo takes no arguments, so nothing from the request or session reaches
		// this query.
		Map aMap = unitSV.abilitiyOnlineInfo();
		HttpUtils.showMapToJson(response, aMap);
	}
	//abilitiyOnlineInfo End
	
	//extentionApplyInfo Startup
		public void getExtentionApplyInfo(HttpServletRequest request, HttpServletResponse response) throws Exception{
			IBPAbilityMonitorUnitQuerySV unitSV = (IBPAbilityMonitorUnitQuerySV) ServiceFactory.getService(IBPAbilityMonitorUnitQuerySV.class);
			Map input = new HashMap();
			// Like getAbilitiyOnlineInfo, this service call takes no arguments.
			Map aMap = unitSV.extentionApplyInfo();
			HttpUtils.showMapToJson(response, aMap);
		}
	//extentionApplyInfo End
	
	public void getAppExtByTenant(HttpServletRequest request, HttpServletResponse response) throws Exception {
		IBPOperationStatisticsUnitQuerySV unitSV = (IBPOperationStatisticsUnitQuerySV) ServiceFactory.getService(IBPOperationStatisticsUnitQuerySV.class);
		Map input = new HashMap();
		// This calls getTenantUserInfo with an empty map. Unlike getAbilitiyUserInfo, it adds no
		// tenant id here.
		Map map = unitSV.getTenantUserInfo(input);
		HttpUtils.showMapToJson(response, map);
	}
	
	public void getAbilitiyRealTimeInfo(HttpServletRequest request, HttpServletResponse response) throws Exception{
		IBPAbilityMonitorUnitQuerySV unitSV = (IBPAbilityMonitorUnitQuerySV) ServiceFactory.getService(IBPAbilityMonitorUnitQuerySV.class);
		Map input = new HashMap();
		// This passes an empty map, unlike getAbilitiyUserInfo on the same service, which adds
		// TENANT_ID.
		Map aMap = unitSV.abilitiyRealTimeInfo(input);
		HttpUtils.showMapToJson(response, aMap);
	}
	
	//getOperationInfo Startup
	public void getOperationInfo(HttpServletRequest request, HttpServletResponse response) throws Exception{
		IBPOperationStatisticsUnitQuerySV unitSV = (IBPOperationStatisticsUnitQuerySV) ServiceFactory.getService(IBPOperationStatisticsUnitQuerySV.class);
		Map input = new HashMap();
		// The input is empty, as with the other statistics queries; getMyOperationInfo is the
		// variant that adds USER_ID.
		Map aMap = unitSV.getOperationInfo(input);
		HttpUtils.showMapToJson(response, aMap);
	}
	//getOperationInfo End
	
	//getDomainApplyInfo Startup
	public void getDomainApplyInfo(HttpServletRequest request, HttpServletResponse response) throws Exception{
		IBPOperationStatisticsUnitQuerySV unitSV = (IBPOperationStatisticsUnitQuerySV) ServiceFactory.getService(IBPOperationStatisticsUnitQuerySV.class);
		Map input = new HashMap();
		Map aMap = unitSV.getDomainApplyInfo(input);
		HttpUtils.showMapToJson(response, aMap);
	}
	//getDomainApplyInfo End
	
	//getExtensionImplInfo Startup
	public void getExtensionImplInfo(HttpServletRequest request, HttpServletResponse response) throws Exception{
		IBPOperationStatisticsUnitQuerySV unitSV = (IBPOperationStatisticsUnitQuerySV) ServiceFactory.getService(IBPOperationStatisticsUnitQuerySV.class);
		Map input = new HashMap();
		Map aMap = unitSV.getExtensionImplInfo(input);
		HttpUtils.showMapToJson(response, aMap);
	}
	//getExtensionImplInfo End
	
	public void getTenantRelExtensionInfo(HttpServletRequest request, HttpServletResponse response) throws Exception{
		IBPOperationStatisticsUnitQuerySV unitSV = (IBPOperationStatisticsUnitQuerySV) ServiceFactory.getService(IBPOperationStatisticsUnitQuerySV.class);
		Map input = new HashMap();
		// getTenantRelExtensionInfo receives an empty map; getMyTenantRelExtensionInfo is the
		// variant keyed by the session user.
		Map aMap = unitSV.getTenantRelExtensionInfo(input);
		HttpUtils.showMapToJson(response, aMap);
	}
	
	public void getTenantRelAbilityInfo(HttpServletRequest request, HttpServletResponse response) throws Exception{
		IBPOperationStatisticsUnitQuerySV unitSV = (IBPOperationStatisticsUnitQuerySV) ServiceFactory.getService(IBPOperationStatisticsUnitQuerySV.class);
		Map input = new HashMap();
		// DATE is passed through as the raw string from HttpUtil.getParameter. Its format is not
		// checked here, and a missing parameter is forwarded as whatever that call returns.
		String date = HttpUtil.getParameter(request, "DATE");
		input.put("DATE", date);
		Map aMap = unitSV.getTenantRelAbilityInfo(input);
		HttpUtils.showMapToJson(response, aMap);
	}
	
	public void getMyOperationInfo(HttpServletRequest request, HttpServletResponse response) throws Exception{
		IBPOperationStatisticsUnitQuerySV unitSV = (IBPOperationStatisticsUnitQuerySV) ServiceFactory.getService(IBPOperationStatisticsUnitQuerySV.class);
		Map input = new HashMap();
		// USER_ID from the session scopes this query to the current user.
		// getMyTenantRelExtensionInfo below builds the same input.
		input.put("USER_ID", WebAppSessionManager.getUserId());
		Map aMap = unitSV.getMyOperationInfo(input);
		HttpUtils.showMapToJson(response, aMap);
	}
	
	public void getMyTenantRelExtensionInfo(HttpServletRequest request, HttpServletResponse response) throws Exception{
		IBPOperationStatisticsUnitQuerySV unitSV = (IBPOperationStatisticsUnitQuerySV) ServiceFactory.getService(IBPOperationStatisticsUnitQuerySV.class);
		Map input = new HashMap();
		input.put("USER_ID", WebAppSessionManager.getUserId());
		Map aMap = unitSV.getMyTenantRelExtensionInfo(input);
		HttpUtils.showMapToJson(response, aMap);
	}
	

}
