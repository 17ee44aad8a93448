/*
 * Serves ability templates, abilities, their online, offline, release and hot-load steps, tags and
 * tenant operation configs by forwarding each request to a remote controller through
 * RestTemplateClient and shaping the reply into a result map. Each public method reads loosely
 * typed values from an input Map via ObjectUtils, builds a parameter map or entity with the remote
 * side's key names, makes one or more REST calls, and returns a Map. That map usually holds
 * RESULT_CODE, RESULT_MSG and, for queries, DATAS and TOTAL. The class has no fields, so calls
 * share no state beyond the caller maps that a few methods clear and refill. Several methods hand
 * back the remote JSON reply, parsed by Jackson, without reshaping it.
 */
package com.jalnovia.bp.service.impl;

import com.ai.bmg.ability.model.Ability;
import com.ai.bmg.ability.model.AbilityTemplate;
import com.ai.bmg.ability.model.SubAbility;
import com.ai.bmg.tenant.model.TenantAbility;
import com.ai.common.ivalues.IBOBsStaticDataValue;
import com.ai.common.util.StaticDataUtil;
import com.jalnovia.bp.client.BmgControllerEnum;
import com.jalnovia.bp.client.RestTemplateClient;
import com.jalnovia.bp.service.interfaces.IAbilitySV;
import com.jalnovia.bp.utils.DateUtil;
import com.jalnovia.bp.utils.MapUtil;
import com.jalnovia.bp.utils.NumberUtil;
import com.jalnovia.bp.utils.ObjectUtils;
import com.jalnovia.bp.utils.PageUtil;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;

/**
 * Every method is independent: none calls another, and each works only on its own arguments and
 * the remote replies.
 */
public class AbilitySVImpl implements IAbilitySV {

    /**
     * Looks up the name/code pair first and creates only when nothing matches, so a clash on
     * either field blocks the insert. RESULT_CODE is the string "1" on success and "0" on a clash
     * or a remote failure.
     */
    public Map addAbilityTemplateInfo(Map input) throws Exception {
        Map retMap = new HashMap();
        String code = ObjectUtils.getStringByObj(input.get("code"));
        String name = ObjectUtils.getStringByObj(input.get("name"));
        String description = ObjectUtils.getStringByObj(input.get("description"));
        String processXml = ObjectUtils.getStringByObj(input.get("processXml"));
        Integer flowType = ObjectUtils.getIntegerByObj(input.get("flowType"));
        String icon = ObjectUtils.getStringByObj(input.get("icon"));
        // Both name and code go to the lookup in one map, so the remote search can match either
        // field.
        Map nameAndCode = new HashMap();

        nameAndCode.put("code", code);
        nameAndCode.put("name", name);
        AbilityTemplate abilityTemplate = (AbilityTemplate) RestTemplateClient.getOne(BmgControllerEnum.abilityController, "findAbilityTemplateByNameOrCode", nameAndCode, AbilityTemplate.class);
        if (abilityTemplate != null) {
            retMap.put("RESULT_CODE", "0");
            retMap.put("RESULT_MSG", "商业能力模板名称或编码已存在!");
        } else {
            AbilityTemplate abilityTemplateInfo = new AbilityTemplate();
            abilityTemplateInfo.setCode(code);
            abilityTemplateInfo.setName(name);
            abilityTemplateInfo.setDescription(description);
            abilityTemplateInfo.setProcessXml(processXml);
            abilityTemplateInfo.setFlowType(flowType);
            abilityTemplateInfo.setIcon(icon);
            // The remote add replies with a string, and "-1" marks failure. Any other reply,
            // including an id such as "42", counts as success here.
            String templateSinleId = RestTemplateClient.mod(BmgControllerEnum.abilityController, "addAbilityTemplate", abilityTemplateInfo);
            if ("-1".equals(templateSinleId)) {
                retMap.put("RESULT_CODE", "0");
                retMap.put("RESULT_MSG", "操作失败!");
            } else {
                retMap.put("RESULT_CODE", "1");
                retMap.put("RESULT_MSG", "操作成功!");
            }
        }
        return retMap;
    }

    /**
     * The id must be numeric: Long.parseLong throws NumberFormatException before any remote call
     * if abilityTemplateId is missing or not a number.
     */
    public Map delAbilityTemplateInfoById(Map input) throws Exception {
        Map retMap = new HashMap();
        Long abilityTemplateId = Long.parseLong(ObjectUtils.getStringByObj(input.get("abilityTemplateId")));

        // The numeric id is appended to the path, so "7" becomes the path delAbilityTemplate/7.
        // The boolean from del alone picks the result code.
        boolean del = RestTemplateClient.del(BmgControllerEnum.abilityController, "delAbilityTemplate/" + abilityTemplateId, null);
        if (del) {
            retMap.put("RESULT_CODE", "1");
            retMap.put("RESULT_MSG", "操作成功!");
        } else {
            retMap.put("RESULT_CODE", "0");
            retMap.put("RESULT_MSG", "操作失败!");
        }
        return retMap;
    }

    /**
     * Uses the same name-or-code check as creation, except that a match on the template being
     * edited is not reported as already existing.
     */
    public Map editAbilityTemplateInfoById(Map input) throws Exception {
        Map retMap = new HashMap();
        // Unlike the add method, the id and flowType are parsed with Long.valueOf and
        // Integer.valueOf, so non-numeric text throws instead of reaching the remote side.
        Long abilityTemplateId = Long.valueOf(ObjectUtils.getStringByObj(input.get("abilityTemplateId")));
        String code = ObjectUtils.getStringByObj(input.get("code"));
        String name = ObjectUtils.getStringByObj(input.get("name"));
        String description = ObjectUtils.getStringByObj(input.get("description"));
        // The process XML is read from the upper-case key PROCESS_XML here, while the other fields
        // use camelCase keys, so callers must send it under that exact key.
        String processXml = ObjectUtils.getStringByObj(input.get("PROCESS_XML"));
        Integer flowType = Integer.valueOf(ObjectUtils.getStringByObj(input.get("flowType")));
        String icon = ObjectUtils.getStringByObj(input.get("icon"));
        Map nameAndCode = new HashMap();
        nameAndCode.put("code", code);
        nameAndCode.put("name", name);

        AbilityTemplate abilityTemplate = (AbilityTemplate) RestTemplateClient.getOne(BmgControllerEnum.abilityController, "findAbilityTemplateByNameOrCode", nameAndCode, AbilityTemplate.class);
        // Example: editing template 5 while the lookup returns template 5 passes through to the
        // update, but if it returns template 8 the edit is refused. A null lookup result also
        // passes.
        if (abilityTemplate != null && !abilityTemplateId.equals(abilityTemplate.getAbilityTemplateId())) {
            retMap.put("RESULT_CODE", "0");
            retMap.put("RESULT_MSG", "商业能力模板名称或编码已存在!");
        } else {
            AbilityTemplate abilityTemplateInfo = new AbilityTemplate();
            abilityTemplateInfo.setAbilityTemplateId(abilityTemplateId);
            abilityTemplateInfo.setCode(code);
            abilityTemplateInfo.setName(name);
            abilityTemplateInfo.setDescription(description);
            abilityTemplateInfo.setProcessXml(processXml);
            abilityTemplateInfo.setFlowType(flowType);
            abilityTemplateInfo.setIcon(icon);

            // Same convention as the add: only the string "-1" counts as failure.
            String templateService = RestTemplateClient.mod(BmgControllerEnum.abilityController, "editAbilityTemplate", abilityTemplateInfo);
            if ("-1".equals(templateService)) {
                retMap.put("RESULT_CODE", "0");
                retMap.put("RESULT_MSG", "操作失败!");
            } else {
                retMap.put("RESULT_CODE", "1");
                retMap.put("RESULT_MSG", "操作成功!");
            }
        }
        return retMap;
    }

    /**
     * Fetches every template whose name matches, converts each to a flat map, then pages the list
     * locally. TOTAL is the unpaged count, so a client can compute the page count.
     */
    public Map getAbilityTemplateInfosByName(Map input) throws Exception {
        String name = ObjectUtils.getStringByObj(input.get("name"));
        // The casts require page and pageSize to be stored as Strings in the input map. An Integer
        // value there throws ClassCastException.
        int startNum = ObjectUtils.getIntByStr((String) input.get("page"));
        int endNum = ObjectUtils.getIntByStr((String) input.get("pageSize"));
        Map retMap = new HashMap();
        // The name is appended straight into the path instead of being sent as a parameter.
        List<AbilityTemplate> templateList = RestTemplateClient.getList(BmgControllerEnum.abilityController, "findAbilityTemplates/" + name, null, AbilityTemplate.class);
        List<Map> mapList = new ArrayList();
        for (AbilityTemplate abilityTemplate : templateList) {
            Map map = new HashMap();
            map.put("abilityTemplateId", abilityTemplate.getAbilityTemplateId());
            map.put("name", abilityTemplate.getName());
            map.put("code", abilityTemplate.getCode());
            map.put("description", abilityTemplate.getDescription());
            map.put("flowType", abilityTemplate.getFlowType());
            map.put("icon", abilityTemplate.getIcon());
            map.put("processXml", abilityTemplate.getProcessXml());
            // Dates are formatted to strings with a null pattern, leaving the format choice to
            // DateUtil.
            map.put("createDate", DateUtil.parseDate2String(abilityTemplate.getCreateDate(), (String) null));
            map.put("doneDate", DateUtil.parseDate2String(abilityTemplate.getDoneDate(), (String) null));
            mapList.add(map);
        }
        // PageUtil turns the page number and page size into the X_START and X_END positions that
        // getPagedData then slices by.
        Map<String, Integer> pageMap = PageUtil.getStartAndEnd(startNum, endNum);
        int start = ((Integer) pageMap.get("X_START")).intValue();
        int end = ((Integer) pageMap.get("X_END")).intValue();
        List<Map> pagedList = PageUtil.getPagedData(mapList, start, end);
        retMap.put("RESULT_CODE", "1");
        retMap.put("RESULT_MSG", "查询成功");
        retMap.put("DATAS", pagedList);
        // TOTAL counts the templates before paging. For example, 23 matches with a page size of 10
        // gives TOTAL 23 and at most 10 entries in DATAS.
        retMap.put("TOTAL", Integer.valueOf(templateList.size()));
        return retMap;
    }

    /**
     * The template id is read from the key templateId, not abilityTemplateId. RESULT_CODE is "1"
     * even when the remote lookup returns null, in which case DATAS is null.
     */
    public Map getAbilityTemplateInfoById(Map input) throws Exception {
        Map retMap = new HashMap();
        Long abilityTemplateId = ObjectUtils.getLongByObj(input.get("templateId")).longValue();
        AbilityTemplate abilityTemplate = (AbilityTemplate) RestTemplateClient.getOne(BmgControllerEnum.abilityController, "findAbilityTemplateById/" + abilityTemplateId, null, AbilityTemplate.class);
        retMap.put("RESULT_CODE", "1");
        retMap.put("RESULT_MSG", "查询成功");
        retMap.put("DATAS", abilityTemplate);
        return retMap;
    }

    /**
     * Both branches report RESULT_CODE "1". The only difference is that an empty or missing remote
     * map is replaced by an empty HashMap in DATAS, so callers never see a null DATAS.
     */
    public Map getAbilityToPo(Map input) throws Exception {
        Map resultMap = new HashMap();

        String abilityId = ObjectUtils.getStringByObj(input.get("ABILITY_ID"));
        String showType = ObjectUtils.getStringByObj(input.get("SHOW_TYPE"));

        Map params = new HashMap();
        params.put("abilityId", abilityId);
        params.put("showType", showType);

        // The reply is read as a generic Map, so its keys are whatever the remote findAbilityToPo
        // returns.
        Map retMap = (Map) RestTemplateClient.getOne(BmgControllerEnum.abilityController, "findAbilityToPo", params, Map.class);
        if (MapUtil.isNotEmpty(retMap)) {
            resultMap.put("DATAS", retMap);
            resultMap.put("RESULT_CODE", "1");
            resultMap.put("RESULT_MSG", "执行完成");
        } else {
            resultMap.put("DATAS", new HashMap());
            resultMap.put("RESULT_CODE", "1");
            resultMap.put("RESULT_MSG", "执行完成");
        }
        return resultMap;
    }

    /**
     * Unlike the other methods, this one takes the id directly and calls the tenant controller.
     * The result has no RESULT_MSG, only RESULT_CODE "1" and the list of file names.
     */
    public Map sdkDownloadByAbilityId(Long abilityId) throws Exception {
        Map retMap = new HashMap();

        Map param = new HashMap();
        param.put("abilityId", abilityId);

        List<String> fileNameList = RestTemplateClient.getList(BmgControllerEnum.tenantController, "sdkDownload", param, String.class);

        retMap.put("RESULT_CODE", "1");
        retMap.put("DATAS", fileNameList);

        return retMap;
    }

    /**
     * A null or empty remote map is treated as "not found": RESULT_CODE "0", TOTAL 0 and a null
     * DATAS. Any non-empty map gives TOTAL 1.
     */
    public Map findAbilityInfo(Map input) throws Exception {
        Map retMap = new HashMap();
        Long abilityId = ObjectUtils.getLongByObj(input.get("ABILITY_ID"));

        Map map = (Map) RestTemplateClient.getOne(BmgControllerEnum.abilityController, "/findAbilityInfo/" + abilityId, null, Map.class);
        if ((map == null) || (map.size() <= 0)) {
            retMap.put("DATAS", null);
            retMap.put("TOTAL", Integer.valueOf(0));
            retMap.put("RESULT_CODE", "0");
            retMap.put("RESULT_MSG", "商业能力不存在!");
        } else {
            retMap.put("DATAS", map);
            retMap.put("TOTAL", Integer.valueOf(1));
            retMap.put("RESULT_CODE", "1");
            retMap.put("RESULT_MSG", "查询成功!");
        }
        return retMap;
    }

    /**
     * Passes all filters to the remote list query, then pages locally. An empty or null list
     * short-circuits to an empty DATAS with TOTAL 0, so paging is never run on a null list.
     */
    public Map findAbilityList(Map input) throws Exception {
        Long catalogId = ObjectUtils.getLongByObj(input.get("CATALOG_ID"));
        String search = ObjectUtils.getStringByObj(input.get("SEARCH"));
        String status = ObjectUtils.getStringByObj(input.get("STATUS"));
        String isDisplay = ObjectUtils.getStringByObj(input.get("IS_DISPLAY"));
        String flowType = ObjectUtils.getStringByObj(input.get("FLOW_TYPE"));
        String queueId = ObjectUtils.getStringByObj(input.get("QUEUE_ID"));
        String tags = ObjectUtils.getStringByObj(input.get("TAGS"));
        Integer page = ObjectUtils.getIntegerByObj(input.get("page"));
        Integer pageSize = ObjectUtils.getIntegerByObj(input.get("pageSize"));

        Map param = new HashMap();
        param.put("catalogId", catalogId);
        param.put("search", search);
        param.put("status", status);
        param.put("isDisplay", isDisplay);
        param.put("flowType", flowType);
        param.put("queueId", queueId);
        param.put("tags", tags);

        List<Map> mapList = RestTemplateClient.getList(BmgControllerEnum.abilityController, "/findAbilityList", param, Map.class);
        Map retMap = new HashMap();
        if (CollectionUtils.isEmpty(mapList)) {
            retMap.put("RESULT_CODE", "1");
            retMap.put("RESULT_MSG", "查询成功");
            retMap.put("DATAS", new ArrayList());
            retMap.put("TOTAL", Integer.valueOf(0));
        } else {
            // Here page and pageSize go through getStartAndEnd as Integer objects, unlike the
            // template query, which parses them from strings.
            Map<String, Integer> pageMap = PageUtil.getStartAndEnd(page, pageSize);
            int start = ((Integer) pageMap.get("X_START")).intValue();
            int end = ((Integer) pageMap.get("X_END")).intValue();
            List<Map> pagedList = PageUtil.getPagedData(mapList, start, end);
            retMap.put("RESULT_CODE", "1");
            retMap.put("RESULT_MSG", "查询成功");
            retMap.put("DATAS", pagedList);
            retMap.put("TOTAL", Integer.valueOf(mapList.size()));
        }
        return retMap;
    }

    /**
     * A missing ability gives RESULT_CODE "0" and no DATAS key at all, so callers must check the
     * code before reading DATAS.
     */
    public Map findAbilityByCode(Map input) throws Exception {
        Map retMap = new HashMap();
        String code = ObjectUtils.getStringByObj(input.get("CODE"));
        Ability ability = (Ability) RestTemplateClient.getOne(BmgControllerEnum.abilityController, "/findAbilityByCode/" + code, null, Ability.class);
        if (ability == null) {
            retMap.put("RESULT_CODE", "0");
            retMap.put("RESULT_MSG", "商业能力不存在!");
        } else {
            retMap.put("DATAS", ability);
            retMap.put("RESULT_CODE", "1");
            retMap.put("RESULT_MSG", "查询成功!");
        }
        return retMap;
    }

    /**
     * Same lookup as findAbilityByCode, but a missing ability is not an error: RESULT_CODE stays
     * "1" and existence is signalled by TOTAL, 0 or 1.
     */
    public Map existsAbilityByCode(Map input) throws Exception {
        Map retMap = new HashMap();
        String code = ObjectUtils.getStringByObj(input.get("CODE"));
        Ability ability = (Ability) RestTemplateClient.getOne(BmgControllerEnum.abilityController, "/findAbilityByCode/" + code, null, Ability.class);
        if (ability == null) {
            retMap.put("RESULT_CODE", "1");
            retMap.put("TOTAL", Integer.valueOf(0));
            retMap.put("RESULT_MSG", "商业能力不存在!");
        } else {
            retMap.put("RESULT_CODE", "1");
            retMap.put("DATAS", ability);
            retMap.put("TOTAL", Integer.valueOf(1));
            retMap.put("RESULT_MSG", "查询成功!");
        }
        return retMap;
    }

    /**
     * Copies the camelCase input fields into a fresh parameter map with the same key names, so
     * only these keys reach the remote save and any extra input keys are dropped.
     */
    public Map saveAbility(Map input) throws Exception {
        String code = ObjectUtils.getStringByObj(input.get("code"));
        String description = ObjectUtils.getStringByObj(input.get("description"));
        String name = ObjectUtils.getStringByObj(input.get("name"));
        String processXml = ObjectUtils.getStringByObj(input.get("processXml"));
        String version = ObjectUtils.getStringByObj(input.get("version"));
        String source = ObjectUtils.getStringByObj(input.get("source"));
        String isSubProcess = ObjectUtils.getStringByObj(input.get("isSubProcess"));
        Integer flowType = ObjectUtils.getIntegerByObj(input.get("flowType"));
        String engineType = ObjectUtils.getStringByObj(input.get("engineType"));
        String queueId = ObjectUtils.getStringByObj(input.get("queueId"));
        Long catalogId = ObjectUtils.getLongByObj(input.get("catalogId"));
        Long domainServiceId = ObjectUtils.getLongByObj(input.get("domainServiceId"));
        String subAbilityCodes = ObjectUtils.getStringByObj(input.get("subAbilityCodes"));
        String domainServiceCodes = ObjectUtils.getStringByObj(input.get("domainServiceCodes"));
        String timeout = ObjectUtils.getStringByObj(input.get("timeout"));
        String tags = ObjectUtils.getStringByObj(input.get("tags"));
        String opId = ObjectUtils.getStringByObj(input.get("opId"));
        Map param = new HashMap();
        param.put("code", code);
        param.put("description", description);
        param.put("name", name);
        param.put("processXml", processXml);
        param.put("version", version);
        param.put("source", source);
        param.put("isSubProcess", isSubProcess);
        param.put("flowType", flowType);
        param.put("engineType", engineType);
        param.put("catalogId", catalogId);
        param.put("domainServiceId", domainServiceId);
        param.put("queueId", queueId);
        param.put("subAbilityCodes", subAbilityCodes);
        param.put("domainServiceCodes", domainServiceCodes);
        param.put("timeout", timeout);
        param.put("tags", tags);
        param.put("opId", opId);

        // The remote save replies with a JSON string, which Jackson parses into the returned map.
        // A reply that is not a JSON object makes readValue throw.
        String ret = RestTemplateClient.mod(BmgControllerEnum.abilityController, "/saveAbility", param);
        ObjectMapper objectMapper = new ObjectMapper();
        Map retMap = (Map) objectMapper.readValue(ret, Map.class);
        return retMap;
    }

    /**
     * Forwards the caller's map unchanged, so its keys must already match what the remote
     * deleteAbility expects.
     */
    public Map deleteAbility(Map input) throws Exception {
        String ret = RestTemplateClient.mod(BmgControllerEnum.abilityController, "deleteAbility", input);
        ObjectMapper objectMapper = new ObjectMapper();
        Map retMap = (Map) objectMapper.readValue(ret, Map.class);
        return retMap;
    }

    /**
     * Reads upper-case input keys, except opId, and renames them to the camelCase keys the remote
     * update uses. For example, TIME_OUT becomes timeout and CATALOG_ID becomes catalogId.
     */
    public Map updateAbility(Map input) throws Exception {
        Long abilityId = ObjectUtils.getLongByObj(input.get("ABILITY_ID"));
        String code = ObjectUtils.getStringByObj(input.get("CODE"));
        String description = ObjectUtils.getStringByObj(input.get("DESCRIPTION"));
        String name = ObjectUtils.getStringByObj(input.get("NAME"));
        String queueId = ObjectUtils.getStringByObj(input.get("QUEUE_ID"));
        Long catalogId = ObjectUtils.getLongByObj(input.get("CATALOG_ID"));
        Integer flowType = ObjectUtils.getIntegerByObj(input.get("FLOW_TYPE"));
        String timeout = ObjectUtils.getStringByObj(input.get("TIME_OUT"));
        String tags = ObjectUtils.getStringByObj(input.get("TAGS"));
        String opId = ObjectUtils.getStringByObj(input.get("opId"));

        Map param = new HashMap();
        param.put("abilityId", abilityId);
        param.put("code", code);
        param.put("description", description);
        param.put("name", name);

        param.put("queueId", queueId);
        param.put("catalogId", catalogId);
        param.put("flowType", flowType);
        param.put("timeout", timeout);
        param.put("tags", tags);
        param.put("opId", opId);

        String mod = RestTemplateClient.mod(BmgControllerEnum.abilityController, "/updateAbility", param);
        ObjectMapper objectMapper = new ObjectMapper();
        Map retMap = (Map) objectMapper.readValue(mod, Map.class);
        return retMap;
    }

    /**
     * Updates only the process XML and the sub-ability and domain-service code lists of one
     * ability, keyed by ABILITY_ID.
     */
    public Map updateAbilityXml(Map input) throws Exception {
        Long abilityId = ObjectUtils.getLongByObj(input.get("ABILITY_ID"));
        String processXml = ObjectUtils.getStringByObj(input.get("PROCESS_XML"));
        String subAbilityCodes = ObjectUtils.getStringByObj(input.get("SUB_ABILITY_CODES"));
        String domainServiceCodes = ObjectUtils.getStringByObj(input.get("DOMAIN_SERVICE_CODES"));
        String opId = ObjectUtils.getStringByObj(input.get("opId"));

        Map param = new HashMap();
        param.put("abilityId", abilityId);
        param.put("processXml", processXml);
        param.put("subAbilityCodes", subAbilityCodes);
        param.put("domainServiceCodes", domainServiceCodes);
        param.put("opId", opId);

        String mod = RestTemplateClient.mod(BmgControllerEnum.abilityController, "/updateAbilityXml", param);
        ObjectMapper objectMapper = new ObjectMapper();
        Map retMap = (Map) objectMapper.readValue(mod, Map.class);
        return retMap;
    }

    /**
     * Checks that the ability exists, then asks the remote side to bring it online. Success is
     * judged only by whether the reply parses to a positive number.
     */
    public Map abilityOnlineByAbilityId(Map input) throws Exception {
        Map retMap = new HashMap();
        // Starts at 0 so that a reply that is not an integer leaves the result at 0 and the branch
        // below reports failure.
        Long retId = Long.valueOf(0L);

        Map<String, Object> param = new HashMap();
        // The presence of the APPROVAL / abilityOnlineApply static data entry switches approval
        // on: needApproval is "1" when it exists and "0" when the lookup returns null.
        IBOBsStaticDataValue data = StaticDataUtil.getStaticData("APPROVAL", "abilityOnlineApply");
        // Long.valueOf throws NumberFormatException on a missing or non-numeric ABILITY_ID, before
        // any remote call is made.
        Long abilityId = Long.valueOf(ObjectUtils.getStringByObj(input.get("ABILITY_ID")));
        String approvalOpId = ObjectUtils.getStringByObj(input.get("APPROVAL_OP_ID"));
        String opId = ObjectUtils.getStringByObj(input.get("OP_ID"));

        param.put("abilityId", abilityId);
        param.put("approvalOpId", approvalOpId);
        param.put("opId", opId);
        param.put("needApproval", null == data ? "0" : "1");

        Ability ability = (Ability) RestTemplateClient.getOne(BmgControllerEnum.abilityController, "/findAbilityInfo/" + abilityId, null, Ability.class);
        if (ability == null) {
            retMap.put("RESULT_CODE", "0");
            retMap.put("RESULT_MSG", "不存在该条商业能力信息!");
        } else {
            String abilityOnline = RestTemplateClient.mod(BmgControllerEnum.abilityController, "abilityOnline", param);
            // Example: a reply of "12" gives retId 12 and success; "0", "-1" or non-numeric text
            // all leave retId at or below 0 and report failure.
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
        }
        return retMap;
    }

    /**
     * Takes the ability offline only when nothing depends on it. If any sub-ability or tenant
     * ability refers to it, the remote offline call is skipped and RESULT_CODE "0" is returned.
     */
    public Map abilityOfflineByAbilityId(Map input) throws Exception {
        Map retMap = new HashMap();

        Map<String, Object> param = new HashMap();
        Long retId = Long.valueOf(0L);

        Long abilityId = ObjectUtils.getLongByObj(input.get("ABILITY_ID"));
        String opId = ObjectUtils.getStringByObj(input.get("opId"));

        param.put("abilityId", abilityId);
        param.put("opId", opId);

        // Both dependency lists are fetched with the same parameters before either is checked, so
        // two remote calls are always made.
        List<SubAbility> subAbilities = RestTemplateClient.getList(BmgControllerEnum.abilityController, "/findSubAbilities", param, SubAbility.class);
        List<TenantAbility> tenantAbilities = RestTemplateClient.getList(BmgControllerEnum.abilityController, "/findTenantAbilities", param, TenantAbility.class);
        // Both lists must be empty. A single tenant ability is enough to block the offline step.
        if ((tenantAbilities.isEmpty()) && (subAbilities.isEmpty())) {
            String abilityOffline = RestTemplateClient.mod(BmgControllerEnum.abilityController, "abilityOffline", param);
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
        } else {
            retMap.put("RESULT_CODE", "0");
            retMap.put("RESULT_MSG", "该商业能力已被使用不许进行下线操作");
        }
        return retMap;
    }

    /**
     * Reads camelCase keys, abilityId and opId, unlike the online and offline methods, which use
     * ABILITY_ID. Success again means the reply parses to a positive integer.
     */
    public Map abilityReleaseByAbilityId(Map input) throws Exception {
        Map retMap = new HashMap();

        Map<String, Object> param = new HashMap();
        Long retId = Long.valueOf(0L);

        Long abilityId = ObjectUtils.getLongByObj(input.get("abilityId"));
        String opId = ObjectUtils.getStringByObj(input.get("opId"));

        param.put("abilityId", abilityId);
        param.put("opId", opId);

        String abilityRelease = RestTemplateClient.mod(BmgControllerEnum.abilityController, "abilityRelease", param);
        if (NumberUtil.isInteger(abilityRelease)) {
            retId = Long.valueOf(abilityRelease);
        }
        if (retId.longValue() > 0L) {
            retMap.put("RESULT_CODE", "1");
            retMap.put("RESULT_MSG", "商业能力发布成功!");
        } else {
            retMap.put("RESULT_CODE", "0");
            retMap.put("RESULT_MSG", "商业能力状态修改失败!");
        }
        return retMap;
    }

    /**
     * Returns the Ability entity itself rather than a result map, and null when the remote side
     * finds nothing. It uses the findAbility path, not findAbilityInfo.
     */
    public Ability abilityInfoByAbilityId(Map input) throws Exception {
        Long abilityId = ObjectUtils.getLongByObj(input.get("abilityId"));

        Ability abili = (Ability) RestTemplateClient.getOne(BmgControllerEnum.abilityController, "findAbility/" + abilityId, null, Ability.class);
        return abili;
    }

    public Map getAbilitiesInfo(Map input) throws Exception {
        // Surrounding whitespace is trimmed from each filter before it is sent, so " Q1 " filters
        // as "Q1".
        String queueId = ObjectUtils.getStringByObj(input.get("queueId")).trim();
        String code = ObjectUtils.getStringByObj(input.get("code")).trim();
        String flowType = ObjectUtils.getStringByObj(input.get("flowType")).trim();
        Integer page = ObjectUtils.getIntegerByObj(input.get("page"));
        Integer pageSize = ObjectUtils.getIntegerByObj(input.get("pageSize"));

        Map param = new HashMap();
        param.put("queueId", queueId);
        param.put("code", code);
        param.put("flowType", flowType);

        // Each element is requested as a Map, and the list is only counted and paged here, never
        // read as Ability objects.
        List<Ability> abilityList = RestTemplateClient.getList(BmgControllerEnum.abilityController, "/findAbilitiesInfo", param, Map.class);
        Map retMap = new HashMap();
        if (CollectionUtils.isEmpty(abilityList)) {
            retMap.put("RESULT_CODE", "1");
            retMap.put("RESULT_MSG", "查询成功");
            retMap.put("DATAS", new ArrayList());
            retMap.put("TOTAL", Integer.valueOf(0));
        } else {
            Map<String, Integer> pageMap = PageUtil.getStartAndEnd(page, pageSize);
            int start = ((Integer) pageMap.get("X_START")).intValue();
            int end = ((Integer) pageMap.get("X_END")).intValue();
            List<Map> pagedList = PageUtil.getPagedData(abilityList, start, end);
            retMap.put("RESULT_CODE", "1");
            retMap.put("RESULT_MSG", "查询成功");
            retMap.put("DATAS", pagedList);
            retMap.put("TOTAL", Integer.valueOf(abilityList.size()));
        }
        return retMap;
    }

    /**
     * Returns just the process XML of the ability with this code. RESULT_CODE is "1" whether or
     * not the ability exists, and a missing ability gives a null DATAS.
     */
    public Map getAbilityTemplateXml(String code) throws Exception {
        Map map = new HashMap();
        Ability ability = (Ability) RestTemplateClient.getOne(BmgControllerEnum.abilityController, "findAbilityByCode/" + code, null, Ability.class);
        if (ability == null) {
            map.put("RESULT_CODE", "1");
            map.put("DATAS", null);
            return map;
        }
        map.put("RESULT_CODE", "1");
        map.put("DATAS", ability.getProcessXml());
        return map;
    }

    /**
     * Asks the remote side for the codes of the sub-abilities used by this ability. TOTAL is the
     * number of codes returned.
     */
    public Map findSubAbilitiesCodeByAbilityId(Map input) throws Exception {
        Long abilityId = ObjectUtils.getLongByObj(input.get("ABILITY_ID"));

        List<String> list = new ArrayList();
        // The empty list created above is replaced by the remote result, so TOTAL comes from the
        // remote list's size.
        list = (List) RestTemplateClient.getList(BmgControllerEnum.abilityController, "/findSubAbilitiesCode/" + abilityId, null, String.class);

        Map retMap = new HashMap();
        retMap.put("RESULT_CODE", "1");
        retMap.put("RESULT_MSG", "查询成功");
        retMap.put("DATAS", list);
        retMap.put("TOTAL", Integer.valueOf(list.size()));
        return retMap;
    }

    /**
     * Makes two remote calls with the same ability id, one to the ability controller for
     * sub-ability codes and one to the domain controller for domain-service codes, and returns
     * both lists side by side.
     */
    public Map findUsedCodesByAbilityId(Map input) throws Exception {
        Long abilityId = ObjectUtils.getLongByObj(input.get("ABILITY_ID"));

        List<String> abilityCodes = new ArrayList();
        abilityCodes = (List) RestTemplateClient.getList(BmgControllerEnum.abilityController, "/findSubAbilitiesCode/" + abilityId, null, String.class);

        List<String> domainServiceCodes = new ArrayList();
        domainServiceCodes = (List) RestTemplateClient.getList(BmgControllerEnum.domainController, "/findDomainServiceCode/" + abilityId, null, String.class);

        Map retMap = new HashMap();
        retMap.put("RESULT_CODE", "1");
        retMap.put("RESULT_MSG", "查询成功");
        // The key is spelled ABILITIY_CODES, and callers must read it with that exact spelling.
        retMap.put("ABILITIY_CODES", abilityCodes);
        retMap.put("DOMAIN_SERVICE_CODES", domainServiceCodes);
        return retMap;
    }

    /**
     * Forwards the caller's map as is. The empty-list branch and the puts after it set the same
     * four keys, so the final result is an empty list with TOTAL 0 when the reply is null, and the
     * list with its size otherwise.
     */
    public Map getAbilityTypeData(Map param) throws Exception {
        Map retMap = new HashMap();

        List<Map> dataList = (List) RestTemplateClient.getList(BmgControllerEnum.abilityController, "getAbilityTypeData", param, Map.class);

        if (CollectionUtils.isEmpty(dataList)) {
            retMap.put("DATAS", new ArrayList());
            retMap.put("TOTAL", Integer.valueOf(0));
            retMap.put("RESULT_CODE", "1");
            retMap.put("RESULT_MSG", "执行完成");
        }
        retMap.put("DATAS", dataList == null ? new ArrayList() : dataList);
        retMap.put("TOTAL", dataList == null ? Integer.valueOf(0) : Integer.valueOf(dataList.size()));
        retMap.put("RESULT_CODE", "1");
        retMap.put("RESULT_MSG", "执行完成");
        return retMap;
    }

    /**
     * Reads the filter and paging values first, because the caller's map is cleared and refilled
     * before the remote call. After the call, that map holds only search and flowType.
     */
    public Map getTemplateList(Map param) throws Exception {
        Map retMap = new HashMap();

        List retList = new ArrayList();

        String search = ObjectUtils.getStringByObj(param.get("search"));
        String flowType = ObjectUtils.getStringByObj(param.get("flowType"));
        // startNum and endNum are used directly as positions for getPagedData, with no
        // getStartAndEnd conversion, so callers supply positions rather than a page number.
        int startNum = ObjectUtils.getIntByStr(ObjectUtils.getStringByObj(param.get("startNum")));
        int endNum = ObjectUtils.getIntByStr(ObjectUtils.getStringByObj(param.get("endNum")));

        param.clear();
        param.put("search", search);
        param.put("flowType", flowType);

        List<Map> dataList = (List) RestTemplateClient.getList(BmgControllerEnum.abilityController, "getTemplateList", param, Map.class);

        if (CollectionUtils.isEmpty(dataList)) {
            retMap.put("DATAS", new ArrayList());
            retMap.put("TOTAL", Integer.valueOf(0));
            retMap.put("RESULT_CODE", "1");
            retMap.put("RESULT_MSG", "执行完成");
        }

        // TOTAL is the size of the full remote list, and DATAS holds only the slice between
        // startNum and endNum.
        retList = PageUtil.getPagedData(dataList, startNum, endNum);
        retMap.put("DATAS", retList == null ? new ArrayList() : retList);
        retMap.put("TOTAL", dataList == null ? Integer.valueOf(0) : Integer.valueOf(dataList.size()));
        retMap.put("RESULT_CODE", "1");
        retMap.put("RESULT_MSG", "执行完成");
        return retMap;
    }

    /**
     * Forwards the caller's map to the remote code check and returns its JSON reply, parsed by
     * Jackson, as the result map.
     */
    public Map getTemplateCodeIsExist(Map param) throws Exception {
        Map retMap = new HashMap();

        String retInfo = RestTemplateClient.mod(BmgControllerEnum.abilityController, "getTemplateCodeIsExist", param);
        ObjectMapper objectMapper = new ObjectMapper();
        retMap = (Map) objectMapper.readValue(retInfo, Map.class);

        return retMap;
    }

    /**
     * Same pass-through pattern: the remote JSON reply becomes the returned map, so its
     * RESULT_CODE and message come from the remote side.
     */
    public Map operateTemplate(Map param) throws Exception {
        Map retMap = new HashMap();

        String retInfo = RestTemplateClient.mod(BmgControllerEnum.abilityController, "operateTemplate", param);
        ObjectMapper objectMapper = new ObjectMapper();
        retMap = (Map) objectMapper.readValue(retInfo, Map.class);

        return retMap;
    }

    /**
     * Pass-through: forwards the map and parses the remote JSON reply into the result.
     */
    public Map collectAbility(Map param) throws Exception {
        Map retMap = new HashMap();

        String retInfo = RestTemplateClient.mod(BmgControllerEnum.abilityController, "collectAbility", param);
        ObjectMapper objectMapper = new ObjectMapper();
        retMap = (Map) objectMapper.readValue(retInfo, Map.class);

        return retMap;
    }

    /**
     * Pass-through: forwards the config map to the remote save and returns its parsed JSON reply.
     */
    public Map saveTenantOpsCfg(Map param) throws Exception {
        Map retMap = new HashMap();

        String retInfo = RestTemplateClient.mod(BmgControllerEnum.abilityController, "saveTenantOpsCfg", param);
        ObjectMapper objectMapper = new ObjectMapper();
        retMap = (Map) objectMapper.readValue(retInfo, Map.class);

        return retMap;
    }

    /**
     * Fetches all tenant ops configs, pages them locally, then adds display names for the tenant,
     * ability and scenario ids on the current page only. This costs three batch lookups per call,
     * however many rows the page has.
     */
    public Map getTenantOpsCfgList(Map param) throws Exception {
        Map retMap = new HashMap();
        int startNum = ObjectUtils.getIntByStr(ObjectUtils.getStringByObj(param.get("startNum")));
        int endNum = ObjectUtils.getIntByStr(ObjectUtils.getStringByObj(param.get("endNum")));

        Map retInfo = (Map) RestTemplateClient.getOne(BmgControllerEnum.abilityController, "getTenantOpsCfgList", param, Map.class);
        List<Map> datas = null;
        // Only a remote RESULT_CODE of "1" leads to paging and naming. Any other code returns the
        // remote map unchanged.
        if ("1".equals(ObjectUtils.getStringByObj(retInfo.get("RESULT_CODE")))) {
            datas = (List) retInfo.get("DATAS");

            if ((null == datas) || (datas.size() < 1)) {
                // RESULT_CODE is an Integer 1 in this method, not the string "1" used by most
                // others.
                retMap.put("RESULT_CODE", Integer.valueOf(1));
                retMap.put("TOTAL", Integer.valueOf(0));
                retMap.put("DATAS", new ArrayList());
                return retMap;
            }
            // The total is taken before paging, so it counts all configs, not just the page.
            int total = datas.size();

            List<Map> ret = PageUtil.getPagedData(datas, startNum, endNum);

            // Sets remove duplicates, so ten rows sharing tenant 7 lead to a single id in the
            // lookup.
            Set<String> tenantIds = new HashSet();
            Set<String> abilityIds = new HashSet();
            Set<String> scenarioIds = new HashSet();

            for (Map data : ret) {
                if (null != data.get("TENANT_ID")) {
                    tenantIds.add(ObjectUtils.getStringByObj(data.get("TENANT_ID")));
                }
                if (null != data.get("ABILITY_ID")) {
                    abilityIds.add(ObjectUtils.getStringByObj(data.get("ABILITY_ID")));
                }
                if (null != data.get("SCENARIO_ID")) {
                    scenarioIds.add(ObjectUtils.getStringByObj(data.get("SCENARIO_ID")));
                }
            }
            param.clear();
            // Ids are joined with commas, for example abilities 3 and 9 become "3,9" in an order
            // set by the HashSet. The caller's param map is cleared and reused, so after the call
            // it holds only scenarioIds.
            param.put("abilityIds", abilityIds.stream().collect(Collectors.joining(",")));
            Map abilityIdAndNames = (Map) RestTemplateClient.getOne(BmgControllerEnum.abilityController, "getCodeAndNameByIds", param, Map.class);
            param.clear();
            param.put("tenantIds", tenantIds.stream().collect(Collectors.joining(",")));
            Map tenantIdAndNames = (Map) RestTemplateClient.getOne(BmgControllerEnum.tenantController, "getCodeAndNameByIds", param, Map.class);
            param.clear();
            param.put("scenarioIds", scenarioIds.stream().collect(Collectors.joining(",")));
            Map scenarioIdAndNames = (Map) RestTemplateClient.getOne(BmgControllerEnum.scenarioController, "getCodeAndNameByIds", param, Map.class);

            // Names are looked up by the string form of each id, matching the string keys used
            // when the id sets were built. An id missing from a reply gives a null name.
            for (Map data : ret) {
                if (null != data.get("TENANT_ID")) {
                    data.put("TENANT_NAME", tenantIdAndNames.get(ObjectUtils.getStringByObj(data.get("TENANT_ID"))));
                }
                if (null != data.get("ABILITY_ID")) {
                    data.put("ABILITY_NAME", abilityIdAndNames.get(ObjectUtils.getStringByObj(data.get("ABILITY_ID"))));
                }
                if (null != data.get("SCENARIO_ID")) {
                    data.put("SCENARIO_NAME", scenarioIdAndNames.get(ObjectUtils.getStringByObj(data.get("SCENARIO_ID"))));
                }
            }

            retMap.put("RESULT_CODE", Integer.valueOf(1));
            retMap.put("TOTAL", Integer.valueOf(total));
            retMap.put("DATAS", ret);
        } else {
            retMap = retInfo;
        }
        return retMap;
    }

    /**
     * Calls the string-returning delete, not the boolean del. The reply "ok" means success, and
     * any other text is returned as RESULT_MSG with RESULT_CODE Integer 0.
     */
    public Map delTenantOpsCfg(Map param) throws Exception {
        Map retMap = new HashMap();

        Long id = ObjectUtils.getLongByObj(param.get("id"));

        String retInfo = RestTemplateClient.delete(BmgControllerEnum.abilityController, "delTenantOpsCfg/" + id, null);

        if ("ok".equals(retInfo)) {
            retMap.put("RESULT_CODE", Integer.valueOf(1));
            retMap.put("RESULT_MSG", "成功");
        } else {
            retMap.put("RESULT_CODE", Integer.valueOf(0));
            retMap.put("RESULT_MSG", retInfo);
        }
        return retMap;
    }

    /**
     * Returns the remote list as DATAS without paging or a TOTAL, with RESULT_CODE as Integer 1.
     */
    public Map getAbilityListByScenarioId(Map param) throws Exception {
        Map retMap = new HashMap();

        List<Map> retInfo = (List) RestTemplateClient.getList(BmgControllerEnum.abilityController, "getAbilityListByScenarioId", param, Map.class);

        retMap.put("RESULT_CODE", Integer.valueOf(1));
        retMap.put("DATAS", retInfo);
        return retMap;
    }

    /**
     * Same shape as the scenario query: the raw remote list goes in DATAS, with no paging and no
     * TOTAL.
     */
    public Map getOpsCfgsByCondition(Map param) throws Exception {
        Map retMap = new HashMap();

        List<Map> retInfo = (List) RestTemplateClient.getList(BmgControllerEnum.abilityController, "getOpsCfgsByCondition", param, Map.class);

        retMap.put("RESULT_CODE", Integer.valueOf(1));
        retMap.put("DATAS", retInfo);
        return retMap;
    }

    /**
     * Always ends with all four keys set: a null reply gives an empty DATAS and TOTAL 0, otherwise
     * DATAS is the slice from startNum to endNum and TOTAL is the full count.
     */
    public Map getAbiRunControlsByCondition(Map param) throws Exception {
        Map retMap = new HashMap();

        List<Map> retInfo = (List) RestTemplateClient.getList(BmgControllerEnum.abilityController, "getAbiRunControlsByCondition", param, Map.class);
        if (CollectionUtils.isEmpty(retInfo)) {
            retMap.put("DATAS", new ArrayList());
            retMap.put("TOTAL", Integer.valueOf(0));
            retMap.put("RESULT_CODE", "1");
            retMap.put("RESULT_MSG", "执行完成");
        }

        // Paging positions are read from the same map that was sent to the remote query, so
        // startNum and endNum also go to the remote side.
        int startNum = ObjectUtils.getIntByStr(ObjectUtils.getStringByObj(param.get("startNum")));
        int endNum = ObjectUtils.getIntByStr(ObjectUtils.getStringByObj(param.get("endNum")));

        List<Map> retList = PageUtil.getPagedData(retInfo, startNum, endNum);
        retMap.put("DATAS", retInfo == null ? new ArrayList() : retList);
        retMap.put("TOTAL", retInfo == null ? Integer.valueOf(0) : Integer.valueOf(retInfo.size()));
        retMap.put("RESULT_CODE", "1");
        retMap.put("RESULT_MSG", "执行完成");
        return retMap;
    }

    /**
     * Returns the remote reply map directly, so the caller sees exactly what the remote status
     * change reports.
     */
    public Map modAbiRunControlStatus(Map param) throws Exception {
        return (Map) RestTemplateClient.getOne(BmgControllerEnum.abilityController, "modAbiRunControlStatus", param, Map.class);
    }

    /**
     * The result starts as success and is switched to failure unless the hot-load controller
     * replies with exactly "1". Any other string, including "ok", counts as failure.
     */
    @Override
    public Map hotLoadProcess(Map param) throws Exception {
        Map retMap = new HashMap();
        retMap.put("RESULT_CODE", "1");
        retMap.put("RESULT_MSG", "热发布成功");

        String result = RestTemplateClient.mod(BmgControllerEnum.hotLoadController, "hotLoadAbility", param);
        if (!"1".equals(result)) {
            retMap.put("RESULT_CODE", "0");
            retMap.put("RESULT_MSG", "热发布失败");
            return retMap;
        }
        return retMap;
    }

    /**
     * The tag controller replies "ok" on success. Any other reply becomes RESULT_MSG with
     * RESULT_CODE "0", so the remote error text reaches the caller.
     */
    public Map addAbilityTag(Map input) throws Exception {
        Map retMap = new HashMap();

        String retIdStr = RestTemplateClient.mod(BmgControllerEnum.abilityController, "addAbilityTag", input);
        if (retIdStr.equals("ok")) {
            retMap.put("RESULT_CODE", "1");
            retMap.put("RESULT_MSG", "执行成功");
        } else {
            retMap.put("RESULT_CODE", "0");
            retMap.put("RESULT_MSG", retIdStr);
        }
        return retMap;
    }

    /**
     * Same "ok" convention as adding a tag: other replies are passed back as the failure message.
     */
    public Map deleteAbilityTag(Map param) throws Exception {
        Map retMap = new HashMap();

        String retInfo = RestTemplateClient.mod(BmgControllerEnum.abilityController, "deleteAbilityTag", param);
        if (retInfo.equals("ok")) {
            retMap.put("RESULT_CODE", "1");
            retMap.put("RESULT_MSG", "执行成功");
        } else {
            retMap.put("RESULT_CODE", "0");
            retMap.put("RESULT_MSG", retInfo);
        }
        return retMap;
    }

    /**
     * Same "ok" convention: success gives RESULT_CODE "1", otherwise the remote text is returned
     * with RESULT_CODE "0".
     */
    public Map modifyAbilityTag(Map param) throws Exception {
        Map retMap = new HashMap();

        String retInfo = RestTemplateClient.mod(BmgControllerEnum.abilityController, "modifyAbilityTag", param);
        if (retInfo.equals("ok")) {
            retMap.put("RESULT_CODE", "1");
            retMap.put("RESULT_MSG", "执行成功");
        } else {
            retMap.put("RESULT_CODE", "0");
            retMap.put("RESULT_MSG", retInfo);
        }
        return retMap;
    }

    /**
     * Sends only tag and abilityId, with abilityId converted to a Long, and returns the remote map
     * unchanged as the check result.
     */
    public Map checkTags(Map input) throws Exception {
        Map<String, Object> domainParam = new HashMap();
        domainParam.put("tag", ObjectUtils.getStringByObj(input.get("tag")));
        domainParam.put("abilityId", ObjectUtils.getLongByObj(input.get("abilityId")));

        Map domain = (Map) RestTemplateClient.getOne(BmgControllerEnum.abilityController, "checkTags", domainParam, Map.class);
        return domain;
    }
}
