/*
 * Serves as the tenant service layer: each method turns an incoming parameter map into a call to a
 * remote tenant, environment or catalog controller through RestTemplateClient. It then shapes the
 * reply into a map with RESULT_CODE "1" for success or "0" for failure, plus RESULT_MSG and, for
 * lists, DATAS and TOTAL. Most list methods fetch the whole result and cut one page locally with
 * PageUtil. Three flows do real work here: rendering decision-table rows into DMN XML, building a
 * scaffold project as an in-memory zip written to the HTTP response, and pulling uploaded jars
 * over FTP to scan, validate and register them. The only state the methods share is the logger, so
 * each call stands alone.
 */
package com.jalnovia.bp.service.impl;

import com.ai.bmg.common.bean.RetBean;
import com.ai.bmg.common.bean.RetBeanUtils;
import com.ai.bmg.extension.scanner.api.ExtensionScannerAPI;
import com.ai.bmg.extension.scanner.bean.ExtensionImplBean;
import com.ai.bmg.tenant.model.Tenant;
import com.ai.bmg.tenant.model.TenantAbility;
import com.ai.bmg.tenant.model.TenantCustImplPkg;
import com.ai.bmg.tenantCharSpec.model.TenantCharSpec;
import com.ai.bmg.tenant_catalog.model.TenantCatalog;
import com.alibaba.fastjson.JSONObject;
import com.jalnovia.bp.client.BmgControllerEnum;
import com.jalnovia.bp.client.RestTemplateClient;
import com.jalnovia.bp.common.bean.DmnBean;
import com.jalnovia.bp.common.bean.DmnInputBean;
import com.jalnovia.bp.components.filemgr.service.MemoryFile;
import com.jalnovia.bp.config.DMNFtlConfig;
import com.jalnovia.bp.service.interfaces.ITenantSV;
import com.jalnovia.bp.utils.DateUtil;
import com.jalnovia.bp.utils.HttpUtils;
import com.jalnovia.bp.utils.ListUtil;
import com.jalnovia.bp.utils.ObjectUtils;
import com.jalnovia.bp.utils.PageUtil;
import com.jalnovia.bp.utils.ScaffoldFtilConfig;
import com.jalnovia.bp.utils.ftp.FtpUtil;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.io.IOUtils;
import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 服务接口实现类
 */
public class TenantSVImpl implements ITenantSV {

	/**
	 * Used only by downloadTenantScaffold for debug progress lines, each guarded by isDebugEnabled
	 * so the message strings are built only when debug logging is on.
	 */
	private static final Logger log = LoggerFactory.getLogger(TenantSVImpl.class);

	/**
	 * Copies seven upper-case input keys into a camel-case request for saveTenantCharSpec; this
	 * endpoint counts only the exact reply "success" as success, and any other reply text comes
	 * back as RESULT_MSG with RESULT_CODE "0".
	 */
	@Override
	public Map saveTenantCharSpec(Map input) throws Exception {
		Map retMap = new HashMap();
		String tenantCharSpecCode = ObjectUtils.getStringByObj(input.get("TENANT_CHAR_SPEC_CODE"));
		String name = ObjectUtils.getStringByObj(input.get("NAME"));
		String type = ObjectUtils.getStringByObj(input.get("TYPE"));
		String operation = ObjectUtils.getStringByObj(input.get("OPERATION"));
		String opId = ObjectUtils.getStringByObj(input.get("OP_ID"));
		Long specId = ObjectUtils.getLongByObj(input.get("SPEC_ID"));
		String valueList = ObjectUtils.getStringByObj(input.get("VALUE_LIST"));

		Map param = new HashMap();
		param.put("tenantCharSpecCode", tenantCharSpecCode);
		param.put("name", name);
		param.put("type", type);
		param.put("operation", operation);
		param.put("opId", opId);
		param.put("specId", specId);
		// VALUE_LIST is forwarded only when non-empty, so for an empty value the remote side sees
		// the key absent.
		if (StringUtils.isNotEmpty(valueList)) {
			param.put("valueList", valueList);
		}
		String rsp = RestTemplateClient.mod(BmgControllerEnum.tenantController, "saveTenantCharSpec", param);
		if ("success".equals(rsp)) {
			retMap.put("RESULT_CODE", "1");
			retMap.put("RESULT_MSG", "SUCCESS");
			return retMap;
		} else {
			retMap.put("RESULT_CODE", "0");
			retMap.put("RESULT_MSG", rsp);
			return retMap;
		}
	}

	/**
	 * The caller's map is sent unchanged; TOTAL is the reply's totalCount rather than the size of
	 * DATAS, and a null list becomes an empty one.
	 */
	@Override
	public Map getTenantCharSpecWithValue(Map param) throws Exception {

		RetBean retBean = (RetBean) RestTemplateClient.getOne(BmgControllerEnum.tenantController,
				"getTenantCharSpecWithValue", param, RetBean.class);
		int totalCount = retBean.getTotalCount();
		List<TenantCharSpec> list = RetBeanUtils.getRetList(retBean, TenantCharSpec.class);
		Map retMap = new HashMap();
		retMap.put("DATAS", list == null ? new ArrayList() : list);
		retMap.put("TOTAL", totalCount);
		retMap.put("RESULT_CODE", "1");
		retMap.put("RESULT_MSG", "执行完成");
		return retMap;

	}

	/**
	 * The id is appended as a path segment; reply "ok" gives RESULT_CODE "1", and any other text
	 * is handed back as the failure message.
	 */
	@Override
	public Map delTenantCharSpecById(Long tenantCharSpecId) throws Exception {
		Map retMap = new HashMap();
		String msg = RestTemplateClient.delete(BmgControllerEnum.tenantController,
				"delTenantCharSpecById/" + tenantCharSpecId);
		if ("ok".equals(msg)) {
			retMap.put("RESULT_CODE", "1");
			retMap.put("RESULT_MSG", "执行成功");
			return retMap;
		} else {
			retMap.put("RESULT_CODE", "0");
			retMap.put("RESULT_MSG", msg);
			return retMap;
		}
	}

	/**
	 * Same "ok" contract as delTenantCharSpecById, but both ids are passed to
	 * RestTemplateClient.delete as separate arguments instead of being joined into the path here.
	 */
	@Override
	public Map delTenantCharSpecValueById(Long tenantCharSpecId, Long tenantCharSpecValueId) throws Exception {
		Map retMap = new HashMap();
		String msg = RestTemplateClient.delete(BmgControllerEnum.tenantController, "delTenantCharSpecValueById",
				tenantCharSpecId, tenantCharSpecValueId);
		if ("ok".equals(msg)) {
			retMap.put("RESULT_CODE", "1");
			retMap.put("RESULT_MSG", "执行成功");
			return retMap;
		} else {
			retMap.put("RESULT_CODE", "0");
			retMap.put("RESULT_MSG", msg);
			return retMap;
		}
	}

	/**
	 * modTenantCharSpec and modTenantCharSpecValue forward the map as is and share the rule that
	 * only "ok" means success.
	 */
	@Override
	public Map modTenantCharSpec(Map param) throws Exception {
		Map retMap = new HashMap();
		String rsp = RestTemplateClient.mod(BmgControllerEnum.tenantController, "modTenantCharSpec", param);
		if ("ok".equals(rsp)) {
			retMap.put("RESULT_CODE", "1");
			retMap.put("RESULT_MSG", "SUCCESS");
			return retMap;
		} else {
			retMap.put("RESULT_CODE", "0");
			retMap.put("RESULT_MSG", rsp);
			return retMap;
		}
	}

	@Override
	public Map modTenantCharSpecValue(Map param) throws Exception {
		Map retMap = new HashMap();
		String rsp = RestTemplateClient.mod(BmgControllerEnum.tenantController, "modTenantCharSpecValue", param);
		if ("ok".equals(rsp)) {
			retMap.put("RESULT_CODE", "1");
			retMap.put("RESULT_MSG", "SUCCESS");
			return retMap;
		} else {
			retMap.put("RESULT_CODE", "0");
			retMap.put("RESULT_MSG", rsp);
			return retMap;
		}
	}

	/**
	 * 批量增加、修改、删除租户
	 */
	@Override
	public Map operateTenantInfos(Map input) throws Exception {
		// Whether each tenant is added, changed or removed is decided remotely from the content of
		// input; this method only maps the "ok" reply to RESULT_CODE "1".
		Map retMap = new HashMap();
		String rsp = RestTemplateClient.mod(BmgControllerEnum.tenantController, "operateTenantInfos", input);
		if ("ok".equals(rsp)) {
			retMap.put("RESULT_CODE", "1");
			retMap.put("RESULT_MSG", "SUCCESS");
			return retMap;
		} else {
			retMap.put("RESULT_CODE", "0");
			retMap.put("RESULT_MSG", rsp);
			return retMap;
		}
	}

	/**
	 * 获取定制包列表
	 */
	@Override
	public Map getTenantCustPackageList(Map param) throws Exception {
		Map retMap = new HashMap();
		List retList = new ArrayList();

		// All three values must be read before param.clear(), because clearing empties the
		// caller's own map; afterwards only search is forwarded and paging stays local.
		String search = ObjectUtils.getStringByObj(param.get("search"));
		int startNum = ObjectUtils.getIntByStr(ObjectUtils.getStringByObj(param.get("startNum")));
		int endNum = ObjectUtils.getIntByStr(ObjectUtils.getStringByObj(param.get("endNum")));

		param.clear();

		param.put("search", search);

		// The full matching list is fetched; TOTAL is its whole size, while DATAS is the slice
		// PageUtil cuts between startNum and endNum.
		List<TenantCustImplPkg> dataList = RestTemplateClient.getList(BmgControllerEnum.tenantController,
				"getTenantCustPackageList", param, TenantCustImplPkg.class);

		if (CollectionUtils.isEmpty(dataList)) {
			retMap.put("DATAS", new ArrayList());
			retMap.put("TOTAL", 0);
			retMap.put("RESULT_CODE", "1");
			retMap.put("RESULT_MSG", "执行完成");
		}

		// Beans are turned into maps before paging so DATAS has the same map shape as the other
		// list methods.
		List<Map> mapList = ListUtil.parseBeanList2MapList(dataList);
		retList = PageUtil.getPagedData(mapList, startNum, endNum);

		retMap.put("DATAS", retList == null ? new ArrayList() : retList);
		retMap.put("TOTAL", dataList == null ? 0 : dataList.size());
		retMap.put("RESULT_CODE", "1");
		retMap.put("RESULT_MSG", "执行完成");

		return retMap;
	}

	/**
	 * 查看租户定制包
	 */
	@Override
	public Map getTenantCustPackageLog(Map param) throws Exception {
		Map retMap = new HashMap();
		List retList = new ArrayList();

		String tenantPackageId = ObjectUtils.getStringByObj(param.get("tenantPackageId"));
		int startNum = ObjectUtils.getIntByStr(ObjectUtils.getStringByObj(param.get("startNum")));
		int endNum = ObjectUtils.getIntByStr(ObjectUtils.getStringByObj(param.get("endNum")));

		// This check runs before param.clear(), so on this early return the caller's map is left
		// untouched.
		if (StringUtils.isEmpty(tenantPackageId)) {
			retMap.put("RESULT_CODE", "0");
			retMap.put("RESULT_MSG", "查看租户定制包时，租户定制包编号不能为空！");
			return retMap;
		}

		param.clear();

		param.put("tenantPackageId", tenantPackageId);

		// Only tenantPackageId reaches the remote query; the log rows arrive as plain maps and are
		// paged here.
		List<Map> dataList = RestTemplateClient.getList(BmgControllerEnum.tenantController,
				"getTenantCustPackageLog", param, Map.class);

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

	/**
	 * 删除租户定制包
	 */
	@Override
	public Map deleteTenantCustPackage(Map param) throws Exception {
		Map retMap = new HashMap();

		String tenantPackageId = ObjectUtils.getStringByObj(param.get("tenantPackageId"));

		if (StringUtils.isEmpty(tenantPackageId)) {
			retMap.put("RESULT_CODE", "0");
			retMap.put("RESULT_MSG", "删除租户定制包时，租户定制包编号不能为空！");
			return retMap;
		}

		// parseLong throws NumberFormatException for a non-numeric id before any remote call, so
		// only a number reaches the path segment.
		Long tenantPackageIdL = Long.parseLong(tenantPackageId);

		// del yields just a boolean, so no remote message is available and failure gets the fixed
		// text 执行失败.
		boolean isFlag = RestTemplateClient.del(BmgControllerEnum.tenantController,
				"deleteTenantCustPackage/" + tenantPackageIdL, null);

		if (isFlag) {
			retMap.put("RESULT_CODE", "1");
			retMap.put("RESULT_MSG", "执行成功");
		} else {
			retMap.put("RESULT_CODE", "0");
			retMap.put("RESULT_MSG", "执行失败");
		}

		return retMap;
	}

	/**
	 * 获取环境类型定义
	 */
	@Override
	public Map getAllEnvSpecInfo() throws Exception {
		Map retMap = new HashMap();
		// No parameters are sent and nothing is paged; the whole list is returned with its size as
		// TOTAL.
		List<Map> dataList = RestTemplateClient.getList(BmgControllerEnum.envController, "getAllEnvSpecInfo", null,
				Map.class);

		if (CollectionUtils.isEmpty(dataList)) {
			retMap.put("DATAS", new ArrayList());
			retMap.put("TOTAL", 0);
			retMap.put("RESULT_CODE", "1");
			retMap.put("RESULT_MSG", "执行完成");
		}

		retMap.put("DATAS", dataList == null ? new ArrayList() : dataList);
		retMap.put("TOTAL", dataList == null ? 0 : dataList.size());
		retMap.put("RESULT_CODE", "1");
		retMap.put("RESULT_MSG", "执行完成");

		return retMap;
	}

	/**
	 * 获取环境规格列表
	 */
	@Override
	public Map getEnvSpecList(Map param) throws Exception {
		Map retMap = new HashMap();
		List retList = new ArrayList();

		// Same read-then-clear pattern as getTenantCustPackageList, but against the environment
		// controller.
		String search = ObjectUtils.getStringByObj(param.get("search"));
		int startNum = ObjectUtils.getIntByStr(ObjectUtils.getStringByObj(param.get("startNum")));
		int endNum = ObjectUtils.getIntByStr(ObjectUtils.getStringByObj(param.get("endNum")));

		param.clear();

		param.put("search", search);

		List<Map> dataList = RestTemplateClient.getList(BmgControllerEnum.envController, "getEnvSpecList", param,
				Map.class);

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

	/**
	 * 增加、修改、删除环境规格
	 */
	@Override
	public Map operateEnvSpec(Map param) throws Exception {

		Map retMap = new HashMap();

		// The reply is expected to be a JSON object already carrying the result fields; Jackson
		// parses it into the returned map, and a reply that is not JSON makes readValue throw.
		String retInfo = RestTemplateClient.mod(BmgControllerEnum.envController, "operateEnvSpec", param);
		ObjectMapper objectMapper = new ObjectMapper();
		retMap = objectMapper.readValue(retInfo, Map.class);

		return retMap;
	}

	@Override
	public Map getTenantEnvList(Map param) throws Exception {

		Map retMap = new HashMap();
		List retList = new ArrayList();

		String search = ObjectUtils.getStringByObj(param.get("search"));
		int startNum = ObjectUtils.getIntByStr(ObjectUtils.getStringByObj(param.get("startNum")));
		int endNum = ObjectUtils.getIntByStr(ObjectUtils.getStringByObj(param.get("endNum")));

		param.clear();

		param.put("search", search);

		// Tenant environments come from the tenant controller, not envController, though search
		// and local paging work as in getEnvSpecList.
		List<Map> dataList = RestTemplateClient.getList(BmgControllerEnum.tenantController, "getTenantEnvList", param,
				Map.class);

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
	public Map operateTenantEnv(Map param) throws Exception {
		Map retMap = new HashMap();

		// As in operateEnvSpec, the parsed JSON reply is itself the result map.
		String retInfo = RestTemplateClient.mod(BmgControllerEnum.tenantController, "operateTenantEnv", param);
		ObjectMapper objectMapper = new ObjectMapper();
		retMap = objectMapper.readValue(retInfo, Map.class);

		return retMap;
	}

	/**
	 * 获取租户产品已绑定的中台能力
	 */
	@Override
	public Map getTenantAbility(Map input) throws Exception {
		Map retMap = new HashMap();
		List retList = new ArrayList();
		// Paging bounds come from X_START and X_END here instead of startNum and endNum; a new
		// params map carries tenantId and search, so the caller's map is not changed.
		int start = ObjectUtils.getIntegerByObj(input.get("X_START"));
		int end = ObjectUtils.getIntegerByObj(input.get("X_END"));
		Long tenantId = ObjectUtils.getLongByObj(input.get("TENANT_ID"));
		String search = ObjectUtils.getStringByObj(input.get("SEARCH"));
		Map params = new HashMap();
		params.put("tenantId", tenantId);
		params.put("search", search);
		List<Map> dataList = (List<Map>) RestTemplateClient.getList(BmgControllerEnum.tenantController,
				"getTenantAbilityList", params, Map.class);
		if (CollectionUtils.isEmpty(dataList)) {
			retMap.put("DATAS", new ArrayList());
			retMap.put("TOTAL", 0);
			retMap.put("RESULT_CODE", "1");
			retMap.put("RESULT_MSG", "执行完成");
		}

		retList = PageUtil.getPagedData(dataList, start, end);

		retMap.put("DATAS", retList == null ? new ArrayList() : retList);
		retMap.put("TOTAL", dataList == null ? 0 : dataList.size());
		retMap.put("RESULT_CODE", "1");
		retMap.put("RESULT_MSG", "执行完成");
		return retMap;
	}

	/**
	 * 查询当前租户所有的环境参数（特征列表）
	 */
	@Override
	public Map getTenantCharList(Map param) throws Exception {
		// TENANT_ID becomes a path segment; DATAS is passed through without a null guard, and
		// TOTAL is the reply's totalCount.
		Long tenantId = ObjectUtils.getLongByObj(param.get("TENANT_ID"));
		RetBean retBean = (RetBean) RestTemplateClient.getOne(BmgControllerEnum.tenantController,
				"getTenantCharList/" + tenantId, null, RetBean.class);
		List<Map> retList = RetBeanUtils.getRetList(retBean, Map.class);
		Map retMap = new HashMap();
		retMap.put("DATAS", retList);
		retMap.put("TOTAL", retBean.getTotalCount());
		retMap.put("RESULT_CODE", "1");
		retMap.put("RESULT_MSG", "执行完成");
		return retMap;
	}

	/**
	 * Builds template data for a decision table and renders it with DMNFtlConfig: inputList
	 * declares each input code with its type, and ruleList holds one entry per DmnBean with its
	 * annotation, output string and per-input value lists. A null or empty list gives null instead
	 * of XML.
	 */
	private String genDmnXML(List<DmnBean> dmnBeans) throws Exception {

		if (CollectionUtils.isEmpty(dmnBeans)) {
			return null;
		}

		List<Map> inputList = new ArrayList();
		// 先设置输入变量，取第一条规则的所有输入
		DmnBean dmnBean = dmnBeans.get(0);
		// Every rule is expected to carry the same input codes; tenantAbilityBindBmnTable ensures
		// this by building every rule from the first row's key set.
		List<DmnInputBean> dmnInputBeans = dmnBean.getDmnInputBeans();
		Map inputMap = null;
		for (DmnInputBean dmnInputBean : dmnInputBeans) {
			inputMap = new HashMap();
			inputMap.put("inputCode", dmnInputBean.getInputCode());
			inputMap.put("inputExpType", dmnInputBean.getInputType());
			inputList.add(inputMap);
		}

		List<Map> ruleMapList = new ArrayList();
		Map ruleMap = null;
		for (DmnBean _dmnBean : dmnBeans) {
			ruleMap = new HashMap();
			ruleMapList.add(ruleMap);
			ruleMap.put("ruleAnno", _dmnBean.getRuleAnno());
			ruleMap.put("outputStr", _dmnBean.getOutputValue());
			// 填充inputentries
			List<DmnInputBean> inputEntryBeans = _dmnBean.getDmnInputBeans();
			List<Map> ruleInputEntryList = new ArrayList();
			ruleMap.put("inputEntryList", ruleInputEntryList);
			for (DmnInputBean _inputEntryBean : inputEntryBeans) {
				Map _inputEntryMap = new HashMap();
				ruleInputEntryList.add(_inputEntryMap);
				_inputEntryMap.put("inputCode", _inputEntryBean.getInputCode());
				List valList = _inputEntryBean.getValList();
				List _valList = new ArrayList();
				boolean flag = false;// 表示已遇到非"-"的字符串值
				// A "-" value is kept bare and every other kept value is wrapped in single quotes,
				// so ["GOLD","-","SILVER"] becomes ["'GOLD'","-","'SILVER'"]; a non-String value
				// is kept only after a String value has been seen, and is skipped before that.
				for (Object val : valList) {
					if ("-".equals(val)) {
						_valList.add("-");
						continue;
					}
					if (flag || val instanceof String) {
						flag = true;
						_valList.add("'" + val + "'");
					}
				}
				_inputEntryMap.put("inValList", _valList);
			}
		}
		Map dataMap = new HashMap();
		dataMap.put("inputList", inputList);
		dataMap.put("ruleList", ruleMapList);

		// The rendered template text is the DMN XML that tenantAbilityBindBmnTable stores as
		// DMN_XML.
		String data = DMNFtlConfig.getInstance().getData(dataMap);
		return data;
	}

	/**
	 * Turns each DMN_LIST row into one DmnBean rule, renders all rules into DMN_XML, and saves it
	 * together with the rest of the request through saveTenantAbility. DMN_LIST must hold at least
	 * one row, since get(0) reads the first row to learn the column keys.
	 */
	@Override
	public Map tenantAbilityBindBmnTable(Map map) throws Exception {
		List<Map> dmnList = ObjectUtils.getMapsByObj(map.get("DMN_LIST"));
		Map dmnMap0 = dmnList.get(0);
		// Column keys are taken from the first row only; a key that appears only in later rows is
		// never read for any row.
		Set<String> dmnKeys = dmnMap0.keySet();
		Map<String, DmnInputBean> dmnInputBeanMap = null;
		List<DmnInputBean> dmnInputBeans = null;
		DmnInputBean dmnInputBean = null;
		String key = null;
		List<DmnBean> dmnBeans = new ArrayList();
		DmnBean dmnBean = null;

		List<Map> bizIdentifyMapList = new ArrayList();
		Map bizMap = null;

		// Counts outputs across all rows, starting at 1, so the suffix is unique within one
		// request.
		int i = 1;

		for (Map dmnMap : dmnList) {
			dmnBean = new DmnBean();
			dmnBeans.add(dmnBean);

			// A fresh map for every row gives each rule its own input beans; the _INPUT and _TYPE
			// keys of one code merge into a single bean whichever of the two is met first.
			dmnInputBeanMap = new HashMap();
			dmnInputBeans = new ArrayList();
			dmnBean.setDmnInputBeans(dmnInputBeans);
			for (String dmnKey : dmnKeys) {
				// For example, key "AGE_INPUT" gives input code "AGE", and the value "18,-,30" is
				// split into the list ["18","-","30"].
				if (dmnKey.endsWith("_INPUT")) {
					key = dmnKey.replace("_INPUT", "");
					if (dmnInputBeanMap.containsKey(key)) {
						dmnInputBean = dmnInputBeanMap.get(key);
					} else {
						dmnInputBean = new DmnInputBean();
						dmnInputBeanMap.put(key, dmnInputBean);
					}
					dmnInputBean.setInputCode(key);
					String val = ObjectUtils.getStringByObj(dmnMap.get(dmnKey));
					String[] valArr = val.split(",");
					List valList = Arrays.asList(valArr);
					dmnInputBean.setValList(valList);
					continue;
				}
				if (dmnKey.endsWith("_TYPE")) {
					key = dmnKey.replace("_TYPE", "");
					if (dmnInputBeanMap.containsKey(key)) {
						dmnInputBean = dmnInputBeanMap.get(key);
					} else {
						dmnInputBean = new DmnInputBean();
						dmnInputBeanMap.put(key, dmnInputBean);
					}
					dmnInputBean.setInputType(ObjectUtils.getStringByObj(dmnMap.get(dmnKey)));
					continue;
				}
				if (dmnKey.equals("ruleAnno")) {
					dmnBean.setRuleAnno(ObjectUtils.getStringByObj(dmnMap.get("ruleAnno")));
					continue;
				}
				if (dmnKey.equals("outputValue")) {
					// Each outputValue also adds a BIZ_CODE_LIST entry whose CODE and NAME are
					// both the raw value; two rows with output "VIP" give rule outputs "VIP_1" and
					// "VIP_2" but two identical "VIP" entries.
					bizMap = new HashMap();
					bizMap.put("CODE", ObjectUtils.getStringByObj(dmnMap.get("outputValue")));
					bizMap.put("NAME", ObjectUtils.getStringByObj(dmnMap.get("outputValue")));
					bizIdentifyMapList.add(bizMap);
					// 输出变量值后追加序号后缀
					dmnBean.setOutputValue(ObjectUtils.getStringByObj(dmnMap.get("outputValue")) + "_" + (i++));
				}
			}

			// Beans are appended in dmnInputBeanMap's iteration order, which sets the order of
			// this rule's input entries.
			Set<String> dmnInputKeys = dmnInputBeanMap.keySet();
			for (String dmnInputKey : dmnInputKeys) {
				dmnInputBean = dmnInputBeanMap.get(dmnInputKey);
				dmnInputBeans.add(dmnInputBean);
			}
		}

		String dmnXML = genDmnXML(dmnBeans);
		// The request sent is a copy of the caller's map with DMN_LIST swapped for DMN_XML and
		// BIZ_CODE_LIST, so the caller's map keeps its rows.
		Map tempMap = new HashMap();
		tempMap.putAll(map);
		tempMap.remove("DMN_LIST");
		tempMap.put("DMN_XML", dmnXML);
		tempMap.put("BIZ_CODE_LIST", bizIdentifyMapList);
		String retCode = RestTemplateClient.mod(BmgControllerEnum.tenantController, "saveTenantAbility", tempMap);
		tempMap = new HashMap();
		// Only the exact reply "-1" counts as failure; any other reply, including null, is
		// reported as success.
		if (!("-1").equals(retCode)) {
			tempMap.put("RESULT_CODE", "1");
			tempMap.put("RESULT_MSG", "执行成功");
		} else {
			tempMap.put("RESULT_CODE", "0");
			tempMap.put("RESULT_MSG", "执行失败");
		}
		return tempMap;

	}

	/**
	 * Unlike tenantAbilityBindBmnTable, no XML is built here: a copy of the map goes to
	 * saveTenantAbilityBmnTable, with the same "-1" failure rule.
	 */
	@Override
	public Map tenantAbilityBindBmnTableNew(Map map) throws Exception {

		Map param = new HashMap();
		param.putAll(map);

		String retCode = RestTemplateClient.mod(BmgControllerEnum.tenantController, "saveTenantAbilityBmnTable", param);
		Map tempMap = new HashMap();
		if (!("-1").equals(retCode)) {
			tempMap.put("RESULT_CODE", "1");
			tempMap.put("RESULT_MSG", "执行成功");
		} else {
			tempMap.put("RESULT_CODE", "0");
			tempMap.put("RESULT_MSG", "执行失败");
		}
		return tempMap;

	}

	@Override
	public Map deleteTenantAbility(Map map) throws Exception {
		Long tenantId = ObjectUtils.getLongByObj(map.get("TENANT_ID"));
		Long abilityId = ObjectUtils.getLongByObj(map.get("ABILITY_ID"));

		Map retMap = new HashMap();

		// Both ids are path segments and no body is sent; the JSON reply is parsed into the result
		// map.
		String retInfo = RestTemplateClient.mod(BmgControllerEnum.tenantController,
				"deleteTenantAbility/" + tenantId + "/" + abilityId, null);
		ObjectMapper objectMapper = new ObjectMapper();
		retMap = objectMapper.readValue(retInfo, Map.class);

		return retMap;

	}

	@Override
	public Map getTenantAbilityExtensionList(Map map) throws Exception {
		Long tenantId = ObjectUtils.getLongByObj(map.get("TENANT_ID"));
		Long abilityId = ObjectUtils.getLongByObj(map.get("ABILITY_ID"));
		Long bizId = ObjectUtils.getLongByObj(map.get("BIZ_ID"));
		// The three ids become path segments; TOTAL is retList.size(), so a null reply list throws
		// here.
		List<Map> retList = (List<Map>) RestTemplateClient.getList(BmgControllerEnum.tenantController,
				"getTenantAbilityUsedService/" + tenantId + "/" + abilityId + "/" + bizId, null, Map.class);
		Map tempMap = new HashMap();
		tempMap.put("DATAS", retList);
		tempMap.put("TOTAL", retList.size());
		tempMap.put("RESULT_CODE", "1");
		tempMap.put("RESULT_MSG", "执行成功");
		return tempMap;
	}

	@Override
	public Map saveTenantAbilityBiz(Map map) throws Exception {

		// Only these seven keys are copied into the request, so any other key in map is dropped;
		// ACTIVE_LIST is forwarded as a string.
		Long tenantId = ObjectUtils.getLongByObj(map.get("TENANT_ID"));
		Long abilityId = ObjectUtils.getLongByObj(map.get("ABILITY_ID"));
		String tenantCode = ObjectUtils.getStringByObj(map.get("TENANT_CODE"));
		String abilityCode = ObjectUtils.getStringByObj(map.get("ABILITY_CODE"));
		Long bizId = ObjectUtils.getLongByObj(map.get("BIZ_ID"));
		String bizCode = ObjectUtils.getStringByObj(map.get("BIZ_CODE"));
		String activeList = ObjectUtils.getStringByObj(map.get("ACTIVE_LIST"));

		Map param = new HashMap();
		param.put("TENANT_ID", tenantId);
		param.put("ABILITY_ID", abilityId);
		param.put("TENANT_CODE", tenantCode);
		param.put("ABILITY_CODE", abilityCode);
		param.put("BIZ_ID", bizId);
		param.put("BIZ_CODE", bizCode);
		param.put("ACTIVE_LIST", activeList);

		String retCode = RestTemplateClient.mod(BmgControllerEnum.tenantController, "saveTenantAbilityBiz", param);

		Map tempMap = new HashMap();
		if (!("-1").equals(retCode)) {
			tempMap.put("RESULT_CODE", "1");
			tempMap.put("RESULT_MSG", "执行成功");
		} else {
			tempMap.put("RESULT_CODE", "0");
			tempMap.put("RESULT_MSG", "执行失败");
		}
		return tempMap;
	}

	@Override
	public Map getTenantAbilityBmnTable(Map map) throws Exception {
		Long tenantId = ObjectUtils.getLongByObj(map.get("TENANT_ID"));
		Long abilityId = ObjectUtils.getLongByObj(map.get("ABILITY_ID"));
		Long tenantAbilityId = ObjectUtils.getLongByObj(map.get("TENANT_ABILITY_ID"));

		TenantAbility tenantAbility = (TenantAbility) RestTemplateClient.getOne(BmgControllerEnum.tenantController,
				"findByTenantAbilityId/" + tenantAbilityId, null, TenantAbility.class);

		// DMN_TABLE stays null when the record is missing and becomes "" when the record has no
		// decision content, and RESULT_CODE tells the two cases apart.
		Map tempMap = new HashMap();
		tempMap.put("DMN_TABLE", null);

		if (null == tenantAbility) {
			tempMap.put("RESULT_CODE", "0");
			tempMap.put("RESULT_MSG", "执行失败");
		} else {
			tempMap.put("DMN_TABLE", tenantAbility.getDecisionContent() == null ? "" : tenantAbility.getDecisionContent());
			tempMap.put("RESULT_CODE", "1");
			tempMap.put("RESULT_MSG", "执行成功");

		}

		return tempMap;
	}

	@Override
	public Map getTenantAbilityBizList(Map map) throws Exception {

		Map retMap = new HashMap();
		List retList = new ArrayList();
		int start = ObjectUtils.getIntegerByObj(map.get("X_START"));
		int end = ObjectUtils.getIntegerByObj(map.get("X_END"));
		Long tenantAbilityId = ObjectUtils.getLongByObj(map.get("TENANT_ABILITY_ID"));
		String search = ObjectUtils.getStringByObj(map.get("SEARCH"));
		Map params = new HashMap();
		params.put("tenantAbilityId", tenantAbilityId);
		params.put("search", search);
		List<Map> dataList = (List<Map>) RestTemplateClient.getList(BmgControllerEnum.tenantController,
				"getTenantAbilityBizList", params, Map.class);
		if (CollectionUtils.isEmpty(dataList)) {
			retMap.put("DATAS", new ArrayList());
			retMap.put("TOTAL", 0);
			retMap.put("RESULT_CODE", "1");
			retMap.put("RESULT_MSG", "执行完成");
		}

		// The list is paged only when both bounds are positive, for example start 1 and end 10;
		// with start 0 the whole list is returned as DATAS.
		if (start > 0 && end > 0) {
			retList = PageUtil.getPagedData(dataList, start, end);
			retMap.put("DATAS", retList == null ? new ArrayList() : retList);
			retMap.put("TOTAL", dataList == null ? 0 : dataList.size());
			retMap.put("RESULT_CODE", "1");
			retMap.put("RESULT_MSG", "执行完成");
			return retMap;
		}

		retMap.put("DATAS", dataList == null ? new ArrayList() : dataList);
		retMap.put("TOTAL", dataList == null ? 0 : dataList.size());
		retMap.put("RESULT_CODE", "1");
		retMap.put("RESULT_MSG", "执行完成");

		return retMap;
	}

	@Override
	public Map updateBizIdentifier(Map map) throws Exception {

		// The map is forwarded unchanged; only the reply "-1" is failure.
		String retCode = RestTemplateClient.mod(BmgControllerEnum.tenantController, "updateBizIdentifier", map);
		Map tempMap = new HashMap();
		if (!("-1").equals(retCode)) {
			tempMap.put("RESULT_CODE", "1");
			tempMap.put("RESULT_MSG", "执行成功");
		} else {
			tempMap.put("RESULT_CODE", "0");
			tempMap.put("RESULT_MSG", "执行失败");
		}
		return tempMap;
	}

	@Override
	public Map getAutoBizCodeMax(Map param) throws Exception {

		Map retMap = new HashMap();

		// Sent through mod like the write calls; the JSON reply becomes the result map.
		String retInfo = RestTemplateClient.mod(BmgControllerEnum.tenantController, "getAutoBizCodeMax", param);
		ObjectMapper objectMapper = new ObjectMapper();
		retMap = objectMapper.readValue(retInfo, Map.class);

		return retMap;
	}

	@Override
	public Map operateBizIdentifier(Map param) throws Exception {
		Map retMap = new HashMap();

		String retInfo = RestTemplateClient.mod(BmgControllerEnum.tenantController, "operateBizIdentifier", param);
		ObjectMapper objectMapper = new ObjectMapper();
		retMap = objectMapper.readValue(retInfo, Map.class);

		return retMap;

	}

	@Override
	public Map getTenantUnusedAbilityList(Map map) throws Exception {
		// Direct casts: X_START and X_END must be Integer or null, and any other type throws
		// ClassCastException; unlike the local paging above, the bounds are sent to the remote
		// query.
		Integer start = (Integer) map.get("X_START");
		Integer end = (Integer) map.get("X_END");
		Long tenantId = ObjectUtils.getLongByObj(map.get("TENANT_ID"));
		String search = ObjectUtils.getStringByObj(map.get("SEARCH"));

		Map param = new HashMap();
		param.put("tenantId", tenantId);
		param.put("start", start);
		param.put("end", end);
		param.put("search", search);
		RetBean retBean = (RetBean) RestTemplateClient.getOne(BmgControllerEnum.tenantController,
				"getTenantUnusedAbilityList", param, RetBean.class);
		List<JSONObject> jsonObjectList = retBean.getDataList();
		int totalCount = retBean.getTotalCount();

		Map tempMap = new HashMap();

		// With totalCount 0, DATAS is null rather than an empty list.
		if (totalCount == 0) {
			tempMap.put("DATAS", null);
			tempMap.put("TOTAL", 0);
			tempMap.put("RESULT_CODE", "1");
			tempMap.put("RESULT_MSG", "执行成功");
		} else {
			List<Map> retList = new ArrayList();
			Map abilityMap = null;
			for (JSONObject jsonObject : jsonObjectList) {
				abilityMap = new HashMap();
				// Missing code, name and description become "", while ABILITY_ID stays null when
				// absent and createDate is reformatted by DateUtil.parseTDate2String.
				abilityMap.put("ABILITY_ID", jsonObject.getString("abilityId"));
				abilityMap.put("CODE", jsonObject.getString("code") == null ? "" : jsonObject.getString("code"));
				abilityMap.put("NAME", jsonObject.getString("name") == null ? "" : jsonObject.getString("name"));
				abilityMap.put("DESCRIPTION",
						jsonObject.getString("description") == null ? "" : jsonObject.getString("description"));
				abilityMap.put("CREATE_DATE", DateUtil.parseTDate2String(jsonObject.getString("createDate")));
				retList.add(abilityMap);
			}
			tempMap.put("DATAS", retList);
			tempMap.put("TOTAL", totalCount);
			tempMap.put("RESULT_CODE", "1");
			tempMap.put("RESULT_MSG", "执行成功");
		}
		return tempMap;
	}

	/*
	 * 根据业务身份ID查询其定制内容，在内存中生成脚手架工程，打包成zip文件返回客户端；
	 * 无定制信息时返回失败信息
	 */
	@Override
	public void downloadTenantScaffold(Map map, HttpServletResponse response) throws Exception {
		// projectDir starts as bmg-tenant, but each scaffold entry overwrites it with TENANT_CODE
		// + ABILITY_CODE, so the zip name and pom folder follow the last entry iterated; the
		// default shows up only in the first debug line.
		String projectDir = "bmg-tenant";

		Map tempMap = new HashMap();
		tempMap.put("RESULT_CODE", "0");
		tempMap.put("RESULT_MSG", "执行失败");

		// BIZ_ID must already be a Long in the map, because it is cast directly.
		Long bizId = (Long) map.get("BIZ_ID");

		Map retMap = (Map) RestTemplateClient.getOne(BmgControllerEnum.tenantController,
				"getBizScaffoldMap/" + bizId, null, Map.class);

		// With no customization data, a JSON error is written through HttpUtils.showMapToJson and
		// the method returns before any zip header is set.
		if (null == retMap || retMap.isEmpty()) {
			tempMap.put("RESULT_CODE", "0");
			tempMap.put("RESULT_MSG", "执行失败，当前业务身份无定制信息！");
			HttpUtils.showMapToJson(response, tempMap);
			return;
		}

		if (log.isDebugEnabled())
			log.debug("【脚手架生成】：准备生成的脚手架工程为<" + projectDir + ".zip>!");

		// Each key of retMap is an active code whose value holds GROUP_ID, DOMAIN_CODE,
		// TENANT_CODE, ABILITY_CODE and IMPL_LIST; one class file is made per key, while groupId
		// and artifactId keep only the last entry's values for the parent pom.
		Set<String> keySet = retMap.keySet();
		List<MemoryFile> menoryFileList = new ArrayList();
		Map<String, List<MemoryFile>> menoryFileListMap = new HashMap();
		List<MemoryFile> fileList = new ArrayList();

		Map ftlTenantPomDataMap = new HashMap();
		String groupId = null;
		String artifactId = null;
		for (String activeCode : keySet) {
			Map inMap = (Map) retMap.get(activeCode);
			groupId = (String) inMap.get("GROUP_ID");
			String domainCode = (String) inMap.get("DOMAIN_CODE");
			String tenantCode = (String) inMap.get("TENANT_CODE");
			// For example, DOMAIN_CODE "CRM" and TENANT_CODE "T01" give artifactId "crm-t01".
			artifactId = domainCode.toLowerCase() + "-" + tenantCode.toLowerCase();
			String abilityCode = (String) inMap.get("ABILITY_CODE");
			projectDir = tenantCode + abilityCode;

			// The active code needs at least three underscore-separated parts, and the third is
			// capitalised: "a_b_submitOrder" gives "SubmitOrder" and the fallback class name
			// "SubmitOrderImpl"; with fewer parts the index throws ArrayIndexOutOfBoundsException.
			String[] activeCodeArr = activeCode.split("\\_");
			String mainMethodName = activeCodeArr[2];
			String _activeCode = mainMethodName.substring(0, 1).toUpperCase() + mainMethodName.substring(1);

			Map ftlDataMap = new HashMap();

			List<Map> classList = new ArrayList();
			List<Map> otherList = new ArrayList();
			String classFullName = "";
			List<Map> implList = (List<Map>) inMap.get("IMPL_LIST");

			for (Map implMap : implList) {
				String retType = (String) implMap.get("RET");
				String anno = (String) implMap.get("annotation");
				String busiCode = (String) implMap.get("BUSI_CODE");
				String extCode = (String) implMap.get("EXT_CODE");
				String dType = (String) implMap.get("D_TYPE");
				// classFullName is reassigned for every impl entry, so only the last entry's
				// CLASS_FULL_NAME decides the class name and file path below.
				classFullName = (String) implMap.get("CLASS_FULL_NAME");
				// CLASS entries become method descriptions in classList; every other D_TYPE
				// becomes an attribute in otherList with its TYPE, NAME and VALUE.
				if ("CLASS".equals(dType)) {
					String methodName = (String) implMap.get("METHOD_NAME");
					Map classMap = new HashMap();
					classMap.put("annotation", anno);
					classMap.put("EXT_CODE", extCode);
					classMap.put("BUSI_CODE", busiCode);
					classMap.put("RET", retType);
					classMap.put("METHOD_NAME", methodName);
					classMap.put("params", implMap.get("params"));
					classList.add(classMap);
				} else {
					String value = (String) implMap.get("VALUE");
					String attrName = (String) implMap.get("NAME");
					String type = (String) implMap.get("TYPE");
					Map otherMap = new HashMap();
					otherMap.put("annotation", anno);
					otherMap.put("EXT_CODE", extCode);
					otherMap.put("BUSI_CODE", busiCode);
					otherMap.put("TYPE", type);
					otherMap.put("NAME", attrName);
					otherMap.put("VALUE", value);
					otherList.add(otherMap);
				}
			}

			String pkgPath = "";
			String className = "";
			// For example, "com.x.pay.PayImpl" gives class "PayImpl" in package "com.x.pay";
			// without a full name, the package is groupId, then the lower-cased tenant code, then
			// the whole lower-cased active code.
			if (StringUtils.isNotEmpty(classFullName)) {
				className = classFullName.substring(classFullName.lastIndexOf(".") + 1);
				pkgPath = classFullName.substring(0, classFullName.lastIndexOf("."));
			} else {
				className = _activeCode + "Impl";
				pkgPath = groupId + "." + tenantCode.toLowerCase() + "." + activeCode.toLowerCase();
			}

			ftlDataMap.put("CLASS_NAME", className);
			ftlDataMap.put("PKG_PATH", pkgPath);
			ftlDataMap.put("PKG_NAME", pkgPath);
			ftlDataMap.put("classList", classList);
			ftlDataMap.put("otherList", otherList);

			// The template renders the class source from ftlDataMap; PKG_PATH and PKG_NAME carry
			// the same dotted package.
			String scaffoldValue = ScaffoldFtilConfig.getInstance().getScaffod(ftlDataMap);

			String javaDir = projectDir + File.separator + "src" + File.separator + "main" + File.separator + "java";

			String classFile = "";
			// Matcher.quoteReplacement is needed because a backslash separator would otherwise be
			// read as an escape in the replacement string; with "/" the example gives
			// T01PAY/src/main/java/com/x/pay/PayImpl.java.
			if (StringUtils.isNotEmpty(classFullName)) {
				// classFullName是非空的情况，直接将全路径转换成文件路径
				classFile = javaDir + File.separator
						+ classFullName.replaceAll("\\.", Matcher.quoteReplacement(File.separator)) + ".java";
			} else {
				// classFullName是空的情况，以拼装的包路径为基础生成类文件路径
				String classPath = javaDir + File.separator + pkgPath.replaceAll("\\.", Matcher.quoteReplacement(File.separator));
				classFile = classPath + File.separator + className + ".java";
			}

			MemoryFile classFileMemory = new MemoryFile();
			classFileMemory.fileName = classFile;
			fileList.add(classFileMemory);

			if (log.isDebugEnabled())
				log.debug("【脚手架生成】：准备生成脚手架子模块工程配置文件>pom.xml");
			// getBytes uses the platform default charset for the generated source.
			classFileMemory.content = scaffoldValue.getBytes();
			if (log.isDebugEnabled())
				log.debug("【脚手架生成】：准备生成脚手架租户定制类文件>" + className + ".java");
		}

		// The parent pom is built once after the loop and placed at the root of projectDir.
		ftlTenantPomDataMap.put("groupId", groupId);
		ftlTenantPomDataMap.put("artifactId", artifactId);

		String tenantPomFile = projectDir + File.separator + "pom.xml";
		MemoryFile pomFile = new MemoryFile();
		pomFile.fileName = tenantPomFile;
		fileList.add(pomFile);

		String scaffoldTenantPomValue = ScaffoldFtilConfig.getInstance().getTenantPom(ftlTenantPomDataMap);

		pomFile.content = scaffoldTenantPomValue.getBytes();
		if (log.isDebugEnabled())
			log.debug("【脚手架生成】：准备生成脚手架父模块工程配置文件>pom.xml");

		// The archive is assembled entirely in memory; each MemoryFile becomes one entry whose
		// path is its fileName.
		ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
		BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(byteArrayOutputStream);
		ZipOutputStream zipOutputStream = new ZipOutputStream(bufferedOutputStream);

		for (MemoryFile file : fileList) {
			zipOutputStream.putNextEntry(new ZipEntry(file.fileName));
			zipOutputStream.write(file.content);
			zipOutputStream.closeEntry();
		}

		// finish writes the zip central directory; closing a ByteArrayOutputStream has no effect
		// on its buffer, so toByteArray below still returns the complete archive.
		zipOutputStream.finish();
		zipOutputStream.flush();
		IOUtils.closeQuietly(zipOutputStream);
		IOUtils.closeQuietly(bufferedOutputStream);
		IOUtils.closeQuietly(byteArrayOutputStream);

		if (log.isDebugEnabled())
			log.debug("【脚手架生成】：脚手架工程生成结束，准备打包...");

		if (log.isDebugEnabled())
			log.debug("【脚手架生成】：脚手架工程打包结束，并删除临时文件夹目录!");
		byte[] zipfileBytes = byteArrayOutputStream.toByteArray();

		// 返回页面
		ServletOutputStream sos = null;
		// Content type and the attachment filename are set before the body bytes are written; the
		// stream is flushed but not closed here.
		sos = response.getOutputStream();
		response.setContentType("application/zip");
		response.setHeader("Content-Disposition", "attachment; filename=\"" + projectDir + ".zip\"");
		sos.write(zipfileBytes);
		sos.flush();
	}

	@Override
	public Map uploadTenantCustomJar(Map param) throws Exception {
		Map retMap = new HashMap();

		// FILE_NAMES is a comma-separated list of jar names, for example "a.jar,b.jar", which
		// split turns into two names.
		Long tenantId = ObjectUtils.getLongByObj(param.get("TENANT_ID"));
		Long tenantAbilityId = ObjectUtils.getLongByObj(param.get("TENANT_ABILITY_ID"));
		String fileNames = ObjectUtils.getStringByObj(param.get("FILE_NAMES"));
		String[] files = fileNames.split(",");
		List<String> fileNamesList = new ArrayList();
		for (String fileName : files) {
			fileNamesList.add(fileName);
		}
		List<String> deleteFileList = new ArrayList();

		/** 连接ftp服务器,进行需要上传的文件操作 */
		FtpUtil customFtpUtil = new FtpUtil("CUSTOM_PACKAGE_PATH");

		// Jars are downloaded into the classpath root directory only long enough to be scanned,
		// then deleted below.
		String localPath = this.getClass().getResource("/").getPath();

		// The needed values were read above, and clearing empties the caller's own map.
		param.clear();

		if (StringUtils.isBlank(fileNames)) {
			FtpUtil.deleteFolders(deleteFileList);
			retMap.put("RESULT_CODE", "0");
			retMap.put("RESULT_MSG", "文件名不能为空！");
			return retMap;
		} else {
			// Every name is checked before any FTP transfer, so one bad name rejects the whole
			// upload.
			for (String file : files) {
				if (!isPlainFileName(file)) {
					retMap.put("RESULT_CODE", "0");
					retMap.put("RESULT_MSG", "文件名不正确！");
					return retMap;
				}
			}
			// basePath keeps the original directory; the new one is cwd with the home prefix
			// removed plus /tmp, so home "/h" and cwd "/h/pkg" give "/pkg/tmp".
			String basePath = customFtpUtil.cwd;
			customFtpUtil.changeWorkingDirectory(customFtpUtil.cwd.substring(customFtpUtil.home.length()) + "/tmp");
			fileNamesList.clear();
			for (String file : files) {
				// Each jar is copied from the server's tmp directory into localPath and then moved
				// on the server from tmp into basePath; its local copy is recorded for deletion.
				customFtpUtil.downloadToExactPath(file, file, localPath);
				// 将文件从tmp目录移动到基础目录下
				customFtpUtil.rename(customFtpUtil.cwd + "/" + file, basePath + "/" + file);
				// 用于删除文件缓存
				StringBuilder tmpFilePath = new StringBuilder();
				tmpFilePath.append(localPath);
				tmpFilePath.append("/");
				tmpFilePath.append(file);
				deleteFileList.add(tmpFilePath.toString());

				fileNamesList.add(file);
			}
		}

		String retStr = "ok";
		List<String> bizCodeList = new ArrayList();
		List<ExtensionImplBean> allList = new ArrayList<>();
		// Each jar is scanned alone so every extension bean can be tagged with the jar it came
		// from; the business identity codes are gathered for validation.
		for (String fileName : fileNamesList) {
			List<String> pkgName = new ArrayList<>();
			pkgName.add(fileName);
			List<ExtensionImplBean> listMap = ExtensionScannerAPI.tenantScanner(localPath, pkgName);
			for (ExtensionImplBean bean : listMap) {
				bean.setPkgName(fileName);
				allList.add(bean);
				bizCodeList.add(bean.getBusiIdeCode());
			}
		}

		// 删除本地缓存的jar包文件
		File file = null;
		// Local copies are removed before validation, so they are gone whether or not validation
		// passes.
		for (String fileName : deleteFileList) {
			file = new File(fileName);
			if (file.exists()) {
				file.delete();
			}
		}

		// 验证业务编码的正确性，是否是当前租户商业能力下的能力编码列表
		Map validateParam = new HashMap();
		validateParam.put("TENANT_ABILITY_ID", tenantAbilityId);
		validateParam.put("BIZ_CODE_LIST", bizCodeList);
		String retMsg = RestTemplateClient.mod(BmgControllerEnum.tenantController, "validateTenantAbilityBizCodes", validateParam);
		// The validation endpoint must reply exactly "1"; anything else rejects the upload before
		// anything is registered.
		if (!("1").equals(retMsg)) {
			retMap.put("RESULT_CODE", "0");
			retMap.put("RESULT_MSG", "定制包中某些业务身份编码不正确，不是当前租户商业能力下的编码列表!");
			return retMap;
		}

		Map inParam = new HashMap();
		inParam.put("TENANT_ID", tenantId);
		inParam.put("LIST", allList);
		String retInfo = RestTemplateClient.mod(BmgControllerEnum.tenantController, "uploadTenantCustomJar", inParam);
		// "-1" means failure; any other reply is read as comma-separated business identity ids,
		// and a non-numeric part makes Long.valueOf throw NumberFormatException.
		if ("-1".equals(retInfo)) {
			retMap.put("RESULT_CODE", "0");
			retMap.put("RESULT_MSG", "执行失败!");
			return retMap;
		}

		// 解析返回的业务身份ID列表
		String[] bizIdArr = retInfo.split(",");
		List<Long> bizIds = new ArrayList();
		for (String bizIdStr : bizIdArr) {
			bizIds.add(Long.valueOf(bizIdStr));
		}
		retMap.put("RESULT_CODE", "1");
		retMap.put("RESULT_MSG", "执行成功!");
		return retMap;
	}

	/**
	 * Accepts only a bare name: it must equal its own File.getName() (no parent part), hold no '/'
	 * or '\\' on any platform, and not be "." or ".."; "a.jar" passes, while "lib/a.jar" and ".."
	 * fail.
	 */
	private static boolean isPlainFileName(String name) {
		return name.equals(new File(name).getName()) && name.indexOf('/') < 0 && name.indexOf('\\') < 0
				&& !".".equals(name) && !"..".equals(name);
	}

	/**
	 * 查询租户信息
	 */
	@Override
	public Map getTenantInfos(Map input) throws Exception {
		Map retMap = new HashMap();
		Map params = new HashMap();
		// Name and code filters go to the remote query, while X_START and X_END page the result
		// here.
		String tenantCatalogId = ObjectUtils.getStringByObj(input.get("CATALOG_ID"));
		String tenantName = ObjectUtils.getStringByObj(input.get("TENANT_NAME"));
		String tenantCode = ObjectUtils.getStringByObj(input.get("TENANT_CODE"));
		int startNum = ObjectUtils.getIntByStr(ObjectUtils.getStringByObj(input.get("X_START")));
		int endNum = ObjectUtils.getIntByStr(ObjectUtils.getStringByObj(input.get("X_END")));

		List<Tenant> retList = new ArrayList<Tenant>();

		params.put("tenantCatalogId", tenantCatalogId);
		params.put("tenantName", tenantName);
		params.put("tenantCode", tenantCode);
		List<Map> tenantList = (List<Map>) RestTemplateClient.getList(BmgControllerEnum.tenantController,
				"getTenantInfos", params, Map.class);

		// 如果是业务角色，那么只能提供自己本租户信息
		String tenantId = ObjectUtils.getStringByObj(input.get("TENANT_ID"));
		String userType = ObjectUtils.getStringByObj(input.get("USER_TYPE"));
		// For a bpTenant user with a TENANT_ID, the list shrinks to that tenant alone; if the id
		// occurs twice the last match is kept, and with no match the list becomes empty.
		if ("bpTenant".equals(userType) && StringUtils.isNotEmpty(tenantId)) {
			Map me = null;
			if (tenantList != null && tenantList.size() > 0) {
				for (Map tenant : tenantList) {
					if (tenantId.equals(ObjectUtils.getStringByObj(tenant.get("TENANT_ID")))) {
						me = tenant;
					}
				}
			}
			tenantList = new ArrayList<Map>();
			if (me != null) {
				tenantList.add(me);
			}
		}

		// 数据分页
		retList = PageUtil.getPagedData(tenantList, startNum, endNum);

		// TOTAL is counted after the bpTenant filter, so such a user sees at most 1.
		retMap.put("DATAS", tenantList == null ? new ArrayList() : retList);
		retMap.put("TOTAL", tenantList == null ? 0 : tenantList.size());
		retMap.put("RESULT_CODE", "1");
		retMap.put("RESULT_MSG", "执行完成");

		return retMap;
	}

	/**
	 * 解除租户商业能力与定制包以及业务主体的关联
	 */
	@Override
	public Map releareTenantRelAbiInfo(Long tenantAbilityId) throws Exception {
		// rtn.equals needs a non-null reply; only "ok" is success, and any other text becomes
		// RESULT_MSG.
		String rtn = RestTemplateClient.mod(BmgControllerEnum.tenantController,
				"releareTenantRelAbiInfo/" + tenantAbilityId, null);
		Map retMap = new HashMap();
		if (rtn.equals("ok")) {
			retMap.put("RESULT_CODE", "1");
			retMap.put("RESULT_MSG", "执行完成");
		} else {
			retMap.put("RESULT_CODE", "0");
			retMap.put("RESULT_MSG", rtn);
		}

		return retMap;
	}

	/**
	 * 根据商业能力查询下载包
	 */
	@Override
	public Map sdkDownload(long abilityId) throws Exception {
		Map retMap = new HashMap();
		Map param = new HashMap();
		param.put("abilityId", abilityId);
		// No paging, TOTAL or RESULT_MSG here: DATAS is the file-name list exactly as returned.
		List<String> fileNameList = RestTemplateClient.getList(BmgControllerEnum.tenantController, "sdkDownload",
				param, String.class);
		retMap.put("RESULT_CODE", "1");
		retMap.put("DATAS", fileNameList);
		return retMap;

	}

	@Override
	public Map queryForTenant(Map param) throws Exception {
		Map retMap = new HashMap();
		// param is forwarded unchanged and the whole list is returned without paging.
		List<Map> dataList = RestTemplateClient.getList(BmgControllerEnum.tenantController, "queryForTenant", param,
				Map.class);
		if (CollectionUtils.isEmpty(dataList)) {
			retMap.put("DATAS", new ArrayList());
			retMap.put("TOTAL", 0);
			retMap.put("RESULT_CODE", "1");
			retMap.put("RESULT_MSG", "执行完成");
		}

		retMap.put("DATAS", dataList == null ? new ArrayList() : dataList);
		retMap.put("TOTAL", dataList == null ? 0 : dataList.size());
		retMap.put("RESULT_CODE", "1");
		retMap.put("RESULT_MSG", "执行完成");
		return retMap;
	}

	/**
	 * 申请租户功能授权
	 */
	@Override
	public Map applyForTenant(Map param) throws Exception {

		Map retMap = new HashMap();

		// applyForTenant and the other apply, approve, operate and collect methods below all
		// return the remote JSON reply parsed as the result map.
		String retInfo = RestTemplateClient.mod(BmgControllerEnum.tenantController, "applyForTenant", param);
		ObjectMapper objectMapper = new ObjectMapper();
		retMap = objectMapper.readValue(retInfo, Map.class);

		return retMap;
	}

	/**
	 * 申请租户场景授权
	 */
	@Override
	public Map applyForScenario(Map param) throws Exception {

		Map retMap = new HashMap();

		String retInfo = RestTemplateClient.mod(BmgControllerEnum.tenantController, "applyForScenario", param);
		ObjectMapper objectMapper = new ObjectMapper();
		retMap = objectMapper.readValue(retInfo, Map.class);

		return retMap;
	}

	/**
	 * 审批业务对象
	 */
	@Override
	public Map approveForBizObject(Map param) throws Exception {

		Map retMap = new HashMap();

		String retInfo = RestTemplateClient.mod(BmgControllerEnum.tenantController, "approveForBizObject", param);
		ObjectMapper objectMapper = new ObjectMapper();
		retMap = objectMapper.readValue(retInfo, Map.class);

		return retMap;
	}

	/**
	 * 获取所有租户
	 */
	@Override
	public Map getAllTenantInfos() throws Exception {
		// The remote map is returned as is; no RESULT_CODE is added here.
		Map retInfo = (Map) RestTemplateClient.getOne(BmgControllerEnum.tenantController, "getAllTenantInfos",
				null, Map.class);

		return retInfo;
	}

	/**
	 * 申请订阅:统一申请
	 */
	@Override
	public Map applyForTenantSubscribeScenario(Map param) throws Exception {

		Map retMap = new HashMap();

		String retInfo = RestTemplateClient.mod(BmgControllerEnum.tenantController,
				"applyForTenantSubscribeScenario", param);
		ObjectMapper objectMapper = new ObjectMapper();

		retMap = objectMapper.readValue(retInfo, Map.class);

		return retMap;
	}

	/**
	 * 新增、修改应用信息
	 */
	@Override
	public Map operateAppSign(Map param) throws Exception {

		Map retMap = new HashMap();

		String retInfo = RestTemplateClient.mod(BmgControllerEnum.tenantController, "operateAppSign", param);
		ObjectMapper objectMapper = new ObjectMapper();
		retMap = objectMapper.readValue(retInfo, Map.class);

		return retMap;
	}

	/**
	 * 查询应用信息
	 */
	@Override
	public Map findAppSignList(Map param) throws Exception {

		Map retMap = new HashMap();

		// Only the paging keys are removed, so every other key of param is forwarded as a filter,
		// and the caller's map loses startNum and endNum.
		int startNum = ObjectUtils.getIntByStr(ObjectUtils.getStringByObj(param.get("startNum")));
		int endNum = ObjectUtils.getIntByStr(ObjectUtils.getStringByObj(param.get("endNum")));
		param.remove("startNum");
		param.remove("endNum");

		List<Map> appSignList = (List<Map>) RestTemplateClient.getList(BmgControllerEnum.tenantController,
				"findAppSignList", param, Map.class);
		// 数据分页
		List<Map> retList = PageUtil.getPagedData(appSignList, startNum, endNum);

		retMap.put("DATAS", retList == null ? new ArrayList() : retList);
		retMap.put("TOTAL", appSignList == null ? 0 : appSignList.size());
		retMap.put("RESULT_CODE", "1");
		retMap.put("RESULT_MSG", "执行完成");

		return retMap;
	}

	/**
	 * 查询登录用户对应的租户
	 */
	@Override
	public Map findTenantListOfUser(Map param) throws Exception {

		// Three user types are handled; any other userType, or a non-admin user without tenantId,
		// gets an empty DATAS with TOTAL 0 and RESULT_CODE "1".
		String userType = ObjectUtils.getStringByObj(param.get("userType"));
		String tenantId = ObjectUtils.getStringByObj(param.get("tenantId"));
		
		List<Map> tenantInfos = null;		
		if("admin".equals(userType)) {			
			// Admin reuses the getAllTenantInfos endpoint and takes the DATAS list out of its
			// reply.
			Map retInfo = (Map) RestTemplateClient.getOne(BmgControllerEnum.tenantController,
					"getAllTenantInfos", null, Map.class);
			tenantInfos = (List<Map>) retInfo.get("DATAS");			
		} else if("tenant".equals(userType) && StringUtils.isNotEmpty(tenantId))	{
			
			// A tenant user is resolved to the tenant's catalog that has no parent, and then every
			// tenant in that catalog is listed with empty name and code filters.
			TenantCatalog retInfo = (TenantCatalog) RestTemplateClient.getOne(BmgControllerEnum.catalogController,
					"findBySecTenantIdAndParentCatalogIdIsNull/" + tenantId, null, TenantCatalog.class);

			Map params = new HashMap();
			params.put("tenantCatalogId", retInfo.getTenantCatalogId());
			params.put("tenantName", "");
			params.put("tenantCode", "");
			
			List<Map> tenantList = (List<Map>) RestTemplateClient.getList(BmgControllerEnum.tenantController,
					"getTenantInfos", params, Map.class);

			tenantInfos = new ArrayList();

			if (tenantList != null && tenantList.size() > 0) {
				for (Map data : tenantList) {
					Map item = new HashMap();
					tenantInfos.add(item);
					// Values are turned into strings and renamed to TENANT_ID, CODE and NAME, the
					// same keys the bpTenant branch fills.
					item.put("TENANT_ID", ObjectUtils.getStringByObj(data.get("TENANT_ID")));
					item.put("CODE", ObjectUtils.getStringByObj(data.get("TENANT_CODE")));
					item.put("NAME", ObjectUtils.getStringByObj(data.get("TENANT_NAME")));
				}
			}
		} else if("bpTenant".equals(userType) && StringUtils.isNotEmpty(tenantId)) {
			//根据当前业务租户登录，只返回该租户一条数据
			Map params = new HashMap();
			// The single id is sent as tenantIds and only the first returned tenant is used; an
			// empty reply makes get(0) throw IndexOutOfBoundsException.
			params.put("tenantIds", tenantId);
			List<Tenant> retInfo = (List<Tenant>) RestTemplateClient.getList(BmgControllerEnum.tenantController,
					"findTenantByTenantIds", params, Tenant.class);
			tenantInfos = new ArrayList();
			Map item = new HashMap();
			tenantInfos.add(item);
			item.put("TENANT_ID", retInfo.get(0).getTenantId());
			item.put("CODE", retInfo.get(0).getCode());
			item.put("NAME", retInfo.get(0).getName());
		}
		
		Map retMap = new HashMap();

		retMap.put("DATAS", tenantInfos == null ? new ArrayList() : tenantInfos);
		retMap.put("TOTAL", tenantInfos == null ? 0 : tenantInfos.size());
		retMap.put("RESULT_CODE", "1");
		retMap.put("RESULT_MSG", "执行完成");

		return retMap;
	}

	/**
	 * 添加收藏
	 */
	@Override
	public Map addObjectToCollect(Map param) throws Exception {

		String retInfo = RestTemplateClient.mod(BmgControllerEnum.tenantController, "addObjectToCollect", param);
		ObjectMapper objectMapper = new ObjectMapper();
		Map retMap = objectMapper.readValue(retInfo, Map.class);

		return retMap;
	}

	/**
	 * 取消收藏
	 */
	@Override
	public Map cancelCollect(Map param) throws Exception {

		String retInfo = RestTemplateClient.mod(BmgControllerEnum.tenantController, "cancelCollect", param);
		ObjectMapper objectMapper = new ObjectMapper();

		Map retMap = objectMapper.readValue(retInfo, Map.class);

		return retMap;
	}

	/**
	 * 查询收藏信息
	 */
	@Override
	public Map findCollectionsList(Map param) throws Exception {

		// The remote map is passed through unchanged, including its own result fields.
		Map retMap = (Map) RestTemplateClient.getOne(BmgControllerEnum.tenantController, "findCollectionsList",
				param, Map.class);

		return retMap;
	}
}
