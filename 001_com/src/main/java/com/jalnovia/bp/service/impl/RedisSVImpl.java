/*
 * Reloads cached metadata by fetching record lists from remote redisController operations through
 * RestTemplateClient and writing each record into the repository objects held as fields. Every
 * refresh follows one shape: fetch a list with no parameters, do nothing when the list is null or
 * empty, turn each entry into a key and value, a bean, or a grouped list, then save it.
 * refreshBmgRedisByRedisKey picks one of five refreshes from a key string and reports the outcome
 * as a result map. refreshBmgDomainServiceRedis runs the two domain service refreshes one after
 * the other.
 */
package com.jalnovia.bp.service.impl;

import com.ai.bmg.ability.model.AbilityRunControl;
import com.ai.bmg.biz_identifier.model.ImplMethod;
import com.ai.bmg.common.extension.bean.SimpleExtensionImplementBean;
import com.ai.bmg.common.extension.bean.SimpleExtensionPointBean;
import com.ai.bmg.common.extension.bean.SimpleTenantAbilityBean;
import com.ai.bmg.metadata.redis.repository.AbilityRepository;
import com.ai.bmg.metadata.redis.repository.BizIdentifyCodeExtensionRepository;
import com.ai.bmg.metadata.redis.repository.DomainServiceRepositoy;
import com.ai.bmg.metadata.redis.repository.ExtensionRepository;
import com.ai.bmg.metadata.redis.repository.TenantAbilityRepository;
import com.ai.bmg.metadata.redis.repository.TenantScenarioRepository;
import com.jalnovia.bp.client.BmgControllerEnum;
import com.jalnovia.bp.client.RestTemplateClient;
import com.jalnovia.bp.service.interfaces.IRedisSV;
import com.jalnovia.utils.ObjectUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Holds no state between calls apart from the repository instances, so each refresh can be run on
 * its own and in any order.
 */
public class RedisSVImpl implements IRedisSV{

	private static final Logger log = LoggerFactory.getLogger(RedisSVImpl.class);
	
	/**
	 * Each service instance creates its own repositories directly instead of receiving them from
	 * outside.
	 */
	private AbilityRepository abilityRepository = new AbilityRepository();
    
	private DomainServiceRepositoy domainServiceRepositoy = new DomainServiceRepositoy();
    
	private ExtensionRepository extensionRepository = new ExtensionRepository();
    
	private TenantAbilityRepository tenantAbilityRepository = new TenantAbilityRepository();
    
	private BizIdentifyCodeExtensionRepository bizIdentifyCodeExtensionRepository = new BizIdentifyCodeExtensionRepository();
	
	private TenantScenarioRepository tenantScenarioRepository = new TenantScenarioRepository();

	@Override
	public void refreshBmgAbility() throws Exception{
		// The response is a list of maps in which the single key is the cache key and its value is
		// the ability info map saved under it.
		List<Map> abilityInfo = RestTemplateClient.getList(BmgControllerEnum.redisController,"getBmgAbility",null, Map.class);
		if (CollectionUtils.isNotEmpty(abilityInfo)) {
			for (Map map : abilityInfo) {
				// each entry carries a single key
				Iterator iterator = map.keySet().iterator();
				// Only the first key is read, so any further keys in an entry are ignored; an
				// entry with no keys makes next() throw NoSuchElementException and ends the whole
				// refresh.
				String key = (String) iterator.next();
				Map value = (Map) map.get(key);
				abilityRepository.saveAbilityInfo(key, value);
			}
		}
	}
	
	@Override
	public void refreshBmgAbilityRunControl() throws Exception{
		List<AbilityRunControl> abiRunControls = RestTemplateClient.getList(BmgControllerEnum.redisController,"getBmgAbilityRunControl",null, AbilityRunControl.class);
		if (CollectionUtils.isNotEmpty(abiRunControls)) {
			for (AbilityRunControl abiRunControl : abiRunControls) {
				// Each run-control record is stored by scenario, tenant and channel together with
				// its status.
				abilityRepository.saveAbiRunControlInfo(abiRunControl.getScenarioCode(),
						abiRunControl.getTenantCode(), abiRunControl.getChannelCode(),
						abiRunControl.getStatus());
			}
		}
	}
	
	@Override
	public void refreshBmgDomainServiceRedis() throws Exception{
		// The ESB refresh runs only after the domain service refresh returns; an exception in the
		// first one skips the second.
		refreshBmgDomainService();
		refreshBmgDomainServiceEsb();
	}
	
	@Override
	public Map refreshBmgRedisByRedisKey(String redisKey) throws Exception{
		Map retMap = new HashMap();
		// Keys are compared exactly and case-sensitively. A null redisKey matches no literal and
		// falls to the rejection branch. Extension, tenant ability, domain class and business
		// identify code refreshes cannot be reached through this dispatcher.
		if("BMG_ABILITY".equals(redisKey)){
			refreshBmgAbility();
		}else if("BMG_ABILITY_RUNCONTROL".equals(redisKey)){
			refreshBmgAbilityRunControl();
		}else if("BMG_DOMAINSERVICE".equals(redisKey)){
			refreshBmgDomainService();
		}else if("BMG_DOMAINSERVICE_ESB".equals(redisKey)){
			refreshBmgDomainServiceEsb();
		}else if("BMG_TENANT_SCENARIO".equals(redisKey)){
			refreshBmgTenantScenarioAbiRedis();
		}
		else{
			// An unknown key returns RESULT_CODE "0" without refreshing anything. The message says
			// that the given REDIS_KEY is invalid.
			retMap.put("RESULT_CODE", "0");
			retMap.put("RESULT_MSG", "输入的REDIS_KEY: "+redisKey+"不合法");
			return retMap;
		}
		
		// RESULT_CODE "1" is set only after the chosen refresh returns normally; an exception from
		// a refresh propagates to the caller instead of producing a result map.
		retMap.put("RESULT_CODE", "1");
		retMap.put("RESULT_MSG", "缓存刷新完成");
		return retMap;
	}
	
	private void refreshBmgDomainService() throws Exception{
		List<Map> domainServiceInfo = RestTemplateClient.getList(BmgControllerEnum.redisController,"getBmgDomainService",null, Map.class);
		if (CollectionUtils.isNotEmpty(domainServiceInfo)) {
			for (Map map : domainServiceInfo) {
				Iterator iterator = map.keySet().iterator();
				String key = (String) iterator.next();
				Map value = (Map) map.get(key);
				// The domain service path and the ESB path below read entries the same way and
				// differ only in the operation fetched and the save method called.
				domainServiceRepositoy.saveDomainServiceInfo(key, value);
			}
		}
	}
	
	private void refreshBmgDomainServiceEsb() throws Exception{
		List<Map> domainServiceEsbInfo = RestTemplateClient.getList(BmgControllerEnum.redisController,"getBmgDomainServiceEsb",null, Map.class);
		if (CollectionUtils.isNotEmpty(domainServiceEsbInfo)) {
			for (Map map : domainServiceEsbInfo) {
				Iterator iterator = map.keySet().iterator();
				String key = (String) iterator.next();
				Map value = (Map) map.get(key);
				domainServiceRepositoy.saveEsbServiceInfo(key, value);
			}
		}
	}
	
	@Override
	public void refreshBmgExtension() throws Exception{
		List<Map> extensionInfo = RestTemplateClient.getList(BmgControllerEnum.redisController,"getAllExtensionInfoToRedis",null, Map.class);
		if (CollectionUtils.isNotEmpty(extensionInfo)) {
			for (Map map : extensionInfo) {
				// Builds one extension point bean per row. Every field read with toString() must
				// be present, otherwise the loop throws NullPointerException.
				SimpleExtensionPointBean bean = new SimpleExtensionPointBean();
				bean.setHasResult();
				bean.setExtensionCode(map.get("extensionCode").toString());
				// The type string is mapped to a code: ClassExtension gives 1, EnumExtension gives
				// 2 and TextExtension gives 3. Any other type keeps 0 and is still saved, with
				// only the code set.
				int extensionType = 0;
				if("ClassExtension".equals(map.get("type").toString())){
					extensionType = 1;
					bean.setExtensionClassName(map.get("defaultImplClass").toString());
					bean.setMethodName(map.get("defaultImplMethodName").toString());
					bean.setParamString(map.get("parameters").toString());
				}else if("EnumExtension".equals(map.get("type").toString())){
					// An enum extension arrives as one row per enum value, and only the row with
					// isDefault "1" is saved, so the bean holds that default value; the other rows
					// are skipped by continue.
					if(!"1".equals(map.get("isDefault").toString())){
						continue;
					}
					extensionType = 2;
					bean.setDefaultValue(map.get("enumValueCode").toString());
				}else if("TextExtension".equals(map.get("type").toString())){
					extensionType = 3;
					bean.setDefaultValue(map.get("defaultText").toString());
				}
				bean.setExtensionType(extensionType);
				extensionRepository.save(bean);
			}
		}
	}
	
	@Override
	public void refreshBmgTenantAbility() throws Exception{
		List<Map> tenantAbilityInfo = RestTemplateClient.getList(BmgControllerEnum.redisController,"getAllTenantAbilityInfoToRedis",null, Map.class);
		if (CollectionUtils.isNotEmpty(tenantAbilityInfo)) {
			for (Map map : tenantAbilityInfo) {
				String scenarioCode = map.get("scenarioCode").toString();
				String tenantCode = map.get("tenantCode").toString();
				String abilityCode = map.get("abilityCode").toString();
				String decisionContent = map.get("decisionContent").toString();
				String bizIdentifyCode = map.get("bizIdentifyCode").toString();
				
				SimpleTenantAbilityBean tenantAbilityBean = new SimpleTenantAbilityBean(scenarioCode, tenantCode, abilityCode, decisionContent);
				// decisionContent goes both into the constructor and into the decision XML setter.
				tenantAbilityBean.setDecisionXml(decisionContent);
				// Only rows whose business identify code ends in "default" or "DEFAULT" are saved;
				// mixed case such as "Default" does not match, and those rows are dropped.
				if(bizIdentifyCode.endsWith("default")||bizIdentifyCode.endsWith("DEFAULT")){
					tenantAbilityBean.setBizIdentifyCode(bizIdentifyCode);
					tenantAbilityRepository.save(tenantAbilityBean);
				}
			}
		}
	}
	
	@Override
	public void refreshBmgDomainClassInfoToRedis() throws Exception{
		List<Map> domainClassInfo = RestTemplateClient.getList(BmgControllerEnum.redisController,"getAllDomainClassInfoToRedis",null, Map.class);
		// Groups domain class names by code before saving. For example, rows (A,x), (A,y) and
		// (B,z) give A→[x,y] and B→[z].
		Map<String,List<String>> retMap = new HashMap<String, List<String>>();
		if (CollectionUtils.isNotEmpty(domainClassInfo)) {
			for (Map map : domainClassInfo) {
				String code = map.get("code").toString();
				String name = map.get("name").toString();
				List<String> domainCLassList = retMap.get(code);
				// The first time a code appears, a new list is started; later rows for that code
				// add to the same list.
				if (ObjectUtil.isBlank(domainCLassList)) {
					domainCLassList = new ArrayList<String>();
					domainCLassList.add(name);
				} else {
					domainCLassList.add(name);
				}
				retMap.put(code, domainCLassList);
			}
		}
		// Saving happens after grouping so that each code is written once with its complete list.
		// An empty response writes nothing.
		for(String code : retMap.keySet()){
			extensionRepository.saveDomainClassList(code, retMap.get(code));
		}
	}
	
	@Override
	public void refreshBmgBizIdentifyCodeExtension() throws Exception{
		List<Map> bizIdentifyCodeExtension = RestTemplateClient.getList(BmgControllerEnum.redisController,"getAllBizIdentifyCodeExtensionToRedis",null, Map.class);
		if (CollectionUtils.isNotEmpty(bizIdentifyCodeExtension)) {
			for (Map map : bizIdentifyCodeExtension) {
				String businessIdentityCode = map.get("businessIdentityCode").toString();
				String tenantId = map.get("tenantId").toString();
				String abilityId = map.get("abilityId").toString();
				String extensionId = map.get("extensionId").toString();
				String type = map.get("type").toString();
				// enumCode, textContent, classFullName and scriptContent are optional and become
				// null when absent. The remaining fields are required, and toString() on a missing
				// one throws.
				String enumCode = map.get("enumCode") == null ? null : map.get("enumCode").toString();
				String textContent = map.get("textContent") == null ? null : map.get("textContent").toString();
				String classFullName = map.get("classFullName") == null ? null : map.get("classFullName").toString();
				String scriptContent = map.get("scriptContent") == null ? null : map.get("scriptContent").toString();
				String extensionCode = map.get("extensionCode").toString();
				String methodName = map.get("methodName").toString();
				String methodImplType = map.get("methodImplType").toString();
				// Rows with a blank extensionId or extensionCode are skipped.
				if(StringUtils.isNotBlank(extensionId) && StringUtils.isNotBlank(extensionCode)){
				SimpleExtensionImplementBean extensionImplementBean = new SimpleExtensionImplementBean();
				extensionImplementBean.setHasResult();
				extensionImplementBean.setTenantId(tenantId);
				extensionImplementBean.setAbilityId(abilityId);
				extensionImplementBean.setBusinessIdentityCode(businessIdentityCode);
				extensionImplementBean.setExtensionCode(extensionCode);
				// The implementation type decides which payload field is filled. Class and script
				// implementations also record the method name in the slot chosen by
				// methodImplType. An unrecognised type is saved with only the common fields.
				if("EnumExtImpl".equals(type)){
					extensionImplementBean.setExtensionEnumCode(enumCode);
				}else if("TextExtImpl".equals(type)){
					extensionImplementBean.setExtensionDocumentContent(textContent);
				}else if("ClassExtImpl".equals(type)){
					extensionImplementBean.setExtensionImplClassName(classFullName);
					setMethodName(methodName,methodImplType,extensionImplementBean);
				}else if("ScriptExtImpl".equals(type)){
					extensionImplementBean.setScriptContent(scriptContent);
					setMethodName(methodName,methodImplType,extensionImplementBean);
				}
				bizIdentifyCodeExtensionRepository.save(extensionImplementBean);
			}
		}
	}
	}
	
	/**
	 * Stores methodName in the before, after, replace or exception slot that matches the
	 * implementation type. When none matches, no method name is set.
	 */
	private void setMethodName(String methodName,String MethodImplType1,SimpleExtensionImplementBean extensionImplementBean){
		if(ImplMethod.MethodImplType.Before.equals(MethodImplType1)){
			extensionImplementBean.setBeforeMethodName(methodName);
		}else if(ImplMethod.MethodImplType.After.equals(MethodImplType1)){
			extensionImplementBean.setAfterMethodName(methodName);
		}else if(ImplMethod.MethodImplType.Replace.equals(MethodImplType1)){
			extensionImplementBean.setReplaceMethodName(methodName);
		}else if(ImplMethod.MethodImplType.Exception.equals(MethodImplType1)){
			extensionImplementBean.setExceptionMethodName(methodName);
	}
	}
	
	/**
	 * Joins the two codes with "#", so T1 and S1 give "T1#S1". A null code becomes the text
	 * "null".
	 */
	private String mixKey(String tenantCode, String scenarioCode) {
		return tenantCode +"#"+ scenarioCode;
	}
	
	@Override
	public void refreshBmgTenantScenarioAbiRedis() throws Exception {
		List<Map> tenantScenarioAbiList = RestTemplateClient.getList(BmgControllerEnum.redisController,"findTenantScenarioAbiList",null, Map.class);
		if (CollectionUtils.isNotEmpty(tenantScenarioAbiList)) {
			Map<String,List<String>> mixMap = new HashMap<String,List<String>>();
			
			List<String> abilityCodeList = null;
			Set<String> mixKeySet = new HashSet<String>();
			
			String tenantCode = null;
			String scenarioCode = null;
			String abilityCode = null;
			String mixKey = null;
			
			// Groups ability codes by tenant and scenario. For example, rows (T1,S1,A1),
			// (T1,S1,A2) and (T2,S1,A3) give T1#S1→[A1,A2] and T2#S1→[A3]. These rows use
			// upper-case keys and are cast to String, so values of any other type throw
			// ClassCastException.
			for(Map map : tenantScenarioAbiList){
				tenantCode = (String)map.get("TENANT_CODE");
				scenarioCode = (String)map.get("SCENARIO_CODE");
				abilityCode = (String)map.get("ABILITY_CODE");
				
				mixKey = mixKey(tenantCode,scenarioCode);
				mixKeySet.add(mixKey);
				// Lists are stored in mixMap when they are created and are then appended to in
				// place, so no second put is needed.
				if(mixMap.containsKey(mixKey)){//mixMap中是否已存在该 mixKey
					abilityCodeList = mixMap.get(mixKey);
				}
				else{
					abilityCodeList = new ArrayList<String>();
					mixMap.put(mixKey, abilityCodeList);
				}
				
				abilityCodeList.add(abilityCode);
			}
			
			String[] arr = null;
			// mixKeySet holds the same keys as mixMap.
			for(String key : mixKeySet){
				// The combined key is split back on "#". A tenant code that itself contains "#"
				// would put the wrong pieces into arr[0] and arr[1].
				arr = key.split("\\#");
				tenantCode = arr[0];
				scenarioCode = arr[1];
				tenantScenarioRepository.saveTenantScenarioInfo(tenantCode, scenarioCode, mixMap.get(key)); 
			}
		}
	}
	
}
