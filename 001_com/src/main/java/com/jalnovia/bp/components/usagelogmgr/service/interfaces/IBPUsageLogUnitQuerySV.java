/*
 * Declares the usage-log query operations; each takes an untyped input Map, returns an untyped
 * result Map and may throw any Exception, so callers and implementations must agree on key names
 * outside the type system.
 */
package com.jalnovia.bp.components.usagelogmgr.service.interfaces;

import java.util.Map;

public interface IBPUsageLogUnitQuerySV {

	/**
	 * 使用日志分析查询
	 * @param input  ABILITY_ID, TENANT_ID
	 * @return RESULT_CODE, DATAS or RESULT_MSG
	 * @throws Exception
	 */
	public Map getUsageLogAnalyzeByAbilityIdAndTenantId(Map input) throws Exception;

	public Map getAbilityUsageByTenantIdAndCondition(Map input) throws Exception;

	public Map getAbilityUsageFailInfos(Map input) throws Exception;

	public Map findUsageFailLogByAbilityIdAndDoneDateAndExtensionCode(Map input) throws Exception;

	public Map getAbilityTenantUsageInfo(Map input) throws Exception;

	public Map getAbilityTenantUsageDetailInfo(Map input) throws Exception;
}
