package com.jalnovia.bp.components.activitymgr.service.interfaces;

import java.util.Map;

/**
 * Read operations on business activities and their links to abilities; all take and return Maps.
 */
public interface IBPActivityUnitQuerySV
{
    /**
     * 分页查询活动
     *
     * @param paramInputMap
     * @return
     * @throws Exception
     */
    public Map getActivityInfos(Map paramInputMap) throws Exception;

    /**
     * 根据活动ID查询所有的能力
     *
     * @param paramInputMap
     * @return
     * @throws Exception
     */
    public Map getAbilityActivityInfos(Map paramInputMap) throws Exception;

    /**
     * 根据能力ID查询所有的活动
     *
     * @param paramInputMap
     * @return
     * @throws Exception
     */
    public Map getActivityInfoByAbilityId(Map paramInputMap) throws Exception;

    /**
     * 根据活动ID查询能力信息
     *
     * @param paramInputMap
     * @return
     * @throws Exception
     */
    public Map getAbilityByActivityId(Map paramInputMap) throws Exception;
    
    /**
     * 根据父节点查询下级活动
     * @param paramInputMap
     * @return
     * @throws Exception
     */
    public Map getActivityByPActivityId(Map paramInputMap) throws Exception;
}
