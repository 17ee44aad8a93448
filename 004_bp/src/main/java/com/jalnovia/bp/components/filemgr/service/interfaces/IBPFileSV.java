package com.jalnovia.bp.components.filemgr.service.interfaces;

import java.util.Map;

/**
 * 文件服务
 */
public interface IBPFileSV {
    /**
     * 查询SDK目录
     */
    public Map getSDKCatalog(String input) throws Exception;

    /**
     * 获取上传路径
     */
    public Map getUploadPath(String input) throws Exception;

    /**
     * 删除文件
     */
    public Map deleteFile(Map inputMap) throws Exception;

    /**
     * 获取能力jar包存放路径
     */
    public Map getAbilityJarDir(Map inputMap) throws Exception;
}
