package com.jalnovia.bp.components.tenantmgr.service.interfaces;

import java.util.Map;

/**
 * 租户操作服务
 */
public interface IBPTenantUnitOperateSV {
    /**
     * 新增、修改、删除租户
     */
    public Map operateTenantInfos(Map input) throws Exception;

    /**
     * 新增、修改、删除租户目录
     */
    public Map operateTenantCatalogInfos(Map input) throws Exception;

    /**
     * 保存租户配置
     */
    public Map saveTenantProfileInfos(Map input) throws Exception;

    /**
     * 同步租户配置
     */
    public Map profileInfosSynchronize(Map input) throws Exception;
}
