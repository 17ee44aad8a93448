/*
 * Supplies operations dashboard figures by forwarding requests to the remote monitor controller
 * and returning its maps. The two tenant-scoped methods read a TENANT_IDS list from the input and
 * join it into one comma-separated string for the request. When that list is null or empty, they
 * answer without any remote call. The remaining methods pass either a fixed dataStatus of "1" or
 * no parameters, and return the remote map as received. No state is shared between calls.
 */
package com.jalnovia.bp.service.impl;

import com.jalnovia.bp.client.BmgControllerEnum;
import com.jalnovia.bp.client.RestTemplateClient;
import com.jalnovia.bp.service.interfaces.IOperationSV;
import com.jalnovia.bp.utils.ObjectUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class OperationSVImpl implements IOperationSV {

    private static final Logger log = LoggerFactory.getLogger(OperationSVImpl.class);
    @Override
    public Map getMyOperationInfo(Map input) throws Exception {
        Map retMap = new HashMap();
        List<Long> tenantIds = (List<Long>)((Map)input).get("TENANT_IDS");
        if(tenantIds==null||tenantIds.size()<1){
            // With no tenants every count is the integer 0, whereas the filled path below returns
            // the counts as strings.
            retMap.put("ACCESS_ABILITY_COUNT",0);
            retMap.put("CUSTOM_PACKAGE_COUNT",0);
            retMap.put("EXTIMPL_COUNT",0);
            retMap.put("EXTIMPL_PERCENT",0);

            retMap.put("RESULT_CODE","1");
            retMap.put("RESULT_MSG","执行完成");
            return retMap;
        }
        StringBuilder stringBuilder = new StringBuilder();
        for (Long id : tenantIds) {
            // Each id is prefixed with a comma and substring(1) then drops the first one, so [3,
            // 7] becomes ",3,7" and then "3,7". The empty case is ruled out above, so substring
            // never sees an empty builder.
            stringBuilder.append(",").append(id);
        }
        Map param = new HashMap();
        param.put("tenantIds",stringBuilder.toString().substring(1));
        Map retBean = RestTemplateClient.getOne(BmgControllerEnum.monitorController, "getMyOperationInfo",param , Map.class);
        // The four counts are copied from the reply under the same keys the caller receives, each
        // turned into a string by ObjectUtils.getStringByObj.
        retMap.put("ACCESS_ABILITY_COUNT", ObjectUtils.getStringByObj(retBean.get("ACCESS_ABILITY_COUNT")));
        retMap.put("CUSTOM_PACKAGE_COUNT",ObjectUtils.getStringByObj(retBean.get("CUSTOM_PACKAGE_COUNT")));
        retMap.put("EXTIMPL_COUNT",ObjectUtils.getStringByObj(retBean.get("EXTIMPL_COUNT")));
        retMap.put("EXTIMPL_PERCENT",ObjectUtils.getStringByObj(retBean.get("EXTIMPL_PERCENT")));

        retMap.put("RESULT_CODE","1");
        retMap.put("RESULT_MSG","执行完成");
        return retMap;
    }

    @Override
    public Map getMyTenantRelExtensionInfo(Map input) throws Exception {
        List<Long> tenantIds = (List<Long>)((Map)input).get("TENANT_IDS");
        Map retMap = new HashMap();

        // With no tenants the reply holds the result fields only and has no DATAS key.
        if(tenantIds==null||tenantIds.size()<1){
            retMap.put("RESULT_CODE","1");
            retMap.put("RESULT_MSG","执行完成");
            return retMap;
        }
        StringBuilder stringBuilder = new StringBuilder();
        for (Long id : tenantIds) {
            stringBuilder.append(",").append(id);
        }
        Map param = new HashMap();
        param.put("tenantIds",stringBuilder.toString().substring(1));
        Map retBean = RestTemplateClient.getOne(BmgControllerEnum.monitorController, "getMyTenantRelExtensionInfo",param , Map.class);

        List datas = new ArrayList();
        Map abilityImplInfo ;
        // The reply maps each ability name to that ability's info map. The name is written into
        // the nested map itself as ABILITY_NAME, so each list row still carries it once the outer
        // keys are dropped.
        for( Object name: retBean.keySet()){
            abilityImplInfo = (Map)(retBean.get(name));
            abilityImplInfo.put("ABILITY_NAME",name);
            datas.add(abilityImplInfo);
        }
        retMap.put("DATAS",datas);
        retMap.put("RESULT_CODE","1");
        return retMap;
    }

    @Override
    public Map getDomainApplyInfo(Map input) throws Exception {
        Map param = new HashMap();
        // The input is not read; the request always asks for dataStatus "1".
        param.put("dataStatus","1");
        Map returnMap =  RestTemplateClient.getOne(BmgControllerEnum.monitorController,"findDomainApplyInfo", param , Map.class);
        return returnMap;
    }

    @Override
    public Map getExtensionImplInfo(Map input) throws Exception {
        Map param = new HashMap();
        // As above, the input is ignored and only dataStatus "1" is sent.
        param.put("dataStatus","1");
        Map returnMap =  RestTemplateClient.getOne(BmgControllerEnum.monitorController,"findExtensionImplInfo", param , Map.class);
        return returnMap;
    }

    @Override
    public Map getCustomizedAbilityRatio() throws Exception {

        // This method and the ones below send no parameters and return whatever map the client
        // hands back, without changes.
        Map returnMap =  RestTemplateClient.getOne(BmgControllerEnum.monitorController,"getCustomizedAbilityRatio", null , Map.class);
        return returnMap;
    }

    @Override
    public Map getAbilityClassifyInfo() throws Exception {
        Map returnMap =  RestTemplateClient.getOne(BmgControllerEnum.monitorController,"getAbilityClassifyInfo", null , Map.class);
        return returnMap;
    }

    @Override
    public Map getEachAbilityClassifyInfo() throws Exception {
        Map returnMap =  RestTemplateClient.getOne(BmgControllerEnum.monitorController,"getEachAbilityClassifyInfo", null , Map.class);
        return returnMap;
    }

    @Override
    public Map getExtensionAndImpl() throws Exception {
        Map returnMap =  RestTemplateClient.getOne(BmgControllerEnum.monitorController,"getExtensionAndImpl", null , Map.class);
        return returnMap;
    }

    @Override
    public Map getOperationInfo() throws Exception {
        Map returnMap =  RestTemplateClient.getOne(BmgControllerEnum.monitorController,"getOperationInfo", null , Map.class);
        return returnMap;
    }

    @Override
    public Map getTenantUseAbilityAnalyse() throws Exception {
        Map returnMap =  RestTemplateClient.getOne(BmgControllerEnum.monitorController,"getTenantUseAbilityAnalyse", null , Map.class);
        return returnMap;
    }

    @Override
    public Map getDomainServiceCustomizedAnalyse() throws Exception {
        Map returnMap =  RestTemplateClient.getOne(BmgControllerEnum.monitorController,"getDomainServiceCustomizedAnalyse", null , Map.class);
        return returnMap;
    }

}
