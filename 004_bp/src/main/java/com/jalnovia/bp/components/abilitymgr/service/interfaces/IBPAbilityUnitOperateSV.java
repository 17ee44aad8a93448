/*
 * Declares 22 operations with raw, untyped Maps in and out. Every one but sdkDownloadByAbilityId
 * receives its parameters as a Map. Each declares throws Exception, so callers must catch or
 * propagate any failure. The keys that each Map carries are fixed by the implementing class, not
 * by this contract.
 */
package com.jalnovia.bp.components.abilitymgr.service.interfaces;

import java.util.Map;

public interface IBPAbilityUnitOperateSV {


    Map operateBusiAbiInfos(Map map) throws Exception;

    Map releareTenantRelAbiInfo(Map map) throws Exception;

    Map customPackageUpload(Map map) throws Exception;

    Map operateAbilityMap(Map map) throws Exception;

    Map operateAbilityActivity(Map map) throws Exception;

    Map deleteApp(Map map) throws Exception;

    Map deleteAbility(Map map) throws Exception;

    Map delDomainService(Map map) throws Exception;

    Map delSysAbility(Map map) throws Exception;

    /**
     * Unlike every other method here, this one takes a single Long id instead of a parameter Map.
     */
    Map sdkDownloadByAbilityId(Long sysAbiId) throws Exception;

    Map operateForwardAbilityMap(Map map) throws Exception;

    Map addServiceCatalog(Map map) throws Exception;

    Map updateServiceCatalog(Map map) throws Exception;

    Map delServiceCatalog(Map map) throws Exception;

    Map saveForwardAbility(Map map) throws Exception;

    Map saveTagRel(Map map) throws Exception;

    Map deleteCatalogServices(Map map) throws Exception;

    Map deleteTemplateServices(Map map) throws Exception;

    Map findOneTemplateServices(Map map) throws Exception;

    Map findManyTemplateServices(Map map) throws Exception;

    Map addTemplateServices(Map map) throws Exception;

    Map editTemplateServices(Map map) throws Exception;
}
