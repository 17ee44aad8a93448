/*
 * Turns front-end calls about domains, domain classes, domain services, extensions and service
 * catalogs into REST calls through RestTemplateClient, almost all against
 * BmgControllerEnum.domainController. The replies are wrapped into result maps with RESULT_CODE
 * ("1" for success, "0" for failure) and RESULT_MSG, and list queries also carry DATAS and TOTAL.
 * Writes go through RestTemplateClient.mod, whose String reply is either compared with a marker
 * such as "ok" or "true", or parsed as JSON with Jackson. Reads go through getOne or getList, and
 * most list reads fetch the whole result and page it locally with PageUtil, so TOTAL is the
 * unpaged size. The class holds no instance state, but several methods clear and refill the
 * caller's map before sending it, so callers must not reuse that map afterwards.
 */
package com.jalnovia.bp.service.impl;

import com.ai.bmg.common.exception.AIExtensionExceptionUtils;
import com.ai.bmg.domain.model.ClassInterface;
import com.ai.bmg.domain.model.DomainService;
import com.ai.bmg.service_catalog.model.CatalogServices;
import com.ai.bmg.service_catalog.model.ServiceCatalog;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jalnovia.bp.client.BmgControllerEnum;
import com.jalnovia.bp.client.RestTemplateClient;
import com.jalnovia.bp.service.interfaces.IDomainSV;
import com.jalnovia.bp.utils.DateUtil;
import com.jalnovia.bp.utils.ObjectUtils;
import com.jalnovia.bp.utils.PageUtil;
import com.jalnovia.bp.utils.XmlUtil;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.collections.MapUtils;
import org.apache.commons.io.IOUtils;
import org.apache.commons.lang.StringUtils;
import org.dom4j.Attribute;
import org.dom4j.Element;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DomainSVImpl implements IDomainSV{

	/**
	 * Only getDomainParamInfos and main write to this logger; every other method reports problems
	 * through the returned result map or by letting exceptions propagate.
	 */
	private static final Logger log = LoggerFactory.getLogger(DomainSVImpl.class);
	/**
	 * 接收CSF系统同步导入的服务信息
	 */
	@Override
	public Map importCsfServiceToBmg(List<Map> input) throws Exception{
		// The reply counts as success only when it equals "ok"; any other text, including an error
		// message from the remote side, becomes RESULT_CODE "0" with a fixed message, and the
		// reply text itself is dropped.
		String ret = RestTemplateClient.mod(BmgControllerEnum.domainController,"importCsfServiceToBmg", input);
		Map retMap = new HashMap();
		if(ret.equals("ok")){
			retMap.put("RESULT_CODE", "1");
			retMap.put("RESULT_MSG", "执行成功");
		}else{
			retMap.put("RESULT_CODE", "0");
			retMap.put("RESULT_MSG", "执行失败");
		}
		return retMap;
	}

	/**
	 * 根据条件查询领域信息
	 */
	@Override
	public Map queryDomainByCondition(Map input) throws Exception {
		// X_START and X_END are read as strings and converted to ints, and then passed to
		// PageUtil.getPagedData as the window bounds. The caller supplies this window directly,
		// not a page number and page size.
		int startNum = ObjectUtils.getIntByStr(ObjectUtils.getStringByObj(input.get("X_START")));
		int endNum = ObjectUtils.getIntByStr(ObjectUtils.getStringByObj(input.get("X_END")));
		
		// Only name and code are copied into the request, so X_START, X_END and any other keys in
		// input never reach the remote query.
		Map params = new HashMap();
		params.put("name", input.get("name"));
		params.put("code", input.get("code"));
		List<Map> domainList = RestTemplateClient.getList(BmgControllerEnum.domainController, "queryDomainByCondition", params, Map.class);
		List<Map> retList = new ArrayList<Map>();
		Map retMap = new HashMap();
		// The remote call returns every matching domain and paging happens here. TOTAL below uses
		// the unpaged list, so 45 matching domains give TOTAL 45 no matter how few rows the window
		// puts in DATAS.
		retList = PageUtil.getPagedData(domainList, startNum, endNum);
		// A null page is replaced by an empty list, so consumers always find a list under DATAS.
		retMap.put("DATAS", retList == null ? new ArrayList<Map>() : retList);
		retMap.put("TOTAL", domainList == null ? 0 : domainList.size());
		retMap.put("RESULT_CODE", "1");
		retMap.put("RESULT_MSG", "执行完成");
		return retMap;
	}
	
	/**
	 * 根据ID查询领域类信息
	 */
	@Override
	public Map queryDomainClassById(Map input) throws Exception {
		Map retMap=new HashMap();
		Map domainParam = new HashMap();
		domainParam.put("domainClassId", input.get("domainClassId"));
		// Only the id is forwarded; a null reply is the single not-found case, and an empty map
		// would still be reported as success.
		Map domainClass=(Map)RestTemplateClient.getOne(BmgControllerEnum.domainController,"queryDomainClassById",domainParam,Map.class);
		if(domainClass!=null){
			retMap.put("RESULT_CODE", "1");
			retMap.put("RESULT_MSG", "执行完成");
			retMap.put("DOMAINCLASS",domainClass);
		}else{
			retMap.put("RESULT_CODE", "0");
			retMap.put("RESULT_MSG", "执行失败，没有找到匹配的信息");
		}
		return retMap;
	}
	
	/**
	 * 领域操作
	 */
	@Override
	public Map operateDomain(Map input) throws Exception {
		Map retMap = new HashMap();
		// The whole input map is forwarded as the request body, and "ok" is the success marker for
		// this create or update call.
		String retIdStr = RestTemplateClient.mod(BmgControllerEnum.domainController, "operateDomain", input);
		if(retIdStr.equals("ok")){
			retMap.put("RESULT_CODE", "1");
			retMap.put("RESULT_MSG", "执行成功");
		}else{
			retMap.put("RESULT_CODE", "0");
			retMap.put("RESULT_MSG", "操作失败");
		}
		return retMap;
	}
	
	/**
	 * 删除领域
	 */
	@Override
	public Map deleteDomain(Map input) throws Exception {
		Map retMap = new HashMap();
		// Deletions use "true" as the success marker, not the "ok" used by the operate calls. Any
		// other reply is passed through as RESULT_MSG, so the remote side's reason for refusing
		// reaches the caller unchanged.
		String retIdStr = RestTemplateClient.mod(BmgControllerEnum.domainController, "deleteDomain", input);
		if(retIdStr.equals("true")){
			retMap.put("RESULT_CODE", "1");
			retMap.put("RESULT_MSG", "执行成功");
		}else{
			retMap.put("RESULT_CODE", "0");
			retMap.put("RESULT_MSG", retIdStr);
		}
		return retMap;
	}
	
	/**
	 * 删除领域服务
	 */
	@Override
	public Map deleteDomainService(Map input) throws Exception{
		Map retMap = new HashMap();
		// Follows the same contract as deleteDomain: "true" means success, and any other reply
		// text becomes the failure message.
		String retIdStr = RestTemplateClient.mod(BmgControllerEnum.domainController, "deleteDomainService", input);
		if(retIdStr.equals("true")){
			retMap.put("RESULT_CODE", "1");
			retMap.put("RESULT_MSG", "执行成功");
		}else{
			retMap.put("RESULT_CODE", "0");
			retMap.put("RESULT_MSG", retIdStr);
		}
		return retMap;
	}
	
	/**
	 * 删除扩展点校验
	 */
	@Override
	public Map checkDeleteExtension(Map input) throws Exception{
		Map retMap = new HashMap();
		// Also expects "true", but unlike the delete calls it replaces any other reply with a
		// fixed failure message, so the remote reason is not shown.
		String retIdStr = RestTemplateClient.mod(BmgControllerEnum.domainController, "checkDeleteExtension", input);
		if(retIdStr.equals("true")){
			retMap.put("RESULT_CODE", "1");
			retMap.put("RESULT_MSG", "执行成功");
		}else{
			retMap.put("RESULT_CODE", "0");
			retMap.put("RESULT_MSG", "操作失败");
		}
		return retMap;
	}
	
	/**
	 * 领域扩展设置
	 */
	@Override
	public Map operateExtension(Map input) throws Exception{
		Map retMap = new HashMap();
		// Extension settings are forwarded whole; only the exact reply "ok" is treated as success.
		String retIdStr = RestTemplateClient.mod(BmgControllerEnum.domainController, "operateExtension", input);
		if(retIdStr.equals("ok")){
			retMap.put("RESULT_CODE", "1");
			retMap.put("RESULT_MSG", "执行成功");
		}else{
			retMap.put("RESULT_CODE", "0");
			retMap.put("RESULT_MSG", "操作失败");
		}
		return retMap;
	}
	
	/**
	 * 查询领域详细信息
	 */
	@Override
	public Map queryDomain(Map input) throws Exception{
		Map retMap = new HashMap();
		String domainId = ObjectUtils.getStringByObj(input.get("domainId"));
		Map domain = null;
		// An empty or missing domainId returns the not-found result without making any remote
		// call.
		if(!StringUtils.isEmpty(domainId)){
			Map domainParam = new HashMap();
			domainParam.put("domainId",domainId);
			// dataStatus "1" is always added as a fixed filter next to the id, and callers cannot
			// override it through input.
			domainParam.put("dataStatus","1");
			domain=(Map)RestTemplateClient.getOne(BmgControllerEnum.domainController,"queryDomain", domainParam, Map.class);
			if(domain!=null){
				retMap.put("RESULT_CODE", "1");
				retMap.put("RESULT_MSG", "执行完成");
				retMap.put("DOMAIN", domain);
			}else{
				retMap.put("RESULT_CODE", "0");
				retMap.put("RESULT_MSG", "执行失败，没有找到匹配的信息");
			}
		}else{
			retMap.put("RESULT_CODE", "0");
			retMap.put("RESULT_MSG", "执行失败，没有找到匹配的信息");
		}
		return retMap;
	}
	
	
	/**
	 * 获取所有的领域信息
	 */
	@Override
	public Map queryAllDomain(Map input) throws Exception{
		Map retMap = new HashMap();
		List<Map> domainList = new ArrayList<Map>();
		// The input is forwarded unchanged, and whatever getList returns goes into DOMAINLIST as
		// is. There is no paging here and no TOTAL key.
		domainList=RestTemplateClient.getList(BmgControllerEnum.domainController,"queryAllDomain", input, Map.class);
		retMap.put("RESULT_CODE", "1");
		retMap.put("RESULT_MSG", "执行完成");
		retMap.put("DOMAINLIST", domainList);
		return retMap;
	}
	
	/**
	 * 查询服务目录
	 */
	@Override
	public Map queryServiceCatalog(Map input) throws Exception{

		int startNum = ObjectUtils.getIntByStr(ObjectUtils.getStringByObj(input.get("X_START")));
		int endNum = ObjectUtils.getIntByStr(ObjectUtils.getStringByObj(input.get("X_END")));
		
		// Unlike queryDomainByCondition, the full input map is forwarded, including the X_START
		// and X_END keys that are also used for the local paging below.
		List<Map> serviceCatalogList = RestTemplateClient.getList(BmgControllerEnum.domainController, "queryServiceCatalog", input, Map.class);
		List<ServiceCatalog> retList = new ArrayList<ServiceCatalog>();
		Map retMap = new HashMap();
		retList = PageUtil.getPagedData(serviceCatalogList, startNum, endNum);
		retMap.put("DATAS", retList == null ? new ArrayList<ServiceCatalog>() : retList);
		retMap.put("TOTAL", serviceCatalogList == null ? 0 : serviceCatalogList.size());
		retMap.put("RESULT_CODE", "1");
		retMap.put("RESULT_MSG", "执行完成");
		return retMap;
	}

	/*
	 * 领域服务操作
	 */
	@Override
	public Map operateService(Map input) throws Exception{
		Map retMap = new HashMap();
		String retIdStr = RestTemplateClient.mod(BmgControllerEnum.domainController, "operateService", input);
		// Any non-empty reply counts as success, and its content is not inspected; only an empty
		// or missing reply gives RESULT_CODE "0".
		if(StringUtils.isNotEmpty(retIdStr)){
			retMap.put("RESULT_CODE", "1");
			retMap.put("RESULT_MSG", "执行成功");
		}else{
			retMap.put("RESULT_CODE", "0");
			retMap.put("RESULT_MSG", "操作失败");
		}
		return retMap;
	}
	
	
	/**
	 * 查询领域服务信息
	 */
	@Override
	public Map queryDomainServiceByCondition(Map input) throws Exception{
		// userId is taken out and removed before the first query, so it does not filter the
		// service list. It is only used later to limit the favourites lookup to this user.
		String userId =ObjectUtils.getStringByObj(input.get("userId"));
		input.remove("userId");
		int startNum = ObjectUtils.getIntByStr(ObjectUtils.getStringByObj(input.get("X_START")));
		int endNum = ObjectUtils.getIntByStr(ObjectUtils.getStringByObj(input.get("X_END")));
		
		Map retMap = new HashMap();
		List<Map> retList = new ArrayList<Map>();
		List<Map> dataList=RestTemplateClient.getList(BmgControllerEnum.domainController,"queryDomainServiceByCondition", input, Map.class);
		// The favourites lookup runs only for the rows on the current page, and only when that
		// page has rows, so an empty page costs one remote call instead of two.
		retList = PageUtil.getPagedData(dataList, startNum, endNum);
		if(null != retList && retList.size()>0){
			// The caller's input map is cleared and reused as the request for the second call, so
			// after return it holds objectType, userId and objectIds instead of the original
			// filters.
			input.clear();
			input.put("objectType","1");//领域服务
			input.put("userId",userId);//只查询当前用户的收藏
			// The id list is built by putting a comma before every id and then dropping the first
			// character. For example, ids 7, 9 and 12 give ",7,9,12", which becomes "7,9,12". The
			// non-empty check above guarantees there is at least one leading comma to drop.
			StringBuilder stringBuilder = new StringBuilder();
			for (Map map : retList) {
				stringBuilder.append(",").append(ObjectUtils.getStringByObj(map.get("domainServiceId")));
			}
			input.put("objectIds", stringBuilder.toString().substring(1));
			// The reply is read as a map keyed by the domainServiceId string, whose values are the
			// matching collection record ids. This lookup goes to tenantController, not
			// domainController.
			Map matches = (Map) RestTemplateClient.getOne(BmgControllerEnum.tenantController, "findCollectedSetOfGivenObjects", input, Map.class);
			if(null != matches){
				// Only rows found in matches get isCollection=true and collectionId; other rows
				// get neither key, so consumers must treat a missing key as not collected.
				for (Map map : retList) {
					if(matches.containsKey(ObjectUtils.getStringByObj(map.get("domainServiceId")))){
						map.put("isCollection",true);
						map.put("collectionId",matches.get(ObjectUtils.getStringByObj(map.get("domainServiceId"))));
					}
				}
			}
		}
		retMap.put("DATAS", retList == null ? new ArrayList<Map>() : retList);
		// TOTAL is the size of the full remote list, not of the page, so the favourites marking
		// does not change it.
		retMap.put("TOTAL", dataList == null ? 0 : dataList.size());
		retMap.put("RESULT_CODE", "1");
		retMap.put("RESULT_MSG", "执行完成");
		return retMap;
	}
	
	/**
	 * 根据ID查询领域服务信息
	 */
	@Override
	public Map queryDomainServiceById(Map input) throws Exception{
		Map retMap = new HashMap();
		String domainServiceId = ObjectUtils.getStringByObj(input.get("domainServiceId"));
		Map domainService = null;
		// Without an id, no remote call is made and the not-found result is returned.
		if(!StringUtils.isEmpty(domainServiceId)){
			Map domainParam = new HashMap();
			domainParam.put("domainServiceId",domainServiceId);
			domainParam.put("dataStatus","1");
			domainService=(Map)RestTemplateClient.getOne(BmgControllerEnum.domainController,"queryDomainServiceById", domainParam, Map.class);
			// An empty reply map counts as not found here, which is stricter than queryDomain,
			// where only null is rejected.
			if(domainService != null && !domainService.isEmpty()){
				retMap.put("RESULT_CODE", "1");
				retMap.put("RESULT_MSG", "执行完成");
				retMap.put("DOMAIN_SERVICE", domainService);
			}else{
				retMap.put("RESULT_CODE", "0");
				retMap.put("RESULT_MSG", "执行失败，没有找到匹配的信息");
			}
		}else{
			retMap.put("RESULT_CODE", "0");
			retMap.put("RESULT_MSG", "执行失败，没有找到匹配的信息");
		}
		return retMap;
	}
	
	/**
	 * 注册领域服务
	 */
	@Override
	public Map addDomainService(Map input) throws Exception{
		Map retMap = new HashMap();
		String retIdStr = RestTemplateClient.mod(BmgControllerEnum.domainController, "addDomainService", input);
		// A non-empty reply is parsed as JSON and returned directly, so the response shape is
		// whatever the remote side sends. A reply that is not valid JSON makes readValue throw out
		// of this method.
		if(StringUtils.isNotEmpty(retIdStr)){
			ObjectMapper objectMapper = new ObjectMapper();
			Map ret = objectMapper.readValue(retIdStr, Map.class);
			return ret;
		}else{
			retMap.put("RESULT_CODE", "0");
			retMap.put("RESULT_MSG", "操作失败");
		}
		return retMap;
	}

	/**
	 *	查询接口出参信息
	 */
	@Override
	public Map queryClassInterfaceOutInt(Map input) throws Exception {
		Map retMap=new HashMap();
		String code = ObjectUtils.getStringByObj(input.get("code"));
		Map classInterfaceOutInt = null;
		// Only a missing or empty code produces RESULT_CODE "0"; every case with a code returns
		// "1".
		if(!StringUtils.isEmpty(code)){
			Map domainParam = new HashMap();
			domainParam.put("code",code);
			classInterfaceOutInt=(Map)RestTemplateClient.getOne(BmgControllerEnum.domainController,"queryClassInterfaceOutInt", domainParam, Map.class);
			// A reply whose own RESULT_CODE is "0" is treated as "no output parameters" rather
			// than as an error. TOTAL, given as the string "1" or "0", tells the caller whether
			// OUTINT is present.
			if(classInterfaceOutInt!=null&&!"0".equals(ObjectUtils.getStringByObj(classInterfaceOutInt.get("RESULT_CODE")))){
				retMap.put("TOTAL", "1");
				retMap.put("RESULT_CODE", "1");
				retMap.put("RESULT_MSG", "执行完成");
				retMap.put("OUTINT", classInterfaceOutInt);
			}else{
				retMap.put("TOTAL", "0");
				retMap.put("RESULT_CODE", "1");
				retMap.put("RESULT_MSG", "执行完成");
			}
		}else{
			retMap.put("RESULT_CODE", "0");
			retMap.put("RESULT_MSG", "执行失败，没有找到匹配的信息");
		}
		return retMap;
	}

	/*
	 * 登记服务目录
	 */
	@Override
	public Map addServiceCatalog(Map input) throws Exception{
		Map retMap = new HashMap();
		String retIdStr = RestTemplateClient.mod(BmgControllerEnum.domainController, "addServiceCatalog", input);
		// Uses the "ok" marker; any other reply is passed through as RESULT_MSG so the caller sees
		// the remote reason.
		if(retIdStr.equals("ok")){
			retMap.put("RESULT_CODE", "1");
			retMap.put("RESULT_MSG", "执行成功");
		}else{
			retMap.put("RESULT_CODE", "0");
			retMap.put("RESULT_MSG", retIdStr);
		}
		return retMap;
	}
	
	/**
	 * 根据领域服务ID查询领域扩展点
	 */
	@Override
	public Map queryExtensionByServiceId(Map input) throws Exception {
		int startNum = ObjectUtils.getIntByStr(ObjectUtils.getStringByObj(input.get("X_START")));
		int endNum = ObjectUtils.getIntByStr(ObjectUtils.getStringByObj(input.get("X_END")));
		
		Map retMap = new HashMap();
		List<Map> retList = new ArrayList<Map>();
		
		Map params = new HashMap();
		// domainServiceId is converted to a Long before sending, and only this id is forwarded;
		// the paging keys stay local.
		params.put("domainServiceId", ObjectUtils.getLongByObj(input.get("domainServiceId")));
		List<Map> dataList=RestTemplateClient.getList(BmgControllerEnum.domainController,"queryExtensionByServiceId", params, Map.class);
		retList = PageUtil.getPagedData(dataList, startNum, endNum);
		retMap.put("DATAS", retList == null ? new ArrayList<Map>() : retList);
		retMap.put("TOTAL", dataList == null ? 0 : dataList.size());
		retMap.put("RESULT_CODE", "1");
		retMap.put("RESULT_MSG", "执行完成");
		return retMap;
	}

	@Override
	public Map getServiceCatalogInfoAndTags(Map input) throws Exception {
		Map param = new HashMap();
		Map retMap = new HashMap();
		List retList = new ArrayList();
		// Only dataStatus is forwarded, and the whole list is returned in DATAS without paging, so
		// TOTAL always equals the number of rows sent.
		param.put("dataStatus", ObjectUtils.getStringByObj(input.get("dataStatus")));
		List<Map> dataList = RestTemplateClient.getList(BmgControllerEnum.domainController, "getServiceCatalogInfoAndTags", param, Map.class);
		retMap.put("DATAS", dataList == null ? new ArrayList<Map>() : dataList);
		retMap.put("TOTAL", dataList == null ? 0 : dataList.size());
		retMap.put("RESULT_CODE", "1");
		retMap.put("RESULT_MSG", "执行完成");
		return retMap;
	}
	
	/**
	 * 领域类唯一性校验
	 */
	@Override
	public Map checkDomainClass(Map input)throws Exception{
		 
		 // This check and the ones below return the remote reply unchanged, including null. No
		 // RESULT_CODE envelope is added, so callers read whatever keys the remote side puts in
		 // its answer.
		 Map domainParam = new HashMap();
		 domainParam.put("domainClassId", ObjectUtils.getLongByObj(input.get("domainClassId")));
		 Map domain=(Map)RestTemplateClient.getOne(BmgControllerEnum.domainController,"checkDomainClass", domainParam, Map.class);
		 return domain; 
	 }
	
	/**
	 * 领域类CODE重复校验
	 */
	@Override
	public Map checkDomainClassCode(Map input)throws Exception{
		 
		 Map domainParam = new HashMap();
		 // The id goes as a Long and the code as a String in the same request map, and the remote
		 // side decides whether the code clashes.
		 domainParam.put("domainClassId", ObjectUtils.getLongByObj(input.get("domainClassId")));
		 domainParam.put("code", ObjectUtils.getStringByObj(input.get("code")));
		 Map domain=(Map)RestTemplateClient.getOne(BmgControllerEnum.domainController,"checkDomainClassCode", domainParam, Map.class);
		 return domain; 
	 }
	
	/**
	 * 根据领域类接口校验领域服务
	 */
	@Override
	public Map checkDomainServiceByInterfaceId(Map input) throws Exception{
		Map domainParam = new HashMap();
		 // Only the interface id is sent; the reply map is returned without any interpretation.
		 domainParam.put("domainClassInterfaceId", ObjectUtils.getLongByObj(input.get("domainClassInterfaceId")));
		 Map domain=(Map)RestTemplateClient.getOne(BmgControllerEnum.domainController,"checkDomainServiceByInterfaceId", domainParam, Map.class);
		 return domain; 
	}
	
	/**
	 * 领域CODE重复校验
	 */
	@Override
	public Map checkDomainCode(Map input)throws Exception{
		 
		Map domainParam = new HashMap();
		// Has the same shape as checkDomainClassCode, but with domainId: a Long id plus a String
		// code, with the reply passed straight back.
		domainParam.put("domainId", ObjectUtils.getLongByObj(input.get("domainId")));
		domainParam.put("code", ObjectUtils.getStringByObj(input.get("code")));
		Map domain=(Map)RestTemplateClient.getOne(BmgControllerEnum.domainController,"checkDomainCode", domainParam, Map.class);
		return domain; 
	}
	
	/**
	 * 领域类接口编号校验
	 */
	@Override
	public Map checkClassInterfaceCode(Map input)throws Exception{
		 
		Map domainParam = new HashMap();
		// Sends the interface id as a Long and the code as a String; the caller interprets the
		// reply.
		domainParam.put("domainClassInterfaceId", ObjectUtils.getLongByObj(input.get("domainClassInterfaceId")));
		domainParam.put("code", ObjectUtils.getStringByObj(input.get("code")));
		Map domain=(Map)RestTemplateClient.getOne(BmgControllerEnum.domainController,"checkClassInterfaceCode", domainParam, Map.class);
		return domain; 
	}
	
	/**
	 * 领域类接口删除校验
	 */
	@Override
	public Map checkClassInterface(Map input) throws Exception{
		Map domainParam = new HashMap();
		// Only the interface id is sent, and the reply decides whether deletion may go ahead.
		domainParam.put("domainClassInterfaceId", ObjectUtils.getLongByObj(input.get("domainClassInterfaceId")));
		Map domain=(Map)RestTemplateClient.getOne(BmgControllerEnum.domainController,"checkClassInterface", domainParam, Map.class);
		return domain;
	}
	
	/**
	 * 领域服务编码校验
	 */
	@Override
	public Map checkDomainServiceCode(Map input) throws Exception{
		Map domainParam = new HashMap();
		// Sends the service id as a Long together with the candidate code.
		domainParam.put("domainServiceId", ObjectUtils.getLongByObj(input.get("domainServiceId")));
		domainParam.put("code", ObjectUtils.getStringByObj(input.get("code")));
		Map domain=(Map)RestTemplateClient.getOne(BmgControllerEnum.domainController,"checkDomainServiceCode", domainParam, Map.class);
		return domain;
	}
	
	/**
	 * 扩展点编码校验
	 */
	@Override
	public Map checkExtensionCode(Map input) throws Exception{
		Map domainParam = new HashMap();
		// Mixes types: the interface id is sent as a Long, while extensionId goes as a String.
		domainParam.put("domainClassInterfaceId", ObjectUtils.getLongByObj(input.get("domainClassInterfaceId")));
		domainParam.put("code", ObjectUtils.getStringByObj(input.get("code")));
		domainParam.put("extensionId", ObjectUtils.getStringByObj(input.get("extensionId")));
		Map domain=(Map)RestTemplateClient.getOne(BmgControllerEnum.domainController,"checkExtensionCode", domainParam, Map.class);
		return domain;
	}
	
	/**
	 * 扩展动态值Code校验
	 */
	@Override
	public Map checkEnumCode(Map input) throws Exception{
		Map domainParam = new HashMap();
		// Sends all four identifiers; only domainClassInterfaceId is converted to a Long, and the
		// rest stay Strings.
		domainParam.put("domainClassInterfaceId", ObjectUtils.getLongByObj(input.get("domainClassInterfaceId")));
		domainParam.put("code", ObjectUtils.getStringByObj(input.get("code")));
		domainParam.put("extensionId", ObjectUtils.getStringByObj(input.get("extensionId")));
		domainParam.put("enumValueId", ObjectUtils.getStringByObj(input.get("enumValueId")));
		Map domain=(Map)RestTemplateClient.getOne(BmgControllerEnum.domainController,"checkEnumCode", domainParam, Map.class);
		return domain;
	}
	
	/**
	 * 领域服务标签校验
	 */
	@Override
	public Map checkTags(Map input) throws Exception{
		Map domainParam = new HashMap();
		// The tag text is sent as a String and the service id as a Long; the reply is passed
		// straight back.
		domainParam.put("tag", ObjectUtils.getStringByObj(input.get("tag")));
		domainParam.put("domainServiceId", ObjectUtils.getLongByObj(input.get("domainServiceId")));
		Map domain=(Map)RestTemplateClient.getOne(BmgControllerEnum.domainController,"checkTags", domainParam, Map.class);
		return domain;
	}
	
	/**
	 * 查询服务目录
	 */
	@Override
	public Map getServiceCatalogInfo() throws Exception {
		Map retMap = new HashMap();
		List<Map> mapList = new ArrayList<Map>();
		// The request has no parameters, and the reply is bound to ServiceCatalog objects rather
		// than maps, so fields are read through getters below.
		List<ServiceCatalog> dataList = RestTemplateClient.getList(BmgControllerEnum.domainController, "getServiceCatalogInfo", null, ServiceCatalog.class);
		if(CollectionUtils.isNotEmpty(dataList)){
			// Each catalog is flattened into a map with upper-case keys. Both dates are formatted
			// by DateUtil.parseDate2String with a null second argument.
			for (ServiceCatalog serviceCatalog : dataList) {
				Map map = new HashMap();
				map.put("CODE",serviceCatalog.getCode());
				map.put("NAME",serviceCatalog.getName());
				map.put("SERVICE_CATALOG_ID",serviceCatalog.getServiceCatalogId());
				map.put("PARENT_CATALOG_ID",serviceCatalog.getParentCatalogId());
				map.put("DONE_DATE",DateUtil.parseDate2String(serviceCatalog.getDoneDate(),null));
				map.put("CREATE_DATE",DateUtil.parseDate2String(serviceCatalog.getCreateDate(),null));
				map.put("OP_ID",serviceCatalog.getOpId());
				map.put("ORD_ID",serviceCatalog.getOrgId());
				mapList.add(map);
			}
		}
		// Nothing is paged here: DATAS holds every catalog, and TOTAL is its size (zero when the
		// remote list is empty or null).
		retMap.put("DATAS", mapList == null ? new ArrayList<Map>() : mapList);
		retMap.put("TOTAL", mapList == null ? 0 : mapList.size());
		retMap.put("RESULT_CODE", "1");
		retMap.put("RESULT_MSG", "执行完成");
		return retMap;
	}

	/**
	 *	查询标签的方法
	 */
	@Override
	public Map getTagInfo(Map param) throws Exception {
		Map retMap = new HashMap();
		List retList = new ArrayList();
		String name = ObjectUtils.getStringByObj(param.get("name"));
		String serviceCatalogId = ObjectUtils.getStringByObj(param.get("serviceCatalogId"));
		// serviceCatalogId is sent as parentCatalogId, and an empty value becomes 0L. A
		// non-numeric value makes Long.valueOf throw NumberFormatException before any remote call
		// is made.
		Long parentCatalogId = StringUtils.isNotEmpty(serviceCatalogId) ? Long.valueOf(serviceCatalogId).longValue() : 0L;
		// This method reads its window from startNum and endNum, not from X_START and X_END like
		// the other paged queries.
		int startNum = ObjectUtils.getIntByStr(ObjectUtils.getStringByObj(param.get("startNum")));
		int endNum = ObjectUtils.getIntByStr(ObjectUtils.getStringByObj(param.get("endNum")));
		// The caller's map is cleared and refilled with just name and parentCatalogId, which is
		// all the remote query receives.
		param.clear();
		param.put("name", name);
		param.put("parentCatalogId", parentCatalogId);
		List<Map> dataList = RestTemplateClient.getList(BmgControllerEnum.domainController, "getTagInfo", param, Map.class);
		retList = PageUtil.getPagedData(dataList, startNum, endNum);
		retMap.put("DATAS", retList == null ? new ArrayList<Map>() : retList);
		retMap.put("TOTAL", retList == null ? 0 : dataList.size());
		retMap.put("RESULT_CODE", "1");
		retMap.put("RESULT_MSG", "执行完成");
		return retMap;
	}

	@Override
	public Map operateServiceCatalog(Map param) throws Exception {
		Map retMap = new HashMap();
		// The reply is parsed as a JSON object and returned as the result, so its RESULT_CODE and
		// RESULT_MSG come from the remote side. A non-JSON reply throws.
		String retInfo = RestTemplateClient.mod(BmgControllerEnum.domainController, "operateServiceCatalog", param);
		ObjectMapper objectMapper = new ObjectMapper();
		retMap = objectMapper.readValue(retInfo, Map.class);
		return retMap;
	}

	@Override
	public Map delCatalogServices(Map param) throws Exception {
		Map retMap = new HashMap();
		// Uses the "ok" marker; on failure the reply text becomes RESULT_MSG.
		String retInfo = RestTemplateClient.mod(BmgControllerEnum.domainController, "delCatalogServices", param);
		if(retInfo.equals("ok")){
			retMap.put("RESULT_CODE", "1");
			retMap.put("RESULT_MSG", "执行成功");
		}else{
			retMap.put("RESULT_CODE", "0");
			retMap.put("RESULT_MSG", retInfo);
		}
		return retMap;
	}

	@Override
	public Map findDomainService(Map input) throws Exception {
		String name = ObjectUtils.getStringByObj(input.get("name"));
		String code = ObjectUtils.getStringByObj(input.get("code"));
		// page and pageSize are read by casting to String, so they are expected to arrive as
		// string values. They are a page number and size, converted into a window further down.
		int startNum = ObjectUtils.getIntByStr((String)input.get("page"));
		int endNum = ObjectUtils.getIntByStr((String)input.get("pageSize"));
		
		// code and name are placed into the URL path as /findDomainServices/{code}/{name}, and no
		// parameter map is sent.
		List<DomainService> list = RestTemplateClient.getList(BmgControllerEnum.domainController, "/findDomainServices/"+code+"/"+name, null, DomainService.class);
		List<Map> result = new ArrayList<>();
		Map map = null;
		// Each DomainService is reduced to five fields: domainId, name, code, parameterNames and
		// domainServiceId.
		for (DomainService domainService : list) {
			map = new HashMap();
			map.put("domainId", domainService.getDomainId());
			map.put("name", domainService.getName());
			map.put("code", domainService.getCode());
			map.put("parameterNames", domainService.getParameterNames());
			map.put("domainServiceId", domainService.getDomainServiceId());
			result.add(map);
		}
		
		// PageUtil.getStartAndEnd turns the page number and size into the X_START/X_END window
		// that getPagedData expects.
		Map<String, Integer> pageMap = PageUtil.getStartAndEnd(startNum, endNum);
		int start = pageMap.get("X_START");
		int end = pageMap.get("X_END");
		List<Map> pagedList = PageUtil.getPagedData(result, start, end);
		Map retMap = new HashMap();
		retMap.put("RESULT_CODE", "1");
		retMap.put("RESULT_MSG", "查询成功");
		retMap.put("DATAS", pagedList);
		// TOTAL counts the full remote list, not the page.
		retMap.put("TOTAL", list.size());
		return retMap;
	}

	@Override
	public Map findDomainServiceCodeByAbilityId(Map input) throws Exception {
		Long abilityId = ObjectUtils.getLongByObj(input.get("ABILITY_ID"));
		List<String> list = new ArrayList<>();
		// abilityId is placed in the URL path, and the reply is a plain list of code strings that
		// is returned whole, without paging.
		list = RestTemplateClient.getList(BmgControllerEnum.domainController, "/findDomainServiceCode/"+abilityId, null, String.class);
		
		Map retMap = new HashMap();
		retMap.put("RESULT_CODE", "1");
		retMap.put("RESULT_MSG", "查询成功");
		retMap.put("DATAS", list);
		retMap.put("TOTAL", list.size());
		return retMap;
	}

	@Override
	public Map findDomainServiceInfo(Map input) throws Exception {
		// getIntegerByObj accepts page and pageSize as any object type, unlike the String casts in
		// findDomainService.
		Integer page = ObjectUtils.getIntegerByObj(input.get("page"));
		Integer pageSize = ObjectUtils.getIntegerByObj(input.get("pageSize"));
		
		// The whole input map, including page and pageSize, is forwarded; paging is still applied
		// locally to the full reply.
		List<Map> list = RestTemplateClient.getList(BmgControllerEnum.domainController, "/findDomainServiceInfo", input, Map.class);
		
		Map<String, Integer> pageMap = PageUtil.getStartAndEnd(page,pageSize);
		int start = pageMap.get("X_START");
		int end = pageMap.get("X_END");
		List<Map> pagedList = PageUtil.getPagedData(list, start, end);
		
		Map retMap = new HashMap();
		retMap.put("DATAS", pagedList);
		retMap.put("TOTAL", list.size());
		retMap.put("RESULT_CODE", "1");
		retMap.put("RESULT_MSG", "查询成功！");
		return retMap;
	}

	/**
	 * 将领域服务参数XML节点递归转换为树形JSON
	 */
	private void getDomainServiceParams(Element element, JSONArray jsonArr){
		// Recursively turns one parameter XML element into tree nodes with id, text, optional
		// state, attributes and children, which are appended to jsonArr. An element with
		// isRoot="true" becomes the service node. Its direct sub-elements with id "inparam" or
		// "return" become section nodes, any other sub-element is skipped, and an isRoot value
		// other than "true" adds nothing. An element without isRoot becomes a parameter node whose
		// type decides whether the method recurses into it.
		Attribute attribute = element.attribute("isRoot");
		if(null != attribute){
			String isRoot = attribute.getValue();
			if("true".equals(isRoot)){
				//根节点
				String serviceCode = element.attributeValue("id");
				JSONObject jsonObj = new JSONObject();
				jsonObj.put("id", serviceCode);
				jsonObj.put("text", serviceCode);
				jsonObj.put("state", "open");
				JSONArray childJSONArr  = new JSONArray();
				// The children array is attached before it is filled. fastjson keeps the
				// reference, so the section nodes added later still appear in the output.
				jsonObj.put("children", childJSONArr);
				jsonArr.add(jsonObj);
				
				List<Element> subElementList = element.elements();
				for (Element subElement : subElementList) {
					String id = subElement.attributeValue("id");
					if("inparam".equals(id)){
						JSONObject inParamJSONObj = new JSONObject();
						// Section nodes are added to the parent first and filled afterwards, so
						// their order follows the order of the sub-elements in the XML.
						childJSONArr.add(inParamJSONObj);
						inParamJSONObj.put("id", "inparam");
						inParamJSONObj.put("text", "inparam");
						
						List<Element> detailInParamElements = subElement.elements();
						// A section gets a children key only when it has sub-elements, so an empty
						// inparam or return shows up as a node without children.
						if(CollectionUtils.isNotEmpty(detailInParamElements)){
							JSONArray inParamJSONObj_child = new JSONArray();
							inParamJSONObj.put("children", inParamJSONObj_child);
							
							for (Element detailElement : detailInParamElements) {
								getDomainServiceParams(detailElement, inParamJSONObj_child);
							}
						}
					}else if("return".equals(id)){
						// Any type attribute on the return element is ignored here; only its id
						// decides that this is the return section.
						JSONObject returnJSONObj = new JSONObject();
						childJSONArr.add(returnJSONObj);
						returnJSONObj.put("id", "return");
						returnJSONObj.put("text", "return");
						
						List<Element> detailInParamElements = subElement.elements();
						if(CollectionUtils.isNotEmpty(detailInParamElements)){
							JSONArray returnJSONObj_child = new JSONArray();
							returnJSONObj.put("children", returnJSONObj_child);
							
							for (Element detailElement : detailInParamElements) {
								getDomainServiceParams(detailElement, returnJSONObj_child);
							}
						}
					}
					
				}
			}
		}else{
			// Parameter nodes use the id attribute for both id and text, and type is copied into
			// attributes as both type and desc.
			String type = element.attributeValue("type");
			String id = element.attributeValue("id");
			String name = element.attributeValue("name");
			
			JSONObject detailJSONObj = new JSONObject();
			detailJSONObj.put("id", id);
			detailJSONObj.put("text", id);
			jsonArr.add(detailJSONObj);
			
			// Map and List parameters are containers: they recurse into their sub-elements and get
			// no state key. An empty container gets no children key at all.
			if("java.util.Map".equals(type)){
				JSONObject attributesJSON = new JSONObject();
				attributesJSON.put("type", "java.util.Map");
				attributesJSON.put("desc", "java.util.Map");
				detailJSONObj.put("attributes", attributesJSON);
				
				List<Element> detailSubElements = element.elements();
				if(CollectionUtils.isNotEmpty(detailSubElements)){
					JSONArray detailJSONObj_child = new JSONArray();
					detailJSONObj.put("children", detailJSONObj_child);
					
					for (Element detailSubElement : detailSubElements) {
						getDomainServiceParams(detailSubElement, detailJSONObj_child);
					}
				}
			}else if("java.util.List".equals(type)){
				JSONObject attributesJSON = new JSONObject();
				attributesJSON.put("type", "java.util.List");
				attributesJSON.put("desc", "java.util.List");
				detailJSONObj.put("attributes", attributesJSON);
				
				List<Element> detailSubElements = element.elements();
				if(CollectionUtils.isNotEmpty(detailSubElements)){
					JSONArray detailJSONObj_child = new JSONArray();
					detailJSONObj.put("children", detailJSONObj_child);
					
					for (Element detailSubElement : detailSubElements) {
						getDomainServiceParams(detailSubElement, detailJSONObj_child);
					}
				}
			}else{
				// Every other type is a leaf: it gets state "open" and does not recurse, even if
				// the element has sub-elements.
				detailJSONObj.put("state", "open");
				JSONObject detailJSONObjAttr = new JSONObject();
				detailJSONObjAttr.put("type", type);
				detailJSONObjAttr.put("desc", type);
				detailJSONObj.put("attributes", detailJSONObjAttr);
			}
			
		}
	}

	@Override
	public JSONArray getDomainParamInfos(String serviceCode) throws Exception {
		// serviceCode is appended to the path, and the reply is expected to be the raw parameter
		// XML as a String.
		String paramXml = (String)RestTemplateClient.getOne(BmgControllerEnum.domainController, "findDomainServiceParamXml/"+serviceCode, null, String.class);
		// When no XML comes back, the method logs and returns null instead of an empty array, so
		// callers must handle null.
		if(StringUtils.isEmpty(paramXml)){
			log.error("根据领域编码<"+serviceCode+">无法查询到领域类接口的详细参数!");
			return null;
		}
		// The XML is decoded as UTF-8, and root.element picks the first children element under the
		// root, which is expected to be the isRoot="true" service node.
		InputStream in = IOUtils.toInputStream(paramXml,"UTF-8");
		Element root = XmlUtil.parseXml(in);
		Element rootChild = root.element("children");
		JSONArray jsonArr = new JSONArray();
		// The resulting array holds at most one top-level node. It has one node for an
		// isRoot="true" or attribute-free element, and none when isRoot has any other value.
		getDomainServiceParams(rootChild, jsonArr);
		return jsonArr;
	}
	
	private JSONArray getChildrenInParam(String[] split,ClassInterface classInterface){
		JSONArray returnObj = new JSONArray();
		if(split.length != 0){
			for (String string : split) {
				String[] spl = string.split(" ");
				String type = spl[0];
				String name = spl[spl.length - 1];
				
				if(classInterface != null){
					JSONObject paramObj = new JSONObject();
					JSONObject attributes = new JSONObject();
					paramObj.put("id", name);
					paramObj.put("text", name);
					attributes.put("type", type);
					attributes.put("desc", type);
					paramObj.put("state", "open");
					paramObj.put("attributes", attributes);
					returnObj.add(paramObj);
				}
			}
		}
		return returnObj;
	}
	private JSONArray getChildrenOutParam(String name,String type,ClassInterface classInterface){
		JSONArray returnObj = new JSONArray();
		JSONObject paramObj = new JSONObject();
		if(classInterface != null){
			JSONObject attributes = new JSONObject();
			paramObj.put("id", name);
			paramObj.put("text", name);
			attributes.put("type", type);
			attributes.put("desc", type);
			paramObj.put("state", "open");
			paramObj.put("attributes", attributes);
			returnObj.add(paramObj);
		}
		return returnObj;
	}

	public static void main(String[] args) {
		// The sample XML shows the expected shape: a root-level service node, then inparam and
		// return sections, then typed parameters nested inside Map or List parameters.
		String xml = "<root>" +
				"\t<children id='order_IBPQueryCSV_queryAllTemplates' isRoot='true'>" +
				"\t\t<children id='inparam'>" +
				"\t\t\t<children type='java.util.Map' id='input' name='input'>" +
				"\t\t\t\t<children type='java.lang.String' id='no' name='no'></children>" +
				"\t\t\t</children>" +
				"\t\t</children>" +
				"\t\t<children id='return' type='java.util.Map'>" +
				"\t\t\t<children type='java.util.List' id='OUTDATA' name='OUTDATA'></children>" +
				"\t\t</children>" +
				"\t</children>" +
				"</root>" +
				"\n";
			// Traced through getDomainServiceParams, this sample gives one service node with two
			// children. The first is inparam, holding the Map node "input", which holds the leaf
			// "no" typed java.lang.String. The second is return, holding the List node "OUTDATA",
			// which has no children key because it has no sub-elements.
			InputStream in = null;
		try {
			in = IOUtils.toInputStream(xml,"UTF-8");
			Element root = XmlUtil.parseXml(in);
			Element rootChild = root.element("children");
			DomainSVImpl impl = new DomainSVImpl();
			JSONArray jsonArray = new JSONArray();
			impl.getDomainServiceParams(rootChild, jsonArray);
		} catch (IOException e) {
			log.error("DomainSVImpl.main--{}查询出现IO异常",e);
			AIExtensionExceptionUtils.throwException(new String[]{"BmgWebBoot_0001","DomainSVImpl.main--{}查询出现IO异常请联系工作人员"},e);
		} catch (Exception e) {
			log.error("DomainSVImpl.main--{}查询出现IO异常",e);
			AIExtensionExceptionUtils.throwException(new String[]{"BmgWebBoot_0001","DomainSVImpl.main--{}查询出现IO异常请联系工作人员"},e);
		}
	}

	@Override
	public Map importDomainExcel(Map param) throws Exception {
		Map retMap = new HashMap();
		// The reply is parsed as JSON and returned as the whole result; a non-JSON reply throws
		// from readValue.
		String retInfo = RestTemplateClient.mod(BmgControllerEnum.domainController, "importDomainExcel", param);
		ObjectMapper objectMapper = new ObjectMapper();
		retMap = objectMapper.readValue(retInfo, Map.class);
		return retMap;
	}

	@Override
	public Map listUnRelatedDomainService(Map param) throws Exception {
		String service = ObjectUtils.getStringByObj(param.get("name"));
		// page and pageSize are read as Integers and unboxed into ints before being turned into a
		// window by PageUtil.getStartAndEnd.
		int startNum = ObjectUtils.getIntegerByObj(param.get("page"));
		int endNum = ObjectUtils.getIntegerByObj(param.get("pageSize"));
		
		// The whole param map is forwarded, and the full reply is paged locally; TOTAL falls back
		// to 0 when the reply is null.
		List<Map> result = RestTemplateClient.getList(BmgControllerEnum.domainController, "listUnRelatedDomainService", param, Map.class);
		
		Map<String, Integer> pageMap = PageUtil.getStartAndEnd(startNum, endNum);
		int start = pageMap.get("X_START");
		int end = pageMap.get("X_END");
		List<Map> pagedList = PageUtil.getPagedData(result, start, end);
		Map retMap = new HashMap();
		retMap.put("RESULT_CODE", "1");
		retMap.put("RESULT_MSG", "查询成功");
		retMap.put("DATAS", pagedList);
		retMap.put("TOTAL", result != null ? result.size() : 0);
		return retMap;
	}
	
	@Override
	public Map findDomainByDomainCode(Map param) throws Exception {
		Map retMap = new HashMap();
		// The code is read from the upper-case key CODE and placed into the URL path.
		String code = ObjectUtils.getStringByObj(param.get("CODE"));
		
		Map domain = (Map)RestTemplateClient.getOne(BmgControllerEnum.domainController, "/findDomainByDomainCode/"+code, null, Map.class);
		
		// Both branches report RESULT_CODE "1"; TOTAL (1 or 0) and the presence of DATAS tell the
		// caller whether the domain exists.
		if(domain != null && !MapUtils.isEmpty(domain)){
			retMap.put("RESULT_CODE", "1");
			retMap.put("DATAS", domain);
			retMap.put("TOTAL", 1);
			retMap.put("RESULT_MSG", "查询成功!");
		}else{
			retMap.put("RESULT_CODE", "1");
			retMap.put("TOTAL", 0);
			retMap.put("RESULT_MSG", "领域不存在!");
		}
		return retMap;
	}

	@Override
	public Map delVoidDomainService(Map param) throws Exception {
		Map retMap = new HashMap();
		String domainServiceCode = ObjectUtils.getStringByObj(param.get("domainServiceCode"));
		// The service code travels in the URL path with no body, and the JSON reply is returned as
		// the result.
		String retInfo = RestTemplateClient.mod(BmgControllerEnum.domainController, "delVoidDomainService/"+domainServiceCode, null);
		ObjectMapper objectMapper = new ObjectMapper();
		retMap = objectMapper.readValue(retInfo, Map.class);
		return retMap;
		
	}

	@Override
	public Map queryExtensionInfo(Map param) throws Exception {
		Map retMap = new HashMap();
		String extensionId = ObjectUtils.getStringByObj(param.get("extensionId"));
		
		// An empty extensionId is rejected locally with RESULT_CODE "0" before any remote call is
		// made.
		if(StringUtils.isEmpty(extensionId)){
			retMap.put("RESULT_CODE", "0");
			retMap.put("RESULT_MSG", "查看扩展点信息时，扩展点编号不能为空！");
			return retMap;
		}
		// The caller's map is cleared and left holding only the Long extensionId. A non-numeric id
		// makes Long.parseLong throw NumberFormatException.
		param.clear();
		param.put("extensionId", Long.parseLong(extensionId));
		Map extension = (Map)RestTemplateClient.getOne(BmgControllerEnum.domainController, "queryExtensionInfo", param, Map.class);
		// A missing extension is not an error: RESULT_CODE stays "1" and DATAS is set to null.
		if(extension != null && !MapUtils.isEmpty(extension)){
			retMap.put("RESULT_CODE", "1");
			retMap.put("DATAS", extension);
			retMap.put("RESULT_MSG", "执行完成！");
		}else{
			retMap.put("RESULT_CODE", "1");
			retMap.put("DATAS", null);
			retMap.put("RESULT_MSG", "执行完成！");
		}
		return retMap;
	}

	@Override
	public Map queryBizExtImplInfo(Map param) throws Exception {
		Map retMap = new HashMap();
		String extensionId = ObjectUtils.getStringByObj(param.get("extensionId"));
		// As in queryExtensionInfo, an empty id is rejected locally, and otherwise the caller's
		// map is replaced by the parsed Long id.
		if(StringUtils.isEmpty(extensionId)){
			retMap.put("RESULT_CODE", "0");
			retMap.put("RESULT_MSG", "查看扩展点具体实现信息时，扩展点编号不能为空！");
			return retMap;
		}
		param.clear();
		param.put("extensionId", Long.parseLong(extensionId));
		List<Map> dataList = RestTemplateClient.getList(BmgControllerEnum.domainController, "queryBizExtImplInfo", param, Map.class);
		// An empty or null reply becomes an empty list under DATAS, still with RESULT_CODE "1".
		if(CollectionUtils.isEmpty(dataList)){
			retMap.put("RESULT_CODE", "1");
			retMap.put("DATAS", new ArrayList<>());
			retMap.put("RESULT_MSG", "执行完成！");
		}else{
			retMap.put("RESULT_CODE", "1");
			retMap.put("DATAS", dataList);
			retMap.put("RESULT_MSG", "执行完成！");
		}
		return retMap;
	}

	@Override
	public Map modParameters(Map param) throws Exception {
		Map retMap = new HashMap();
		String domainServiceId = ObjectUtils.getStringByObj(param.get("domainServiceId"));
		// Only the presence of domainServiceId is checked here. The whole param map is then
		// forwarded, and the parsed JSON reply becomes the result.
		if(StringUtils.isEmpty(domainServiceId)){
			retMap.put("RESULT_CODE", "0");
			retMap.put("RESULT_MSG", "编辑系统能力参数信息时，系统能力编号不能为空！");
			return retMap;
		}
		String retInfo = RestTemplateClient.mod(BmgControllerEnum.domainController, "modParameters", param);
		ObjectMapper objectMapper = new ObjectMapper(); 
		retMap = objectMapper.readValue(retInfo, Map.class);
		return retMap;
		
		
	}

	@Override
	public Map queryParameters(Map param) throws Exception {
		Map retMap = new HashMap();
		// domainServiceId is optional here: an empty value is sent as null, and domainServiceCode
		// is sent next to it so the remote side can look the service up by either.
		String extensionId = ObjectUtils.getStringByObj(param.get("domainServiceId"));
		String domainServiceCode = ObjectUtils.getStringByObj(param.get("domainServiceCode"));
		param.clear();
		param.put("domainServiceId", StringUtils.isEmpty(extensionId) ? null : Long.parseLong(extensionId));
		param.put("domainServiceCode", domainServiceCode);
		Map dataMap = (Map)RestTemplateClient.getOne(BmgControllerEnum.domainController, "queryParameters", param, Map.class);
		
		if(dataMap != null && !MapUtils.isEmpty(dataMap)){
			// A reply that already contains RESULT_CODE is taken as a finished envelope and
			// returned unchanged. Any other reply is data and is wrapped under DATAS.
			if(dataMap.containsKey("RESULT_CODE")){
				return dataMap;
			}else{
				retMap.put("RESULT_CODE", "1");
				retMap.put("DATAS", dataMap);
				retMap.put("RESULT_MSG", "执行完成！");
			}
		}else{
			// With no data, the result is still success, with an empty map under DATAS.
			retMap.put("RESULT_CODE", "1");
			retMap.put("DATAS", new HashMap<>());
			retMap.put("RESULT_MSG", "执行完成！");
		}
		return retMap;
	}

	@Override
	public Map getDomainServiceToPo(Map param) throws Exception {
		Map retMap = new HashMap();
		String domainServiceId = ObjectUtils.getStringByObj(param.get("domainServiceId"));
		// Unlike queryParameters, the id is required here; an empty id is rejected before the
		// caller's map is cleared.
		if(StringUtils.isEmpty(domainServiceId)){
			retMap.put("RESULT_CODE", "0");
			retMap.put("RESULT_MSG", "查询系统能力透视图信息时，系统能力编号不能为空！");
			return retMap;
		}
		
		param.clear();
		param.put("domainServiceId", Long.parseLong(domainServiceId));
		
		Map dataMap = (Map)RestTemplateClient.getOne(BmgControllerEnum.domainController, "getDomainServiceToPo", param, Map.class);
		// Uses the same envelope rule as queryParameters: a reply carrying RESULT_CODE is passed
		// through, and any other reply is wrapped.
		if(dataMap != null && !MapUtils.isEmpty(dataMap)){
			if(dataMap.containsKey("RESULT_CODE")){
				return dataMap;
			}else{
				retMap.put("RESULT_CODE", "1");
				retMap.put("DATAS", dataMap);
				retMap.put("RESULT_MSG", "执行完成！");
			}
		}else{
			retMap.put("RESULT_CODE", "1");
			retMap.put("DATAS", new HashMap<>());
			retMap.put("RESULT_MSG", "执行完成！");
		}
		
		return retMap;
	}

	@Override
	public Map changeDomainServiceStatus(Map param) throws Exception {
		
		// The status change is forwarded whole, and the JSON reply is returned as the result, so
		// RESULT_CODE comes from the remote side.
		String retIdStr = RestTemplateClient.mod(BmgControllerEnum.domainController, "changeDomainServiceStatus", param);
		ObjectMapper objectMapper = new ObjectMapper();
		Map retMap = objectMapper.readValue(retIdStr, Map.class);
		return retMap;
		
	}

	@Override
	public Map operateVoidDomainService(Map input) throws Exception {
		Map retMap = new HashMap();
		// Forwards input unchanged and returns the parsed JSON reply; a non-JSON reply throws.
		String retInfo = RestTemplateClient.mod(BmgControllerEnum.domainController, "operateVoidDomainService", input);
		ObjectMapper objectMapper = new ObjectMapper();
		retMap = objectMapper.readValue(retInfo, Map.class);
		return retMap;
	}

	@Override
	public Map findDomainServiceByserviceCatalogid(Map input) throws Exception {
		// The catalog id is read from the upper-case key CATALOG_ID and sent as catalogId,
		// converted to a Long.
		Long catalogId = ObjectUtils.getLongByObj(input.get("CATALOG_ID"));
		Map param = new HashMap<>();
		param.put("catalogId", catalogId);
		
		List<CatalogServices> mapList = RestTemplateClient.getList(BmgControllerEnum.domainController, "findDomainServiceByserviceCatalogid", param, Map.class);
		Map retMap = new HashMap<>();
		// There is no paging here: DATAS holds the full list and TOTAL its size, with an empty
		// list and 0 when nothing comes back.
		if(CollectionUtils.isEmpty(mapList)){
			retMap.put("RESULT_CODE", "1");
			retMap.put("RESULT_MSG", "查询成功");
			retMap.put("DATAS", new ArrayList<>());
			retMap.put("TOTAL", 0);
		}else{
			retMap.put("RESULT_CODE", "1");
			retMap.put("RESULT_MSG", "查询成功");
			retMap.put("DATAS", mapList);
			retMap.put("TOTAL", mapList.size());
		}
		return retMap;
	}

}
