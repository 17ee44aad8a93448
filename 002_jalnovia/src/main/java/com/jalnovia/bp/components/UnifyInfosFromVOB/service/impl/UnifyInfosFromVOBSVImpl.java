package com.jalnovia.bp.components.UnifyInfosFromVOB.service.impl;

import com.ai.bmg.ability.model.Ability;
import com.ai.bmg.ability.model.Activity;
import com.ai.bmg.ability.model.FinalActivity;
import com.ai.bmg.ability.model.FlowActivity;
import com.ai.bmg.ability_catalog.model.AbilityCatalog;
import com.ai.bmg.ability_catalog.model.CatalogAbilities;
import com.ai.bmg.biz_identifier.model.BizIdentifier;
import com.ai.bmg.biz_identifier.model.ClassExtImpl;
import com.ai.bmg.biz_identifier.model.ClassImplMethod;
import com.ai.bmg.biz_identifier.model.EnumExtImpl;
import com.ai.bmg.biz_identifier.model.ExtsionImpl;
import com.ai.bmg.biz_identifier.model.ImplMethod;
import com.ai.bmg.biz_identifier.model.ScriptExtImpl;
import com.ai.bmg.biz_identifier.model.TextExtImpl;
import com.ai.bmg.domain.model.ClassExtension;
import com.ai.bmg.domain.model.Domain;
import com.ai.bmg.domain.model.DomainService;
import com.ai.bmg.domain.model.EnumExtension;
import com.ai.bmg.domain.model.EnumValue;
import com.ai.bmg.domain.model.Extension;
import com.ai.bmg.domain.model.TextExtension;
import com.ai.bmg.service_catalog.model.CatalogServices;
import com.ai.bmg.service_catalog.model.ServiceCatalog;
import com.ai.bmg.tenant.model.Tenant;
import com.alibaba.fastjson.JSONObject;
import com.jalnovia.bp.client.BmgControllerEnum;
import com.jalnovia.bp.client.RestTemplateClient;
import com.jalnovia.bp.components.UnifyInfosFromVOB.service.interfaces.IUnifyInfosFromVOBSV;
import com.jalnovia.bp.utils.ApplicationConfig;
import com.jalnovia.bp.utils.DateUtils;
import com.jalnovia.bp.utils.HttpClientUtils;
import com.jalnovia.bp.utils.NumberUtil;
import com.jalnovia.bp.utils.ObjectUtils;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;

/**
 * 统一vob系统的请求，新增bmg已存在、不存在商业能力，以及新增能力目录信息
 */
public class UnifyInfosFromVOBSVImpl implements IUnifyInfosFromVOBSV {

    /**
     * Saves the ability through "saveAbility", whether it is new or was fetched and modified, and
     * then makes sure the ability is linked to the ability catalog with code "vob". That catalog
     * is created the first time any call finds it missing. The method returns the id of the
     * catalog link, either the existing link or the newly saved one, not the ability id. Both
     * remote saves parse their reply with Long.valueOf, so a non-numeric reply surfaces as
     * NumberFormatException, and a parsed id of zero or less raises an Exception with a message.
     */
    public Long addVobAbility(Ability ability) throws Exception {
        Map<Object, Object> tempMap = new HashMap<>();
        String retIdStr = null;
        // 新增商业能力
        Long retId = 0L;
        Long abilityId = 0L;
        //先新增能力
        retIdStr = RestTemplateClient.mod(BmgControllerEnum.ability, "saveAbility", ability);
        // The reply is parsed before any check, so a non-numeric body throws NumberFormatException
        // rather than the explanatory Exception below.
        abilityId = Long.valueOf(retIdStr);
        // A non-positive id counts as a failed save; the catalog lookup and linking after this
        // point are skipped.
        if (abilityId <= 0) {
            throw new Exception("保存商业能力：" + ability + "失败！请确认！");
        }
        //绑定能力目录
        //从接口中查询能力目录后为空则新增能力目录
        Long vobCatalogId = 0L;
        Map<String, Object> param = new HashMap<>();
        param.put("code", "vob");
        // The "vob" catalog is shared by every ability this class saves, so only the first call
        // that finds it missing creates it.
        AbilityCatalog vobCatalog = RestTemplateClient.getOne(BmgControllerEnum.abilityCatalog, "findAbilityCatalogByCode", param, AbilityCatalog.class);
        if (vobCatalog != null) {
            vobCatalogId = vobCatalog.getAbilityCatalogId();
        } else {
            vobCatalog = new AbilityCatalog();
            vobCatalog.setDataStatus("1");
            vobCatalog.setCreateDate(DateUtils.getDefaultSysDate());
            vobCatalog.setDoneDate(DateUtils.getDefaultSysDate());
            vobCatalog.setCode("vob");
            vobCatalog.setIcon("vob");
            vobCatalog.setName("vob");

            retIdStr = RestTemplateClient.mod(BmgControllerEnum.abilityCatalog, "saveAbilityCatalog", vobCatalog);
            // Unlike the ability save above, this reply is checked with NumberUtil.isInteger
            // before parsing, so a non-numeric reply gives the explanatory message instead of a
            // parse error.
            if (!NumberUtil.isInteger(retIdStr)) {
                //如果vob能力目录不存在时，新增vob能力目录失败，则报错
                throw new Exception("vob能力目录不存在时，新增vob能力目录失败！请确认！");
            }
            vobCatalogId = Long.valueOf(retIdStr);
        }
        // The map is reused for the link lookup; clearing it drops the "code" entry so the query
        // carries only the two ids.
        param.clear();
        param.put("abilityId", abilityId);
        param.put("abilityCatalogId", vobCatalogId);
        CatalogAbilities catalogAbilities = RestTemplateClient.getOne(BmgControllerEnum.abilityCatalog, "findByAbilityIdAndAbilityCatalogId", param, CatalogAbilities.class);
        // An existing link is returned unchanged and nothing more is written, so syncing the same
        // ability twice does not create a second link.
        if (catalogAbilities != null) {
            return catalogAbilities.getCatalogAbilitiesId();
        }
        // Example: ability id 42 with catalog id 7 and no existing link builds a CatalogAbilities
        // with catalog 7 and ability 42, dated now and marked active.
        catalogAbilities = new CatalogAbilities();
        catalogAbilities.setAbilityCatalogId(vobCatalogId);
        catalogAbilities.setAbilityId(abilityId);
        catalogAbilities.setDataStatus("1");
        catalogAbilities.setStatus(CatalogAbilities.Status.Active);//启用
        catalogAbilities.setCreateDate(DateUtils.getDefaultSysDate());
        catalogAbilities.setDoneDate(DateUtils.getDefaultSysDate());

        retIdStr = RestTemplateClient.mod(BmgControllerEnum.abilityCatalog, "saveCatalogAbilities", catalogAbilities);
        // The returned value is the new link's id; a non-positive id is reported as a failed link
        // of this ability to the "vob" catalog.
        retId = Long.valueOf(retIdStr);
        if (retId <= 0) {
            throw new Exception("保存能力：" + ability + "与vob目录关联失败！请确认！");
        }
        return retId;
    }

    /**
     * Links a domain service to the service catalog with code "vob", creating the catalog when the
     * lookup returns null. Unlike addVobAbility it does not look for an existing link first, so
     * every call sends a new CatalogServices. The link save replies with a status string rather
     * than an id. The only caller shown, addDomainExtToActExt, ignores the returned value and
     * relies on the exception for failure.
     */
    public Long addVobDomainService(Long domainServiceId) throws Exception {
        Map<Object, Object> tempMap = new HashMap<>();
        String retIdStr = null;
        Long retId = 0L;
        //绑定领域服务目录
        //从接口中查询领域服务目录后为空则新增领域服务目录
        Long vobCatalogId = 0L;
        Map<String, Object> param = new HashMap<>();
        param.put("code", "vob");
        // Found by "findCatalogServiceByCode"; the id from an existing catalog is used as is, and
        // a null result leads to creating the catalog.
        ServiceCatalog vobCatalog = RestTemplateClient.getOne(BmgControllerEnum.serviceCatalog, "findCatalogServiceByCode", param, ServiceCatalog.class);
        if (vobCatalog != null) {
            vobCatalogId = vobCatalog.getServiceCatalogId();
        } else {
            vobCatalog = new ServiceCatalog();
            vobCatalog.setDataStatus("1");
            vobCatalog.setCreateDate(DateUtils.getDefaultSysDate());
            vobCatalog.setDoneDate(DateUtils.getDefaultSysDate());
            vobCatalog.setCode("vob");
            vobCatalog.setDescription("vob");
            vobCatalog.setName("vob");
            retIdStr = RestTemplateClient.mod(BmgControllerEnum.serviceCatalog, "saveServiceCatalog", vobCatalog);
            // The catalog save must answer with an integer id; anything else stops the method
            // before a link is attempted.
            if (!NumberUtil.isInteger(retIdStr)) {
                //如果vob领域服务目录不存在时，新增vob领域服务目录失败，则报错
                throw new Exception("vob领域服务目录不存在时，新增vob领域服务目录失败！请确认！");
            }
            vobCatalogId = Long.valueOf(retIdStr);
        }
        // A link object is built on every call, whether or not this service is already in the
        // catalog.
        CatalogServices catalogServices = new CatalogServices();
        catalogServices.setServiceCatalogId(vobCatalogId);
        catalogServices.setDomainServiceId(domainServiceId);
        catalogServices.setStatus(CatalogServices.Status.Active);//启用
        catalogServices.setCreateDate(DateUtils.getDefaultSysDate());
        catalogServices.setDoneDate(DateUtils.getDefaultSysDate());

        retIdStr = RestTemplateClient.mod(BmgControllerEnum.serviceCatalog, "saveCatalogService", catalogServices);
        // Only the exact reply "ok" counts as success; any other text, including an id, raises an
        // exception naming the domain service id.
        if (!"ok".equals(retIdStr)) {
            throw new Exception("保存领域服务Id：" + domainServiceId + "与vob领域服务目录关联失败！请确认！");
        }
        return retId;
    }

    //新增bmg领域服务，并绑定vob领域服务目录
    /*
     * 如果bmg内存在领域服务，则以bmg为准，不更新；
     * 如果bmg内不存在领域服务，则新增；
     */
    private Long addDomainExtToActExt(String serviceCode, List<Map> extensionList) throws Exception {
        // Returns the id of a domain service with the given code. If the lookup lists several, the
        // first entry is used. When none exists, the method creates a Domain, adds one
        // DomainService under it and links that service to the "vob" service catalog. A return of
        // 0L means one of the creation steps did not confirm; callers treat any non-positive id as
        // failure and throw.
        Map<String, Object> params = new HashMap<>();
        params.put("code", serviceCode);
        List<DomainService> domainServices = RestTemplateClient.getList(BmgControllerEnum.domain,
                "findByCodeOfDomainService", params, DomainService.class);
        // When the code is already known, nothing is created and no catalog link is added for the
        // existing service.
        if (CollectionUtils.isNotEmpty(domainServices)) {
            return domainServices.get(0).getDomainServiceId();
        }
        //根据领域服务code查询领域服务信息为空时
        String retIdStr = null;
        // 新增领域服务
        Long retId = 0L;
        // The new Domain reuses the service code as its own code and is marked as synced from the
        // external side through its description.
        Domain domain = new Domain();
        domain.setCode(serviceCode);
        domain.setDescription("从vob同步");
        domain.setCreateDate(DateUtils.getDefaultSysDate());
        domain.setDoneDate(DateUtils.getDefaultSysDate());
        domain.setDataStatus("1");
        retIdStr = RestTemplateClient.mod(BmgControllerEnum.domain, "saveDomain", domain);
        // Parsing happens before the positive check, so a non-numeric reply throws instead of
        // falling through to 0L.
        retId = Long.valueOf(retIdStr);
        if (retId > 0) {
            JSONObject domainService = new JSONObject();
            domainService.put("code", serviceCode);
            domainService.put("createDate", DateUtils.getDefaultSysDate());
            domainService.put("doneDate", DateUtils.getDefaultSysDate());
            domainService.put("dataStatus", "1");
            domainService.put("description", "从vob同步");
            // The domain id is embedded in the path, e.g. "addDomainService/15" for domain 15, and
            // the body is a plain JSONObject carrying the same code and description.
            retIdStr = RestTemplateClient.mod(BmgControllerEnum.domain, "addDomainService/" + retId, domainService);
            if ("ok".equals(retIdStr)) {
                // The add call answers "ok" rather than an id, so the domain is read back to learn
                // the new service id. It was created just above, so the first listed service is
                // taken as the one just added.
                Domain retDomain = RestTemplateClient.getOne(BmgControllerEnum.domain, "findDomain/" + retId, null, Domain.class);
                if (retDomain != null) {
                    List<DomainService> domainServiceList = retDomain.getDomainServiceList();
                    Long domainServiceId = domainServiceList.get(0).getDomainServiceId();
                    //领域服务新增后再绑定vob目录信息
                    addVobDomainService(domainServiceId);
                    return domainServiceId;
                }
            }
        }
        // Reached when the domain save id is not positive, the add reply is not "ok", or the
        // read-back returns null.
        return 0L;
    }

    /**
     * Builds, but does not itself save, a FinalActivity for a new ordinary activity. The caller
     * places it in an ability's activity list, which is later sent through addVobAbility. The
     * method first checks the activity code across all abilities and throws if it is already
     * taken. A domain service is attached only for extension layer "1" with a non-empty service
     * code, and every caller in this class passes "1".
     */
    public Activity saveNewAbilityActivityInfo(String busiActCode, String busiActName, String actType, String actDesc, String serviceCode, List<Map> extensionList, String extLayer, long countVersion) throws Exception {
        Activity activity = RestTemplateClient.getOne(BmgControllerEnum.ability, "findActivityByCode/" + busiActCode, null, Activity.class);
        if (null != activity) {
            throw new Exception("新增的普通业务活动编码" + busiActCode + "已存在，请确认！");
        }
        activity = new FinalActivity();
        activity.setCode(busiActCode);
        activity.setName(busiActName);
        activity.setDescription(actDesc);
        // The version is the caller's counter as text, e.g. countVersion 3 gives "3"; new
        // abilities pass 0.
        activity.setVersion(countVersion + "");
        activity.setDataStatus("1");
        activity.setCreateDate(DateUtils.getDefaultSysDate());
        activity.setDoneDate(DateUtils.getDefaultSysDate());

        // 新增领域服务
        if ("1".equals(extLayer)) {//如果扩展层等于领域服务扩展
            // With no service code the activity is returned without a domain service id, and no
            // Domain is created.
            if (StringUtils.isEmpty(serviceCode)) {//领域服务编码为空则无领域服务扩展
                return activity;
            }
            Long domainServiceId = addDomainExtToActExt(serviceCode, extensionList);
            // addDomainExtToActExt returns 0L when it could not create the service; that is turned
            // into an exception here, aborting the whole sync.
            if (domainServiceId <= 0) {
                throw new Exception("该业务活动编码：" + busiActCode + "下领域服务编码：" + serviceCode + "不存在情况下，执行新增操作失败！请确认！");
            }
            activity.setDomainServiceId(domainServiceId);
        }
        return activity;
    }

    /**
     * Walks the input activity maps of a newly created ability and appends the built activities to
     * the supplied list, which it also returns. Type "1" entries become ordinary activities and
     * type "2" entries become sub-flows; entries of any other type are skipped without notice.
     * Recursive calls pass the same abilityCode, so every flow code at every depth is prefixed by
     * the root ability's code. Example: root "ORD" with sub-flow "PAY" gives "ORDPAY", and a
     * sub-flow "CARD" inside PAY gives "ORDCARD", not "PAYCARD".
     */
    private List<Activity> addNewActivity(String abilityCode, List<Map> activityListMap, String extLayer, long countVersion, List<Activity> activities) throws Exception {
        Map activityTempMap = null;
        for (int j = 0; j < activityListMap.size(); j++) {//如果入参中第一层新增的业务活动为多个，则存入到业务活动列表中
            activityTempMap = activityListMap.get(j);
            String busiActCode = ObjectUtils.getStringByObj(activityTempMap.get("code"));//业务活动编码
            String busiActName = ObjectUtils.getStringByObj(activityTempMap.get("name"));
            String actType = ObjectUtils.getStringByObj(activityTempMap.get("type"));//业务活动类型
            String actDesc = ObjectUtils.getStringByObj(activityTempMap.get("desc"));
            String serviceCode = ObjectUtils.getStringByObj(activityTempMap.get("serviceCode"));//领域服务编码
            // Extension maps are passed along only as far as addDomainExtToActExt.
            List extensionList = ObjectUtils.getMapsByObj(activityTempMap.get("extensionList"));//领域服务扩展点
            if ("1".equals(actType)) {//1:普通业务活动
                Activity getActivity = saveNewAbilityActivityInfo(busiActCode, busiActName, actType, actDesc, serviceCode, extensionList, extLayer, countVersion);
                activities.add(getActivity);
            } else if ("2".equals(actType)) {//2:子流程
                // Example: abilityCode "ORD" and busiActCode "PAY" give the flow activity code
                // "ORDPAY", while the child ability keeps the bare code "PAY".
                String flowActCode = abilityCode + busiActCode;//流程活动编码
                //业务活动唯一编码（商业能力编码+业务活动编码）查询活动对象为空
                Activity activity = RestTemplateClient.getOne(BmgControllerEnum.ability, "findActivityByCode/" + flowActCode, null, Activity.class);
                // A taken flow code throws and aborts the whole traversal;
                // unifyAbilityAndActivities turns that into RESULT_CODE "0". Saves already made by
                // earlier entries stay in place.
                if (null != activity) {
                    throw new Exception("新增的子流程活动唯一编码" + flowActCode + "已存在，请确认！");
                }
                Long childAbiId = null;
                Ability childAbility = RestTemplateClient.getOne(BmgControllerEnum.ability, "findAbilityByCode/" + busiActCode, null, Ability.class);
                // A child ability that already exists is reconciled with modNewActivity rather
                // than addNewActivity, because it may already own activities that must be matched
                // by code.
                if (childAbility != null) {//根据活动编码查询商业能力不为空，更新商业能力信息
                    childAbiId = childAbility.getAbilityId();
                    FlowActivity _activity = new FlowActivity();
                    _activity.setChildAbilityId(childAbiId);
                    _activity.setCode(flowActCode);
                    _activity.setName(busiActName);
                    _activity.setDescription(actDesc);
                    _activity.setVersion(countVersion + "");
                    _activity.setDataStatus("1");
                    _activity.setCreateDate(DateUtils.getDefaultSysDate());
                    _activity.setDoneDate(DateUtils.getDefaultSysDate());
                    activities.add(_activity);//活动父子关系
                    List<Activity> childActivities = new ArrayList<>();//子流程
                    // Each type "2" entry must carry an "activityList" list, because the recursive
                    // walk calls size() on it directly.
                    List<Map> childActListMap = (List) activityTempMap.get("activityList");//获取到子流程业务活动
                    //每次循环都传当前活动主键，最后一次循环的活动的子流程就是树形结构中最后一层
                    List<Activity> getChildActivities = modNewActivity(childAbiId, abilityCode, childActListMap, extLayer, countVersion, childActivities);
                    // The child's activity list is replaced by the reconciled list before it is
                    // saved again and linked to the "vob" catalog.
                    childAbility.setActivityList(getChildActivities);//子流程业务活动列表
                    childAbility.setAbilityId(childAbiId);
                    addVobAbility(childAbility);//保存子流程商业能力
                } else {//无则新增
                    String retIdStr = null;
                    childAbility = new Ability();
                    childAbility.setSource(Ability.Source.Vob);
                    childAbility.setCode(busiActCode);
                    childAbility.setName(busiActName);
                    childAbility.setDescription(actDesc);
                    // A new child ability starts at version "0", while its flow activity in the
                    // parent carries the parent's countVersion.
                    childAbility.setVersion("0");
                    childAbility.setStatus(Ability.Status.Active);
                    childAbility.setDataStatus("1");
                    childAbility.setCreateDate(DateUtils.getDefaultSysDate());
                    childAbility.setDoneDate(DateUtils.getDefaultSysDate());
                    // The child ability is saved first so that its id can be stored as the
                    // FlowActivity's childAbilityId.
                    retIdStr = RestTemplateClient.mod(BmgControllerEnum.ability, "saveAbility", childAbility);
                    childAbiId = Long.valueOf(retIdStr);//子流程商业能力id
                    // When the save yields a non-positive id, this entry adds no activity and its
                    // sub-tree is not visited, and no exception is raised.
                    if (childAbiId > 0) {//子流程商业能力生成后，生成子流程商业活动信息
                        //新增子流程商业活动信息
                        FlowActivity _activity = new FlowActivity();
                        _activity.setChildAbilityId(childAbiId);
                        _activity.setCode(flowActCode);
                        _activity.setName(busiActName);
                        _activity.setDescription(actDesc);
                        _activity.setVersion(countVersion + "");
                        _activity.setDataStatus("1");
                        _activity.setCreateDate(DateUtils.getDefaultSysDate());
                        _activity.setDoneDate(DateUtils.getDefaultSysDate());
                        activities.add(_activity);
                        //递归，新增子流程层次及活动信息
                        List<Activity> childActivities = new ArrayList<>();
                        List<Map> childActListMap = (List) activityTempMap.get("activityList");
                        // The recursion finishes before the save below, so the deepest child
                        // abilities are saved with their activities first and each parent is saved
                        // afterwards.
                        List<Activity> getChildActivities = addNewActivity(abilityCode, childActListMap, extLayer, countVersion, childActivities);
                        childAbility.setActivityList(getChildActivities);
                        childAbility.setAbilityId(childAbiId);
                        // This second save of the same child ability carries its id and its
                        // activity list, and adds or reuses its "vob" catalog link.
                        addVobAbility(childAbility);//保存子流程商业能力
                    }

                }

            }
        }
        return activities;
    }

    /**
     * Updates the ordinary activity that has code busiActCode under abilityId, or builds a new one
     * through saveNewAbilityActivityInfo when none is found there. The returned activity is meant
     * for the ability's activity list, and no activity save happens here. If the stored domain
     * service code differs from the incoming one, the extension implementation ids found for the
     * activity code are sent to "modStatusByExtensionIdsOfExtsionImpl" before the new service is
     * attached. An empty incoming code leaves the activity without a domain service.
     */
    public Activity modNewAbilityActivityInfo(Long abilityId, String abilityCode, String busiActCode, String busiActName, String actType, String actDesc, String serviceCode, List<Map> extensionList, String extLayer, long countVersion) throws Exception {
        //根据商业能力ID和业务活动编码查询活动对象
        Map<String, Object> actParam = new HashMap<>();
        actParam.put("abilityId", abilityId);
        actParam.put("code", busiActCode);
        // This lookup is scoped to one ability, unlike the global code lookup used when creating
        // an activity.
        Activity activity = RestTemplateClient.getOne(BmgControllerEnum.ability, "findActivityByAbilityIdAndCode", actParam, Activity.class);
        if (null != activity) {
            activity.setName(busiActName);
            activity.setDescription(actDesc);
            activity.setVersion(countVersion + "");
            activity.setDataStatus("1");
            activity.setDoneDate(DateUtils.getDefaultSysDate());
            // An activity without a domain service skips the comparison and goes straight to
            // attaching the incoming service code.
            Long domainServiceId = activity.getDomainServiceId();
            if (domainServiceId != null) {
                //如果存在领域服务编码，则一定为普通活动，根据领域服务编码id查出领域服务，比较领域服务编码是否一致，一致不修改，不一致将原扩展集合失效
                DomainService domainService = RestTemplateClient.getOne(BmgControllerEnum.domain, "findDomainService/" + domainServiceId, null, DomainService.class);
                if (domainService != null) {
                    String oldServiceCode = domainService.getCode();
                    // The same code returns at once, keeping the service; the name, description,
                    // version and done date set above still apply.
                    if (oldServiceCode.equals(serviceCode)) {//领域服务编码一致
                        return activity;
                    }
                    //修改领域服务编码，将旧的扩展集合失效
                    Set<Long> extImplIds = new HashSet<>();
                    // Each row is a map keyed by "EXT_IMPL_ID", and the cast requires that value
                    // to arrive as an Integer.
                    List<Map> extImplList = RestTemplateClient.getList(BmgControllerEnum.ability, "findExtImplByActivityCodeBySql/" + activity.getCode(), null, Map.class);
                    if (extImplList != null && extImplList.size() > 0) {
                        for (Map map : extImplList) {
                            // The set removes duplicates, e.g. rows with ids 5, 5 and 8 yield two
                            // ids, and its iteration order is not fixed.
                            extImplIds.add(((Integer) map.get("EXT_IMPL_ID")).longValue());
                        }

                        List<Long> ids = new ArrayList<>(extImplIds);
                        Map<String, Object> param = new HashMap<>();
                        param.put("ids", ids);
                        // The id list itself is the request body; the reply is not inspected.
                        RestTemplateClient.mod(BmgControllerEnum.bizIdentifier,
                                "modStatusByExtensionIdsOfExtsionImpl", ids);
                    }
                }
            }
            //不为空则判断是否一致，一致则不改，不一致则生成新的
            if (StringUtils.isEmpty(serviceCode)) {//修改服务编码为空
                // Reached when the stored service code differed, when the stored service could not
                // be read, or when the activity had no service. In each case an empty incoming
                // code simply detaches the service.
                activity.setDomainServiceId(null);
                return activity;
            }
            // Reuses the service with this code if one exists, otherwise creates it and links it
            // to the "vob" service catalog.
            Long newDomainServiceId = addDomainExtToActExt(serviceCode, extensionList);//新增领域服务
            if (newDomainServiceId <= 0) {
                throw new Exception("该业务活动编码：" + busiActCode + "下领域服务编码：" + serviceCode + "不存在情况下，执行新增操作失败！请确认！");
            }
            activity.setDomainServiceId(newDomainServiceId);
        } else {//业务活动编码在该能力下无活动id，进行对应活动的新增操作
            // An activity missing under this ability still goes through the global code check in
            // saveNewAbilityActivityInfo. If that lookup finds the same code under another
            // ability, the update throws instead of creating a duplicate.
            activity = saveNewAbilityActivityInfo(busiActCode, busiActName, actType, actDesc, serviceCode, extensionList, extLayer, countVersion);
        }
        return activity;
    }

    /**
     * Update counterpart of addNewActivity: it appends reconciled activities to the supplied list
     * and returns it. Type "1" entries go through modNewAbilityActivityInfo. Type "2" entries
     * reuse the child ability found by code, or create one when none exists. Unlike the create
     * walk, the recursion and the save of the child ability run after either branch, so every
     * sub-flow is reconciled and saved again. Recursion always stays in this method, so deeper
     * levels use lookups scoped to each child ability's id. Entries of other types are skipped.
     */
    private List<Activity> modNewActivity(Long abilityId, String abilityCode, List<Map> activityListMap, String extLayer, long countVersion, List<Activity> activities) throws Exception {
        Map activityTempMap = null;
        for (int j = 0; j < activityListMap.size(); j++) {//如果入参中第一层新增的业务活动为多个，则存入到业务活动列表中
            activityTempMap = activityListMap.get(j);
            String busiActCode = ObjectUtils.getStringByObj(activityTempMap.get("code"));//业务活动编码
            String busiActName = ObjectUtils.getStringByObj(activityTempMap.get("name"));
            String actType = ObjectUtils.getStringByObj(activityTempMap.get("type"));//业务活动类型
            String actDesc = ObjectUtils.getStringByObj(activityTempMap.get("desc"));
            String serviceCode = ObjectUtils.getStringByObj(activityTempMap.get("serviceCode"));//领域服务编码
            List extensionList = ObjectUtils.getMapsByObj(activityTempMap.get("extensionList"));//领域服务扩展点
            if ("1".equals(actType)) {//1:普通业务活动
                Activity getActivity = modNewAbilityActivityInfo(abilityId, abilityCode, busiActCode, busiActName, actType, actDesc, serviceCode, extensionList, extLayer, countVersion);
                activities.add(getActivity);
            } else if ("2".equals(actType)) {//2:子流程
                // The flow code uses the root ability code passed down unchanged, exactly as in
                // the create walk.
                String flowActCode = abilityCode + busiActCode;//流程活动编码
                Long childAbiId = null;
                Ability childAbility = RestTemplateClient.getOne(BmgControllerEnum.ability, "findAbilityByCode/" + busiActCode, null, Ability.class);
                if (childAbility != null) {//根据活动编码查询商业能力不为空
                    childAbiId = childAbility.getAbilityId();
                    //判断商业能力和流程活动唯一编码下的是否存在流程活动，如果有则不动，没有则新增
                    Activity flowActivity = RestTemplateClient.getOne(BmgControllerEnum.ability, "findActivityByCode/" + flowActCode, null, Activity.class);
                    // An activity with this code that is not a FlowActivity is not reused; a new
                    // FlowActivity with the same code is built instead.
                    if (null != flowActivity && flowActivity instanceof FlowActivity) {
                        //如果存在则不修改
                        activities.add(flowActivity);
                    } else {//如果业务能力存在，业务活动不存在，则新增活动
                        FlowActivity _activity = new FlowActivity();
                        _activity.setChildAbilityId(childAbiId);
                        _activity.setCode(flowActCode);
                        _activity.setName(busiActName);
                        _activity.setDescription(actDesc);
                        _activity.setVersion(countVersion + "");
                        _activity.setDataStatus("1");
                        _activity.setCreateDate(DateUtils.getDefaultSysDate());
                        _activity.setDoneDate(DateUtils.getDefaultSysDate());
                        activities.add(_activity);
                    }

                } else {//根据活动编码查询商业能力为空
                    //业务活动唯一编码（商业能力编码+业务活动编码）查询活动对象
                    Activity activity = RestTemplateClient.getOne(BmgControllerEnum.ability, "findActivityByCode/" + flowActCode, null, Activity.class);
                    if (null != activity) {
                        throw new Exception("新增的子流程活动唯一编码" + flowActCode + "已存在，请确认！");
                    }
                    String retIdStr = null;
                    childAbility = new Ability();
                    childAbility.setSource(Ability.Source.Vob);
                    childAbility.setCode(busiActCode);
                    childAbility.setName(busiActName);
                    childAbility.setDescription(actDesc);
                    childAbility.setVersion("0");
                    childAbility.setStatus(Ability.Status.Active);
                    childAbility.setDataStatus("1");
                    childAbility.setCreateDate(DateUtils.getDefaultSysDate());
                    childAbility.setDoneDate(DateUtils.getDefaultSysDate());
                    // The new child ability is saved first to obtain the id that its FlowActivity
                    // and the recursive lookups need.
                    retIdStr = RestTemplateClient.mod(BmgControllerEnum.ability, "saveAbility", childAbility);
                    childAbiId = Long.valueOf(retIdStr);//子流程商业能力id
                    if (childAbiId > 0) {//新增子流程商业活动信息
                        FlowActivity _activity = new FlowActivity();
                        _activity.setChildAbilityId(childAbiId);
                        _activity.setCode(flowActCode);
                        _activity.setName(busiActName);
                        _activity.setDescription(actDesc);
                        _activity.setVersion(countVersion + "");
                        _activity.setDataStatus("1");
                        _activity.setCreateDate(DateUtils.getDefaultSysDate());
                        _activity.setDoneDate(DateUtils.getDefaultSysDate());
                        activities.add(_activity);
                    }
                }
                //递归，根据修改流程下的商业能力，执行子流程层次及活动信息的新增或修改操作
                List<Activity> childActivities = new ArrayList<>();
                List<Map> childActListMap = (List) activityTempMap.get("activityList");//获取到子流程业务活动
                // Children are reconciled against childAbiId, so lookups one level down search
                // only the child ability's activities.
                List<Activity> getChildActivities = modNewActivity(childAbiId, abilityCode, childActListMap, extLayer, countVersion, childActivities);
                childAbility.setActivityList(getChildActivities);//子流程业务活动列表
                childAbility.setAbilityId(childAbiId);
                // As in the create walk, the deepest abilities are saved first, and each save also
                // ensures the child's "vob" catalog link.
                addVobAbility(childAbility);//保存子流程商业能力
            }
        }
        return activities;
    }

    //入参格式的封装、解析
    @Override
	public Map unifyAbilityAndActivities(Map input) throws Exception {
        // Entry point for syncing one ability. Input keys are "code", "name", "desc" and a nested
        // "activityList". An existing ability is updated with a bumped version; otherwise a new
        // one is built at version "0". The activity tree is then walked and the ability is saved
        // once through addVobAbility. Any exception becomes RESULT_CODE "0" with the exception
        // message. Remote writes made before a failure stay in place, because nothing here undoes
        // them.
        Map resultMap = new HashMap<>();
        String abilityCode = ObjectUtils.getStringByObj(input.get("code"));//商业能力编码
        String abilityName = ObjectUtils.getStringByObj(input.get("name"));//商业能力名称
        String abilityDesc = ObjectUtils.getStringByObj(input.get("desc"));//商业能力描述
        List<Map> activityListMap = ObjectUtils.getMapsByObj(input.get("activityList"));//业务活动集合
        try {
            Ability ability = RestTemplateClient.getOne(BmgControllerEnum.ability, "findAbilityByCode/" + abilityCode, null, Ability.class);

            long countVersion = 0;//如果是修改，活动版本为能力最新版本加1
            Long abilityId = null;//商业能力ID
            if (null != ability) {//商业能力已存在，则修改相关信息
                abilityId = ability.getAbilityId();
                // Example: stored version "4" gives countVersion 5, which is set on the ability
                // and on every activity touched in this run. A non-numeric stored version throws
                // and is reported through the catch below.
                countVersion = Long.parseLong(ability.getVersion()) + 1;
                // A blank incoming name keeps the stored name, but the description is always
                // overwritten, even with an empty value.
                if(!StringUtils.isBlank(abilityName)) {
                	ability.setName(abilityName);//商业能力名称
                }
                ability.setSource(Ability.Source.Vob);
                ability.setVersion(countVersion + "");
                ability.setStatus(Ability.Status.Active);
                ability.setDoneDate(DateUtils.getDefaultSysDate());
                ability.setDescription(abilityDesc);
                // With no incoming activities, the ability's activity list is sent back as
                // fetched, so existing activities are left untouched.
                if (CollectionUtils.isNotEmpty(activityListMap)) {
                    List<Activity> activities = new ArrayList<>();
                    // Only the update walk receives the ability id, because it matches existing
                    // activities under this ability.
                    List<Activity> getActivities = modNewActivity(abilityId, abilityCode, activityListMap, "1", countVersion, activities);
                    ability.setActivityList(getActivities);//商业能力下业务活动集合

                }
            } else {//商业能力不存在，则新增相关信息
                ability = new Ability();
                ability.setCode(abilityCode);
                ability.setName(abilityName);
                ability.setSource(Ability.Source.Vob);
                // A new ability stays at version "0", and countVersion stays 0, so all of its
                // activities get version "0" too.
                ability.setVersion("0");
                ability.setStatus(Ability.Status.Active);
                ability.setDataStatus("1");
                ability.setDescription(abilityDesc);
                ability.setCreateDate(DateUtils.getDefaultSysDate());
                ability.setDoneDate(DateUtils.getDefaultSysDate());
                if (CollectionUtils.isNotEmpty(activityListMap)) {
                    List<Activity> activities = new ArrayList<>();
                    List<Activity> getActivities = addNewActivity(abilityCode, activityListMap, "1", countVersion, activities);
                    ability.setActivityList(getActivities);//商业能力下业务活动集合
                }
            }
            // The only save of the root ability; sub-flow abilities were already saved during the
            // walk.
            Long retId = addVobAbility(ability);
            // The success code is set only for a positive link id, so a non-positive one returns
            // an empty map.
            if (retId > 0) {
                resultMap.put("RESULT_CODE", "000000");
                resultMap.put("RESULT_MSG", "同步成功！");

            }
            return resultMap;
        } catch (Exception e) {
            resultMap.put("RESULT_CODE", "0");
            resultMap.put("RESULT_MSG", e.getMessage());
            return resultMap;
        }
    }

    /**
     * 应用信息校验
     */
    private Map checkAppInfo(String abilityCode, String tenantCode, String busiIdeCode, String notInTenant) throws Exception {
        // Screens one application entry and tells the caller how to proceed through "result". "1"
        // means the ability code is empty or unknown, and the caller stops. "2" means skip the
        // entry: tenant code empty or unknown, business identifier code empty, an identifier
        // already bound to this tenant and ability, or the identifier code already in use. Without
        // a "result" key the map carries abilityId and tenantId for saving. Unknown tenant codes
        // are appended to notInTenant with a leading comma, and the new string is returned only on
        // the tenant branches.
        Map result = new HashMap<>();
        if (StringUtils.isEmpty(abilityCode)) {
            result.put("result", "1");
            return result;
        }
        // This check runs before the ability lookup, but after the ability code check, so an empty
        // ability code wins over an empty tenant code.
        if (StringUtils.isEmpty(tenantCode)) {
            notInTenant = notInTenant + "," + tenantCode;
            result.put("result", "2");
            result.put("notInTenant", notInTenant);
            return result;
        }

        if (StringUtils.isEmpty(busiIdeCode)) {
            result.put("result", "2");
            return result;
        }
        Ability ability = RestTemplateClient.getOne(BmgControllerEnum.ability, "findAbilityByCode/" + abilityCode, null, Ability.class);
        Long abilityId = null;//商业能力ID
        if (null == ability) {
            result.put("result", "1");
            return result;
        } else {

            abilityId = ability.getAbilityId();

        }

        Map<String, Object> params = new HashMap<>();
        params.put("code", tenantCode);
        List<Tenant> tenants = RestTemplateClient.getList(BmgControllerEnum.tenant,
                "findByCodeOfTenant",
                params,
                Tenant.class);
        if (CollectionUtils.isEmpty(tenants)) {
            // Example: notInTenant "" and unknown tenant "T9" give ",T9"; a later unknown "T7"
            // gives ",T9,T7", which the caller trims to "T9,T7".
            notInTenant = notInTenant + "," + tenantCode;
            result.put("result", "2");
            result.put("notInTenant", notInTenant);
            return result;
        }
        // When several tenants share the code, the first one returned is used.
        Long tenantId = tenants.get(0).getTenantId();


        params.clear();
        params.put("tenantId", tenantId);
        params.put("abilityId", abilityId);

        // An existing identifier for this tenant and ability means the binding already exists, so
        // the entry is skipped, not updated.
        List<BizIdentifier> bizIdentifiers = RestTemplateClient.getList(BmgControllerEnum.bizIdentifier, "findByTenantIdAndBizAbilityIdOfBizIdentifier", params, BizIdentifier.class);
        if (CollectionUtils.isNotEmpty(bizIdentifiers)) {
            result.put("result", "2");
            return result;
        }
        params.clear();
        params.put("code", busiIdeCode);
        // The identifier code must be unused across all tenants and abilities before a new
        // identifier is created.
        bizIdentifiers = RestTemplateClient.getList(BmgControllerEnum.bizIdentifier,
                "findByCode",
                params,
                BizIdentifier.class);
        if (CollectionUtils.isNotEmpty(bizIdentifiers)) {
            result.put("result", "2");
            return result;
        }
        result.put("abilityId", abilityId);
        result.put("tenantId", tenantId);
        return result;

    }

    /**
     * Converts each tenant extension map into an ExtsionImpl subtype chosen by "extType",
     * resolving "extCode" to an extension id. It then saves the BizIdentifier together with all of
     * them in one call. An unknown extension code returns result code "000002" before anything is
     * saved, so the whole identifier is dropped. An "extType" outside the four handled names skips
     * that entry without notice, and an empty list saves the identifier with no implementations.
     */
    private Map dealBizIdentifier(BizIdentifier bizIdentifier, List<Map> tenantExtInfos) throws Exception {
        Map retMap = new HashMap<>();
        List<ExtsionImpl> extsionImplList = new ArrayList<>();
        for (Map tenantExt : tenantExtInfos) {
            String extCode = ObjectUtils.getStringByObj(tenantExt.get("extCode"));//定制点编码
            //定制点编码在bmg环境中有效性验证
            String extType = ObjectUtils.getStringByObj(tenantExt.get("extType"));
            String extContent = ObjectUtils.getStringByObj(tenantExt.get("content"));
            String extImplClass = ObjectUtils.getStringByObj(tenantExt.get("extImplClass"));
            String beforeMethodName = ObjectUtils.getStringByObj(tenantExt.get("beforeMethodName"));
            String afterMethodName = ObjectUtils.getStringByObj(tenantExt.get("afterMethodName"));
            String replaceMethodName = ObjectUtils.getStringByObj(tenantExt.get("replaceMethodName"));
            String reflectMethodName = ObjectUtils.getStringByObj(tenantExt.get("reflectMethodName"));
            String exceptionMethodName = ObjectUtils.getStringByObj(tenantExt.get("exceptionMethodName"));
            String extEnumCode = ObjectUtils.getStringByObj(tenantExt.get("extEnumCode"));
            String extDocumentContent = ObjectUtils.getStringByObj(tenantExt.get("extDocumentContent"));
            String extScriptContent = ObjectUtils.getStringByObj(tenantExt.get("extScriptContent"));

            Map<String, Object> param = new HashMap<>();
            param.put("code", extCode);
            // The extension is looked up for every entry, so N entries cost N remote calls before
            // the single save.
            Extension extension = RestTemplateClient.getOne(BmgControllerEnum.domain,
                    "findByCodeOfExtension", param, Extension.class);
            if (extension != null) {
                Long extensionId = extension.getExtensionId();//定制点id
                if ("ClassExtImpl".equals(extType)) {
                    // A class implementation gets one method entry per non-empty method name, in
                    // the order Before, After, Replace, Reflect, Exception. Example: only "pre"
                    // and "onErr" given yields two entries, Before "pre" and Exception "onErr".
                    ClassExtImpl impl = new ClassExtImpl();
                    impl.setClassFullName(extImplClass);
                    // The "content" field becomes the implementation description for all four
                    // types.
                    impl.setImplDesc(extContent);
                    impl.setExtensionId(extensionId);
                    List<ClassImplMethod> implMethods = new ArrayList<>();
                    ClassImplMethod implMethod = null;
                    if (StringUtils.isNotEmpty(beforeMethodName)) {
                        implMethod = new ClassImplMethod();
                        implMethod.setMethodImplType(ImplMethod.MethodImplType.Before);
                        implMethod.setName(beforeMethodName);
                        implMethods.add(implMethod);
                    }
                    if (StringUtils.isNotEmpty(afterMethodName)) {
                        implMethod = new ClassImplMethod();
                        implMethod.setMethodImplType(ImplMethod.MethodImplType.After);
                        implMethod.setName(afterMethodName);
                        implMethods.add(implMethod);
                    }
                    if (StringUtils.isNotEmpty(replaceMethodName)) {
                        implMethod = new ClassImplMethod();
                        implMethod.setMethodImplType(ImplMethod.MethodImplType.Replace);
                        implMethod.setName(replaceMethodName);
                        implMethods.add(implMethod);
                    }
                    if (StringUtils.isNotEmpty(reflectMethodName)) {
                        implMethod = new ClassImplMethod();
                        implMethod.setMethodImplType(ImplMethod.MethodImplType.Reflect);
                        implMethod.setName(reflectMethodName);
                        implMethods.add(implMethod);
                    }
                    if (StringUtils.isNotEmpty(exceptionMethodName)) {
                        implMethod = new ClassImplMethod();
                        implMethod.setMethodImplType(ImplMethod.MethodImplType.Exception);
                        implMethod.setName(exceptionMethodName);
                        implMethods.add(implMethod);
                    }
                    impl.setImplMethodList(implMethods);
                    extsionImplList.add(impl);
                } else if ("EnumExtImpl".equals(extType)) {
                    EnumExtImpl impl = new EnumExtImpl();
                    impl.setEnumCode(extEnumCode);
                    impl.setImplDesc(extContent);
                    impl.setExtensionId(extensionId);
                    extsionImplList.add(impl);
                } else if ("ScriptExtImpl".equals(extType)) {
                    ScriptExtImpl impl = new ScriptExtImpl();
                    impl.setScriptContent(extScriptContent);
                    impl.setImplDesc(extContent);
                    impl.setExtensionId(extensionId);
                    extsionImplList.add(impl);
                } else if ("TextExtImpl".equals(extType)) {
                    TextExtImpl impl = new TextExtImpl();
                    impl.setTextContent(extDocumentContent);
                    impl.setImplDesc(extContent);
                    impl.setExtensionId(extensionId);
                    extsionImplList.add(impl);
                }
            } else {
                retMap.put("resultCode", "000002");
                retMap.put("resultMessage", "该定制点编码：" + extCode + "不存在，请确认！");
                return retMap;
            }
        }
        bizIdentifier.setExtsionImplList(extsionImplList);
        String bizIdentifierIdStr = RestTemplateClient.mod(BmgControllerEnum.bizIdentifier, "saveBizIdentifier", bizIdentifier);
        // The save reply is parsed directly, so a non-numeric reply throws, and
        // insertOrUpdateAppInfo does not catch it.
        Long bizIdentifierId = Long.valueOf(bizIdentifierIdStr);

        if (bizIdentifierId <= 0) {
            retMap.put("resultCode", "000002");
            retMap.put("resultMessage", " 保存商业能力和租户关系数据失败!");
            return retMap;
        }

        retMap.put("resultCode", "000000");
        retMap.put("resultMessage", " 同步成功！");
        return retMap;
    }


    /**
     * 同步vob平台请求数据
     */
    @Override
	public Map insertOrUpdateAppInfo(Map input) throws Exception {
        Map retMap = new HashMap<>();
        // Entries are handled in order and the loop stops at the first entry whose ability is
        // missing ("1"). Entries already saved stay saved. Entries rejected with "2" are skipped;
        // when no entry reached dealBizIdentifier, the answer names the unknown tenants or says
        // the link exists. retMap keeps only the result of the last entry that reached
        // dealBizIdentifier, so an earlier failure can be overwritten by a later success.
        List<Map> appInfoList = (List<Map>) input.get("appInfoMap");
        String notInTenant = "";
        if (CollectionUtils.isNotEmpty(appInfoList)) {
            //循环处理应用信息
            for (int i = 0; i < appInfoList.size(); i++) {
                String abilityCode = ObjectUtils.getStringByObj(appInfoList.get(i).get("abilityCode"));//商业能力编码
                String busiIdeCode = ObjectUtils.getStringByObj(appInfoList.get(i).get("busiIdeCode"));//业务标识编码
                String tenantCode = ObjectUtils.getStringByObj(appInfoList.get(i).get("tenantCode"));//租户编码
                List<Map> tenantExtInfos = ObjectUtils.getMapsByObj(appInfoList.get(i).get("tenantExtInfoList"));
                // The accumulated notInTenant string is passed in so the check can append to it
                // and return the longer value.
                Map checkResult = this.checkAppInfo(abilityCode, tenantCode, busiIdeCode, notInTenant);
                if ("1".equals(ObjectUtils.getStringByObj(checkResult.get("result")))) {
                    retMap.put("resultCode", "000001");
                    retMap.put("resultMessage", " 商业能力不存在");
                    return retMap;
                } else if ("2".equals(ObjectUtils.getStringByObj(checkResult.get("result")))) {
                    notInTenant = ObjectUtils.getStringByObj(checkResult.get("notInTenant"));
                    continue;
                } else {
                    // Reached only when the check found the ability and the tenant and saw no
                    // conflict, so both ids are present.
                    long abilityId = ObjectUtils.getLongByObj(checkResult.get("abilityId"));
                    long tenantId = ObjectUtils.getLongByObj(checkResult.get("tenantId"));
                    // A fresh, active identifier is created for every accepted entry; existing
                    // identifiers are never modified here.
                    BizIdentifier bizIdentifier = new BizIdentifier();
                    bizIdentifier.setCode(busiIdeCode);
                    bizIdentifier.setBizAbilityId(abilityId);
                    bizIdentifier.setTenantId(tenantId);
                    bizIdentifier.setStatus(BizIdentifier.Status.Active);
                    bizIdentifier.setDataStatus("1");
                    bizIdentifier.setDescription("从vob同步应用");
                    bizIdentifier.setCreateDate(DateUtils.getDefaultSysDate());
                    bizIdentifier.setDoneDate(DateUtils.getDefaultSysDate());
                    // The result of this call replaces retMap entirely, so a "000002" from an
                    // earlier entry is lost if a later entry is saved.
                    retMap = this.dealBizIdentifier(bizIdentifier, tenantExtInfos);
                }
            }
        }
        // An empty map means no entry was saved. This covers an empty input list and a run where
        // every entry was skipped, and both are answered with code "000000".
        if (retMap.isEmpty()) {
            if (StringUtils.isNotEmpty(notInTenant)) {
                // The leading comma is dropped, e.g. ",T9,T7" becomes "T9,T7" in the message.
                retMap.put("resultMessage", "租户:" + notInTenant.substring(1, notInTenant.length()) + "不存在");
            } else {
                retMap.put("resultMessage", "该租户已经关联该商业能力信息已存在！");
            }
            retMap.put("resultCode", "000000");
            return retMap;

        }

        return retMap;
    }

    /**
     * 将业务活动转换为同步vob的Map结构，子流程活动递归处理
     */
    private Map getSubActivityList(Activity activity) throws Exception {
        // Converts one stored activity into the nested map shape used for outbound sync. A
        // FinalActivity becomes type "1", carrying its domain service code and extension
        // descriptions. Any other activity becomes type "2" and must be a FlowActivity, because it
        // is cast as one. Sub-flows are followed through the child ability's activity list
        // recursively, one remote read per level and per ordinary activity.
        List activityRetList = new ArrayList<>();
        Map activityMap = new HashMap<>();
        activityMap.put("code", activity.getCode());
        activityMap.put("name", activity.getName());
        activityMap.put("desc", activity.getDescription());
        if (activity instanceof FinalActivity) {
            activityMap.put("type", "1");
            // The domain service is read even when the activity's service id is null; a null reply
            // leaves out "serviceCode" and "extensionList".
            DomainService domainService = RestTemplateClient.getOne(BmgControllerEnum.domain, "findDomainService/" + activity.getDomainServiceId(), null, DomainService.class);
            if (domainService != null) {
                List extensionRetList = new ArrayList<>();
                List<Extension> extensionList = domainService.getExtensionList();
                if (CollectionUtils.isNotEmpty(extensionList)) {
                    for (Extension extension : extensionList) {
                        Map extensionMap = new HashMap<>();
                        if (extension instanceof EnumExtension) {
                            EnumExtension enumExtension = (EnumExtension) extension;
                            List<EnumValue> enumValueList = enumExtension.getEnumValueList();
                            List enumRetList = new ArrayList<>();
                            for (EnumValue enumValue : enumValueList) {
                                Map enumMap = new HashMap<>();
                                String enumCode = enumValue.getCode();
                                String enumName = enumValue.getName();
                                // The boolean flag is sent as "1" for true and "0" for false.
                                String isDefaultFlag = enumValue.getIsDefault() ? "1" : "0";
                                enumMap.put("extensionEnumCode", enumCode);
                                enumMap.put("extensionEnumName", enumName);
                                enumMap.put("extensionDefaultFlag", isDefaultFlag);
                                enumRetList.add(enumMap);
                            }
                            extensionMap.put("extensionEnum", enumRetList);
                        } else if (extension instanceof ClassExtension) {
                            ClassExtension classExtension = (ClassExtension) extension;
                            extensionMap.put("methodName", classExtension.getDefaultImplMethodName());
                            // The key is written exactly as shown, so renaming it changes the JSON
                            // sent out.
                            extensionMap.put("defalutClassPath", classExtension.getDefaultImplClass());
                        } else if (extension instanceof TextExtension) {
                            TextExtension textExtension = (TextExtension) extension;
                            extensionMap.put("extensionDocumentContent", textExtension.getDefaultText());
                        }
                        // These common fields are written for every extension; types other than
                        // enum, class and text carry only these.
                        extensionMap.put("code", extension.getCode());
                        extensionMap.put("name", extension.getName());
                        extensionMap.put("desc", extension.getDescription());
                        extensionMap.put("extType", extension.getType());//定制点扩展类型
                        extensionRetList.add(extensionMap);
                    }
                }
                activityMap.put("serviceCode", domainService.getCode());
                activityMap.put("extensionList", extensionRetList);
            }
            activityRetList.add(activityMap);
        } else {
            activityMap.put("type", "2");
            FlowActivity childActivity = (FlowActivity) activity;
            // The child ability is read by id; a null reply or an empty activity list leaves the
            // "activityList" key out of the map.
            Ability childAbility = RestTemplateClient.getOne(BmgControllerEnum.ability, "findAbility/" + childActivity.getChildAbilityId(), null, Ability.class);
            if (childAbility != null) {
                List<Activity> subActivities = childAbility.getActivityList();
                if (CollectionUtils.isNotEmpty(subActivities)) {
                    List subMapList = new ArrayList<>();
                    activityMap.put("activityList", subMapList);
                    for (Activity subActivity : subActivities) {
                        // Each recursion returns the map for one sub-activity, which is added to
                        // the list already placed in the map.
                        Map getMap = this.getSubActivityList(subActivity);
                        subMapList.add(getMap);
                    }
                }
            }
        }
        return activityMap;
    }

    @Override
	public JSONObject syncAbilityInfoFromBmg(Map input) throws Exception {
        // Reads the ability by "abilityCode", which must be present because toString is called on
        // it directly. It builds {"abilityInfo": {code, name, desc, activityList}}, or a "000001"
        // failure map when the ability is unknown. Either map is serialized with Jackson and
        // posted, so a failure is reported to the remote side instead of being returned directly.
        // The return value is the remote reply parsed with fastjson.
        Map retMap = new HashMap<>();
        Map abilityInfoMap = new HashMap<>();
        String code = input.get("abilityCode").toString();
        Ability ability = RestTemplateClient.getOne(BmgControllerEnum.ability, "findAbilityByCode/" + code, null, Ability.class);
        if (ability != null) {
            List<Activity> activityList = ability.getActivityList();
            if (CollectionUtils.isNotEmpty(activityList)) {
                List activityRetList = new ArrayList<>();
                abilityInfoMap.put("activityList", activityRetList);
                for (Activity activity : activityList) {
                    Map activityMap = this.getSubActivityList(activity);
                    activityRetList.add(activityMap);
                }
            }
            abilityInfoMap.put("code", ability.getCode());
            abilityInfoMap.put("name", ability.getName());
            abilityInfoMap.put("desc", ability.getDescription());
            retMap.put("abilityInfo", abilityInfoMap);
        } else {
            retMap.put("resultCode", "000001");
            retMap.put("resultMessage", "同步失败！");
        }
        ObjectMapper mapper = new ObjectMapper();
        String json = mapper.writeValueAsString(retMap);
        // The target is the configured base URL plus a fixed action path; a missing config value
        // changes the URL that is posted to.
        String vobUrl = ApplicationConfig.getVal("vob.server.url") + "/vob/business/com.ai.ra.web.RaCatalogAction?action=syncAbilityInfoFromBmg";
        String vobRetString = HttpClientUtils.doPost(vobUrl, json);
        // The reply is returned as parsed, with no check of its content here.
        JSONObject vobRetJson = JSONObject.parseObject(vobRetString);
        return vobRetJson;
    }

    @Override
	public JSONObject syncAppInfoFromBmg(Map input) throws Exception {
        // Reads every business identifier with "appCode" and builds {"appInfo": {...}} for the
        // external side, or a "000001" failure map when none exists. All identifiers share one
        // appInfoMap, so when several match, each pass overwrites the same keys and only the last
        // one's values are sent. The referenced ability and tenant must exist, since their codes
        // are read without a null check.
        Map retMap = new HashMap<>();
        Map appInfoMap = new HashMap<>();
        String code = input.get("appCode").toString();
        Map<String, Object> appParam = new HashMap<>();
        appParam.put("code", code);
        List<BizIdentifier> bizIdentifierList = RestTemplateClient.getList(BmgControllerEnum.bizIdentifier, "findByCode", appParam, BizIdentifier.class);
        if (CollectionUtils.isNotEmpty(bizIdentifierList)) {
            for (BizIdentifier bizIdentifier : bizIdentifierList) {
                List tenantExtList = new ArrayList<>();
                Ability ability = RestTemplateClient.getOne(BmgControllerEnum.ability, "findAbility/" + bizIdentifier.getBizAbilityId(), null, Ability.class);
                appInfoMap.put("abilityCode", ability.getCode());
                Tenant tenant = RestTemplateClient.getOne(BmgControllerEnum.tenant, "findTenant/" + bizIdentifier.getTenantId(), null, Tenant.class);
                appInfoMap.put("tenantCode", tenant.getCode());
                appInfoMap.put("busiIdeCode", bizIdentifier.getCode());
                List<ExtsionImpl> extsionImplList = bizIdentifier.getExtsionImplList();
                if (CollectionUtils.isNotEmpty(extsionImplList)) {
                    for (ExtsionImpl extsionImpl : extsionImplList) {
                        Map tenantExtMap = new HashMap<>();
                        if (extsionImpl instanceof EnumExtImpl) {
                            EnumExtImpl enumEnumExtImpl = (EnumExtImpl) extsionImpl;
                            tenantExtMap.put("extType", "EnumExtImpl");
                            tenantExtMap.put("extEnumCode", enumEnumExtImpl.getEnumCode());
                        } else if (extsionImpl instanceof ClassExtImpl) {
                            ClassExtImpl classExtImpl = (ClassExtImpl) extsionImpl;
                            tenantExtMap.put("extType", "ClassExtImpl");
                            // Outbound key names here differ from those dealBizIdentifier reads:
                            // the class is sent as "extensionImplClass" and the description as
                            // "extensionContent".
                            tenantExtMap.put("extensionImplClass", classExtImpl.getClassFullName());
                            List<ClassImplMethod> implMethodList = classExtImpl.getImplMethodList();
                            if (CollectionUtils.isNotEmpty(implMethodList)) {
                                for (ClassImplMethod classImplMethod : implMethodList) {
                                    // Method types are matched by their code string. An unmatched
                                    // type is left out, and a repeated type keeps the name of its
                                    // last entry.
                                    if ("Before".equals(classImplMethod.getMethodImplType().getCode())) {
                                        tenantExtMap.put("beforeMethodName", classImplMethod.getName());
                                    } else if ("After".equals(classImplMethod.getMethodImplType().getCode())) {
                                        tenantExtMap.put("afterMethodName", classImplMethod.getName());
                                    } else if ("Replace".equals(classImplMethod.getMethodImplType().getCode())) {
                                        tenantExtMap.put("replaceMethodName", classImplMethod.getName());
                                    } else if ("Reflect".equals(classImplMethod.getMethodImplType().getCode())) {
                                        tenantExtMap.put("reflectMethodName", classImplMethod.getName());
                                    } else if ("Exception".equals(classImplMethod.getMethodImplType().getCode())) {
                                        tenantExtMap.put("exceptionMethodName", classImplMethod.getName());
                                    }
                                }
                            }
                        } else if (extsionImpl instanceof TextExtImpl) {
                            TextExtImpl textExtImpl = (TextExtImpl) extsionImpl;
                            tenantExtMap.put("extType", "TextExtImpl");
                            tenantExtMap.put("extDocumentContent", textExtImpl.getTextContent());
                        } else if (extsionImpl instanceof ScriptExtImpl) {
                            ScriptExtImpl scriptExtImpl = (ScriptExtImpl) extsionImpl;
                            tenantExtMap.put("extType", "ScriptExtImpl");
                            tenantExtMap.put("extScriptContent", scriptExtImpl.getScriptContent());
                        }
                        //查询定制点，可能为null
                        Extension extension = RestTemplateClient.getOne(BmgControllerEnum.domain, "findExtension/" + extsionImpl.getExtensionId(), null, Extension.class);
                        if (extension != null) {
                            // When the extension cannot be read, the entry is sent without an
                            // "extCode".
                            tenantExtMap.put("extCode", extension.getCode());
                        }
                        tenantExtMap.put("extensionContent", extsionImpl.getImplDesc());
                        tenantExtList.add(tenantExtMap);
                    }
                }
                appInfoMap.put("tenantExtInfoList", tenantExtList);
            }
            retMap.put("appInfo", appInfoMap);
        } else {
            retMap.put("resultCode", "000001");
            retMap.put("resultMessage", "同步失败！");
        }

        // Serialized and posted the same way as the ability sync, but to the "syncAppInfoFromBmg"
        // action.
        ObjectMapper mapper = new ObjectMapper();
        String json = mapper.writeValueAsString(retMap);
        String vobUrl = ApplicationConfig.getVal("vob.server.url") + "/vob/business/com.ai.ra.web.RaCatalogAction?action=syncAppInfoFromBmg";
        String vobRetString = HttpClientUtils.doPost(vobUrl, json);
        JSONObject vobRetJson = JSONObject.parseObject(vobRetString);
        return vobRetJson;
    }


}
