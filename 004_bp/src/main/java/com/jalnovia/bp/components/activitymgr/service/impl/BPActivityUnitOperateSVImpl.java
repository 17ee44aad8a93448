/*
 * Changes activity records held by a remote service, which it reaches through RestTemplateClient
 * calls to the ability controller. updateActivityInfo finds an activity by id, overwrites any
 * non-empty name, code and description, stamps the done date and saves it. oprateActivity acts on
 * opeType: DEL deletes by code, and MOD edits by id after checking that a new code is not already
 * taken. Both report through a Map whose RESULT_CODE is "1" for success or "0" for failure, with a
 * RESULT_MSG text.
 */
package com.jalnovia.bp.components.activitymgr.service.impl;

import com.ai.bmg.ability.model.Activity;
import com.jalnovia.bp.client.BmgControllerEnum;
import com.jalnovia.bp.client.RestTemplateClient;
import com.jalnovia.bp.components.activitymgr.service.interfaces.IBPActivityUnitOperateSV;
import com.jalnovia.bp.utils.ObjectUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;

public class BPActivityUnitOperateSVImpl implements IBPActivityUnitOperateSV {

    @Override
    public Map updateActivityInfo(Map map) throws Exception {
        Long activityId = ObjectUtils.getLongByObj(map.get("ACTIVITY_ID"));
        String activityName = ObjectUtils.getStringByObj(map.get("ACTIVITY_NAME"));
        String activityCode = ObjectUtils.getStringByObj(map.get("ACTIVITY_CODE"));
        String activityDesc = ObjectUtils.getStringByObj(map.get("ACTIVITY_DESCRIPTION"));
        // 根据ActivityId查询原业务数据
        Map<String, Object> params = new HashMap<>();
        params.put("activityId", activityId);
        // abilityId, name and code are put as explicit nulls, so activityId is the only value the
        // lookup receives from the input.
        params.put("abilityId", null);
        params.put("name", null);
        params.put("code", null);
        List<Activity> retActivityList = RestTemplateClient.getList(BmgControllerEnum.ability, "findActivityByCondition", params, Activity.class);
        // The result starts out as a success with no data. Each failure path below overwrites
        // RESULT_CODE and RESULT_MSG.
        Map resultMap = new HashMap<>();
        resultMap.put("DATAS", null);
        resultMap.put("TOTAL", 0);
        resultMap.put("RESULT_CODE", "1");
        resultMap.put("RESULT_MSG", "执行成功");
        if (CollectionUtils.isEmpty(retActivityList)) {
            resultMap.put("RESULT_CODE", "0");
            resultMap.put("RESULT_MSG", "根据活动ID<" + activityId + ">查询结果为空,返回为空!");
            return resultMap;
        }
        // If the lookup returns several activities, only the first is updated.
        Activity retActivity = retActivityList.get(0);
        // A null or empty input leaves the stored value as it was, so a caller that sends only
        // ACTIVITY_NAME changes just the name.
        if (StringUtils.isNotEmpty(activityName)) {
            retActivity.setName(activityName);
        }
        if (StringUtils.isNotEmpty(activityCode)) {
            retActivity.setCode(activityCode);
        }
        if (StringUtils.isNotEmpty(activityDesc)) {
            retActivity.setDescription(activityDesc);
        }
        retActivity.setDoneDate(new Date());
        String ret = RestTemplateClient.mod(BmgControllerEnum.ability, "saveActivity", retActivity);
        // Only the exact reply "ok" counts as success. Any other reply text is appended to the
        // failure message.
        if ("ok".equals(ret)) {
            List<Map> datas = new ArrayList<>();
            Map data = new HashMap<>();
            // DATAS holds the caller's input map rather than the saved activity, and TOTAL is set
            // to 1.
            datas.add(map);
            resultMap.put("DATAS", datas);
            resultMap.put("TOTAL", 1);
        } else {
            resultMap.put("RESULT_CODE", "0");
            resultMap.put("RESULT_MSG", "操作失败！" + ret);
        }
        return resultMap;
    }

    @Override
    public Map oprateActivity(Map input) throws Exception {
        // If opeType is neither DEL nor MOD, this map is returned empty, with no RESULT_CODE at
        // all.
        Map retMap = new HashMap();
        Long activityId = ObjectUtils.getLongByObj(input.get("ACTIVITY_ID"));
        String opeType = ObjectUtils.getStringByObj(input.get("opeType"));
        String activityName = ObjectUtils.getStringByObj(input.get("ACTIVITY_NAME"));
        String activityCode = ObjectUtils.getStringByObj(input.get("ACTIVITY_CODE"));
        // The description key here is ACTIVITY_DES, whereas updateActivityInfo reads
        // ACTIVITY_DESCRIPTION.
        String activityDesc = ObjectUtils.getStringByObj(input.get("ACTIVITY_DES"));
        String activityServiceUrl = ObjectUtils.getStringByObj(input.get("SERVICE_CODE"));
        Long abilityId = null;
        if ("DEL".equals(opeType)) {
            // DEL finds the record by ACTIVITY_CODE, not ACTIVITY_ID, and then deletes it using
            // the id of the record it found.
            Activity activity = RestTemplateClient.getOne(BmgControllerEnum.ability, "findActivityByCode/" + activityCode, null, Activity.class);
            if (null != activity) {
                RestTemplateClient.del(BmgControllerEnum.ability, "deleteActivityByActivityId/" + activity.getActivityId(), null);
                // Success is reported as soon as the delete call returns without throwing. Its
                // return value is not inspected.
                retMap.put("RESULT_CODE", "1");
                retMap.put("RESULT_MSG", "操作成功!");
            } else {
                retMap.put("RESULT_CODE", "0");
                retMap.put("RESULT_MSG", "业务活动不存在,无法删除!");
            }
        } else if ("MOD".equals(opeType)) {
            // MOD finds the record by ACTIVITY_ID and returns failure if there is none.
            Activity activity = RestTemplateClient.getOne(BmgControllerEnum.ability, "findActivity/" + activityId, null, Activity.class);
            if (activity == null) {
                retMap.put("RESULT_CODE", "0");
                retMap.put("RESULT_MSG", "业务活动不存在,无法操作!");
            } else {
                // A new code that differs from the stored one must be unused before it is
                // assigned. An empty code, or one equal to the stored code, takes the else branch,
                // where only the name and description can change.
                if (!StringUtils.isEmpty(activityCode) && !activity.getCode().equals(activityCode)) {
                    Activity activitys = RestTemplateClient.getOne(BmgControllerEnum.ability, "findActivityByCode/" + activityCode, null, Activity.class);
                    // If any activity already has the requested code, the method returns early and
                    // nothing is saved.
                    if (null != activitys) {
                        retMap.put("RESULT_CODE", "0");
                        retMap.put("RESULT_MSG", "操作失败，活动编码" + activityCode + "已存在！");
                        return retMap;
                    }
                    activity.setCode(activityCode);
                    if (StringUtils.isNotEmpty(activityName)) {
                        activity.setName(activityName);
                    }
                    if (StringUtils.isNotEmpty(activityDesc)) {
                        activity.setDescription(activityDesc);
                    }
                    activity.setDoneDate(new Date());
                } else {
                    if (StringUtils.isNotEmpty(activityName)) {
                        activity.setName(activityName);
                    }
                    if (StringUtils.isNotEmpty(activityDesc)) {
                        activity.setDescription(activityDesc);
                    }
                    activity.setDoneDate(new Date());
                }
                // Both branches reach this save, and each one has already refreshed the done date.
                String ret = RestTemplateClient.mod(BmgControllerEnum.ability, "saveActivity", activity);
                if ("ok".equals(ret)) {
                    retMap.put("RESULT_CODE", "1");
                    retMap.put("RESULT_MSG", "操作成功！");
                } else {
                    retMap.put("RESULT_CODE", "0");
                    retMap.put("RESULT_MSG", "操作失败！" + ret);
                }
            }
        }
        return retMap;
    }
}
