package com.jalnovia.bp.components.activitymgr.service.interfaces;

import java.util.Map;

/**
 * Write operations on business activities.
 */
public interface IBPActivityUnitOperateSV
{

    /**
     * 修改业务活动
     *
     * @param paramInputMap
     * @return
     * @throws Exception
     */
    public Map updateActivityInfo(Map paramInputMap) throws Exception;


}
