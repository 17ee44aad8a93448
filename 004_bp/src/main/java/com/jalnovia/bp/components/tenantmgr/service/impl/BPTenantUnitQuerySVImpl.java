/*
 * Answers tenant and catalog queries by calling remote controllers through RestTemplateClient and
 * reshaping the returned models into response maps keyed DATAS, TOTAL, RESULT_CODE and RESULT_MSG.
 * Tenant listings send a comma-joined id string plus name and code patterns to the tenant
 * controller. Catalog queries turn the models' children into CatalogMenu trees recursively, and
 * can hang tenants under tenant catalogs as leaf entries. Flat results are counted in full before
 * PageUtil cuts a page. The class keeps no state between calls, and each public method does its
 * own remote lookups.
 */
package com.jalnovia.bp.components.tenantmgr.service.impl;

import com.ai.appframe2.common.DataContainerInterface;
import com.ai.bmg.ability_catalog.model.AbilityCatalog;
import com.ai.bmg.tenant.model.Tenant;
import com.ai.bmg.tenant_catalog.model.CatalogTenants;
import com.ai.bmg.tenant_catalog.model.TenantCatalog;
import com.jalnovia.bp.client.BmgControllerEnum;
import com.jalnovia.bp.client.RestTemplateClient;
import com.jalnovia.bp.components.tenantmgr.service.interfaces.IBPTenantUnitQuerySV;
import com.jalnovia.bp.utils.CatalogMenu;
import com.jalnovia.bp.utils.DateUtil;
import com.jalnovia.bp.utils.MapUtil;
import com.jalnovia.bp.utils.ObjectUtils;
import com.jalnovia.bp.utils.PageUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;

public class BPTenantUnitQuerySVImpl implements IBPTenantUnitQuerySV {
    /**
     * Lists active tenants, either all of them or those linked to CATALOG_ID, and narrows them by
     * name and code or by KEY_NAME matched against either field, then returns one page plus the
     * full count. When KEY_NAME is given it replaces both TENANT_NAME and TENANT_CODE and switches
     * the lookup from the and-match to the or-match finder.
     */
    @Override
    public Map getTenantInfos(Map input) throws Exception {
        Map retMap = new HashMap();
        String tenantCatalogId = ObjectUtils.getStringByObj(input.get("CATALOG_ID"));
        String tenantName = ObjectUtils.getStringByObj(input.get("TENANT_NAME"));
        String tenantCode = ObjectUtils.getStringByObj(input.get("TENANT_CODE"));
        String keyName = ObjectUtils.getStringByObj(input.get("KEY_NAME"));
        int startNum = ObjectUtils.getIntByStr(ObjectUtils.getStringByObj(input.get("X_START")));
        int endNum = ObjectUtils.getIntByStr(ObjectUtils.getStringByObj(input.get("X_END")));

        List<Tenant> retList = new ArrayList();
        List<Map> mapList = new ArrayList<Map>();
        List<Tenant> tenantList = new ArrayList<Tenant>();

        // Without a catalog the starting set is every tenant whose data status is "1", and it is
        // returned unfiltered when no name, code or keyword is supplied.
        if(StringUtils.isEmpty(tenantCatalogId)){
            Map<String, Object> param = new HashMap<String, Object>();
            param.put("dataStatus", "1");
            tenantList = RestTemplateClient.getList(BmgControllerEnum.tenant,"findByDataStatusOfTenant",param, Tenant.class);
            // A name, code or keyword narrows the active tenants the same way as a catalog's tenants below.
            if (tenantList != null && tenantList.size() > 0
                    && (StringUtils.isNotEmpty(tenantName) || StringUtils.isNotEmpty(tenantCode) || StringUtils.isNotEmpty(keyName))) {
                // Ids are joined with a trailing comma that the substring below strips, so tenants
                // 5 and 7 give "5,7"; the list is known to be non-empty here, so the string always
                // has a comma to remove.
                String tenantIdsStr = "";
                for (Tenant tenant : tenantList) {
                    tenantIdsStr += tenant.getTenantId() + ",";
                }
                param.put("name", StringUtils.isNotEmpty(keyName) ? keyName : tenantName);
                param.put("code", StringUtils.isNotEmpty(keyName) ? keyName : tenantCode);
                param.put("ids", tenantIdsStr.substring(0, tenantIdsStr.length() - 1));
                tenantList = RestTemplateClient.getList(BmgControllerEnum.tenant, StringUtils.isNotEmpty(keyName)
                        ? "findByNameLikeOrCodeLikeAndTenantIdsIn" : "findByNameLikeAndCodeLikeAndTenantIdsIn", param, Tenant.class);
            }
        }

        // With a catalog, the catalog's active tenant links supply the id set and the tenant
        // lookup runs even when no name, code or keyword is given; if the catalog has no active
        // links, tenantList keeps its initial empty list and the result is empty with TOTAL 0.
        if (!StringUtils.isEmpty(tenantCatalogId)) {
            Map<String, Object> param = new HashMap<String, Object>();
            param.put("tenantCatalogId",tenantCatalogId);
            param.put("dataStatus","1");
            List<CatalogTenants> catalogTenantsList = RestTemplateClient.getList(BmgControllerEnum.tenantCatalog,
                    "findByTenantCatalogIdAndDataStatusOfCatalogTenants",param, CatalogTenants.class);
            if (catalogTenantsList != null && catalogTenantsList.size() > 0){
                String tenantIdsStr = "";
                for (CatalogTenants catalogTenants :catalogTenantsList){
                    tenantIdsStr += catalogTenants.getTenantId() + ",";
                }
                Map<String, Object> param2 = new HashMap<String, Object>();
                param2.put("name", tenantName);
                param2.put("code", tenantCode);
                param2.put("ids", tenantIdsStr.substring(0,tenantIdsStr.length()-1));
                // KEY_NAME overwrites both the name and the code placed just above, so the
                // explicit TENANT_NAME and TENANT_CODE are ignored in that case.
                if (StringUtils.isNotEmpty(keyName)){
                    param2.put("name",keyName);
                    param2.put("code",keyName);
                    tenantList = RestTemplateClient.getList(BmgControllerEnum.tenant,
                            "findByNameLikeOrCodeLikeAndTenantIdsIn",param2, Tenant.class);
                }else {
                    tenantList = RestTemplateClient.getList(BmgControllerEnum.tenant,
                            "findByNameLikeAndCodeLikeAndTenantIdsIn",param2, Tenant.class);
                }
            }
        }

        // Each tenant becomes an upper-case keyed map; DONE_DATE is formatted by DateUtil with a
        // null pattern argument, and the ORD_ID key receives the tenant's org id.
        if (tenantList != null && tenantList.size() > 0) {
            for (Tenant tenant : tenantList) {
                Map map = new HashMap();
                map.put("TENANT_ID", tenant.getTenantId());
                map.put("TENANT_CODE", tenant.getCode());
                map.put("TENANT_NAME", tenant.getName());
                map.put("TENANT_DESCRIPTION", tenant.getDescription());
                map.put("DATA_STATUS", tenant.getDataStatus());
                map.put("DONE_DATE", DateUtil.parseDate2String(tenant.getDoneDate(), null));
                map.put("OP_ID", tenant.getOpId());
                map.put("ORD_ID", tenant.getOrgId());
                mapList.add(map);
            }
        }
        // Paging runs on the complete mapped list, while TOTAL counts mapList, so callers get one
        // page together with the number of all matches; a null page is replaced by an empty list.
        retList = PageUtil.getPagedData(mapList, startNum, endNum);
        retMap.put("DATAS", retList == null ? new ArrayList() : retList);
        retMap.put("TOTAL", mapList == null ? 0 : mapList.size());
        retMap.put("RESULT_CODE", "1");
        retMap.put("RESULT_MSG", "执行完成");
        return retMap;
    }

    /**
     * Converts ability catalogs depth-first into CatalogMenu nodes of type "1". A null or empty
     * list returns null, so leaf nodes carry null children rather than an empty list.
     */
    private List<CatalogMenu> getAbilityCatalogMenu(List<AbilityCatalog> list) throws Exception {
        if (CollectionUtils.isNotEmpty(list)) {
            List<CatalogMenu> catalogList = new ArrayList<>();
            CatalogMenu catalogMenu = null;
            for (AbilityCatalog catalog : list) {
                catalogMenu = new CatalogMenu();
                copyAbilityCatalogMenu(catalog, catalogMenu);
                List<AbilityCatalog> subCatalogList = catalog.getChildren();
                List<CatalogMenu> subMenuList = getAbilityCatalogMenu(subCatalogList);
                catalogMenu.setChildren(subMenuList);
                catalogList.add(catalogMenu);
            }
            return catalogList;
        }
        return null;
    }

    /**
     * Builds the tenant catalog tree the same way. When withTenants is true, each catalog's
     * tenants are appended after its sub-catalog entries, which costs one remote tenant lookup per
     * catalog that has tenant links.
     */
    private List<CatalogMenu> getTenantCatalogMenu(List<TenantCatalog> list, boolean withTenants) throws Exception {
        if (CollectionUtils.isNotEmpty(list)) {
            List<CatalogMenu> catalogList = new ArrayList<>();
            CatalogMenu catalogMenu = null;
            for (TenantCatalog tenantCatalog : list) {
                catalogMenu = new CatalogMenu();
                copyTenantCatalogMenu(tenantCatalog, catalogMenu);
                List<TenantCatalog> subCatalogList = tenantCatalog.getChildren();
                List<CatalogMenu> subMenuList = getTenantCatalogMenu(subCatalogList, withTenants);
                if (withTenants) {
                    subMenuList = getTenantsFormOfCatalog(tenantCatalog.getCatalogTenantsList(), subMenuList);
                }
                catalogMenu.setChildren(subMenuList);
                catalogList.add(catalogMenu);
            }
            return catalogList;
        }
        return null;
    }

    /**
     * Returns subCatalogList unchanged when the catalog has no tenant links; otherwise it creates
     * the list if needed, so a leaf catalog with tenants still gets a children list.
     */
    private List<CatalogMenu> getTenantsFormOfCatalog(List<CatalogTenants> catalogTenants, List<CatalogMenu> subCatalogList) throws Exception {
        if (catalogTenants == null || catalogTenants.isEmpty()) {
            return subCatalogList;
        }

        // The parent id for every tenant entry is taken from the first link's catalog id.
        String parentId = Long.toString(catalogTenants.get(0).getTenantCatalogId());

        if (subCatalogList == null) {
            subCatalogList = new ArrayList<CatalogMenu>();
        }

        // Each id is preceded by a comma, so links to tenants 3 and 9 produce ",3,9".
        StringBuilder tenantIds = new StringBuilder();
        for (CatalogTenants tenant : catalogTenants) {
            tenantIds.append(",").append(tenant.getTenantId());
        }

        Map param = new HashMap();
        param.put("ids", tenantIds.toString());
        param.put("name", "");
        param.put("code", "");
        List<Tenant> tenantCatalogList = RestTemplateClient.getList(BmgControllerEnum.tenant,
                "findByNameLikeAndCodeLikeAndTenantIdsIn", param, Tenant.class);
        if (tenantCatalogList != null && !tenantCatalogList.isEmpty()) {
            for (Tenant tenant : tenantCatalogList) {
                CatalogMenu menu = new CatalogMenu();
                // The "T" prefix keeps tenant entries apart from the numeric catalog ids in the
                // same tree, so tenant 42 gets "T42"; catalog type "0" and data status "1" are
                // fixed for these leaves.
                menu.setCatalogId("T" + tenant.getTenantId());
                menu.setCatalogCode(tenant.getCode());
                menu.setCatalogName(tenant.getName());
                menu.setCatalogType(Integer.toString(0));
                menu.setDataStatus("1");
                menu.setParentCatalogId(parentId);
                menu.setTenantCode(tenant.getCode());
                subCatalogList.add(menu);
            }
        }
        return subCatalogList;
    }

    /**
     * Copies a tenant catalog into a menu node of type "0", using "0" as the parent id for roots.
     * The sec tenant id must be present because toString is called on it, and this string is what
     * getTenantCatalogInfos compares against TENANT_ID for non-admin callers.
     */
    private void copyTenantCatalogMenu(TenantCatalog catalog, CatalogMenu catalogMenu) throws Exception {
        catalogMenu.setCatalogId(String.valueOf(catalog.getTenantCatalogId()));
        catalogMenu.setCatalogCode(catalog.getCode());
        catalogMenu.setParentCatalogId(catalog.getParentCatalogId() == null ? "0" : String.valueOf(catalog.getParentCatalogId()));
        catalogMenu.setCatalogName(catalog.getName());
        catalogMenu.setCatalogType("0");
        catalogMenu.setIcon(null);
        catalogMenu.setRemark(catalog.getDescription());
        catalogMenu.setDataStatus(null);
        catalogMenu.setDoneCode(null);
        catalogMenu.setOpId(null);
        catalogMenu.setOrgId(null);
        catalogMenu.setSecTenantId(catalog.getSecTenantId().toString());
    }

    /**
     * Copies an ability catalog into a menu node of type "1"; a missing icon or icon background
     * colour becomes "", and the sec tenant id is left null.
     */
    private void copyAbilityCatalogMenu(AbilityCatalog catalog, CatalogMenu catalogMenu) throws Exception {
        catalogMenu.setCatalogId(String.valueOf(catalog.getAbilityCatalogId()));
        catalogMenu.setCatalogCode(catalog.getCode());
        catalogMenu.setParentCatalogId(catalog.getParentCatalogId() == null ? "0" : String.valueOf(catalog.getParentCatalogId()));
        catalogMenu.setCatalogName(catalog.getName());
        catalogMenu.setCatalogType("1");
        catalogMenu.setDescription(catalog.getDescription());
        catalogMenu.setIcon(catalog.getIcon() == null ? "" : catalog.getIcon());
        catalogMenu.setIconBgColor(catalog.getIconBgColor() == null ? "" : catalog.getIconBgColor());
        catalogMenu.setRemark(catalog.getDescription());
        catalogMenu.setDataStatus(null);
        catalogMenu.setDoneCode(null);
        catalogMenu.setOpId(null);
        catalogMenu.setOrgId(null);
        catalogMenu.setSecTenantId(null);
    }

    //查询租户或能力分类信息
    @Override
    public Map getTenantCatalogInfos(Map input) throws Exception {
        // Type "0" returns the whole tenant catalog tree, with tenants as leaves when NEED_TENANT
        // is "1"; type "1" returns ability catalog trees built from the parentless roots. Any
        // other type leaves DATAS null, and TOTAL is 0 in every branch.
        Map retMap = new HashMap();
        String catalogType = ObjectUtils.getStringByObj(input.get("CATALOG_TYPE"));
        String tenantId = ObjectUtils.getStringByObj(input.get("TENANT_ID"));
        String isAdmin = ObjectUtils.getStringByObj(input.get("IS_ADMIN"));
        String needTenant = ObjectUtils.getStringByObj(input.get("NEED_TENANT"));
        String catalogName = ObjectUtils.getStringByObj(input.get("CATALOG_NAME"));
        List<CatalogMenu> catalogList = null;
        int total = 0;
        //查询租户类型目录
        if (Integer.toString(0).equals(catalogType)) {
            List<TenantCatalog> tenantCatalogList = RestTemplateClient.getList(BmgControllerEnum.tenantCatalog,
                    "findAllTenantCatalog", null, TenantCatalog.class);
            catalogList = getTenantCatalogMenu(tenantCatalogList, "1".equals(needTenant));
        }
        //查询能力类型目录
        else if (Integer.toString(1).equals(catalogType)) {
            List<AbilityCatalog> abilityCatalogList = RestTemplateClient.getList(BmgControllerEnum.abilityCatalog,
                    "findByParentAbilityCatalogIsNull", null, AbilityCatalog.class);
            catalogList = getAbilityCatalogMenu(abilityCatalogList);

            // The name filter looks only at root menus; a kept root keeps all its children, and a
            // child whose name matches is dropped along with its non-matching root.
            if (catalogList != null && StringUtils.isNotEmpty(catalogName)) {
                catalogList = catalogList.stream().filter(x -> x.getCatalogName().contains(catalogName)).collect(Collectors.toList());
            }
        }

        //只针对租户目录树做处理
        if (Integer.toString(0).equals(catalogType)) {
            // A non-admin caller with no TENANT_ID gets no tree at all, while any IS_ADMIN value
            // other than "N" gets the full tree.
            if ("N".equals(isAdmin) && StringUtils.isEmpty(tenantId)) {
                catalogList = null;
            } else if ("N".equals(isAdmin) && StringUtils.isNotEmpty(tenantId) && catalogList != null) {
                // TENANT_ID is a comma-separated list of sec tenant ids; a root menu is kept when
                // any id equals its sec tenant id, and the break after the first match adds each
                // menu at most once. With "3,8", roots whose sec tenant id is "3" or "8" survive
                // with their whole subtree.
                String[] tenantIdAry = tenantId.split(",");
                List<CatalogMenu> catalogListFinal = new ArrayList<CatalogMenu>();
                for (CatalogMenu menu : catalogList) {
                    for (int i = 0; i < tenantIdAry.length; i++) {
                        if (tenantIdAry[i].equals(menu.getSecTenantId())) {
                            catalogListFinal.add(menu);
                        } else {
                            continue;
                        }
                        break;
                    }
                }
                catalogList = catalogListFinal;
            }
        }

        retMap.put("DATAS", catalogList);
        retMap.put("TOTAL", total);
        retMap.put("RESULT_CODE", "1");
        retMap.put("RESULT_MSG", "执行完成");
        return retMap;
    }

    /**
     * Maps each ability catalog to a lower-camel-case map with parent "0" for roots and "" for
     * missing description, icon or colour, then pages the list while TOTAL keeps the full size.
     */
    private Map getDataFormatReturn(List<AbilityCatalog> abilityCatalogList, Integer x_start, Integer x_end) throws Exception {
        Map retMap = new HashMap();
        List retList = new ArrayList();
        List mapList = new ArrayList<Map>();

        for (AbilityCatalog catalog : abilityCatalogList) {
            Map map = new HashMap();
            map.put("catalogId", catalog.getAbilityCatalogId());
            map.put("catalogName", catalog.getName());
            map.put("catalogCode", catalog.getCode());
            map.put("catalogType", "1");
            map.put("parentCatalogId", catalog.getParentCatalogId() == null ? "0" : String.valueOf(catalog.getParentCatalogId()));
            map.put("description", catalog.getDescription() == null ? "" : catalog.getDescription());
            map.put("icon", catalog.getIcon() == null ? "" : catalog.getIcon());
            map.put("iconBgColor", catalog.getIconBgColor() == null ? "" : catalog.getIconBgColor());
            mapList.add(map);
        }
        retList = PageUtil.getPagedData(mapList, x_start, x_end);
        retMap.put("DATAS", retList == null ? new ArrayList() : retList);
        retMap.put("TOTAL", mapList == null ? 0 : mapList.size());
        retMap.put("RESULT_CODE", "1");
        retMap.put("RESULT_MSG", "执行完成");
        return retMap;
    }

    @Override
    public Map getChildrenAbilityCatalog(Map input) throws Exception {
        // An empty catalogId or "-1" selects every ability catalog that has a parent; any other id
        // selects the direct children of that catalog, found by a single fetch of the catalog
        // itself.
        Map retMap = new HashMap();
        List<AbilityCatalog> childrenCatalogList = new ArrayList<AbilityCatalog>();

        String catalogId = ObjectUtils.getStringByObj(input.get("catalogId"));
        String catalogName = ObjectUtils.getStringByObj(input.get("catalogName"));

        // Paging keys here are the lower-case x_start and x_end, unlike the upper-case X_START and
        // X_END read by getTenantInfos.
        int startNum = ObjectUtils.getIntByStr(ObjectUtils.getStringByObj(input.get("x_start")));
        int endNum = ObjectUtils.getIntByStr(ObjectUtils.getStringByObj(input.get("x_end")));

        if (!StringUtils.isEmpty(catalogId) && !"-1".equals(catalogId)) {
            AbilityCatalog abilityCatalog = (AbilityCatalog)RestTemplateClient.getOne(BmgControllerEnum.abilityCatalog,
                    "findAbilityCatalog/" + catalogId, null, AbilityCatalog.class);
            if(abilityCatalog !=null){
                // Only one level of children is taken; deeper descendants are not collected in
                // this branch.
                childrenCatalogList = abilityCatalog.getChildren();
                if(CollectionUtils.isNotEmpty(childrenCatalogList)){
                    childrenCatalogList = childrenCatalogList.stream().filter(x -> x.getName().contains(catalogName))
                            .collect(Collectors.toList());
                }
            }
        } else {
            childrenCatalogList = RestTemplateClient.getList(BmgControllerEnum.abilityCatalog,
                    "findAbilityCatalogByParentCatalogIdIsNotNull", null, AbilityCatalog.class);
            if(CollectionUtils.isNotEmpty(childrenCatalogList)){
                if(StringUtils.isNotEmpty(catalogName)){
                    childrenCatalogList = childrenCatalogList.stream().filter(x -> x.getName().contains(catalogName))
                            .collect(Collectors.toList());
                }
            }
        }
        // When the catalog is not found, the initial empty list is passed on and the response
        // holds no data with TOTAL 0.
        retMap = getDataFormatReturn(childrenCatalogList, startNum, endNum);

        return retMap;
    }

    @Override
    public Map getTenantCatalogInfoById(Map input) throws Exception {
        return null;
    }

    //根据租户ID查询所在租户分类信息
    @Override
    public Map getCatalogNameByTenantId(Map input) throws Exception {
        // Resolves a tenant's catalog in two steps: the tenant's active catalog link first, then
        // the active catalog it points to.
        Map retMap = new HashMap();
        String tenantId = ObjectUtils.getStringByObj(input.get("TENANT_ID"));
        if(!StringUtils.isEmpty(tenantId)){
            Map<String, Object> tenantParam = new HashMap<String, Object>();
            tenantParam.put("tenantId", tenantId);
            tenantParam.put("dataStatus", "1");
            CatalogTenants catalogTenant = (CatalogTenants)RestTemplateClient.getOne(BmgControllerEnum.tenantCatalog,
                    "findByTenantIdAndDataStatusOfCatalogTenants",tenantParam, CatalogTenants.class);
            if(catalogTenant != null){
                Long tenantCatalogId = catalogTenant.getTenantCatalogId();
                Map<String, Object> catalogParam = new HashMap<String, Object>();
                catalogParam.put("tenantCatalogId", tenantCatalogId);
                catalogParam.put("dataStatus", "1");
                TenantCatalog tenantCatalog = (TenantCatalog)RestTemplateClient.getOne(BmgControllerEnum.tenantCatalog,
                        "findByTenantCatalogIdAndDataStatusOfTenantCatalog",catalogParam, TenantCatalog.class);
                if(tenantCatalog != null){
                    retMap.put("CATALOG_ID",tenantCatalog.getTenantCatalogId());
                    retMap.put("CATALOG_NAME",tenantCatalog.getName());
                }else{
                    // The failure code set here survives because the closing putIfAbsent calls do
                    // not overwrite existing keys.
                    retMap.put("RESULT_CODE", "0");
                    retMap.put("RESULT_MSG", "执行失败，没有找到匹配的分类信息");
                }
            }else {
                // A tenant with no active catalog link is not an error: it returns empty id and
                // name with success code "1".
                retMap.put("CATALOG_ID","");
                retMap.put("CATALOG_NAME","");
            }
        }else {
            retMap.put("CATALOG_ID","");
            retMap.put("CATALOG_NAME","");
        }

        // Success values are added only when no failure was recorded above.
        retMap.putIfAbsent("RESULT_CODE","1");
        retMap.putIfAbsent("RESULT_MSG","执行完成");

        return retMap;
    }

    @Override
    public DataContainerInterface[] getTenantValuesListByAbilityID(String abilityId)
            throws Exception {
        return new DataContainerInterface[0];
    }

    @Override
    public DataContainerInterface[] getTenantProfilesListByAbilityID(
            String abilityId) throws Exception {
        return new DataContainerInterface[0];
    }

    //根据选定的二级管理员id列表获取属空间内所有的租户信息
    @Override
    public Map getTenantListBySecTenantIds(Map input) throws Exception {
        // Collects every tenant placed under the tenant catalogs owned by the chosen sec tenant
        // ids and returns them as bean maps, without paging.
        Map retMap = new HashMap();
        String tenantId = ObjectUtils.getStringByObj(input.get("TENANT_ID")); //所选的二级管理员ID
        // Each piece is parsed with Long.parseLong, so an empty or non-numeric piece throws
        // NumberFormatException and ends the call.
        String[] tenantIdsAry = tenantId.split(",");
        List<Long> tenantIdsList = new ArrayList<Long>();
        for(String tenantIdStr : tenantIdsAry){
            tenantIdsList.add(Long.parseLong(tenantIdStr));
        }
        //查询所有租户分类
        List<TenantCatalog> tenantCatalogList = RestTemplateClient.getList(BmgControllerEnum.tenantCatalog,
                "findAllTenantCatalog", null, TenantCatalog.class);
        //移除其他二级管理员下的租户分类信息
        Iterator<TenantCatalog> it = tenantCatalogList.iterator();
        // Catalogs are removed in place through the iterator, which avoids
        // ConcurrentModificationException. Only catalogs in the returned list are checked; the
        // descendants of a kept catalog are walked later without this check.
        while (it.hasNext()) {
            TenantCatalog tenantCatalog = it.next();
            if (!tenantIdsList.contains(tenantCatalog.getSecTenantId())) {
                it.remove();
            }
        }

        // A tenant linked from several collected catalogs is added once per link, so the joined id
        // string can repeat ids.
        List<Long> tenantIds = new ArrayList<Long>();//用于装配该二级管理员下租户的ID
        //查询所有目录下的所有租户ID
        getTenantIdsByTenantCatalogs(tenantIds,tenantCatalogList);

        Map param = new HashMap<>();
        param.put("name", null);
        param.put("code", null);
        // StringUtils.join turns the collected ids, such as 4 and 6, into "4,6" for the tenant
        // lookup.
        param.put("ids", StringUtils.join(tenantIds, ","));
        List<Tenant> tenantList = RestTemplateClient.getList(BmgControllerEnum.tenant,
                "findByNameLikeAndCodeLikeAndTenantIdsIn", param, Tenant.class);

        List<Map> tenantMaps = new ArrayList<>();
        for (Tenant tenant : tenantList) {
            // MapUtil turns each tenant bean into a map of its properties, so the keys follow the
            // bean's property names rather than the upper-case keys used by getTenantInfos.
            Map tenantMap = MapUtil.parseBean2Map(tenant);
            tenantMaps.add(tenantMap);
        }

        retMap.put("DATAS",tenantMaps);
        retMap.put("TOTAL",tenantMaps.size());
        retMap.put("RESULT_CODE","1");
        retMap.put("RESULT_MSG","执行完成");
        return retMap;
    }

    /**
     * Walks the catalogs depth-first and appends every linked tenant id to the caller's list. A
     * null or empty catalog list ends that branch of the recursion.
     */
    private void getTenantIdsByTenantCatalogs(List<Long> tenantIds,List<TenantCatalog> tenantCatalogs){
        if(null != tenantCatalogs && !tenantCatalogs.isEmpty()){
            for(TenantCatalog tenantCatalog:tenantCatalogs){
                List<CatalogTenants> catalogTenants = tenantCatalog.getCatalogTenantsList();
                if(null != catalogTenants && !catalogTenants.isEmpty()){
                    for(CatalogTenants catalogTenants1 : catalogTenants){
                        tenantIds.add(catalogTenants1.getTenantId());
                    }
                }
                List<TenantCatalog> subTenantCatalog = tenantCatalog.getChildren();
                //递归遍历所有子目录
                getTenantIdsByTenantCatalogs(tenantIds,subTenantCatalog);
            }
        }
    }

}
