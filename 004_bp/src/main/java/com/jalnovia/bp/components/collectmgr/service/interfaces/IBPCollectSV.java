/*
 * Declares six operations, each taking a parameter Map and returning a result Map. Each declares
 * throws Exception, so callers must handle or propagate failures.
 */
package com.jalnovia.bp.components.collectmgr.service.interfaces;

import java.util.Map;

public interface IBPCollectSV {

    Map domainCollcet(Map map) throws Exception;

    Map collcet(Map map) throws Exception;

    /**
     * 记录上传smp的ability的uuid
     * @param map
     * @return
     */
    Map abiJarUploadRecord(Map map) throws Exception;

    /**
     * 待采集记录
     */
    Map waitForCollectQry(Map map) throws Exception;

    /**
     * 删除待采集记录
     */
    Map removeWaitForCollRecords(Map map) throws Exception;

    Map saveForwardAbilityInfos(Map map) throws Exception;
}
