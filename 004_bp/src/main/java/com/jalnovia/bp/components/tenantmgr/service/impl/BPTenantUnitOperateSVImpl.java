/*
 * Manages tenants, tenant and ability catalogs, and tenant-to-ability business identifiers by
 * calling a remote service through RestTemplateClient. operateTenantInfos,
 * operateTenantCatalogInfos and saveTenantProfileInfos each take a loosely typed input map keyed
 * by upper-case field names. They validate it with lookups against the remote service, then save
 * or delete entities. Each returns a map whose RESULT_CODE is "1" on success, or "0" with a
 * RESULT_MSG when a step is refused or fails. querySameNameByParentId is the shared sibling-name
 * check: the catalog operations call it before adding or renaming, and stop when it returns a
 * non-empty map.
 */
package com.jalnovia.bp.components.tenantmgr.service.impl;

import com.ai.bmg.ability.model.Ability;
import com.ai.bmg.ability_catalog.model.AbilityCatalog;
import com.ai.bmg.biz_identifier.model.BizIdentifier;
import com.ai.bmg.biz_identifier.model.ClassExtImpl;
import com.ai.bmg.biz_identifier.model.EnumExtImpl;
import com.ai.bmg.biz_identifier.model.ExtsionImpl;
import com.ai.bmg.biz_identifier.model.TextExtImpl;
import com.ai.bmg.tenant.model.Tenant;
import com.ai.bmg.tenant_catalog.model.CatalogTenants;
import com.ai.bmg.tenant_catalog.model.TenantCatalog;
import com.jalnovia.bp.client.BmgControllerEnum;
import com.jalnovia.bp.client.RestTemplateClient;
import com.jalnovia.bp.components.tenantmgr.service.interfaces.IBPTenantUnitOperateSV;
import com.jalnovia.bp.utils.DateUtils;
import com.jalnovia.bp.utils.NumberUtil;
import com.jalnovia.bp.utils.ObjectUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;

/**
 * Holds no fields, so all state lives in the remote service and in each call's local maps.
 */
public class BPTenantUnitOperateSVImpl implements IBPTenantUnitOperateSV{
	
	/** 
	 * operateTenantInfos:(新增/修改/删除 租户信息).  
	 * @see com.jalnovia.bp.components.tenantmgr.service.interfaces.IBPTenantUnitOperateSV#operateTenantInfos(java.util.Map)  
	 */
	@Override
	public Map operateTenantInfos(Map input) throws Exception {
		// The map is filled only on a terminal outcome; a path that neither fails a check nor
		// reaches a success write returns it empty.
		Map retMap = new HashMap();
		String opId = ObjectUtils.getStringByObj(input.get("OP_ID"));			// 操作用户
		String orgId = ObjectUtils.getStringByObj(input.get("ORG_ID"));			// 操作地市
		String operType = ObjectUtils.getStringByObj(input.get("OPER_TYPE"));	// 操作类型 ADD-新增;MOD-修改;DEL-删除;				
		// Used only by ADD, to link the new tenant to this catalog.
		long catalogId = ObjectUtils.getLongByObj(input.get("CATALOG_ID"));		// 分类目录ID
		long newCatalogId = ObjectUtils.getLongByObj(input.get("NEW_CATALOG_ID"));		// 新分类目录ID
		// Read by MOD and DEL to fetch the stored tenant; ADD ignores it and uses the id returned
		// by the save instead.
		long tenantId = ObjectUtils.getLongByObj(input.get("TENANT_ID"));		// 行业应用租户ID
		String tenantCode = ObjectUtils.getStringByObj(input.get("TENANT_CODE")); // 行业应用租户编码
		String tenantName = ObjectUtils.getStringByObj(input.get("TENANT_NAME")); // 行业应用租户名称
		String tenantDescription = ObjectUtils.getStringByObj(input.get("TENANT_DESCRIPTION")); // 行业应用租户描述
		String secTenantId = ObjectUtils.getStringByObj(input.get("SEC_TENANT_ID")); // 所属安全租户ID
		if(StringUtils.isEmpty(secTenantId)) {
			secTenantId = "0";
		}
		
		// 服务调用返回的数据
		String retIdStr = null;
		Long retId = 0L;
		
		// Code and name are required for all three operation types, including DEL, which does not
		// otherwise use them.
		if (!StringUtils.isEmpty(tenantCode) && !StringUtils.isEmpty(tenantName)) {
			// -------------------新增
			if("ADD".equals(operType)){
				// 新增时判断租户编码是否存在
				Map<String, Object> param = new HashMap<String, Object>();
				param.put("code", tenantCode);
				// Any existing tenant with the same code blocks ADD before anything is written.
				List<Tenant> tenantSameList = RestTemplateClient.getList(BmgControllerEnum.tenant, "findByCodeOfTenant/", param, Tenant.class);
				if (tenantSameList != null && tenantSameList.size() > 0) {
					retMap.put("RESULT_CODE", "0");
		        	retMap.put("RESULT_MSG", "该租户编码" + tenantCode + "已存在，不予新增！");
		            return retMap;
				}
				// 新增租户信息
				Tenant addTenant = new Tenant();
				addTenant.setCode(tenantCode);
				addTenant.setName(tenantName);
				addTenant.setDescription(tenantDescription);
				addTenant.setCreateDate(DateUtils.getDefaultSysDate());
				addTenant.setDoneDate(DateUtils.getDefaultSysDate());
				addTenant.setOpId(opId);
				addTenant.setOrgId(orgId);
				addTenant.setDataStatus("1");
				addTenant.setStatus(Tenant.Status.Active);
				// The save reply is taken as the new tenant id; Long.valueOf throws
				// NumberFormatException for a non-numeric reply, and that exception leaves the
				// method.
				retIdStr = RestTemplateClient.mod(BmgControllerEnum.tenant, "saveTenant", addTenant);
				retId = Long.valueOf(retIdStr);
				// Only a positive id counts as saved, and the catalog link reuses it as tenantId.
				// The two writes run in sequence, so if the link save returns a non-positive id
				// the tenant stays saved and the map is returned without a RESULT_CODE.
				if (retId > 0) {
					// 如果新增行业应用租户成功，则增加应用到行业应用租户目录关联
					CatalogTenants catalogTenants = new CatalogTenants();
					catalogTenants.setTenantId(retId);
					catalogTenants.setTenantCatalogId(catalogId);
					catalogTenants.setCreateDate(DateUtils.getDefaultSysDate());
					catalogTenants.setDoneDate(DateUtils.getDefaultSysDate());
					catalogTenants.setOpId(opId);
					catalogTenants.setOrgId(orgId);
					catalogTenants.setDataStatus("1");
					catalogTenants.setStatus(CatalogTenants.Status.Active);
					retIdStr = RestTemplateClient.mod(BmgControllerEnum.tenantCatalog, "saveCatalogTenants", catalogTenants);
					retId = Long.valueOf(retIdStr);
					if (retId > 0) {
						retMap.put("RESULT_CODE", "1");
			        	retMap.put("RESULT_MSG", "新增租户信息操作成功！");
					}
				}
			}
			// -------------------修改
			else if("MOD".equals(operType)){
				// 通过租户ID查询，判断租户信息是否存在
				Tenant tenant = RestTemplateClient.getOne(BmgControllerEnum.tenant, "findTenant/" + tenantId, null, Tenant.class);
				// A missing tenant ends MOD with a refusal map, whereas DEL throws for the same
				// case.
				if (tenant == null) {
					retMap.put("RESULT_CODE", "0");
		        	retMap.put("RESULT_MSG", "编号为" + tenantId + "的租户不存在，请确认！");
		            return retMap;
				}
				// 判断租户编码是否存在-》第一步判断ID编码对应的租户编码是否存在，若不存在，则判断租户编码是否有重复值
				Map<String, Object> param1 = new HashMap<String, Object>();
				param1.put("code", tenantCode);
				List<Tenant> tenantSameList = RestTemplateClient.getList(BmgControllerEnum.tenant, "findByCodeOfTenant", param1, Tenant.class);
				if (tenantSameList != null && tenantSameList.size() > 0) {
					// Only the first tenant holding the requested code is checked, and it must be
					// this tenant. For example, editing tenant 5 to code X passes when X belongs
					// to tenant 5 and is refused when it belongs to tenant 8.
					if (tenantSameList.get(0).getTenantId() != tenantId) {
						retMap.put("RESULT_CODE", "0");
			        	retMap.put("RESULT_MSG", "该租户编码" + tenantCode + "已存在，不予修改！");
			            return retMap;
					}
				}
				// 若修改了租户编码则需要判断租户下有无关联的商业能力
				if(!tenant.getCode().equals(tenantCode)) {
					Map<String, Object> param2 = new HashMap<String, Object>();
					param2.put("tenantId", tenantId);
					param2.put("dataStatus", "1");
					List<BizIdentifier> bizIdentifierList = RestTemplateClient.getList(BmgControllerEnum.bizIdentifier, "findByTenantIdAndDataStatusOfBizIdentifier", param2, BizIdentifier.class);
					if (bizIdentifierList != null && bizIdentifierList.size() > 0) {
						retMap.put("RESULT_CODE", "0");
			        	retMap.put("RESULT_MSG", "此租户已关联商业能力，不允许修改租户编码！");
			            return retMap;
					}
				}
				
				// 修改信息
				tenant.setCode(tenantCode);
				tenant.setName(tenantName);
				tenant.setDescription(tenantDescription);
				tenant.setOpId(opId);
				tenant.setOrgId(orgId);
				tenant.setDoneDate(DateUtils.getDefaultSysDate());
				retIdStr = RestTemplateClient.mod(BmgControllerEnum.tenant, "saveTenant", tenant);
				retId = Long.valueOf(retIdStr);
				if (retId > 0) {
					retMap.put("RESULT_CODE", "1");
		        	retMap.put("RESULT_MSG", "修改租户信息操作成功！");
				}
			}
			// -------------------删除
			else if("DEL".equals(operType)){
				// 通过租户ID查询，判断租户信息是否存在
				Tenant delTenant = RestTemplateClient.getOne(BmgControllerEnum.tenant, "findTenant/" + tenantId, null, Tenant.class);
				// Unlike MOD, a missing tenant on DEL is an exception rather than a RESULT_CODE
				// "0" map.
				if (delTenant == null) {
					throw new Exception("待删除的数据不存在！！");
				}
				// 判断是否有关联的商业能力
				Map<String, Object> param = new HashMap<String, Object>();
				param.put("tenantId", tenantId);
				param.put("dataStatus", "1");
				List<BizIdentifier> bizIdentifierList = RestTemplateClient.getList(BmgControllerEnum.bizIdentifier, "findByTenantIdAndDataStatusOfBizIdentifier", param, BizIdentifier.class);
				// Deletion is refused while any active business identifier points at the tenant.
				if (bizIdentifierList != null && bizIdentifierList.size() > 0) {
					retMap.put("RESULT_CODE", "0");
		        	retMap.put("RESULT_MSG", "此租户已关联商业能力，不允许删除！");
		            return retMap;
				} else {
					Map<String, Object> param1 = new HashMap<String, Object>();
					param1.put("tenantId", tenantId);
					param1.put("dataStatus", "1");
					// Fetches the tenant's active catalog link; its catalog id and its own id form
					// the delete path.
					CatalogTenants delCatalogTenants = RestTemplateClient.getOne(BmgControllerEnum.tenantCatalog, "findByTenantIdAndDataStatusOfCatalogTenants", param1, CatalogTenants.class);
					boolean flag = false;
					// The link is deleted before the tenant, and the tenant delete runs only when
					// the link delete reports true. If either reports false, no RESULT_CODE is
					// set.
					flag = RestTemplateClient.del(BmgControllerEnum.tenantCatalog, "deleteCatalogTenants/"+delCatalogTenants.getTenantCatalogId()+"/"+delCatalogTenants.getCatalogTenantsId(), null);
					if(flag) {
						flag = RestTemplateClient.del(BmgControllerEnum.tenant, "deleteTenant/" + tenantId, null);
						if(flag) {
							retMap.put("RESULT_CODE", "1");
				        	retMap.put("RESULT_MSG", "删除租户信息操作成功！");
						}
					}
				}
			}
			// -------------------其它异常情况
			else{
				// Any OPER_TYPE other than ADD, MOD or DEL, including an empty one, lands here.
				retMap.put("RESULT_CODE", "0");
	        	retMap.put("RESULT_MSG", "操作类型不能为空，请检查 {OPER_TYPE} 字段！");
	            return retMap;
			}
		} else {
			// Reached when TENANT_CODE or TENANT_NAME is empty, before any remote call.
			retMap.put("RESULT_CODE", "0");
        	retMap.put("RESULT_MSG", "租户名称和租户编码不允许为空，请确认！");
		}
		return retMap;
	}
	
	/**
	 * 
	 * querySameNameByParentId: 获取父目录下的同名. <br/>
	 *
	 * @param catalogType
	 * @param catalogName
	 * @param parentCatalogId
	 * @param catalogId
	 * @return
	 * @throws Exception
	 */
	public Map querySameNameByParentId(String catalogType, String catalogName, Long parentCatalogId, Long catalogId) throws Exception {
		// An empty map means no clash; callers test isEmpty and return this map as-is when it
		// holds the refusal. A catalogType other than "0" or "1" always yields an empty map.
		// catalogName must be non-null, since equals is called on it.
		Map retMap = new HashMap();
		// 新增或修改时判断目录名称在同一父目录下是否存在
		if("0".equals(catalogType)){
			TenantCatalog parentCatalog = RestTemplateClient.getOne(BmgControllerEnum.tenantCatalog, "findTenantCatalog/" + parentCatalogId, null, TenantCatalog.class);
			if (parentCatalog != null) {
				List<TenantCatalog> childrenCatalogList = parentCatalog.getChildren();
				if (childrenCatalogList != null && childrenCatalogList.size() > 0) {
	    			// Example: adding "Retail" under parent 7 passes catalogId 0, so any child of
	    			// 7 named Retail clashes. Renaming catalog 12 to Retail is refused when
	    			// another child, such as 15, is already named Retail.
	    			for(TenantCatalog childrenCatalog:childrenCatalogList){
	    				/**
	    				 * 有两种情况会进来：
	    				 * 1. 现有的 catalogName 和查询出来的名称相同；同时 传过来的 catalogId 不等于查询出来的分类目录ID
	    				 * 2.catalogId 现在等于 0；catalogName 和查询出来的名称相同
	    				 */
	    				if((catalogName.equals(childrenCatalog.getName()) && catalogId != childrenCatalog.getTenantCatalogId()) || 
	    						(catalogId == 0 && catalogName.equals(childrenCatalog.getName()))){
	    					retMap.put("RESULT_CODE", "0");
		    	        	retMap.put("RESULT_MSG", "父目录下已存在同名分类：" + catalogName + "！");
		    	            return retMap;
	    				}
	    			}
	    		}
	    	}
		} else if("1".equals(catalogType)){
			// A null parent means the catalog sits at the top level, so its siblings are all
			// ability catalogs with no parent. Null arrives from MOD, where the stored parent
			// may be null, and from ADD when the parent id is 0.
			if(null == parentCatalogId) {
				// Applies the same two-clause name test to every ability catalog whose parent is
				// null.
				List<AbilityCatalog> catalogs = RestTemplateClient.getList(BmgControllerEnum.abilityCatalog, "findByParentAbilityCatalogIsNull", null, AbilityCatalog.class);
				if(null != catalogs && !catalogs.isEmpty()) {
					for(AbilityCatalog childrenCatalog : catalogs){
	    				if((catalogName.equals(childrenCatalog.getName()) && catalogId != childrenCatalog.getAbilityCatalogId()) || 
	    						(catalogId == 0 && catalogName.equals(childrenCatalog.getName()))){
	    					retMap.put("RESULT_CODE", "0");
		    	        	retMap.put("RESULT_MSG", "父目录下已存在同名分类：" + catalogName + "！");
		    	            return retMap;
	    				}
	    			}
				}
			} else {
				// With a parent id, only that parent's children are compared; a parent that cannot
				// be read skips the check.
				AbilityCatalog parentCatalog = RestTemplateClient.getOne(BmgControllerEnum.abilityCatalog, "findAbilityCatalog/" + parentCatalogId, null, AbilityCatalog.class);
				if (parentCatalog != null) {
					List<AbilityCatalog> childrenCatalogList = parentCatalog.getChildren();
					if (childrenCatalogList != null && childrenCatalogList.size() > 0) {
		    			for(AbilityCatalog childrenCatalog : childrenCatalogList){
		    				/**
		    				 * 有两种情况会进来：
		    				 * 1. 现有的 catalogName 和查询出来的名称相同；同时 传过来的 catalogId 不等于查询出来的分类目录ID
		    				 * 2.catalogId 现在等于 0；catalogName 和查询出来的名称相同
		    				 */
		    				if((catalogName.equals(childrenCatalog.getName()) && catalogId != childrenCatalog.getAbilityCatalogId()) || 
		    						(catalogId == 0 && catalogName.equals(childrenCatalog.getName()))){
		    					retMap.put("RESULT_CODE", "0");
			    	        	retMap.put("RESULT_MSG", "父目录下已存在同名分类：" + catalogName + "！");
			    	            return retMap;
		    				}
		    			}
		    		}
		    	}
			}
		}
		return retMap;
	}
	
	/**
	 * 
	 * operateTenantCatalogInfos:(新增/修改/删除目录信息)
	 * @see com.jalnovia.bp.components.tenantmgr.service.interfaces.IBPTenantUnitOperateSV#operateTenantCatalogInfos(java.util.Map)
	 */	
	@Override
	public Map operateTenantCatalogInfos(Map input) throws Exception {
		// Success ends at the shared tail, which wraps retList as DATAS with RESULT_CODE "1".
		// Refusals and reported failures return earlier with RESULT_CODE "0" and no DATAS.
		Map retMap = new HashMap();
		String opId = ObjectUtils.getStringByObj(input.get("OP_ID"));						// 用户ID
		String orgId = ObjectUtils.getStringByObj(input.get("ORG_ID"));						// 地市ID
		String operType = ObjectUtils.getStringByObj(input.get("OPER_TYPE"));				// 操作类型 ADD-新增;MOD修改;DEL删除
		long catalogId = ObjectUtils.getLongByObj(input.get("CATALOG_ID"));					// 分类目录ID
		// A value of 0 marks a top-level catalog; ability catalogs store that as a null parent,
		// while tenant catalogs store the 0 itself.
		long parentCatalogId = ObjectUtils.getLongByObj(input.get("PARENT_CATALOG_ID")); 	// 父分类目录ID
		String catalogCode = ObjectUtils.getStringByObj(input.get("CATALOG_CODE"));			// 分类目录代码
		String catalogName = ObjectUtils.getStringByObj(input.get("CATALOG_NAME"));			// 分类目录名称
		String secTenantId = ObjectUtils.getStringByObj(input.get("SEC_TENANT_ID"));		// 所属安全租户ID
		String catalogType = ObjectUtils.getStringByObj(input.get("CATALOG_TYPE"));			// 分类目录类型: 0时是租户分类目录，1时是能力分类目录
		String remarks = ObjectUtils.getStringByObj(input.get("REMARKS"));					// 备注
		String icon = ObjectUtils.getStringByObj(input.get("ICON"));					// icon图标
		String iconBgColor = ObjectUtils.getStringByObj(input.get("ICON_BG_COLOR"));					// 背景色
		// Carries what the operation produced: a summary map on ADD, the saved entity on MOD and
		// the deleted entity on DEL.
		List retList = new ArrayList();
		
		// 服务调用返回的数据
		String retIdStr = null;
		Long retId = 0L;
		
		// -------------------新增
		if("ADD".equals(operType)){
			// ----- 1 租户分类
			if("0".equals(catalogType)) {
				// 先校验分类目录名在同一层级中的唯一性
				Map sameNameMap = querySameNameByParentId(catalogType, catalogName, parentCatalogId, 0L);
				// A non-empty map is the duplicate-name refusal from querySameNameByParentId and
				// is returned unchanged.
				if (!sameNameMap.isEmpty()) {
					return sameNameMap;
				}
				// 添加租户目录
				TenantCatalog tenantCatalog = new TenantCatalog();
				tenantCatalog.setName(catalogName);
				tenantCatalog.setDataStatus("1");
				tenantCatalog.setParentCatalogId(parentCatalogId);
				// Long.parseLong throws NumberFormatException unless SEC_TENANT_ID yields a
				// numeric string, so tenant catalogs cannot be added without it.
				tenantCatalog.setSecTenantId(Long.parseLong(secTenantId));
				tenantCatalog.setCreateDate(DateUtils.getDefaultSysDate());
				tenantCatalog.setDoneDate(DateUtils.getDefaultSysDate());
				tenantCatalog.setCreateOpId(opId);
				tenantCatalog.setCreateOrgId(orgId);
				tenantCatalog.setOpId(opId);
				tenantCatalog.setOrgId(orgId);
				tenantCatalog.setDescription(remarks);
				retIdStr = RestTemplateClient.mod(BmgControllerEnum.tenantCatalog, "saveTenantCatalog", tenantCatalog);
				// The reply is parsed only when NumberUtil.isInteger accepts it; otherwise retId
				// stays 0 and the next check reports failure instead of throwing.
				if (NumberUtil.isInteger(retIdStr)) {
					retId = Long.valueOf(retIdStr);
				}
				if(retId <=0){
					retMap.put("RESULT_CODE", "0");
		        	retMap.put("RESULT_MSG", "新增租户分类目录执行失败");
		            return retMap;
				}
				Map rtn = new HashMap();
				// CATALOG_ID holds the raw reply string, not the parsed long.
				rtn.put("CATALOG_ID", retIdStr);
				rtn.put("CATALOG_NAME", catalogName);
				rtn.put("CATALOG_TYPE", "0");
				rtn.put("PARENT_CATALOG_ID", parentCatalogId);
				rtn.put("REMARK", remarks);
				retList.add(rtn);
			}else if("1".equals(catalogType)) {
				// ----- 2 能力分类
				Map sameNameMap = querySameNameByParentId(catalogType, catalogName, parentCatalogId == 0 ? null : parentCatalogId, 0L);
				if (!sameNameMap.isEmpty()) {
					return sameNameMap;
				}
				// 添加能力目录
				AbilityCatalog abilityCatalog = new AbilityCatalog();
				abilityCatalog.setName(catalogName);
				abilityCatalog.setDataStatus("1");
				// Same 0-to-null mapping as for the sibling check, so the stored parent agrees
				// with what was checked.
				if(parentCatalogId == 0) {
					abilityCatalog.setParentCatalogId(null);
				} else {
					abilityCatalog.setParentCatalogId(parentCatalogId);
				}
				abilityCatalog.setCreateDate(DateUtils.getDefaultSysDate());
				abilityCatalog.setDoneDate(DateUtils.getDefaultSysDate());
				abilityCatalog.setCreateOpId(opId);
				abilityCatalog.setCreateOrgId(orgId);
				abilityCatalog.setOpId(opId);
				abilityCatalog.setOrgId(orgId);
				abilityCatalog.setDescription(remarks);
				abilityCatalog.setIcon(icon);
				abilityCatalog.setIconBgColor(iconBgColor);
				retIdStr = RestTemplateClient.mod(BmgControllerEnum.abilityCatalog, "saveAbilityCatalog", abilityCatalog);
				if (NumberUtil.isInteger(retIdStr)) {
					retId = Long.valueOf(retIdStr);
				}
				if(retId <=0){
					retMap.put("RESULT_CODE", "0");
		        	retMap.put("RESULT_MSG", "新增能力分类目录执行失败");
		            return retMap;
				}
				Map rtn = new HashMap();
				rtn.put("CATALOG_ID", retIdStr);
				rtn.put("CATALOG_NAME", catalogName);
				rtn.put("CATALOG_TYPE", "1");
				// Echoes the input value, so a top-level ability catalog reports 0 here although
				// null was stored.
				rtn.put("PARENT_CATALOG_ID", parentCatalogId);
				rtn.put("REMARK", remarks);
				rtn.put("icon", icon);
				rtn.put("iconBgColor", iconBgColor);
				retList.add(rtn);
			}
		}
		// -------------------修改
		else if("MOD".equals(operType)){
			if("0".equals(catalogType)) {
				// 通过分类目录ID查询，判断分类目录信息是否存在
				Long parentId = null;
				TenantCatalog tenantCatalog = RestTemplateClient.getOne(BmgControllerEnum.tenantCatalog, "findTenantCatalog/" + catalogId, null, TenantCatalog.class);
				if (tenantCatalog != null) {
					// An unchanged name skips the sibling check, so MOD can update remarks even
					// where siblings already share the name.
					if (catalogName.equals(tenantCatalog.getName())) {
						// 只修改租户分类目录描述时
						tenantCatalog.setDescription(remarks);
					} else {
						// 修改租户分类目录名称时
						parentId = tenantCatalog.getParentCatalogId();
						// 新增或修改时判断目录名称在同一父目录下是否存在
						Map sameNameMap = querySameNameByParentId(catalogType, catalogName, parentId, catalogId);
						// MOD never moves a catalog: the check uses the parent stored on the
						// catalog, not PARENT_CATALOG_ID.
						if (!sameNameMap.isEmpty()) {
							return sameNameMap;
						}
						tenantCatalog.setName(catalogName);
						tenantCatalog.setDescription(remarks);
					}
					tenantCatalog.setDoneDate(DateUtils.getDefaultSysDate());
				}
				retIdStr = RestTemplateClient.mod(BmgControllerEnum.tenantCatalog, "saveTenantCatalog", tenantCatalog);
				if (NumberUtil.isInteger(retIdStr)) {
					retId = Long.valueOf(retIdStr);
				}
				if(retId <=0){
					retMap.put("RESULT_CODE", "0");
		        	retMap.put("RESULT_MSG", "修改租户分类目录执行失败");
		            return retMap;
				}
				// DATAS holds the updated TenantCatalog entity rather than a summary map as on
				// ADD.
				retList.add(tenantCatalog);
			}else if("1".equals(catalogType)) {
				Long parentId = null;
				AbilityCatalog abilityCatalog = RestTemplateClient.getOne(BmgControllerEnum.abilityCatalog, "findAbilityCatalog/" + catalogId, null, AbilityCatalog.class);
				if (abilityCatalog != null) {
					// Description, icon and background colour are overwritten in both branches, so
					// empty inputs replace the stored values.
					if (catalogName.equals(abilityCatalog.getName())) {
						// 只修改能力分类目录描述及图标时
						abilityCatalog.setDescription(remarks);
						abilityCatalog.setIcon(icon);
						abilityCatalog.setIconBgColor(iconBgColor);
					} else {
						// 修改能力分类目录名称时
						parentId = abilityCatalog.getParentCatalogId();
						// 新增或修改时判断目录名称在同一父目录下是否存在
						Map sameNameMap = querySameNameByParentId(catalogType, catalogName, parentId, catalogId);
						// For ability catalogs the stored parent may be null, which sends the
						// check to the top-level query.
						if (!sameNameMap.isEmpty()) {
							return sameNameMap;
						}
						abilityCatalog.setName(catalogName);
						abilityCatalog.setDescription(remarks);
						abilityCatalog.setIcon(icon);
						abilityCatalog.setIconBgColor(iconBgColor);
					}
					abilityCatalog.setDoneDate(DateUtils.getDefaultSysDate());
				}
				retIdStr = RestTemplateClient.mod(BmgControllerEnum.abilityCatalog, "saveAbilityCatalog", abilityCatalog);
				if (NumberUtil.isInteger(retIdStr)) {
					retId = Long.valueOf(retIdStr);
				}
				if(retId <=0){
					retMap.put("RESULT_CODE", "0");
		        	retMap.put("RESULT_MSG", "修改能力分类目录执行失败");
		            return retMap;
				}
				retList.add(abilityCatalog);
			}
			
		}
		// -------------------删除
		else if("DEL".equals(operType)){
			//若子分类目录下有分类或能力分类时则不允许删除
			// 1 若是租户分类
			if("0".equals(catalogType)) {
				// 根据分类目录ID查询
				TenantCatalog tenantCatalog = RestTemplateClient.getOne(BmgControllerEnum.tenantCatalog, "findTenantCatalog/" + catalogId, null, TenantCatalog.class);
				// 判断是否有下级租户分类
				if (tenantCatalog == null) {
					// A missing catalog is an exception here, not a RESULT_CODE "0" map.
					throw new Exception("待删除的数据不存在！！");
				}
				if (tenantCatalog != null) {
					// Deletion is refused while the catalog has child catalogs or any tenant
					// links; children are checked first.
					List<TenantCatalog> childrenList = tenantCatalog.getChildren();
					if (childrenList != null && childrenList.size() > 0) {
						retMap.put("RESULT_CODE", "0");
			        	retMap.put("RESULT_MSG", "该租户目录存在子目录分类，不能被删除！！");
			            return retMap;
					}
					List<CatalogTenants> catalogTenantsList = tenantCatalog.getCatalogTenantsList();
					if (catalogTenantsList != null && catalogTenantsList.size() > 0) {
						retMap.put("RESULT_CODE", "0");
			        	retMap.put("RESULT_MSG", "该租户目录下存在应用租户，不能被删除！！");
			            return retMap;
					}
				}
				// If the delete reports false, nothing is added to DATAS, but the tail still
				// returns RESULT_CODE "1".
				boolean flag = RestTemplateClient.del(BmgControllerEnum.tenantCatalog, "deleteTenantCatalog/" + catalogId, null);
				if (flag) {
					retList.add(tenantCatalog);
				}
			} else if("1".equals(catalogType)) {
				// 2 能力分类
				AbilityCatalog abilityCatalog = new AbilityCatalog();
				abilityCatalog.setAbilityCatalogId(catalogId);
				abilityCatalog.setName(catalogName);
				boolean flag = RestTemplateClient.del(BmgControllerEnum.abilityCatalog, "deleteAbilityCatalog/" + catalogId, null);
				if(!flag){
					retMap.put("RESULT_CODE", "0");
		        	retMap.put("RESULT_MSG", "删除能力分类目录执行失败");
		            return retMap;
				}
				retList.add(abilityCatalog);
			}
		}
		// -------------------其它异常情况
		else{
			retMap.put("RESULT_CODE", "0");
        	retMap.put("RESULT_MSG", "操作类型不能为空，请检查 {OPER_TYPE} 字段！");
            return retMap;
		}
		
		retMap.put("DATAS", retList);
		retMap.put("RESULT_CODE", "1");
    	retMap.put("RESULT_MSG", "SUCCESS");
    	return retMap;
	}
	
	/** 
	 * saveTenantProfileInfos:(根据租户配置信息绑定商业能力).  
	 * @see com.jalnovia.bp.components.tenantmgr.service.interfaces.IBPTenantUnitOperateSV#saveTenantProfileInfos(java.util.Map)  
	 */
	@Override
	public Map saveTenantProfileInfos(Map input) throws Exception {
		// Looks up the tenant and ability to name the identifier and finds any identifier with the
		// combined code. It turns each EXT_LIST entry into an extension implementation, then
		// creates a new identifier or merges into the found one. The identifier is saved once at
		// the end.
		Map retMap = new HashMap();
		String opId = ObjectUtils.getStringByObj(input.get("OP_ID"));						// 用户ID
		String orgId = ObjectUtils.getStringByObj(input.get("ORG_ID"));				// 地市ID
		long tenantId = ObjectUtils.getLongByObj(input.get("TENANT_ID"));			// 行业应用系统ID
		String tenantCode = ObjectUtils.getStringByObj(input.get("TENANT_CODE"));	// 行业应用系统编码
		long abilityId = ObjectUtils.getLongByObj(input.get("ABILITY_ID"));			// 能力ID
		String abilityCode = ObjectUtils.getStringByObj(input.get("ABILITY_CODE"));	// 能力编码
		Object Obj = input.get("EXT_LIST");				// 扩展对象集合信息
		List<Map> extList;
		// EXT_LIST may be a single map or a list of maps; a single map is wrapped so the loop
		// below handles both.
		if(Obj instanceof Map) {
			extList = new ArrayList<Map>();
			extList.add((Map)Obj);
		}else {
			extList = (List)input.get("EXT_LIST");
		}
		String tenantName = null;
		Tenant tenant = RestTemplateClient.getOne(BmgControllerEnum.tenant, "findTenant/" + tenantId, null, Tenant.class);
		if (tenant == null) {
			retMap.put("RESULT_CODE", "0");
        	retMap.put("RESULT_MSG", "该租户信息不存在！请确认！");
        	return retMap;
		} else {
			tenantName = tenant.getName();
		}
		String abilityName = null;
		Ability ability = RestTemplateClient.getOne(BmgControllerEnum.ability, "findAbility/" + abilityId, null, Ability.class);
		if (ability == null) {
			retMap.put("RESULT_CODE", "0");
        	retMap.put("RESULT_MSG", "该能力信息不存在！请确认！");
        	return retMap;
		} else {
			abilityName = ability.getName();
		}
		// Example: tenant code T01 and ability code A9 give identifier code T01_A9, and the name
		// joins the stored tenant and ability names the same way. An existing identifier is found
		// by this code, not by the ids.
		String ideCode = tenantCode + "_" + abilityCode;
		String ideName = tenantName + "_" + abilityName;
		long countVesion = 0;
		
		Map<String, Object> param = null;
		param = new HashMap<String, Object>();
		param.put("code", ideCode);
		List<BizIdentifier> identifiers = RestTemplateClient.getList(BmgControllerEnum.bizIdentifier, "findByCode", param,
				BizIdentifier.class);
		
		BizIdentifier bizIdentifier = null;
		// When several identifiers share the code, only the first is used.
		if(null != identifiers && identifiers.size() > 0) {
			bizIdentifier = identifiers.get(0);
        }
		List<ExtsionImpl> getExtsionImplList = new ArrayList<ExtsionImpl>();
		Map<Long, ExtsionImpl> getExtsionImplMap = new HashMap<Long, ExtsionImpl>();
		for (Map extensionImplMap: extList) {
			ExtsionImpl extsionImpl = null;
			// Casting Object to int needs an Integer value, and a Long or String here throws
			// ClassCastException. Type 1 reads CONTENT, type 2 reads ENUM_DEFAULT and type 3 reads
			// EXTENSION_DOCUMENT_CONTENT.
			int type =  (int)extensionImplMap.get("EXTENSION_TYPE");
			switch (type) {
			case 1:
				extsionImpl = new ClassExtImpl();
				extsionImpl.setImplDesc((String) extensionImplMap.get("CONTENT"));
				extsionImpl.setDataStatus("1");
				extsionImpl.setCreateDate(DateUtils.getDefaultSysDate());
				extsionImpl.setDoneDate(DateUtils.getDefaultSysDate());
				break;
			case 2:
				extsionImpl = new EnumExtImpl();
				((EnumExtImpl) extsionImpl).setEnumCode((String) extensionImplMap.get("ENUM_DEFAULT"));
				extsionImpl.setDataStatus("1");
				extsionImpl.setCreateDate(DateUtils.getDefaultSysDate());
				extsionImpl.setDoneDate(DateUtils.getDefaultSysDate());
				break;
			case 3:
				extsionImpl = new TextExtImpl();
				((TextExtImpl) extsionImpl)
						.setTextContent((String) extensionImplMap.get("EXTENSION_DOCUMENT_CONTENT"));
				extsionImpl.setDataStatus("1");
				extsionImpl.setCreateDate(DateUtils.getDefaultSysDate());
				extsionImpl.setDoneDate(DateUtils.getDefaultSysDate());
				break;
			default:
				break;
			}
			//其他共通属性
			Long extensionId = new Long((int)extensionImplMap.get("EXTENSION_ID"));
			// 关联已查出的 bizIdentifier 对象
			extsionImpl.setBizIdentifier(bizIdentifier);
			// EXTENSION_ID is also cast through int, so it must arrive as an Integer. It keys
			// getExtsionImplMap, where a later entry with the same id replaces an earlier one.
			extsionImpl.setExtensionId(extensionId);
			extsionImpl.setOpId(opId);
			extsionImpl.setOrgId(orgId);
			getExtsionImplList.add(extsionImpl);
			getExtsionImplMap.put(extensionId, extsionImpl);
		}//end for
		
		// A new identifier starts at version "1" with status Inactive and takes the freshly built
		// list as its extensions.
		if(null == bizIdentifier) {
			bizIdentifier = new BizIdentifier();
			bizIdentifier.setTenantId(tenantId);
			bizIdentifier.setBizAbilityId(abilityId);
			bizIdentifier.setCode(ideCode);
			bizIdentifier.setName(ideName);
			bizIdentifier.setOpId(opId);
			bizIdentifier.setOrgId(orgId);
			bizIdentifier.setCreateOpId(opId);
			bizIdentifier.setCreateOrgId(orgId);
			bizIdentifier.setVersion("1");
			bizIdentifier.setStatus(BizIdentifier.Status.Inactive);
			bizIdentifier.setDataStatus("1");
			bizIdentifier.setCreateDate(new Date());
			bizIdentifier.setDoneDate(DateUtils.getDefaultSysDate());
			bizIdentifier.setExtsionImplList(getExtsionImplList);
		}else {
			// Stored "3" becomes "4", while null or blank becomes "0", because only a parsed value
			// is incremented. A non-numeric version makes Integer.parseInt throw.
			String version = bizIdentifier.getVersion();
			int newVersion = 0;
			if(null != version && !"".equals(version.trim())) {
				newVersion =  Integer.parseInt(version);
				newVersion ++;
			}
			bizIdentifier.setVersion(String.valueOf(newVersion));
			// Every save through this method, new or merged, leaves the identifier Inactive.
			bizIdentifier.setStatus(BizIdentifier.Status.Inactive);
			bizIdentifier.setDoneDate(DateUtils.getDefaultSysDate());
			List<ExtsionImpl> oriExtList = bizIdentifier.getExtsionImplList();
			List<Integer> delList = new ArrayList<Integer>();
			// A stored extension whose extensionId is in the request takes the requested values,
			// and stored extensions not mentioned stay unchanged. Requested extensions with no
			// stored match are appended.
			if (CollectionUtils.isNotEmpty(oriExtList)) {
				int size = oriExtList.size();
				Set<Long> existExtId = new HashSet<Long>();
				for (int i = 0; i < size; i++) {
					ExtsionImpl oriExtsion = oriExtList.get(i);
					Long extensionId = oriExtsion.getExtensionId();
					ExtsionImpl getExtsionImpl = getExtsionImplMap.get(extensionId);
					if(null != getExtsionImpl) {
						if (oriExtsion instanceof ClassExtImpl) {
							oriExtsion.setImplDesc(getExtsionImpl.getImplDesc());
							oriExtsion.setDoneDate(DateUtils.getDefaultSysDate());
							// A class extension whose description is now empty is queued by index
							// instead of removed at once, since removing here would shift the
							// indices this loop still walks.
							if(StringUtils.isEmpty(oriExtsion.getImplDesc())) {
								delList.add(i);
							}
						} else if (oriExtsion instanceof EnumExtImpl) {
							((EnumExtImpl) oriExtsion).setEnumCode(((EnumExtImpl) getExtsionImpl).getEnumCode());
							oriExtsion.setImplDesc(getExtsionImpl.getImplDesc());
							oriExtsion.setDoneDate(DateUtils.getDefaultSysDate());
							oriExtsion.setDoneDate(DateUtils.getDefaultSysDate());
						} else if (oriExtsion instanceof TextExtImpl) {
							((TextExtImpl) oriExtsion).setTextContent(((TextExtImpl) getExtsionImpl).getTextContent());
							oriExtsion.setDoneDate(DateUtils.getDefaultSysDate());
						}
						// Only matched ids are recorded, so the next loop appends just the
						// unmatched requested entries.
						existExtId.add(oriExtsion.getExtensionId());
					}
				}
				for (ExtsionImpl extImpl: getExtsionImplList) {
					if (!existExtId.contains(extImpl.getExtensionId())) {
						bizIdentifier.getExtsionImplList().add(getExtsionImplMap.get(extImpl.getExtensionId()));
					}
				}
			}else {
				// With no stored extensions, the requested list replaces the empty or null one;
				// delList stays empty, so the removal loop does nothing.
				bizIdentifier.setExtsionImplList(getExtsionImplList);
			}
			// 从后往前删除，避免下标偏移
			for (int j = delList.size() - 1; j >= 0; j--) {
				oriExtList.remove(delList.get(j).intValue());
			}
		}
        // Success is reported only when the save returns a positive id.
        String saveRetIdStr = RestTemplateClient.mod(BmgControllerEnum.bizIdentifier, "saveBizIdentifier", bizIdentifier);
        // The || short-circuits, so Long.valueOf only sees a reply that NumberUtil.isInteger
        // accepted and cannot throw on a non-numeric one.
        if (!NumberUtil.isInteger(saveRetIdStr) || Long.valueOf(saveRetIdStr) <= 0) {
			retMap.put("RESULT_CODE", "0");
        	retMap.put("RESULT_MSG", "保存商业能力执行失败");
        	return retMap;
        }

		retMap.put("RESULT_CODE", "1");
    	retMap.put("RESULT_MSG", "执行成功");
		return retMap;
	}
	@Override
	public Map profileInfosSynchronize(Map input) throws Exception {
		return null;
	}

}
