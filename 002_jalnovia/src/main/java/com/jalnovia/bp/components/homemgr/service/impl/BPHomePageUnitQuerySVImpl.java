package com.jalnovia.bp.components.homemgr.service.impl;

import com.ai.bmg.ability.model.Ability;
import com.ai.bmg.biz_identifier.model.BizIdentifier;
import com.ai.bmg.domain.model.DomainService;
import com.ai.bmg.domain.model.Extension;
import com.ai.bmg.tenant.model.Tenant;
import com.ai.bmg.tenant_catalog.model.CatalogTenants;
import com.ai.bmg.tenant_catalog.model.TenantCatalog;
import com.jalnovia.bp.client.BmgControllerEnum;
import com.jalnovia.bp.client.RestTemplateClient;
import com.jalnovia.bp.components.homemgr.service.interfaces.IBPHomePageUnitQuerySV;
import com.jalnovia.bp.utils.DateUtil;
import com.jalnovia.bp.utils.ObjectUtils;
import com.jalnovia.uspa.common.service.interfaces.UserInfoInterface;
import com.jalnovia.uspa.common.utils.WebAppSessionManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.commons.lang.StringUtils;

/**
 * <br>Title: 系统首页分析查询接口实现</br>
 * <br>Description: 入参USER_ID为空时统计全平台，否则只统计该用户所属的租户</br>
 */
@SuppressWarnings("all")
public class BPHomePageUnitQuerySVImpl implements IBPHomePageUnitQuerySV {

    /** 首页列表（新增能力、推荐能力）的条数 */
    private static final int TOP = 5;

    /**
     * 用户所属的业务租户ID：用户的系统租户只记在其会话中（SEC_TENANT_USER_RELA不在本库），故只认当前登录用户，
     * 其他用户没有租户；系统租户下的租户分类（secTenantId）及其子分类中的租户即其业务租户
     */
    @Override
    public List<Long> queryTenantIds(String userId) throws Exception {
        Set<Long> tenantIds = new LinkedHashSet<>();
        UserInfoInterface user = WebAppSessionManager.getUser();
        if (user != null && String.valueOf(user.getUserId()).equals(userId) && StringUtils.isNotEmpty(user.getTenantId())) {
            List<String> secTenantIds = Arrays.asList(user.getTenantId().split(","));
            List<TenantCatalog> catalogs = RestTemplateClient.getList(BmgControllerEnum.tenantCatalog, "findAllTenantCatalog", null, TenantCatalog.class);
            for (TenantCatalog catalog : catalogs) {
                if (catalog.getSecTenantId() != null && secTenantIds.contains(catalog.getSecTenantId().toString())) {
                    collectTenantIds(catalog, tenantIds);
                }
            }
        }
        return new ArrayList<>(tenantIds);
    }

    /** 分类及其子分类中的租户ID */
    private void collectTenantIds(TenantCatalog catalog, Set<Long> tenantIds) {
        if (catalog.getCatalogTenantsList() != null) {
            for (CatalogTenants catalogTenants : catalog.getCatalogTenantsList()) {
                tenantIds.add(catalogTenants.getTenantId());
            }
        }
        if (catalog.getChildren() != null) {
            for (TenantCatalog child : catalog.getChildren()) {
                collectTenantIds(child, tenantIds);
            }
        }
    }

    /** 入参USER_ID所属的租户ID；USER_ID为空时为null（不限租户） */
    private List<Long> tenantIdsOf(Map input) throws Exception {
        String userId = ObjectUtils.getStringByObj(input.get("USER_ID"));
        return StringUtils.isEmpty(userId) ? null : queryTenantIds(userId);
    }

    private static Map<String, Object> dataStatus() {
        Map<String, Object> param = new HashMap<>();
        param.put("dataStatus", "1");
        return param;
    }

    private List<Ability> abilities() throws Exception {
        return RestTemplateClient.getList(BmgControllerEnum.ability, "findByDataStatusOfAbility", dataStatus(), Ability.class);
    }

    /** 租户（null：全部有效租户） */
    private List<Tenant> tenants(List<Long> tenantIds) throws Exception {
        if (tenantIds == null) {
            return RestTemplateClient.getList(BmgControllerEnum.tenant, "findByDataStatusOfTenant", dataStatus(), Tenant.class);
        }
        Map<String, Object> param = new HashMap<>();
        param.put("ids", tenantIds);
        List<Tenant> tenantList = RestTemplateClient.getList(BmgControllerEnum.tenant, "findByTenantIdsOfTenant", param, Tenant.class);
        return tenantList == null ? new ArrayList<>() : tenantList;
    }

    /** 租户的业务身份（null：全部有效业务身份） */
    private List<BizIdentifier> bizIdentifiers(List<Long> tenantIds) throws Exception {
        if (tenantIds == null) {
            return RestTemplateClient.getList(BmgControllerEnum.bizIdentifier, "findByDataStatusOfBizIdentifier", dataStatus(), BizIdentifier.class);
        }
        Map<String, Object> param = new HashMap<>();
        param.put("ids", tenantIds);
        List<BizIdentifier> bizIdentifierList = RestTemplateClient.getList(BmgControllerEnum.bizIdentifier, "findByTenantIdsOfBizIdentifier", param, BizIdentifier.class);
        return bizIdentifierList == null ? new ArrayList<>() : bizIdentifierList;
    }

    private static Map abilityRow(Ability ability) {
        Map map = new HashMap();
        map.put("ABILITY_ID", ability.getAbilityId());
        map.put("ABILITY_CODE", ability.getCode());
        map.put("ABILITY_NAME", ability.getName());
        return map;
    }

    private static Map done(Map retMap) {
        retMap.put("RESULT_CODE", "1");
        retMap.put("RESULT_MSG", "执行完成");
        return retMap;
    }

    private static Map datas(Object datas) {
        Map retMap = new HashMap();
        retMap.put("DATAS", datas);
        return done(retMap);
    }

    /**
     * 各能力接入的租户数（只计tenantIds的业务身份，null：全部），接入租户多的在前
     */
    private List<Map> abilityTenantCounts(List<Long> tenantIds) throws Exception {
        Map<Long, Set<Long>> abilityTenants = new HashMap<>();
        for (BizIdentifier bizIdentifier : bizIdentifiers(tenantIds)) {
            abilityTenants.computeIfAbsent(bizIdentifier.getBizAbilityId(), k -> new HashSet<>()).add(bizIdentifier.getTenantId());
        }
        List<Map> retList = new ArrayList<>();
        for (Ability ability : abilities()) {
            Map map = abilityRow(ability);
            Set<Long> abilityTenantIds = abilityTenants.get(ability.getAbilityId());
            map.put("TENANT_COUNT", abilityTenantIds == null ? 0 : abilityTenantIds.size());
            retList.add(map);
        }
        retList.sort(Comparator.comparing(map -> -(Integer) map.get("TENANT_COUNT")));
        return retList;
    }

    /** 根租户分类及其（含子分类）中的租户ID，只计tenantIds（null：全部） */
    private Map<TenantCatalog, Set<Long>> catalogTenants(List<Long> tenantIds) throws Exception {
        Map<TenantCatalog, Set<Long>> retMap = new LinkedHashMap<>();
        List<TenantCatalog> catalogs = RestTemplateClient.getList(BmgControllerEnum.tenantCatalog, "findAllTenantCatalog", null, TenantCatalog.class);
        for (TenantCatalog catalog : catalogs) {
            Set<Long> ids = new LinkedHashSet<>();
            collectTenantIds(catalog, ids);
            if (tenantIds != null) {
                ids.retainAll(tenantIds);
            }
            retMap.put(catalog, ids);
        }
        return retMap;
    }

    @Override
    public Map systemOverviewInfos() throws Exception {
        Map retMap = new HashMap();
        retMap.put("ABILITYCOUNT", abilities().size());
        retMap.put("DOMAINSERVICECOUNT", RestTemplateClient.getList(BmgControllerEnum.domain, "findByDataStatusOfDomainService", dataStatus(), DomainService.class).size());
        retMap.put("EXTENSIONCOUNT", RestTemplateClient.getList(BmgControllerEnum.domain, "findByDataStatusOfExtension", dataStatus(), Extension.class).size());
        retMap.put("TENANTCOUNT", tenants(null).size());
        return done(retMap);
    }

    @Override
    public Map getTenantAbilityCount() throws Exception {
        // 接入了能力（有业务身份）的租户数及被接入的能力数
        Set<Long> tenantIds = new HashSet<>();
        Set<Long> abilityIds = new HashSet<>();
        for (BizIdentifier bizIdentifier : bizIdentifiers(null)) {
            tenantIds.add(bizIdentifier.getTenantId());
            abilityIds.add(bizIdentifier.getBizAbilityId());
        }
        Map retMap = new HashMap();
        retMap.put("TENANTCOUNT", tenantIds.size());
        retMap.put("ABILITYCOUNT", abilityIds.size());
        return done(retMap);
    }

    @Override
    public Map getAbilityTypeCount(Map input) throws Exception {
        // 按能力来源（0新建 1扫描 2VOB）计数，TYPE不为空时只计该类型
        String type = ObjectUtils.getStringByObj(input.get("TYPE"));
        List<Ability> abilityList = abilities();
        List<Map> retList = new ArrayList<>();
        for (Ability.Source source : Ability.Source.values()) {
            String code = String.valueOf(source.getCode());
            if (StringUtils.isEmpty(type) || type.equals(code)) {
                Map map = new HashMap();
                map.put("ABILITY_TYPE", code);
                map.put("COUNT", abilityList.stream().filter(ability -> source.equals(ability.getSource())).count());
                retList.add(map);
            }
        }
        return datas(retList);
    }

    @Override
    public Map getSystemUserInfo(Map input) throws Exception {
        // 用户（USER_ID为空：全平台）的租户数、接入能力数、扩展实现数
        List<Long> tenantIds = tenantIdsOf(input);
        Set<Long> abilityIds = new HashSet<>();
        int extImplCount = 0;
        for (BizIdentifier bizIdentifier : bizIdentifiers(tenantIds)) {
            abilityIds.add(bizIdentifier.getBizAbilityId());
            extImplCount += bizIdentifier.getExtsionImplList() == null ? 0 : bizIdentifier.getExtsionImplList().size();
        }
        Map retMap = new HashMap();
        retMap.put("TENANTCOUNT", tenantIds == null ? tenants(null).size() : tenantIds.size());
        retMap.put("ABILITYCOUNT", abilityIds.size());
        retMap.put("EXTIMPLCOUNT", extImplCount);
        return done(retMap);
    }

    @Override
    public Map abilityUserInfo(Map input) throws Exception {
        // 用户的租户接入的能力及各能力的接入租户数
        List<Map> retList = abilityTenantCounts(tenantIdsOf(input));
        retList.removeIf(map -> (Integer) map.get("TENANT_COUNT") == 0);
        return datas(retList);
    }

    @Override
    public Map abilityCharts(Map input) throws Exception {
        // 今天及前9天每天的能力调用次数及失败次数（用户的租户）
        List<Long> tenantIds = tenantIdsOf(input);
        List<String> days = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, -9);
        SimpleDateFormat sp = new SimpleDateFormat("yyyy-MM-dd");
        for (int i = 0; i < 10; i++, calendar.add(Calendar.DATE, 1)) {
            days.add(sp.format(calendar.getTime()));
        }
        int[] count = new int[10];
        int[] failCount = new int[10];
        // 用户没有租户时不查询（空的tenantId不限租户）
        if (tenantIds == null || !tenantIds.isEmpty()) {
            Map<String, Object> param = new HashMap<>();
            if (tenantIds != null) {
                param.put("tenantId", StringUtils.join(tenantIds, ","));
            }
            for (String isFail : new String[] {"N", "Y"}) {
                param.put("isFail", isFail);
                List<Map> countList = RestTemplateClient.getList(BmgControllerEnum.usageLog, "findUsageCountByAbilityIdAndRTenantIdGroupByDonedate", param, Map.class);
                for (Map map : countList) {
                    ("N".equals(isFail) ? count : failCount)[days.indexOf(map.get("DONE_DATE"))] = (Integer) map.get("COUNT");
                }
            }
        }
        Map retMap = new HashMap();
        retMap.put("DATE", days);
        retMap.put("COUNT", count);
        retMap.put("FAIL_COUNT", failCount);
        return done(retMap);
    }

    @Override
    public Map myTenantInfos(Map input) throws Exception {
        // 用户的租户及各租户接入的能力数、扩展实现数
        List<Long> tenantIds = tenantIdsOf(input);
        List<BizIdentifier> bizIdentifierList = bizIdentifiers(tenantIds);
        List<Map> retList = new ArrayList<>();
        for (Tenant tenant : tenants(tenantIds)) {
            Set<Long> abilityIds = new HashSet<>();
            int extImplCount = 0;
            for (BizIdentifier bizIdentifier : bizIdentifierList) {
                if (tenant.getTenantId().equals(bizIdentifier.getTenantId())) {
                    abilityIds.add(bizIdentifier.getBizAbilityId());
                    extImplCount += bizIdentifier.getExtsionImplList() == null ? 0 : bizIdentifier.getExtsionImplList().size();
                }
            }
            Map map = new HashMap();
            map.put("TENANT_ID", tenant.getTenantId());
            map.put("TENANT_CODE", tenant.getCode());
            map.put("TENANT_NAME", tenant.getName());
            map.put("ABILITY_COUNT", abilityIds.size());
            map.put("EXTIMPL_COUNT", extImplCount);
            retList.add(map);
        }
        return datas(retList);
    }

    @Override
    public Map pushAbility(Map input) throws Exception {
        // 推荐用户的租户尚未接入的上线能力，接入租户多的在前
        Set<Long> usedIds = bizIdentifiers(tenantIdsOf(input)).stream().map(BizIdentifier::getBizAbilityId).collect(Collectors.toSet());
        Set<Long> onlineIds = abilities().stream().filter(ability -> Ability.Status.Active.equals(ability.getStatus()))
                .map(Ability::getAbilityId).collect(Collectors.toSet());
        List<Map> retList = abilityTenantCounts(null).stream()
                .filter(map -> onlineIds.contains(map.get("ABILITY_ID")) && !usedIds.contains(map.get("ABILITY_ID")))
                .limit(TOP).collect(Collectors.toList());
        return datas(retList);
    }

    @Override
    public Map getNewAbility() throws Exception {
        // 最新创建的能力
        List<Map> retList = new ArrayList<>();
        List<Ability> abilityList = abilities();
        abilityList.sort(Comparator.comparing(Ability::getCreateDate, Comparator.nullsLast(Comparator.reverseOrder())));
        for (Ability ability : abilityList.subList(0, Math.min(TOP, abilityList.size()))) {
            Map map = abilityRow(ability);
            map.put("CREATE_DATE", DateUtil.parseDate2String(ability.getCreateDate(), null));
            retList.add(map);
        }
        return datas(retList);
    }

    @Override
    public Map tenantType(Map input) throws Exception {
        // 各租户分类（根分类，含子分类）中用户的租户数
        List<Map> retList = new ArrayList<>();
        for (Map.Entry<TenantCatalog, Set<Long>> entry : catalogTenants(tenantIdsOf(input)).entrySet()) {
            Map map = new HashMap();
            map.put("CATALOG_ID", entry.getKey().getTenantCatalogId());
            map.put("CATALOG_NAME", entry.getKey().getName());
            map.put("COUNT", entry.getValue().size());
            retList.add(map);
        }
        return datas(retList);
    }

    @Override
    public Map abilityRanking(Map input) throws Exception {
        // 全部能力按接入租户数排名
        return datas(abilityTenantCounts(null));
    }

    @Override
    public Map typeTenantInfo(Map input) throws Exception {
        // 各租户分类（根分类，含子分类）中用户的租户
        List<Long> tenantIds = tenantIdsOf(input);
        Map<Long, Tenant> tenantMap = new HashMap<>();
        for (Tenant tenant : tenants(tenantIds)) {
            tenantMap.put(tenant.getTenantId(), tenant);
        }
        List<Map> retList = new ArrayList<>();
        for (Map.Entry<TenantCatalog, Set<Long>> entry : catalogTenants(tenantIds).entrySet()) {
            List<Map> tenantList = new ArrayList<>();
            for (Long tenantId : entry.getValue()) {
                Tenant tenant = tenantMap.get(tenantId);
                if (tenant != null) {
                    Map map = new HashMap();
                    map.put("TENANT_ID", tenantId);
                    map.put("TENANT_CODE", tenant.getCode());
                    map.put("TENANT_NAME", tenant.getName());
                    tenantList.add(map);
                }
            }
            Map map = new HashMap();
            map.put("CATALOG_ID", entry.getKey().getTenantCatalogId());
            map.put("CATALOG_NAME", entry.getKey().getName());
            map.put("TENANTS", tenantList);
            retList.add(map);
        }
        return datas(retList);
    }

    @Override
    public Map getWaitPublished(Map input) throws Exception {
        // 用户的租户已配置（Active）尚未发布（Release）的业务身份
        List<Long> tenantIds = tenantIdsOf(input);
        Map<Long, String> abilityNames = new HashMap<>();
        for (Ability ability : abilities()) {
            abilityNames.put(ability.getAbilityId(), ability.getName());
        }
        Map<Long, String> tenantNames = new HashMap<>();
        for (Tenant tenant : tenants(tenantIds)) {
            tenantNames.put(tenant.getTenantId(), tenant.getName());
        }
        List<Map> retList = new ArrayList<>();
        for (BizIdentifier bizIdentifier : bizIdentifiers(tenantIds)) {
            if (BizIdentifier.Status.Active.equals(bizIdentifier.getStatus())) {
                Map map = new HashMap();
                map.put("BIZ_IDENTIFIER_ID", bizIdentifier.getBizIdentifierId());
                map.put("BIZ_IDENTIFIER_CODE", bizIdentifier.getCode());
                map.put("ABILITY_NAME", abilityNames.get(bizIdentifier.getBizAbilityId()));
                map.put("TENANT_NAME", tenantNames.get(bizIdentifier.getTenantId()));
                map.put("DONE_DATE", DateUtil.parseDate2String(bizIdentifier.getDoneDate(), null));
                retList.add(map);
            }
        }
        return datas(retList);
    }
}
