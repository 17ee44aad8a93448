package com.jalnovia.bp.components.tenantmgr.service.interfaces;

import com.ai.appframe2.common.DataContainerInterface;

import java.util.Map;

/**
 * 租户查询服务
 */
public interface IBPTenantUnitQuerySV {
    /**
     * 查询租户信息
     */
    public Map getTenantInfos(Map input) throws Exception;

    /**
     * 查询租户目录树（能力目录或租户目录）
     */
    public Map getTenantCatalogInfos(Map input) throws Exception;

    /**
     * 查询能力目录的子目录
     */
    public Map getChildrenAbilityCatalog(Map input) throws Exception;

    /**
     * 按ID查询租户目录
     */
    public Map getTenantCatalogInfoById(Map input) throws Exception;

    /**
     * 按租户查询目录名称
     */
    public Map getCatalogNameByTenantId(Map input) throws Exception;

    /**
     * 按能力ID查询租户
     */
    public DataContainerInterface[] getTenantValuesListByAbilityID(String abilityId) throws Exception;

    /**
     * 按能力ID查询租户配置
     */
    public DataContainerInterface[] getTenantProfilesListByAbilityID(String abilityId) throws Exception;

    /**
     * 按安全租户ID列表查询租户
     */
    public Map getTenantListBySecTenantIds(Map input) throws Exception;
}
