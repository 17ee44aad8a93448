package com.jalnovia.bp.components.busfactormgr.service.interfaces;

import java.util.Map;

/**
 * Read operations on business factors, factor parameters and identities.
 */
public interface IBPBusFactorUnitQuerySV {

    /**
     * 根据业务要素编码和业务要素名称,起始页,每页记录数 , 获取业务要素参数信息 <br>
     * 
     */
    public Map getBusFactorInfos(Map map) throws Exception;

    /**
     * 根据操作标志(0:分页加入到缓存 1:从缓存中取数据),业务要素编码,业务要素名称,起始页,每页记录数 , 获取业务要素参数信息 <br>
     * 
     */
    public Map getBusFactorParmInfos(Map map) throws Exception;

    /**
     * 根据身份Id 获取身份信息 <br>
     * 
     */
    public Map getIdentityInfo(Map map) throws Exception;
    
    /**
     * 根据身份Id 查询身份信息下对应的业务要素 <br>
     * 
     */
    public Map getIdentityFactorRel(Map map) throws Exception;
    
    
    /**
     * 根据业务要素Code获取业务要素参数信息
     * <br>
     */
    public Map getParmInfoByFactorCode(Map map) throws Exception;
}
