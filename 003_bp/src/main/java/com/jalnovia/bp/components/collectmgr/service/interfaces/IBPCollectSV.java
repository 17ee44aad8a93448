package com.jalnovia.bp.components.collectmgr.service.interfaces;

import java.util.Map;

/**
 * 采集能力信息入库
 */
public interface IBPCollectSV {

    /**
     * 采集入库
     * @param paramInputMap
     * key=TENANT_ID 租户ID * key=BUSINESS_IDENTITY_CODE 身份编码
     * * @return key=DATAS- 输出结果 * key=COMMON_INFO 公共输出 * key=TOTAL 输出总记录数 * key=RECORD_COUNT 返回记录数 *
     * key=TENANT_ID 租户ID
     * @return
     * @throws Exception
     * key=RESULT_CODE 操作结果
     * * key=RESULT_MSG 输出结果说明
     * @return Map
     */
    public Map collcet(Map paramInputMap) throws Exception;

    /**
     * Collection entry point for domains, taking the same Map input style as collcet.
     */
    public Map domainCollcet(Map paramInputMap) throws Exception;

    /**
     * 清空能力采集总线上的资源
     *
     * @return
     */
    public Map cleanAbilityCollcet() throws Exception;

    /**
     * 清空领域采集总线上的资源
     *
     * @return
     */
    public Map cleanDomainCollcet() throws Exception;

    /**
     * 领域jar包版本号记录
     *
     *
     * @param paramInputMap
     * @throws Exception
     */
    public Map abiJarUploadRecord(Map paramInputMap)throws Exception;

    /**
     * 待采集记录
     *
     * @param paramInputMap
     * @return
     * @throws Exception
     */
    public Map waitForCollectQry(Map paramInputMap) throws Exception;

    /**
     * 删除待采集记录
     *
     * @param paramInputMap
     * @return
     * @throws Exception
     */
    public Map removeWaitForCollRecords(Map paramInputMap) throws Exception;
}
