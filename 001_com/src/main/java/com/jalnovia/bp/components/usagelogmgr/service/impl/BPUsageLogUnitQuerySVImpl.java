/*
 * Answers a usage-log analysis request for one ability and tenant, returning a result map with
 * RESULT_CODE and either DATAS or RESULT_MSG. It reads a cached analysis from Redis first. Only
 * when that is null does it fetch per-day counts over REST twice, once with isFail Y and once with
 * N, and hand both lists to analyzeUsageLog. That helper lays out a ten-day window ending today
 * and turns the counts into parallel fail, success and ratio series indexed by day.
 */
package com.jalnovia.bp.components.usagelogmgr.service.impl;

import com.ai.bmg.redis.service.UsageLogRedisService;
import com.jalnovia.bp.client.BmgControllerEnum;
import com.jalnovia.bp.client.RestTemplateClient;
import com.jalnovia.bp.components.usagelogmgr.service.interfaces.IBPUsageLogUnitQuerySV;
import com.jalnovia.bp.utils.ObjectUtils;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;

public class BPUsageLogUnitQuerySVImpl implements  IBPUsageLogUnitQuerySV{

	@Autowired
	UsageLogRedisService usageLogRedisService;
	
	@Override
	public Map getUsageLogAnalyzeByAbilityIdAndTenantId(Map input) throws Exception{
		Map rtn = new HashMap();
		
		// Both IDs are read as strings; either being empty short-circuits with RESULT_CODE "0" and
		// no DATAS key.
		String abilityId = ObjectUtils.getStringByObj(input.get("ABILITY_ID"));
		String tenantId = ObjectUtils.getStringByObj(input.get("TENANT_ID"));
		
		if(StringUtils.isEmpty(abilityId) || StringUtils.isEmpty(tenantId)){
			rtn.put("RESULT_CODE", "0");
			rtn.put("RESULT_MSG", "能力编号或者租户编号为空，请确认！");
			return rtn;
		}
		
        // A non-null cached analysis is returned as is, and no REST call is made in that case.
        Map analyzeMap = usageLogRedisService.getUsageLogAnalyzeByAbilityIdAndTenantId(abilityId,tenantId);
        
        if(null==analyzeMap){
        	Map param = new HashMap();;
        	param.put("abilityId", abilityId);
        	param.put("tenantId", tenantId);
        	param.put("isFail", "Y");
        	// The same endpoint is called twice, reusing one param map and changing only isFail,
        	// so the second list carries the total count per DONE_DATE that analyzeUsageLog
        	// subtracts failures from.
        	List<Map> failAnalyzeList = RestTemplateClient.getList(BmgControllerEnum.usageLog,"findUsageCountByAbilityIdAndRTenantIdGroupByDonedate",param,Map.class);
        	param.put("isFail", "N");
        	List<Map> allAnalyzeList = RestTemplateClient.getList(BmgControllerEnum.usageLog,"findUsageCountByAbilityIdAndRTenantIdGroupByDonedate",param,Map.class);
        	analyzeMap = this.analyzeUsageLog(failAnalyzeList,allAnalyzeList);
        }
        rtn.put("RESULT_CODE","1");
        rtn.put("DATAS",analyzeMap);
		
		return rtn;
	}
	
	// Builds per-day fail/success counts and success ratios for the last 10 days
	private Map analyzeUsageLog(List<Map> failCounts, List<Map> allCounts){
		
		Calendar c = Calendar.getInstance();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

		// Starts nine days back so the ten dates run from index 0, the oldest, to index 9, today;
		// keys use yyyy-MM-dd and must match DONE_DATE strings exactly.
		c.add(Calendar.DATE, -9);
		Map<String,String> dateAndIndex = new LinkedHashMap<String, String>();
		for(int i=0;i<10;i++){
			String dateStr = sdf.format(c.getTime());
			dateAndIndex.put(dateStr, i+"");
			c.add(Calendar.DATE, 1);
		}
		
		Map<String,Object> abiAndTenant = new HashMap<String, Object>();
		int[] myFailCounts;
		// Fail rows must be processed before total rows, since the next loop reads
		// failCountByDate. A DONE_DATE outside the window has no index and makes parseInt throw.
		for(Map fail : failCounts){
			if(abiAndTenant.containsKey("failCountByDate")){
				myFailCounts = (int[]) abiAndTenant.get("failCountByDate");
			}else{
				myFailCounts = new int[10];
				abiAndTenant.put("failCountByDate",myFailCounts);
			}
			
			String doneDate = org.apache.commons.lang.ObjectUtils.toString(fail.get("DONE_DATE"));
			int index = Integer.parseInt(org.apache.commons.lang.ObjectUtils.toString(dateAndIndex.get(doneDate)));
			myFailCounts[index] = Integer.parseInt(org.apache.commons.lang.ObjectUtils.toString(fail.get("COUNT")));
		}
		
		for(Map all : allCounts){
			int[] successCounts;
			if(abiAndTenant.containsKey("successCountByDate")){
				successCounts = (int[]) abiAndTenant.get("successCountByDate");
			}else{
				successCounts = new int[10];
				abiAndTenant.put("successCountByDate",successCounts);
			}
			
			int[] failCountsByDate = abiAndTenant.containsKey("failCountByDate")?(int[]) abiAndTenant.get("failCountByDate"):null;
			
			String doneDate = org.apache.commons.lang.ObjectUtils.toString(all.get("DONE_DATE"));
			int index = Integer.parseInt(org.apache.commons.lang.ObjectUtils.toString(dateAndIndex.get(doneDate)));
			int failTimes = 0;
			if(null != failCountsByDate){
				failTimes = failCountsByDate[index];
			}
			int allTimes = Integer.parseInt(org.apache.commons.lang.ObjectUtils.toString(all.get("COUNT")));
			// Example: a day with COUNT 4 in the total list and 1 failure stores 3 successes.
			int successTimes = allTimes - failTimes;
			
			successCounts[index] = successTimes;
		}
		
		List<String> dataList = new ArrayList<String>(dateAndIndex.keySet());
		abiAndTenant.put("doneDate",dataList);
		
		int[] failCountsByDate = (int[]) abiAndTenant.get("failCountByDate");
		int[] successCountByDate = (int[]) abiAndTenant.get("successCountByDate");
		// Either series is absent when its list was empty, so zero-filled arrays are used instead
		// and the ratio loop can still run.
		if(null == failCountsByDate){
			failCountsByDate = new int[10];
		}
		if(null == successCountByDate){
			successCountByDate = new int[10];
		}
		List successRatio = new ArrayList();
		for(int i=0;i<10;i++){
			successRatio.add(null);
		}
		abiAndTenant.put("successRatio",successRatio);
		DecimalFormat df = new DecimalFormat("0.00");
		for(int i=0;i<10;i++){
			int failTimes = failCountsByDate[i];
			int successTimes = successCountByDate[i];
			// Days with no calls keep a null ratio; otherwise 3 successes and 1 failure give 3/4,
			// formatted as "75.00%".
			if(failTimes+successTimes==0){
				successRatio.set(i, null);
			}else{
				double ratio = successTimes*1.0/(failTimes+successTimes);
				successRatio.set(i, df.format(ratio*100)+"%");
				
			}
			
		}
		
		return abiAndTenant;
	}
}
