/*
 * Answers ability-management requests by turning an input map into a parameter map, making one or
 * more remote calls through RestTemplateClient to controllers picked from BmgControllerEnum, and
 * packing the reply into a result map. Most methods read upper-case input keys through ObjectUtils
 * or MapUtil and send camel-case parameters. Most results carry DATAS and RESULT_MSG, often TOTAL,
 * and a RESULT_CODE of "1" for success or "0" for failure. List queries fetch the whole list first
 * and then page it locally with PageUtil.getPagedData, using the X_START and X_END bounds. The
 * class keeps no instance state, so each method stands alone and can be called in any order.
 */
package com.jalnovia.bp.components.abilitymgr.service.impl;

import com.ai.appframe2.common.DataType;
import com.ai.bmg.ability.model.Ability;
import com.ai.bmg.ability.model.AbilityTemplate;
import com.ai.bmg.ability.model.AbilityUsedService;
import com.ai.bmg.biz_identifier.model.BizIdentifier;
import com.ai.bmg.domain.model.Domain;
import com.ai.bmg.domain.model.DomainService;
import com.ai.bmg.domain.model.Extension;
import com.ai.bmg.service_catalog.model.CatalogServices;
import com.ai.bmg.service_catalog.model.ServiceCatalog;
import com.ai.common.ivalues.IBOBsStaticDataValue;
import com.ai.common.util.StaticDataUtil;
import com.jalnovia.bp.client.BmgControllerEnum;
import com.jalnovia.bp.client.RestTemplateClient;
import com.jalnovia.bp.components.abilitymgr.service.interfaces.IBPAbilityUnitQuerySV;
import com.jalnovia.bp.utils.DateUtil;
import com.jalnovia.bp.utils.DateUtils;
import com.jalnovia.bp.utils.MapUtil;
import com.jalnovia.bp.utils.NumberUtil;
import com.jalnovia.bp.utils.ObjectUtils;
import com.jalnovia.bp.utils.PageUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;

public class BPAbilityUnitQuerySVImpl implements IBPAbilityUnitQuerySV {

    /**
     * Converts Ability beans into rows keyed in upper case and then pages them. All rows are built
     * before paging, so TOTAL counts every ability received, while DATAS holds only what
     * PageUtil.getPagedData returns for startNum and endNum.
     */
    private Map getDataFormatReturn(List<Ability> abilityList, Integer startNum, Integer endNum) {
        Map retMap = new HashMap();
        List retList = new ArrayList();
        List mapList = new ArrayList();

        for (Ability ability : abilityList) {
            Map map = new HashMap();
            map.put("ABILITY_ID", ability.getAbilityId());
            map.put("ABILITY_CODE", ability.getCode());
            map.put("ABILITY_NAME", ability.getName());
            // getStatus() is dereferenced with no check, so each Ability passed in must carry a
            // status for this line to succeed.
            map.put("STATUS", ability.getStatus().getCode());
            map.put("VERSION", ability.getVersion());
            // The second argument is null, so the choice of date pattern rests with
            // DateUtil.parseDate2String.
            map.put("DONE_DATE", DateUtil.parseDate2String(ability.getDoneDate(), null));
            map.put("ABILITY_DESCRIPTION", ability.getDescription());
            // ABILITY_TYPE is derived from the source. Create gives "0", Vob gives "1", and any
            // other source, including null, gives "2". For example, an ability whose source is Vob
            // is listed with ABILITY_TYPE "1".
            if (Ability.Source.Create.equals(ability.getSource())) {
                map.put("ABILITY_TYPE", "0");
            } else if (Ability.Source.Vob.equals(ability.getSource())) {
                map.put("ABILITY_TYPE", "1");
            } else {
                map.put("ABILITY_TYPE", "2");
            }

            mapList.add(map);
        }

        // mapList is never null at this point, so the null guard on TOTAL below never fires and
        // TOTAL equals abilityList.size().
        retList = PageUtil.getPagedData(mapList, startNum, endNum);

        retMap.put("DATAS", retList == null ? new ArrayList() : retList);
        retMap.put("TOTAL", mapList == null ? 0 : mapList.size());
        retMap.put("RESULT_CODE", "1");
        retMap.put("RESULT_MSG", "执行完成");
        return retMap;
    }

    // 能力查询
    public Map getAbilityInfos(Map input) throws Exception {

        // Filters are copied from the upper-case input keys to the camel-case names that
        // findAbilityList expects. An absent key sends whatever ObjectUtils yields for a null
        // value.
        Map retMap = new HashMap();
        Long catalogId = ObjectUtils.getLongByObj(input.get("CATALOG_ID"));
        String abilityName = ObjectUtils.getStringByObj(input.get("ABILITY_NAME"));
        String abilityCode = ObjectUtils.getStringByObj(input.get("ABILITY_CODE"));
        String status = ObjectUtils.getStringByObj(input.get("STATUS"));
        String isDisplay = ObjectUtils.getStringByObj(input.get("IS_DISPLAY"));
        // X_START and X_END are turned first into strings and then into int page bounds for
        // PageUtil.
        int startNum = ObjectUtils.getIntByStr(ObjectUtils.getStringByObj(input.get("X_START")));
        int endNum = ObjectUtils.getIntByStr(ObjectUtils.getStringByObj(input.get("X_END")));

        Map param = new HashMap();
        param.put("catalogId", catalogId);
        param.put("name", abilityName);
        param.put("code", abilityCode);
        param.put("status", status);
        param.put("isDisplay", isDisplay);

        List<Map> retList = RestTemplateClient.getList(BmgControllerEnum.abilityController, "findAbilityList", param, Map.class);

        // total is taken from the full reply before paging. With 25 matches and a page request for
        // 10 rows, DATAS holds only the page while TOTAL stays 25. A null or empty reply leaves
        // TOTAL at 0 and puts the reply itself into DATAS.
        int total = 0;
        if(CollectionUtils.isNotEmpty(retList)){
            total = retList.size();
            retList = PageUtil.getPagedData(retList, startNum, endNum);
        }

        retMap.put("DATAS", retList);
        retMap.put("TOTAL", total);
        retMap.put("RESULT_CODE", "1");
        retMap.put("RESULT_MSG", "执行完成");

        return retMap;
    }

    /**
     * Looks up one ability by putting its id in the request path, then merges the fields of the
     * reply into the result.
     */
    public Map getCatalogNameByAbilityId(Map input) throws Exception {

        String abilityId = MapUtil.getString(input, "abilityId");

        Map resultMap = new HashMap();
        // The result starts out as a failure, so a blank abilityId or an empty reply returns code
        // "0" with no data added.
        resultMap.put("RESULT_CODE", "0");
        resultMap.put("RESULT_MSG", "执行失败");

        if (StringUtils.isNotEmpty(abilityId)) {
            Map retMap = RestTemplateClient.getOne(BmgControllerEnum.abilityController, "findAbilityInfoByAbilityId/" + abilityId,null,Map.class);
            if (MapUtil.isNotEmpty(retMap)) {
                resultMap.put("RESULT_CODE", "1");
                resultMap.put("RESULT_MSG", "执行成功");
                // putAll runs after the success codes are set, so a RESULT_CODE or RESULT_MSG key
                // in the reply would replace them.
                resultMap.putAll(retMap);
            }

        }

        return resultMap;
    }

    /**
     * 能力查询
     *
     * @param input
     * @return
     * @throws Exception
     */
    public Map getAbilityInfosByTenantId(Map input) throws Exception {

        Map retMap = new HashMap();

        List retList = new ArrayList();

        String tenantId = ObjectUtils.getStringByObj(input.get("TENANT_ID"));
        String abilityName = ObjectUtils.getStringByObj(input.get("ABILITY_NAME"));
        String abilityCode = ObjectUtils.getStringByObj(input.get("ABILITY_CODE"));
        String isDisplayChildAbi = ObjectUtils.getStringByObj(input.get("IS_DISPLAY"));

        int startNum = ObjectUtils.getIntByStr(ObjectUtils.getStringByObj(input.get("X_START")));
        int endNum = ObjectUtils.getIntByStr(ObjectUtils.getStringByObj(input.get("X_END")));

        // The tenant search uses its own key names (abilityName, abilityCode, isDisplayChildAbi)
        // rather than those of findAbilityList, and tenantId is sent as a string here.
        Map param = new HashMap();
        param.put("tenantId", tenantId);
        param.put("abilityName", abilityName);
        param.put("abilityCode", abilityCode);
        param.put("isDisplayChildAbi", isDisplayChildAbi);

        List<Map> dataList = RestTemplateClient.getList(BmgControllerEnum.tenantController, "getAbilityInfosByTenantId", param, Map.class);

        // Paging is applied without an emptiness check, and both DATAS and TOTAL are guarded
        // against null. A null outcome gives an empty DATAS list and TOTAL 0.
        retList = PageUtil.getPagedData(dataList, startNum, endNum);

        retMap.put("DATAS", retList == null ? new ArrayList() : retList);
        retMap.put("TOTAL", dataList == null ? 0 : dataList.size());
        retMap.put("RESULT_CODE", "1");
        retMap.put("RESULT_MSG", "执行完成");

        return retMap;
    }

    /**
     * 能力查询（新）
     *
     * @param input
     * @return
     * @throws Exception
     */
    public Map getRelTenantAbiInfosByTenantId(Map input) throws Exception {
        Map retMap = new HashMap();

        List retList = new ArrayList();

        String tenantId = ObjectUtils.getStringByObj(input.get("TENANT_ID"));
        String abilityName = ObjectUtils.getStringByObj(input.get("ABILITY_NAME"));
        String abilityCode = ObjectUtils.getStringByObj(input.get("ABILITY_CODE"));

        int startNum = ObjectUtils.getIntByStr(ObjectUtils.getStringByObj(input.get("X_START")));
        int endNum = ObjectUtils.getIntByStr(ObjectUtils.getStringByObj(input.get("X_END")));

        // A missing or empty TENANT_ID ends the call with code "0" before any remote call is made.
        if (StringUtils.isEmpty(tenantId)) {
            retMap.put("RESULT_CODE", "0");
            retMap.put("RESULT_MSG", "入参TENANT_ID不能为空");
            return retMap;
        }

        Map<String, Object> param = new HashMap();
        // tenantId is sent as a Long, so "1001" becomes 1001L. A value that is not numeric makes
        // Long.valueOf throw NumberFormatException out of this method.
        param.put("tenantId", Long.valueOf(tenantId));
        param.put("abilityName", abilityName);
        param.put("abilityCode", abilityCode);
        List<Map> dataList = RestTemplateClient.getList(BmgControllerEnum.tenantController,"getRelTenantAbiInfosByTenantId",param,Map.class);
        if (CollectionUtils.isEmpty(dataList)) {
            retMap.put("DATAS", new ArrayList());
            retMap.put("TOTAL", 0);
            retMap.put("RESULT_CODE", "1");
            retMap.put("RESULT_MSG", "执行完成");
        }

        // TOTAL below is the size of the full reply, while DATAS holds only the page bounded by
        // startNum and endNum.
        retList = PageUtil.getPagedData(dataList, startNum, endNum);

        retMap.put("DATAS", retList == null ? new ArrayList() : retList);
        retMap.put("TOTAL", dataList == null ? 0 : dataList.size());
        retMap.put("RESULT_CODE", "1");
        retMap.put("RESULT_MSG", "执行完成");

        return retMap;
    }

    /**
     * 获取能力流程信息
     *
     * @param input
     * @return
     * @throws Exception
     */
    public Map getAblityContent(Map input) throws Exception {
        // ABILITY_ID is read as a long, and the result echoes it back as a boxed Long.
        long abilityId = ObjectUtils.getLongByObj((Object) input.get("ABILITY_ID"));
        Map resultMap = new HashMap();
        resultMap.put("ABILITY_ID", Long.valueOf(abilityId));

        Ability ability = RestTemplateClient.getOne(BmgControllerEnum.ability, "findAbility/"+abilityId,null,Ability.class);
        return resultMap;
    }

    /**
     * 获取子系统信息
     *
     * @param input
     * @return
     * @throws Exception
     */
    public Map getDoMainInfos(Map input) throws Exception {
        // The result is preset to a successful empty answer. Callers get this answer when no
        // domain matches the code or when the domain has no extensions.
        Map resultMap = new HashMap();
        resultMap.put("DATAS", null);
        resultMap.put("TOTAL", 0);
        resultMap.put("RESULT_CODE", "1");
        resultMap.put("RESULT_MSG", "执行完成");

        String domainCode, domainName;
        // EXTENSION_NAME is read, but only EXTENSION_CODE is sent, as the domain code for
        // findByCodeOfDomain.
        domainName = ObjectUtils.getStringByObj(input.get("EXTENSION_NAME"));
        domainCode = ObjectUtils.getStringByObj(input.get("EXTENSION_CODE"));
        int startNum = ObjectUtils.getIntByStr(ObjectUtils.getStringByObj(input.get("X_START")));
        int endNum = ObjectUtils.getIntByStr(ObjectUtils.getStringByObj(input.get("X_END")));


        Map<String, Object> params = new HashMap<>();
        params.put("code", domainCode);
        Domain domain = RestTemplateClient.getOne(BmgControllerEnum.domain,"findByCodeOfDomain",params,Domain.class);

        if (null == domain) {
            return resultMap;
        }

        // The same params map is cleared and reused, so the second call receives only domainId and
        // not the code.
        params.clear();
        params.put("domainId", domain.getDomainId());
        List<Extension> list = RestTemplateClient.getList(BmgControllerEnum.domain,"findExtensionsByDomainId",params,Extension.class);

        if (CollectionUtils.isNotEmpty(list)) {
            // TOTAL counts all extensions of the domain. Only the paged slice is converted to
            // maps, each bean through MapUtil.parseBean2Map.
            resultMap.put("TOTAL", list.size());
            List<Extension> pagedList = PageUtil.getPagedData(list, startNum, endNum);
            List<Map> mapList = new ArrayList<Map>();
            for (Extension extension : pagedList) {
                mapList.add(MapUtil.parseBean2Map(extension));
            }
            resultMap.put("DATAS", mapList);
        }

        return resultMap;
    }

    /**
     * 能力编辑--获取子系统信息
     */
    public Map getDomainService(Map input) throws Exception {
        String serviceCode = ObjectUtils.getStringByObj(input.get("SERVICE_CODE"));
        String dirName = ObjectUtils.getStringByObj(input.get("DIR_NAME"));
        Map<String, Object> param = new HashMap<String, Object>();
        param.put("dirName", dirName);
        param.put("serviceCode", serviceCode);
        Map resultMap = new HashMap();

        // Forwards DIR_NAME and SERVICE_CODE to getDomainService and passes the reply rows through
        // unchanged.
        List<Map<String, Object>> ret = RestTemplateClient.getList(BmgControllerEnum.domainController,"getDomainService",param,Map.class);

        if ((ret != null) && (ret.size() > 0)) {
            resultMap.put("DATAS", ret);
            resultMap.put("RESULT_CODE", "1");
            resultMap.put("RESULT_MSG", "执行完成");
            return resultMap;
        }
        // A null or empty reply yields an empty DATAS list with RESULT_CODE "0", but with the same
        // completion message as a success.
        resultMap.put("DATAS", new ArrayList());
        resultMap.put("RESULT_CODE", "0");
        resultMap.put("RESULT_MSG", "执行完成");

        return resultMap;
    }

    /**
     * 能力编辑--获取服务信息
     */
    public Map getServiceDomain(Map input) throws Exception {

        String serviceCode = ObjectUtils.getStringByObj(input.get("SERVICE_CODE"));
        String dirName = ObjectUtils.getStringByObj(input.get("DIR_NAME"));
        Map<String, Object> param = new HashMap<String, Object>();
        param.put("domainName", dirName);
        param.put("serviceCode", serviceCode);

        // Two separate fetches feed an in-memory join. The first returns the domain services
        // matching the domain name and service code. The second returns the full service catalog
        // list, each catalog carrying its catalog services.
        List<DomainService> domainServices = RestTemplateClient.getList(BmgControllerEnum.domain,"findDomainServicesByDomainNameAndServiceCode",param,DomainService.class);
        List<ServiceCatalog> serviceCatalogs = RestTemplateClient.getList(BmgControllerEnum.serviceCatalog,"findServiceCatalog",null,ServiceCatalog.class);
        List retList = new ArrayList();
        // When the domain-service lookup returns null, no catalog is visited and DATAS is an empty
        // list.
        if (null != domainServices) {
            for (ServiceCatalog serviceCatalog : serviceCatalogs) {
                Map map = new HashMap();
                List<CatalogServices> catalogServicesList = serviceCatalog.getCatalogServicesList();
                // Catalogs without any catalog services are left out. A catalog that has services
                // but no match still appears, with an empty domainList.
                if (CollectionUtils.isNotEmpty(catalogServicesList)) {
                    String name = serviceCatalog.getName();
                    String code = serviceCatalog.getCode();
                    map.put("name", name);
                    map.put("code", code);
                    List domainList = new ArrayList();
                    // Each catalog service is compared by id with every domain service, so the
                    // work grows with their product. For instance, 3 catalog services against 40
                    // domain services means 120 comparisons. An id listed twice in a catalog adds
                    // its match twice.
                    for (int i = 0; i < catalogServicesList.size(); i++) {
                        Long domainServiceId = catalogServicesList.get(i).getDomainServiceId();
                        for (DomainService domainService : domainServices) {
                            if (domainServiceId.equals(domainService.getDomainServiceId())) {
                                Map<String, Object> bean = new HashMap<>();
                                // Domain id, name and version come from the custom properties of
                                // the domain service, while the code and done date come from its
                                // own fields. DONE_DATE goes through DataType.getAsDateTime and is
                                // formatted as yyyy-MM-dd HH:mm:ss.
                                bean.put("DOMAIN_ID", domainService.getCustomProperties().get("DOMAIN_ID"));
                                bean.put("DIR_NAME", domainService.getCustomProperties().get("DOMAIN_NAME"));
                                bean.put("SERVICE_CODE", domainService.getCode());
                                bean.put("VERSION", domainService.getCustomProperties().get("DOMAIN_VERSION"));
                                bean.put("DONE_DATE", DateUtils.getFormatDate(DataType.getAsDateTime(domainService.getDoneDate()), "yyyy-MM-dd HH:mm:ss"));
                                domainList.add(bean);
                            }
                        }
                    }
                    map.put("domainList", domainList);
                    retList.add(map);
                }
            }
        }

        Map resultMap = new HashMap();
        resultMap.put("DATAS", retList);
        resultMap.put("RESULT_CODE", "1");
        resultMap.put("RESULT_MSG", "执行完成");
        return resultMap;
    }


    /**
     * 获取能力服务扩展接口信息
     *
     * @param input
     * @return
     * @throws Exception
     */
    public Map getDoMainExtInfos(Map input) throws Exception {

        Map resultMap = new HashMap();

        String serviceCode = ObjectUtils.getStringByObj(input.get("SERVICE_CODE"));

        Map<String, Object> param = new HashMap();
        param.put("serviceCode", serviceCode);

        // The extension-interface rows for the service code are returned as they arrive, with no
        // paging.
        List<Map<String, Object>> ret = RestTemplateClient.getList(BmgControllerEnum.domainController,"getDomainExtInfos",param,Map.class);

        // A null or empty reply still counts as success, with DATAS null and TOTAL 0. Otherwise
        // TOTAL is the row count.
        boolean isEmpty = ret == null || ret.isEmpty() ? true : false;
        if (isEmpty) {
            resultMap.put("DATAS", null);
            resultMap.put("TOTAL", 0);
            resultMap.put("RESULT_CODE", "1");
            resultMap.put("RESULT_MSG", "执行完成");
            return resultMap;
        }
        resultMap.put("DATAS", ret);
        resultMap.put("TOTAL", ret.size());
        resultMap.put("RESULT_CODE", "1");
        resultMap.put("RESULT_MSG", "执行完成");

        return resultMap;
    }

    /**
     * Fetches one ability in the form chosen by SHOW_TYPE. When the reply is empty, the returned
     * map is empty and carries no RESULT_CODE at all.
     */
    public Map getAbilityToPo(Map input) throws Exception {

        Map resultMap = new HashMap();

        String abilityId = ObjectUtils.getStringByObj(input.get("ABILITY_ID"));
        String showType = ObjectUtils.getStringByObj(input.get("SHOW_TYPE"));

        Map params = new HashMap();
        params.put("abilityId", abilityId);
        params.put("showType", showType);
        Map retMap = RestTemplateClient.getOne(BmgControllerEnum.abilityController, "getAbilityToPo", params, Map.class);
        if (MapUtil.isNotEmpty(retMap)) {
            resultMap.put("DATAS", retMap);
            resultMap.put("RESULT_CODE", "1");
            resultMap.put("RESULT_MSG", "执行完成");
        }

        return resultMap;
    }

    /**
     * Takes the domain id directly as a parameter and places it in the request path.
     */
    public Map getSingleDomainService(String domainId) throws Exception {

        Map resultMap = new HashMap();

        Domain domain = RestTemplateClient.getOne(BmgControllerEnum.domain,"findDomain/"+domainId,null,Domain.class);

        // A missing domain gives code "0" with a message naming the requested id. A found domain
        // is flattened into a map with MapUtil.parseBean2Map.
        if (null == domain) {
            resultMap.put("RESULT_CODE", "0");
            resultMap.put("RESULT_MSG", "不存在DOMAIN_ID:" + domainId + "领域信息");
        } else {
            Map<String, Object> domainMap = MapUtil.parseBean2Map(domain);
            resultMap.put("DATAS", domainMap);
            resultMap.put("RESULT_CODE", "1");
            resultMap.put("RESULT_MSG", "执行完成");
        }

        return resultMap;
    }

    public Map saveSingleDomainService(Map input) throws Exception {

        Map resultMap = new HashMap();

        String serviceCode = ObjectUtils.getStringByObj(input.get("SERVICE_CODE"));
        String domainType = ObjectUtils.getStringByObj(input.get("DOMAIN_TYPE"));
        String oldCatalogServiceCodeStr = ObjectUtils.getStringByObj(input.get("OLD_CATA_SERVICE_CODE"));
        Map<String,Object> param = new HashMap<>();
        param.put("serviceCode",serviceCode);
        param.put("domainType",domainType);
        param.put("oldCatalogServiceCodeStr",oldCatalogServiceCodeStr);
        // Only a reply exactly equal to "ok" counts as success. Any other reply gives code "0",
        // and so does an exception from the call or a null reply, which throws at ret.equals and
        // is caught below.
        String ret = "";
        try {
            ret = RestTemplateClient.mod(BmgControllerEnum.domainController,"saveSingleDomainService",param);
            if (ret.equals("ok")) {
                resultMap.put("RESULT_CODE", "1");
                resultMap.put("RESULT_MSG", "执行完成");
            } else {
                resultMap.put("RESULT_CODE", "0");
                resultMap.put("RESULT_MSG", "操作失败");
            }
        } catch (Exception e) {
            resultMap.put("RESULT_CODE", "0");
            resultMap.put("RESULT_MSG", "操作失败");
        }

        return resultMap;
    }

    /**
     * 获取服务目录信息（REST入口）
     *
     * @param input
     * @return
     * @throws Exception
     */
    public Map getServiceCatalog(Map input) throws Exception {
        Map retMap = new HashMap();

        // The catalog list is returned as received, with no paging and no TOTAL, and DATAS may be
        // null.
        List<ServiceCatalog> serviceCatalogs = RestTemplateClient.getList(BmgControllerEnum.serviceCatalog,"findServiceCatalog",null,ServiceCatalog.class);

        retMap.put("DATAS", serviceCatalogs);
        retMap.put("RESULT_CODE", "1");
        retMap.put("RESULT_MSG", "执行完成");

        return retMap;
    }

    /**
     * 根据abilityId查询该能力对应的商业标识
     *
     * @param input
     * @return
     * @throws Exception
     */
    public Map getRelTenantAbiInfosByAbilityId(Map input) throws Exception {
        Map retMap = new HashMap();
        // This method reads the lower-case key abilityId, unlike the upper-case keys used by the
        // other methods.
        Long abilityId = ObjectUtils.getLongByObj(input.get("abilityId"));

        Map<String, Object> param = new HashMap<String, Object>();
        param.put("abilityId", abilityId);

        int count = 0;
        List<BizIdentifier> bizIdentifierList = RestTemplateClient.getList(BmgControllerEnum.bizIdentifier,"findByAbilityId",param,BizIdentifier.class);
        // count stays 0 for a null or empty list, while DATAS keeps the list itself, which may be
        // null.
        if (CollectionUtils.isNotEmpty(bizIdentifierList)) {
            count = bizIdentifierList.size();
        }

        retMap.put("DATAS", bizIdentifierList);
        retMap.put("TOTAL", count);
        retMap.put("RESULT_CODE", "1");
        retMap.put("RESULT_MSG", "执行完成");

        return retMap;
    }

    /**
     * A recursive node that holds an activity type and a list of child activities of the same
     * shape, so activities can form a tree.
     */
    private class RecActivity {
        private String type;
        private List<RecActivity> subActivities;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public List<RecActivity> getSubActivities() {
            return subActivities;
        }

        public void setSubActivities(List<RecActivity> subActivities) {
            this.subActivities = subActivities;
        }
    }

    /**
     * 校验业务活动ID，为空时返回错误信息
     *
     * @param input
     * @return
     * @throws Exception
     */
    public Map getChildAbilityInfoByActivityId(Map input) throws Exception {

        Map<String, Object> retMap = new HashMap<>();

        String activityId = ObjectUtils.getStringByObj(input.get("activityId"));

        // Only a missing or empty activityId produces output: code "0" with a refusal message. A
        // present id returns an empty map with no RESULT_CODE.
        if (!StringUtils.isNotEmpty(activityId)) {
            retMap.put("RESULT_CODE", "0");
            retMap.put("RESULT_MSG", "该业务活动不存在，不允许操作！");
        }

        return retMap;
    }

    /**
     * 能力配置--查询能力公用方法
     */
    public Map getAbilitiesForQuickCfg(Map input) throws Exception {

        Map retMap = new HashMap();

        // ids is sent as null and source as 0, so which abilities come back is decided by
        // findByAbilityIdInOfAbilityAndSource.
        Map params = new HashMap();
        params.put("ids", null);
        params.put("source", 0);
        List<Ability> abilityList = RestTemplateClient.getList(BmgControllerEnum.ability,"findByAbilityIdInOfAbilityAndSource",params,Ability.class);
        // An empty reply returns success with DATAS null and TOTAL 0, and skips
        // getDataFormatReturn.
        if(CollectionUtils.isEmpty(abilityList)){
            retMap.put("DATAS", null);
            retMap.put("TOTAL", 0);
            retMap.put("RESULT_CODE", "1");
            retMap.put("RESULT_MSG", "执行完成");
            return retMap;
        }

        // Both page bounds are -1, and their meaning rests with PageUtil.getPagedData. TOTAL still
        // counts every ability returned.
        retMap = getDataFormatReturn(abilityList, -1, -1);

        return retMap;
    }

    /**
     * 根据能力编码、能力ID查询能力内容
     *
     * @param input
     * @return
     * @throws Exception
     */
    public Map getAbilityInfoByCodeOrId(Map input) throws Exception {
        Map retMap = new HashMap();

        Map<String, Object> param = new HashMap<>();
        String abilityId = ObjectUtils.getStringByObj(input.get("ABILITY_ID"));
        String abilityCode = ObjectUtils.getStringByObj(input.get("ABILITY_CODE"));
        // The id and the code are both sent as strings in one request. The reply ability becomes
        // DATAS, and a null reply still reports code "1".
        param.put("abilityId", abilityId);
        param.put("abilityCode", abilityCode);

        Ability ability = RestTemplateClient.getOne(BmgControllerEnum.abilityController,"findAbility",param,Ability.class);

        retMap.put("DATAS", ability);
        retMap.put("RESULT_CODE", "1");
        retMap.put("RESULT_MSG", "执行完成");
        return retMap;
    }

    public Map getAbilityTemplateById(Map input) throws Exception {
        Map retMap = new HashMap();

        // The template id is read as a Long and appended to the request path.
        Long id = ObjectUtils.getLongByObj(input.get("ABILITY_TEMPLATE_ID"));

        AbilityTemplate abilityTemplate = RestTemplateClient.getOne(BmgControllerEnum.abilityController,"findAbilityTemplateById/"+id,null,AbilityTemplate.class);

        retMap.put("DATAS", abilityTemplate);
        retMap.put("RESULT_CODE", "1");
        retMap.put("RESULT_MSG", "执行完成");

        return retMap;
    }

    public Map getAbilityTemplateByCode(Map input) throws Exception {
        Map retMap = new HashMap();

        String code = ObjectUtils.getStringByObj(input.get("CODE"));

        // Casting null to Map tells the compiler which getOne signature to use for the empty
        // parameter argument.
        AbilityTemplate abilityTemplate = RestTemplateClient.getOne(BmgControllerEnum.abilityController,"findAbilityTemplateByCode/"+code,(Map) null,AbilityTemplate.class);

        retMap.put("DATAS", abilityTemplate);
        retMap.put("RESULT_CODE", "1");
        retMap.put("RESULT_MSG", "执行完成");

        return retMap;
    }

    public Map abilityOnlineByAbilityId(Map input) throws Exception {
        Map retMap = new HashMap();

        // retId stays 0 unless the reply parses as an integer, so a reply that is not numeric
        // counts as failure.
        Long retId = 0L;

        Map<String,Object> param = new HashMap<>();

        // Approval is needed only when static data for type APPROVAL and code abilityApply exists.
        // A row found sends needApproval "1", and no row sends "0".
        IBOBsStaticDataValue data = StaticDataUtil.getStaticData("APPROVAL", "abilityApply");

        String abilityId = ObjectUtils.getStringByObj(input.get("ABILITY_ID"));
        String approvalOpId = ObjectUtils.getStringByObj(input.get("APPROVAL_OP_ID"));
        String opId = ObjectUtils.getStringByObj(input.get("OP_ID"));
        param.put("abilityId",abilityId);
        param.put("approvalOpId",approvalOpId);
        param.put("opId",opId);
        param.put("needApproval",null == data ? "0" : "1");
        String abilityOnline = RestTemplateClient.mod(BmgControllerEnum.ability,"abilityOnline",param);

        // Success needs a positive number. A reply of "37" gives retId 37 and code "1", while "0",
        // "-1" or text gives code "0".
        if (NumberUtil.isInteger(abilityOnline)) {
            retId = Long.valueOf(abilityOnline);
        }

        if (retId.longValue() > 0L) {
            retMap.put("RESULT_CODE", "1");
            retMap.put("RESULT_MSG", "执行成功");
        } else {
            retMap.put("RESULT_CODE", "0");
            retMap.put("RESULT_MSG", "操作失败");
        }

        return retMap;
    }

    public Map abilityOfflineByAbilityId(Map input) throws Exception {
        Map retMap = new HashMap();

        Map<String,Object> param = new HashMap<>();
        Long retId = 0L;

        Long abilityId = ObjectUtils.getLongByObj(input.get("ABILITY_ID"));

        param.put("abilityId", abilityId);

        // Any AbilityUsedService found for the id blocks the offline step. The abilityOffline call
        // is made only when this lookup returns null.
        AbilityUsedService abilityUsedService = RestTemplateClient.getOne(BmgControllerEnum.ability,"findAbilityUsed/"+abilityId,null,AbilityUsedService.class);

        if (abilityUsedService != null) {
            retMap.put("RESULT_CODE", "0");
            retMap.put("RESULT_MSG", "已关联商业能力不许进行下线操作");
        } else {
            String abilityOffline = RestTemplateClient.mod(BmgControllerEnum.ability,"abilityOffline",param);
            // The reply follows the same rule as in abilityOnlineByAbilityId: only a positive
            // integer reply counts as success.
            if (NumberUtil.isInteger(abilityOffline)) {
                retId = Long.valueOf(abilityOffline);
            }
            if (retId.longValue() > 0L) {
                retMap.put("RESULT_CODE", "1");
                retMap.put("RESULT_MSG", "操作成功");
            } else {
                retMap.put("RESULT_CODE", "0");
                retMap.put("RESULT_MSG", "操作失败");
            }
        }

        return retMap;
    }

    public Map abilityReleaseByAbilityId(Map input) throws Exception {
        Map retMap = new HashMap();

        Map<String,Object> param = new HashMap<>();
        Long retId = 0L;

        Long abilityId = ObjectUtils.getLongByObj(input.get("ABILITY_ID"));

        param.put("abilityId", abilityId);

        Ability abili = RestTemplateClient.getOne(BmgControllerEnum.ability,"findAbility/"+abilityId,null,Ability.class);

        // The release call is made only when findAbility returns the ability for this id.
        // Otherwise the method stops with code "0".
        if (abili == null) {
            retMap.put("RESULT_CODE", "0");
            retMap.put("RESULT_MSG", "该商业能力未被关联不许进行发布操作");
        } else {
            // The reply is judged like the online and offline replies, so only a positive integer
            // means success.
            String abilityRelease = RestTemplateClient.mod(BmgControllerEnum.ability,"abilityRelease",param);
            if (NumberUtil.isInteger(abilityRelease)) {
                retId = Long.valueOf(abilityRelease);
            }
            if (retId.longValue() > 0L) {
                retMap.put("RESULT_CODE", "1");
                retMap.put("RESULT_MSG", "操作成功");
            } else {
                retMap.put("RESULT_CODE", "0");
                retMap.put("RESULT_MSG", "操作失败");
            }
        }

        return retMap;
    }

    public Map saveCreateForwardAbility(Map input) throws Exception {
        Map retMap = new HashMap();

        // Ten fields are copied from upper-case input keys to camel-case parameters for
        // saveAbility. All are sent as strings, including CATALOG_ID and PROCESS_XML.
        String code = ObjectUtils.getStringByObj(input.get("CODE"));
        String description = ObjectUtils.getStringByObj(input.get("DESCRIPTION"));
        String name = ObjectUtils.getStringByObj(input.get("NAME"));
        String processXml = ObjectUtils.getStringByObj(input.get("PROCESS_XML"));
        String version = ObjectUtils.getStringByObj(input.get("VERSION"));
        String type = ObjectUtils.getStringByObj(input.get("TYPE"));
        String isSubProcess = ObjectUtils.getStringByObj(input.get("IS_SUB_PROCESS"));
        String flowType = ObjectUtils.getStringByObj(input.get("FLOW_TYPE"));
        String engineType = ObjectUtils.getStringByObj(input.get("ENGINE_TYPE"));
        String catalogId = ObjectUtils.getStringByObj(input.get("CATALOG_ID"));

        Map param = new HashMap();
        param.put("code",code);
        param.put("description",description);
        param.put("name",name);
        param.put("processXml",processXml);
        param.put("version",version);
        param.put("type",type);
        param.put("isSubProcess",isSubProcess);
        param.put("flowType",flowType);
        param.put("engineType",engineType);
        param.put("catalogId",catalogId);
        String retCode = RestTemplateClient.mod(BmgControllerEnum.abilityController,"saveAbility",param);
        // Only the exact reply "-1" means failure. Any other reply, including null or an id, is
        // reported as success.
        if ("-1".equals(retCode)) {
            retMap.put("RESULT_CODE", "0");
            retMap.put("RESULT_MSG", "操作失败!");
        } else {
            retMap.put("RESULT_CODE", "1");
            retMap.put("RESULT_MSG", "操作成功!");
        }

        return retMap;
    }

    public Map synchronizeAbilityInfoById(Map input) throws Exception {
        Map retMap = new HashMap();

        Map<String,Object> param = new HashMap<>();

        Long abilityId = ObjectUtils.getLongByObj(input.get("ABILITY_ID"));
        param.put("abilityId",abilityId);

        // The ability must exist and its status code must convert to the integer 2. A status code
        // of "2" passes, while "1" or a missing ability stops with code "0" before any other field
        // is read.
        Ability ability = RestTemplateClient.getOne(BmgControllerEnum.ability,"findAbility/"+abilityId,null,Ability.class);
        if(ability == null || !Integer.valueOf(2).equals(ObjectUtils.getIntegerByObj(ability.getStatus().getCode()))) {
            retMap.put("RESULT_CODE", "0");
            retMap.put("RESULT_MSG","该商业能力尚未发布");
            return retMap;
        }

        // The success map has no RESULT_CODE and carries template fields instead. processXml is
        // placed under both templateInfo and label, and isNew, QUEUE_ID, startCode and StaffId get
        // fixed values.
        retMap.put("templateInfo",ability.getProcessXml());
        retMap.put("startCode","");
        retMap.put("TemplateTag",ability.getCode());
        retMap.put("isNew","N");
        retMap.put("QUEUE_ID","BOSS");
        retMap.put("StaffId","");
        retMap.put("ENGINE_TYPE",ability.getEngineType());
        retMap.put("label",ability.getProcessXml());
        // TEMPLATE_TYPE is workflow only when flowType is exactly "0". Any other value, including
        // null, gives process.
        if("0".equals(ability.getFlowType())) {
            retMap.put("TEMPLATE_TYPE","workflow");
        } else {
            retMap.put("TEMPLATE_TYPE","process");
        }
        retMap.put("VALID_DATE",ability.getValidDate());
        retMap.put("EXPIRE_DATE",ability.getExpireDate());

        return retMap;
    }
}
