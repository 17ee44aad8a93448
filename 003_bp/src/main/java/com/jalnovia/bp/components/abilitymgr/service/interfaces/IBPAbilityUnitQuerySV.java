/*
 * Declares ability lookups that each accept a raw Map of criteria and return a raw Map. Key names,
 * value types and any paging fields are fixed only by the implementation, and each lookup may
 * throw any checked Exception.
 */
package com.jalnovia.bp.components.abilitymgr.service.interfaces;

import java.util.Map;

public interface IBPAbilityUnitQuerySV {


    /**
     * 根据操作标志(0:分页加入到缓存 1:从缓存中取数据),业务能力编码,业务能力名称,业务能力类型,业务能力描述,起始页,每页记录数获取业务能力信息
     * <br>
     *
     */
    public Map getAbilityInfos(Map map) throws Exception;

    public Map getCatalogNameByAbilityId(Map map) throws Exception;

    public Map getAbilityInfosByTenantId(Map map) throws Exception;

    public Map getRelTenantAbiInfosByTenantId(Map map) throws Exception;

    public Map getAblityContent(Map map) throws Exception;

    /**
     * 根据领域编码查询对应的服务组件
     * @param map
     * @return
     * @throws Exception
     */
    public Map getDoMainInfos(Map map) throws Exception;

    public Map getDomainService(Map map) throws Exception;
    
    public Map getDoMainExtInfos(Map map) throws Exception;
}
