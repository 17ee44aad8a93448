/*
 * Declares the write-side contract for abilities. Every operation takes a raw Map of named inputs
 * and returns a raw Map result, so key names and value types are agreed only by convention between
 * callers and implementations. Any failure may surface as a checked Exception.
 */
package com.jalnovia.bp.components.abilitymgr.service.interfaces;

import java.util.Map;

public interface IBPAbilityUnitOperateSV {

    /**
     * 新增/修改 业务能力 <br>
     *
     */
    public Map operateBusiAbiInfos(Map map) throws Exception;

    public Map releareTenantRelAbiInfo(Map map) throws Exception;

    public Map customPackageUpload(Map map) throws Exception;

    public Map operateAbilityMap(Map map) throws Exception;

    public Map operateAbilityActivity(Map map) throws Exception;
    
    /**
     * 根据applicationId删除能力应用
     * @param map
     * @return
     */
    public Map deleteApp(Map map) throws Exception;
    
    /**
     * 删除能力
     * @param map
     * @return
     */
    public Map deleteAbility(Map map) throws Exception;
    
    /**
     * 删除能力服务组件
     * @param map
     * @return
     */
    public Map delDomainService(Map map) throws Exception ;
}
