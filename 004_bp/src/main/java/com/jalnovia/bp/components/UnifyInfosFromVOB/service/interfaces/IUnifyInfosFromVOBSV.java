/*
 * Declares two operations that each take a parameter Map and return a result Map.
 */
package com.jalnovia.bp.components.UnifyInfosFromVOB.service.interfaces;

import java.util.Map;

public interface IUnifyInfosFromVOBSV {


    Map unifyAbilityAndActivities(Map map) throws Exception;

    Map insertOrUpdateAppInfo(Map map) throws Exception;
}
