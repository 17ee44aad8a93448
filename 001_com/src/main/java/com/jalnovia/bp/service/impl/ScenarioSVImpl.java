/*
 * Scenario service calls are carried out as a thin layer over a remote scenario controller. Each
 * method reshapes its input map, calls RestTemplateClient with a scenarioController operation
 * name, and either parses the JSON reply into a map or wraps the reply in a result map keyed
 * RESULT_CODE, RESULT_MSG, DATAS and TOTAL. The list methods fetch the full list and slice it
 * locally with PageUtil, so TOTAL is the size of the whole list, not of the page.
 * downloadScenarioSDK is the heavy path. It unpacks the bmg-sdk.zip template from the classpath,
 * rewrites the API source with the caller's codes, compiles it in memory and packs the classes
 * into a jar. It then streams a zip holding that jar and a Word guide built by buildDoc. No
 * per-request state is shared between calls.
 */
package com.jalnovia.bp.service.impl;

import com.jalnovia.bp.client.BmgControllerEnum;
import com.jalnovia.bp.client.RestTemplateClient;
import com.jalnovia.bp.components.filemgr.service.DynamicLoader;
import com.jalnovia.bp.components.filemgr.service.MemoryFile;
import com.jalnovia.bp.service.interfaces.IScenarioSV;
import com.jalnovia.bp.utils.BmgJarPackageUtil;
import com.jalnovia.bp.utils.ObjectUtils;
import com.jalnovia.bp.utils.PageUtil;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;
import java.util.regex.Matcher;

import javax.lang.model.SourceVersion;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.io.IOUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.poi.xwpf.usermodel.ParagraphAlignment;
import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.apache.poi.xwpf.usermodel.XWPFParagraph;
import org.apache.poi.xwpf.usermodel.XWPFRun;
import org.apache.poi.xwpf.usermodel.XWPFTable;
import org.apache.poi.xwpf.usermodel.XWPFTableRow;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTShd;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTTblWidth;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.STShd;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.STTblWidth;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Has no per-request fields. Every call builds its own result map, ObjectMapper and streams, so
 * nothing carries over from one call to the next.
 */
public class ScenarioSVImpl implements IScenarioSV {

	private static final Logger log = LoggerFactory
			.getLogger(ScenarioSVImpl.class);

	/**
	 * 保存业务场景定义
	 * 
	 * @param param
	 * @throws Exception
	 */
	@Override
	public Map saveScenario(Map param) throws Exception {
		Map retMap = new HashMap();
		// mod sends the whole caller map to the saveScenario operation and returns the reply body
		// as text. readValue expects that text to be a JSON object; if it is not, Jackson throws
		// and the exception leaves this method.
		String retInfo = RestTemplateClient.mod(
				BmgControllerEnum.scenarioController, "saveScenario", param);
		ObjectMapper objectMapper = new ObjectMapper();
		retMap = objectMapper.readValue(retInfo, Map.class);
		return retMap;
	}

	@Override
	public Map getTenantScenarioList(Map param) throws Exception {
		Map retMap = new HashMap();
		List retList = new ArrayList();
		// Every value is read out before param is cleared below, because clear empties the very
		// map the caller passed in.
		Long tenantId = ObjectUtils
				.getLongByObj(param.get("tenantId"));
		String search = ObjectUtils.getStringByObj(param
				.get("search"));
		// startNum and endNum go through a string before being parsed, so they may arrive either
		// as numbers or as numeric text. They bound only the local slice taken by PageUtil and are
		// never sent to the controller.
		int startNum = ObjectUtils.getIntByStr(ObjectUtils
				.getStringByObj(param.get("startNum")));
		int endNum = ObjectUtils.getIntByStr(ObjectUtils
				.getStringByObj(param.get("endNum")));
		// The caller's map is emptied and refilled with just tenantId and search. Paging keys and
		// any other entries are therefore not forwarded, and the caller is left holding this
		// reduced map after the call.
		param.clear();
		param.put("tenantId", tenantId);
		param.put("search", search);
		// The controller returns every matching row in one list; paging happens afterwards in this
		// class.
		List<Map> dataList = RestTemplateClient.getList(
				BmgControllerEnum.scenarioController, "getTenantScenarioList",
				param, Map.class);
		if (CollectionUtils.isEmpty(dataList)) {
			retMap.put("DATAS", new ArrayList());
			retMap.put("TOTAL", 0);
			retMap.put("RESULT_CODE", "1");
			retMap.put("RESULT_MSG", "执行完成");
		}
		// PageUtil picks the rows between startNum and endNum from the full list fetched above.
		retList = PageUtil.getPagedData(dataList, startNum, endNum);
		// A null slice is replaced with an empty list so DATAS always holds a list.
		retMap.put("DATAS", retList == null ? new ArrayList() : retList);
		// TOTAL counts the unpaged list. For example, 37 matching rows requested with startNum 10
		// and endNum 19 give TOTAL 37, while DATAS holds only the slice PageUtil returns for those
		// bounds.
		retMap.put("TOTAL", dataList == null ? 0 : dataList.size());
		retMap.put("RESULT_CODE", "1");
		retMap.put("RESULT_MSG", "执行完成");
		return retMap;
	}

	@Override
	public Map getUnrelatedScenarioList(Map param) throws Exception {
		// Follows the same flow as getTenantScenarioList, only against the
		// getUnrelatedScenarioList operation: read, clear, refill, fetch all, then page locally.
		Map retMap = new HashMap();
		List retList = new ArrayList();
		Long tenantId = ObjectUtils
				.getLongByObj(param.get("tenantId"));
		String search = ObjectUtils.getStringByObj(param
				.get("search"));
		int startNum = ObjectUtils.getIntByStr(ObjectUtils
				.getStringByObj(param.get("startNum")));
		int endNum = ObjectUtils.getIntByStr(ObjectUtils
				.getStringByObj(param.get("endNum")));
		// As above, the caller's map is cleared and only tenantId and search are sent on.
		param.clear();
		param.put("tenantId", tenantId);
		param.put("search", search);
		List<Map> dataList = RestTemplateClient.getList(
				BmgControllerEnum.scenarioController,
				"getUnrelatedScenarioList", param, Map.class);
		if (CollectionUtils.isEmpty(dataList)) {
			retMap.put("DATAS", new ArrayList());
			retMap.put("TOTAL", 0);
			retMap.put("RESULT_CODE", "1");
			retMap.put("RESULT_MSG", "执行完成");
		}
		retList = PageUtil.getPagedData(dataList, startNum, endNum);
		retMap.put("DATAS", retList == null ? new ArrayList() : retList);
		retMap.put("TOTAL", dataList == null ? 0 : dataList.size());
		retMap.put("RESULT_CODE", "1");
		retMap.put("RESULT_MSG", "执行完成");
		return retMap;
	}

	@Override
	public Map getTenantScenarioAbilityList(Map param)
			throws Exception {
		// Same read, clear, fetch and page flow as the tenant list, with scenarioId added to the
		// forwarded keys.
		Map retMap = new HashMap();
		List retList = new ArrayList();
		Long tenantId = ObjectUtils
				.getLongByObj(param.get("tenantId"));
		Long scenarioId = ObjectUtils
				.getLongByObj(param.get("scenarioId"));
		String search = ObjectUtils.getStringByObj(param
				.get("search"));
		int startNum = ObjectUtils.getIntByStr(ObjectUtils
				.getStringByObj(param.get("startNum")));
		int endNum = ObjectUtils.getIntByStr(ObjectUtils
				.getStringByObj(param.get("endNum")));
		// Clearing here drops the paging keys as well, so only tenantId, scenarioId and search
		// reach the controller.
		param.clear();
		param.put("tenantId", tenantId);
		param.put("scenarioId", scenarioId);
		param.put("search", search);
		List<Map> dataList = RestTemplateClient.getList(
				BmgControllerEnum.scenarioController,
				"getTenantScenarioAbilityList", param, Map.class);
		if (CollectionUtils.isEmpty(dataList)) {
			retMap.put("DATAS", new ArrayList());
			retMap.put("TOTAL", 0);
			retMap.put("RESULT_CODE", "1");
			retMap.put("RESULT_MSG", "执行完成");
		}
		// TOTAL below still reflects every ability row returned for the scenario, not just this
		// page.
		retList = PageUtil.getPagedData(dataList, startNum, endNum);
		retMap.put("DATAS", retList == null ? new ArrayList() : retList);
		retMap.put("TOTAL", dataList == null ? 0 : dataList.size());
		retMap.put("RESULT_CODE", "1");
		retMap.put("RESULT_MSG", "执行完成");
		return retMap;
	}

	/**
	 * 保存租户-业务场景-商业能力信息
	 */
	@Override
	public Map saveTenantScenarioBiz(Map param) throws Exception {
		Map retMap = new HashMap();
		// The caller's map is forwarded unchanged, and the controller's JSON reply becomes the
		// result as it is.
		String retInfo = RestTemplateClient.mod(
				BmgControllerEnum.scenarioController, "saveTenantScenarioBiz",
				param);
		ObjectMapper objectMapper = new ObjectMapper();
		retMap = objectMapper.readValue(retInfo, Map.class);
		return retMap;
	}

	/**
	 * 删除租户-业务场景-商业能力信息
	 */
	@Override
	public Map delTenantScenarioBiz(Map param) throws Exception {
		Map retMap = new HashMap();
		// Same pattern as the save: unchanged input out, parsed JSON reply back, so the
		// controller's own codes decide success.
		String retInfo = RestTemplateClient.mod(
				BmgControllerEnum.scenarioController, "delTenantScenarioBiz",
				param);
		ObjectMapper objectMapper = new ObjectMapper();
		retMap = objectMapper.readValue(retInfo, Map.class);
		return retMap;
	}

	/**
	 * 查询业务场景列表
	 */
	@Override
	public Map listScenarios(Map param) throws Exception {
		// page and pageSize are only read here. Unlike the tenant list methods, param is forwarded
		// whole, with the paging keys still in it.
		Integer page = ObjectUtils.getIntegerByObj(param.get("page"));
		Integer pageSize = ObjectUtils.getIntegerByObj(param
				.get("pageSize"));
		List<Map> mapList = RestTemplateClient.getList(
				BmgControllerEnum.scenarioController, "/listScenarios", param,
				Map.class);
		Map retMap = new HashMap();
		// An empty or null reply yields an empty DATAS and TOTAL 0 without calling PageUtil.
		if (CollectionUtils.isEmpty(mapList)) {
			retMap.put("RESULT_CODE", "1");
			retMap.put("RESULT_MSG", "查询成功");
			retMap.put("DATAS", new ArrayList());
			retMap.put("TOTAL", 0);
		} else {
			// getStartAndEnd turns a page number and page size into X_START and X_END bounds.
			// These are unboxed to int below, so both keys must be present in the returned map.
			Map<String, Integer> pageMap = PageUtil.getStartAndEnd(page,
					pageSize);
			int start = pageMap.get("X_START");
			int end = pageMap.get("X_END");
			List<Map> pagedList = PageUtil
					.getPagedData(mapList, start, end);
			retMap.put("RESULT_CODE", "1");
			retMap.put("RESULT_MSG", "查询成功");
			retMap.put("DATAS", pagedList);
			// TOTAL is the size of the full fetched list, so a caller can work out the page count
			// from it.
			retMap.put("TOTAL", mapList.size());
		}

		return retMap;
	}

	/**
	 * 查询业务场景绑定的商业能力列表
	 */
	@Override
	public Map listAbilityByScenarioId(Map param) throws Exception {
		// No paging here. The whole list goes into DATAS and TOTAL is its size.
		List<Map> mapList = RestTemplateClient.getList(
				BmgControllerEnum.scenarioController,
				"/listAbilityByScenarioId", param, Map.class);
		Map retMap = new HashMap();
		if (CollectionUtils.isEmpty(mapList)) {
			retMap.put("RESULT_CODE", "1");
			retMap.put("RESULT_MSG", "查询成功");
			retMap.put("DATAS", new ArrayList());
			retMap.put("TOTAL", 0);
		} else {
			retMap.put("RESULT_CODE", "1");
			retMap.put("RESULT_MSG", "查询成功");
			retMap.put("DATAS", mapList);
			retMap.put("TOTAL", mapList.size());
		}

		return retMap;
	}

	/**
	 * 查询业务场景工作流图形数据
	 */
	@Override
	public Map getScenarioChart(Map param) throws Exception {
		// The chart map is returned as fetched under DATAS, with no TOTAL. RESULT_CODE is set to 1
		// whatever the controller sent.
		Map map = RestTemplateClient.getOne(
				BmgControllerEnum.scenarioController, "/getScenarioChart",
				param, Map.class);
		Map retMap = new HashMap();
		retMap.put("RESULT_CODE", "1");
		retMap.put("RESULT_MSG", "查询成功");
		retMap.put("DATAS", map);
		return retMap;
	}

	/**
	 * 删除业务场景
	 */
	@Override
	public Map delScenario(Map param) throws Exception {
		// The controller's JSON reply is returned as the result, so its RESULT_CODE, not this
		// class, decides success.
		String ret = RestTemplateClient.mod(BmgControllerEnum.scenarioController,
				"delScenario", param);
		ObjectMapper objectMapper = new ObjectMapper();
		Map retMap = objectMapper.readValue(ret, Map.class);
		return retMap;
	}

	/**
	 * 业务场景上线
	 */
	@Override
	public Map onlineScenario(Map param) throws Exception {
		// Forwards the caller's map as it is and returns the parsed JSON reply.
		String ret = RestTemplateClient.mod(
				BmgControllerEnum.scenarioController, "/onlineScenario", param);
		ObjectMapper objectMapper = new ObjectMapper();
		Map retMap = objectMapper.readValue(ret, Map.class);
		return retMap;
	}

	/**
	 * 业务场景下线
	 */
	@Override
	public Map offlineScenario(Map param) throws Exception {
		// Mirror of onlineScenario against the offline operation, with the same unchanged input
		// and parsed reply.
		String ret = RestTemplateClient
				.mod(BmgControllerEnum.scenarioController,
						"/offlineScenario", param);
		ObjectMapper objectMapper = new ObjectMapper();
		Map retMap = objectMapper.readValue(ret, Map.class);
		return retMap;
	}

	/**
	 * 根据业务场景id获取信息
	 */
	@Override
	public Map findScenarioById(Map param) throws Exception {
		// The id goes into the request path rather than into a parameter map, and no map is sent
		// with this call.
		Long scenarioId = ObjectUtils
				.getLongByObj(param.get("scenarioId"));
		Map scenario = RestTemplateClient.getOne(
				BmgControllerEnum.scenarioController, "/findScenario/"
						+ scenarioId, null, Map.class);
		// Wraps the single scenario map under DATAS with a fixed success code and no TOTAL.
		Map retMap = new HashMap();
		retMap.put("RESULT_CODE", "1");
		retMap.put("RESULT_MSG", "查询成功");
		retMap.put("DATAS", scenario);
		return retMap;
	}

	@Override
	public Map updateScenario(Map input) throws Exception {
		// 业务场景ID
		Long scenarioId = ObjectUtils
				.getLongByObj(input.get("SCENARIO_ID"));
		// 编码
		String code = ObjectUtils.getStringByObj(input.get("CODE"));
		// 业务场景描述
		String description = ObjectUtils.getStringByObj(input
				.get("DESCRIPTION"));
		// 业务场景名称
		String name = ObjectUtils.getStringByObj(input.get("NAME"));
		// 授权信道信息
		String authChannels = ObjectUtils.getStringByObj(input
				.get("AUTH_CHANNELS"));
		// 场景目录ID
		Long catalogId = ObjectUtils.getLongByObj(input.get("CATALOG_ID"));
		// 标签信息
		String tags = ObjectUtils.getStringByObj(input.get("TAGS"));
		// 操作员
		String userId = ObjectUtils.getStringByObj(input.get("opId"));
		// The upper-case input keys are renamed to the camel-case keys sent to the controller, and
		// opId keeps its name. Any input key not listed here is not forwarded.
		Map param = new HashMap();
		param.put("scenarioId", scenarioId);
		param.put("code", code);
		param.put("description", description);
		param.put("name", name);
		param.put("authChannels", authChannels);
		param.put("catalogId", catalogId);
		param.put("tags", tags);
		param.put("opId", userId);
		// The reply is parsed as JSON, so the controller's own result codes reach the caller.
		String mod = RestTemplateClient.mod(
				BmgControllerEnum.scenarioController, "/updateScenario", param);
		ObjectMapper objectMapper = new ObjectMapper();
		Map retMap = objectMapper.readValue(mod, Map.class);
		return retMap;
	}

	@Override
	public Map updateScenarioXml(Map input) throws Exception {
		// 业务场景ID
		Long scenarioId = ObjectUtils
				.getLongByObj(input.get("SCENARIO_ID"));
		// 业务场景过程XML信息
		String processXml = ObjectUtils.getStringByObj(input
				.get("PROCESS_XML"));
		// 业务能力类编码
		String abilityCodes = ObjectUtils.getStringByObj(input
				.get("ABILITY_CODES"));
		// Only the scenario id, the process XML and the ability codes are forwarded. Other input
		// keys are dropped.
		Map param = new HashMap();
		param.put("scenarioId", scenarioId);
		param.put("processXml", processXml);
		param.put("abilityCodes", abilityCodes);
		String mod = RestTemplateClient.mod(
				BmgControllerEnum.scenarioController, "/updateScenarioXml", param);
		ObjectMapper objectMapper = new ObjectMapper();
		Map retMap = objectMapper.readValue(mod, Map.class);

		return retMap;
	}

	// 按分支的安全租户ID（SEC_TENANT_ID）与分支租户ID组装查询参数，目前不做查询，直接返回null
	@Override
	public Map listBranchScenarioCatalogs(Map input) throws Exception {
		// 分支安全租户ID
		Long secTenantId = ObjectUtils
				.getLongByObj(input.get("SEC_TENANT_ID"));
		// 分支租户ID
		Long tenantId = ObjectUtils.getLongByObj(input.get("TENANT_ID"));
		Map params = new HashMap();
		params.put("secTenantId", secTenantId);
		params.put("tenantId", tenantId);
		return null;
	}

	@Override
	public Map listBranchScenariosByScenarioCatalogId(Map input)
			throws Exception {
		// 业务场景目录ID
		Long scenarioCatalogId = ObjectUtils.getLongByObj(input
				.get("SCENARIO_CATALOG_ID"));
		// 分支安全租户ID
		Long secTenantId = ObjectUtils.getLongByObj(input
				.get("SEC_TENANT_ID"));
		// 分支租户ID
		Long tenantId = ObjectUtils.getLongByObj(input.get("TENANT_ID"));
		// The upper-case keys are mapped to the camel-case names the controller call carries.
		Map params = new HashMap();
		params.put("scenarioCatalogId", scenarioCatalogId);
		params.put("secTenantId", secTenantId);
		params.put("tenantId", tenantId);
		List<Map> scenario = RestTemplateClient
				.getList(BmgControllerEnum.scenarioController,
						"listBranchScenariosByScenarioCatalogId", params,
						Map.class);
		// The list goes under DATAS as returned, with no paging and no TOTAL.
		Map retMap = new HashMap();
		retMap.put("RESULT_CODE", "1");
		retMap.put("RESULT_MSG", "查询成功");
		retMap.put("DATAS", scenario);
		return retMap;
	}

	@Override
	public Map getScenarioinfoByAbilityId(Map input) throws Exception {
		// 查询业务场景列表
		Map retMap = new HashMap();
		// The caller's whole input map is forwarded unchanged.
		List<Map> retInfo = RestTemplateClient
				.getList(BmgControllerEnum.scenarioController,
						"getScenarioinfoByAbilityId", input, Map.class);// 根据商业能力ID查询业务场景列表;
		// RESULT_CODE is stored as the Integer 1 here, while the other methods in this class store
		// the String "1".
		retMap.put("RESULT_CODE", 1);
		retMap.put("DATAS", retInfo);
		return retMap;
	}

	@Override
	public Map downloadScenarioSDK(Map map, OutputStream outputStream)
			throws Exception {
		// The result starts as a failure and changes to success only after both zip entries are
		// written. An early return keeps the failure codes, and exceptions propagate to the
		// caller.
		Map tempMap = new HashMap();
		tempMap.put("RESULT_CODE", "0");
		tempMap.put("RESULT_MSG", "执行失败");
        // The four codes are cast straight to String, so a value of any other type in the map
        // throws ClassCastException.
        String scenarioCode = (String) map.get("scenarioCode");
        String tenantCode = (String) map.get("tenantCode");
        String abilityCode = (String) map.get("abilityCode");
        String sdkType = (String) map.get("sdkType");
		
        // For example, sdkType ESB, scenarioCode S1, tenantCode T1 and abilityCode A1 give
        // BmgSdk_ESB_S1_T1_A1. That name is used both as the class name inside the rewritten
        // source and as its file name.
        String newAPIName = "BmgSdk_"+sdkType+"_"+scenarioCode+"_"+tenantCode+"_"+abilityCode;
        // isIdentifier rejects keywords and any name containing characters such as '-', '.' or
        // spaces, so a code like A-1 ends the call with the failure map before any file work.
        // Because the codes are later spliced into Java source, the check also keeps quote
        // characters out of that text.
        if (!SourceVersion.isIdentifier(newAPIName)) {
        	return tempMap;
        }
        
        String _file = "bmg-sdk.zip";
		List<MemoryFile> fileList = new ArrayList<MemoryFile>();
		// The template archive must be on this class's classpath under exactly this name for
		// openStream to succeed.
		URL url = this.getClass().getClassLoader().getResource("bmg-sdk.zip");  
		 
		InputStream input = url.openStream();
		ZipInputStream zipIn = new ZipInputStream(input);
		ZipEntry entry;
		// Each non-directory entry is read fully into a MemoryFile that keeps the entry name as
		// fileName. Directory entries are skipped because only file contents are passed to the
		// compiler.
		while ((entry = zipIn.getNextEntry()) != null) {

			if (!entry.isDirectory()) {
				MemoryFile file = new MemoryFile();
				fileList.add(file);
				file.fileName = entry.getName();
				ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
				byte[] byte_s = new byte[1024];
				int num = -1;
				// read on a ZipInputStream returns -1 at the end of the current entry, not of the
				// whole archive. This inner loop therefore collects exactly one entry's bytes, in
				// 1024-byte chunks.
				while ((num = zipIn.read(byte_s, 0, byte_s.length)) > -1) {
					byteArrayOutputStream.write(byte_s, 0, num);
				}
				byte [] byte_s_ = byteArrayOutputStream.toByteArray();
				file.content = byte_s_;

			}
		}
		
		//修改bmgsdkapi路径
		String oriSourcePath = "bmg-sdk/src/main/java";
		// Entry names are matched against a path built with "/", the separator that zip entry
		// names always use, whatever the host platform.
		String sdkAPIFileDir = oriSourcePath + "/com/jalnovia/bss/bmg/sdk/api";
		// Only the entry whose name equals this exact path is renamed and rewritten. Every other
		// entry compiles as the template has it.
		String sdkAPIFilePath = sdkAPIFileDir + "/BmgSDKAPI.java";
		String newSdkAPIFilePath =  sdkAPIFileDir + "/" + newAPIName + ".java";
		for(MemoryFile file: fileList){
		     if(sdkAPIFilePath.equals(file.fileName)){
		    	 // The file is renamed to match the new class name, because the compiler requires
		    	 // a public class to live in a file of the same name.
		    	 file.fileName = newSdkAPIFilePath;
					//修改类名
					//替换参数值
					BufferedReader br = new BufferedReader(new InputStreamReader(new ByteArrayInputStream(file.content)));
					String line;
					String temp = null;
					StringBuffer bufAll = new StringBuffer(); 
					while ((line = br.readLine()) != null) {
						// Each line gets at most one replacement: that of the first marker found,
						// checked in the order BmgSDKAPI, invokeType_ESB, Ability_test,
						// TenantCode_test, Scenario_test. Only the first occurrence of that marker
						// on the line is replaced.
						if(line.indexOf("BmgSDKAPI")>0){
							// quoteReplacement makes any '$' or backslash in the new text literal,
							// so replaceFirst does not read it as a group reference. The search
							// markers themselves are plain words with no regex metacharacters.
							temp = line.replaceFirst("BmgSDKAPI", Matcher.quoteReplacement(newAPIName));
						}else if(line.indexOf("invokeType_ESB")>0){
							temp = line.replaceFirst("invokeType_ESB", Matcher.quoteReplacement(sdkType));
						}else if(line.indexOf("Ability_test")>0){
							temp = line.replaceFirst("Ability_test", Matcher.quoteReplacement(abilityCode));
						}else if(line.indexOf("TenantCode_test")>0){
							temp = line.replaceFirst("TenantCode_test", Matcher.quoteReplacement(tenantCode));
						}else if(line.indexOf("Scenario_test")>0){
							temp = line.replaceFirst("Scenario_test", Matcher.quoteReplacement(scenarioCode));
						}else {
							temp = line;
						}
						bufAll.append(temp);
						// Lines are rejoined with the host's line separator, so the rewritten
						// file's line endings follow the server, not the template.
						bufAll.append(System.getProperty("line.separator"));
					}
					file.content = bufAll.toString().getBytes();
		     }
		}
		
		
		
		 // The sdklib folder is looked up under the root of the class path, and the string built
		 // from it becomes the compiler's -classpath option.
		 String path = this.getClass().getResource("/").getPath();
		 String newLib = path + "sdklib";
		 String jars = BmgJarPackageUtil.getJarFiles(newLib);
		 Iterable<String> options = Arrays.asList("-encoding", "UTF-8", "-classpath", jars);
		 // The compiler takes the in-memory sources plus these options and returns a map from
		 // class name to byte code. The names are treated as dotted binary names below.
		 Map<String,byte[]> byteCodes =  DynamicLoader.compile(fileList, options);
      	//生成jar文件
		ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
		JarOutputStream jarOutputStream = new JarOutputStream(byteArrayOutputStream);
		for(String fileName : byteCodes.keySet()){
			// For example, a.b.Foo becomes a/b/Foo.class, the directory layout a jar expects for
			// class entries.
			String newFileName = fileName.replace(".", "/") +".class";
			jarOutputStream.putNextEntry(new JarEntry(newFileName));
			jarOutputStream.write(byteCodes.get(fileName));
			jarOutputStream.closeEntry();
		}
		//添加META-INF
		StringBuilder  builder = new StringBuilder();
		// The manifest is assembled by hand from two header lines and has no Main-Class entry.
		builder.append("Manifest-Version: 1.0").append(System.getProperty("line.separator"));
		builder.append("Created-By: BMG (Jalnovia Corporation)").append(System.getProperty("line.separator"));
		ZipEntry e = new ZipEntry("META-INF/MANIFEST.MF");
		jarOutputStream.putNextEntry( e );
		jarOutputStream.write(builder.toString().getBytes());
		jarOutputStream.closeEntry();
		// The jar must be finished before toByteArray below, or the copied bytes would lack the
		// archive's closing directory.
		jarOutputStream.finish();
		jarOutputStream.flush();
		IOUtils.closeQuietly(jarOutputStream);
		//添加jar包到zip中
		ZipOutputStream zipOutputStream = new ZipOutputStream(outputStream);
		// The finished jar goes into the download as one entry, bmg-sdk.jar.
		zipOutputStream.putNextEntry(new ZipEntry("bmg-sdk.jar"));
		zipOutputStream.write(byteArrayOutputStream.toByteArray());
		zipOutputStream.closeEntry();
		
		//绑制word文档
		Map param = new HashMap();
		param.put("scenarioCode", scenarioCode);
		// The document data is fetched only after the jar entry has been written to the caller's
		// stream, so a failure from here on leaves a partly written zip behind.
		Map datas = RestTemplateClient.getOne(
				BmgControllerEnum.scenarioController, "getSDKDocDatas", param,
				Map.class);
		// When the controller returns no data, no Word entry is added. The download then holds
		// only the jar, and the close below ends the zip.
		if(null != datas){
			String scenarioName = ObjectUtils.getStringByObj(datas.get("scenarioName"));
			String scenarioDesc = ObjectUtils.getStringByObj(datas.get("scenarioDesc"));
			List<Map> abilityList = null;
			// abilityList and commonParamList stay null when their keys are absent, and buildDoc
			// then writes no rows for those parts.
			if(datas.containsKey("abilityList")){
				abilityList = ObjectUtils.getMapsByObj(datas.get("abilityList"));
			}
			List<Map> commonParams = null;
			if(datas.containsKey("commonParamList")){
				commonParams = ObjectUtils.getMapsByObj(datas.get("commonParamList"));
			}
			// The document is built fully in memory and added as its own entry beside the jar.
			MemoryFile file = buildDoc(scenarioName, scenarioDesc, abilityList, commonParams);
			zipOutputStream.putNextEntry(new ZipEntry(file.fileName));
			zipOutputStream.write(file.content);
			zipOutputStream.closeEntry();
			zipOutputStream.finish();
			zipOutputStream.flush();
		}
		
		IOUtils.closeQuietly(zipOutputStream);
		tempMap.put("RESULT_CODE", "1");
		tempMap.put("RESULT_MSG", "执行成功");
		return tempMap;
	}
	
	/**
	 * 绑制文档
	 * @param scenarioName
	 * @param scenarioDescription
	 * @param abilityList
	 * @param commonParam
	 * @return
	 * @throws Exception
	 */
	private MemoryFile buildDoc(String scenarioName,String scenarioDescription, List<Map>abilityList, List<Map>commonParam) throws Exception{
		// The document is built in reading order: a title, section 1 with the scenario text,
		// section 2 listing the abilities, section 3 with fixed access notes and the common
		// parameter table, and section 4 with one block and one parameter table per ability. The
		// serialized docx bytes are returned in a MemoryFile named sdkDoc.docx.
		XWPFDocument document =  new XWPFDocument();
		MemoryFile file = new MemoryFile();
		file.fileName = "sdkDoc.docx";
		//第一部分
        //设置标题：scenarioName+“场景帮助说明”
        XWPFParagraph titleParagraph = document.createParagraph();
        titleParagraph.setAlignment(ParagraphAlignment.CENTER);
        XWPFRun titleParagraphRun = titleParagraph.createRun();
        titleParagraphRun.setText(scenarioName+"场景帮助说明");
        titleParagraphRun.setColor("000000");
        titleParagraphRun.setFontSize(20);
		
       //设置第一大标题：1、	业务场景
        XWPFParagraph firstParagraph = document.createParagraph();
        XWPFRun run = firstParagraph.createRun();
        run.setText("1、\t业务场景\r");
        run.setColor("000000");
        run.setFontSize(16);
        //设置底纹
        CTShd cTShd = run.getCTR().addNewRPr().addNewShd();
        cTShd.setVal(STShd.CLEAR);
        //设置段落
        if(StringUtils.isNotEmpty(scenarioDescription)){
            XWPFParagraph paragraph1 = document.createParagraph();  
            XWPFRun paragraphRun1 = paragraph1.createRun();  
            paragraphRun1.setText("     "+scenarioDescription);  
        } 
        
        //2、	业务过程
        XWPFParagraph paragraph2 = document.createParagraph();
        XWPFRun run2 = paragraph2.createRun();
        run2.setText("2、\t业务过程\r");
        run2.setColor("000000");
        run2.setFontSize(16);
        if(null != abilityList && abilityList.size()>0){
        	// The counter advances inside the label, after the get calls have read index i. With
        	// two abilities the lines therefore read 2.1 and 2.2, and the loop stops after the
        	// last one.
        	for(int i=0; i<abilityList.size(); ){
                XWPFParagraph ability = document.createParagraph();  
                XWPFRun paragraphRun1 = ability.createRun();
                String abilityName = ObjectUtils.getStringByObj(abilityList.get(i).get("name"));
                String abilityCode = ObjectUtils.getStringByObj(abilityList.get(i).get("code"));
                paragraphRun1.setText("    2."+(++i)+abilityName+"-"+abilityCode);
        	}
        }
        
        //3、	商业能力 
        XWPFParagraph paragraph3 = document.createParagraph();
        XWPFRun run3 = paragraph3.createRun();
        run3.setText("3、\t商业能力\r");
        run3.setColor("000000");
        run3.setFontSize(16);
        
        XWPFParagraph paragraph3_1 = document.createParagraph();
        XWPFRun run3_1 = paragraph3_1.createRun();
        run3_1.setText("    3.1商业能力接入方式");
        // addCarriageReturn breaks the line inside one run, so each block of fixed text stays a
        // single paragraph.
        run3_1.addCarriageReturn();
        run3_1.setText("        能力运营中心通过HTTP+JSON的接口形式向轻载前台暴露服务。");
        
        
        XWPFParagraph paragraph3_2 = document.createParagraph();
        XWPFRun run3_2 = paragraph3_2.createRun();
        run3_2.setText("    3.2接口参数");
        run3_2.addCarriageReturn();
        run3_2.setText("        能力运用中心接口参数组成分文两部分:");
        run3_2.addCarriageReturn();
        run3_2.setText("        1、能力运营中心公共参数");
        run3_2.addCarriageReturn();
        run3_2.setText("        2业务接口需要的业务参数");
        
        XWPFParagraph paragraph3_3 = document.createParagraph();
        XWPFRun run3_3 = paragraph3_3.createRun();
        run3_3.setText("    3.3\t公共参数报文\n");
        
        //创建表格
        XWPFTable ComTable = document.createTable();
        //表格属性
        CTTblWidth comTableWidth = ComTable.getCTTbl().addNewTblPr().addNewTblW();
        comTableWidth.setType(STTblWidth.DXA);
        // DXA widths are in twentieths of a point, so 9072 is 453.6 points, about 16 cm.
        comTableWidth.setW(BigInteger.valueOf(9072));
        // A new table starts with one row of one cell. The four addNewTableCell calls widen that
        // header row to five columns, and createRow copies that column count into each data row
        // that follows.
        XWPFTableRow comTableRowOne = ComTable.getRow(0);
        //第一行
        comTableRowOne.getCell(0).setText("名称");  
        comTableRowOne.addNewTableCell().setText("类型");  
        comTableRowOne.addNewTableCell().setText("长度");  
        comTableRowOne.addNewTableCell().setText("是否必选");  
        comTableRowOne.addNewTableCell().setText("描述");
        //设置第一行灰色
        comTableRowOne.getCell(0).setColor("C0C0C0");
        comTableRowOne.getCell(1).setColor("C0C0C0");
        comTableRowOne.getCell(2).setColor("C0C0C0");
        comTableRowOne.getCell(3).setColor("C0C0C0");
        comTableRowOne.getCell(4).setColor("C0C0C0");
        //内容按(name,type,length,isRequired,desc)
        if(null != commonParam && commonParam.size()>0){
        	for(int i=0; i<commonParam.size(); i++){
                // Each common parameter adds one row, filled by index in the column order name,
                // type, length, isRequired, desc.
                XWPFTableRow comTableRowTwo = ComTable.createRow();
                String name = ObjectUtils.getStringByObj(commonParam.get(i).get("name"));
                String type = ObjectUtils.getStringByObj(commonParam.get(i).get("type"));
                String length = ObjectUtils.getStringByObj(commonParam.get(i).get("length"));
                String isRequired = ObjectUtils.getStringByObj(commonParam.get(i).get("isRequired"));
                String desc = ObjectUtils.getStringByObj(commonParam.get(i).get("desc"));
                comTableRowTwo.getCell(0).setText(name);  
                comTableRowTwo.getCell(1).setText(type);  
                comTableRowTwo.getCell(2).setText(length);  
                comTableRowTwo.getCell(3).setText(isRequired);  
                comTableRowTwo.getCell(4).setText(desc);  
        	}
        }
        
        XWPFParagraph paragraph3_4 = document.createParagraph();
        XWPFRun run3_4 = paragraph3_4.createRun();
        run3_4.setText("    3.4\t接口服务调用说明");
        run3_4.addCarriageReturn();
        run3_4.setText("    所有的请求和响应数据编码皆为utf-8格式，url里的所有参数值请做urlencode编码。"
        		+ "如果请求的Content-Type是 application/x-www-form-urlencoded， http body里的所有参"
        		+ "数值也做urlencode编码；如果是multipart/form-data格式，每个表单字段的参数值无需编码,"
        		+ "但每个表单字段的charset部分需要指定为utf-8；接口调用采用POST请求方式。");
        
        XWPFParagraph paragraph3_5 = document.createParagraph();
        XWPFRun run3_5 = paragraph3_5.createRun();
        run3_5.setText("    3.5\t公共参数传递");
        run3_5.addCarriageReturn();
        run3_5.setText("    公共参数放在url中通过get方式传递，传递示例如下：");
        run3_5.addCarriageReturn();
        run3_5.setText("    http://203.0.113.17:28201/oppf?apiCode=ABILITY_10000417&appId=YOUR_APP_ID"
        		+ " &accessToken=YOUR_ACCESS_TOKEN&timestamp=20141");
        
        //4、	商业能力业务信息
        XWPFParagraph paragraph4 = document.createParagraph();
        XWPFRun run4 = paragraph4.createRun();
        run4.setText("4、\t商业能力业务信息");
        run4.setColor("000000");
        run4.setFontSize(16);
        if(null != abilityList && abilityList.size()>0){
        	// As in section 2, the counter is advanced inside the heading text, before the
        	// parameter table for this ability is built.
        	for(int i=0; i<abilityList.size(); ){
                XWPFParagraph ability = document.createParagraph();  
                XWPFRun paragraphRun1 = ability.createRun();
                String abilityName = ObjectUtils.getStringByObj(abilityList.get(i).get("name"));
                String abilityCode = ObjectUtils.getStringByObj(abilityList.get(i).get("code"));
                String abilityDesc = ObjectUtils.getStringByObj(abilityList.get(i).get("desc"));
                paragraphRun1.setText("    4."+(++i)+abilityName+"商业能力说明");
                paragraphRun1.addCarriageReturn();
                paragraphRun1.setText("    "+abilityName+"商业能力编码: "+abilityCode);
                paragraphRun1.addCarriageReturn();
                paragraphRun1.setText("    "+abilityName+"商业能力描述: "+abilityDesc);
                paragraphRun1.addCarriageReturn();
                paragraphRun1.setText("    商业能力业务入参:");
                //设置业务表格
                XWPFTable busiParamTable = document.createTable();
                CTTblWidth busiTableWidth = busiParamTable.getCTTbl().addNewTblPr().addNewTblW();
                busiTableWidth.setType(STTblWidth.DXA);
                busiTableWidth.setW(BigInteger.valueOf(9072));
                XWPFTableRow busiTableRowOne = busiParamTable.getRow(0);
                //第一行
                busiTableRowOne.getCell(0).setText("名称");  
                busiTableRowOne.addNewTableCell().setText("类型");  
                busiTableRowOne.addNewTableCell().setText("长度");  
                busiTableRowOne.addNewTableCell().setText("是否必选");  
                busiTableRowOne.addNewTableCell().setText("描述");
                //设置第一行灰色
                busiTableRowOne.getCell(0).setColor("C0C0C0");
                busiTableRowOne.getCell(1).setColor("C0C0C0");
                busiTableRowOne.getCell(2).setColor("C0C0C0");
                busiTableRowOne.getCell(3).setColor("C0C0C0");
                busiTableRowOne.getCell(4).setColor("C0C0C0");
                //内容按(name,type,length,isRequired,desc)
                List<Map> params = ObjectUtils.getMapsByObj(abilityList.get(i-1).get("params"));
                if(null != params && params.size()>0){
                	for(int j=0; j<params.size(); j++){
                        XWPFTableRow comTableRowTwo = busiParamTable.createRow();
                        String name = ObjectUtils.getStringByObj(params.get(j).get("name"));
                        String type = ObjectUtils.getStringByObj(params.get(j).get("type"));
                        String length = ObjectUtils.getStringByObj(params.get(j).get("length"));
                        String isRequired = ObjectUtils.getStringByObj(params.get(j).get("isRequired"));
                        String desc = ObjectUtils.getStringByObj(params.get(j).get("desc"));
                        comTableRowTwo.getCell(0).setText(name);  
                        comTableRowTwo.getCell(1).setText(type);  
                        comTableRowTwo.getCell(2).setText(length);  
                        comTableRowTwo.getCell(3).setText(isRequired);  
                        comTableRowTwo.getCell(4).setText(desc);  
                	}
                }
        	}
        }

        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(); 
        // The whole document is serialized into memory, and those bytes become the MemoryFile
        // content.
        document.write(byteArrayOutputStream); 
        file.content = byteArrayOutputStream.toByteArray();
        byteArrayOutputStream.close();
        System.out.println("create_table document written success."); 
		
		return file;
	}

	@Override
	public Map addScenarioTag(Map input) throws Exception {
		Map retMap = new HashMap();
		String retIdStr = RestTemplateClient.mod(
				BmgControllerEnum.scenarioController, "addScenarioTag", input);
		// The reply here is plain text, not JSON. Only the exact text ok counts as success, and
		// anything else is passed back as RESULT_MSG with code 0.
		if (retIdStr.equals("ok")) {
			retMap.put("RESULT_CODE", "1");
			retMap.put("RESULT_MSG", "执行成功");
		} else {
			retMap.put("RESULT_CODE", "0");
			retMap.put("RESULT_MSG", retIdStr);
		}
		return retMap;
	}

	@Override
	public Map deleteScenarioTag(Map input) throws Exception {
		Map retMap = new HashMap();
		String retInfo = RestTemplateClient.mod(
				BmgControllerEnum.scenarioController, "deleteScenarioTag",
				input);
		// Same plain-text protocol as addScenarioTag: ok means success, and any other reply
		// becomes the error message.
		if (retInfo.equals("ok")) {
			retMap.put("RESULT_CODE", "1");
			retMap.put("RESULT_MSG", "执行成功");
		} else {
			retMap.put("RESULT_CODE", "0");
			retMap.put("RESULT_MSG", retInfo);
		}

		return retMap;
	}

	@Override
	public Map modifyScenarioTag(Map input) throws Exception {
		Map retMap = new HashMap();
		String retInfo = RestTemplateClient.mod(
				BmgControllerEnum.scenarioController, "modifyScenarioTag",
				input);
		// Again ok is the only success reply, and any other text is returned as the message with
		// code 0.
		if (retInfo.equals("ok")) {
			retMap.put("RESULT_CODE", "1");
			retMap.put("RESULT_MSG", "执行成功");
		} else {
			retMap.put("RESULT_CODE", "0");
			retMap.put("RESULT_MSG", retInfo);
		}
		return retMap;
	}

	@Override
	public Map checkTags(Map input) throws Exception {
		// Only tag and scenarioId are forwarded. The controller's map is returned untouched,
		// without the usual RESULT_CODE wrapping.
		Map<String, Object> domainParam = new HashMap<String, Object>();
		domainParam.put("tag", ObjectUtils.getStringByObj(input.get("tag")));
		domainParam.put("scenarioId", ObjectUtils.getLongByObj(input.get("scenarioId")));
		Map domain = RestTemplateClient.getOne(BmgControllerEnum.scenarioController, "checkTags", domainParam, Map.class);
		return domain;
	}
	
	@Override
	public Map checkScenarioIsReleatedWithTenant(Map input)throws Exception{
		// Forwards the whole input and returns the controller's map as it is, so its keys are
		// whatever that controller sends.
		Map tag = RestTemplateClient.getOne(BmgControllerEnum.scenarioController,
				"checkScenarioIsReleatedWithTenant", input, Map.class);
		return tag;
	}

}
