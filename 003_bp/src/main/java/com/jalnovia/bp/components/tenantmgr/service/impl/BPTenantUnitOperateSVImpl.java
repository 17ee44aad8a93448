/*
 * Creates, edits and deletes tenant, catalog and tenant-profile records from request maps, and
 * copies published tenant profiles into the run table. Every public method looks up its query and
 * operate services through ServiceFactory on each call. It collects pending value objects in local
 * lists and writes them in batch calls at the end, so every validation failure returns a
 * RESULT_CODE "0" map (or, for a missing catalog on DEL, throws) before any save runs.
 * saveTenantProfileInfos passes its lists to saveProfileValues or saveNewProfileValues, which
 * append rows to them in place, and then writes the lists in a fixed order.
 * profileInfosSynchronize deletes the matching run rows before it inserts the copies of the
 * publish rows.
 */
package com.jalnovia.bp.components.tenantmgr.service.impl;

import com.ai.appframe2.common.DataContainerInterface;
import com.ai.appframe2.service.ServiceFactory;
import com.ai.appframe2.util.criteria.Criteria;
import com.jalnovia.bp.atom.ability.ivalues.IBOBPAbilityProfileValue;
import com.jalnovia.bp.atom.ability.service.interfaces.IBPAbilityProfileQuerySV;
import com.jalnovia.bp.atom.catalog.bo.BOBPCatalogBean;
import com.jalnovia.bp.atom.catalog.bo.BOBPCatalogRelTenantBean;
import com.jalnovia.bp.atom.catalog.ivalues.IBOBPCatalogRelTenantValue;
import com.jalnovia.bp.atom.catalog.ivalues.IBOBPCatalogValue;
import com.jalnovia.bp.atom.catalog.service.interfaces.IBPCatalogOperateSV;
import com.jalnovia.bp.atom.catalog.service.interfaces.IBPCatalogQuerySV;
import com.jalnovia.bp.atom.catalog.service.interfaces.IBPCatalogRelTenantOperateSV;
import com.jalnovia.bp.atom.catalog.service.interfaces.IBPCatalogRelTenantQuerySV;
import com.jalnovia.bp.atom.content.bo.BOBPTenantExtensionContentBean;
import com.jalnovia.bp.atom.content.ivalues.IBOBPTenantExtensionContentValue;
import com.jalnovia.bp.atom.content.service.interfaces.IBPTenantExtensionContentOperateSV;
import com.jalnovia.bp.atom.content.service.interfaces.IBPTenantExtensionContentQuerySV;
import com.jalnovia.bp.atom.tenant.bo.BOBPTenantBean;
import com.jalnovia.bp.atom.tenant.bo.BOBPTenantProfileBean;
import com.jalnovia.bp.atom.tenant.bo.BOBPTenantProfileRunBean;
import com.jalnovia.bp.atom.tenant.bo.BOBPTenantRelAbilityBean;
import com.jalnovia.bp.atom.tenant.ivalues.IBOBPTenantProfilePublishValue;
import com.jalnovia.bp.atom.tenant.ivalues.IBOBPTenantProfileRunValue;
import com.jalnovia.bp.atom.tenant.ivalues.IBOBPTenantProfileValue;
import com.jalnovia.bp.atom.tenant.ivalues.IBOBPTenantRelAbilityValue;
import com.jalnovia.bp.atom.tenant.ivalues.IBOBPTenantValue;
import com.jalnovia.bp.atom.tenant.service.interfaces.IBPTenantOperateSV;
import com.jalnovia.bp.atom.tenant.service.interfaces.IBPTenantProfileOperateSV;
import com.jalnovia.bp.atom.tenant.service.interfaces.IBPTenantProfilePublishQuerySV;
import com.jalnovia.bp.atom.tenant.service.interfaces.IBPTenantProfileQuerySV;
import com.jalnovia.bp.atom.tenant.service.interfaces.IBPTenantProfileRunOperateSV;
import com.jalnovia.bp.atom.tenant.service.interfaces.IBPTenantProfileRunQuerySV;
import com.jalnovia.bp.atom.tenant.service.interfaces.IBPTenantQuerySV;
import com.jalnovia.bp.atom.tenant.service.interfaces.IBPTenantRelAbilityOperateSV;
import com.jalnovia.bp.atom.tenant.service.interfaces.IBPTenantRelAbilityQuerySV;
import com.jalnovia.bp.components.tenantmgr.service.interfaces.IBPTenantUnitOperateSV;
import com.jalnovia.bp.utils.DateUtils;
import com.jalnovia.bp.utils.ObjectUtils;
import com.jalnovia.bp.utils.PartTool;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang3.ArrayUtils;

/**
 * Declares no fields, so nothing is shared between calls except what the private helpers receive
 * as arguments from saveTenantProfileInfos.
 */
public class BPTenantUnitOperateSVImpl implements IBPTenantUnitOperateSV {

	/**
	 * 租户的新增、修改、删除
	 */
	@Override
	public Map operateTenantInfos(Map input) throws Exception {
		// Requires both TENANT_CODE and TENANT_NAME to be non-empty for every OPER_TYPE, including
		// MOD and DEL, because that check wraps all branches. ADD builds a new tenant and one
		// catalog link, MOD edits the active tenant and can move its catalog link, and DEL marks
		// the tenant deleted. Only then are the tenant and the link list saved.
		Map retMap = new HashMap();
		String opId = ObjectUtils.getStringByObj(input.get("OP_ID"));
		String orgId = ObjectUtils.getStringByObj(input.get("ORG_ID"));
		String operType = ObjectUtils.getStringByObj(input.get("OPER_TYPE"));
		long catalogId = ObjectUtils.getLongByObj(input.get("CATALOG_ID"));
		// NEW_CATALOG_ID is only read in the MOD branch, and it moves the link only when it is
		// greater than zero.
		long newCatalogId = ObjectUtils
				.getLongByObj(input.get("NEW_CATALOG_ID"));
		String tenantCode = ObjectUtils
				.getStringByObj(input.get("TENANT_CODE"));
		String tenantName = ObjectUtils
				.getStringByObj(input.get("TENANT_NAME"));
		String tenantId = ObjectUtils.getStringByObj(input.get("TENANT_ID"));
		String tenantDec = ObjectUtils.getStringByObj(input
				.get("TENANT_DESCRIPTION"));
		String secTenantId = ObjectUtils
				.getStringByObj(input.get("SEC_TENANT_ID"));
		// An empty SEC_TENANT_ID becomes "0", so the Long.parseLong call in ADD gets a number. A
		// non-numeric value would still throw NumberFormatException there, before anything is
		// saved.
		if (StringUtils.isEmpty(secTenantId)) {
			secTenantId = "0";
		}
		IBPTenantQuerySV tenantQuery = (IBPTenantQuerySV) ServiceFactory
				.getService(IBPTenantQuerySV.class);
		IBPTenantOperateSV tenantOperate = (IBPTenantOperateSV) ServiceFactory
				.getService(IBPTenantOperateSV.class);
		IBPCatalogRelTenantQuerySV catlogRelTenantQuery = (IBPCatalogRelTenantQuerySV) ServiceFactory
				.getService(IBPCatalogRelTenantQuerySV.class);
		IBPCatalogRelTenantOperateSV catlogRelTenantOperate = (IBPCatalogRelTenantOperateSV) ServiceFactory
				.getService(IBPCatalogRelTenantOperateSV.class);
		// Holds the catalog links to write after the tenant: one new link for ADD, at most one
		// moved link for MOD, and none for DEL.
		List<IBOBPCatalogRelTenantValue> bpCatlogRelTenantValuesList = new ArrayList<IBOBPCatalogRelTenantValue>();
		// ADD fills this fresh bean. MOD and DEL replace it with the stored row they load, so
		// saveValue always receives the object that was edited or marked.
		IBOBPTenantValue bpTenantValue = new BOBPTenantBean();
		if (!StringUtils.isEmpty(tenantCode) && !StringUtils.isEmpty(tenantName)) {
			if ("ADD".equals(operType)) {
				// 判断此租户编码是否存在，存在不允许创建
				Criteria busiCri = new Criteria();
				// The duplicate check filters only on the code and DATA_STATUS "1", with no
				// CATALOG_ID condition, so an active tenant with the same code in any catalog
				// blocks the add.
				busiCri.addEqual("TENANT_CODE", tenantCode); // 租户编码
				busiCri.addEqual("DATA_STATUS", "1");
				IBOBPTenantValue[] bpTenantValues = tenantQuery
						.getBPTenantByCriteria(busiCri, -1, -1);
				if (!ArrayUtils.isEmpty(bpTenantValues)) {
					retMap.put("RESULT_CODE", "0");
					retMap.put("RESULT_MSG", "此分类下租户编码" + tenantCode
							+ "已存在，不予新增！");
					return retMap;
				}
				// The id is read once and reused for the catalog link below, so the tenant row and
				// its link refer to the same tenant.
				long tenantIdL = tenantQuery.getNewId();
				bpTenantValue.setTenantId(tenantIdL);
				bpTenantValue.setTenantCode(tenantCode);
				bpTenantValue.setTenantName(tenantName);
				bpTenantValue.setTenantDescription(tenantDec);
				bpTenantValue.setSecTenantId(Long.parseLong(secTenantId));
				bpTenantValue.setDataStatus("1");
				bpTenantValue.setDoneDate(DateUtils.getDefaultSysDate());
				bpTenantValue.setOpId(opId);
				bpTenantValue.setOrgId(orgId);
				// USER_ID is parsed from OP_ID, so a non-numeric OP_ID throws
				// NumberFormatException here, before anything is saved.
				bpTenantValue.setUserId(Long.parseLong(opId));

				// The new link ties the new tenant id to CATALOG_ID and is saved in the batch
				// after the tenant.
				IBOBPCatalogRelTenantValue bpcatRelTenantValue = new BOBPCatalogRelTenantBean();
				bpcatRelTenantValue.setCatalogRelTenantId(catlogRelTenantQuery
						.getNewId());
				bpcatRelTenantValue.setTenantId(tenantIdL);
				bpcatRelTenantValue.setCatalogId(catalogId);
				bpcatRelTenantValue.setDataStatus("1");
				bpCatlogRelTenantValuesList.add(bpcatRelTenantValue);
			} else if ("MOD".equals(operType)) { // 修改租户数据，可以共享到其他分类下
				// Only the first active row matching TENANT_ID is edited. If none matches, the
				// else branch returns "待修改的租户不存在！".
				Criteria busiCri = new Criteria();
				busiCri.addEqual("TENANT_ID", tenantId);
				busiCri.addEqual("DATA_STATUS", "1");
				IBOBPTenantValue[] bpBusiValues = tenantQuery
						.getBPTenantByCriteria(busiCri, -1, -1);
				if (!ArrayUtils.isEmpty(bpBusiValues)) {
					// The stored code is read before any setter runs, so the comparison below sees
					// the value in the database rather than the requested one.
					String oldTenantCode = bpBusiValues[0].getTenantCode();
					bpTenantValue.setStsToOld();
					bpTenantValue = bpBusiValues[0];
					// 修改租户编码时判断新编码是否已存在，存在则不允许修改
					if (!StringUtils.isBlank(tenantCode)
							&& !oldTenantCode.equals(tenantCode)) {
						Criteria tenantCri = new Criteria();
						tenantCri.addEqual("TENANT_CODE", tenantCode);
						tenantCri.addEqual("DATA_STATUS", "1");
						IBOBPTenantValue[] bpTenantValues = tenantQuery
								.getBPTenantByCriteria(tenantCri, -1, -1);
						// Only the first active tenant holding the new code is checked, and its
						// numeric id is turned into a string to compare with TENANT_ID. For
						// example, id 15 becomes "15", so a match with tenant "15" is not treated
						// as a conflict.
						if (!ArrayUtils.isEmpty(bpTenantValues)
								&& !tenantId.equals(bpTenantValues[0]
										.getTenantId()
										+ "")) {
							retMap.put("RESULT_CODE", "0");
							retMap.put("RESULT_MSG",
									"此分类下租户编码" + tenantCode + "已存在，不予修改！");
							return retMap;
						}

						//判断租户是否关联商业能力
						IBPTenantRelAbilityQuerySV tenantRelAbilityQuerySV = (IBPTenantRelAbilityQuerySV) ServiceFactory
								.getService(IBPTenantRelAbilityQuerySV.class);
						// Reuses busiCri (TENANT_ID plus DATA_STATUS "1") against the binding
						// table. Bindings hold a business identity code built from the tenant code
						// in saveTenantProfileInfos, so any active binding rejects the code
						// change.
						IBOBPTenantRelAbilityValue[] rels = tenantRelAbilityQuerySV
								.getBPTenantRelAbilityByCriteria(busiCri, -1,
										-1);
						if (rels != null && rels.length > 0) {
							retMap.put("RESULT_CODE", "0");
							retMap.put("RESULT_MSG", "此租户已关联商业能力，不允许修改租户编码！");
							return retMap;
						}
						
						bpTenantValue.setTenantCode(tenantCode);
					}
					// The outer check uses isEmpty but this one uses isBlank. A name of "   "
					// therefore passes the outer check and leaves the stored name unchanged here.
					// The same applies to the description.
					if (!StringUtils.isBlank(tenantName)) {
						bpTenantValue.setTenantName(tenantName);
					}
					if (!StringUtils.isBlank(tenantDec)) {
						bpTenantValue.setTenantDescription(tenantDec);
					}
					bpTenantValue.setDoneDate(DateUtils.getDefaultSysDate());
					bpTenantValue.setOpId(opId);
					bpTenantValue.setOrgId(orgId);

					// Looks up the link between this tenant and the catalog given in CATALOG_ID,
					// with no DATA_STATUS condition.
					Criteria busiCatalogCri = new Criteria();
					busiCatalogCri.addEqual("CATALOG_ID", catalogId); // 所属原的分类
					busiCatalogCri.addEqual("TENANT_ID", tenantId); // 此租户关联原分类
					IBOBPCatalogRelTenantValue[] bpBusiCatRelBusiValues = catlogRelTenantQuery
							.getBPCatalogRelTenantByCriteria(busiCatalogCri, -1,
									-1);
					// The link's catalog is rewritten only when a link was found and
					// NEW_CATALOG_ID > 0, and only the first matching link is moved. Otherwise the
					// tenant is saved and its links are left as they were.
					if (!ArrayUtils.isEmpty(bpBusiCatRelBusiValues)
							&& newCatalogId > 0) {
						bpBusiCatRelBusiValues[0].setCatalogId(newCatalogId);
						bpCatlogRelTenantValuesList
								.add(bpBusiCatRelBusiValues[0]);
					}
				} else {
					retMap.put("RESULT_CODE", "0");
					retMap.put("RESULT_MSG", "待修改的租户不存在！");
					return retMap;
				}
			} else if ("DEL".equals(operType)) {
				// 判断此租户删除前看是否已经被其他模块使用，如果有则不允许删除
				Criteria busiCri = new Criteria();
				// DEL loads the active tenant by TENANT_ID. If it is missing, the call returns
				// "待删除的租户不存在！" without saving.
				busiCri.addEqual("TENANT_ID", tenantId);
				busiCri.addEqual("DATA_STATUS", "1");
				IBOBPTenantValue[] bpBusiValues = tenantQuery
						.getBPTenantByCriteria(busiCri, -1, -1);
				if (!ArrayUtils.isEmpty(bpBusiValues)) {
					//判断租户是否关联商业能力
					IBPTenantRelAbilityQuerySV tenantRelAbilityQuerySV = (IBPTenantRelAbilityQuerySV) ServiceFactory
							.getService(IBPTenantRelAbilityQuerySV.class);
					// Any active ability binding for this tenant blocks deletion, so deleting a
					// tenant never leaves bindings that point to it.
					IBOBPTenantRelAbilityValue[] rels = tenantRelAbilityQuerySV
							.getBPTenantRelAbilityByCriteria(busiCri, -1,
									-1);
					if (rels != null && rels.length > 0) {
						retMap.put("RESULT_CODE", "0");
						retMap.put("RESULT_MSG", "此租户已关联商业能力，不允许删除！");
						return retMap;
					}
					// The loaded row replaces the placeholder, so the delete() mark below lands on
					// the stored record that saveValue then receives.
					bpTenantValue = bpBusiValues[0];
					bpTenantValue.delete();
				} else {
					retMap.put("RESULT_CODE", "0");
					retMap.put("RESULT_MSG", "待删除的租户不存在！");
					return retMap;
				}
			} else {
				// Reached for any OPER_TYPE other than ADD, MOD or DEL, including an empty one,
				// and returns before any service writes.
				retMap.put("RESULT_CODE", "0");
				retMap.put("RESULT_MSG", "操作类型不能为空，请检查 {OPER_TYPE} 字段！");
				return retMap;
			}
			// The tenant is saved on every branch that reaches here, including DEL where delete()
			// has only marked the value.
			tenantOperate.saveValue(bpTenantValue);
			// The link batch is skipped when the list is empty. That happens for DEL and for a MOD
			// that does not move the link.
			if (CollectionUtils.isNotEmpty(bpCatlogRelTenantValuesList)) {
				catlogRelTenantOperate
						.saveBatchValues(bpCatlogRelTenantValuesList
								.toArray(new IBOBPCatalogRelTenantValue[0]));
			}
			retMap.put("RESULT_CODE", "1");
			// On success RESULT_MSG holds the number 1 or 0 rather than text, unlike every failure
			// path, which puts a message string there.
			retMap.put("RESULT_MSG", bpTenantValue != null ? 1 : 0);
		} else {
			// Reached when code or name is empty, whatever OPER_TYPE is.
			retMap.put("RESULT_CODE", "0");
			retMap.put("RESULT_MSG", "租户名称和租户编码不允许为空，请确认！");
		}
		return retMap;
	}

	/**
	 * Works on a catalog row according to OPER_TYPE and keeps catalog names unique among active
	 * siblings with the same parent (and type, if one is given). It returns the written rows as
	 * maps under DATAS. A missing row on DEL throws an Exception, while a missing row on MOD
	 * returns success with an empty DATAS list and saves nothing.
	 */
	@Override
	public Map operateTenantCatalogInfos(Map input) throws Exception {
		Map retMap = new HashMap();
		String opId = ObjectUtils.getStringByObj(input.get("OP_ID"));
		String orgId = ObjectUtils.getStringByObj(input.get("ORG_ID"));
		String operType = ObjectUtils.getStringByObj(input.get("OPER_TYPE"));
		long catalogId = ObjectUtils.getLongByObj(input.get("CATALOG_ID"));
		long parentCatalogId = ObjectUtils.getLongByObj(input
				.get("PARENT_CATALOG_ID"));
		String catalogCode = ObjectUtils.getStringByObj(input
				.get("CATALOG_CODE"));
		String catalogName = ObjectUtils.getStringByObj(input
				.get("CATALOG_NAME"));
		String secTenantId = ObjectUtils.getStringByObj(input
				.get("SEC_TENANT_ID"));
		// -1 means no CATALOG_TYPE was supplied. In that case every query leaves out the type
		// condition and ADD leaves the new row's type unset.
		int catalogType = -1;
		if (null != input.get("CATALOG_TYPE")) {
			catalogType = ObjectUtils
					.getIntegerByObj(input.get("CATALOG_TYPE"));
		}
		String remarks = ObjectUtils.getStringByObj(input.get("REMARKS"));

		IBPCatalogQuerySV catalogQuery = (IBPCatalogQuerySV) ServiceFactory
				.getService(IBPCatalogQuerySV.class);
		IBPCatalogOperateSV catalogOperate = (IBPCatalogOperateSV) ServiceFactory
				.getService(IBPCatalogOperateSV.class);

		List<IBOBPCatalogValue> bpCatalogValuesList = new ArrayList<IBOBPCatalogValue>();
		IBOBPCatalogValue bpCatalogValue = new BOBPCatalogBean();

		if ("ADD".equals(operType)) {
			Criteria busiCatalogCri = new Criteria();
			// Loads the active siblings under PARENT_CATALOG_ID, so their names can be checked
			// before inserting.
			busiCatalogCri.addEqual("PARENT_CATALOG_ID", parentCatalogId);
			if (catalogType != -1) {
				busiCatalogCri.addEqual("CATALOG_TYPE", catalogType);
			}
			busiCatalogCri.addEqual("DATA_STATUS", "1");
			IBOBPCatalogValue[] bpCatalogValues = catalogQuery
					.getBPCatalogByCriteria(busiCatalogCri, -1, -1);
			Set<String> catalogNameSet = new HashSet<String>();
			if (!ArrayUtils.isEmpty(bpCatalogValues)) {
				for (IBOBPCatalogValue value : bpCatalogValues) {
					catalogNameSet.add(value.getCatalogName());
				}
				// The set lookup is an exact, case-sensitive match on the untrimmed name. A
				// sibling "Sales" blocks "Sales" but not "Sales " or "sales".
				if (catalogNameSet.contains(catalogName)) {
					retMap.put("RESULT_CODE", "0");
					retMap.put("RESULT_MSG", "父节点下已存在" + catalogName);
					return retMap;
				}
				// When siblings exist and none shares the name, the new row gets a fresh id and
				// the request fields, and is queued for the batch save.
				bpCatalogValue.setCatalogId(catalogQuery.getNewId());
				bpCatalogValue.setParentCatalogId(parentCatalogId);
				bpCatalogValue.setCatalogCode(catalogCode);
				bpCatalogValue.setCatalogName(catalogName);
				// There is no "0" default here, unlike operateTenantInfos, so an empty or
				// non-numeric SEC_TENANT_ID makes Long.parseLong throw NumberFormatException
				// before anything is saved.
				bpCatalogValue.setSecTenantId(Long.parseLong(secTenantId));
				if (catalogType != -1) {
					bpCatalogValue.setCatalogType(catalogType);
				}
				bpCatalogValue.setRemarks(remarks);
				bpCatalogValue.setDataStatus("1");
				bpCatalogValue.setDoneDate(DateUtils.getDefaultSysDate());
				bpCatalogValue.setOpId(opId);
				bpCatalogValue.setOrgId(orgId);
				bpCatalogValuesList.add(bpCatalogValue);
			} else {
				// With no active siblings there is nothing to compare, and the same fields are set
				// without a name check.
				bpCatalogValue.setCatalogId(catalogQuery.getNewId());
				bpCatalogValue.setParentCatalogId(parentCatalogId);
				bpCatalogValue.setCatalogCode(catalogCode);
				bpCatalogValue.setCatalogName(catalogName);
				if (catalogType != -1) {
					bpCatalogValue.setCatalogType(catalogType);
				}
				bpCatalogValue.setRemarks(remarks);
				bpCatalogValue.setDataStatus("1");
				bpCatalogValue.setDoneDate(DateUtils.getDefaultSysDate());
				bpCatalogValue.setOpId(opId);
				bpCatalogValue.setOrgId(orgId);
				bpCatalogValue.setSecTenantId(Long.parseLong(secTenantId));
				bpCatalogValuesList.add(bpCatalogValue);
			}
		} else if ("MOD".equals(operType)) {
			// MOD loads the row by CATALOG_ID (and type, if given). When it is absent, nothing is
			// queued and the method still reports SUCCESS.
			Criteria busiCatalogCri = new Criteria();
			busiCatalogCri.addEqual("CATALOG_ID", catalogId);
			if (catalogType != -1) {
				busiCatalogCri.addEqual("CATALOG_TYPE", catalogType);
			}
			busiCatalogCri.addEqual("DATA_STATUS", "1");
			IBOBPCatalogValue[] bpCatalogValues = catalogQuery
					.getBPCatalogByCriteria(busiCatalogCri, -1, -1);
			if (!ArrayUtils.isEmpty(bpCatalogValues)) {
				// The same Criteria object is cleared and refilled to search the loaded row's
				// siblings, through its stored parent id, for another active catalog with the
				// requested name.
				busiCatalogCri.clear();
				busiCatalogCri.addEqual("PARENT_CATALOG_ID",
						bpCatalogValues[0].getParentCatalogId());
				if (catalogType != -1) {
					busiCatalogCri.addEqual("CATALOG_TYPE", catalogType);
				}
				// The duplicate check uses the trimmed name, but the unchanged name is what gets
				// stored. " Sales " is checked as "Sales" yet saved with its spaces.
				busiCatalogCri.addEqual("CATALOG_NAME", catalogName.trim());
				busiCatalogCri.addNotEqual("CATALOG_ID", catalogId);
				busiCatalogCri.addEqual("DATA_STATUS", "1");
				IBOBPCatalogValue[] existSameNames = catalogQuery
						.getBPCatalogByCriteria(busiCatalogCri, -1, -1);
				if (existSameNames != null && existSameNames.length > 0) {
					retMap.put("RESULT_CODE", "0");
					retMap.put("RESULT_MSG", "父节点下已存在" + catalogName + "，不允许修改为同名分类！");
					return retMap;
				}
				// A blank name keeps the stored name, but the duplicate query above has already
				// run with the trimmed blank value.
				if (!StringUtils.isBlank(catalogName)) {
					bpCatalogValues[0].setCatalogName(catalogName);
				}
				if (!StringUtils.isBlank(remarks)) {
					bpCatalogValues[0].setRemarks(remarks);
				}
				bpCatalogValues[0].setDoneDate(DateUtils.getDefaultSysDate());
				bpCatalogValues[0].setOpId(opId);
				bpCatalogValues[0].setOrgId(orgId);
				bpCatalogValuesList.add(bpCatalogValues[0]);
			}
		} else if ("DEL".equals(operType)) {
			Criteria busiCatalogCri = new Criteria();
			busiCatalogCri.addEqual("CATALOG_ID", catalogId);
			if (catalogType != -1) {
				busiCatalogCri.addEqual("CATALOG_TYPE", catalogType);
			}
			busiCatalogCri.addEqual("DATA_STATUS", "1");
			IBOBPCatalogValue[] bpCatalogValues = catalogQuery
					.getBPCatalogByCriteria(busiCatalogCri, -1, -1);
			// Unlike MOD, a missing row here ends the call with an exception instead of a
			// RESULT_CODE "0" map.
			if (ArrayUtils.isEmpty(bpCatalogValues)) {
				throw new Exception("待删除的数据不存在！！");
			}
			// delete() only marks the value; saveBatchValues below then writes the deletion
			// together with any other queued rows.
			bpCatalogValues[0].delete();
			bpCatalogValuesList.add(bpCatalogValues[0]);
		} else {
			retMap.put("RESULT_CODE", "0");
			retMap.put("RESULT_MSG", "操作类型不能为空，请检查 {OPER_TYPE} 字段！");
			return retMap;
		}
		if (CollectionUtils.isNotEmpty(bpCatalogValuesList)) {
			catalogOperate.saveBatchValues(bpCatalogValuesList
					.toArray(new IBOBPCatalogValue[0]));
		}
		// DATAS is built from the same value objects after the save, through
		// PartTool.getMapsByContainers. For DEL it therefore holds the row that was deleted.
		retMap.put("DATAS", PartTool.getMapsByContainers(bpCatalogValuesList
				.toArray(new DataContainerInterface[0])));
		retMap.put("RESULT_CODE", "1");
		retMap.put("RESULT_MSG", "SUCCESS");
		return retMap;
	}

	/**
	 * Binds TENANT_ID to ABILITY_ID under the business identity code TENANT_CODE + "_" +
	 * ABILITY_CODE, for example "T01_AB2". It saves one profile row per EXT_LIST entry through the
	 * helpers, and rebuilds the hidden profile rows from the ability's profile definitions. Writes
	 * go in this order: the binding, then deletions, then profile rows, then extension content.
	 */
	@Override
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public Map saveTenantProfileInfos(Map input) throws Exception {
		Map retMap = new HashMap();
		String opId = ObjectUtils.getStringByObj(input.get("OP_ID"));
		String orgId = ObjectUtils.getStringByObj(input.get("ORG_ID"));
		long tenantId = ObjectUtils.getLongByObj(input.get("TENANT_ID"));
		String tenantCode = ObjectUtils
				.getStringByObj(input.get("TENANT_CODE"));
		long abilityId = ObjectUtils.getLongByObj(input.get("ABILITY_ID"));
		String abilityCode = ObjectUtils.getStringByObj(input
				.get("ABILITY_CODE"));
		// EXT_LIST may be a single map, which becomes a list of one, or a list. Any other value is
		// cast to List, and a null value leaves extList null, so the entry processing below is
		// skipped.
		List<Map> extList;
		Object Obj = input.get("EXT_LIST");
		if (Obj instanceof Map) {
			extList = new ArrayList<Map>();
			extList.add((Map) Obj);
		} else {
			extList = (List) input.get("EXT_LIST");
		}
		IBPTenantRelAbilityQuerySV tenantRelAbilityQuery = (IBPTenantRelAbilityQuerySV) ServiceFactory
				.getService(IBPTenantRelAbilityQuerySV.class);
		IBPTenantRelAbilityOperateSV tenantRelAbilityOperate = (IBPTenantRelAbilityOperateSV) ServiceFactory
				.getService(IBPTenantRelAbilityOperateSV.class);
		IBPTenantProfileQuerySV tenantProfileQuery = (IBPTenantProfileQuerySV) ServiceFactory
				.getService(IBPTenantProfileQuerySV.class);

		IBPTenantProfileOperateSV tenantProfileOperate = (IBPTenantProfileOperateSV) ServiceFactory
				.getService(IBPTenantProfileOperateSV.class);
		IBPAbilityProfileQuerySV abiProfileQuery = (IBPAbilityProfileQuerySV) ServiceFactory
				.getService(IBPAbilityProfileQuerySV.class);
		IBPTenantExtensionContentOperateSV tenantExtContentOperate = (IBPTenantExtensionContentOperateSV) ServiceFactory
				.getService(IBPTenantExtensionContentOperateSV.class);

		List<IBOBPTenantRelAbilityValue> bpTenantRelAbiList = new ArrayList<IBOBPTenantRelAbilityValue>();
		List<IBOBPTenantProfileValue> bpTenantProfilesList = new ArrayList<IBOBPTenantProfileValue>();
		List<IBOBPTenantProfileValue> delTenantProfilesList = new ArrayList<IBOBPTenantProfileValue>();
		List<IBOBPTenantExtensionContentValue> tenantExtContentList = new ArrayList<IBOBPTenantExtensionContentValue>();
		// This identity code is written to the binding and to every profile row, and the helpers
		// use it as the extension implementation code for rows they create.
		String ideCode = tenantCode + "_" + abilityCode;
		// Starts at 0 and becomes 1 only when a binding already exists. A first call therefore
		// writes version "0" on every row, and every later call writes "1", whatever version was
		// stored.
		long countVesion = 0;
		Criteria tenantRelAbiCri = new Criteria();
		tenantRelAbiCri.addEqual("TENANT_ID", tenantId);
		tenantRelAbiCri.addEqual("ABILITY_ID", abilityId);
		tenantRelAbiCri.addEqual("DATA_STATUS", "1");
		IBOBPTenantRelAbilityValue[] bpTenantRelAbiValues = tenantRelAbilityQuery
				.getBPTenantRelAbilityByCriteria(tenantRelAbiCri, -1, -1);
		// An existing binding keeps its id but gets the current identity code, version "1",
		// DATA_STATUS "1" and status "0".
		if (!ArrayUtils.isEmpty(bpTenantRelAbiValues)) {
			// 只作为版本、下发之用
			countVesion += 1;
			bpTenantRelAbiValues[0].setBusinessIdentityCode(ideCode);
			bpTenantRelAbiValues[0].setVersion(countVesion + "");
			bpTenantRelAbiValues[0].setDataStatus("1");
			bpTenantRelAbiValues[0].setDoneDate(DateUtils.getDefaultSysDate());
			bpTenantRelAbiValues[0].setStatus("0");// 开发状态
			bpTenantRelAbiList.add(bpTenantRelAbiValues[0]);
		} else {
			// A first binding gets a new id and empty operator and organisation ids, not OP_ID and
			// ORG_ID.
			IBOBPTenantRelAbilityValue bpTenantRelAbilityValue = new BOBPTenantRelAbilityBean();
			bpTenantRelAbilityValue.setTenantRelAbilityId(tenantRelAbilityQuery
					.getNewId());
			bpTenantRelAbilityValue.setTenantId(tenantId);
			bpTenantRelAbilityValue.setAbilityId(abilityId);
			bpTenantRelAbilityValue.setBusinessIdentityCode(ideCode);
			bpTenantRelAbilityValue.setStatus("0");// 开发状态
			bpTenantRelAbilityValue.setVersion(countVesion + "");
			bpTenantRelAbilityValue.setDataStatus("1");
			bpTenantRelAbilityValue
					.setDoneDate(DateUtils.getDefaultSysDate());
			bpTenantRelAbilityValue.setOpId("");
			bpTenantRelAbilityValue.setOrgId("");
			bpTenantRelAbiList.add(bpTenantRelAbilityValue);
		}
		// Loads the tenant's existing extension rows, meaning those whose implementation code
		// equals the identity code, as the helpers create them. These rows decide whether
		// saveProfileValues updates or inserts.
		Criteria tenantProfileCri = new Criteria();
		tenantProfileCri.addEqual("BUSINESS_IDENTITY_CODE", ideCode);
		tenantProfileCri.addEqual("EXTENSION_IMPL_CODE", ideCode);
		tenantProfileCri.addEqual("DATA_STATUS", "1");
		IBOBPTenantProfileValue[] tenantProfileValues = tenantProfileQuery
				.getBPTenantProfileByCriteria(tenantProfileCri, -1, -1);
		if (!ArrayUtils.isEmpty(tenantProfileValues)) {
			if (extList != null && extList.size() > 0) {
				// Entries are handled in order against the shared lists, so an entry can see rows
				// queued by earlier entries and skip an extension code already handled.
				for (Map extMap : extList) {
					saveProfileValues(tenantProfileValues,
							bpTenantProfilesList, tenantExtContentList, extMap,
							ideCode, countVesion, opId, orgId, tenantId,
							abilityId);
				}
			}
		} else {
			// 如果数据库中没有租户实例化信息，则直接存，不需要修改
			if (extList != null && extList.size() > 0) {
				// With no stored rows there is nothing to update, so each entry only goes through
				// the in-call duplicate check before a row is created.
				for (Map extMap : extList) {
					saveNewProfileValues(bpTenantProfilesList,
							tenantExtContentList, extMap, ideCode, countVesion,
							opId, orgId, tenantId, abilityId);
				}
			}
		}

		// Selects the hidden rows written on an earlier call, which use the ability code as their
		// implementation code. All of them are marked deleted, so each call replaces them with a
		// fresh set.
		Criteria bptenantProfileCri = new Criteria();
		bptenantProfileCri.addEqual("BUSINESS_IDENTITY_CODE", ideCode);
		bptenantProfileCri.addEqual("EXTENSION_IMPL_CODE", abilityCode);
		bptenantProfileCri.addEqual("DATA_STATUS", "1");
		IBOBPTenantProfileValue[] bptenantProfileValues = tenantProfileQuery
				.getBPTenantProfileByCriteria(bptenantProfileCri, -1, -1);
		if (!ArrayUtils.isEmpty(bptenantProfileValues)) {
			for (IBOBPTenantProfileValue value : bptenantProfileValues) {
				value.delete();
				delTenantProfilesList.add(value);
			}
		}
		// Each active profile definition of ABILITY_CODE becomes a new hidden row with a new id,
		// copying its extension code, implementation class and type.
		Criteria abiProfileCri = new Criteria();
		abiProfileCri.addEqual("ABILITY_CODE", abilityCode);
		abiProfileCri.addEqual("DATA_STATUS", "1");
		IBOBPAbilityProfileValue[] bpAbiProfileValues = abiProfileQuery
				.getBPAbilityProfileByCriteria(abiProfileCri, -1, -1);
		if (!ArrayUtils.isEmpty(bpAbiProfileValues)) {
			for (IBOBPAbilityProfileValue value : bpAbiProfileValues) {
				IBOBPTenantProfileValue bpTenantProfileValue = new BOBPTenantProfileBean();
				bpTenantProfileValue.setTenantProfileId(tenantProfileQuery
						.getNewId());
				bpTenantProfileValue.setBusinessIdentityCode(ideCode);
				bpTenantProfileValue.setExtensionCode(value.getExtensionCode());
				bpTenantProfileValue.setExtensionImplCode(abilityCode);
				bpTenantProfileValue.setExtensionImplClass(value
						.getExtensionImplClass());
				bpTenantProfileValue.setDataStatus("1");
				bpTenantProfileValue.setVersion(countVesion + "");
				bpTenantProfileValue.setDoneDate(DateUtils
						.getDefaultSysDate());
				bpTenantProfileValue.setOpId(opId);
				bpTenantProfileValue.setOrgId(orgId);
				bpTenantProfileValue
						.setExtensionType(value.getExtensionType());
				bpTenantProfileValue.setRemarks("商业能力的隐藏定制点信息，后台程序保存添加");
				bpTenantProfilesList.add(bpTenantProfileValue);
			}
		}
		// Always saved: the list holds exactly one binding, either updated or new.
		tenantRelAbilityOperate.saveBatchValues(bpTenantRelAbiList
				.toArray(new IBOBPTenantRelAbilityValue[0]));
		// Deletions run before saves. Rows marked by delete() in saveProfileValues are not in this
		// list; they reach the database through saveBatchValues below.
		if (CollectionUtils.isNotEmpty(delTenantProfilesList)) {
			tenantProfileOperate.deleteBatchValues(delTenantProfilesList
					.toArray(new IBOBPTenantProfileValue[0]));
		}
		// This list can mix new rows, updated rows and rows marked deleted.
		if (CollectionUtils.isNotEmpty(bpTenantProfilesList)) {
			tenantProfileOperate.saveBatchValues(bpTenantProfilesList
					.toArray(new IBOBPTenantProfileValue[0]));
		}
		// Extension content rows created, updated or marked deleted by the helpers are written
		// last.
		if (CollectionUtils.isNotEmpty(tenantExtContentList)) {
			tenantExtContentOperate.saveBatchValues(tenantExtContentList
					.toArray(new IBOBPTenantExtensionContentValue[0]));
		}
		// Success is reported once every batch call has returned.
		retMap.put("RESULT_CODE", "1");
		retMap.put("RESULT_MSG", "执行成功");
		return retMap;
	}
	
	/**
	 * 将发布的租户定制点信息同步到运行表：先删除运行表中的对应数据，再按发布数据重新生成
	 */
	@Override
	public Map profileInfosSynchronize(Map input)
		throws Exception {
		// Without BUSINESS_IDENTITY_CODE the criteria keep only DATA_STATUS "1", so every active
		// publish row is synchronised.
		String businessIdentityCode = ObjectUtils.getStringByObj(input
				.get("BUSINESS_IDENTITY_CODE"));
		IBPTenantProfilePublishQuerySV tenantProfilePublishQuerySV = (IBPTenantProfilePublishQuerySV) ServiceFactory
				.getService(IBPTenantProfilePublishQuerySV.class);
		IBOBPTenantProfilePublishValue[] profilePublish;
		Criteria publishProfilesSql = new Criteria();
		publishProfilesSql.addEqual("DATA_STATUS", 
				"1");
	
		// Only when a code is given are EXTENSION_TYPE 1 rows left out. A full synchronisation
		// includes them.
		if (StringUtils.isNotEmpty(businessIdentityCode)) {
			publishProfilesSql.addEqual(
					"BUSINESS_IDENTITY_CODE",
					businessIdentityCode);
			publishProfilesSql.addNotEqual(
					"EXTENSION_TYPE", 1);
		}
		
		// The matching publish rows are the source for the run table.
		profilePublish = tenantProfilePublishQuerySV
				.getBPTenantProfilePublishByCriteria(publishProfilesSql, -1, -1);
		
		// With no matching publish rows the run table is left untouched, including any run rows
		// that match the filter.
		if (profilePublish != null && profilePublish.length > 0) {
			IBPTenantProfileRunQuerySV tenantProfileRunQuerySV = (IBPTenantProfileRunQuerySV) ServiceFactory
					.getService(IBPTenantProfileRunQuerySV.class);
			IBPTenantProfileRunOperateSV tenantProfileRunOperateSV = (IBPTenantProfileRunOperateSV) ServiceFactory
					.getService(IBPTenantProfileRunOperateSV.class);
			// The same criteria object is run against the run table, so only run rows matching the
			// publish filter are replaced.
			IBOBPTenantProfileRunValue[] runProfiles = tenantProfileRunQuerySV
					.getBPTenantProfileRunByCriteria(publishProfilesSql, -1, -1);
			
			if (runProfiles != null && runProfiles.length > 0) {
				for (IBOBPTenantProfileRunValue value : runProfiles) {
					// Each run row is marked deleted before the batch delete call receives the
					// array.
					value.delete();
				}
				tenantProfileRunOperateSV.deleteBatchValues(runProfiles);
			}
			
			// The new array has one run row per publish row, at the same index.
			IBOBPTenantProfileRunValue[] newRunProfiles = new IBOBPTenantProfileRunValue[profilePublish.length];
			IBOBPTenantProfileRunValue run;
			
			for (int i =0 ; i < profilePublish.length; i++) {
				run = new BOBPTenantProfileRunBean();
				// The copy keeps the publish row's TENANT_PROFILE_ID. Deleting the old run rows
				// first keeps the insert from meeting rows that carry the same ids.
				copyProfileVcopyProfileValuealue(profilePublish[i], run);
				newRunProfiles[i] = run;
			}
			tenantProfileRunOperateSV.saveBatchValues(newRunProfiles);
		}
	
		// Returns success whether or not any rows were copied.
		Map retMap = new HashMap();
		retMap.put("RESULT_CODE", "1");
		retMap.put("RESULT_MSG", "执行成功");
		return retMap;
	}
	
	/**
	 * Fills the run row (second argument) from the publish row (first argument) field by field,
	 * including the id, version and status, so the run row mirrors the publish row. A field added
	 * to both types must be added here to be carried over.
	 */
	private void copyProfileVcopyProfileValuealue(IBOBPTenantProfilePublishValue profileValue,
			IBOBPTenantProfileRunValue publishValue) throws Exception {
		publishValue.setTenantProfileId(profileValue.getTenantProfileId());
		publishValue.setBusinessIdentityCode(profileValue.getBusinessIdentityCode());
		publishValue.setExtensionCode(profileValue.getExtensionCode());
		publishValue.setExtensionType(profileValue.getExtensionType());
		publishValue.setExtensionImplCode(profileValue.getExtensionImplCode());
		publishValue.setExtensionImplClass(profileValue.getExtensionImplClass());
		publishValue.setExtensionEnumCode(profileValue.getExtensionEnumCode());
		publishValue.setVersion(profileValue.getVersion());
		publishValue.setDataStatus(profileValue.getDataStatus());
		publishValue.setDoneCode(profileValue.getDoneCode());
		publishValue.setDoneDate(profileValue.getDoneDate());
		publishValue.setOpId(profileValue.getOpId());
		publishValue.setOrgId(profileValue.getOrgId());
		publishValue.setRemarks(profileValue.getRemarks());
		publishValue.setExtensionDocumentContent(profileValue.getExtensionDocumentContent());
		publishValue.setBeforeMethodName(profileValue.getBeforeMethodName());
		publishValue.setAfterMethodName(profileValue.getAfterMethodName());
		publishValue.setReplaceMethodName(profileValue.getReplaceMethodName());
		
	}

	/**
	 * 如果数据库中没有租户实例化信息，则直接存，不需要修改
	 */
	private void saveNewProfileValues(
			List<IBOBPTenantProfileValue> bpTenantProfilesList,
			List<IBOBPTenantExtensionContentValue> tenantExtContentList,
			Map extMap, String ideCode, long countVesion, String opId,
			String orgId, long tenantId, long abilityId) throws Exception {

		// Queues one new profile row for extMap, unless a row with the same extension code and
		// identity code is already queued in this call. Type 1 also queues an extension content
		// row, type 2 stores ENUM_DEFAULT, type 3 stores EXTENSION_DOCUMENT_CONTENT, and any other
		// type stores only EXTENSION_TYPE.
		IBPTenantProfileQuerySV tenantProfileQuery = (IBPTenantProfileQuerySV) ServiceFactory
				.getService(IBPTenantProfileQuerySV.class);
		IBPTenantExtensionContentQuerySV tenantExtContentQuery = (IBPTenantExtensionContentQuerySV) ServiceFactory
				.getService(IBPTenantExtensionContentQuerySV.class);
		// 对一次接口传入多个隐藏定制点的情况处理。防止新增多余的数据
		if (CollectionUtils.isNotEmpty(bpTenantProfilesList)) {
			// With EXT_LIST entries "E1" and "E1", the second finds the row queued by the first
			// and adds nothing. The loop has no break, but the flag never resets, so the result is
			// the same.
			boolean flag = false;
			for (IBOBPTenantProfileValue value : bpTenantProfilesList) {
				if (value.getExtensionCode().equals(
						ObjectUtils.getStringByObj(extMap.get("EXTENSION_CODE")))
						&& value.getBusinessIdentityCode().equals(ideCode)) {
					flag = true;
				}
			}
			if (!flag) {
				// A fresh id is fetched for each created row, so entries with different extension
				// codes never share an id.
				long tenantProfileId = tenantProfileQuery.getNewId();
				IBOBPTenantProfileValue bpTenantProfileValue = new BOBPTenantProfileBean();
				bpTenantProfileValue.setTenantProfileId(tenantProfileId);
				bpTenantProfileValue.setBusinessIdentityCode(ideCode);
				bpTenantProfileValue.setExtensionCode(ObjectUtils
						.getStringByObj(extMap.get("EXTENSION_CODE")));
				bpTenantProfileValue.setExtensionImplCode(ideCode);
				bpTenantProfileValue.setVersion(countVesion + "");
				bpTenantProfileValue.setDataStatus("1");
				bpTenantProfileValue.setDoneDate(DateUtils
						.getDefaultSysDate());
				bpTenantProfileValue.setOpId(opId);
				bpTenantProfileValue.setOrgId(orgId);
				// Read once, it chooses what is stored below and is also saved as the row's
				// EXTENSION_TYPE.
				int extType = ObjectUtils.getIntegerByObj(extMap
						.get("EXTENSION_TYPE"));
				// For type 1 the content goes to the extension content table, keyed by tenant,
				// ability and EXTENSION_ID, and the profile row itself holds no content.
				if (1 == extType) {
					String content = ObjectUtils.getStringByObj(extMap
							.get("CONTENT"));
					IBOBPTenantExtensionContentValue bpTenantExtContentValue = new BOBPTenantExtensionContentBean();
					bpTenantExtContentValue
							.setTenantExtensionContentId(tenantExtContentQuery
									.getNewId());
					bpTenantExtContentValue.setTenantId(tenantId);
					bpTenantExtContentValue.setAbilityId(abilityId);
					bpTenantExtContentValue.setExtensionId(ObjectUtils
							.getLongByObj(extMap.get("EXTENSION_ID")));
					bpTenantExtContentValue.setExtensionContent(content);
					bpTenantExtContentValue.setVersion(countVesion + "");
					bpTenantExtContentValue.setDataStatus("1");
					bpTenantExtContentValue.setDoneDate(DateUtils
							.getDefaultSysDate());
					bpTenantExtContentValue.setOpId(opId);
					bpTenantExtContentValue.setOrgId(orgId);
					tenantExtContentList.add(bpTenantExtContentValue);
				} else if (2 == extType) {
					// extType为2，则存extensionEnumCode枚举值
					bpTenantProfileValue.setExtensionEnumCode(ObjectUtils
							.getStringByObj(extMap.get("ENUM_DEFAULT")));
				} else if (3 == extType) {
					// extType为3，则存extensionDocumentContent值
					bpTenantProfileValue.setExtensionDocumentContent(ObjectUtils.getStringByObj(extMap.get("EXTENSION_DOCUMENT_CONTENT")));
				}
				// The type is set after the branch, so it is stored for every type, including
				// values other than 1, 2 or 3.
				bpTenantProfileValue.setExtensionType(extType);
				bpTenantProfilesList.add(bpTenantProfileValue);
			}
		} else {
			// With an empty list there is nothing to compare, so the same row is built without the
			// duplicate check.
			long tenantProfileId = tenantProfileQuery.getNewId();
			IBOBPTenantProfileValue bpTenantProfileValue = new BOBPTenantProfileBean();
			bpTenantProfileValue.setTenantProfileId(tenantProfileId);
			bpTenantProfileValue.setBusinessIdentityCode(ideCode);
			bpTenantProfileValue.setExtensionCode(ObjectUtils
					.getStringByObj(extMap.get("EXTENSION_CODE")));
			bpTenantProfileValue.setExtensionImplCode(ideCode);
			bpTenantProfileValue.setDataStatus("1");
			bpTenantProfileValue.setVersion(countVesion + "");
			bpTenantProfileValue.setDoneDate(DateUtils
					.getDefaultSysDate());
			bpTenantProfileValue.setOpId(opId);
			bpTenantProfileValue.setOrgId(orgId);
			int extType = ObjectUtils.getIntegerByObj(extMap
					.get("EXTENSION_TYPE"));
			// Same type handling as the branch above: type 1 adds a content row with the call's
			// version.
			if (1 == extType) {
				String content = ObjectUtils.getStringByObj(extMap
						.get("CONTENT"));
				IBOBPTenantExtensionContentValue bpTenantExtContentValue = new BOBPTenantExtensionContentBean();
				bpTenantExtContentValue
						.setTenantExtensionContentId(tenantExtContentQuery
								.getNewId());
				bpTenantExtContentValue.setTenantId(tenantId);
				bpTenantExtContentValue.setAbilityId(abilityId);
				bpTenantExtContentValue.setExtensionId(ObjectUtils
						.getLongByObj(extMap.get("EXTENSION_ID")));
				bpTenantExtContentValue.setExtensionContent(content);
				bpTenantExtContentValue.setVersion(countVesion + "");
				bpTenantExtContentValue.setDataStatus("1");
				bpTenantExtContentValue.setDoneDate(DateUtils
						.getDefaultSysDate());
				bpTenantExtContentValue.setOpId(opId);
				bpTenantExtContentValue.setOrgId(orgId);
				tenantExtContentList.add(bpTenantExtContentValue);
			} else if (2 == extType) {
				// extType为2，则存extensionEnumCode枚举值
				bpTenantProfileValue.setExtensionEnumCode(ObjectUtils
						.getStringByObj(extMap.get("ENUM_DEFAULT")));
			} else if (3 == extType) {
				// extType为3，则存extensionDocumentContent值
				bpTenantProfileValue.setExtensionDocumentContent(ObjectUtils.getStringByObj(extMap.get("EXTENSION_DOCUMENT_CONTENT")));
			}
			// The row is queued whatever the type; it is written by saveTenantProfileInfos.
			bpTenantProfileValue.setExtensionType(extType);
			bpTenantProfilesList.add(bpTenantProfileValue);
		}
	}

	/**
	 * 如果数据库中存在既有的隐藏定制点实例，则需要区分不同的情况进行修改
	 */
	private void saveProfileValues(
			IBOBPTenantProfileValue[] tenantProfileValues,
			List<IBOBPTenantProfileValue> bpTenantProfilesList,
			List<IBOBPTenantExtensionContentValue> tenantExtContentList,
			Map extMap, String ideCode, long countVesion, String opId,
			String orgId, long tenantId, long abilityId) throws Exception {

		// Handles one EXT_LIST entry when stored rows exist. It skips codes already queued in this
		// call, then updates the stored row with the same extension code or creates a new one the
		// same way saveNewProfileValues does. An existing row whose incoming type is not 1, 2 or 3
		// is left untouched and not queued.
		IBPTenantProfileQuerySV tenantProfileQuery = (IBPTenantProfileQuerySV) ServiceFactory
				.getService(IBPTenantProfileQuerySV.class);
		IBPTenantExtensionContentQuerySV tenantExtContentQuery = (IBPTenantExtensionContentQuerySV) ServiceFactory
				.getService(IBPTenantExtensionContentQuerySV.class);
		// 对一次接口传入多个隐藏定制点的情况处理。防止新增多余的数据
		if (CollectionUtils.isNotEmpty(bpTenantProfilesList)) {
			// Duplicate check against rows queued earlier in this call, on both extension code and
			// identity code.
			boolean isflag = false;
			for (IBOBPTenantProfileValue value : bpTenantProfilesList) {
				if (value.getExtensionCode().equals(
						ObjectUtils.getStringByObj(extMap.get("EXTENSION_CODE")))
						&& value.getBusinessIdentityCode().equals(ideCode)) {
					isflag = true;
				}
			}
			// Type, code and id are read here only when the entry is not a duplicate.
			if (!isflag) {
				int extType = ObjectUtils.getIntegerByObj(extMap
						.get("EXTENSION_TYPE"));// 类型
				String extCode = ObjectUtils.getStringByObj(extMap
						.get("EXTENSION_CODE"));// 编码
				long extId = ObjectUtils.getLongByObj(extMap
						.get("EXTENSION_ID"));// id
				// When several stored rows share the code, the loop has no break, so tempValue
				// ends as the last one in array order.
				boolean flag = false;
				IBOBPTenantProfileValue tempValue = new BOBPTenantProfileBean();
				for (IBOBPTenantProfileValue value : tenantProfileValues) {
					if (value.getExtensionCode().equals(extCode)) {
						flag = true;
						tempValue.setStsToOld();
						tempValue = value;
					}
				}
				if (flag) {
					// The branch follows the incoming EXTENSION_TYPE, not the type stored on the
					// row.
					if (1 == extType) {
						String content = ObjectUtils.getStringByObj(extMap
								.get("CONTENT"));
						// 内容修改更新到表，为空则逻辑删除,类型不需修改
						if (StringUtils.isBlank(content)) {
							// Blank content marks the profile row deleted and queues it; the
							// matching active content row is looked up next and marked too.
							tempValue.delete();
							bpTenantProfilesList.add(tempValue);
							Criteria bptenantConententCri = new Criteria();
							bptenantConententCri.addEqual("TENANT_ID",
									tenantId);
							bptenantConententCri.addEqual("ABILITY_ID",
									abilityId);
							bptenantConententCri.addEqual("EXTENSION_ID",
									extId);
							bptenantConententCri.addEqual("DATA_STATUS", "1");
							IBOBPTenantExtensionContentValue[] bptenantContentValues = tenantExtContentQuery
									.getBPTenantExtensionContentByCriteria(
											bptenantConententCri, -1, -1);
							// Only the first matching content row is marked deleted.
							if (!ArrayUtils.isEmpty(bptenantContentValues)) {
								bptenantContentValues[0].delete();
								tenantExtContentList.add(bptenantContentValues[0]);
							}
						} else {
							// 内容不为空，清空profile枚举值，Content表存入CONTENT。先查content有无数据，有则UPDATE，无则ADD
							tempValue.setExtensionEnumCode("");
							tempValue.setVersion(countVesion + "");
							bpTenantProfilesList.add(tempValue);
							Criteria bptenantCoententCri = new Criteria();
							bptenantCoententCri.addEqual("TENANT_ID",
									tenantId);
							bptenantCoententCri.addEqual("ABILITY_ID",
									abilityId);
							bptenantCoententCri.addEqual("EXTENSION_ID",
									extId);
							bptenantCoententCri.addEqual("DATA_STATUS", "1");
							IBOBPTenantExtensionContentValue[] bptenantContentValues = tenantExtContentQuery
									.getBPTenantExtensionContentByCriteria(
											bptenantCoententCri, -1, -1);
							// An existing content row is updated in place with the new content and
							// version; otherwise a new content row is built with a fresh id.
							if (!ArrayUtils.isEmpty(bptenantContentValues)) {
								bptenantContentValues[0]
										.setExtensionContent(content);
								bptenantContentValues[0].setVersion(countVesion
										+ "");
								tenantExtContentList
										.add(bptenantContentValues[0]);
							} else {
								// Same fields as a first-time content row, so later lookups by
								// tenant, ability and EXTENSION_ID find it.
								IBOBPTenantExtensionContentValue bpTenantExtContentValue = new BOBPTenantExtensionContentBean();
								bpTenantExtContentValue
										.setTenantExtensionContentId(tenantExtContentQuery
												.getNewId());
								bpTenantExtContentValue.setTenantId(tenantId);
								bpTenantExtContentValue.setAbilityId(abilityId);
								bpTenantExtContentValue.setExtensionId(ObjectUtils.getLongByObj(extMap.get("EXTENSION_ID")));
								bpTenantExtContentValue.setExtensionContent(content);
								bpTenantExtContentValue
										.setVersion(countVesion + "");
								bpTenantExtContentValue.setDataStatus("1");
								bpTenantExtContentValue.setDoneDate(DateUtils
										.getDefaultSysDate());
								bpTenantExtContentValue.setOpId(opId);
								bpTenantExtContentValue.setOrgId(orgId);
								tenantExtContentList
										.add(bpTenantExtContentValue);
							}
						}
					} else if (2 == extType) {
						// extType为2，则存extensionEnumCode枚举值
						String extEnumCode = ObjectUtils.getStringByObj(extMap
								.get("ENUM_DEFAULT"));
						// Type 2 only rewrites the enum code and version on the stored row and
						// leaves the content table alone.
						tempValue.setExtensionEnumCode(extEnumCode);
						tempValue.setVersion(countVesion + "");
						bpTenantProfilesList.add(tempValue);
					} else if (3 == extType) {
						// extType为3，则存extensionDocumentContent值
						tempValue.setExtensionDocumentContent(ObjectUtils.getStringByObj(extMap.get("EXTENSION_DOCUMENT_CONTENT")));
						tempValue.setVersion(countVesion + "");
						bpTenantProfilesList.add(tempValue);
					}
				} else {
					// 第一次新增
					long tenantProfileId = tenantProfileQuery.getNewId();
					IBOBPTenantProfileValue bpTenantProfileValue = new BOBPTenantProfileBean();
					bpTenantProfileValue.setTenantProfileId(tenantProfileId);
					bpTenantProfileValue.setBusinessIdentityCode(ideCode);
					bpTenantProfileValue.setExtensionCode(extCode);
					bpTenantProfileValue.setExtensionImplCode(ideCode);
					bpTenantProfileValue.setDataStatus("1");
					bpTenantProfileValue.setVersion(countVesion + "");
					bpTenantProfileValue.setDoneDate(DateUtils
							.getDefaultSysDate());
					bpTenantProfileValue.setOpId(opId);
					bpTenantProfileValue.setOrgId(orgId);

					// Type handling matches saveNewProfileValues: type 1 content goes to its own
					// table.
					if (1 == extType) {
						String content = ObjectUtils.getStringByObj(extMap
								.get("CONTENT"));
						IBOBPTenantExtensionContentValue bpTenantExtContentValue = new BOBPTenantExtensionContentBean();
						bpTenantExtContentValue
								.setTenantExtensionContentId(tenantExtContentQuery
										.getNewId());
						bpTenantExtContentValue.setTenantId(tenantId);
						bpTenantExtContentValue.setAbilityId(abilityId);
						bpTenantExtContentValue.setExtensionId(ObjectUtils
								.getLongByObj(extMap.get("EXTENSION_ID")));
						bpTenantExtContentValue.setExtensionContent(content);
						bpTenantExtContentValue.setVersion(countVesion + "");
						bpTenantExtContentValue.setDataStatus("1");
						bpTenantExtContentValue.setDoneDate(DateUtils
								.getDefaultSysDate());
						bpTenantExtContentValue.setOpId(opId);
						bpTenantExtContentValue.setOrgId(orgId);
						tenantExtContentList.add(bpTenantExtContentValue);
					} else if (2 == extType) {
						// extType为2，则存extensionEnumCode枚举值
						bpTenantProfileValue.setExtensionEnumCode(ObjectUtils
								.getStringByObj(extMap.get("ENUM_DEFAULT")));
					} else if (3 == extType) {
						// extType为3，则存extensionDocumentContent值
						bpTenantProfileValue.setExtensionDocumentContent(ObjectUtils.getStringByObj(extMap.get("EXTENSION_DOCUMENT_CONTENT")));
					}
					bpTenantProfileValue.setExtensionType(extType);
					bpTenantProfilesList.add(bpTenantProfileValue);
				}
			}
		} else {
			// With nothing queued yet, the duplicate check is skipped and the entry goes straight
			// to matching against stored rows.
			int extType = ObjectUtils.getIntegerByObj(extMap
					.get("EXTENSION_TYPE"));// 类型
			String extCode = ObjectUtils.getStringByObj(extMap
					.get("EXTENSION_CODE"));// 编码
			long extId = ObjectUtils.getLongByObj(extMap
					.get("EXTENSION_ID"));// id
			boolean flag = false;
			IBOBPTenantProfileValue tempValue = new BOBPTenantProfileBean();
			// 与tenantProfileValues已存在数据做比较，是否存在该编码数据
			for (IBOBPTenantProfileValue value : tenantProfileValues) {
				// The last stored row with the same extension code wins, as in the branch above.
				if (value.getExtensionCode().equals(extCode)) {
					flag = true;
					tempValue.setStsToOld();
					tempValue = value;
				}
			}
			// If no stored row matches, the else branch creates one. If one matches but the type
			// is not 1, 2 or 3, nothing is queued.
			if (flag) {
				if (1 == extType) {
					String content = ObjectUtils.getStringByObj(extMap
							.get("CONTENT"));
					// 内容修改更新到表，为空则逻辑删除,类型不需修改
					if (StringUtils.isBlank(content)) {
						// Blank type 1 content marks the profile row and its first matching
						// content row deleted.
						tempValue.delete();
						bpTenantProfilesList.add(tempValue);
						Criteria bptenantConententCri = new Criteria();
						bptenantConententCri.addEqual("TENANT_ID", tenantId);
						bptenantConententCri.addEqual("ABILITY_ID", abilityId);
						bptenantConententCri.addEqual("EXTENSION_ID", extId);
						bptenantConententCri.addEqual("DATA_STATUS", "1");
						IBOBPTenantExtensionContentValue[] bptenantContentValues = tenantExtContentQuery
								.getBPTenantExtensionContentByCriteria(
										bptenantConententCri, -1, -1);
						if (!ArrayUtils.isEmpty(bptenantContentValues)) {
							bptenantContentValues[0].delete();
							tenantExtContentList
									.add(bptenantContentValues[0]);
						}
					} else {
						// 内容不为空，清空profile枚举值，Content表存入CONTENT。先查content有无数据，有则UPDATE，无则ADD
						tempValue.setExtensionEnumCode("");
						// The version is set to this call's version, "0" or "1", before the row is
						// queued.
						tempValue.setVersion(countVesion + "");
						bpTenantProfilesList.add(tempValue);
						Criteria bptenantCoententCri = new Criteria();
						bptenantCoententCri.addEqual("TENANT_ID", tenantId);
						bptenantCoententCri.addEqual("ABILITY_ID", abilityId);
						bptenantCoententCri.addEqual("EXTENSION_ID", extId);
						bptenantCoententCri.addEqual("DATA_STATUS", "1");
						IBOBPTenantExtensionContentValue[] bptenantContentValues = tenantExtContentQuery
								.getBPTenantExtensionContentByCriteria(
										bptenantCoententCri, -1, -1);
						// Updates the first active content row if there is one, otherwise queues a
						// new one.
						if (!ArrayUtils.isEmpty(bptenantContentValues)) {
							bptenantContentValues[0]
									.setExtensionContent(content);
							bptenantContentValues[0].setVersion(countVesion
									+ "");
							tenantExtContentList.add(bptenantContentValues[0]);
						} else {
							IBOBPTenantExtensionContentValue bpTenantExtContentValue = new BOBPTenantExtensionContentBean();
							bpTenantExtContentValue
									.setTenantExtensionContentId(tenantExtContentQuery
											.getNewId());
							bpTenantExtContentValue.setTenantId(tenantId);
							bpTenantExtContentValue.setAbilityId(abilityId);
							bpTenantExtContentValue.setExtensionId(ObjectUtils
									.getLongByObj(extMap.get("EXTENSION_ID")));
							bpTenantExtContentValue
									.setExtensionContent(content);
							bpTenantExtContentValue
									.setVersion(countVesion + "");
							bpTenantExtContentValue.setDataStatus("1");
							bpTenantExtContentValue.setDoneDate(DateUtils
									.getDefaultSysDate());
							bpTenantExtContentValue.setOpId(opId);
							bpTenantExtContentValue.setOrgId(orgId);
							tenantExtContentList.add(bpTenantExtContentValue);
						}
					}
				} else if (2 == extType) {
					// extType为2，则存extensionEnumCode枚举值
					String extEnumCode = ObjectUtils.getStringByObj(extMap
							.get("ENUM_DEFAULT"));
					// Type 2 stores ENUM_DEFAULT on the stored row.
					tempValue.setExtensionEnumCode(extEnumCode);
					tempValue.setVersion(countVesion + "");
					bpTenantProfilesList.add(tempValue);
				} else if (3 == extType) {
					// extType为3，则存extensionDocumentContent值
					tempValue.setExtensionDocumentContent(ObjectUtils.getStringByObj(extMap.get("EXTENSION_DOCUMENT_CONTENT")));
					tempValue.setVersion(countVesion + "");
					bpTenantProfilesList.add(tempValue);
				}
			} else {
				// 第一次新增
				long tenantProfileId = tenantProfileQuery.getNewId();
				IBOBPTenantProfileValue bpTenantProfileValue = new BOBPTenantProfileBean();
				bpTenantProfileValue.setTenantProfileId(tenantProfileId);
				bpTenantProfileValue.setBusinessIdentityCode(ideCode);
				bpTenantProfileValue.setExtensionCode(extCode);
				bpTenantProfileValue.setExtensionImplCode(ideCode);
				bpTenantProfileValue.setDataStatus("1");
				bpTenantProfileValue.setVersion(countVesion + "");
				bpTenantProfileValue.setDoneDate(DateUtils
						.getDefaultSysDate());
				bpTenantProfileValue.setOpId(opId);
				bpTenantProfileValue.setOrgId(orgId);

				// Type 1 queues a content row carrying EXTENSION_ID and CONTENT.
				if (1 == extType) {
					String content = ObjectUtils.getStringByObj(extMap
							.get("CONTENT"));
					IBOBPTenantExtensionContentValue bpTenantExtContentValue = new BOBPTenantExtensionContentBean();
					bpTenantExtContentValue
							.setTenantExtensionContentId(tenantExtContentQuery
									.getNewId());
					bpTenantExtContentValue.setTenantId(tenantId);
					bpTenantExtContentValue.setAbilityId(abilityId);
					bpTenantExtContentValue.setExtensionId(ObjectUtils
							.getLongByObj(extMap.get("EXTENSION_ID")));
					bpTenantExtContentValue.setExtensionContent(content);
					bpTenantExtContentValue.setVersion(countVesion + "");
					bpTenantExtContentValue.setDataStatus("1");
					bpTenantExtContentValue.setDoneDate(DateUtils
							.getDefaultSysDate());
					bpTenantExtContentValue.setOpId(opId);
					bpTenantExtContentValue.setOrgId(orgId);
					tenantExtContentList.add(bpTenantExtContentValue);
				} else if (2 == extType) {
					// extType为2，则存extensionEnumCode枚举值
					bpTenantProfileValue.setExtensionEnumCode(ObjectUtils
							.getStringByObj(extMap.get("ENUM_DEFAULT")));
				} else if (3 == extType) {
					// extType为3，则存extensionDocumentContent值
					bpTenantProfileValue.setExtensionDocumentContent(ObjectUtils.getStringByObj(extMap.get("EXTENSION_DOCUMENT_CONTENT")));
				}
				// The type is stored on the new row before it is queued.
				bpTenantProfileValue.setExtensionType(extType);
				bpTenantProfilesList.add(bpTenantProfileValue);
			}
		}
	}
}
