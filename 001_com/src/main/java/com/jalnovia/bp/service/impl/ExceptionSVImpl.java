/*
 * Forwards exception-record requests to the remote exception controller through
 * RestTemplateClient. queryException pages the returned list locally with startNum and endNum from
 * the request and reports the full count as TOTAL. The four write methods send the request map
 * unchanged and return the remote JSON reply parsed into a map by Jackson.
 */
package com.jalnovia.bp.service.impl;

import com.jalnovia.bp.client.BmgControllerEnum;
import com.jalnovia.bp.client.RestTemplateClient;
import com.jalnovia.bp.service.interfaces.IExceptionSV;
import com.jalnovia.bp.utils.ObjectUtils;
import com.jalnovia.bp.utils.PageUtil;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ExceptionSVImpl implements IExceptionSV {

	private static final Logger log = LoggerFactory.getLogger(ExceptionSVImpl.class);

	@Override
	public Map queryException(Map param) throws Exception {
		Map retMap = new HashMap();
		List<Map> retInfo = RestTemplateClient.getList(BmgControllerEnum.exceptionController, "queryException", param,Map.class);
		// This branch does not return; the lines below run as well and set the same keys again.
		if (CollectionUtils.isEmpty(retInfo)) {
			retMap.put("DATAS", new ArrayList<>());
			retMap.put("TOTAL", 0);
			retMap.put("RESULT_CODE", "1");
			retMap.put("RESULT_MSG", "执行完成");

		}
		int startNum = ObjectUtils.getIntByStr(ObjectUtils.getStringByObj(param.get("startNum")));
		int endNum = ObjectUtils.getIntByStr(ObjectUtils.getStringByObj(param.get("endNum")));
		List<Map> retList = PageUtil.getPagedData(retInfo, startNum, endNum);
		// When retInfo is null DATAS is an empty list; otherwise it is whatever getPagedData
		// returned, with no null check.
		retMap.put("DATAS", retInfo == null ? new ArrayList<>() : retList);
		retMap.put("TOTAL", retInfo == null ? 0 : retInfo.size());

		retMap.put("RESULT_CODE", "1");
		retMap.put("RESULT_MSG", "执行完成");
		return retMap;
	}

	@Override
	public Map operateException(Map param) throws Exception {
		Map retMap = new HashMap();
		String retInfo = RestTemplateClient.mod(BmgControllerEnum.exceptionController, "operateException", param);
		ObjectMapper objectMapper = new ObjectMapper();
		// readValue throws if the reply is not a JSON object, and the exception reaches the
		// caller.
		retMap = objectMapper.readValue(retInfo, Map.class);
		return retMap;
	}

	@Override
	public Map modifyException(Map param) throws Exception {
		Map retMap = new HashMap();
		String retInfo = RestTemplateClient.mod(BmgControllerEnum.exceptionController, "modifyException", param);
		ObjectMapper objectMapper = new ObjectMapper();
		retMap = objectMapper.readValue(retInfo, Map.class);
		return retMap;
	}

	@Override
	public Map deleteException(Map param) throws Exception {
		Map retMap = new HashMap();
		String retInfo = RestTemplateClient.mod(BmgControllerEnum.exceptionController, "deleteException", param);
		ObjectMapper objectMapper = new ObjectMapper();
		retMap = objectMapper.readValue(retInfo, Map.class);
		return retMap;
	}

	@Override
	public Map importExceptionExcel(Map param) throws Exception {
		Map retMap = new HashMap();
		String retInfo = RestTemplateClient.mod(BmgControllerEnum.exceptionController, "importExceptionExcel", param);
		ObjectMapper objectMapper = new ObjectMapper();
		retMap = objectMapper.readValue(retInfo, Map.class);
		return retMap;
	}
}
