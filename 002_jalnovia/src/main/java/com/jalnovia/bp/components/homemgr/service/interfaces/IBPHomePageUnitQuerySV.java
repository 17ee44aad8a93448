package com.jalnovia.bp.components.homemgr.service.interfaces;

import java.util.List;
import java.util.Map;

/**
 * 首页分析查询服务；入参Map带USER_ID（getAbilityTypeCount另带TYPE）
 */
public interface IBPHomePageUnitQuerySV {
    public Map systemOverviewInfos() throws Exception;

    public Map getTenantAbilityCount() throws Exception;

    public Map getAbilityTypeCount(Map input) throws Exception;

    public Map getSystemUserInfo(Map input) throws Exception;

    public Map abilityUserInfo(Map input) throws Exception;

    public Map abilityCharts(Map input) throws Exception;

    public Map myTenantInfos(Map input) throws Exception;

    public Map pushAbility(Map input) throws Exception;

    public Map getNewAbility() throws Exception;

    public Map tenantType(Map input) throws Exception;

    public Map abilityRanking(Map input) throws Exception;

    public Map typeTenantInfo(Map input) throws Exception;

    public Map getWaitPublished(Map input) throws Exception;

    /**
     * 用户所属的租户ID
     */
    public List<Long> queryTenantIds(String userId) throws Exception;
}
