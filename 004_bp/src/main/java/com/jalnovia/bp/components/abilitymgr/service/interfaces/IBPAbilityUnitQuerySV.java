/*
 * Declares 26 query operations that each return a raw Map whose keys the implementation defines.
 * Every method takes a parameter Map except getSingleDomainService, which takes a String. Each
 * declares throws Exception, so a caller must handle or rethrow failures. Because the types are
 * untyped Maps, the compiler cannot check key names or value types, and a caller must match the
 * implementation's keys exactly.
 */
package com.jalnovia.bp.components.abilitymgr.service.interfaces;

import java.util.Map;

public interface IBPAbilityUnitQuerySV {


    Map getAbilityInfos(Map map) throws Exception;

    Map getCatalogNameByAbilityId(Map map) throws Exception;

    Map getAbilityInfosByTenantId(Map map) throws Exception;

    Map getRelTenantAbiInfosByTenantId(Map map) throws Exception;

    Map getAblityContent(Map map) throws Exception;

    Map getDoMainInfos(Map map) throws Exception;

    Map getDomainService(Map map) throws Exception;

    Map getServiceDomain(Map map) throws Exception;

    Map getDoMainExtInfos(Map map) throws Exception;

    Map getAbilityToPo(Map map) throws Exception;

    /**
     * This is the only method in the interface whose argument is a plain String rather than a
     * parameter Map.
     */
    Map getSingleDomainService(String domainSvcName) throws Exception;

    Map saveSingleDomainService(Map map) throws Exception;

    Map getServiceCatalog(Map map) throws Exception;

    Map getRelTenantAbiInfosByAbilityId(Map map) throws Exception;

    Map getChildAbilityInfoByActivityId(Map map) throws Exception;

    Map getAbilitiesForQuickCfg(Map map) throws Exception;

    Map getDomainServiceInfoByTag(Map map) throws Exception;

    Map getSelfDomainServiceInfoByTag(Map map) throws Exception;

    Map getTag(Map map) throws Exception;

    Map getTagCatalog(Map map) throws Exception;

    Map getDoMainExtInfosByServiceCodeList(Map map) throws Exception;

    Map getDoMainExtInfosByDomainServiceId(Map map) throws Exception;

    Map getSysAbilityInfoOfToday(Map map) throws Exception;

    Map getSysAbiTagForAssignment(Map map) throws Exception;

    Map getDomainServicesAndServiceCatalogs(Map map) throws Exception;

    Map getTreefiedServiceCatalogs(Map map) throws Exception;
}
