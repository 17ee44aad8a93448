/*
 * Serves hot-load status queries for ability-op server instances. It calls the remote hot-load
 * controller through RestTemplateClient and reshapes the replies into result maps with DATAS,
 * TOTAL, RESULT_CODE and RESULT_MSG. The list and detail queries fetch every row from the remote
 * side, filter by substring in memory, and only then page with PageUtil, so TOTAL counts the
 * filtered rows before paging. The class-code lookup and the hot-load trigger each forward one
 * request, and the hot-load reply arrives as a JSON string that is parsed into the returned map.
 * No state is kept between calls.
 */
package com.jalnovia.bp.service.impl;

import com.jalnovia.bp.client.BmgControllerEnum;
import com.jalnovia.bp.client.RestTemplateClient;
import com.jalnovia.bp.service.interfaces.IHotLoadSV;
import com.jalnovia.bp.utils.ObjectUtils;
import com.jalnovia.bp.utils.PageUtil;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;

/**
 * 查看服务器运行详情
 */
public class HotLoadSVImpl implements IHotLoadSV {

    @Override
    public Map getAbilityOpServerList(Map param) throws Exception {
        Map retMap = new HashMap();
        List<Map> mapList = new ArrayList<>();
        List<Map> retList = new ArrayList<>();
        int startNum = ObjectUtils.getIntByStr(ObjectUtils.getStringByObj(param.get("startNum")));
        int endNum = ObjectUtils.getIntByStr(ObjectUtils.getStringByObj(param.get("endNum")));
        String instanceName = ObjectUtils.getStringByObj(param.get("instanceName"));
        String status = ObjectUtils.getStringByObj(param.get("status"));
        List<Map> dataList = RestTemplateClient.getList(BmgControllerEnum.hotLoadController, "getAllAbilityOpServerList", null, Map.class);
        // Only the size of this map is used. It is the number of rules every instance is expected
        // to have loaded, and the same figure goes into every row.
        Map hotLoadClassCodeMap = RestTemplateClient.getOne(BmgControllerEnum.hotLoadController, "getAllHotLoadClassCode", null, Map.class);
        //总共需要装载规则数量
        int needLoad = hotLoadClassCodeMap.size();
        if (CollectionUtils.isNotEmpty(dataList)) {
            for (Map map1 : dataList) {
                // Each entry is read as a map whose first key is the instance name and whose value
                // is the list of loaded names; any further keys in that entry are ignored.
                Iterator iterator = map1.keySet().iterator();
                String key = (String) iterator.next();
                //已装载服务流数量
                List<String> value = (List<String>) map1.get(key);
                Map map = new HashMap();
                map.put("instanceName", key);
                //已装载规则数
                map.put("loaded", value.size());
                //需要装载规则数
                map.put("needLoad", needLoad);

                //0：未完成装载, 1：完成装载
                //value中存储的服务流类型列表，若数量比needLoad小，说明未完成装载
                map.put("status", value.size() < needLoad ? "0" : "1");
                mapList.add(map);
            }
        }
        // Filters use contains, so a partial instance name matches. A filter given as the empty
        // string matches every row, because any string contains it.
        if (StringUtils.isNotEmpty(instanceName) || StringUtils.isNotEmpty(status)) {
            mapList = mapList.stream()
                    .filter(map -> map.get("instanceName").toString().contains(instanceName)
                            && map.get("status").toString().contains(status))
                    .collect(Collectors.toList());
        }
        if (CollectionUtils.isEmpty(mapList)) {
            retMap.put("DATAS", new ArrayList<Map>());
            retMap.put("TOTAL", 0);
            retMap.put("RESULT_CODE", "1");
            retMap.put("RESULT_MSG", "执行完成");
            return retMap;
        }
        // TOTAL below is the filtered count, not the size of the returned page.
        retList = PageUtil.getPagedData(mapList, startNum, endNum);
        retMap.put("DATAS", retList);
        retMap.put("TOTAL", mapList.size());
        retMap.put("RESULT_CODE", "1");
        retMap.put("RESULT_MSG", "执行完成");
        return retMap;
    }

    @Override
    public Map getAbilityOpServerInfo(Map param) throws Exception {
        Map retMap = new HashMap();
        List<Map> retList = new ArrayList<>();
        int startNum = ObjectUtils.getIntByStr(ObjectUtils.getStringByObj(param.get("startNum")));
        int endNum = ObjectUtils.getIntByStr(ObjectUtils.getStringByObj(param.get("endNum")));
        String instanceName = ObjectUtils.getStringByObj(param.get("instanceName"));
        String processName = ObjectUtils.getStringByObj(param.get("processName"));
        String status = ObjectUtils.getStringByObj(param.get("status"));
        // The caller's map is cleared and reused, so only instanceName reaches the remote call.
        // processName, status and the paging bounds are applied here after the fetch.
        param.clear();
        param.put("instanceName", instanceName);
        List<Map> dataList = RestTemplateClient.getList(BmgControllerEnum.hotLoadController, "getAbilityOpServerInfo", param, Map.class);
        if (StringUtils.isNotEmpty(processName) || StringUtils.isNotEmpty(status)) {
            dataList = dataList.stream()
                    .filter(map -> map.get("processName").toString().contains(processName)
                            && map.get("status").toString().contains(status))
                    .collect(Collectors.toList());
        }
        if (CollectionUtils.isEmpty(dataList)) {
            retMap.put("DATAS", new ArrayList<Map>());
            retMap.put("TOTAL", 0);
            retMap.put("RESULT_CODE", "1");
            retMap.put("RESULT_MSG", "执行完成");
            return retMap;
        }
        retList = PageUtil.getPagedData(dataList, startNum, endNum);
        retMap.put("DATAS", retList);
        retMap.put("TOTAL", dataList.size());
        retMap.put("RESULT_CODE", "1");
        retMap.put("RESULT_MSG", "执行完成");
        return retMap;
    }

    @Override
    public Map getHotLoadClassCode(Map param) throws Exception {
        Map retMap = new HashMap();

        String processName = ObjectUtils.getStringByObj(param.get("processName"));
        // An empty class name is rejected with RESULT_CODE "0" before any remote call is made.
        if (StringUtils.isEmpty(processName)) {
            retMap.put("RESULT_CODE", "0");
            retMap.put("RESULT_MSG", "查看服务流运行代码块详情时，服务流类名不能为空！");
            return retMap;
        }
        param.clear();
        param.put("key", processName);
        String classCode = RestTemplateClient.getOne(BmgControllerEnum.hotLoadController, "getHotLoadClassCode", param, String.class);
        // A null reply is reported as an empty string, so DATAS is present on every successful
        // return.
        retMap.put("DATAS", classCode==null ? "" : classCode);
        retMap.put("RESULT_CODE", "1");
        retMap.put("RESULT_MSG", "执行完成");

        return retMap;
    }

    @Override
    public Map hotLoading(Map param) throws Exception {
        Map retMap = new HashMap();
        // The request map is forwarded unchanged. The whole returned map, including its result
        // code, comes from the remote reply rather than being built here.
        String retInfo = RestTemplateClient.mod(BmgControllerEnum.hotLoadController, "hotLoading", param);
        ObjectMapper objectMapper = new ObjectMapper();
        retMap = objectMapper.readValue(retInfo, Map.class);
        return retMap;
    }
}
