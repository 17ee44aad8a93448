package com.jalnovia.bp.components.extensionmgr.service.interfaces;

import java.util.Map;

/**
 * 
 * <p> Title: IBPExtensionUnitOperateSV </p>
 * <p> Description: 业务扩展点操作（修改）类接口</p>
 *
 */
public interface IBPExtensionUnitOperateSV {
    
    /**
     * 修改定制点信息
     * @param inMap
     * @return
     * @throws Exception
     */
    Map updateExtensionInfo(Map inMap) throws Exception;
    
    /**
     * 查询定制点对应的实现类源码
     * @param inMap
     * @return
     * @throws Exception
     */
    Map getExtensionSourceCode(Map inMap) throws Exception;

}
