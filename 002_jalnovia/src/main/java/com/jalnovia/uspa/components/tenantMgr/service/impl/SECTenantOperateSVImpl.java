/*
 * Creates, updates and deletes security tenant records and keeps a matching root entry in a remote
 * tenant catalog in step with each one. It also binds and unbinds users to tenants. Conditions are
 * built as SQL fragments with named parameters and passed to query services obtained from
 * ServiceFactory. Changes go through the operate services' saveValue and saveBatchValues methods.
 * The create, update and delete methods report results in a map where RESULT_CODE "1" means
 * success and "0" means refusal, with RESULT_MSG holding the reason. The bind method throws
 * exceptions instead.
 */
package com.jalnovia.uspa.components.tenantMgr.service.impl;

import com.ai.appframe2.service.ServiceFactory;
import com.ai.appframe2.util.criteria.Criteria;
import com.ai.bmg.tenant_catalog.model.CatalogTenants;
import com.ai.bmg.tenant_catalog.model.TenantCatalog;
import com.jalnovia.bp.client.BmgControllerEnum;
import com.jalnovia.bp.client.RestTemplateClient;
import com.jalnovia.bp.utils.DateUtils;
import com.jalnovia.bp.utils.ObjectUtils;
import com.jalnovia.bp.utils.PartTool;
import com.jalnovia.uspa.atom.bo.BOSecTenantBean;
import com.jalnovia.uspa.atom.bo.BOSecTenantUserRelaBean;
import com.jalnovia.uspa.atom.ivalues.IBOSecTenantUserRelaValue;
import com.jalnovia.uspa.atom.ivalues.IBOSecTenantValue;
import com.jalnovia.uspa.atom.service.interfaces.ISecTenantOperateSV;
import com.jalnovia.uspa.atom.service.interfaces.ISecTenantQuerySV;
import com.jalnovia.uspa.atom.service.interfaces.ISecTenantUserRelaOperateSV;
import com.jalnovia.uspa.atom.service.interfaces.ISecTenantUserRelaQuerySV;
import com.jalnovia.uspa.common.service.interfaces.UserInfoInterface;
import com.jalnovia.uspa.common.utils.WebAppSessionManager;
import com.jalnovia.uspa.components.tenantMgr.service.interfaces.ISECTenantOperateSV;
import com.jalnovia.utils.StringUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

/**
 * Holds no fields. Every method fetches its services from ServiceFactory on each call.
 */
public class SECTenantOperateSVImpl implements ISECTenantOperateSV{

	/**
	 * Both name and code must be non-empty before anything is queried. Otherwise the else branch
	 * returns only the "code or name empty" message.
	 */
	public Map addSecTenant(Map input) throws Exception
	{
		Map retMap = new HashMap();
		String tenantName = PartTool.getString(input, "TENANT_NAME", "");
		String tenantCode = PartTool.getString(input, "TENANT_CODE", "");
		if(!StringUtil.isEmpty(tenantName)&&!StringUtil.isEmpty(tenantCode))
		{
			//判断名字和编码是否已经被占用
			ISecTenantQuerySV secTenantQuerySV = (ISecTenantQuerySV) ServiceFactory.getService(ISecTenantQuerySV.class);
			StringBuilder condition = new StringBuilder(" 1 = 1 ");
			// The name check counts only rows in state 'U', so a deleted tenant's name can be
			// reused.
			condition.append(" AND STATE='").append("U").append("'");
			Map parameter = new HashMap();
			if(StringUtil.isNotEmpty(tenantName))
			{
				condition.append(" AND ").append("TENANT_NAME").append("  =:").append("TENANT_NAME");
				parameter.put("TENANT_NAME", tenantName);
			}
			int total = secTenantQuerySV.getSecTenantCount(condition.toString(), parameter);
			if(total>0){
				retMap.put("TOTAL", total);
				retMap.put("RESULT_CODE", "0"); 
				retMap.put("RESULT_MSG", "权限租户名称已存在");
				return retMap;
			}
			// Clears the builder and parameter map so they can be reused for the code check. This
			// condition has no STATE filter, so a code already held by a row in any state is
			// refused.
			condition.delete(0, condition.length());
			condition.append(" 1 = 1 ");
			parameter.clear();
			total = 0;
			if(StringUtil.isNotEmpty(tenantCode))
			{
				condition.append(" AND ").append("TENANT_CODE").append("  =:").append("TENANT_CODE");
				parameter.put("TENANT_CODE", tenantCode);
			}
			total = secTenantQuerySV.getSecTenantCount(condition.toString(), parameter);
			if(total>0){
				retMap.put("TOTAL", total);
				retMap.put("RESULT_CODE", "0"); 
				retMap.put("RESULT_MSG", "权限租户编码已存在");
				return retMap;
			}
			// The session user's id is stamped on both the tenant row and the catalog entry, so a
			// session user must be present.
			UserInfoInterface user = WebAppSessionManager.getUser();
			IBOSecTenantValue bpsecTenantValue = new BOSecTenantBean();
			bpsecTenantValue.setTenantCode(tenantCode);
			bpsecTenantValue.setTenantName(tenantName);
			// The id is taken from the query service before saving so that the same value can be
			// set as SecTenantId on the catalog entry.
			long secTenantId = secTenantQuerySV.getNewId();
			bpsecTenantValue.setTenantId(secTenantId);
			bpsecTenantValue.setCreateUser(user.getUserId());
			bpsecTenantValue.setCreateTime(DateUtils.getDefaultSysDate());
			bpsecTenantValue.setUpdateTime(DateUtils.getDefaultSysDate());
			bpsecTenantValue.setState("U");
			ISecTenantOperateSV  secTenantOperateSV = (ISecTenantOperateSV) ServiceFactory.getService(ISecTenantOperateSV.class);
			// The local row is saved before the remote catalog call is made.
			secTenantOperateSV.saveValue(bpsecTenantValue);
			//同步至租户目录
			TenantCatalog tenantCatalog = new TenantCatalog();
			tenantCatalog.setCode(tenantCode);
			tenantCatalog.setName(tenantName);
			// A null parent makes this the tenant's root catalog entry. Update and delete find
			// that entry through findBySecTenantIdAndParentCatalogIdIsNull.
			tenantCatalog.setParentCatalogId(null);
			tenantCatalog.setSecTenantId(secTenantId);
			tenantCatalog.setOpId(String.valueOf(user.getUserId()));
			tenantCatalog.setDataStatus("1");
			tenantCatalog.setCreateDate(DateUtils.getDefaultSysDate());
			tenantCatalog.setDoneDate(DateUtils.getDefaultSysDate());
			String retIdStr = null;
			Long retId = 0L;
			retIdStr = RestTemplateClient.mod(BmgControllerEnum.tenantCatalog,"saveTenantCatalog",tenantCatalog);
			// The remote reply is parsed as a Long. Only a positive id fills in the success
			// fields. For zero or a negative id the map comes back with no RESULT_CODE at all.
			retId = Long.valueOf(retIdStr);
			if(retId>0) {
				retMap.put("RESULT_CODE", "1");
				retMap.put("RESULT_MSG", "执行成功");
			}
		}else
		{
			retMap.put("RESULT_CODE", "0");
			retMap.put("RESULT_MSG", "权限租户编码或名称不能为空");
		}
		return retMap;
	}
	/**
	 * Requires a non-zero TENANT_ID (0 is the fallback passed to PartTool) plus a non-empty code
	 * and name. Each uniqueness check runs only for a field whose value is changing.
	 */
	public Map updateSecTenant(Map input) throws Exception
	{
		Map retMap = new HashMap();
		String tenantName = PartTool.getString(input, "TENANT_NAME", "");
		String tenantCode = PartTool.getString(input, "TENANT_CODE", "");
		long tenantId = PartTool.getLong(input, "TENANT_ID", 0);
		ISecTenantQuerySV secTenantQuerySV = (ISecTenantQuerySV) ServiceFactory.getService(ISecTenantQuerySV.class);
		ISecTenantOperateSV secTenantOperateSV = (ISecTenantOperateSV) ServiceFactory.getService(ISecTenantOperateSV.class);
		if(tenantId!=0&&StringUtil.isNotEmpty(tenantCode)&&StringUtil.isNotEmpty(tenantName))
		{
			StringBuilder condition = new StringBuilder(" 1 = 1 ");
			Map parameter = new HashMap();
			condition.append(" AND ").append("TENANT_ID").append("  =:").append("TENANT_ID");
			parameter.put("TENANT_ID", tenantId);
			// The lookup by id has no STATE filter. It must match exactly one row, otherwise the
			// "tenant data not found" message is returned.
			IBOSecTenantValue[] secTenantInfos = secTenantQuerySV.getSecTenantInfos(null, condition.toString(), parameter, -1, -1);
			if(secTenantInfos.length==1)
			{
				// Checks only when the code changes. Among rows in state 'U' with the new code,
				// more than one is a conflict. A single row is a conflict only if it belongs to
				// another tenant.
				if(!secTenantInfos[0].getTenantCode().equals(tenantCode))
				{
					condition.delete(0, condition.length());
					parameter.clear();
					condition.append(" 1 = 1 ");
					condition.append(" AND STATE='").append("U").append("'");
					if(StringUtil.isNotEmpty(tenantName))
					{
						condition.append(" AND ").append("TENANT_CODE").append("  =:").append("TENANT_CODE");
						parameter.put("TENANT_CODE", tenantCode);
					}
					IBOSecTenantValue[] secTenantInfosBycode = secTenantQuerySV.getSecTenantInfos(null, condition.toString(), parameter, -1, -1);
					if(secTenantInfosBycode.length>1)
					{
						retMap.put("RESULT_CODE", "0"); 
						retMap.put("RESULT_MSG", "权限租户编码已存在");
						return retMap;
					}else if(secTenantInfosBycode.length==1)
					{
						// Example: tenant 7 renames its code to "B", and the one 'U' row with code
						// "B" has id 12. Because 12 != 7, the update is refused.
						if(secTenantInfosBycode[0].getTenantId()!=tenantId)
						{
							retMap.put("RESULT_CODE", "0"); 
							retMap.put("RESULT_MSG", "权限租户编码已存在");
							return retMap;
						}
					}
				}
				// Works the same way as the code check, but compares names among rows in state
				// 'U'.
				if(!secTenantInfos[0].getTenantName().equals(tenantName))
				{
					condition.delete(0, condition.length());
					parameter.clear();
					condition.append(" 1 = 1 ");
					condition.append(" AND STATE='").append("U").append("'");
					if(StringUtil.isNotEmpty(tenantName))
					{
						condition.append(" AND ").append("TENANT_NAME").append("  =:").append("TENANT_NAME");
						parameter.put("TENANT_NAME", tenantName);
					}
					IBOSecTenantValue[] secTenantInfosByName = secTenantQuerySV.getSecTenantInfos(null, condition.toString(), parameter, -1, -1);
					if(secTenantInfosByName.length>1)
					{
						retMap.put("RESULT_CODE", "0"); 
						retMap.put("RESULT_MSG", "权限租户名称已存在");
						return retMap;
					}else if(secTenantInfosByName.length==1)
					{
						if(secTenantInfosByName[0].getTenantId()!=tenantId)
						{
							retMap.put("RESULT_CODE", "0"); 
							retMap.put("RESULT_MSG", "权限租户名称已存在");
							return retMap;
						}
					}
				}
				// The local row is saved before the catalog entry is looked up. If no catalog
				// entry is found later, the new name and code remain saved even though RESULT_CODE
				// is "0".
				secTenantInfos[0].setTenantName(tenantName);
				secTenantInfos[0].setTenantCode(tenantCode);
				secTenantInfos[0].setUpdateTime(DateUtils.getDefaultSysDate());
				secTenantOperateSV.saveValue(secTenantInfos[0]);
				TenantCatalog parentCatalog = RestTemplateClient.getOne(BmgControllerEnum.tenantCatalog, "findBySecTenantIdAndParentCatalogIdIsNull/"+tenantId, null, TenantCatalog.class);
				if(parentCatalog==null){
					retMap.put("RESULT_CODE", "0"); 
					retMap.put("RESULT_MSG", "未找到对应系统租户目录分类数据");
					return retMap;
				}
				// Code and name are copied onto the root catalog entry so it matches the tenant.
				// The catalog is saved through the same endpoint used when creating.
				parentCatalog.setCode(tenantCode);
				parentCatalog.setName(tenantName);
				parentCatalog.setDoneDate(DateUtils.getDefaultSysDate());
				String retIdStr = null;
				Long retId = 0L;
				retIdStr = RestTemplateClient.mod(BmgControllerEnum.tenantCatalog,"saveTenantCatalog",parentCatalog);
				retId = Long.valueOf(retIdStr);
				if(retId>0) {
					retMap.put("RESULT_CODE", "1");
					retMap.put("RESULT_MSG", "执行成功");
				}
				return retMap;
			}else
			{
				retMap.put("RESULT_CODE", "0"); 
				retMap.put("RESULT_MSG", "未找到对应系统租户数据");
			}
		}else
		{
			retMap.put("RESULT_CODE", "0"); 
			retMap.put("RESULT_MSG", "入参参数不能为空");
		}
		
		return retMap;
	}
	
	/**
	 * A TENANT_ID of -1 (the fallback) counts as missing, while 0 passes on to the queries.
	 * Deletion is refused while active user relations, child catalog entries or attached catalog
	 * tenants exist.
	 */
	public Map deleteSecTenant(Map input) throws Exception
	{
		Map retMap = new HashMap();
		long tenantId = PartTool.getLong(input, "TENANT_ID", -1);
		ISecTenantUserRelaQuerySV secTenantUserRelaQuerySV=(ISecTenantUserRelaQuerySV) ServiceFactory.getService(ISecTenantUserRelaQuerySV.class);
		if(tenantId!=-1)
		{
			StringBuilder condition = new StringBuilder(" 1 = 1 ");
			Map parameter = new HashMap();
			condition.append(" AND ").append("TENANT_ID").append("  =:").append("TENANT_ID");
			parameter.put("TENANT_ID", tenantId);
			// Only user relations in state 'U' block deletion.
			condition.append(" AND ").append("STATE").append("='").append("U").append("'");
			int count=secTenantUserRelaQuerySV.getSecTenantUserRelaCount(condition.toString(), parameter);
			if(count>0){
				retMap.put("RESULT_CODE", "0"); 
				retMap.put("RESULT_MSG", "该系统租户被用户关联，不能被删除");
			}else{
				// A missing root catalog entry does not block deletion. The child and
				// catalog-tenant checks run only when the entry exists.
				TenantCatalog parentCatalog = RestTemplateClient.getOne(BmgControllerEnum.tenantCatalog, "findBySecTenantIdAndParentCatalogIdIsNull/"+tenantId, null, TenantCatalog.class);
				if(parentCatalog!=null){
					List<TenantCatalog> childrenList = parentCatalog.getChildren();
					if(childrenList!=null && childrenList.size()>0){
						retMap.put("RESULT_CODE", "0"); 
						retMap.put("RESULT_MSG", "该系统租户目录存在子目录分类，不能被删除");
						return retMap;
					}
					List<CatalogTenants> catalogTenantsList = parentCatalog.getCatalogTenantsList();
					if(catalogTenantsList!=null&&catalogTenantsList.size()>0){
						retMap.put("RESULT_CODE", "0"); 
						retMap.put("RESULT_MSG", "该系统租户目录下存在应用租户，不能被删除");
						return retMap;
					}
				}
				// Rebuilds the condition so that only the tenant's 'U' row is targeted. A tenant
				// that has already been deleted therefore gets the "not found" message.
				condition.delete(0, condition.length());
				parameter.clear();
				condition.append(" 1=1");
				condition.append(" AND ").append("TENANT_ID").append("=:").append("TENANT_ID");
				condition.append(" AND ").append("STATE").append("= '").append("U").append("'");
				parameter.put("TENANT_ID", tenantId);
				ISecTenantQuerySV secTenantQuerySV = (ISecTenantQuerySV) ServiceFactory.getService(ISecTenantQuerySV.class);
				ISecTenantOperateSV secTenantOperateSV = (ISecTenantOperateSV) ServiceFactory.getService(ISecTenantOperateSV.class);
				IBOSecTenantValue[] secTenantValues = secTenantQuerySV.getSecTenantInfos(null, condition.toString(), parameter, -1, -1);
				if(secTenantValues.length==1)
				{
					secTenantValues[0].setUpdateTime(DateUtils.getDefaultSysDate());
					// delete() marks the value, and the later saveValue call persists the removal.
					// The remote catalog deletion is issued between these two steps, after the
					// local mark.
					secTenantValues[0].delete();
					if(parentCatalog!=null){
						RestTemplateClient.del(BmgControllerEnum.tenantCatalog, "deleteTenantCatalog/"+parentCatalog.getTenantCatalogId(), null);
					}
					secTenantOperateSV.saveValue(secTenantValues[0]);
					retMap.put("RESULT_CODE", "1");
					retMap.put("RESULT_MSG", "执行成功");
				}else
				{
					retMap.put("RESULT_CODE", "0");
					retMap.put("RESULT_MSG", "未找到对应系统租户数据");
				}
			}
		}else
		{
			retMap.put("RESULT_CODE", "0");
			retMap.put("RESULT_MSG", "入参参数不能为空");
		}
		return retMap;
		
	}
	
	/**
	 * USER_ID is required, and at least one of BIND_TENANT_IDS or UNBIND_TENANT_IDS must be given.
	 * Each is a comma-separated list of tenant ids. Binding runs before unbinding, and a failure
	 * throws instead of returning a map.
	 */
	public Map userTenantBindUnbind(Map input) throws Exception{
		String userId = ObjectUtils.getStringByObj(input.get("USER_ID"));
		String bindTenants = ObjectUtils.getStringByObj(input.get("BIND_TENANT_IDS"));
		String unBindTenants = ObjectUtils.getStringByObj(input.get("UNBIND_TENANT_IDS"));
		if(StringUtils.isEmpty(userId)){
			throw new Exception("用户与系统租户绑定解绑，用户ID不能为空！");
		}
		if(StringUtils.isEmpty(bindTenants) && StringUtils.isEmpty(unBindTenants)){
			throw new Exception("用户与系统租户绑定解绑，请选择绑定或者要解绑的租户！");
		}
		ISecTenantUserRelaQuerySV iSecTenantUserRelaQuerySV = (ISecTenantUserRelaQuerySV) ServiceFactory.getService(ISecTenantUserRelaQuerySV.class);
		ISecTenantUserRelaOperateSV iSecTenantUserRelaOperateSV = (ISecTenantUserRelaOperateSV) ServiceFactory.getService(ISecTenantUserRelaOperateSV.class);
		ISecTenantQuerySV iSecTenantQuerySV = (ISecTenantQuerySV) ServiceFactory.getService(ISecTenantQuerySV.class);
		if(StringUtils.isNotEmpty(bindTenants)){
			// Example: "3,5,9" splits into three ids for the IN condition. If only tenants 3 and 9
			// exist, two relations are built and id 5 is skipped without a message.
			String[] bindTenantsAry = bindTenants.trim().split(",");
			Criteria sql = new Criteria();
			sql.addIn("TENANT_ID", new ArrayList<>(Arrays.asList(bindTenantsAry)));
			IBOSecTenantValue[] existTenants= iSecTenantQuerySV.getSecTenantByCriteria(sql, -1, -1);
			// The call fails only when none of the requested ids exist. Any partial match goes
			// ahead.
			if(existTenants == null || existTenants.length < 1 ){
				throw new Exception("待绑定的租户id在系统租户表中不存在");
			}
			IBOSecTenantUserRelaValue[] userTenants = new BOSecTenantUserRelaBean[existTenants.length];
			for(int i = 0; i < existTenants.length; i++){
				IBOSecTenantUserRelaValue userTenant = new BOSecTenantUserRelaBean();
				userTenant.setCreateTime(DateUtils.getDefaultSysDate());
				userTenant.setRelaId(iSecTenantUserRelaQuerySV.getNewId());
				// Long.parseLong throws NumberFormatException if USER_ID is not numeric.
				userTenant.setUserId(Long.parseLong(userId));
				// The tenant id is taken from the row that was found, not from the input string.
				userTenant.setTenantId(existTenants[i].getTenantId());
				userTenant.setState("U");
				userTenants[i] = userTenant;
			}
			iSecTenantUserRelaOperateSV.saveBatchValues(userTenants);
		}
		if(StringUtils.isNotEmpty(unBindTenants)){
			String[] unbindTenantAry = unBindTenants.trim().split(",");
			Criteria sql = new Criteria();
			// The query filters only by tenant id, so relations of every user come back. The loop
			// below keeps those whose user id equals USER_ID. This filter has no STATE condition.
			sql.addIn("TENANT_ID", new ArrayList<>(Arrays.asList(unbindTenantAry)));
			IBOSecTenantUserRelaValue[] existRelas=iSecTenantUserRelaQuerySV.getSecTenantUserRelaByCriteria(sql, -1, -1);
			long relaUserId = Long.parseLong(userId);
			List<IBOSecTenantUserRelaValue> userRelas = new ArrayList<>();
			if(existRelas != null){
				for(IBOSecTenantUserRelaValue rela : existRelas){
					if(rela.getUserId() == relaUserId){
						userRelas.add(rela);
					}
				}
			}
			// Throws when none of the listed tenants has a relation for this user. If only some
			// do, those are removed and the rest are ignored.
			if(userRelas.isEmpty()){
				throw new Exception("待解绑的租户id在用户租户关系表中不存在");
			}
			for(IBOSecTenantUserRelaValue rela : userRelas){
				rela.delete();
			}
			// The relations are marked deleted one by one, then persisted in a single batch call.
			iSecTenantUserRelaOperateSV.saveBatchValues(userRelas.toArray(new IBOSecTenantUserRelaValue[0]));
		}
		// This map is reached only when every requested step completed without an exception.
		Map retMap = new HashMap();
		retMap.put("RESULT_CODE", "1");
		retMap.put("RESULT_MSG", "SUCCESS");
		return retMap;
	}
}
