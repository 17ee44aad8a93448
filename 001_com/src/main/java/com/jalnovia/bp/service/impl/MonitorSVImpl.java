/*
 * Fetches ability monitoring data from the remote monitor controller and pages its abilities list
 * in memory before returning it.
 */
package com.jalnovia.bp.service.impl;

import com.jalnovia.bp.client.BmgControllerEnum;
import com.jalnovia.bp.client.RestTemplateClient;
import com.jalnovia.bp.service.interfaces.IMonitorSV;
import com.jalnovia.bp.utils.ObjectUtils;
import com.jalnovia.bp.utils.PageUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;

public class MonitorSVImpl implements IMonitorSV {
    @Override
    public Map getAbilityMonitorInfo(Map input) throws Exception {
        Map retMap = new HashMap();
        // page and pageSize must arrive as strings because of these casts. PageUtil.getStartAndEnd
        // then turns them into the X_START and X_END bounds used for slicing.
        int startNum = ObjectUtils.getIntByStr((String)input.get("page"));//页码
        int endNum = ObjectUtils.getIntByStr((String)input.get("pageSize"));//每页条数
        Map data = RestTemplateClient.getOne(BmgControllerEnum.monitorController, "getAbilityMonitorInfo",input , Map.class);
        List<Map> abilities = (List<Map>)(data.get("abilities"));
        if(CollectionUtils.isEmpty(abilities)){
            // A missing or empty list is replaced, so DATAS always carries an abilities list.
            data.put("abilities",new ArrayList<>());
        }else{
            Map<String,Integer> pageMap = PageUtil.getStartAndEnd(startNum,endNum);
            int start  = pageMap.get("X_START");
            int end = pageMap.get("X_END");
            List<Map> pagedList = PageUtil.getPagedData(abilities, start, end);
            data.put("abilities",pagedList);
        }
        // TOTAL is the count before paging. DATAS is the remote map with abilities swapped for the
        // current page.
        retMap.put("TOTAL",abilities == null ? 0 : abilities.size());
        retMap.put("DATAS",data);
        retMap.put("RESULT_CODE","1");
        retMap.put("RESULT_MSG","执行完成");
        return retMap;
    }
}
