package com.jalnovia.bp.components.homemgr.service.interfaces;

import java.util.Map;

/**
 * 能力监控查询服务
 */
public interface IBPAbilityMonitorUnitQuerySV {
    public Map abilitiyUserInfo(Map input) throws Exception;

    public Map abilitiyOnlineInfo() throws Exception;

    public Map extentionApplyInfo() throws Exception;

    public Map abilitiyRealTimeInfo(Map input) throws Exception;
}
