/*
 * Declares the extension-point operations: update, source-code lookup and batch import, each
 * returning a result map.
 */
package com.jalnovia.bp.components.extensionmgr.service.interfaces;

import java.util.List;
import java.util.Map;

public interface IBPExtensionUnitOperateSV {

    /**
     * 修改定制点信息
     */
    Map updateExtensionInfo(Map map) throws Exception;


    Map getExtensionSourceCode(Map map) throws Exception;

    /**
     * 批量导入定制点信息
     */
    Map InsertExtensionInfo(List<Map> input) throws Exception ;
}
