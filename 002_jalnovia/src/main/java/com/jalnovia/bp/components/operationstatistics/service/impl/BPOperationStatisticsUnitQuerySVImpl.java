/*
 * Computes dashboard statistics from abilities, biz identifiers, domain services, extensions,
 * tenants and catalogs. It fetches them from the remote controllers named in BmgControllerEnum
 * through RestTemplateClient, then counts, compares or groups them into HashMaps with upper-case
 * keys. Each overridden query builds its own request parameters, most often dataStatus "1", and
 * walks the returned lists behind null and empty checks. It returns a map whose RESULT_CODE is
 * "1". Two helpers are shared: getExtImplCount counts implementations whose value differs from
 * their extension's default, and getTenantApplyInfo splits one biz identifier's implementations
 * into default and custom counts, which three queries sum or group through getGroupBykeyList. The
 * "My" queries narrow the same figures to the tenants that IBPHomePageUnitQuerySV returns for a
 * user id.
 */
package com.jalnovia.bp.components.operationstatistics.service.impl;

import com.ai.appframe2.service.ServiceFactory;
import com.ai.bmg.ability.model.Ability;
import com.ai.bmg.ability.model.Activity;
import com.ai.bmg.ability_catalog.model.AbilityCatalog;
import com.ai.bmg.ability_catalog.model.CatalogAbilities;
import com.ai.bmg.biz_identifier.model.BizIdentifier;
import com.ai.bmg.biz_identifier.model.ClassExtImpl;
import com.ai.bmg.biz_identifier.model.ClassImplMethod;
import com.ai.bmg.biz_identifier.model.EnumExtImpl;
import com.ai.bmg.biz_identifier.model.ExtsionImpl;
import com.ai.bmg.biz_identifier.model.TextExtImpl;
import com.ai.bmg.domain.model.ClassExtension;
import com.ai.bmg.domain.model.DomainService;
import com.ai.bmg.domain.model.EnumExtension;
import com.ai.bmg.domain.model.EnumValue;
import com.ai.bmg.domain.model.Extension;
import com.ai.bmg.domain.model.TextExtension;
import com.ai.bmg.service_catalog.model.CatalogServices;
import com.ai.bmg.service_catalog.model.ServiceCatalog;
import com.ai.bmg.tenant.model.Tenant;
import com.jalnovia.bp.client.BmgControllerEnum;
import com.jalnovia.bp.client.RestTemplateClient;
import com.jalnovia.bp.components.homemgr.service.interfaces.IBPHomePageUnitQuerySV;
import com.jalnovia.bp.components.operationstatistics.service.interfaces.IBPOperationStatisticsUnitQuerySV;
import com.jalnovia.bp.utils.DateUtil;
import com.jalnovia.bp.utils.ObjectUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;

/**
 * The class has no fields, so each result depends only on the input map and on the data the remote
 * calls return at that moment. Nothing is cached between calls, and several queries issue one
 * remote request per listed item.
 */
public class BPOperationStatisticsUnitQuerySVImpl implements IBPOperationStatisticsUnitQuerySV {

    /**
     * Returns one row per active ability with the number of active biz identifiers bound to that
     * ability. With N active abilities this makes N+1 remote calls: one for the ability list, then
     * one per ability.
     */
    @Override
    public Map getAbilitiesRelated(Map input) throws Exception{
        Map retMap = new HashMap();
        String tenantName = ObjectUtils.getStringByObj(input.get("TENANT_ID"));
        List retList = new ArrayList<Map>();
        // 分别获取有关联标识的能力及有关联标识的动态扩展数量
        String abilityIds = "";

        Map<String,Object> param = new HashMap<>();
        param.put("dataStatus","1");
        // If the controller returns null or an empty list, DATAS is an empty list and the call
        // still reports RESULT_CODE "1".
        List<Ability> abilityList = RestTemplateClient.getList(BmgControllerEnum.ability,"findByDataStatusOfAbility",param,Ability.class);
        if(abilityList != null && abilityList.size() > 0){
            for(Ability ability:abilityList){
                Map<String,Object> abilityParam = new HashMap<>();
                abilityParam.put("abilityId",ability.getAbilityId());
                abilityParam.put("dataStatus","1");
                List<BizIdentifier> bizIdentifierList = RestTemplateClient.getList(BmgControllerEnum.bizIdentifier,"findByBizAbilityIdAndDataStatusOfBizIdentifier",abilityParam,BizIdentifier.class);
                Map map  = new HashMap();
                map.put("ABILITY_CODE",ability.getCode());
                map.put("ABILITY_NAME",ability.getName());
                // A null identifier list counts as zero, so every active ability gets a row even
                // when nothing is bound to it. For example, an ability with three bound
                // identifiers gets VALUE 3.
                map.put("VALUE",(bizIdentifierList==null?0:bizIdentifierList.size()));
                retList.add(map);
            }
        }

        retMap.put("DATAS",retList);
        retMap.put("RESULT_CODE","1");
        return retMap;
        }

    /**
     * Returns one row per active ability catalog with its entry count. If active abilities
     * outnumber the distinct ids found in all catalogs, it also adds a 其他 row holding the
     * difference.
     */
    @Override
    public Map getAbilitiesClassifications(Map input) throws Exception{
        Map retMap = new HashMap();
        // 分类显示已关联能力目录的能力及无关联的能力
        //定义参数列表
        //查询已关联能力目录的能力数量
        List retList = new ArrayList<Map>();
        int abilityTotal = 0 ;
        Map<String,Object> param = new HashMap<>();
        param.put("dataStatus","1");
        List<Ability> abilityList = RestTemplateClient.getList(BmgControllerEnum.ability,"findByDataStatusOfAbility",param,Ability.class);
        // The total is kept so the uncatalogued remainder can be derived after the catalog loop.
        abilityTotal = abilityList==null?0:abilityList.size();
        // This set collects ability ids across every catalog. An ability listed in two catalogs
        // counts once here, but once in each of the two catalogs' ABILITY_COUNT.
        Set<Long> abilityIds = new HashSet<>();
        // The same dataStatus "1" parameter map is reused, so only active catalogs are returned.
        List<AbilityCatalog> abilityCatalogList = RestTemplateClient.getList(BmgControllerEnum.abilityCatalog,"findByDataStatusOfAbilityCatalog",param,AbilityCatalog.class);
        if(abilityCatalogList != null && abilityCatalogList.size() > 0){
            for(AbilityCatalog abilityCatalog:abilityCatalogList){
                List<CatalogAbilities> catalogAbilitiesList = abilityCatalog.getCatalogAbilitiesList();
                int abilityCount = 0;
                if(catalogAbilitiesList != null && catalogAbilitiesList.size() > 0){
                    for (CatalogAbilities catalogAbilities :catalogAbilitiesList){
                        Long abilityId = catalogAbilities.getAbilityId();
                        abilityIds.add(abilityId);
                        // ABILITY_COUNT counts catalog entries one by one, duplicates included,
                        // while the set keeps only distinct ids.
                        abilityCount++;
                    }
                }
                Map map = new HashMap();
                map.put("CATALOG_NAME",abilityCatalog.getName());
                map.put("ABILITY_COUNT",abilityCount);
                retList.add(map);
            }
        }
        // 未关联能力目录的能力记为 其他
        if(abilityTotal > abilityIds.size()){
            // Example: 10 active abilities and catalog entries covering 7 distinct ids give an 其他
            // row with ABILITY_COUNT 3. When the set is as large as the total or larger, no such
            // row is added.
            Map other = new HashMap();
            other.put("ABILITY_COUNT",(abilityTotal - abilityIds.size()));
            other.put("CATALOG_NAME","其他");
            retList.add(other);
        }
        retMap.put("DATAS",retList);
        retMap.put("RESULT_CODE","1");
        return retMap;
    }

    /**
     * For each active ability, gathers the distinct domain services its activities point to and
     * fetches them in one request. It counts their extensions by kind and adds one entry per
     * ability to each of three parallel lists. An ability with no activities, or whose service
     * request returns nothing, gets no entry in any list.
     */
    @Override
    public Map getAbilitiesExtensionInfo(Map input) throws Exception{
        // 能力下可扩展数量
        Map retMap = new HashMap();
        List enumList = new ArrayList<Map>();
        List textList = new ArrayList<Map>();
        List classList = new ArrayList<Map>();
        Map<String,Object> abilityParam = new HashMap<>();
        abilityParam.put("dataStatus","1");
        List<Ability> abilityList = RestTemplateClient.getList(BmgControllerEnum.ability,"findByDataStatusOfAbility",abilityParam,Ability.class);
        if(abilityList != null && abilityList.size() > 0){
            for(Ability ability:abilityList){
                Map map = new HashMap();
                List<Activity> activityList = ability.getActivityList();
                if(activityList != null && activityList.size() > 0){
                    // 保存领域服务id，去重
                    Set<Long> domainServiceIds = new HashSet<>();
                    for(Activity activity:activityList){
                        if(activity.getDomainServiceId() != null){
                            domainServiceIds.add(activity.getDomainServiceId());
                        }
                    }
                    // 根据领域服务id查询领域扩展点
                    Map<String,Object> serviceParam = new HashMap<>();
                    // The set becomes a list for the ids parameter. When no activity carries a
                    // domain service id, the request is still sent, with an empty list.
                    List<Long> ids = new ArrayList<>(domainServiceIds);
                    serviceParam.put("ids",ids);
                    List<DomainService> domainServiceList = RestTemplateClient.getList(BmgControllerEnum.domain,"findByDomainServiceIdIsIn",serviceParam,DomainService.class);
                    if(domainServiceList != null && domainServiceList.size() > 0){
                        // The counters are declared inside the ability loop, so each ability
                        // starts from zero and totals never carry over to the next ability.
                        int enumCount = 0;
                        int textCount = 0;
                        int classCount = 0;
                        for(DomainService domainService:domainServiceList){
                            List<Extension> extensionList = domainService.getExtensionList();
                            if(extensionList != null && extensionList.size() > 0){
                                for(Extension extension:extensionList){
                                    // Each extension matches at most one branch. An extension of
                                    // none of the three kinds is not counted anywhere.
                                    if(extension instanceof EnumExtension){
                                        enumCount++;
                                    }else if (extension instanceof TextExtension){
                                        textCount++;
                                    } else if (extension instanceof ClassExtension){
                                        classCount++;
                                    }
                                }
                            }
                        }
                        // All three lists receive an entry for the same ability in the same pass,
                        // so index i refers to the same ability in ENUM, CONTENT and DOCUMENT.
                        Map enumMap = new HashMap();
                        enumMap.put("TOTAL",enumCount);
                        enumMap.put("ABILITY_NAME", ability.getName());
                        enumMap.put("ABILITY_CODE", ability.getCode());
                        enumList.add(enumMap);
                        Map textMap = new HashMap();
                        textMap.put("TOTAL",textCount);
                        textMap.put("ABILITY_NAME",ability.getName());
                        textMap.put("ABILITY_CODE",ability.getCode());
                        textList.add(textMap);
                        Map classMap = new HashMap();
                        classMap.put("TOTAL",classCount);
                        classMap.put("ABILITY_NAME",ability.getName());
                        classMap.put("ABILITY_CODE",ability.getCode());
                        classList.add(classMap);

                    }
                }
            }
        }

        // The response keys differ from the counter names: text counts go out under CONTENT and
        // class counts under DOCUMENT.
        retMap.put("CONTENT",textList);
        retMap.put("ENUM",enumList);
        retMap.put("DOCUMENT",classList);
        retMap.put("RESULT_CODE","1");
        retMap.put("RESULT_MSG","执行完成");
        return retMap;
    }
    /**
     * Returns one row per active tenant. IDECOUNT is the number of the tenant's active biz
     * identifiers, and EXTCOUNT is the raw total of their extension implementations. Unlike
     * getExtImplCount, there is no comparison with defaults. Each tenant costs one extra remote
     * call.
     */
    @Override
    public Map getTenantUserInfo(Map input) throws Exception{
        Map retMap = new HashMap();
        List retList = new ArrayList<Map>();
        Map<String,Object> tenantParam = new HashMap<>();
        tenantParam.put("dataStatus","1");
        List<Tenant> tenantList = RestTemplateClient.getList(BmgControllerEnum.tenant,"findByDataStatusOfTenant",tenantParam,Tenant.class);
        if(tenantList != null && tenantList.size() > 0) {
            for(Tenant tenant:tenantList){
                int abilityCount = 0;
                int extensionCount = 0;
                Long tenantId = tenant.getTenantId();
                String tenantName = tenant.getName();
                Map<String,Object> param = new HashMap<>();
                param.put("tenantId",tenantId);
                param.put("dataStatus","1");
                List<BizIdentifier> bizIdentifierList = RestTemplateClient.getList(BmgControllerEnum.bizIdentifier,"findByTenantIdAndDataStatusOfBizIdentifier",param,BizIdentifier.class);
                if(bizIdentifierList != null && bizIdentifierList.size() > 0){
                    // Both counts are set only inside this branch, so a tenant without identifiers
                    // reports 0 for IDECOUNT and EXTCOUNT.
                    abilityCount = bizIdentifierList==null?0:bizIdentifierList.size();
                    for(BizIdentifier bizIdentifier:bizIdentifierList){
                        List<ExtsionImpl> extsionImplList = bizIdentifier.getExtsionImplList();
                        // A null implementation list adds nothing. Example: identifiers holding 2,
                        // 0 and 5 implementations give EXTCOUNT 7.
                        extensionCount += extsionImplList == null ? 0:extsionImplList.size();
                    }
                }
                Map map = new HashMap();
                map.put("EXTCOUNT",extensionCount);
                map.put("IDECOUNT",abilityCount);
                map.put("SEC_TENANT_ID",tenantId);
                map.put("SEC_TENANT_NAME",tenantName);
                retList.add(map);
            }
        }
        retMap.put("DATAS",retList);
        retMap.put("RESULT_CODE","1");
        retMap.put("RESULT_MSG","执行完成");
        return retMap;
    }

    /**
     * Counts implementations that carry a non-default setting. Every class implementation counts.
     * Enum and text implementations count only when their value differs from the default of their
     * extension, and other kinds add nothing. Each enum or text implementation costs one remote
     * lookup of its extension. A null or empty list returns 0 without any call.
     */
    public int getExtImplCount(List<ExtsionImpl> extsionImplList) throws Exception {
        int extImplCount = 0;
        if (CollectionUtils.isNotEmpty(extsionImplList)) {
            for (ExtsionImpl extImpl : extsionImplList) {
                //根据扩展点实现本身判断
                //类扩展点实现
                if (extImpl instanceof ClassExtImpl) {
                    //类扩展点实现均计入统计
                    extImplCount++;
                }
                //枚举类扩展点实现
                else if (extImpl instanceof EnumExtImpl) {
                    //查询扩展点对应的枚举扩展点的默认值，与默认值不同才计入统计
                    String enumCode = ((EnumExtImpl) extImpl).getEnumCode() == null ? "" : ((EnumExtImpl) extImpl).getEnumCode();
                    // If the lookup returns null, or an extension that is not an enum extension,
                    // the implementation is skipped and not counted.
                    Extension extension =  RestTemplateClient.getOne(BmgControllerEnum.domain, "findExtension/" + extImpl.getExtensionId(), null, Extension.class);
                    if (extension != null && extension instanceof EnumExtension) {
                        List<EnumValue> enumValueList = ((EnumExtension) extension).getEnumValueList();
                        // The default code starts as "0" and is replaced by the code of the value
                        // flagged as default. If several values are flagged, the last one in list
                        // order wins. Example: values A (default) and B; an implementation with
                        // code B counts, one with code A does not.
                        String defaultCode = "0";
                        for (EnumValue enumValue : enumValueList) {
                            if (enumValue.getIsDefault()) {
                                defaultCode = enumValue.getCode();
                            }
                        }
                        // A null implementation code was turned into a string above, so equals is
                        // never called on null here.
                        if (!enumCode.equals(defaultCode)) {
                            extImplCount++;
                        }
                    }
                }
                // 文本类扩展点实现
                else if (extImpl instanceof TextExtImpl) {
                    //查询扩展点对应的文本扩展点的默认值，与默认值不同才计入统计
                    String textContent = ((TextExtImpl) extImpl).getTextContent() == null ? "" : ((TextExtImpl) extImpl).getTextContent();
                    // This is the same per-implementation lookup as the enum branch. A missing or
                    // non-text extension means no count.
                    Extension extension = RestTemplateClient.getOne(BmgControllerEnum.domain, "findExtension/" + extImpl.getExtensionId(), null, Extension.class);
                    if (extension != null && extension instanceof TextExtension) {
                        String defaultText = ((TextExtension) extension).getDefaultText();
                        // A null default text never equals the content string, so in that case the
                        // implementation is always counted.
                        if (!textContent.equals(defaultText)) {
                            extImplCount++;
                        }
                    }
                }

            }
        }
        return extImplCount;

    }

    /**
     * Builds the headline figures. These are the active ability count, the active domain service
     * count, the number of distinct abilities bound to active biz identifiers, and the share of
     * non-default implementations. That share is measured against the number of configurations all
     * tenants could make.
     */
    @Override
    public Map getOperationInfo(Map input) throws Exception{
        Map retMap = new HashMap();
        Map<String,Object> param = new HashMap<>();
        param.put("dataStatus","1");
        List<Ability> abilityList = RestTemplateClient.getList(BmgControllerEnum.ability,"findByDataStatusOfAbility",param,Ability.class);
        List<DomainService> domainServiceList =  RestTemplateClient.getList(BmgControllerEnum.domain,"findByDataStatusOfDomainService",param,DomainService.class);
        List<Extension> extensionList = RestTemplateClient.getList(BmgControllerEnum.domain,"findByDataStatusOfExtension",param,Extension.class);
        // The extension and tenant counts together form the denominator of EXTIMPL_PERCENT below.
        int extensionCount = extensionList==null?0:extensionList.size();
        List<Tenant> tenantList = RestTemplateClient.getList(BmgControllerEnum.tenant,"findByDataStatusOfTenant",param,Tenant.class);
        int tenantCount = tenantList == null ? 0 :tenantList.size() ;
        List<BizIdentifier> bizIdentifierList = RestTemplateClient.getList(BmgControllerEnum.bizIdentifier,"findByDataStatusOfBizIdentifier",param,BizIdentifier.class);
       //记录接入能力id，计算接入能力数量
        Set<Long> abilityIds = new HashSet<>();
        int extImplCount = 0;
        List array = new ArrayList<>();
        String extImplPercent = "0";
        if(bizIdentifierList != null && bizIdentifierList.size() > 0){
            for(BizIdentifier bizIdentifier:bizIdentifierList){
                Long bizAbilityId = bizIdentifier.getBizAbilityId();
                if(bizAbilityId != null){
                    // Deduplicated: an ability used by several biz identifiers is counted once
                    // in ACCESS_ABILITY_COUNT.
                    abilityIds.add(bizAbilityId);
                }
                List<ExtsionImpl> extsionImplList = bizIdentifier.getExtsionImplList();
                // getExtImplCount makes one remote lookup per enum or text implementation, so this
                // loop's cost grows with the number of implementations, not just identifiers.
                extImplCount += getExtImplCount(extsionImplList);
            }
            // Every tenant could configure every extension, so the capacity is
            // extensionCount*tenantCount. The float cast keeps the fraction. Example: 12
            // non-default implementations, 20 extensions and 3 tenants give 12/60*100 = 20.
            float num = (float)extImplCount/(extensionCount*tenantCount)*100;
            // Pattern "0" prints no decimals and rounds half-even by default. For example, 12.5
            // becomes "12" and 13.5 becomes "14".
            DecimalFormat df = new DecimalFormat("0");
            // A result of zero keeps the initial "0", which is also returned when there are no
            // active biz identifiers.
            if(num > 0){
                extImplPercent = df.format(num);
            }
        }
        //计算能力数量
        retMap.put("ABILITY_COUNT",abilityList==null ? 0:abilityList.size());
        //计算生成服务数
        retMap.put("DOMAIN_SERVICE_COUNT",domainServiceList==null?0:domainServiceList.size());
        //计算实现动态扩展配置方式的能力数量
        retMap.put("ACCESS_ABILITY_COUNT",abilityIds==null?0:abilityIds.size());
        //计算扩展配置的比例
        retMap.put("EXTIMPL_PERCENT",extImplPercent);
        retMap.put("RESULT_CODE","1");
        retMap.put("RESULT_MSG","执行完成");
        return retMap;
    }

    /**
     * Handles each service catalog that has a parent; top-level catalogs are skipped. For each, it
     * reports how many services it lists and that number as a whole-number percentage of all
     * active domain services.
     */
    @Override
    public Map getDomainApplyInfo(Map input) throws Exception{
        Map retMap = new HashMap();
        List retList = new ArrayList<Map>();
        // 对每个领域应用的比率进行统计
        Map<String,Object> param = new HashMap<>();
        param.put("dataStatus","1");
        int domainServiceTotal = 0 ;
        List<DomainService> domainServiceList = RestTemplateClient.getList(BmgControllerEnum.domain,"findByDataStatusOfDomainService",param,DomainService.class);
        domainServiceTotal = domainServiceList==null?0:domainServiceList.size();
        // Catalogs are requested with no parameters, whereas the service total above counts only
        // active services.
        List<ServiceCatalog> serviceCatalogList = RestTemplateClient.getList(BmgControllerEnum.serviceCatalog,"findServiceCatalog",null,ServiceCatalog.class);
        if(serviceCatalogList != null && serviceCatalogList.size() > 0){
            for(ServiceCatalog serviceCatalog:serviceCatalogList){
                if(null == serviceCatalog.getParentCatalogId()){
                    continue;
                }
                List<CatalogServices> catalogServicesList = serviceCatalog.getCatalogServicesList();
                int domainServiceCount = catalogServicesList == null ? 0:catalogServicesList.size();
                String percent = "0";
                // The guard keeps PERCENT at "0" when there are no active domain services.
                // Example: 3 listed services out of 8 give 37.5, which half-even rounding formats
                // as "38".
                if(domainServiceTotal > 0){
                    float num = (float)domainServiceCount/domainServiceTotal*100;
                    DecimalFormat df = new DecimalFormat("0");
                    percent = df.format(num);
                }

                Map map = new HashMap();
                map.put("CATALOG_NAME",serviceCatalog.getName());
                map.put("COUNT",domainServiceCount);
                map.put("PERCENT",percent);
                // TOTAL is the same active service total on every row, so a client can compute its
                // own ratios.
                map.put("TOTAL",domainServiceTotal);
                retList.add(map);
            }
        }
        retMap.put("DATAS",retList);
        retMap.put("RESULT_CODE","1");
        return retMap;
    }

    /**
     * Classifies one biz identifier's implementations against the extensions of its ability. Enum
     * and text implementations become default or custom. Class implementations add to one counter
     * per method type. Extensions without an implementation become classDefault. When the ability
     * lookup returns null the map is empty, and callers check isEmpty before reading. Otherwise
     * abilityName and all nine count keys are present.
     */
    public Map getTenantApplyInfo(BizIdentifier bizIdentifier) throws Exception{
        Map retMap = new HashMap();
        int enumDefault = 0;
        int enumCustom = 0;
        int textDefault = 0;
        int textCustom = 0;
        int beforeCustom = 0;
        int afterCustom = 0;
        int exceptionCustom = 0;
        int replaceCustom = 0 ;
        int classDefault = 0;
        int extensionTotal = 0 ;
        int extImplTotal = 0 ;
        // This is one remote call per identifier, made before any counting. A missing bizAbilityId
        // still produces the request path.
        Ability ability = RestTemplateClient.getOne(BmgControllerEnum.ability,"findAbility/"+bizIdentifier.getBizAbilityId(),null,Ability.class);
        //计算领域应用的动态扩展总数
        if(ability != null){
            List<Activity> activityList = ability.getActivityList();
            if(activityList != null && activityList.size() >0){
                //保存领域服务id，去重
                Set<Long> domainServiceIds = new HashSet<>();
                for(Activity activity:activityList){
                    if(activity.getDomainServiceId() != null){
                        domainServiceIds.add(activity.getDomainServiceId());
                    }
                }
                //根据领域服务id查询领域扩展点
                Map<String,Object> serviceParam = new HashMap<>();
                List<Long> ids = new ArrayList<>(domainServiceIds);
                serviceParam.put("ids",ids);
                List<DomainService> domainServiceList = RestTemplateClient.getList(BmgControllerEnum.domain,"findByDomainServiceIdIsIn",serviceParam,DomainService.class);
                if(domainServiceList != null && domainServiceList.size() > 0){
                    for(DomainService domainService:domainServiceList){
                        List<Extension> extensionList = domainService.getExtensionList();
                        // extensionTotal is the number of extension points reachable through the
                        // ability's distinct domain services. It is the base for classDefault
                        // further down.
                        extensionTotal = extensionTotal + (extensionList==null ? 0 :extensionList.size());
                    }
                }
            }
            retMap.put("abilityName",ability.getName());
            //计算总的配置数
            List<ExtsionImpl> extsionImplList = bizIdentifier.getExtsionImplList();
            // extImplTotal counts every implementation of any kind, including those whose
            // extension lookup below finds nothing.
            extImplTotal = extsionImplList == null ? 0 : extsionImplList.size();
            if(extsionImplList != null && extsionImplList.size() > 0 ){
                for(ExtsionImpl extImpl:extsionImplList){
                    //类扩展点实现
                    if(extImpl instanceof ClassExtImpl){
                        List<ClassImplMethod> implMethodList = ((ClassExtImpl) extImpl).getImplMethodList();
                        // One class implementation may hold several methods. Each method adds one
                        // to the counter for its type code, and codes other than Before, After,
                        // Exception and Replace are ignored.
                        for(ClassImplMethod classImplMethod:implMethodList){
                            String methodImplType = classImplMethod.getMethodImplType().getCode();
                            if("Before".equals(methodImplType)){
                                beforeCustom = beforeCustom + 1;
                            }else if("After".equals(methodImplType)){
                                afterCustom = afterCustom + 1;
                            }else if("Exception".equals(methodImplType)){
                                exceptionCustom = exceptionCustom + 1;
                            }else if("Replace".equals(methodImplType)){
                                replaceCustom = replaceCustom + 1;
                            }
                        }
                        //枚举类扩展点实现
                    }else if(extImpl instanceof EnumExtImpl){
                        //查询扩展点对应的枚举扩展点的默认值
                        String enumCode = ((EnumExtImpl) extImpl).getEnumCode()==null?"":((EnumExtImpl) extImpl).getEnumCode();
                        Extension extension = RestTemplateClient.getOne(BmgControllerEnum.domain,"findExtension/"+extImpl.getExtensionId(),null,Extension.class);
                        if(extension != null && extension instanceof EnumExtension){
                            List<EnumValue> enumValueList = ((EnumExtension) extension).getEnumValueList();
                            // The default is resolved as in getExtImplCount: start from "0", and
                            // the last value flagged as default wins.
                            String defaultCode = "0";
                            for(EnumValue enumValue:enumValueList){
                                if(enumValue.getIsDefault()){
                                    defaultCode = enumValue.getCode();
                                }
                            }
                            // Unlike getExtImplCount, which only counts the custom case, this
                            // branch records the match as well, so enum implementations split into
                            // enumDefault and enumCustom.
                            if(enumCode.equals(defaultCode)){
                                enumDefault = enumDefault + 1;
                            }else {
                                enumCustom = enumCustom + 1;
                            }
                        }
                        //文本类扩展点实现
                    }else if(extImpl instanceof TextExtImpl){
                        //查询扩展点对应的文本扩展点的默认值
                        String textContent = ((TextExtImpl) extImpl).getTextContent()==null?"":((TextExtImpl) extImpl).getTextContent();
                        Extension extension = RestTemplateClient.getOne(BmgControllerEnum.domain,"findExtension/"+extImpl.getExtensionId(),null,Extension.class);
                        if(extension != null && extension instanceof TextExtension){
                            String defaultText = ((TextExtension) extension).getDefaultText();
                            // A null default text never matches, so the text then goes to
                            // textCustom.
                            if(textContent.equals(defaultText)){
                                textDefault = textDefault + 1;
                            }else {
                                textCustom = textCustom + 1;
                            }
                        }
                    }
                }
            }
            //未配置实现的扩展点记为默认
            classDefault = classDefault + (extensionTotal - extImplTotal);
            // classDefault is the extension total minus all implementations. For example, 10
            // extensions and 4 implementations give 6. The value is not clamped, so it is negative
            // when implementations outnumber the ability's extensions.
            retMap.put("enumDefault",enumDefault);
            retMap.put("enumCustom",enumCustom);
            retMap.put("textDefault",textDefault);
            retMap.put("textCustom",textCustom);
            retMap.put("beforeCustom",beforeCustom);
            retMap.put("afterCustom",afterCustom);
            retMap.put("exceptionCustom",exceptionCustom);
            retMap.put("replaceCustom",replaceCustom);
            retMap.put("classDefault",classDefault);
        }

        // The map is empty only when the ability was not found; callers treat that as "skip this
        // identifier".
        return retMap;
    }


    /**
     *
     * @param list 待分组的数据
     * @param groupByKey  map的key,以此为分组依据
     * @return 返回一个groupByKey 和他的对应的 Integer 总和
     */

    public List<Map> getGroupBykeyList(List<Map> list ,String groupByKey){
        // Rows are grouped by the string form of the grouping key's value, so every row needs a
        // non-null value under that key.
        Map<String,List<Map>> mlm = list.stream().collect(Collectors.groupingBy(map -> map.get(groupByKey).toString()));
        List<Map> listRe = new ArrayList<>();
        // Groups come from a HashMap, so the output order of groups is unspecified.
        mlm.forEach((s, maps) -> {
            Map<String,Object> re = new HashMap<>(4);
            re.put(groupByKey,s.toString());
            // The keys to sum are taken from the first row of each group. The other rows must
            // carry the same keys, and every value must parse as an int.
            Set<String> keys = maps.get(0).keySet();
            keys.remove(groupByKey);
            keys.stream().forEach((key)->{// 遍历整形key集合,以整形求和
                // Each non-grouping key is summed across the group. Example: {ABILITY_NAME=A,
                // TEXT_CUSTOM=1} and {ABILITY_NAME=A, TEXT_CUSTOM=2} merge into {ABILITY_NAME=A,
                // TEXT_CUSTOM=3}.
                re.put(key,maps.stream().mapToInt(map -> Integer.valueOf(map.get(key).toString())).sum()   );
            });
            listRe.add(re);
        });
        listRe.stream().forEach(map -> System.out.println(map.toString()));
        return listRe;
    }
    /**
     * Sums getTenantApplyInfo counts over all active biz identifiers. It returns six maps with
     * CUSTOM and DEFAULT keys: one for text, one for enum and one for each of the four class
     * method types.
     */
    @Override
    public Map getExtensionImplInfo(Map input)throws Exception {
        // 所有应用的类型分类
        Map retMap = new HashMap();
        Map textMap = new HashMap();
        Map enumMap = new HashMap();
        Map beforeMap = new HashMap();
        Map afterMap = new HashMap();
        Map exceptionMap = new HashMap();
        Map replaceMap = new HashMap();
        int enumDefaultTotal = 0;
        int enumCustomTotal = 0;
        int textDefaultTotal = 0;
        int textCustomTotal = 0;
        int beforeCustomTotal = 0;
        int afterCustomTotal = 0;
        int exceptionCustomTotal = 0;
        int replaceCustomTotal = 0;
        int classDefaultTotal = 0;
        Map<String,Object> param = new HashMap<>();
        param.put("dataStatus","1");
        List<BizIdentifier> bizIdentifierList = RestTemplateClient.getList(BmgControllerEnum.bizIdentifier,"findByDataStatusOfBizIdentifier",param,BizIdentifier.class);
        if(bizIdentifierList != null && bizIdentifierList.size() > 0 ){
            for(BizIdentifier bizIdentifier:bizIdentifierList){
                // There is one getTenantApplyInfo call per identifier, and each issues several
                // remote requests of its own.
                Map map = getTenantApplyInfo(bizIdentifier);
                if(!map.isEmpty()){
                    // Unboxing to int does not fail here because a non-empty map from
                    // getTenantApplyInfo always holds all nine counts as Integers.
                    enumDefaultTotal =enumDefaultTotal +  (int)map.get("enumDefault");
                    enumCustomTotal = enumCustomTotal + (int)map.get("enumCustom");
                    textDefaultTotal = textDefaultTotal + (int)map.get("textDefault");
                    textCustomTotal = textCustomTotal + (int)map.get("textCustom");
                    beforeCustomTotal = beforeCustomTotal + (int)map.get("beforeCustom");
                    afterCustomTotal = afterCustomTotal + (int)map.get("afterCustom");
                    exceptionCustomTotal = exceptionCustomTotal + (int)map.get("exceptionCustom");
                    replaceCustomTotal = replaceCustomTotal + (int)map.get("replaceCustom");
                    classDefaultTotal = classDefaultTotal + (int)map.get("classDefault");
                }
            }
        }
        textMap.put("CUSTOM",textCustomTotal);
        textMap.put("DEFAULT",textDefaultTotal);
        enumMap.put("CUSTOM",enumCustomTotal);
        enumMap.put("DEFAULT",enumDefaultTotal);
        beforeMap.put("CUSTOM",beforeCustomTotal);
        // The four method-type maps share one DEFAULT: the summed count of extensions without an
        // implementation, since defaults are not tracked per method type.
        beforeMap.put("DEFAULT",classDefaultTotal);
        afterMap.put("CUSTOM",afterCustomTotal);
        afterMap.put("DEFAULT",classDefaultTotal);
        exceptionMap.put("CUSTOM",exceptionCustomTotal);
        exceptionMap.put("DEFAULT",classDefaultTotal);
        replaceMap.put("CUSTOM",replaceCustomTotal);
        replaceMap.put("DEFAULT",classDefaultTotal);
        retMap.put("TEXT",textMap);
        retMap.put("ENUM",enumMap);
        retMap.put("BEFORE",beforeMap);
        retMap.put("AFTER",afterMap);
        retMap.put("EXCEPTION",exceptionMap);
        retMap.put("REPLACE",replaceMap);

        retMap.put("RESULT_CODE","1");
        return retMap;
    }

    /**
     * Turns each active biz identifier into a row holding its custom counts per kind plus
     * ALL_DEFAULT. It then merges rows that share an ability name by summing them with
     * getGroupBykeyList.
     */
    @Override
    public Map getTenantRelExtensionInfo(Map input) throws Exception {
        // 租户应用领域扩展点分布
        Map retMap = new HashMap();
        List<Map> retList = new ArrayList<>();
        List<Map> dataList = new ArrayList<>();
        String abilityName = "";
        int enumDefault = 0;
        int enumCustom = 0;
        int textDefault = 0;
        int textCustom = 0;
        int beforeCustom = 0;
        int afterCustom = 0;
        int exceptionCustom = 0;
        int replaceCustom = 0 ;
        int allDefault = 0 ;
        int classDefault = 0;
        Map<String,Object> param = new HashMap<>();
        param.put("dataStatus","1");
        List<BizIdentifier> bizIdentifierList = RestTemplateClient.getList(BmgControllerEnum.bizIdentifier,"findByDataStatusOfBizIdentifier",param,BizIdentifier.class);

        if(bizIdentifierList != null && bizIdentifierList.size() > 0 ){
            for(BizIdentifier bizIdentifier:bizIdentifierList){
                Map map = getTenantApplyInfo(bizIdentifier);
                // Identifiers whose ability could not be found return an empty map and add no row.
                if(!map.isEmpty()){
                    abilityName = map.get("abilityName").toString();
                    enumDefault = (int)map.get("enumDefault");
                    enumCustom = (int)map.get("enumCustom");
                    textDefault = (int)map.get("textDefault");
                    textCustom = (int)map.get("textCustom");
                    beforeCustom = (int)map.get("beforeCustom");
                    afterCustom = (int)map.get("afterCustom");
                    exceptionCustom = (int)map.get("exceptionCustom");
                    replaceCustom = (int)map.get("replaceCustom");
                    classDefault = (int)map.get("classDefault");
                    // ALL_DEFAULT combines class, text and enum defaults. For example, 6 + 1 + 2
                    // gives 9.
                    allDefault = (int)map.get("classDefault") + (int)map.get("textDefault") + (int)map.get("enumDefault");

                    Map applyMap = new HashMap();
                    applyMap.put("ABILITY_NAME",abilityName);
                    applyMap.put("ALL_DEFAULT", allDefault);
                    applyMap.put("TEXT_CUSTOM", textCustom);
                    applyMap.put("ENUM_CUSTOM", enumCustom);
                    applyMap.put("BEFORE_CUSTOM", beforeCustom);
                    applyMap.put("AFTER_CUSTOM", afterCustom);
                    applyMap.put("EXCEPTION_CUSTOM", exceptionCustom);
                    applyMap.put("REPLACE_CUSTOM", replaceCustom);
                    dataList.add(applyMap);
                }
            }
        }
        // Identifiers of the same ability name collapse into one summed row. With no rows the
        // result is an empty list.
        retList = getGroupBykeyList(dataList,"ABILITY_NAME");
        retMap.put("DATAS",retList);
        retMap.put("RESULT_CODE","1");
        return retMap;

    }

    /**
     * Reports, per tenant, its identifier count and its usage per ability catalog. It then pads
     * each tenant's ABILITY_USE so that every catalog seen for any tenant appears.
     */
    @Override
    public Map getTenantRelAbilityInfo(Map input) throws Exception {
        Map retMap = new HashMap();
        List abilityCatalogs = new ArrayList();
        List<Map> mapList = new ArrayList<>();
        String dateEndStr = ObjectUtils.getStringByObj(input.get("DATE"));
        Map<String,Object> param = new HashMap<>();
        // A missing or empty DATE sends empty bounds. Otherwise the window runs from ten calendar
        // days before DATE up to DATE, both formatted yyyy-MM-dd.
        if(dateEndStr == null || dateEndStr.length() == 0){
            // 当时间为空的时候不进行替换
            param.put("dateStart","");
            param.put("dateEnd","");
        }else {
            Date endDate = DateUtil.getDateFromString(dateEndStr,"yyyy-MM-dd");
            Calendar cal = Calendar.getInstance();
            cal.setTime(endDate);
            //结束日期往前推十天作为开始日期
            cal.add(Calendar.DATE,-10);
            Date startDate = cal.getTime();
            String dateStartStr = DateUtil.getFormatDate(startDate,"yyyy-MM-dd");
            param.put("dateStart",dateStartStr);
            param.put("dateEnd",dateEndStr);
        }
        // The rows come back as plain maps with NAME, COUNT and TENANT_ID. The casts below expect
        // COUNT and TENANT_ID to arrive as Integer.
        List<Map> bizIdentifierList = RestTemplateClient.getList(BmgControllerEnum.bizIdentifier,"findCountAndNameGroupByTenantIdBySql",param,Map.class);
        Set<String> abilityCatalogs1 = new HashSet<>();
        if( bizIdentifierList != null && bizIdentifierList.size() > 0 ){
            for(Map bizIdentifierMap:bizIdentifierList){
                Map tenantUseMap = new HashMap<>();
                tenantUseMap.put("TENANT_NAME",(String)bizIdentifierMap.get("NAME"));
                tenantUseMap.put("TOTAL",(Integer)bizIdentifierMap.get("COUNT"));
                Long tenantId = ((Integer)bizIdentifierMap.get("TENANT_ID")).longValue();
                // This is one remote call per tenant, with the tenant id in the path. A null or
                // empty result leaves ABILITY_USE unset until the padding loop.
                List<Map> catalogInfoList = RestTemplateClient.getList(BmgControllerEnum.bizIdentifier,"findCountAndNameByTenantIdGroupByAbilityCatalogIdBySql/"+tenantId,null,Map.class);
                if(catalogInfoList != null && catalogInfoList.size() > 0){
                    List abilityUseList = new ArrayList<Map>();
                    for(Map catalogInfoMap:catalogInfoList){
                        Map map = new HashMap();
                        map.put("COUNT",(Integer)catalogInfoMap.get("COUNT"));
                        map.put("CATALOG_NAME",(String)catalogInfoMap.get("NAME"));
                        // This is the union of catalog names across all tenants. It drives the
                        // padding below and is returned as CATALOGS.
                        abilityCatalogs1.add((String)catalogInfoMap.get("NAME"));
                        abilityUseList.add(map);
                    }
                    tenantUseMap.put("ABILITY_USE",abilityUseList);
                }
                mapList.add(tenantUseMap);
            }
        }
        // 遍历能力目录，下面的能力使用数量为空的进行补齐（目前能力目录存在的租户使用情况为空的进行补齐）
        for(Map tenantUseMap : mapList){
            List<String> catalogs = new ArrayList<>();
            List<Map> list = (List<Map>)tenantUseMap.get("ABILITY_USE");
            // A tenant without catalog rows gets a new empty list, stored in its map, which the
            // padding then fills completely.
            if(list == null){
                list = new ArrayList<>();
                tenantUseMap.put("ABILITY_USE",list);
            }
            for (Map map : list){
                String catalog_name = map.get("CATALOG_NAME").toString();
                catalogs.add(catalog_name);
            }
            // 遍历集合求差集
            for(String catalogName : abilityCatalogs1){
                // Example: catalogs {X, Y, Z} and a tenant using only X. Entries for Y and Z are
                // appended with COUNT "0".
                if(!catalogs.contains(catalogName)){
                    Map map = new HashMap();
                    map.put("COUNT","0");
                    map.put("CATALOG_NAME",catalogName);
                    list.add(map);
                }
            }
        }
        // CATALOGS follows the HashSet's order, which need not match the order inside any tenant's
        // list.
        retMap.put("CATALOGS",new ArrayList<>(abilityCatalogs1));
        retMap.put("DATAS",mapList);
        retMap.put("RESULT_CODE","1");
        return retMap;
    }

    /**
     * Gives the figures of getOperationInfo restricted to the tenants returned for USER_ID, and
     * adds EXTIMPL_COUNT. DOMAIN_SERVICE_COUNT is not included. ABILITY_COUNT and the extension
     * count still cover all active records.
     */
    @Override
    public Map getMyOperationInfo(Map input) throws Exception {
        // The home page service is looked up from ServiceFactory on every call.
        IBPHomePageUnitQuerySV homePageUnitQuerySV = (IBPHomePageUnitQuerySV) ServiceFactory.getService(IBPHomePageUnitQuerySV.class);
        String userId = ObjectUtils.getStringByObj(input.get("USER_ID"));
        List<Long> tenantIds  = homePageUnitQuerySV.queryTenantIds(userId);
        Map retMap = new HashMap();

        Map<String,Object> param = new HashMap<>();
        param.put("dataStatus","1");
        List<Ability> abilityList = RestTemplateClient.getList(BmgControllerEnum.ability,"findByDataStatusOfAbility",param,Ability.class);
        List<Extension> extensionList = RestTemplateClient.getList(BmgControllerEnum.domain,"findByDataStatusOfExtension",param,Extension.class);
        int extensionCount = extensionList==null?0:extensionList.size();
        // The map is cleared so the two tenant-scoped requests receive only the ids and no
        // dataStatus filter.
        param.clear();
        param.put("ids",tenantIds);
        List<Tenant> tenantList = RestTemplateClient.getList(BmgControllerEnum.tenant,"findByTenantIdsOfTenant",param,Tenant.class);
        int tenantCount = tenantList == null ? 0 :tenantList.size() ;
        // The same ids map that selected the tenants now selects their biz identifiers.
        List<BizIdentifier> bizIdentifierList = RestTemplateClient.getList(BmgControllerEnum.bizIdentifier,"findByTenantIdsOfBizIdentifier",param,BizIdentifier.class);
        //记录接入能力id，计算接入能力数量
        Set<Long> abilityIds = new HashSet<>();
        int extImplCount = 0;
        String extImplPercent = "0";
        if(bizIdentifierList != null && bizIdentifierList.size() > 0){
            for(BizIdentifier bizIdentifier:bizIdentifierList){
                Long bizAbilityId = bizIdentifier.getBizAbilityId();
                if(bizAbilityId != null){
                    abilityIds.add(bizAbilityId);
                }
                List<ExtsionImpl> extsionImplList = bizIdentifier.getExtsionImplList();
                extImplCount += getExtImplCount(extsionImplList);
            }
            // The denominator uses only the user's tenants. Example: 5 non-default
            // implementations, 10 extensions and 2 tenants give 25, formatted as "25".
            float num = (float)extImplCount/(extensionCount*tenantCount)*100;
            DecimalFormat df = new DecimalFormat("0");
            if(num > 0){
                extImplPercent = df.format(num);
            }
        }
        //计算能力数量
        retMap.put("ABILITY_COUNT",abilityList==null ? 0:abilityList.size());
        //计算实现动态扩展配置方式的能力数量
        retMap.put("ACCESS_ABILITY_COUNT",abilityIds==null?0:abilityIds.size());
        //计算扩展配置的操作数量及比例
        retMap.put("EXTIMPL_COUNT",extImplCount);
        retMap.put("EXTIMPL_PERCENT",extImplPercent);
        retMap.put("RESULT_CODE","1");
        retMap.put("RESULT_MSG","执行完成");
        return retMap;
    }

    /**
     * Same grouping as getTenantRelExtensionInfo, but over the biz identifiers of the tenants
     * returned for USER_ID. The identifier request sends only the ids, with no dataStatus filter.
     */
    @Override
    public Map getMyTenantRelExtensionInfo(Map input) throws Exception {
        IBPHomePageUnitQuerySV homePageUnitQuerySV = (IBPHomePageUnitQuerySV) ServiceFactory.getService(IBPHomePageUnitQuerySV.class);
        String userId = ObjectUtils.getStringByObj(input.get("USER_ID"));
        List<Long> tenantIds  = homePageUnitQuerySV.queryTenantIds(userId);
        Map retMap = new HashMap();
        List<Map> retList = new ArrayList<>();
        List<Map> dataList = new ArrayList<>();
        String abilityName = "";
        int enumDefault = 0;
        int enumCustom = 0;
        int textDefault = 0;
        int textCustom = 0;
        int beforeCustom = 0;
        int afterCustom = 0;
        int exceptionCustom = 0;
        int replaceCustom = 0 ;
        int allDefault = 0 ;
        int classDefault = 0;
        Map<String,Object> param = new HashMap<>();
        param.put("ids",tenantIds);
        List<BizIdentifier> bizIdentifierList = RestTemplateClient.getList(BmgControllerEnum.bizIdentifier,"findByTenantIdsOfBizIdentifier",param,BizIdentifier.class);

        if(bizIdentifierList != null && bizIdentifierList.size() > 0 ){
            for(BizIdentifier bizIdentifier:bizIdentifierList){
                // This costs one getTenantApplyInfo call and its remote lookups per identifier of
                // the user's tenants.
                Map map = getTenantApplyInfo(bizIdentifier);
                if(!map.isEmpty()){
                    abilityName = map.get("abilityName").toString();
                    enumDefault = (int)map.get("enumDefault");
                    enumCustom = (int)map.get("enumCustom");
                    textDefault = (int)map.get("textDefault");
                    textCustom = (int)map.get("textCustom");
                    beforeCustom = (int)map.get("beforeCustom");
                    afterCustom = (int)map.get("afterCustom");
                    exceptionCustom = (int)map.get("exceptionCustom");
                    replaceCustom = (int)map.get("replaceCustom");
                    classDefault = (int)map.get("classDefault");
                    allDefault = (int)map.get("classDefault") + (int)map.get("textDefault") + (int)map.get("enumDefault");

                    Map applyMap = new HashMap();
                    applyMap.put("ABILITY_NAME",abilityName);
                    applyMap.put("ALL_DEFAULT", allDefault);
                    applyMap.put("TEXT_CUSTOM", textCustom);
                    applyMap.put("ENUM_CUSTOM", enumCustom);
                    applyMap.put("BEFORE_CUSTOM", beforeCustom);
                    applyMap.put("AFTER_CUSTOM", afterCustom);
                    applyMap.put("EXCEPTION_CUSTOM", exceptionCustom);
                    applyMap.put("REPLACE_CUSTOM", replaceCustom);
                    dataList.add(applyMap);
                }
            }
        }
        // Rows that share an ability name are summed into one, as in getTenantRelExtensionInfo.
        retList = getGroupBykeyList(dataList,"ABILITY_NAME");
        retMap.put("DATAS",retList);
        retMap.put("RESULT_CODE","1");
        return retMap;
    }
}
