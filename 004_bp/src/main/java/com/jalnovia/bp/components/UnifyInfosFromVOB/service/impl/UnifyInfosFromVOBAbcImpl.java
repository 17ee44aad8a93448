/*
 * Syncs business abilities, their activities and per-tenant business identifiers with extension
 * bindings into a remote service reached through RestTemplateClient. unifyAbilityAndActivities
 * finds an ability by code, raises its version or creates it, and builds activities through
 * addNewActivity and saveNewAbilityActivityInfo before one batch save. insertOrUpdateAppInfo
 * checks each app row with checkAppInfo, then builds a BizIdentifier that dealBizIdentifier fills
 * with extension objects and saves. The class has no fields, so calls share no state. Most
 * failures come back as result maps with code and message keys rather than as exceptions.
 */
package com.jalnovia.bp.components.UnifyInfosFromVOB.service.impl;

import com.ai.bmg.ability.model.Ability;
import com.ai.bmg.ability.model.Activity;
import com.ai.bmg.ability.model.FinalActivity;
import com.ai.bmg.ability.model.FlowActivity;
import com.ai.bmg.biz_identifier.model.BizIdentifier;
import com.ai.bmg.biz_identifier.model.ClassExtImpl;
import com.ai.bmg.biz_identifier.model.ClassImplMethod;
import com.ai.bmg.biz_identifier.model.EnumExtImpl;
import com.ai.bmg.biz_identifier.model.ExtsionImpl;
import com.ai.bmg.biz_identifier.model.ImplMethod;
import com.ai.bmg.biz_identifier.model.TextExtImpl;
import com.ai.bmg.domain.model.DomainService;
import com.ai.bmg.tenant.model.Tenant;
import com.jalnovia.bp.client.BmgControllerEnum;
import com.jalnovia.bp.client.RestTemplateClient;
import com.jalnovia.bp.components.UnifyInfosFromVOB.service.interfaces.IUnifyInfosFromVOBSV;
import com.jalnovia.bp.utils.ObjectUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;

public class UnifyInfosFromVOBAbcImpl implements IUnifyInfosFromVOBSV {


    /**
     * 按编码查询领域服务ID，未找到时返回0
     */
    private Long addDomainExtToActExt(String serviceCode) throws Exception {

        Map<String, Object> params = new HashMap<>();
        params.put("code", serviceCode);
        // Asks the domain controller for services with this code; when several match, only the
        // first one's id is used.
        List<DomainService> domainServices = RestTemplateClient.getList(BmgControllerEnum.domain, "findByCodeOfDomainService", params, DomainService.class);
        if (CollectionUtils.isNotEmpty(domainServices)) {
            return domainServices.get(0).getDomainServiceId();
        }
        // 0 marks "not found"; the caller only applies ids greater than 0.
        return 0L;
    }

    /**
     *  保存最新的业务活动
     * @param busiActCode
     * @param busiActName
     * @param actType
     * @param serviceCode
     * @param childAbilityId
     * @param extLayer
     * @param countVersion
     * @return
     */
    public Activity saveNewAbilityActivityInfo(String busiActCode, String busiActName, String actType, String serviceCode, Long childAbilityId, String extLayer, long countVersion) throws Exception {
        // Any activity that already has this code makes the method throw. addNewActivity lets the
        // exception through, and unifyAbilityAndActivities turns it into RESULT_CODE "0".
        Activity activity = RestTemplateClient.getOne(BmgControllerEnum.ability, "findActivityByCode/" + busiActCode, null, Activity.class);

        if (null != activity) {
            throw new Exception("业务活动编码" + busiActCode + "已存在，请确认！");
        } else {
            Date nowTime = new Date();
            Activity _activity;
            // Only type "1" gives a FinalActivity; any other type string gives a FlowActivity
            // carrying childAbilityId, which may be null.
            if ("1".equals(actType)) { //原子
                _activity = new FinalActivity();
                _activity.setCode(busiActCode);
                _activity.setName(busiActName);
                _activity.setDescription(busiActName);
                // Activities take the ability's new version number, so an ability stored at "3"
                // gets activities saved with version "4".
                _activity.setVersion(countVersion + "");
                _activity.setDataStatus("1");
                _activity.setCreateDate(nowTime);
                _activity.setDoneDate(nowTime);
            } else { //流程
                _activity = new FlowActivity();
                ((FlowActivity) _activity).setChildAbilityId(childAbilityId);
                _activity.setCode(busiActCode);
                _activity.setName(busiActName);
                _activity.setDescription(busiActName);
                _activity.setVersion(countVersion + "");
                _activity.setDataStatus("1");
                _activity.setCreateDate(nowTime);
                _activity.setDoneDate(nowTime);
            }
            //1开启0关闭
            if ("1".equals(extLayer)) {
                //添加扩展领域到业务活动扩展。
                Long domainServiceId = addDomainExtToActExt(serviceCode);
                // A 0 from the lookup leaves the activity's domain service unset instead of
                // storing 0.
                if (domainServiceId > 0) {
                    _activity.setDomainServiceId(domainServiceId);
                }
            }
            // Nothing here saves the activity; in this class it reaches the server only inside the
            // ability's activity list sent to saveBatchAbility.
            return _activity;
        }
    }

    /**
     * 新增业务活动
     * @param activityListMap
     * @param extLayer
     * @param countVersion
     * @return
     * @throws Exception
     */
    private List<Activity> addNewActivity(List<Map> activityListMap, String extLayer, long countVersion) throws Exception {

        List<Activity> activities = new ArrayList<>();
        Map activityTempMap = null;
        // Input order is kept. The first entry whose code already exists throws, and activities
        // built before it are discarded.
        for (int j = 0; j < activityListMap.size(); j++) {
            activityTempMap = activityListMap.get(j);
            // 保存业务活动信息
            String busiActCode = ObjectUtils.getStringByObj(activityTempMap.get("code"));
            String busiActName = ObjectUtils.getStringByObj(activityTempMap.get("name"));
            String actType = ObjectUtils.getStringByObj(activityTempMap.get("type"));
            String serviceCode = ObjectUtils.getStringByObj(activityTempMap.get("serviceCode"));
            // childAbilityId is used only when the entry's type makes it a flow activity.
            Long childAbilityId = ObjectUtils.getLongByObj(activityTempMap.get("childAbilityId"));

            Activity getActivity = saveNewAbilityActivityInfo(busiActCode, busiActName, actType, serviceCode, childAbilityId, extLayer, countVersion);
            activities.add(getActivity);
        }
        return activities;
    }

    @Override
    public Map unifyAbilityAndActivities(Map input) throws Exception {
        // RESULT_CODE is "1" on success. It is "0", with a message, when building an activity
        // fails or when the batch save does not reply "ok".
        Map resultMap = new HashMap();
        String abilityCode = ObjectUtils.getStringByObj(input.get("code"));
        String abilityName = ObjectUtils.getStringByObj(input.get("name"));
        String abilityDesc = ObjectUtils.getStringByObj(input.get("desc"));
        // Each activityList entry is read for the keys code, name, type, serviceCode and
        // childAbilityId.
        List activityListMap = ObjectUtils.getMapsByObj(input.get("activityList"));
        List<Ability> abilities = new ArrayList<>();
        //判断ability是否存在
        Ability ability = RestTemplateClient.getOne(BmgControllerEnum.ability, "findAbilityByCode/" + abilityCode, null, Ability.class);
        // countVersion stays 0 for a new ability; for an existing one it is the stored version
        // plus one, so stored "2" gives 3.
        long countVersion = 0;
        Long abilityId = null;
        if (null != ability) {
            //存在，则版本号加1并更新
            countVersion = Long.parseLong(ability.getVersion()) + 1;
            abilityId = ability.getAbilityId();
            // A blank input name keeps the stored name, but the description is always replaced by
            // the input desc.
            if (!StringUtils.isBlank(abilityName)) {
                ability.setName(abilityName);
            }
            ability.setVersion(countVersion + "");
            ability.setDoneDate(new Date());
            ability.setDescription(abilityDesc);

            // The list holds only this one ability; the batch endpoint is still used to save it.
            abilities.add(ability);
            // With no activityList, the ability is saved without its activity list being set.
            if (CollectionUtils.isNotEmpty(activityListMap)) {
                try {
                    // extLayer "1" makes every activity look up its domain service by serviceCode.
                    List<Activity> getActivities = addNewActivity(activityListMap, "1", countVersion);
                    ability.setActivityList(getActivities);
                } catch (Exception e) {
                    resultMap.put("RESULT_CODE", "0");
                    resultMap.put("RESULT_MSG", e.getMessage());
                    // Returning here skips the save, so the raised version is not stored.
                    return resultMap;
                }

            }
        } else {
            //不存在，即创建新的BP
            Date nowTime = new Date();
            //生成ability对象
            ability = new Ability();
            ability.setCode(abilityCode);
            ability.setName(abilityName);
            // A new ability starts at version "0", matching the countVersion of 0 passed to its
            // activities.
            ability.setVersion("0");
            ability.setStatus(Ability.Status.Active);
            ability.setDataStatus("1");
            ability.setCreateDate(nowTime);
            ability.setDoneDate(nowTime);
            abilities.add(ability);

            if (CollectionUtils.isNotEmpty(activityListMap)) {
                try {
                    List<Activity> getActivities = addNewActivity(activityListMap, "1", countVersion);
                    ability.setActivityList(getActivities);
                } catch (Exception e) {
                    resultMap.put("RESULT_CODE", "0");
                    resultMap.put("RESULT_MSG", e.getMessage());
                    return resultMap;
                }

            }
        }
        // Only the exact reply "ok" counts as success; any other reply is appended to the failure
        // message.
        String retCode = RestTemplateClient.mod(BmgControllerEnum.ability, "saveBatchAbility", abilities);
        if (!"ok".equals(retCode)) {
            resultMap.put("RESULT_CODE", "0");
            resultMap.put("RESULT_MSG", "批量保存商业能力失败>" + retCode);
            return resultMap;
        }

        resultMap.put("RESULT_CODE", "1");
        resultMap.put("RESULT_MSG", "执行完成");
        return resultMap;
    }

    /**
     * 检查应用信息是否存在
     * @param abilityCode,tenantCode,busiIdeCode
     * @return
     */
    private Map checkAppInfo(String abilityCode,String tenantCode,String busiIdeCode,String notInTenant) throws Exception {
        // result "1" means the ability code is empty or unknown, and the caller stops the whole
        // import. "2" means skip this row. No result key, with abilityId and tenantId set, means
        // every check passed.
        Map result = new HashMap();
        if(StringUtils.isEmpty(abilityCode)){
            result.put("result","1");
            return result;
        }
        if(StringUtils.isEmpty(tenantCode)){
            // notInTenant builds a comma-prefixed list of missing tenant codes; the caller passes
            // the returned value back into the next call, so ",T1" becomes ",T1,T2".
            notInTenant = notInTenant+","+tenantCode;
            result.put("result","2");
            result.put("notInTenant",notInTenant);
            return result;
        }
        // An empty business identifier code skips the row without adding anything to notInTenant.
        if(StringUtils.isEmpty(busiIdeCode)){
            result.put("result","2");
            return result;
        }
        // Each row repeats the ability lookup by code; an unknown code is treated the same as an
        // empty one.
        Ability ability = RestTemplateClient.getOne(BmgControllerEnum.ability, "findAbilityByCode/" + abilityCode, null, Ability.class);
        Long abilityId = null;
        if(null==ability){
            result.put("result","1");
            return result;
        }
        abilityId = ability.getAbilityId();
        Map<String, Object> params = new HashMap<>();
        params.put("code", tenantCode);
        // The tenant is found by code, and only the first match's id is used.
        List<Tenant> tenants = RestTemplateClient.getList(BmgControllerEnum.tenant, "findByCodeOfTenant", params, Tenant.class);
        if(CollectionUtils.isEmpty(tenants)){
            notInTenant = notInTenant+","+tenantCode;
            result.put("result","2");
            result.put("notInTenant",notInTenant);
            return result;
        }
        Long tenantId = tenants.get(0).getTenantId();
        // The params map is reused, so clearing it keeps the tenant code out of the next query.
        params.clear();
        params.put("tenantId", tenantId);
        params.put("dataStatus", "1");
        // The tenant must have at least one business identifier with dataStatus "1"; only whether
        // the result list is empty is tested.
        List<BizIdentifier> bizIdentifiers = RestTemplateClient.getList(BmgControllerEnum.bizIdentifier, "findByTenantIdAndDataStatusOfBizIdentifier", params, Tenant.class);
        if(CollectionUtils.isEmpty(bizIdentifiers)){
            result.put("result","2");
            return result;
        }else {
            //bizIdentifier对象存在，再判断编码查询条件是否生效，查询存在BizIdentifier对象
            params.clear();
            params.put("code", busiIdeCode);
            // The row passes only when this lookup by identifier code also returns something.
            bizIdentifiers = RestTemplateClient.getList(BmgControllerEnum.bizIdentifier, "findByCode", params, Tenant.class);
            if (CollectionUtils.isEmpty(bizIdentifiers)) {
                result.put("result", "2");
                return result;
            }
        }
        // Both ids go back to the caller, which copies them onto the new BizIdentifier.
        result.put("abilityId",abilityId);
        result.put("tenantId",tenantId);
        return result ;
    }

    /**
     * 应用租户及租户Lamda扩展方法绑定
     * @return
     * @throws Exception
     */
    private Map dealBizIdentifier(BizIdentifier bizIdentifier,List<Map> tenantExtInfos) throws Exception{
        Map result = new HashMap();
        // The extensions of every entry are collected into one list, and the bizIdentifier is
        // saved once with that list.
        List<ExtsionImpl> extsionImplList = new ArrayList<>();
        for(Map tenantExt : tenantExtInfos){
            ObjectUtils.getStringByObj(tenantExt.get("extCode"));
            String extType =  ObjectUtils.getStringByObj(tenantExt.get("extType"));
            String beforeMethodName = ObjectUtils.getStringByObj(tenantExt.get("beforeMethodName"));
            String afterMethodName = ObjectUtils.getStringByObj(tenantExt.get("afterMethodName"));
            String replaceMethodName = ObjectUtils.getStringByObj(tenantExt.get("replaceMethodName"));
            String reflectMethodName = ObjectUtils.getStringByObj(tenantExt.get("reflectMethodName"));
            String exceptionMethodName = ObjectUtils.getStringByObj(tenantExt.get("exceptionMethodName"));
            String extImplClass = ObjectUtils.getStringByObj(tenantExt.get("extImplClass"));
            String extDocumentContent = ObjectUtils.getStringByObj(tenantExt.get("extDocumentContent"));
            String extEnumCode = ObjectUtils.getStringByObj(tenantExt.get("extEnumCode"));
            ObjectUtils.getStringByObj(tenantExt.get("customPackage"));
            //根据扩展类型构造相应的Lambda扩展对象
            if("ClassExtImpl".equals(extType)){
                ClassExtImpl impl = new ClassExtImpl() ;
                impl.setClassFullName(extImplClass);
                List<ClassImplMethod> implMethods = new ArrayList<>() ;
                ClassImplMethod implMethod = null;
                if(StringUtils.isNotEmpty(beforeMethodName)) {
                    implMethod = new ClassImplMethod();
                    implMethod.setMethodImplType(ImplMethod.MethodImplType.Before);
                    implMethod.setName(beforeMethodName);
                    implMethods.add(implMethod);
                }
                if(StringUtils.isNotEmpty(afterMethodName)) {
                    implMethod = new ClassImplMethod();
                    implMethod.setMethodImplType(ImplMethod.MethodImplType.After);
                    implMethod.setName(afterMethodName);
                    implMethods.add(implMethod);
                }
                if(StringUtils.isNotEmpty(replaceMethodName)) {
                    implMethod = new ClassImplMethod();
                    implMethod.setMethodImplType(ImplMethod.MethodImplType.Replace);
                    implMethod.setName(replaceMethodName);
                    implMethods.add(implMethod);
                }
                if(StringUtils.isNotEmpty(reflectMethodName)) {
                    implMethod = new ClassImplMethod();
                    implMethod.setMethodImplType(ImplMethod.MethodImplType.Reflect);
                    implMethod.setName(reflectMethodName);
                    implMethods.add(implMethod);
                }
                if(StringUtils.isNotEmpty(exceptionMethodName)) {
                    implMethod = new ClassImplMethod();
                    implMethod.setMethodImplType(ImplMethod.MethodImplType.Exception);
                    implMethod.setName(exceptionMethodName);
                    implMethods.add(implMethod);
                }
                // A class extension with no method names is dropped instead of being saved empty.
                if(CollectionUtils.isNotEmpty(implMethods)) {
                    impl.setImplMethodList(implMethods);
                    extsionImplList.add(impl);
                }
            }else if ("EnumExtImpl".equals(extType)){
                // Enum and text extensions are added whatever their value, including an empty code
                // or text.
                EnumExtImpl impl = new EnumExtImpl();
                impl.setEnumCode(extEnumCode);
                extsionImplList.add(impl);
            }else if("ScriptExtImpl".equals(extType)){
                // ScriptExtImpl不生成扩展对象
            }else if("TextExtImpl".equals(extType)){
                TextExtImpl impl = new TextExtImpl();
                impl.setTextContent(extDocumentContent);
                extsionImplList.add(impl);
            }
        }
        // The identifier carries only the extensions built from this row's list, which may be
        // empty.
        bizIdentifier.setExtsionImplList(extsionImplList);
        //保存扩展点信息
        String bizIdentifierIdStr = RestTemplateClient.mod(BmgControllerEnum.bizIdentifier, "saveBizIdentifier", bizIdentifier);

        // A reply that is not a number makes Long.valueOf throw, and the exception goes up through
        // insertOrUpdateAppInfo.
        Long bizIdentifierId = Long.valueOf(bizIdentifierIdStr);
        // A save that gives a non-positive id reports "000002".
        if (bizIdentifierId <= 0) {
            result.put("resultCode", "000002");
            result.put("resultMessage", " 保存商业能力和租户关系数据失败");
            return result;
        }
        // "000000" is the success code that insertOrUpdateAppInfo checks for before it moves on to
        // the next row.
        result.put("resultCode", "000000");
        result.put("resultMessage", " 成功");
        return result;
    }

    /**
     * 插入应用租户或租户绑定扩展方法ids
     * @return
     * @throws Exception
     */
    @Override
    public Map insertOrUpdateAppInfo(Map input) throws Exception{
        // resultCode is "000000" on success and "000001" for an unknown ability; a failed save
        // returns dealBizIdentifier's own map with "000002".
        Map result = new HashMap();
        // appInfoMap must hold a list of maps; any other type makes this cast throw a
        // ClassCastException.
        List<Map> appInfoList = (List<Map>)input.get("appInfoMap");
        // Starts empty and gains ",code" for each tenant reported missing by checkAppInfo.
        String notInTenant = "";
        if(CollectionUtils.isNotEmpty(appInfoList)){
            // All identifiers saved in one call share one create and done timestamp.
            Date nowTime = new Date();
            for(int i = 0 ; i<appInfoList.size(); i++){
                String abilityCode = ObjectUtils.getStringByObj(appInfoList.get(i).get("abilityCode"));
                String busiIdeCode = ObjectUtils.getStringByObj(appInfoList.get(i).get("busiIdeCode"));
                String tenantCode = ObjectUtils.getStringByObj(appInfoList.get(i).get("tenantCode"));
                List<Map> tenantExtInfos = ObjectUtils.getMapsByObj(appInfoList.get(i).get("tenantExtInfoList"));
                Map checkResult = checkAppInfo(abilityCode,tenantCode,busiIdeCode,notInTenant);
                // Stopping here does not undo the rows already saved earlier in the loop.
                if("1".equals(ObjectUtils.getStringByObj(checkResult.get("result")))){
                    result.put("resultCode", "000001");
                    result.put("resultMessage", " 商业能力不存在");
                    return result;
                }else if("2".equals(ObjectUtils.getStringByObj(checkResult.get("result")))){
                    // A skipped row adds no identifier; only the updated notInTenant list is kept.
                    notInTenant = ObjectUtils.getStringByObj(checkResult.get("notInTenant"));
                    continue;
                }
                long abilityId = ObjectUtils.getLongByObj(checkResult.get("abilityId"));
                long tenantId = ObjectUtils.getLongByObj(checkResult.get("tenantId"));
                BizIdentifier bizIdentifier = new BizIdentifier();
                bizIdentifier.setCode(busiIdeCode);
                bizIdentifier.setBizAbilityId(abilityId);
                bizIdentifier.setTenantId(tenantId);
                bizIdentifier.setStatus(BizIdentifier.Status.Active);
                bizIdentifier.setDataStatus("1");
                bizIdentifier.setDescription("从vob同步应用");
                bizIdentifier.setCreateDate(nowTime);
                bizIdentifier.setDoneDate(nowTime);
                // Every row that passes the checks is saved; a failed save returns its result at
                // once.
                Map dealResult = dealBizIdentifier(bizIdentifier,tenantExtInfos) ;
                // Any code other than "000000" ends the loop and returns that map unchanged.
                if (!"000000".equals(ObjectUtils.getStringByObj(dealResult.get("resultCode")))) {
                    return dealResult ;
                }
            }
        }

        if(StringUtils.isNotEmpty(notInTenant)){
            // substring(1) drops the leading comma, so ",T1,T2" is reported as "T1,T2".
            result.put("resultMessage", "租户" + notInTenant.substring(1,notInTenant.length())+"不存在");
        }else {
            // When no tenant is missing, the message is the string "0", and resultCode is still
            // "000000".
            result.put("resultMessage", "0");
        }
        result.put("resultCode", "000000");
        return result;
    }
}
