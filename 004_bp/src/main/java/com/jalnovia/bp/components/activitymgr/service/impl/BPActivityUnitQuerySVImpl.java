/*
 * Turns ability, activity, domain-service and extension data fetched through RestTemplateClient
 * into the map-shaped responses this service returns. Most query methods return a map with DATAS,
 * TOTAL, RESULT_CODE and RESULT_MSG keys, where RESULT_CODE "1" means the query ran and "0" marks
 * a rejected input or an empty lookup. getActivityInfos flattens an ability's flow activities into
 * leaf activities and merges any tenant-specific extension implementations found through a
 * business identifier. getAbilityActivityInfos groups activities by role and attaches default
 * extension settings, and getActivityByPActivityId reuses it for a flow activity's child ability.
 * Every method builds its result from fresh remote calls and keeps no state between calls.
 */
package com.jalnovia.bp.components.activitymgr.service.impl;

import com.ai.bmg.ability.model.Ability;
import com.ai.bmg.ability.model.Activity;
import com.ai.bmg.ability.model.FinalActivity;
import com.ai.bmg.ability.model.FlowActivity;
import com.ai.bmg.biz_identifier.model.BizIdentifier;
import com.ai.bmg.biz_identifier.model.ClassExtImpl;
import com.ai.bmg.biz_identifier.model.EnumExtImpl;
import com.ai.bmg.biz_identifier.model.ExtsionImpl;
import com.ai.bmg.biz_identifier.model.ImplMethod;
import com.ai.bmg.biz_identifier.model.ScriptExtImpl;
import com.ai.bmg.biz_identifier.model.TextExtImpl;
import com.ai.bmg.domain.model.ClassExtension;
import com.ai.bmg.domain.model.DomainService;
import com.ai.bmg.domain.model.EnumExtension;
import com.ai.bmg.domain.model.EnumValue;
import com.ai.bmg.domain.model.Extension;
import com.ai.bmg.domain.model.TextExtension;
import com.jalnovia.bp.client.BmgControllerEnum;
import com.jalnovia.bp.client.RestTemplateClient;
import com.jalnovia.bp.components.activitymgr.service.interfaces.IBPActivityUnitQuerySV;
import com.jalnovia.bp.utils.ObjectUtils;
import com.jalnovia.bp.utils.PageUtil;
import com.jalnovia.bp.utils.PartTool;
import com.jalnovia.bp.utils.TreeUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;

/**
 * Stateless implementation; every method builds a new result map per call from remote lookups, so
 * instances can be shared.
 */
public class BPActivityUnitQuerySVImpl implements IBPActivityUnitQuerySV {
	/**
	 * 根据某个活动查询出所有底层基础活动（有实现的）
	 */
	private void getAllFinalActivity(List<Activity> activityList,List<Activity> allActivityList) throws Exception{
		// Walks the tree depth-first and appends leaves to allActivityList in the order met; for
		// example, ability A with [F1, flow to B] and B with [F2] yields [F1, F2]. Activities that
		// are neither FinalActivity nor FlowActivity are skipped, and a null or empty list adds
		// nothing.
		if(null != activityList && activityList.size() >0){
			for (Activity activity : activityList) {
				if(activity instanceof FinalActivity){
					allActivityList.add(activity);
				}else if(activity instanceof FlowActivity){
					Long childAbilityId = ((FlowActivity)activity).getChildAbilityId();
					// Each flow activity costs one remote ability lookup before its child
					// activities are expanded recursively.
					Ability chilidAbility = RestTemplateClient.getOne(BmgControllerEnum.ability, "findAbility/"+childAbilityId, null, Ability.class);
					List<Activity> childActivityList = chilidAbility.getActivityList();
					getAllFinalActivity(childActivityList,allActivityList);
				}
			}
		}
	}
	
	/**
	 * Builds the extension view for one ability: the leaf activities that have a domain service,
	 * each with an EXT_LIST describing that service's extensions, plus a tree form of the same
	 * activities. Tenant-specific overrides come from the business identifier whose code joins
	 * tenant and ability codes.
	 */
	@Override
	public Map getActivityInfos(Map input) throws Exception{
		Map resultMap=new HashMap();
		ObjectUtils.setPageInfo(input);
		String abilityId = ObjectUtils.getStringByObj(input.get("ABILITY_ID"));
		PartTool.getString(input, "TENANT_ID", "0");
		String abilityCode = ObjectUtils.getStringByObj(input.get("ABILITY_CODE"));
		String tenantCode = ObjectUtils.getStringByObj(input.get("TENANT_CODE"));
		ObjectUtils.getStringByObj(input.get("MOD_FLAG"));

		// Identifier code is tenant code, underscore, ability code; tenant "T" and ability "A"
		// give "T_A".
		String ideCode = tenantCode+"_"+abilityCode;
		
		Map<String,Object> param = new HashMap<>();
		param.put("code", ideCode);
		List<BizIdentifier> identifiers = RestTemplateClient.getList(BmgControllerEnum.bizIdentifier, "findByCode", param, BizIdentifier.class);
		boolean isCustomed = false;
		BizIdentifier bizIdentifier =null;
		List<ExtsionImpl> implExtensions =null;
		// Only the first identifier returned is used, and the tenant counts as customised only
		// when it has at least one extension implementation.
		if(null !=identifiers && identifiers.size()>0){
			bizIdentifier=identifiers.get(0);
			implExtensions = bizIdentifier.getExtsionImplList();
			if(null != implExtensions && implExtensions.size()>0){
				isCustomed = true;
			}
		}
		
		
		Ability ability = RestTemplateClient.getOne(BmgControllerEnum.ability, "findAbility/"+abilityId, null, Ability.class);
		// 查询活动
		List<Map> activityValueslist = new ArrayList<Map>();
		List<Activity> allActivityList = new ArrayList<Activity>();
		List<Activity> activities = ability.getActivityList();
		
		// Flow activities are replaced by the leaf activities of their child abilities, so every
		// entry processed below is a FinalActivity.
		getAllFinalActivity(activities,allActivityList);
		
		if(null != allActivityList && allActivityList.size() >0){
			for (Activity activity : allActivityList) {
				Long domainServiceId = activity.getDomainServiceId();
				// Activities without a domain service are left out of the result entirely.
				if(domainServiceId!= null){
					DomainService domainService = RestTemplateClient.getOne(BmgControllerEnum.domain, "findDomainService/"+ activity.getDomainServiceId(), null, DomainService.class);

					Map map =new HashMap();
					map.put("ACTIVITY_ID", activity.getActivityId());
					map.put("ACTIVITY_NAME", activity.getName());
					map.put("ACTIVITY_CODE",activity.getCode());
					map.put("ACTIVITY_DESCRIPTION", activity.getDescription());
					map.put("REMARKS", activity.getDescription());
					
					map.put("SERVICE_CODE", domainService.getCode());
					// Every entry gets parent "0", so the tree built at the end holds only root
					// nodes.
					map.put("P_ACTIVITY_ID", "0");
					map.put("P_ACTIVITY_NAME", null);
					map.put("P_ACTIVITY_CODE", null);
					activityValueslist.add(map);
					
					//根据当前活动获取业务扩展点和方法
					List<Map> tempExtvaluesList = new ArrayList<Map>();
					// The list is attached before it is filled; entries added to it below still
					// show up in the map.
					map.put("EXT_LIST", tempExtvaluesList);
					
					List<Extension> extensions = domainService.getExtensionList();
					if(null != extensions && extensions.size() >0){
						for (Extension extension : extensions) {
							Map bpBusiExtValue = new HashMap();
							bpBusiExtValue.put("OPEN", "true");
							bpBusiExtValue.put("GROUP_NAME", activity.getName());
							
							bpBusiExtValue.put("EXTENSION_ID", extension.getExtensionId());
							bpBusiExtValue.put("EXTENSION_NAME", extension.getName());
							bpBusiExtValue.put("EXTENSION_CODE", extension.getCode());
							bpBusiExtValue.put("EXTENSION_CLASS", null);
							bpBusiExtValue.put("EXTENSION_DESCRIPTION", extension.getDescription());
							bpBusiExtValue.put("IMPL_DESC", extension.getDescription());
							bpBusiExtValue.put("REMARKS", extension.getDescription());
							bpBusiExtValue.put("DONE_DATE", extension.getDoneDate());
							bpBusiExtValue.put("DATA_STATUS", extension.getDataStatus());
							bpBusiExtValue.put("OP_ID", extension.getOpId());
							bpBusiExtValue.put("ORG_ID", extension.getOrgId());
							
							tempExtvaluesList.add(bpBusiExtValue);
							//查找实现对象
							ExtsionImpl custExtsionImpl = null;
							// Linear search for the tenant implementation whose extension id
							// matches; the first match wins, and with no match the extension's
							// defaults are used.
							if(isCustomed&& null !=implExtensions){
								for(ExtsionImpl extsionImpl :implExtensions){
									if(extsionImpl.getExtensionId().equals(extension.getExtensionId())){
										custExtsionImpl = extsionImpl;
										break;
									}
								}
							}		 					
							//扩展点类型的处理
							if(extension instanceof ClassExtension){
								// Type 1 is a class extension, 2 an enum extension and 3 a text
								// extension; the same codes are used in getAbilityActivityInfos.
								bpBusiExtValue.put("EXTENSION_TYPE", 1);
								bpBusiExtValue.put("DEFAULT_CLASS_PATH", ((ClassExtension)extension).getDefaultImplClass());
								bpBusiExtValue.put("METHOD_NAME", ((ClassExtension)extension).getDefaultImplMethodName());
								if(null != custExtsionImpl){
									bpBusiExtValue.put("CONTENT", custExtsionImpl.getImplDesc()); 
									bpBusiExtValue.put("CLASS_FULL_NAME", custExtsionImpl.getClassFullName()); 
									// Starts empty so that an implementation that is neither
									// ClassExtImpl nor ScriptExtImpl simply adds no method names.
									List<? extends ImplMethod> implMethods = new ArrayList();
									if(custExtsionImpl instanceof ClassExtImpl){
										implMethods = ((ClassExtImpl)custExtsionImpl).getImplMethodList();
									}else if(custExtsionImpl instanceof ScriptExtImpl){
										implMethods = ((ScriptExtImpl)custExtsionImpl).getImplMethodList();
									}
									if(!implMethods.isEmpty()){
										for(ImplMethod implMethod : implMethods){
											String methodName = implMethod.getName();
											ImplMethod.MethodImplType methodType =  implMethod.getMethodImplType();
											// Each method fills the key for its kind; if two
											// methods share a kind, the later one overwrites the
											// earlier, and other kinds set no key.
											if(methodType.equals(ImplMethod.MethodImplType.Before)){
												bpBusiExtValue.put("BEFORE_METHOD_NAME",methodName); 
											}else if(methodType.equals(ImplMethod.MethodImplType.After)){
												bpBusiExtValue.put("AFTER_METHOD_NAME",methodName); 
											}else if(methodType.equals(ImplMethod.MethodImplType.Replace)){
												bpBusiExtValue.put("REPLACE_METHOD_NAME",methodName); 
											}else if(methodType.equals(ImplMethod.MethodImplType.Exception)){
												bpBusiExtValue.put("EXCEPTION_METHOD_NAME",methodName); 
											}
										}
									}
								}
							}else if(extension instanceof EnumExtension){
								bpBusiExtValue.put("EXTENSION_TYPE", 2);
								List<EnumValue> enumValues=((EnumExtension)extension).getEnumValueList();
								String enumCodeString = "";
								String enumNameString = "";
								String defEnumCode =null;
								String defEnumName= null;
								// A matching tenant implementation supplies the preferred default
								// code.
								if(null != custExtsionImpl){
									defEnumCode = ((EnumExtImpl)custExtsionImpl).getEnumCode();
								}
								if(null != enumValues && enumValues.size() > 0){
									for (EnumValue value : enumValues) {
										String enumCode = value.getCode();
										String enumName = value.getName();
										// The tenant code is matched case-insensitively, and
										// ENUM_DEFAULT keeps the tenant's spelling; with values
										// A/x and B/y and tenant code "b", ENUM_DEFAULT is "b" and
										// ENUM_DEFAULT_NAME is "y". If the tenant code matches no
										// value, the name stays null.
										if(null != defEnumCode && defEnumCode.equalsIgnoreCase(enumCode)){
											defEnumName=  enumName;
										}
										enumCodeString+= enumCode+",";
										enumNameString+= enumName+",";
									}
									// Without a tenant choice, the first enum value becomes the
									// default.
									if(null ==defEnumCode){
										EnumValue defaultEnumValue = enumValues.get(0);
										defEnumCode = defaultEnumValue.getCode();
										defEnumName = defaultEnumValue.getName();
									}

									bpBusiExtValue.put("ENUM_DEFAULT", defEnumCode);
									bpBusiExtValue.put("ENUM_DEFAULT_NAME", defEnumName);
									
									// Strips the trailing comma from the joined lists, so values A
									// and B give "A,B". An empty enum list skips this block and
									// sets no enum keys at all.
									if(enumCodeString.endsWith(",")){
										enumCodeString = enumCodeString.substring(0, enumCodeString.length() -1);
									}
									
									if(enumNameString.endsWith(",")){
										enumNameString = enumNameString.substring(0, enumNameString.length() -1);
									}
									
									bpBusiExtValue.put("EXT_ENUM", enumCodeString);
									bpBusiExtValue.put("EXT_ENUM_NAME", enumNameString);
								}
					
							}else if(extension instanceof TextExtension){	//说明分类型
								bpBusiExtValue.put("EXTENSION_TYPE", 3);
								// Tenant text, when present, replaces the extension's default
								// text.
								if(null != custExtsionImpl){
									String text = ((TextExtImpl)custExtsionImpl).getTextContent();
									bpBusiExtValue.put("EXTENSION_DOCUMENT_CONTENT", text);
								}else{
									bpBusiExtValue.put("EXTENSION_DOCUMENT_CONTENT", ((TextExtension)extension).getDefaultText());
								}
							}
							
						}
					}
					
				}
				
			}
		}
		
		Map m = new HashMap();
		List<Map> tree = new ArrayList<Map>(activityValueslist.size());
		// Copies each activity map without EXT_LIST, so the tree carries only activity fields
		// while "datas" keeps the full maps with their extensions.
		for (Map map : activityValueslist) {
			Iterator<Map.Entry<String, String>> entries=map.entrySet().iterator();
			Map newMap = new HashMap();
			while(entries.hasNext()){
				Map.Entry<String, String> entry=entries.next();
				if(!"EXT_LIST".equals(entry.getKey())){
					newMap.put(entry.getKey(), entry.getValue());
				}
			}
			tree.add(newMap);
		}
		m.put("datas", activityValueslist);
		// Nodes are linked by ACTIVITY_ID and P_ACTIVITY_ID, with "0" as the root parent value.
		m.put("tree", TreeUtils.convertTree(tree, "ACTIVITY_ID", "P_ACTIVITY_ID", "0"));
		resultMap.put("DATAS", m);
		// TOTAL counts the ability's direct activities, not the flattened leaf entries in "datas".
		resultMap.put("TOTAL", activities.size());
		resultMap.put("RESULT_CODE", "1");
		resultMap.put("RESULT_MSG", "执行完成");
		return resultMap;
	}
	
	
	/**
	 * Lists an ability's direct activities grouped by role name, then fills each activity's
	 * extensions and service code from one batched domain-service query. A missing ability returns
	 * RESULT_CODE "0", and an ability without activities returns DATAS null and TOTAL 0.
	 */
	@Override
	public Map getAbilityActivityInfos(Map input) throws Exception{
		Long abilityId = ObjectUtils.getLongByObj(input.get("ABILITY_ID"));

		// 查询活动
		Ability ability = RestTemplateClient.getOne(BmgControllerEnum.ability, "findAbility/"+abilityId, null, Ability.class);
		Map resultMap = new HashMap();
		resultMap.put("DATAS", null);
		resultMap.put("TOTAL", 0);
		resultMap.put("RESULT_CODE", "1");
		resultMap.put("RESULT_MSG", "执行完成");
		if(null == ability){
			resultMap.put("RESULT_CODE", "0");
			resultMap.put("RESULT_MSG", "执行失败，能力ID<"+abilityId+">查询为空!");
			return resultMap;
		}
		List<Activity> activities = ability.getActivityList();
		if(CollectionUtils.isEmpty(activities)){
			return resultMap;
		}
		List<Long> domainServiceIdList = new ArrayList<Long>();
		//按角色分组
		Map<String,Map> roleOutMap = new HashMap<String, Map>();
		Map<String,Object> roleMap = null;
		List<Map> activityList = null;
		Map<String,Object> activityMap = null;
		int count = activities.size();
		Map<Long,Long> activityDomainMap = new HashMap<Long, Long>();//该map用来获取服务ID对应活动ID关系
		for (Activity activity : activities) {
			 activityMap = new HashMap<String, Object>();
			activityMap.put("ACTIVITY_ID", activity.getActivityId());
			// SERVICE_CODE starts as the activity id and is replaced by the service code only for
			// activities whose service has extensions.
			activityMap.put("SERVICE_CODE", activity.getActivityId());
			activityMap.put("ACTIVITY_NAME", activity.getName());
			activityMap.put("ABILITY_ID", activity.getAbilityId());
			activityMap.put("ACTIVITY_DESCRIPTION", activity.getDescription());
			
			String roleName = activity.getRoleName();
			// Activities with a null or empty role name fall into one shared default group.
			if(StringUtils.isEmpty(roleName)){
				roleName="默认分组";
			}
			activityMap.put("ROLE_NAME", roleName);
			activityMap.put("ROLE_ID", "-1");
			// The first activity seen for a role creates its group; later ones append to the same
			// ACTIVITY list, so each role name yields one group.
			if(roleOutMap.containsKey(roleName)){
				roleMap = roleOutMap.get(roleName);
				activityList =(List)roleMap.get("ACTIVITY");
				activityList.add(activityMap);
			}else{
				activityList = new ArrayList<Map>();
				activityList.add(activityMap);
				roleMap = new HashMap<String, Object>();
				roleMap.put("ROLE_NAME", roleName);
				roleMap.put("ACTIVITY",activityList);
				roleOutMap.put(roleName, roleMap);
			}
			//角色分组结束！！！
			if(null !=activity.getDomainServiceId()){
				// If two activities share a domain service, the map keeps the later activity, so
				// the service's extensions attach to that one only.
				domainServiceIdList.add(activity.getDomainServiceId());
				activityDomainMap.put(activity.getDomainServiceId(), activity.getActivityId());
			}
		}
		// Group order follows HashMap iteration, not the order of the activities.
		List roleList =new ArrayList();
		for(String roleNamekey :roleOutMap.keySet()){
			roleList.add(roleOutMap.get(roleNamekey));
		}
		resultMap.put("DATAS", roleList);
		resultMap.put("TOTAL", count);
		
		// With no domain services, the grouped activities are returned without extension details.
		if(CollectionUtils.isEmpty(domainServiceIdList)){
			return resultMap;
		}
		Map<String,Object> params = new HashMap<String,Object>();
		params.put("ids", domainServiceIdList);
		// One batched request fetches all referenced services instead of one call per activity.
		List<DomainService> domainServices = RestTemplateClient.getList(BmgControllerEnum.domain, "findByDomainServiceIdIsIn",params, DomainService.class);
		//查询扩展点
		if(CollectionUtils.isNotEmpty(domainServices)){
			Map<Long,List> activityExtMap = new HashMap<Long, List>();
			Map<Long,String> activityServiceCode = new HashMap<Long, String>();
			for (DomainService domainService : domainServices) {
				Long activityId = activityDomainMap.get(domainService.getDomainServiceId());
				activityServiceCode.put(activityId, domainService.getCode());
				List<Extension> extensions = domainService.getExtensionList();
				// A service without extensions still records its code, but the activity gets no
				// EXT_LIST and keeps its activity id as SERVICE_CODE.
				if(CollectionUtils.isEmpty(extensions)){
					continue;
				}
				List extList = new ArrayList();
				Map<String,Object> extMap = new HashMap<String,Object>();
				activityExtMap.put(activityId, extList);
				for (Extension extension : extensions) {
					extMap = new HashMap<String,Object>();
					extMap.put("EXTENSION_ID", extension.getExtensionId());
					extMap.put("EXTENSION_NAME", extension.getName());
					extMap.put("EXTENSION_CODE", extension.getCode());
					extMap.put("DONE_DATE", extension.getDoneDate());
					// Unlike getActivityInfos, only the extension defaults are shown here; no
					// tenant implementation is consulted.
					extMap.put("GROUP_NAME", "暂空");
					extMap.put("EXTENSION_DESCRIPTION", extension.getDescription());
					extList.add(extMap);					

					if(extension instanceof ClassExtension){
						extMap.put("EXTENSION_TYPE", 1);
						extMap.put("EXTENSION_CLASS", "ClassExtension");
						extMap.put("DEFAULT_CLASS_PATH", ((ClassExtension)extension).getDefaultImplClass());
						extMap.put("METHOD_NAME", ((ClassExtension)extension).getDefaultImplMethodName());
					}else if(extension instanceof TextExtension){	//说明分类型
						extMap.put("EXTENSION_TYPE", 3);
						extMap.put("EXTENSION_CLASS", "TextExtension");
						extMap.put("EXTENSION_DOCUMENT_CONTENT", ((TextExtension)extension).getDefaultText());
					}else if(extension instanceof EnumExtension){
						extMap.put("EXTENSION_TYPE", 2);
						extMap.put("EXTENSION_CLASS", "EnumExtension");
						extMap.put("EXT_ENUM", null);
						List<EnumValue> enumValues = ((EnumExtension)extension).getEnumValueList();
						// EXT_ENUM ends as the code of the last value flagged default, or null if
						// none is flagged.
						for (EnumValue enumValue : enumValues) {
							if(enumValue.getIsDefault()){
								extMap.put("EXT_ENUM",enumValue.getCode()); 
							}
						}
					}		
					
				}
				
			}
			
			// The groups are rebuilt from the same maps; extension lists and service codes are
			// written into the activity maps already held by each group.
			roleList = new ArrayList();
			for(String roleNamekey :roleOutMap.keySet()){
				roleMap = roleOutMap.get(roleNamekey);
				 activityList =(List)roleMap.get("ACTIVITY");
				 for (Map _activityMap : activityList) {
					 Long _activityId = (Long)_activityMap.get("ACTIVITY_ID");
					 if(activityExtMap.containsKey(_activityId)){
						 _activityMap.put("EXT_LIST", activityExtMap.get(_activityId));
						 _activityMap.put("SERVICE_CODE", activityServiceCode.get(_activityId));
					 }
				}
				 roleList.add(roleMap);
			}
			resultMap.put("DATAS", roleList);
			resultMap.put("TOTAL", count);
		}
		
		return resultMap;
	}

	/**
	 * Searches activities by id, ability, name and code, fills their service codes with one
	 * batched lookup, and returns one page. Results appear only when flowType is not "flow" and
	 * TYPE is "1"; otherwise DATAS stays null and TOTAL 0.
	 */
	@Override
	public Map getActivityInfoByAbilityId(Map input) throws Exception {
		String activityName = ObjectUtils.getStringByObj(input.get("ACTIVITY_NAME"));
		String activityCode = ObjectUtils.getStringByObj(input.get("ACTIVITY_CODE"));
		Long abilityId = ObjectUtils.getLongByObj(input.get("ABILITY_ID"));
		int startNum = ObjectUtils.getIntByStr(ObjectUtils.getStringByObj(input.get("X_START")));
		int endNum = ObjectUtils.getIntByStr(ObjectUtils.getStringByObj(input.get("X_END")));
		String type = ObjectUtils.getStringByObj(input.get("TYPE"));
		String flowType = ObjectUtils.getStringByObj(input.get("flowType"));
		Long activityId = ObjectUtils.getLongByObj(input.get("ACTIVITY_ID"));
		// A zero id is sent as null so the remote search does not filter on it.
		if(activityId == 0){
			activityId=null;
		}
		if(abilityId == 0){
			abilityId = null;
		}
		Map resultMap = new HashMap();
		resultMap.put("DATAS", null);
		resultMap.put("TOTAL", 0);
		resultMap.put("RESULT_CODE", "1");
		resultMap.put("RESULT_MSG", "执行完成");
		if(!"flow".equals(flowType)){  //非流程
			if("1".equals(type)){
				Map<String,Object> params = new HashMap<String,Object>();
				params.put("activityId", activityId);
				params.put("abilityId", abilityId);
				params.put("name", activityName);
				params.put("code", activityCode);
				// The remote search method name suggests name and code match by pattern; the
				// empty-result case returns the default map with TOTAL 0.
				List<Activity> activities = RestTemplateClient.getList(BmgControllerEnum.ability, "findActivityByActivityIdAndAbilityIdAndNameLikeAndCodeLike", params, Activity.class);
				if(CollectionUtils.isEmpty(activities)){
					return resultMap;
				}
				// TOTAL is the full match count, taken before paging.
				resultMap.put("TOTAL", activities.size());
				List<Map> retList = new ArrayList<Map>();
				List<Long> domainServiceIdList = new ArrayList<Long>();
				Map activityMap = null;
				for (Activity activity : activities) {
					activityMap = new HashMap();
					activityMap.put("ACTIVITY_NAME", activity.getName());
					activityMap.put("ACTIVITY_CODE", activity.getCode());
					activityMap.put("SERVICE_CODE", null);
					// The description is kept under its own key beside the name.
					activityMap.put("ACTIVITY_DESCRIPTION", activity.getDescription());
					activityMap.put("DOMAIN_SERVICE_ID", activity.getDomainServiceId());
					// Null service ids are also sent in the batch; the matching loop below skips
					// them.
					domainServiceIdList.add(activity.getDomainServiceId()) ;
					retList.add(activityMap);
				}
				params.clear();
				params.put("ids", domainServiceIdList);
				List<DomainService> domainServices = RestTemplateClient.getList(BmgControllerEnum.domain, "findByDomainServiceIdIsIn", params,DomainService.class);
				// Each service is compared with every result row, so rows sharing a service id all
				// receive its code.
				if(CollectionUtils.isNotEmpty(domainServices)){
					for (DomainService domainService : domainServices) {
						for (Map _retMap : retList) {
							Long domainServiceId = ObjectUtils.getLongByObj(_retMap.get("DOMAIN_SERVICE_ID"));
							if(null == domainServiceId){
								continue;
							}
							if(domainServiceId.equals(domainService.getDomainServiceId())){
								_retMap.put("SERVICE_CODE", domainService.getCode());
							}
						}
					}
				}
				// Paging is applied after service codes are filled, using the X_START and X_END
				// inputs.
				List<Map> pagedList = PageUtil.getPagedData(retList, startNum, endNum);
				resultMap.put("DATAS", pagedList);
			}
		}
		return resultMap;
	}

	@Override
	public Map getAbilityByActivityId(Map input) throws Exception {
		return null;
	}

	/**
	 * Looks up one activity by id and, when it is a flow activity with a child ability, returns
	 * that child ability's grouped activities. A final activity, a missing child id or no match
	 * returns the default empty result.
	 */
	@Override
	public Map getActivityByPActivityId(Map input) throws Exception {
		Long pActivityId = ObjectUtils.getLongByObj(input.get("P_ACTIVITY_ID"));
	
		Map<String,Object> params = new HashMap<String,Object>();
		params.put("activityId", pActivityId);
		params.put("abilityId", null);
		params.put("name", "");
		params.put("code", "");
		Map resultMap = new HashMap();
		resultMap.put("DATAS", null);
		resultMap.put("TOTAL", 0);
		resultMap.put("RESULT_CODE", "1");
		resultMap.put("RESULT_MSG", "执行完成");
		
		// Only the first activity returned is examined.
		List<Activity> activities = RestTemplateClient.getList(BmgControllerEnum.ability, "findActivityByCondition", params, Activity.class);
		if(CollectionUtils.isNotEmpty(activities)){
			Activity retActivity = activities.get(0);
			if(retActivity instanceof FinalActivity ){
				return resultMap;
			}
			FlowActivity flowActivity = (FlowActivity)retActivity;
			Long childAbilityId = flowActivity.getChildAbilityId();
			if(null == childAbilityId){
				return resultMap;
			}
			// The same params map is passed on; getAbilityActivityInfos reads only ABILITY_ID from
			// it.
			params.put("ABILITY_ID", childAbilityId);
			resultMap = this.getAbilityActivityInfos(params); 
		}
		return resultMap;
	}

	@Override
	public Map getActivityAndExtensionByAbiId(Map map) throws Exception {
		return null;
	}

	/**
	 * Lists an ability's direct activities with their service codes, one remote service lookup per
	 * activity. A missing ability or empty activity list returns DATAS null and TOTAL 0.
	 */
	@Override
	public Map getForWardActInfo(Map input) throws Exception {
		Map retMap = new HashMap();
		Long abilityId = ObjectUtils.getLongByObj(input.get("ABILITY_ID"));
		retMap.put("DATAS", null);
		retMap.put("TOTAL", 0);
		retMap.put("RESULT_CODE", "1");
		retMap.put("RESULT_MSG", "执行完成");
		List<Activity> activities = null;
		
		Ability ability = RestTemplateClient.getOne(BmgControllerEnum.ability, "findAbility/"+abilityId, null, Ability.class);
		if(null != ability){
			activities = ability.getActivityList();
		}
		
		if(CollectionUtils.isEmpty(activities)){
			return retMap;
		}
		List list = new ArrayList();
		for (Activity activity : activities) {
			Map map = new HashMap();
			map.put("ACTIVITY_ID", activity.getActivityId());
			map.put("ACTIVITY_NAME", activity.getName());
			map.put("ACTIVITY_CODE", activity.getCode());
			map.put("ACTIVITY_DESCRIPTION", activity.getDescription());
			
			Long domainServiceId = activity.getDomainServiceId();
			DomainService domainService = RestTemplateClient.getOne(BmgControllerEnum.domain, "findDomainService/"+domainServiceId, null, DomainService.class);
			// An activity whose service is not found is still listed, just without SERVICE_CODE.
			if(null != domainService){
				map.put("SERVICE_CODE", domainService.getCode());
			}
			list.add(map);
		}
		retMap.put("DATAS", list);
		retMap.put("TOTAL", list.size());
		return retMap;
	}



	/**
	 * Checks that an activity code is free or already belongs to the given activity. For example,
	 * if code "A" belongs to activity 5, checking "A" with id 5 passes and with id 7 fails with
	 * RESULT_CODE "0".
	 */
	@Override
	public Map checkActivityCode(Map input) throws Exception {
		Map retMap= new HashMap<>();
		String activityCode = ObjectUtils.getStringByObj(input.get("activityCode"));
		Long activityId = ObjectUtils.getLongByObj(input.get("activityId"));
		// An empty code is rejected before any remote call.
		if(StringUtils.isNotEmpty(activityCode)){
			Activity retactivity = RestTemplateClient.getOne(BmgControllerEnum.ability, "findActivityByCode/"+activityCode, null, Activity.class);
			if(null != retactivity && !activityId.equals(retactivity.getActivityId())){
				retMap.put("RESULT_CODE", "0");
				retMap.put("RESULT_MSG", "活动编码【"+activityCode+"】已存在！");
				return retMap;
			}
			retMap.put("RESULT_CODE", "1");
			retMap.put("RESULT_MSG", "执行完成");
		}else{
			retMap.put("RESULT_CODE", "0");
			retMap.put("RESULT_MSG", "业务活动编码不能为空");
		}
		return retMap;
	}

	/**
	 * Finds an ability's activities whose name matches the search text and splits them into flow
	 * and final lists, adding a service code where the activity has a domain service.
	 */
	@Override
	public Map queryActivityOnAbility(Map input) throws Exception {
		Map retMap =new HashMap();
		Long abilityId = ObjectUtils.getLongByObj(input.get("abilityId"));
		String searchCond = ObjectUtils.getStringByObj(input.get("searchCond"));
		Map<String,Object> param = new HashMap<>();
		param.put("code", "");
		param.put("abilityId", abilityId);
		param.put("name", searchCond);
		param.put("activityId", null);
		int count =0;
		List<Activity> activityList = new ArrayList<>();
		List<Map> finalActivities = new ArrayList<>();
		List<Map> flowActivities = new ArrayList<>();
		// The search is keyed by ability id and name; code and activity id are left empty or null.
		activityList = RestTemplateClient.getList(BmgControllerEnum.ability, "/findByActivityIdAndAbilityIdAndNameLikeAndCodeLike", param, Activity.class);
		if(CollectionUtils.isNotEmpty(activityList)){
			count = activityList.size();
			for (Activity activity : activityList) {
				// Only flow entries carry childAbilityId; all other activity types land in
				// finalActivities.
				if(activity instanceof FlowActivity){
					Map map = new HashMap();
					map.put("activityId", activity.getActivityId());
					map.put("name", activity.getName());
					map.put("code", activity.getCode());
					map.put("description", activity.getDescription());
					map.put("remarks", activity.getDescription());
					map.put("childAbilityId", ((FlowActivity)activity).getChildAbilityId());
					
					Long domainServiceId = activity.getDomainServiceId();
					if(null != domainServiceId){
						DomainService domainService = RestTemplateClient.getOne(BmgControllerEnum.domain, "findDomainService/"+ activity.getDomainServiceId(), null, DomainService.class);
						map.put("serviceCode", domainService.getCode());
					}
					flowActivities.add(map);
				}else{
					Map map = new HashMap();
					map.put("activityId", activity.getActivityId());
					map.put("name", activity.getName());
					map.put("code", activity.getCode());
					map.put("description", activity.getDescription());
					map.put("remarks", activity.getDescription());
					Long domainServiceId = activity.getDomainServiceId();
					if(null != domainServiceId){
						DomainService domainService = RestTemplateClient.getOne(BmgControllerEnum.domain, "findDomainService/"+ activity.getDomainServiceId(), null, DomainService.class);
						map.put("serviceCode", domainService.getCode());
					}
					finalActivities.add(map);
				}
			}
		}
		// TOTAL counts all matched activities across both lists; with no matches, both lists are
		// empty and TOTAL is 0.
		Map m = new  HashMap();
		m.put("flowActivities",flowActivities);
		m.put("finalActivities", finalActivities);
		retMap.put("DATAS", m);
		retMap.put("TOTAL", count);
		retMap.put("RESULT_CODE", "1");
		retMap.put("RESULT_MSG", "执行完成");
		return retMap;
	}

}
