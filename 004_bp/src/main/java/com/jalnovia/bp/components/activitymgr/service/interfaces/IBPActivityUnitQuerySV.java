/*
 * Declares nine activity query operations. Each takes a parameter Map, returns a result Map, and
 * declares throws Exception, so callers must handle or rethrow failures.
 */
package com.jalnovia.bp.components.activitymgr.service.interfaces;

import java.util.Map;

public interface IBPActivityUnitQuerySV {

    Map getActivityInfos(Map map) throws Exception;

    Map getAbilityActivityInfos(Map map) throws Exception;

    Map getActivityInfoByAbilityId(Map map) throws Exception;

    Map getAbilityByActivityId(Map map) throws Exception;

    Map getActivityByPActivityId(Map input) throws Exception;

    Map getActivityAndExtensionByAbiId(Map map) throws Exception; // 根据服务ID查询关联的业务活动，展现扩展属性

    Map getForWardActInfo(Map map) throws Exception;

    Map checkActivityCode(Map map) throws Exception;

    Map queryActivityOnAbility(Map map) throws Exception;

}
