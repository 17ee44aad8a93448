package com.jalnovia.bp.components.UnifyInfosFromVOB.service.interfaces;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;

/**
 * 从VOB系统信息的统一接口
 */
public interface IUnifyInfosFromVOBSV {

    /**
     * 统一能力与活动信息
     */
    public Map unifyAbilityAndActivities(Map input) throws Exception;

    /**
     * 新增或更新app信息
     */
    public Map insertOrUpdateAppInfo(Map input) throws Exception;

    /**
     * 同步指定编码的Bmg能力信息
     */
    public JSONObject syncAbilityInfoFromBmg(Map input) throws Exception;

    /**
     * 同步指定编码的Bmg app信息
     */
    public JSONObject syncAppInfoFromBmg(Map input) throws Exception;
}
