package com.jalnovia.bp.components.operationstatistics.service.interfaces;

import java.util.Map;

/**
 * 运营统计查询服务
 */
public interface IBPOperationStatisticsUnitQuerySV {
    public Map getAbilitiesRelated(Map input) throws Exception;

    public Map getAbilitiesClassifications(Map input) throws Exception;

    public Map getAbilitiesExtensionInfo(Map input) throws Exception;

    public Map getTenantUserInfo(Map input) throws Exception;

    public Map getOperationInfo(Map input) throws Exception;

    public Map getDomainApplyInfo(Map input) throws Exception;

    public Map getExtensionImplInfo(Map input) throws Exception;

    public Map getTenantRelExtensionInfo(Map input) throws Exception;

    public Map getTenantRelAbilityInfo(Map input) throws Exception;

    public Map getMyOperationInfo(Map input) throws Exception;

    public Map getMyTenantRelExtensionInfo(Map input) throws Exception;
}
