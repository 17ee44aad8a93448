/*
 * Queries process run logs from the remote log controller for a date range and pages the full
 * result in memory. Ranges that cover more than three months are refused.
 */
package com.jalnovia.bp.service.impl;

import com.ai.bmg.log_record.model.ProcessRunLog;
import com.jalnovia.bp.client.BmgControllerEnum;
import com.jalnovia.bp.client.RestTemplateClient;
import com.jalnovia.bp.service.interfaces.IOperationLogSV;
import com.jalnovia.bp.utils.DateUtils;
import com.jalnovia.bp.utils.ObjectUtils;
import com.jalnovia.bp.utils.PageUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;

public class OperationLogSVImpl implements IOperationLogSV {

    @Override
    public Map findProcessRunLogList(Map input) throws Exception {
        Map retMap = new HashMap();
        List<ProcessRunLog> retList = new ArrayList<>();
        int startNum = ObjectUtils.getIntByStr(ObjectUtils.getStringByObj(input.get("startNum")));//开始条
        int endNum = ObjectUtils.getIntByStr(ObjectUtils.getStringByObj(input.get("endNum")));//结束条
        //最多查3个月
        String startDate = ObjectUtils.getStringByObj(input.get("startDate"));
        String endDate = ObjectUtils.getStringByObj(input.get("endDate"));
        // Dates come in as yyyy-MM-dd and are expanded into the yyyyMM months the range covers;
        // that list is sent along as searchMonths.
        List<String> searchMonths = DateUtils.getMonthBetween(startDate,endDate,"yyyy-MM-dd","yyyyMM");
        // A list of four or more months ends the call with RESULT_CODE "0" and no remote request.
        // An empty or null list is let through.
        if (CollectionUtils.isNotEmpty(searchMonths)&&searchMonths.size()>3){
            retMap.put("DATAS", new ArrayList<ProcessRunLog>());
            retMap.put("TOTAL", 0);
            retMap.put("RESULT_CODE", "0");
            retMap.put("RESULT_MSG", "查询跨月暂时不能超过3个月");
            return retMap;
        }
        // The whole input map, now holding searchMonths, is sent as the request, so every key the
        // caller passed goes with it.
        input.put("searchMonths",searchMonths);

        List<ProcessRunLog> dataList = RestTemplateClient.getList(BmgControllerEnum.bmgLogController, "findProcessRunLogList", input, ProcessRunLog.class);
        if (CollectionUtils.isEmpty(dataList)) {
            retMap.put("DATAS", new ArrayList<Map>());
            retMap.put("TOTAL", 0);
            retMap.put("RESULT_CODE", "1");
            retMap.put("RESULT_MSG", "执行完成");
        } else {
            //手动分页
            retList = PageUtil.getPagedData(dataList,startNum,endNum);
            retMap.put("DATAS", retList==null ? new ArrayList<ProcessRunLog>() : retList);
            retMap.put("TOTAL", dataList == null ? 0 : dataList.size());
            retMap.put("RESULT_CODE", "1");
            retMap.put("RESULT_MSG", "执行完成");
        }
        return retMap;
    }

}
