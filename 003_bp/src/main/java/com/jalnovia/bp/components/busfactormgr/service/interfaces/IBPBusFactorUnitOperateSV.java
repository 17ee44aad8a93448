package com.jalnovia.bp.components.busfactormgr.service.interfaces;

import java.util.Map;

/**
 * Write operations on business factors, their parameters and identities.
 */
public interface IBPBusFactorUnitOperateSV {
    /**
     * 新增/修改 业务要素 <br>
     * 
     */
    public Map operateBusFactorInfos(Map map) throws Exception;

    /**
     * 新增/修改/删除 业务要素参数 <br>
     * 
     */
    public Map operateFactorParamInfos(Map map) throws Exception;

    /**
     * 新增/修改/删除 身份管理 <br>
     * 
     */
    public Map operateIdentityInfo(Map map) throws Exception;
    
    /**
     * 绑定业务要素 <br>
     * 
     */
    public Map bindFactor(Map map) throws Exception;
}
