/*
 * Gathers business activities together with the extension points attached to them, and returns
 * them as maps. Three public methods share one pipeline: pick top-level activities (by ability
 * relation or by parent id), append each one's sub-activities through addActValue, load the active
 * extension rows for every collected id, then fill each extension map built by extValueCopy with
 * tenant content, enum codes and defaults, or document text. getActivityInfos returns the flat
 * list plus a tree, while getAbilityActivityInfos and getActivityByPActivityId return the list
 * grouped by role name. getAbilityByActivityId finds an ability and hands it to
 * getAbilityActivityInfos, and getActivityInfoByAbilityId is a separate paged native query over
 * BP_ACTIVITY. The class keeps no fields; each call fetches its services from ServiceFactory.
 */
package com.jalnovia.bp.components.activitymgr.service.impl;

import com.ai.appframe2.common.DataContainerInterface;
import com.ai.appframe2.service.ServiceFactory;
import com.ai.appframe2.util.criteria.Criteria;
import com.jalnovia.bp.atom.ability.ivalues.IBOBPAbilityRelActivityValue;
import com.jalnovia.bp.atom.ability.service.interfaces.IBPAbilityRelActivityQuerySV;
import com.jalnovia.bp.atom.activity.ivalues.IBOBPActivityValue;
import com.jalnovia.bp.atom.activity.service.interfaces.IBPActivityQuerySV;
import com.jalnovia.bp.atom.content.ivalues.IBOBPTenantExtensionContentValue;
import com.jalnovia.bp.atom.content.service.interfaces.IBPTenantExtensionContentQuerySV;
import com.jalnovia.bp.atom.extension.ivalues.IBOBPExtensionDocumentValue;
import com.jalnovia.bp.atom.extension.ivalues.IBOBPExtensionEnumValue;
import com.jalnovia.bp.atom.extension.service.interfaces.IBPExtensionDocumentQuerySV;
import com.jalnovia.bp.atom.extension.service.interfaces.IBPExtensionEnumQuerySV;
import com.jalnovia.bp.atom.tenant.ivalues.IBOBPTenantProfileValue;
import com.jalnovia.bp.atom.tenant.service.interfaces.IBPTenantProfileQuerySV;
import com.jalnovia.bp.common.service.interfaces.ISqlExecSV;
import com.jalnovia.bp.components.activitymgr.service.interfaces.IBPActivityUnitQuerySV;
import com.jalnovia.bp.utils.DateUtils;
import com.jalnovia.bp.utils.ObjectUtils;
import com.jalnovia.bp.utils.PartTool;
import com.jalnovia.bp.utils.TreeUtils;
import com.jalnovia.utils.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang3.ArrayUtils;

/**
 * Result maps use the keys DATAS, TOTAL, RESULT_CODE and RESULT_MSG, and RESULT_CODE "1" marks a
 * completed query. Two methods can return something else: getActivityInfoByAbilityId returns "0"
 * with only a message when ABILITY_ID is missing outside flow mode, and getAbilityByActivityId
 * returns an empty map when the activity has no ability relation.
 */
public class BPActivityUnitQuerySVImpl implements IBPActivityUnitQuerySV {

	/**
	 * 根据能力把查询活动单元
	 * 
	 * @param input
	 */
	@SuppressWarnings("unchecked")
	@Override
	public Map getActivityInfos(Map input) throws Exception {

		// DATAS is a map with two keys. "datas" is the flat list of activity maps, each with
		// EXT_LIST when any extension row was found. "tree" holds the same activities without
		// EXT_LIST, passed through TreeUtils.convertTree. TOTAL counts only the top-level matches,
		// so it can be smaller than the list, which also carries sub-activities. With no
		// ABILITY_ID every active activity is a top-level match.
		DataContainerInterface[] result = null;
		Map resultMap = new HashMap();

		ObjectUtils.setPageInfo(input);
		String abilityId = ObjectUtils.getStringByObj(input.get("ABILITY_ID"));
		String tenantId = PartTool.getString(input, "TENANT_ID", "0"); // 租户标识
		String abilityCode = ObjectUtils.getStringByObj(input.get("ABILITY_CODE")); // 能力Code
		String tenantCode = ObjectUtils.getStringByObj(input.get("TENANT_CODE")); // 租户Code
		// A MOD_FLAG of "1" takes enum defaults and document text from the tenant profile rows.
		// Any other value, including an absent flag, takes them from the extension tables' own
		// default flag and document content.
		String modflag = ObjectUtils.getStringByObj(input.get("MOD_FLAG"));

		// Services are looked up on every call rather than held in fields, so the class carries no
		// state between requests.
		IBPAbilityRelActivityQuerySV abilityRelActivityQuery = (IBPAbilityRelActivityQuerySV) ServiceFactory.getService(IBPAbilityRelActivityQuerySV.class);
		IBPActivityQuerySV activityQuery = (IBPActivityQuerySV) ServiceFactory.getService(IBPActivityQuerySV.class);
		ISqlExecSV sqlExecSV = (ISqlExecSV) ServiceFactory.getService(ISqlExecSV.class);
		IBPTenantExtensionContentQuerySV tenantExtContentQuery = (IBPTenantExtensionContentQuerySV) ServiceFactory
				.getService(IBPTenantExtensionContentQuerySV.class);
		IBPExtensionEnumQuerySV extensionEnumQuery = (IBPExtensionEnumQuerySV) ServiceFactory.getService(IBPExtensionEnumQuerySV.class);
		IBPTenantProfileQuerySV tenantProfileQuery = (IBPTenantProfileQuerySV) ServiceFactory.getService(IBPTenantProfileQuerySV.class);
		IBPExtensionDocumentQuerySV extensionDocumentQuery = (IBPExtensionDocumentQuerySV) ServiceFactory
				.getService(IBPExtensionDocumentQuerySV.class);

		// 查询租户所有配置信息
		String ideCode = tenantCode + "_" + abilityCode;
		// The profile key joins tenant code and ability code with an underscore: TENANT_CODE "T1"
		// and ABILITY_CODE "A9" give BUSINESS_IDENTITY_CODE "T1_A9". Only active profiles are
		// read. They later supply method names, enum defaults and document text, each matched by
		// EXTENSION_CODE.
		Criteria tenantProfileCri = new Criteria();
		tenantProfileCri.addEqual("BUSINESS_IDENTITY_CODE", ideCode);
		tenantProfileCri.addEqual("DATA_STATUS", "1");
		IBOBPTenantProfileValue[] tenantProfileValues = tenantProfileQuery.getBPTenantProfileByCriteria(tenantProfileCri, -1, -1);

		int total = 0;
		// The condition starts as " 1 = 1 " so every later clause can begin with " AND " whichever
		// branches ran. The same text and parameter map feed both the count and the fetch, so both
		// select the same rows.
		StringBuilder condition = new StringBuilder(" 1 = 1 ");
		HashMap parameter = new HashMap();
		List<Map> roleIdsRel = new ArrayList<Map>(); // 角色id集合和关联活动
		// When ABILITY_ID is empty this block is skipped and DATA_STATUS is the only filter.
		if (!StringUtils.isEmpty(abilityId)) {
			// 根据能力id，先获取关联表中关系，获取与关系相关联的活动
			Criteria busiAbiRelActCri = new Criteria();
			busiAbiRelActCri.addEqual("ABILITY_ID", abilityId);
			busiAbiRelActCri.addEqual("DATA_STATUS", "1");
			IBOBPAbilityRelActivityValue[] bpAbilityRelActivityValues = abilityRelActivityQuery.getBPAbilityRelActivityByCriteria(busiAbiRelActCri, -1, -1);
			if (!ArrayUtils.isEmpty(bpAbilityRelActivityValues)) {
				List activityIdlist = new ArrayList();
				for (IBOBPAbilityRelActivityValue value : bpAbilityRelActivityValues) {
					activityIdlist.add(value.getActivityId());
					// 存放角色关联活动
					Map relMap = new HashMap();
					relMap.put("ACTIVITY_ID", value.getActivityId());
					relMap.put("ABILITY_ID", value.getAbilityId());
					relMap.put("ABILITY_REL_ACTIVITY_ID", value.getAbilityRelActivityId());
					relMap.put("ROLE_NAME", value.getRoleName());
					roleIdsRel.add(relMap);
				}

				// 根据活动id，查询相关活动
				condition.append(" AND ").append("ACTIVITY_ID").append(" in(");
				// Each id gets its own named parameter, ACTIVITY_ID0, ACTIVITY_ID1 and so on, so
				// the values are bound rather than inlined. For three relations the clause reads "
				// AND ACTIVITY_ID in( :ACTIVITY_ID0 , :ACTIVITY_ID1 , :ACTIVITY_ID2 )". Duplicate
				// relations for one activity just repeat an id inside the IN list.
				for (int i = 0; i < activityIdlist.size(); i++) {
					String var = "ACTIVITY_ID" + i;
					condition.append(" :" + var);
					if (i < activityIdlist.size() - 1) {
						condition.append(" ,");
					}
					parameter.put(var, activityIdlist.get(i));
				}
				condition.append(" )");
			} else {
				// An ability with no active relations still gets an activity filter, ACTIVITY_ID =
				// '-1', instead of dropping the clause. This keeps the query from widening to
				// every active activity.
				condition.append(" AND ").append("ACTIVITY_ID").append(" = :").append("ACTIVITY_ID");
				parameter.put("ACTIVITY_ID", "-1");
			}
		}
		condition.append(" AND ").append("DATA_STATUS").append(" = :").append("DATA_STATUS");
		parameter.put("DATA_STATUS", "1");
		// The fetch below runs only when the count is positive. On zero, "datas" is an empty list,
		// the tree is built from nothing, and TOTAL is 0.
		total = activityQuery.getBPActivityCount(condition.toString(), parameter);

		List<Map> activityValueslist = new ArrayList<Map>(); // 存放活动
		if (total > 0) {
			IBOBPActivityValue[] activityValues = activityQuery.getBPActivityInfos(null, condition.toString(), parameter, -1, -1);

			// 放入活动集合
			List actIdlist = new ArrayList();
			// Each top-level activity is added first, then every row getAllSubActivitys returns
			// for it, so a parent comes before its descendants in the list. Ids are not
			// de-duplicated. An activity reached both as a match and as a sub-activity of another
			// match appears twice, both in the list and in actIdlist.
			for (IBOBPActivityValue value : activityValues) {
				addActValue(activityValueslist, value);
				actIdlist.add(value.getActivityId());
				IBOBPActivityValue[] subActivitys = null; // 存放子活动

				subActivitys = activityQuery.getAllSubActivitys(value.getActivityId());
				if (subActivitys != null && subActivitys.length > 0) {
					for (IBOBPActivityValue subValue : subActivitys) {
						addActValue(activityValueslist, subValue);
						actIdlist.add(subValue.getActivityId());
					}
				}
			}

			// 关联活动扩展点，内容，枚举
			Map map = new HashMap();
			// Extension rows come from joining the activity-extension relation with the extension
			// definitions, both active: one row per relation, carrying a.activity_id so each row
			// can be matched back to its activity. The collected ids are written into the IN list
			// as literal numbers, so ids 5, 7 and 9 give " and a.activity_id in ( 5,7,9 )".
			StringBuffer sqlChildren = new StringBuffer();
			sqlChildren.append(" SELECT b.extension_id,b.extension_name,b.extension_description, ");
			sqlChildren.append(" b.extension_code,b.extension_class,b.group_code,b.group_name,b.need,b.impl_desc, b.DEFAULT_CLASS_PATH,b.METHOD_NAME, ");
			sqlChildren.append(" b.extension_type,b.remarks,b.data_status,b.done_code,b.op_id,b.org_id,b.open, ");
			sqlChildren.append(" b.done_date,a.activity_id FROM bp_activity_rel_extension a,bp_activity_extension b ");
			sqlChildren.append(" where a.extension_id =b.extension_id ");
			sqlChildren.append(" and a.data_status= :DATA_STATUS1 and b.data_status= :DATA_STATUS2 ");

			sqlChildren.append(" and a.activity_id in ( ");
			// An empty id list becomes in ( '' ), which keeps the statement valid SQL instead of
			// leaving an empty IN list.
			if (actIdlist.size() == 0) {
				sqlChildren.append("''");
			} else {
				for (int j = 0; j < actIdlist.size(); j++) {
					sqlChildren.append(actIdlist.get(j));
					if (j < actIdlist.size() - 1) {
						sqlChildren.append(",");
					}
				}
			}
			sqlChildren.append(" )");
			map.put("DATA_STATUS1", "1");
			map.put("DATA_STATUS2", "1");

			// Only DATA_STATUS1 and DATA_STATUS2 are bound here, because the activity ids are
			// already part of the SQL text.
			DataContainerInterface[] extValuesList = sqlExecSV.queryByCond(sqlChildren, map);

			// When no extension rows come back, all of the filling below is skipped. The activity
			// maps then get no EXT_LIST key at all, not an empty list.
			if (extValuesList != null && extValuesList.length > 0) {

				// 按扩展点类型分类存放
				List<Long> contentList = new ArrayList<Long>();
				List<String> enumList = new ArrayList<String>();
				List<String> documentList = new ArrayList<String>();
				for (DataContainerInterface dec : extValuesList) {
					if (1 == dec.getAsInt("EXTENSION_TYPE")) { // 内容型扩展点
						contentList.add(dec.getAsLong("EXTENSION_ID"));
					} else if (2 == dec.getAsInt("EXTENSION_TYPE")) { // 枚举型扩展点
						enumList.add(dec.getAsString("EXTENSION_CODE"));
					} else if (3 == dec.getAsInt("EXTENSION_TYPE")) { // 文档型扩展点
						documentList.add(dec.getAsString("EXTENSION_CODE"));
					}
				}

				// 获取内容扩展点内容
				StringBuffer sbf = new StringBuffer();
				Map paramMap = new HashMap();
				// EXTENSION_CONTENT is read through Oracle's dbms_lob.substr so the lob arrives as
				// a string. Without an amount argument, that function returns only up to its
				// default length. The rows are filtered by extension id only; tenant and ability
				// are matched in memory below. paramMap stays empty because the ids are inlined.
				sbf.append("select TENANT_EXTENSION_CONTENT_ID,TENANT_ID,ABILITY_ID,EXTENSION_ID,dbms_lob.substr(EXTENSION_CONTENT)"
						+ " EXTENSION_CONTENT,VERSION,DATA_STATUS,DONE_CODE,DONE_DATE,OP_ID, ORG_ID FROM bp_tenant_extension_content where ");
				sbf.append("DATA_STATUS = 1");
				sbf.append(" AND ").append("EXTENSION_ID").append(" IN (");
				if (contentList.size() == 0) {
					sbf.append("''");
				} else {
					for (int i = 0; i < contentList.size(); i++) {
						sbf.append(contentList.get(i));
						if (i < contentList.size() - 1) {
							sbf.append(",");
						}
					}
				}
				sbf.append(" )");
				IBOBPTenantExtensionContentValue[] bptenantExtContentValues = tenantExtContentQuery.getBPTenantExtensionContentInfosBySql(sbf.toString(),
						paramMap);

				// 获取枚举扩展点枚举编码集合
				IBOBPExtensionEnumValue[] ExtensionEnumValues = null;
				// The enum and document lookups run only when their bucket is non-empty; otherwise
				// the array stays null. The ArrayUtils.isEmpty checks below treat null the same as
				// an empty result.
				if (enumList.size() != 0) {
					Criteria extEnumCri = new Criteria();
					extEnumCri.addIn("EXTENSION_CODE", enumList);
					extEnumCri.addEqual("DATA_STATUS", "1");
					ExtensionEnumValues = extensionEnumQuery.getBPExtensionEnumByCriteria(extEnumCri, -1, -1);
				}

				// 获取文档内容
				IBOBPExtensionDocumentValue[] extDocumentContentValues = null;
				if (documentList.size() != 0) {
					Criteria extDocumentConetentCri = new Criteria();
					extDocumentConetentCri.addIn("EXTENSION_CODE", documentList);
					extDocumentConetentCri.addEqual("DATA_STATUS", "1");
					extDocumentContentValues = extensionDocumentQuery.getBPExtensionDocumentByCriteria(extDocumentConetentCri, -1, -1);
				}

				// 遍历活动集合
				for (Map activityValuesMap : activityValueslist) {
					List<Map> tempExtvaluesList = new ArrayList<Map>();
					// The list value comes from getActivityId via addActValue and is read back
					// through ObjectUtils.getLongByObj, so the comparison with the row's getAsLong
					// is between primitive longs.
					long actId = ObjectUtils.getLongByObj(activityValuesMap.get("ACTIVITY_ID"));

					// 遍历扩展点集合
					for (DataContainerInterface dce : extValuesList) {
						long extActId = dce.getAsLong("ACTIVITY_ID");
						if (actId == extActId) {
							Map bpBusiExtValueMap = new HashMap();
							// extValueCopy fills the shared columns first. The type-specific keys
							// put afterwards sit on top of the copied row.
							extValueCopy(dce, bpBusiExtValueMap);

							// For content extensions the keys CONTENT and the three method names
							// are put in every case, holding null when nothing matched.
							if (1 == dce.getAsInt("EXTENSION_TYPE")) { // 内容型扩展点

								// 获取编辑内容
								String content = null; // 编辑内容
								String beforeMethodName = null; // 前置扩展点调用方法名
								String afterMethodName = null; // 后置扩展点调用方法名
								String replaceMethodName = null; // 可替代扩展点调用方法名
								if (!ArrayUtils.isEmpty(bptenantExtContentValues)) {
									// Method names come from the tenant profile whose
									// EXTENSION_CODE equals this row's, and the last matching
									// profile wins. This lookup sits inside the content-row check,
									// so when no tenant content rows exist at all the three names
									// stay null even if a profile matches.
									for (IBOBPTenantProfileValue tenantPro : tenantProfileValues) { // 如果表里有数据，内容型扩展点获取这3个参数
										if (tenantPro.getExtensionCode().equals(dce.getAsString("EXTENSION_CODE"))) { // 各种方式调用扩展点方式
											beforeMethodName = tenantPro.getBeforeMethodName();
											afterMethodName = tenantPro.getAfterMethodName();
											replaceMethodName = tenantPro.getReplaceMethodName();
										}
									}
									// Content must match extension, ability and tenant. If several
									// rows match, the last one wins. This comparison parses
									// abilityId and tenantId as longs, so tenantId and any
									// non-empty abilityId must be numeric strings once content
									// rows exist. An empty abilityId matches no content. TENANT_ID
									// defaults to "0" when absent.
									for (IBOBPTenantExtensionContentValue value : bptenantExtContentValues) {
										// 扩展点、能力、租户均一致时取其内容
										if (value.getExtensionId() == (dce.getAsLong("EXTENSION_ID"))
												&& !StringUtils.isEmpty(abilityId) && value.getAbilityId() == Long.parseLong(abilityId)
												&& value.getTenantId() == Long.parseLong(tenantId)) {
											content = value.getExtensionContent();
										}
									}
								}
								bpBusiExtValueMap.put("CONTENT", content);
								bpBusiExtValueMap.put("BEFORE_METHOD_NAME", beforeMethodName);
								bpBusiExtValueMap.put("AFTER_METHOD_NAME", afterMethodName);
								bpBusiExtValueMap.put("REPLACE_METHOD_NAME", replaceMethodName);
							}
							// For enum extensions, every enum item with this row's EXTENSION_CODE
							// contributes its code, in the order the enum query returned them.
							// EXT_ENUM is unset when the enum array is empty. It is set to null
							// when the array only holds items for other codes.
							if (2 == dce.getAsInt("EXTENSION_TYPE")) { // 枚举型扩展点
								if (!ArrayUtils.isEmpty(ExtensionEnumValues)) { // 获取枚举项编码，编码在已配枚举编码中，以逗号隔开/BP_EXTENSION_ENUM
									StringBuffer tempEnumStr = new StringBuffer();
									for (IBOBPExtensionEnumValue value : ExtensionEnumValues) {
										if (value.getExtensionCode().equals(dce.getAsString("EXTENSION_CODE"))) {

											// With MOD_FLAG "1", ENUM_DEFAULT comes from the
											// tenant profile with the same extension code. It is
											// put again for each enum item, so the last matching
											// profile wins. ENUM_DEFAULT_NAME is set only for the
											// item whose code equals that profile's enum code.
											// Otherwise any item whose default flag is "1"
											// supplies both code and name, and the last such item
											// wins.
											if ("1".equals(modflag)) {
												if (!ArrayUtils.isEmpty(tenantProfileValues)) {
													for (IBOBPTenantProfileValue tenantPro : tenantProfileValues) {
														if (tenantPro.getExtensionCode().equals(dce.getAsString("EXTENSION_CODE"))) {
															bpBusiExtValueMap.put("ENUM_DEFAULT", tenantPro.getExtensionEnumCode());
															if (tenantPro.getExtensionEnumCode().equals(value.getExtensionEnumCode())) {
																bpBusiExtValueMap.put("ENUM_DEFAULT_NAME", value.getExtensionEnumName());
															}
														}
													}
												}
											} else {
												if ("1".equals(value.getExtensionDefaultFlag())) {
													bpBusiExtValueMap.put("ENUM_DEFAULT", value.getExtensionEnumCode()); // 默认枚举项编码，默认取扩展配置库里标志为1的枚举编码
													bpBusiExtValueMap.put("ENUM_DEFAULT_NAME", value.getExtensionEnumName()); // 默认枚举项名称
												}
											}
											tempEnumStr.append(value.getExtensionEnumCode()).append(",");
										}
									}
									String tempEnum = null;
									// Codes are appended each with a trailing comma, then the
									// final comma is cut: items A, B and C give "A,B,C". An empty
									// buffer leaves tempEnum null.
									if (tempEnumStr.length() > 0) {
										tempEnum = tempEnumStr.toString();
										tempEnum = tempEnum.substring(0, tempEnum.length() - 1);
									}
									bpBusiExtValueMap.put("EXT_ENUM", tempEnum); // 枚举集合，逗号分割/BP_EXTENSION_ENUM
								}
							}
							// For document extensions, EXTENSION_DOCUMENT_CONTENT comes from the
							// matching tenant profile under MOD_FLAG "1" and from the document row
							// otherwise. When several rows share the code the last one wins, and
							// the key is absent when nothing matches.
							if (3 == dce.getAsInt("EXTENSION_TYPE")) { // 文档型扩展点
								if (!ArrayUtils.isEmpty(extDocumentContentValues)) {
									StringBuffer tempEnumStr = new StringBuffer();
									for (IBOBPExtensionDocumentValue value : extDocumentContentValues) {
										if (value.getExtensionCode().equals(dce.getAsString("EXTENSION_CODE"))) { // 文档型扩展点编码相同
											if ("1".equals(modflag)) {
												if (!ArrayUtils.isEmpty(tenantProfileValues)) {
													for (IBOBPTenantProfileValue tenantPro : tenantProfileValues) { // 租户配置表里编码相同时取租户配置的文档内容
														if (tenantPro.getExtensionCode().equals(dce.getAsString("EXTENSION_CODE"))) {
															bpBusiExtValueMap.put("EXTENSION_DOCUMENT_CONTENT", tenantPro.getExtensionDocumentContent());
														}
													}
												}
											} else {
												bpBusiExtValueMap.put("EXTENSION_DOCUMENT_CONTENT", value.getExtensionDocumentContent());
											}

										}
									}
								}
							}
							// The map is added whether or not any type-specific value was found,
							// so EXT_LIST holds one entry per active relation row for this
							// activity.
							tempExtvaluesList.add(bpBusiExtValueMap);
						}
					}
					// EXT_LIST is written onto the same map objects that go into "datas", so the
					// lists are visible through the returned list.
					activityValuesMap.put("EXT_LIST", tempExtvaluesList);
				}
			}
		}

		// 查询的数据组成tree数据结构
		Map m = new HashMap();
		// The tree input is a shallow copy of each activity map without EXT_LIST. "tree" therefore
		// carries only activity columns, while "datas" keeps the extension lists, and the value
		// objects are shared between the two.
		List<Map> tree = new ArrayList<Map>(activityValueslist.size());
		for (Map map : activityValueslist) {
			Iterator<Map.Entry<String, String>> entries = map.entrySet().iterator();
			Map newMap = new HashMap();
			while (entries.hasNext()) {
				Map.Entry<String, String> entry = entries.next();
				if (!"EXT_LIST".equals(entry.getKey())) {
					newMap.put(entry.getKey(), entry.getValue());
				}
			}
			tree.add(newMap);
		}
		// convertTree receives the id key, the parent key P_ACTIVITY_ID that addActValue fills,
		// and the value "0".
		m.put("datas", activityValueslist);
		m.put("tree", TreeUtils.convertTree(tree, "ACTIVITY_ID", "P_ACTIVITY_ID", "0"));
		resultMap.put("DATAS", m);
		resultMap.put("TOTAL", total);
		resultMap.put("RESULT_CODE", "1");
		resultMap.put("RESULT_MSG", "执行完成");
		return resultMap;
	}

	/**
	 * 获取能力和活动等相关信息
	 * 
	 * @param input
	 */
	@SuppressWarnings("unchecked")
	@Override
	public Map getAbilityActivityInfos(Map input) throws Exception {

		// Runs the same selection and extension filling as getActivityInfos, but without the
		// method names and ENUM_DEFAULT_NAME, and returns DATAS as a list of role groups instead
		// of a tree. Each group holds ROLE_NAME and ACTIVITY, the activity maps whose id equals
		// one of that role's relation rows. When the count is 0, DATAS is an empty list.
		DataContainerInterface[] result = null;
		Map resultMap = new HashMap();

		ObjectUtils.setPageInfo(input);
		String abilityId = ObjectUtils.getStringByObj(input.get("ABILITY_ID"));
		String tenantId = PartTool.getString(input, "TENANT_ID", "0"); // 租户标识
		String abilityCode = ObjectUtils.getStringByObj(input.get("ABILITY_CODE")); // 能力Code
		String tenantCode = ObjectUtils.getStringByObj(input.get("TENANT_CODE")); // 租户Code
		String modflag = ObjectUtils.getStringByObj(input.get("MOD_FLAG"));

		IBPAbilityRelActivityQuerySV abilityRelActivityQuery = (IBPAbilityRelActivityQuerySV) ServiceFactory.getService(IBPAbilityRelActivityQuerySV.class);
		IBPActivityQuerySV activityQuery = (IBPActivityQuerySV) ServiceFactory.getService(IBPActivityQuerySV.class);
		ISqlExecSV sqlExecSV = (ISqlExecSV) ServiceFactory.getService(ISqlExecSV.class);
		IBPTenantExtensionContentQuerySV tenantExtContentQuery = (IBPTenantExtensionContentQuerySV) ServiceFactory
				.getService(IBPTenantExtensionContentQuerySV.class);
		IBPExtensionEnumQuerySV extensionEnumQuery = (IBPExtensionEnumQuerySV) ServiceFactory.getService(IBPExtensionEnumQuerySV.class);
		IBPTenantProfileQuerySV tenantProfileQuery = (IBPTenantProfileQuerySV) ServiceFactory.getService(IBPTenantProfileQuerySV.class);
		IBPExtensionDocumentQuerySV extensionDocumentQuery = (IBPExtensionDocumentQuerySV) ServiceFactory
				.getService(IBPExtensionDocumentQuerySV.class);

		// 查询租户所有配置信息
		String ideCode = tenantCode + "_" + abilityCode;
		Criteria tenantProfileCri = new Criteria();
		tenantProfileCri.addEqual("BUSINESS_IDENTITY_CODE", ideCode);
		tenantProfileCri.addEqual("DATA_STATUS", "1");
		IBOBPTenantProfileValue[] tenantProfileValues = tenantProfileQuery.getBPTenantProfileByCriteria(tenantProfileCri, -1, -1);

		int total = 0;
		StringBuilder condition = new StringBuilder(" 1 = 1 ");
		HashMap parameter = new HashMap();
		// roleIdsRel gets one map per active ability relation: activity id, ability id, relation
		// id and role name. It stays empty when ABILITY_ID is blank, which later selects the
		// single default group.
		List<Map> roleIdsRel = new ArrayList<Map>(); // 角色id集合和关联活动
		if (!StringUtils.isEmpty(abilityId)) {
			// 根据能力id，先获取关联表中关系，获取与关系相关联的活动
			Criteria busiAbiRelActCri = new Criteria();
			busiAbiRelActCri.addEqual("ABILITY_ID", abilityId);
			busiAbiRelActCri.addEqual("DATA_STATUS", "1");
			IBOBPAbilityRelActivityValue[] bpAbilityRelActivityValues = abilityRelActivityQuery.getBPAbilityRelActivityByCriteria(busiAbiRelActCri, -1, -1);

			if (!ArrayUtils.isEmpty(bpAbilityRelActivityValues)) {
				List activityIdlist = new ArrayList();
				for (IBOBPAbilityRelActivityValue value : bpAbilityRelActivityValues) {
					activityIdlist.add(value.getActivityId());
					// 存放角色关联活动
					Map relMap = new HashMap();
					relMap.put("ACTIVITY_ID", value.getActivityId());
					relMap.put("ABILITY_ID", value.getAbilityId());
					relMap.put("ABILITY_REL_ACTIVITY_ID", value.getAbilityRelActivityId());
					relMap.put("ROLE_NAME", value.getRoleName());
					roleIdsRel.add(relMap);
				}

				// 根据活动id，查询相关活动
				condition.append(" AND ").append("ACTIVITY_ID").append(" in(");
				for (int i = 0; i < activityIdlist.size(); i++) {
					String var = "ACTIVITY_ID" + i;
					condition.append(" :" + var);
					if (i < activityIdlist.size() - 1) {
						condition.append(",");
					}
					parameter.put(var, activityIdlist.get(i));
				}
				condition.append(")");
			} else {
				condition.append(" AND ").append("ACTIVITY_ID").append(" = :").append("ACTIVITY_ID");
				parameter.put("ACTIVITY_ID", "-1");
			}
		}
		condition.append(" AND ").append("DATA_STATUS").append(" = :").append("DATA_STATUS");
		parameter.put("DATA_STATUS", "1");

		total = activityQuery.getBPActivityCount(condition.toString(), parameter);

		List<Map> activityValueslist = new ArrayList<Map>(); // 存放活动
		List<Map> roleList = new ArrayList<Map>(); // 角色集合
		if (total > 0) {
			// The rows fetched here are the same rows the count above measured, because the
			// condition and parameters are reused unchanged.
			IBOBPActivityValue[] activityValues = activityQuery.getBPActivityInfos(null, condition.toString(), parameter, -1, -1);

			// 放入活动集合
			List actIdlist = new ArrayList();
			// As in getActivityInfos, each parent is followed by its sub-activities, with no
			// de-duplication.
			for (IBOBPActivityValue value : activityValues) {
				addActValue(activityValueslist, value);
				actIdlist.add(value.getActivityId());
				IBOBPActivityValue[] subActivitys = null; // 存放子活动

				subActivitys = activityQuery.getAllSubActivitys(value.getActivityId());
				if (subActivitys != null && subActivitys.length > 0) {
					for (IBOBPActivityValue subValue : subActivitys) {
						addActValue(activityValueslist, subValue);
						actIdlist.add(subValue.getActivityId());
					}
				}
			}

			// 关联活动扩展点，内容，枚举
			Map map = new HashMap();
			StringBuffer sqlChildren = new StringBuffer();
			sqlChildren.append(" SELECT b.extension_id,b.extension_name,b.extension_description, ");
			sqlChildren.append(" b.extension_code,b.extension_class,b.group_code,b.group_name,b.need,b.impl_desc, b.DEFAULT_CLASS_PATH,b.METHOD_NAME, ");
			sqlChildren.append(" b.extension_type,b.remarks,b.data_status,b.done_code,b.op_id,b.org_id,b.open, ");
			sqlChildren.append(" b.done_date,a.activity_id FROM bp_activity_rel_extension a,bp_activity_extension b ");
			sqlChildren.append(" where a.extension_id =b.extension_id ");
			sqlChildren.append(" and a.data_status= :DATA_STATUS1 and b.data_status= :DATA_STATUS2 ");

			sqlChildren.append(" and a.activity_id in ( ");
			if (actIdlist.size() == 0) {
				sqlChildren.append("''");
			} else {
				for (int j = 0; j < actIdlist.size(); j++) {
					sqlChildren.append(actIdlist.get(j));
					if (j < actIdlist.size() - 1) {
						sqlChildren.append(",");
					}
				}
			}
			sqlChildren.append(" )");
			map.put("DATA_STATUS1", "1");
			map.put("DATA_STATUS2", "1");

			// The extension query here is identical to the one in getActivityInfos, including
			// DEFAULT_CLASS_PATH and METHOD_NAME.
			DataContainerInterface[] extValuesList = sqlExecSV.queryByCond(sqlChildren, map);

			if (extValuesList != null && extValuesList.length > 0) {

				// 按扩展点类型分类存放
				List<Long> contentList = new ArrayList<Long>();
				List<String> enumList = new ArrayList<String>();
				List<String> documentList = new ArrayList<String>();
				for (DataContainerInterface dec : extValuesList) {
					if (1 == dec.getAsInt("EXTENSION_TYPE")) { // 内容型扩展点
						contentList.add(dec.getAsLong("EXTENSION_ID"));
					} else if (2 == dec.getAsInt("EXTENSION_TYPE")) { // 枚举型扩展点
						enumList.add(dec.getAsString("EXTENSION_CODE"));
					} else if (3 == dec.getAsInt("EXTENSION_TYPE")) { // 文档型扩展点
						documentList.add(dec.getAsString("EXTENSION_CODE"));
					}
				}

				// 获取内容扩展点内容
				StringBuffer sbf = new StringBuffer();
				Map paramMap = new HashMap();
				sbf.append("select TENANT_EXTENSION_CONTENT_ID,TENANT_ID,ABILITY_ID,EXTENSION_ID,dbms_lob.substr(EXTENSION_CONTENT)"
						+ " EXTENSION_CONTENT,VERSION,DATA_STATUS,DONE_CODE,DONE_DATE,OP_ID, ORG_ID FROM bp_tenant_extension_content where ");
				sbf.append("DATA_STATUS = 1");
				sbf.append(" AND ").append("EXTENSION_ID").append(" IN (");
				if (contentList.size() == 0) {
					sbf.append("''");
				} else {
					for (int i = 0; i < contentList.size(); i++) {
						sbf.append(contentList.get(i));
						if (i < contentList.size() - 1) {
							sbf.append(",");
						}
					}
				}
				sbf.append(" )");
				IBOBPTenantExtensionContentValue[] bptenantExtContentValues = tenantExtContentQuery.getBPTenantExtensionContentInfosBySql(sbf.toString(),
						paramMap);

				// 获取枚举扩展点枚举编码集合
				IBOBPExtensionEnumValue[] ExtensionEnumValues = null;
				if (enumList.size() != 0) {
					Criteria extEnumCri = new Criteria();
					extEnumCri.addIn("EXTENSION_CODE", enumList);
					extEnumCri.addEqual("DATA_STATUS", "1");
					ExtensionEnumValues = extensionEnumQuery.getBPExtensionEnumByCriteria(extEnumCri, -1, -1);
				}

				// 获取文档内容
				IBOBPExtensionDocumentValue[] extDocumentContentValues = null;
				if (documentList.size() != 0) {
					Criteria extDocumentConetentCri = new Criteria();
					extDocumentConetentCri.addIn("EXTENSION_CODE", documentList);
					extDocumentConetentCri.addEqual("DATA_STATUS", "1");
					extDocumentContentValues = extensionDocumentQuery.getBPExtensionDocumentByCriteria(extDocumentConetentCri, -1, -1);
				}

				// 遍历活动集合
				for (Map activityValuesMap : activityValueslist) {
					List<Map> tempExtvaluesList = new ArrayList<Map>();
					// The activity id drives both the extension match here and the role-group
					// match further down.
					long actId = ObjectUtils.getLongByObj(activityValuesMap.get("ACTIVITY_ID"));

					// 遍历扩展点集合
					for (DataContainerInterface dce : extValuesList) {
						long extActId = dce.getAsLong("ACTIVITY_ID");
						if (actId == extActId) {
							Map bpBusiExtValueMap = new HashMap();
							extValueCopy(dce, bpBusiExtValueMap);

							if (1 == dce.getAsInt("EXTENSION_TYPE")) { // 内容型扩展点

								// 获取编辑内容
								String content = null; // 编辑内容
								// Content is matched on extension, ability and tenant. If several
								// rows match, the last one wins. tenantId and any non-empty abilityId
								// must parse as longs whenever content rows exist. An empty abilityId
								// matches no content.
								if (!ArrayUtils.isEmpty(bptenantExtContentValues)) {
									for (IBOBPTenantExtensionContentValue value : bptenantExtContentValues) {
										// 扩展点、能力、租户均一致时取其内容
										if (value.getExtensionId() == (dce.getAsLong("EXTENSION_ID")) && !StringUtils.isEmpty(abilityId) && value.getAbilityId() == Long.parseLong(abilityId)
												&& value.getTenantId() == Long.parseLong(tenantId)) {
											content = value.getExtensionContent();
										}
									}
								}
								bpBusiExtValueMap.put("CONTENT", content);
							}
							if (2 == dce.getAsInt("EXTENSION_TYPE")) { // 枚举型扩展点
								if (!ArrayUtils.isEmpty(ExtensionEnumValues)) { // 获取枚举项编码，编码在已配枚举编码中，以逗号隔开/BP_EXTENSION_ENUM
									StringBuffer tempEnumStr = new StringBuffer();
									for (IBOBPExtensionEnumValue value : ExtensionEnumValues) {
										if (value.getExtensionCode().equals(dce.getAsString("EXTENSION_CODE"))) {

											// Under MOD_FLAG "1" only ENUM_DEFAULT is taken from
											// the matching tenant profile, and the last match
											// wins. Neither branch in this method sets
											// ENUM_DEFAULT_NAME.
											if ("1".equals(modflag)) {
												if (!ArrayUtils.isEmpty(tenantProfileValues)) {
													for (IBOBPTenantProfileValue tenantPro : tenantProfileValues) {
														if (tenantPro.getExtensionCode().equals(dce.getAsString("EXTENSION_CODE"))) {
															bpBusiExtValueMap.put("ENUM_DEFAULT", tenantPro.getExtensionEnumCode());
														}
													}
												}
											} else {
												if ("1".equals(value.getExtensionDefaultFlag())) {
													bpBusiExtValueMap.put("ENUM_DEFAULT", value.getExtensionEnumCode()); // 默认枚举项编码，默认取扩展配置库里标志为1的枚举编码
												}
											}
											tempEnumStr.append(value.getExtensionEnumCode()).append(",");
										}
									}
									String tempEnum = null;
									if (tempEnumStr.length() > 0) {
										tempEnum = tempEnumStr.toString();
										tempEnum = tempEnum.substring(0, tempEnum.length() - 1);
									}
									// EXT_ENUM follows the same comma-join rule as in
									// getActivityInfos.
									bpBusiExtValueMap.put("EXT_ENUM", tempEnum); // 枚举集合，逗号分割/BP_EXTENSION_ENUM
								}
							}
							if (3 == dce.getAsInt("EXTENSION_TYPE")) { // 文档型扩展点
								if (!ArrayUtils.isEmpty(extDocumentContentValues)) {
									StringBuffer tempEnumStr = new StringBuffer();
									for (IBOBPExtensionDocumentValue value : extDocumentContentValues) {
										if (value.getExtensionCode().equals(dce.getAsString("EXTENSION_CODE"))) { // 文档型扩展点编码相同
											if ("1".equals(modflag)) {
												if (!ArrayUtils.isEmpty(tenantProfileValues)) {
													for (IBOBPTenantProfileValue tenantPro : tenantProfileValues) { // 租户配置表里编码相同时取租户配置的文档内容
														if (tenantPro.getExtensionCode().equals(dce.getAsString("EXTENSION_CODE"))) {
															bpBusiExtValueMap.put("EXTENSION_DOCUMENT_CONTENT", tenantPro.getExtensionDocumentContent());
														}
													}
												}
											} else {
												bpBusiExtValueMap.put("EXTENSION_DOCUMENT_CONTENT", value.getExtensionDocumentContent());
											}

										}
									}
								}
							}
							// As above, one EXT_LIST entry is added per relation row for this
							// activity.
							tempExtvaluesList.add(bpBusiExtValueMap);
						}
					}
					activityValuesMap.put("EXT_LIST", tempExtvaluesList);
				}
			}
			// Groups are built only inside the positive-count branch. First, blank role names are
			// replaced in place by the default group label. Then distinct names are kept in
			// first-seen order. Relations (10, "Sales"), (11, blank) and (12, "Sales") give the
			// groups "Sales" and the default label.
			if (null != roleIdsRel && roleIdsRel.size() > 0) {
				// 获取角色集合
				for (int i = 0; i < roleIdsRel.size(); i++) {
					if (StringUtil.isEmpty(PartTool.getString(roleIdsRel.get(i), "ROLE_NAME", ""))) {
						roleIdsRel.get(i).put("ROLE_NAME", "默认分组");
					}
					Map roleMap = new HashMap();
					roleMap.put("ROLE_NAME", roleIdsRel.get(i).get("ROLE_NAME"));
					boolean isExist = false;
					for (int n = 0; n < roleList.size(); n++) {
						if (roleIdsRel.get(i).get("ROLE_NAME").toString().equals(roleList.get(n).get("ROLE_NAME").toString())) {
							isExist = true;
							break;
						}
					}
					if (!isExist) {
						roleList.add(roleMap);
					}
				}

				// Each group then gathers, for each of its relations, every activity map carrying
				// that relation's ACTIVITY_ID. In the example, "Sales" gets the maps for 10 and 12
				// and the default group gets 11. Sub-activities join a group only when a relation
				// names them directly. A map appears once per matching relation and once per copy
				// in the list.
				for (int k = 0; k < roleList.size(); k++) {
					List activityList = new ArrayList();
					for (int m = 0; m < roleIdsRel.size(); m++) {
						if (roleList.get(k).get("ROLE_NAME").toString().equals(roleIdsRel.get(m).get("ROLE_NAME").toString())) {
							for (Map activityValuesMap : activityValueslist) {
								if (PartTool.getLong(activityValuesMap, "ACTIVITY_ID", 0l) == PartTool.getLong(roleIdsRel.get(m), "ACTIVITY_ID", -1)) {
									activityList.add(activityValuesMap);
								}
							}

						}
					}
					roleList.get(k).put("ACTIVITY", activityList);
				}
			} else {
				// Without relations, as when ABILITY_ID is blank, a single group with ROLE_ID "-1"
				// and the default label holds every collected activity, sub-activities included.
				Map roleMap = new HashMap();
				roleMap.put("ROLE_ID", "-1");
				roleMap.put("ROLE_NAME", "默认分组");
				roleMap.put("ACTIVITY", activityValueslist);
				roleList.add(roleMap);
			}

		}
		resultMap.put("DATAS", roleList);
		resultMap.put("TOTAL", total);
		resultMap.put("RESULT_CODE", "1");
		resultMap.put("RESULT_MSG", "执行完成");
		return resultMap;
	}

	/**
	 * Copies one extension row into the map under upper-case column names. EXTENSION_ID is put as
	 * a long and EXTENSION_TYPE as a string, while the code above tests the type on the row itself
	 * with getAsInt. DONE_CODE is selected by the queries but not copied here. Every caller passes
	 * a fresh map, so no keys carry over between rows.
	 */
	@SuppressWarnings("unchecked")
	public void extValueCopy(DataContainerInterface dce, Map bpBusiExtValue) throws Exception {
		bpBusiExtValue.put("EXTENSION_ID", dce.getAsLong("EXTENSION_ID"));
		bpBusiExtValue.put("EXTENSION_NAME", dce.getAsString("EXTENSION_NAME"));
		bpBusiExtValue.put("EXTENSION_CODE", dce.getAsString("EXTENSION_CODE"));
		bpBusiExtValue.put("EXTENSION_CLASS", dce.getAsString("EXTENSION_CLASS"));
		bpBusiExtValue.put("EXTENSION_DESCRIPTION", dce.getAsString("EXTENSION_DESCRIPTION"));
		bpBusiExtValue.put("GROUP_CODE", dce.getAsString("GROUP_CODE"));
		bpBusiExtValue.put("GROUP_NAME", dce.getAsString("GROUP_NAME"));
		bpBusiExtValue.put("EXTENSION_TYPE", dce.getAsString("EXTENSION_TYPE"));
		bpBusiExtValue.put("NEED", dce.getAsString("NEED"));
		bpBusiExtValue.put("IMPL_DESC", dce.getAsString("IMPL_DESC"));
		bpBusiExtValue.put("REMARKS", dce.getAsString("REMARKS"));
		// DONE_DATE is read as a string and reformatted by DateUtils.getFormatTimestamp with the
		// pattern yyyy-MM-dd HH:mm:ss before it is stored.
		bpBusiExtValue.put("DONE_DATE",
				DateUtils.getFormatTimestamp(dce.getAsString("DONE_DATE"), "yyyy-MM-dd HH:mm:ss"));
		bpBusiExtValue.put("DATA_STATUS", dce.getAsString("DATA_STATUS"));
		bpBusiExtValue.put("OP_ID", dce.getAsString("OP_ID"));
		bpBusiExtValue.put("ORG_ID", dce.getAsString("ORG_ID"));
		bpBusiExtValue.put("OPEN", dce.getAsString("OPEN"));
		bpBusiExtValue.put("DEFAULT_CLASS_PATH", dce.getAsString("DEFAULT_CLASS_PATH"));
		bpBusiExtValue.put("METHOD_NAME", dce.getAsString("METHOD_NAME"));
	}

	/**
	 * Appends one flat map per activity, so the caller's call order decides the list order.
	 * Description and remarks go through ObjectUtils.getStringByObj; the other values are stored
	 * as the value object returns them. ACTIVITY_ID is the key that extension rows and role
	 * relations are matched on, and P_ACTIVITY_ID is the parent key getActivityInfos hands to
	 * TreeUtils.convertTree.
	 */
	public void addActValue(List<Map> activityValueslist, IBOBPActivityValue activityValue) throws Exception {
		Map map = new HashMap();
		map.put("ACTIVITY_ID", activityValue.getActivityId());
		map.put("ACTIVITY_NAME", activityValue.getActivityName());
		map.put("ACTIVITY_CODE", activityValue.getActivityCode());
		map.put("ACTIVITY_DESCRIPTION", ObjectUtils.getStringByObj(activityValue.getActivityDescription()));
		map.put("REMARKS", ObjectUtils.getStringByObj(activityValue.getRemarks()));
		map.put("SERVICE_CODE", activityValue.getServiceCode());
		map.put("P_ACTIVITY_ID", activityValue.getPActivityId());
		map.put("P_ACTIVITY_NAME", activityValue.getPActivityName());
		map.put("P_ACTIVITY_CODE", activityValue.getPActivityCode());
		activityValueslist.add(map);
	}

	@SuppressWarnings("unchecked")
	@Override
	public Map getActivityInfoByAbilityId(Map input) throws Exception {
		// Pages activity rows with a native query. The inner select is wrapped as SELECT * FROM
		// (SELECT B.*, rownum as row_index FROM ( inner )B), run once without paging to size
		// TOTAL, then run again with a row_index range. Rows become maps through
		// PartTool.getMapsByContainers. No extension data is attached.
		DataContainerInterface[] resultTotal = null;

		DataContainerInterface[] result = null;
		Map resultMap = new HashMap();
		int total = 0;
		ObjectUtils.setPageInfo(input);
		String activityName = ObjectUtils.getStringByObj(input.get("ACTIVITY_NAME"));
		String activityCode = ObjectUtils.getStringByObj(input.get("ACTIVITY_CODE"));
		String abilityId = ObjectUtils.getStringByObj(input.get("ABILITY_ID"));
		// X_START and X_END are inclusive row_index bounds. Oracle's rownum starts at 1, so
		// X_START 11 and X_END 20 give the second page of ten rows.
		int startNum = ObjectUtils.getIntByStr(ObjectUtils.getStringByObj(input.get("X_START")));
		int endNum = ObjectUtils.getIntByStr(ObjectUtils.getStringByObj(input.get("X_END")));
		String type = ObjectUtils.getStringByObj(input.get("TYPE"));
		String flowType = ObjectUtils.getStringByObj(input.get("flowType"));
		String activityId = ObjectUtils.getStringByObj(input.get("ACTIVITY_ID"));

		ISqlExecSV sqlExecSV = (ISqlExecSV) ServiceFactory.getService(ISqlExecSV.class);

		Map map = new HashMap();

		StringBuffer sqlChar = new StringBuffer();
		sqlChar.append(" SELECT * FROM (SELECT B.*,rownum as row_index FROM ");
		sqlChar.append(" ( ");

		StringBuffer sql = new StringBuffer();

		// When flowType is "flow", the rows are the direct children of ACTIVITY_ID whose
		// ACTIVITY_TYPE equals TYPE as given. ABILITY_ID is not required in this mode.
		if ("flow".equals(flowType)) {
			sql.append(" SELECT * FROM BP_ACTIVITY " + "WHERE ACTIVITY_ID IN ");
			sql.append(" ( ");
			sql.append(" SELECT ACTIVITY_ID FROM BP_ACTIVITY  WHERE P_ACTIVITY_ID = :P_ACTIVITY_ID ");
			sql.append(" and ACTIVITY_TYPE = :ACTIVITY_TYPE ");
			sql.append(" AND data_status = :DATA_STATUS ");

			// 活动名字
			if (!StringUtils.isEmpty(activityName)) {
				// Name and code filters are substring matches: ACTIVITY_NAME "pay" binds "%pay%".
				// Each is added only when non-empty, so a parameter is bound only when its
				// placeholder exists.
				sql.append(" and ACTIVITY_NAME like :ACTIVITY_NAME ");
				map.put("ACTIVITY_NAME", "%" + activityName + "%");
			}

			if (!StringUtils.isEmpty(activityCode)) {
				sql.append(" and ACTIVITY_CODE like :ACTIVITY_CODE ");
				map.put("ACTIVITY_CODE", "%" + activityCode + "%");
			}
			sql.append(" ) ");
			map.put("DATA_STATUS", "1");
			map.put("P_ACTIVITY_ID", activityId);
			map.put("ACTIVITY_TYPE", type);

		} else {
			sql.append(" SELECT * FROM BP_ACTIVITY " + "WHERE ACTIVITY_ID IN ");
			sql.append(" ( ");
			sql.append(" SELECT ACTIVITY_ID FROM BP_ABILITY_REL_ACTIVITY  WHERE ABILITY_ID IN ");
			sql.append(" ( ");
			// Otherwise the rows are activities related to ABILITY_ID. The type, name and code
			// conditions are appended inside the innermost select on BP_ABILITY, before the two
			// closing parentheses, so they apply to that select's rows.
			sql.append(" SELECT ABILITY_ID FROM BP_ABILITY WHERE ABILITY_ID = :ABILITY_ID ");
			sql.append(" AND data_status = :DATA_STATUS ");
			map.put("DATA_STATUS", "1");
			// A TYPE of "2" binds "2"; any other value, including empty, binds "1".
			if ("2".equals(type)) {
				sql.append(" and ACTIVITY_TYPE = :ACTIVITY_TYPE ");
				map.put("ACTIVITY_TYPE", type);
			} else {
				sql.append(" and ACTIVITY_TYPE = :ACTIVITY_TYPE ");
				map.put("ACTIVITY_TYPE", "1");
			}

			// 活动名字
			if (!StringUtils.isEmpty(activityName)) {
				sql.append(" and ACTIVITY_NAME like :ACTIVITY_NAME ");
				map.put("ACTIVITY_NAME", "%" + activityName + "%");
			}

			if (!StringUtils.isEmpty(activityCode)) {
				sql.append(" and ACTIVITY_CODE like :ACTIVITY_CODE ");
				map.put("ACTIVITY_CODE", "%" + activityCode + "%");
			}

			sql.append(" )) ");

			// The ABILITY_ID check comes after the SQL is built but before any query runs. An
			// empty id returns RESULT_CODE "0" and a message, with no DATAS or TOTAL.
			if (StringUtils.isEmpty(abilityId)) {
				resultMap.put("RESULT_CODE", "0");
				resultMap.put("RESULT_MSG", "入参ABILITY_ID不能为空");
				return resultMap;
			}
			map.put("ABILITY_ID", abilityId);
		}
		sqlChar.append(sql);

		sqlChar.append(" )B) ");
		// TOTAL is the length of the unpaged result. This query has to run before the paging
		// clause is appended, because both queries share the same sqlChar buffer and parameter
		// map.
		resultTotal = sqlExecSV.queryByCond(sqlChar, map);

		if (ArrayUtils.isNotEmpty(resultTotal)) {
			total = resultTotal.length;
		}

		// 分页
		sqlChar.append(" where row_index >= :X_START and row_index <= :X_END ");
		map.put("X_START", startNum);
		map.put("X_END", endNum);

		result = sqlExecSV.queryByCond(sqlChar, map);
		// DATAS holds only the rows inside the requested range, while TOTAL still reflects every
		// matching row.
		resultMap.put("DATAS", PartTool.getMapsByContainers(result));
		resultMap.put("TOTAL", total);
		resultMap.put("RESULT_CODE", "1");
		resultMap.put("RESULT_MSG", "执行完成");

		return resultMap;
	}

	@SuppressWarnings("unchecked")
	@Override
	public Map getAbilityByActivityId(Map input) throws Exception {

		// Finds the ability relations for ACTIVITY_ID with no status filter. If any exist, it
		// returns getAbilityActivityInfos for the ability id of the last row read. The delegated
		// input holds only ABILITY_ID, so TENANT_ID falls back to "0" and MOD_FLAG is unset, which
		// sends enum defaults and documents down the extension-table branch. With no relation rows
		// the result is an empty map without RESULT_CODE.
		Map map = new HashMap();
		String activityId = ObjectUtils.getStringByObj(input.get("ACTIVITY_ID"));
		ISqlExecSV sqlExecSV = (ISqlExecSV) ServiceFactory.getService(ISqlExecSV.class);

		Map retMap = new HashMap();

		StringBuffer condition = new StringBuffer();
		Map param = new HashMap();
		condition.append("select * from bp_ability_rel_activity");
		condition.append(" WHERE ").append(" ACTIVITY_ID = :ACTIVITY_ID ");
		param.put("ACTIVITY_ID", activityId);
		DataContainerInterface[] values = sqlExecSV.queryByCond(condition, param);
		if (ArrayUtils.isNotEmpty(values)) {
			for (DataContainerInterface value : values) {
				String abilityId = value.getAsString("ABILITY_ID");
				map.put("ABILITY_ID", abilityId);
			}
			retMap = this.getAbilityActivityInfos(map);
		}

		return retMap;
	}

	/**
	 * 根据父活动id查询子活动及其扩展点信息
	 * 
	 * @param input
	 */
	@SuppressWarnings("unchecked")
	@Override
	public Map getActivityByPActivityId(Map input) throws Exception {
		// Fills in the direct children of P_ACTIVITY_ID, plus each child's sub-activities, with
		// the same extension data, and returns them as one default role group. TOTAL is the number
		// of direct children only.
		DataContainerInterface[] result = null;
		Map resultMap = new HashMap();

		ObjectUtils.setPageInfo(input);
		String pactivityId = ObjectUtils.getStringByObj(input.get("P_ACTIVITY_ID"));
		String tenantId = PartTool.getString(input, "TENANT_ID", "0"); // 租户标识
		String modflag = ObjectUtils.getStringByObj(input.get("MOD_FLAG"));

		IBPAbilityRelActivityQuerySV abilityRelActivityQuery = (IBPAbilityRelActivityQuerySV) ServiceFactory.getService(IBPAbilityRelActivityQuerySV.class);
		IBPActivityQuerySV activityQuery = (IBPActivityQuerySV) ServiceFactory.getService(IBPActivityQuerySV.class);
		ISqlExecSV sqlExecSV = (ISqlExecSV) ServiceFactory.getService(ISqlExecSV.class);
		IBPTenantExtensionContentQuerySV tenantExtContentQuery = (IBPTenantExtensionContentQuerySV) ServiceFactory
				.getService(IBPTenantExtensionContentQuerySV.class);
		IBPExtensionEnumQuerySV extensionEnumQuery = (IBPExtensionEnumQuerySV) ServiceFactory.getService(IBPExtensionEnumQuerySV.class);
		IBPTenantProfileQuerySV tenantProfileQuery = (IBPTenantProfileQuerySV) ServiceFactory.getService(IBPTenantProfileQuerySV.class);
		IBPExtensionDocumentQuerySV extensionDocumentQuery = (IBPExtensionDocumentQuerySV) ServiceFactory
				.getService(IBPExtensionDocumentQuerySV.class);

		// 查询租户所有配置信息

		Criteria tenantProfileCri = new Criteria();
		// Tenant profiles are read for every active business identity, with no tenant or ability
		// code filter. Under MOD_FLAG "1", enum defaults and document text therefore come from
		// whichever active profile with the same extension code comes last.
		tenantProfileCri.addEqual("DATA_STATUS", "1");
		IBOBPTenantProfileValue[] tenantProfileValues = tenantProfileQuery.getBPTenantProfileByCriteria(tenantProfileCri, -1, -1);

		int total = 0;
		StringBuilder condition = new StringBuilder(" 1 = 1 ");
		HashMap parameter = new HashMap();
		List<Map> roleIdsRel = new ArrayList<Map>(); // 角色id集合和关联活动
		condition.append(" AND ").append("DATA_STATUS").append(" = :").append("DATA_STATUS");
		parameter.put("DATA_STATUS", "1");

		// This first count covers all active activities. When the parent has direct children, the
		// child count replaces it; otherwise it becomes zero.
		total = activityQuery.getBPActivityCount(condition.toString(), parameter);

		// Direct children are the rows whose P_ACTIVITY_ID equals the input and whose DATA_STATUS
		// is "1". An empty result sets total to 0, and the method returns an empty DATAS list.
		Criteria criteria1 = new Criteria();
		criteria1.addEqual("P_ACTIVITY_ID", pactivityId);
		criteria1.addEqual("DATA_STATUS", "1");
		IBOBPActivityValue[] activityValues = activityQuery.getBPActivityByCriteria(criteria1, -1, -1);
		if (ArrayUtils.isNotEmpty(activityValues)) {
			total = activityValues.length;
		} else {
			total = 0;
		}

		List<Map> activityValueslist = new ArrayList<Map>(); // 存放活动
		List<Map> roleList = new ArrayList<Map>(); // 角色集合
		if (total > 0) {
			// 放入活动集合
			List actIdlist = new ArrayList();
			// Each child is followed by its sub-activities, with no de-duplication, matching the
			// other two methods.
			for (IBOBPActivityValue value : activityValues) {
				addActValue(activityValueslist, value);
				actIdlist.add(value.getActivityId());
				IBOBPActivityValue[] subActivitys = null; // 存放子活动

				subActivitys = activityQuery.getAllSubActivitys(value.getActivityId());
				if (subActivitys != null && subActivitys.length > 0) {
					for (IBOBPActivityValue subValue : subActivitys) {
						addActValue(activityValueslist, subValue);
						actIdlist.add(subValue.getActivityId());
					}
				}
			}

			// 关联活动扩展点，内容，枚举
			Map map = new HashMap();
			// This extension query leaves out DEFAULT_CLASS_PATH and METHOD_NAME, which the other
			// two methods select; extValueCopy still reads both names from the row.
			StringBuffer sqlChildren = new StringBuffer();
			sqlChildren.append(" SELECT b.extension_id,b.extension_name,b.extension_description, ");
			sqlChildren.append(" b.extension_code,b.extension_class,b.group_code,b.group_name,b.need,b.impl_desc, ");
			sqlChildren.append(" b.extension_type,b.remarks,b.data_status,b.done_code,b.op_id,b.org_id,b.open, ");
			sqlChildren.append(" b.done_date,a.activity_id FROM bp_activity_rel_extension a,bp_activity_extension b ");
			sqlChildren.append(" where a.extension_id =b.extension_id ");
			sqlChildren.append(" and a.data_status= :DATA_STATUS1 and b.data_status= :DATA_STATUS2 ");

			sqlChildren.append(" and a.activity_id in ( ");
			if (actIdlist.size() == 0) {
				sqlChildren.append("''");
			} else {
				for (int j = 0; j < actIdlist.size(); j++) {
					sqlChildren.append(actIdlist.get(j));
					if (j < actIdlist.size() - 1) {
						sqlChildren.append(",");
					}
				}
			}

			sqlChildren.append(" )");
			map.put("DATA_STATUS1", "1");
			map.put("DATA_STATUS2", "1");

			DataContainerInterface[] extValuesList = sqlExecSV.queryByCond(sqlChildren, map);

			if (extValuesList != null && extValuesList.length > 0) {

				// 按扩展点类型分类存放
				List<Long> contentList = new ArrayList<Long>();
				List<String> enumList = new ArrayList<String>();
				List<String> documentList = new ArrayList<String>();
				for (DataContainerInterface dec : extValuesList) {
					if (1 == dec.getAsInt("EXTENSION_TYPE")) { // 内容型扩展点
						contentList.add(dec.getAsLong("EXTENSION_ID"));
					} else if (2 == dec.getAsInt("EXTENSION_TYPE")) { // 枚举型扩展点
						enumList.add(dec.getAsString("EXTENSION_CODE"));
					} else if (3 == dec.getAsInt("EXTENSION_TYPE")) { // 文档型扩展点
						documentList.add(dec.getAsString("EXTENSION_CODE"));
					}
				}

				// 获取内容扩展点内容
				StringBuffer sbf = new StringBuffer();
				Map paramMap = new HashMap();
				sbf.append("select TENANT_EXTENSION_CONTENT_ID,TENANT_ID,ABILITY_ID,EXTENSION_ID,dbms_lob.substr(EXTENSION_CONTENT)"
						+ " EXTENSION_CONTENT,VERSION,DATA_STATUS,DONE_CODE,DONE_DATE,OP_ID, ORG_ID FROM bp_tenant_extension_content where ");
				sbf.append("DATA_STATUS = 1");
				sbf.append(" AND ").append("EXTENSION_ID").append(" IN (");
				if (contentList.size() == 0) {
					sbf.append("''");
				} else {
					for (int i = 0; i < contentList.size(); i++) {
						sbf.append(contentList.get(i));
						if (i < contentList.size() - 1) {
							sbf.append(",");
						}
					}
				}
				sbf.append(" )");
				IBOBPTenantExtensionContentValue[] bptenantExtContentValues = tenantExtContentQuery.getBPTenantExtensionContentInfosBySql(sbf.toString(),
						paramMap);

				// 获取枚举扩展点枚举编码集合
				IBOBPExtensionEnumValue[] ExtensionEnumValues = null;
				if (enumList.size() != 0) {
					Criteria extEnumCri = new Criteria();
					extEnumCri.addIn("EXTENSION_CODE", enumList);
					extEnumCri.addEqual("DATA_STATUS", "1");
					ExtensionEnumValues = extensionEnumQuery.getBPExtensionEnumByCriteria(extEnumCri, -1, -1);
				}

				// 获取文档内容
				IBOBPExtensionDocumentValue[] extDocumentContentValues = null;
				if (documentList.size() != 0) {
					Criteria extDocumentConetentCri = new Criteria();
					extDocumentConetentCri.addIn("EXTENSION_CODE", documentList);
					extDocumentConetentCri.addEqual("DATA_STATUS", "1");
					extDocumentContentValues = extensionDocumentQuery.getBPExtensionDocumentByCriteria(extDocumentConetentCri, -1, -1);
				}

				// 遍历活动集合
				for (Map activityValuesMap : activityValueslist) {
					List<Map> tempExtvaluesList = new ArrayList<Map>();
					long actId = ObjectUtils.getLongByObj(activityValuesMap.get("ACTIVITY_ID"));

					// 遍历扩展点集合
					for (DataContainerInterface dce : extValuesList) {
						long extActId = dce.getAsLong("ACTIVITY_ID");
						if (actId == extActId) {
							Map bpBusiExtValueMap = new HashMap();
							extValueCopy(dce, bpBusiExtValueMap);

							if (1 == dce.getAsInt("EXTENSION_TYPE")) { // 内容型扩展点

								// 获取编辑内容
								String content = null; // 编辑内容
								// Content here is matched on extension and tenant only, not
								// ability. Tenant rows stored under any ability qualify, and the
								// last one wins. TENANT_ID must parse as a long whenever content
								// rows exist, and it defaults to "0".
								if (!ArrayUtils.isEmpty(bptenantExtContentValues)) {
									for (IBOBPTenantExtensionContentValue value : bptenantExtContentValues) {
										// 扩展点、租户均一致时取其内容
										if (value.getExtensionId() == (dce.getAsLong("EXTENSION_ID")) && value.getTenantId() == Long.parseLong(tenantId)) {
											content = value.getExtensionContent();
										}
									}
								}
								bpBusiExtValueMap.put("CONTENT", content);
							}
							if (2 == dce.getAsInt("EXTENSION_TYPE")) { // 枚举型扩展点
								if (!ArrayUtils.isEmpty(ExtensionEnumValues)) { // 获取枚举项编码，编码在已配枚举编码中，以逗号隔开/BP_EXTENSION_ENUM
									StringBuffer tempEnumStr = new StringBuffer();
									for (IBOBPExtensionEnumValue value : ExtensionEnumValues) {
										if (value.getExtensionCode().equals(dce.getAsString("EXTENSION_CODE"))) {

											if ("1".equals(modflag)) {
												if (!ArrayUtils.isEmpty(tenantProfileValues)) {
													for (IBOBPTenantProfileValue tenantPro : tenantProfileValues) {
														if (tenantPro.getExtensionCode().equals(dce.getAsString("EXTENSION_CODE"))) {
															// Only ENUM_DEFAULT is taken from the profile here,
															// as in getAbilityActivityInfos; no
															// ENUM_DEFAULT_NAME is set.
															bpBusiExtValueMap.put("ENUM_DEFAULT", tenantPro.getExtensionEnumCode());
														}
													}
												}
											} else {
												if ("1".equals(value.getExtensionDefaultFlag())) {
													bpBusiExtValueMap.put("ENUM_DEFAULT", value.getExtensionEnumCode()); // 默认枚举项编码，默认取扩展配置库里标志为1的枚举编码
												}
											}
											tempEnumStr.append(value.getExtensionEnumCode()).append(",");
										}
									}
									String tempEnum = null;
									if (tempEnumStr.length() > 0) {
										tempEnum = tempEnumStr.toString();
										tempEnum = tempEnum.substring(0, tempEnum.length() - 1);
									}
									bpBusiExtValueMap.put("EXT_ENUM", tempEnum); // 枚举集合，逗号分割/BP_EXTENSION_ENUM
								}
							}
							if (3 == dce.getAsInt("EXTENSION_TYPE")) { // 文档型扩展点
								if (!ArrayUtils.isEmpty(extDocumentContentValues)) {
									StringBuffer tempEnumStr = new StringBuffer();
									for (IBOBPExtensionDocumentValue value : extDocumentContentValues) {
										if (value.getExtensionCode().equals(dce.getAsString("EXTENSION_CODE"))) { // 文档型扩展点编码相同
											if ("1".equals(modflag)) {
												if (!ArrayUtils.isEmpty(tenantProfileValues)) {
													for (IBOBPTenantProfileValue tenantPro : tenantProfileValues) { // 租户配置表里编码相同时取租户配置的文档内容
														if (tenantPro.getExtensionCode().equals(dce.getAsString("EXTENSION_CODE"))) {
															bpBusiExtValueMap.put("EXTENSION_DOCUMENT_CONTENT", tenantPro.getExtensionDocumentContent());
														}
													}
												}
											} else {
												bpBusiExtValueMap.put("EXTENSION_DOCUMENT_CONTENT", value.getExtensionDocumentContent());
											}

										}
									}
								}
							}
							tempExtvaluesList.add(bpBusiExtValueMap);
						}
					}
					activityValuesMap.put("EXT_LIST", tempExtvaluesList);
				}
			}
			// No entries are ever added to roleIdsRel in this method, so the else branch runs: one
			// group with ROLE_ID "-1" and the default label, holding every collected activity.
			if (null != roleIdsRel && roleIdsRel.size() > 0) {
				// 获取角色集合
				for (int i = 0; i < roleIdsRel.size(); i++) {
					if (StringUtil.isEmpty(PartTool.getString(roleIdsRel.get(i), "ROLE_NAME", ""))) {
						roleIdsRel.get(i).put("ROLE_NAME", "默认分组");
					}
					Map roleMap = new HashMap();
					roleMap.put("ROLE_NAME", roleIdsRel.get(i).get("ROLE_NAME"));
					boolean isExist = false;
					for (int n = 0; n < roleList.size(); n++) {
						if (roleIdsRel.get(i).get("ROLE_NAME").toString().equals(roleList.get(n).get("ROLE_NAME").toString())) {
							isExist = true;
							break;
						}
					}
					if (!isExist) {
						roleList.add(roleMap);
					}
				}

				for (int k = 0; k < roleList.size(); k++) {
					List activityList = new ArrayList();
					for (int m = 0; m < roleIdsRel.size(); m++) {
						if (roleList.get(k).get("ROLE_NAME").toString().equals(roleIdsRel.get(m).get("ROLE_NAME").toString())) {
							for (Map activityValuesMap : activityValueslist) {
								if (PartTool.getLong(activityValuesMap, "ACTIVITY_ID", 0l) == PartTool.getLong(roleIdsRel.get(m), "ACTIVITY_ID", -1)) {
									activityList.add(activityValuesMap);
								}
							}

						}
					}
					roleList.get(k).put("ACTIVITY", activityList);
				}
			} else {
				Map roleMap = new HashMap();
				roleMap.put("ROLE_ID", "-1");
				roleMap.put("ROLE_NAME", "默认分组");
				roleMap.put("ACTIVITY", activityValueslist);
				roleList.add(roleMap);
			}

		}
		resultMap.put("DATAS", roleList);
		// TOTAL counts direct children, so it can be smaller than the number of activities in the
		// group, which also includes sub-activities.
		resultMap.put("TOTAL", total);
		resultMap.put("RESULT_CODE", "1");
		resultMap.put("RESULT_MSG", "执行完成");
		return resultMap;
	}
}
