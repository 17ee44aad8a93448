/*
 * Carries out ability-management operations by fetching and saving records through
 * RestTemplateClient calls routed by BmgControllerEnum. Most public methods answer with a Map
 * whose RESULT_CODE is "1" on success, or "0" with a RESULT_MSG explaining the refusal. Business
 * abilities are added, edited and switched between Active and Inactive through a private
 * dispatcher keyed on OPER_TYPE, while their activities, xml content (content type "1") and map
 * content (content type "2") are written by the forward-map methods. A custom package upload moves
 * files over FTP, scans them with ExtensionScannerAPI and merges the scanned extension
 * implementations into BizIdentifier records, which are then version-bumped, saved in one batch
 * and turned into an SQL file. Further methods delete domain services and their catalog links,
 * maintain service catalogs and tags, and store templates. The class has no fields, so helpers
 * share state only through the maps, sets and lists handed to them.
 */
package com.jalnovia.bp.components.abilitymgr.service.impl;

import com.ai.bmg.ability.model.Ability;
import com.ai.bmg.ability.model.AbilityContent;
import com.ai.bmg.ability.model.Activity;
import com.ai.bmg.ability.model.FinalActivity;
import com.ai.bmg.ability.model.FlowActivity;
import com.ai.bmg.ability.model.Template;
import com.ai.bmg.ability_catalog.model.CatalogAbilities;
import com.ai.bmg.biz_identifier.model.BizIdentifier;
import com.ai.bmg.biz_identifier.model.ClassExtImpl;
import com.ai.bmg.biz_identifier.model.ClassImplMethod;
import com.ai.bmg.biz_identifier.model.EnumExtImpl;
import com.ai.bmg.biz_identifier.model.ExtsionImpl;
import com.ai.bmg.biz_identifier.model.ImplMethod;
import com.ai.bmg.biz_identifier.model.TextExtImpl;
import com.ai.bmg.common.exception.AIExtensionExceptionUtils;
import com.ai.bmg.domain.model.ClassExtension;
import com.ai.bmg.domain.model.DomainService;
import com.ai.bmg.domain.model.EnumExtension;
import com.ai.bmg.domain.model.Extension;
import com.ai.bmg.domain.model.TextExtension;
import com.ai.bmg.extension.scanner.api.ExtensionScannerAPI;
import com.ai.bmg.extension.scanner.bean.ExtensionImplBean;
import com.ai.bmg.service_catalog.model.CatalogServices;
import com.ai.bmg.service_catalog.model.ServiceCatalog;
import com.jalnovia.bp.client.BmgControllerEnum;
import com.jalnovia.bp.client.RestTemplateClient;
import com.jalnovia.bp.components.abilitymgr.service.interfaces.IBPAbilityUnitOperateSV;
import com.jalnovia.bp.components.filemgr.service.impl.BPFileSVImpl;
import com.jalnovia.bp.exception.ActionServiceException;
import com.jalnovia.bp.utils.DateUtil;
import com.jalnovia.bp.utils.MapUtil;
import com.jalnovia.bp.utils.ObjectUtils;
import com.jalnovia.bp.utils.PageUtil;
import com.jalnovia.bp.utils.ftp.FtpUtil;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.logging.log4j.util.Strings;

public class BPAbilityUnitOperateSVImpl implements IBPAbilityUnitOperateSV {

	/**
	 * 新增
	 * 
	 * @param param
	 * @return
	 */
	private Map addAbility(Map param) throws Exception {
		// The result starts as a failure and is overwritten only on the success path, so each
		// early return carries RESULT_CODE "0" with its own message. Reached from operateAbility
		// for OPER_TYPE "ADD" and from saveForwardAbility, which reads the new id back from the
		// addAbilityId entry of this map.
		Map<String, Object> retMap = new HashMap<>();
		retMap.put("RESULT_CODE", "0");
		retMap.put("RESULT_MSG", "新增失败");
		String code = MapUtil.getString(param, "abilityCode");
		String name = MapUtil.getString(param, "abilityName");
		String abilityDes = MapUtil.getString(param, "abilityDes");
		String catalogId = MapUtil.getString(param, "catalogId");
		String abilityBasicInfo = MapUtil.getString(param, "content");
		String version = MapUtil.getString(param, "version");
		String abilityType = MapUtil.getString(param, "abilityType");
		String icon = MapUtil.getString(param, "icon");
		String iconBgColor = MapUtil.getString(param, "iconBgColor");
		// templateId is parsed before the code check, so a value that is not a valid long makes
		// Long.valueOf throw NumberFormatException even when abilityCode is also empty.
		Long templateId = Long.valueOf(MapUtil.getString(param, "templateId"));
		if (StringUtils.isEmpty(code)) {
			retMap.put("RESULT_MSG", "新增能力-能力编码不能为空!");
			return retMap;
		}
		// 判断能力code是否重复
		Ability ability = RestTemplateClient.getOne(BmgControllerEnum.ability, "findAbilityByCode/" + code, null,
				Ability.class);
		// Any ability found under the same code counts as a duplicate; the check runs before
		// anything is written, so a refused add leaves no ability, content row or catalog link
		// behind.
		if (null != ability) {
			retMap.put("RESULT_MSG", "新增的能力编码<" + code + ">出现重复，不允许新增!");
			return retMap;
		}
		// One Date is shared by the ability, its content row and its catalog link, so all three
		// get identical create and done times.
		Date nowTime = new Date();

		Ability addAbility = new Ability();
		addAbility.setCode(code);
		addAbility.setName(name);
		addAbility.setDescription(abilityDes);
		// A new ability starts with data status "1" and Status.Inactive; updateAbilityStatus is
		// the path that later moves it to Active.
		addAbility.setDataStatus("1");
		addAbility.setStatus(Ability.Status.Inactive);
		addAbility.setCreateDate(nowTime);
		addAbility.setDoneDate(nowTime);
		addAbility.setIcon(icon);
		addAbility.setIconBgColor(iconBgColor);
		addAbility.setTemplateId(templateId);

		// A null or empty version is stored as "0". operateForwardAbilityMap and addActivityAndMap
		// later run Long.parseLong on this version, so a non-numeric value here makes those calls
		// throw.
		if (StringUtils.isEmpty(version)) {
			addAbility.setVersion("0");
		} else {
			addAbility.setVersion(version);
		}

		// abilityType "1" maps to Source.Scan, and any other value, including null, falls through
		// to Source.Vob.
		if ("0".equals(abilityType)) {
			// 0 新建
			addAbility.setSource(Ability.Source.Create);
		} else if ("1".equals(abilityType)) {
			addAbility.setSource(Ability.Source.Scan);
		} else {
			addAbility.setSource(Ability.Source.Vob);
		}

		// A content row is attached only when content is non-empty; the ability is then saved
		// together with this one-element list.
		if (StringUtils.isNotEmpty(abilityBasicInfo)) {
			List<AbilityContent> abilityContents = new ArrayList<>();
			AbilityContent abilityContent = new AbilityContent();
			abilityContent.setContentType("1");// 1代表xml
			abilityContent.setContent(abilityBasicInfo);
			abilityContent.setDataStatus("1");
			abilityContent.setCreateDate(nowTime);
			abilityContent.setDoneDate(nowTime);
			abilityContents.add(abilityContent);
			addAbility.setAbilityContentList(abilityContents);
		}

		// saveAbility answers with the new id as a string. Long.valueOf turns it into a number
		// that is put into the result under addAbilityId before the catalog link is written.
		String addAbilityIdStr = RestTemplateClient.mod(BmgControllerEnum.ability, "saveAbility", addAbility);
		Long addAbilityId = Long.valueOf(addAbilityIdStr);

		retMap.put("addAbilityId", addAbilityId);
		// The catalog link is created only for a positive id. catalogId is parsed at this point,
		// after the ability is already saved, so a non-numeric catalogId throws with the ability
		// stored but unlinked.
		if (addAbilityId > 0) {
			CatalogAbilities addCatalogAbilities = new CatalogAbilities();
			addCatalogAbilities.setAbilityCatalogId(Long.valueOf(catalogId));
			addCatalogAbilities.setAbilityId(addAbilityId);
			addCatalogAbilities.setDataStatus("1");
			addCatalogAbilities.setStatus(CatalogAbilities.Status.Active);
			addCatalogAbilities.setCreateDate(nowTime);
			addCatalogAbilities.setDoneDate(nowTime);
			RestTemplateClient.mod(BmgControllerEnum.abilityCatalog, "saveCatalogAbilities", addCatalogAbilities);
		}
		// RESULT_CODE becomes "1" once the save call returns, whatever the sign of addAbilityId.
		retMap.put("RESULT_CODE", "1");
		retMap.put("RESULT_MSG", "新增成功!");
		return retMap;
	}

	/**
	 * 修改
	 * 
	 * @param param
	 * @return
	 */
	private Map<String, Object> updateAbility(Map<String, Object> param) throws Exception {
		// Loads the stored ability, changes selected fields on that object and saves the whole
		// object back. Reached from operateAbility for OPER_TYPE "MOD"; the catalog move through
		// NEW_CATALOG_ID runs only after a save that returned a positive id.
		Map<String, Object> retMap = new HashMap<>();
		retMap.put("RESULT_CODE", "0");
		retMap.put("RESULT_MSG", "编辑失败");
		String abilityId = MapUtil.getString(param, "abilityId");
		String name = MapUtil.getString(param, "abilityName");
		String abilityDes = MapUtil.getString(param, "abilityDes");
		String abilityBasicInfo = MapUtil.getString(param, "content");
		MapUtil.getString(param, "version");
		String icon = MapUtil.getString(param, "icon");
		String iconBgColor = MapUtil.getString(param, "iconBgColor");
		// As in addAbility, templateId is parsed before any lookup, so a value that is not a valid
		// long throws NumberFormatException before the existence check.
		Long templateId = Long.valueOf(MapUtil.getString(param, "templateId"));
		// 判断能力是否存在
		Map<String, Object> inParam = new HashMap<>();
		inParam = new HashMap<>();
		inParam.put("abilityId", Long.valueOf(abilityId));
		// The ability must exist; otherwise the method returns before changing anything, with the
		// requested id in the message.
		Ability ability =
				RestTemplateClient.getOne(BmgControllerEnum.ability, "findAbility/" + abilityId, inParam, Ability.class);
		if (null == ability) {
			retMap.put("RESULT_MSG", "准备修改的能力ID<" + abilityId + ">不存在，不允许修改!");
			return retMap;
		}
		Date nowTime = new Date();
		// name and description are overwritten only when they are non-null, so leaving them out
		// keeps the stored values; icon, iconBgColor and templateId below are always overwritten
		// with whatever was read.
		if (null != name) {
			ability.setName(name);
		}
		if (null != abilityDes) {
			ability.setDescription(abilityDes);
		}
		ability.setDoneDate(nowTime);
		ability.setIcon(icon);
		ability.setIconBgColor(iconBgColor);
		ability.setTemplateId(templateId);
		// 1为xml
		if (StringUtils.isNotEmpty(abilityBasicInfo)) {
			List<AbilityContent> abilityContents = ability.getAbilityContentList();
			if (CollectionUtils.isNotEmpty(abilityContents)) {
				// With one content row, an xml row is updated in place. Beside a row of another type
				// the xml row is added to the list.
				if (abilityContents.size() == 1) {
					AbilityContent abilityContent = abilityContents.get(0);
					if ("1".equals(abilityContent.getContentType())) {
						abilityContent.setDoneDate(nowTime);
						abilityContent.setContent(abilityBasicInfo);
					} else {
						abilityContent = new AbilityContent();
						abilityContent.setContentType("1");// 1代表xml
						abilityContent.setContent(abilityBasicInfo);
						abilityContent.setDataStatus("1");
						abilityContent.setCreateDate(nowTime);
						abilityContent.setDoneDate(nowTime);
						abilityContents.add(abilityContent);
					}
				} else if (abilityContents.size() == 2) {
					for (AbilityContent abilityContent : abilityContents) {
						if ("1".equals(abilityContent.getContentType())) {
							abilityContent.setDoneDate(nowTime);
							abilityContent.setContent(abilityBasicInfo);
						}
					}
				}
			} else {
				// With no existing rows, a new one-element list holding the xml row replaces the
				// ability's content list before the save.
				abilityContents = new ArrayList<>();
				AbilityContent abilityContent = new AbilityContent();
				abilityContent.setContentType("1");// 1代表xml
				abilityContent.setContent(abilityBasicInfo);
				abilityContent.setDataStatus("1");
				abilityContent.setCreateDate(nowTime);
				abilityContent.setDoneDate(nowTime);
				abilityContents.add(abilityContent);
				ability.setAbilityContentList(abilityContents);
			}

		}

		// The saved ability's id comes back as a string; a non-positive value skips the catalog
		// move and leaves the default failure result.
		String saveAbilityIdStr = RestTemplateClient.mod(BmgControllerEnum.ability, "saveAbility", ability);
		Long saveAbilityId = Long.valueOf(saveAbilityIdStr);
		if (saveAbilityId > 0) {
			// NEW_CATALOG_ID of 0 or below leaves the catalog link untouched; only a positive id
			// moves the ability to another catalog.
			long newCatalogId = ObjectUtils.getLongByObj(param.get("NEW_CATALOG_ID"));
			if (newCatalogId > 0) {
				inParam.clear();
				inParam.put("abilityId", saveAbilityId);
				inParam.put("dataStatus", "1");
				// The active link (data status "1") for this ability is fetched and its catalog id
				// rewritten in place, so the move keeps the same link record rather than deleting
				// and recreating it. No link found means no move and still a success result.
				CatalogAbilities updateCatalogAbilities = RestTemplateClient.getOne(BmgControllerEnum.abilityCatalog,
						"findByAbilityIdAndDataStatus", inParam, CatalogAbilities.class);
				if (null != updateCatalogAbilities) {
					updateCatalogAbilities.setDoneDate(nowTime);
					updateCatalogAbilities.setAbilityCatalogId(newCatalogId);
					RestTemplateClient.mod(BmgControllerEnum.abilityCatalog, "saveCatalogAbilities",
							updateCatalogAbilities);
				}
			}

			retMap.put("RESULT_CODE", "1");
			retMap.put("RESULT_MSG", "编辑成功!");
			return retMap;
		}
		// Reached only when saveAbility answered with an id of 0 or below.
		return retMap;
	}

	/**
	 * 删除
	 * 
	 * @param param
	 * @return
	 */
	private Map<String, Object> delAbility(Map<String, Object> param) throws Exception {
		// Reached from deleteAbility. The ability is removed only after three refusals are ruled
		// out: it does not exist, some activity points to it as a child, or some biz identifier
		// with data status "1" uses it. Then content rows, the catalog link and the ability are
		// deleted, in that order.
		String abilityId = MapUtil.getString(param, "abilityId");
		Map<String, Object> retMap = new HashMap<>();
		retMap.put("RESULT_CODE", "0");
		retMap.put("RESULT_MSG", "删除商业能力<" + abilityId + ">失败!");

		/** 判断能力中原子能力是否被其它商业能力引用 */

		Map<String, Object> inParam = new HashMap<>();
		inParam.put("abilityId", Long.valueOf(abilityId));
		Ability ability =
				RestTemplateClient.getOne(BmgControllerEnum.ability, "findAbility/" + abilityId, inParam, Ability.class);
		if (null == ability) {
			retMap.put("RESULT_MSG", "准备删除的商业能力ID<" + abilityId + ">不存在，无法删除!");
			return retMap;
		}

		// findActiviesByChildAbilityId returns activities whose child is this ability, so any
		// match means another ability routes through it and the delete is refused.
		List<Activity> activities = RestTemplateClient.getList(BmgControllerEnum.ability,
				"findActiviesByChildAbilityId/" + abilityId, null, Activity.class);
		if (CollectionUtils.isNotEmpty(activities)) {
			retMap.put("RESULT_MSG", "准备删除的商业能力ID<" + abilityId + ">被其他活动引用，无法删除!");
			return retMap;
		}
		/** 判断能力是否已被租户所使用 */

		Map params = new HashMap();
		params.put("abilityId", Long.parseLong(abilityId));
		params.put("dataStatus", "1");

		// Any active biz identifier bound to this ability blocks the delete, before any record is
		// removed.
		List<BizIdentifier> apps = RestTemplateClient.getList(BmgControllerEnum.bizIdentifier,
				"findByBizAbilityIdAndDataStatusOfBizIdentifier", params, BizIdentifier.class);
		if (CollectionUtils.isNotEmpty(apps)) {
			retMap.put("RESULT_MSG", "准备删除的商业能力ID<" + abilityId + ">已被租户使用，无法删除!");
			return retMap;
		}
		// Each content row is deleted by its own call, keyed by the ability id and the row's
		// content id.
		List<AbilityContent> abilityContents = ability.getAbilityContentList();
		if (CollectionUtils.isNotEmpty(abilityContents)) {
			for (AbilityContent abilityContent : abilityContents) {
				RestTemplateClient.del(BmgControllerEnum.ability, "deleteAbilityContent", Long.valueOf(abilityId),
						abilityContent.getAbilityContentId());
			}
		}

		inParam.clear();
		inParam.put("abilityId", Long.valueOf(abilityId));
		inParam.put("dataStatus", "1");
		retMap.put("RESULT_CODE", "1");
		retMap.put("RESULT_MSG", "删除商业能力成功!");
		CatalogAbilities delCatalogAbilities = RestTemplateClient.getOne(BmgControllerEnum.abilityCatalog,
				"findByAbilityIdAndDataStatus", inParam, CatalogAbilities.class);
		// An ability without an active catalog link skips this delete and goes straight to
		// removing the ability record.
		if (null != delCatalogAbilities) {
			RestTemplateClient.del(BmgControllerEnum.abilityCatalog, "deleteCatalogAbilities",
					delCatalogAbilities.getAbilityCatalogId(), delCatalogAbilities.getCatalogAbilitiesId());
		}

		// The ability itself is removed last, after the rows that refer to it.
		RestTemplateClient.del(BmgControllerEnum.ability, "deleteAbility", Long.valueOf(abilityId));

		retMap.put("RESULT_CODE", "1");
		retMap.put("RESULT_MSG", "删除商业能力<" + abilityId + ">成功!");
		return retMap;
	}

	/**
	 * Collects into ids every ability that reaches abilityId through child links, walking upward:
	 * for each activity whose child is abilityId, it adds the activity's owning ability and
	 * recurses on it, then adds abilityId itself. Example: if A has an activity pointing to B and
	 * B one pointing to C, a call on C adds B, recurses to add A, and ends with {A, B, C}. The
	 * links must form no cycle, since nothing stops an id from being visited again.
	 */
	private void getParentAbility(Set<Long> ids, Long abilityId) throws Exception {
		// 获取该租户能力的父能力
		List<Activity> flowActivityList = RestTemplateClient.getList(BmgControllerEnum.ability,
				"findActiviesByChildAbilityId/" + abilityId, null, Activity.class);
		if (flowActivityList != null && flowActivityList.size() > 0) {
			for (Activity flowActivity : flowActivityList) {
				Long parentAbilityId = flowActivity.getAbilityId();
				ids.add(parentAbilityId);
				getParentAbility(ids, parentAbilityId);
			}
		}
		ids.add(abilityId);

	}

	/**
	 * 修改数据状态
	 * 
	 * @param param
	 * @return
	 */
	private Map<String, Object> updateAbilityStatus(Map<String, Object> param) throws Exception {
		// Reached from operateAbility for OPER_TYPE "DEL", so that operation changes status
		// instead of removing records. status is compared with the string form of the Active and
		// Inactive codes; any other value is refused before the save.
		Map<String, Object> retMap = new HashMap<>();
		retMap.put("RESULT_CODE", "0");
		retMap.put("RESULT_MSG", "修改状态失败");
		String abilityId = MapUtil.getString(param, "abilityId");
		String status = MapUtil.getString(param, "status");
		// 判断能力是否存在
		Map<String, Object> inParam = new HashMap<>();
		inParam.put("abilityId", Long.valueOf(abilityId));
		Ability ability =
				RestTemplateClient.getOne(BmgControllerEnum.ability, "findAbility/" + abilityId, inParam, Ability.class);
		if (null == ability) {
			retMap.put("RESULT_MSG", "准备修改的能力ID<" + abilityId + ">不存在，无法删除!");
			return retMap;
		}
		// status is dereferenced here, so a null status throws NullPointerException rather than
		// reaching the invalid-status branch.
		if (status.equals(String.valueOf(Ability.Status.Active.getCode()))) {
			ability.setStatus(Ability.Status.Active);
			ability.setDoneDate(new Date());
		} else if (status.equals(String.valueOf(Ability.Status.Inactive.getCode()))) {
			// 1 判断能力是否被租户直接使用
			Map params = new HashMap();
			params.put("abilityId", Long.parseLong(abilityId));
			params.put("dataStatus", "1");
			// The first check catches biz identifiers bound directly to this ability, giving a
			// message distinct from the ancestor check below.
			List<BizIdentifier> apps = RestTemplateClient.getList(BmgControllerEnum.bizIdentifier,
					"findByBizAbilityIdAndDataStatusOfBizIdentifier", params, BizIdentifier.class);
			if (CollectionUtils.isNotEmpty(apps)) {
				retMap.put("RESULT_MSG", "准备下线的商业能力ID<" + abilityId + ">已被租户关联使用，无法下线!");
				return retMap;
			}

			// 2 递归判断其父能力是否被租户使用，如果使用返回，否则集合，最后传参进行数据库查询，
			Set<Long> ids = new HashSet<Long>();
			// ids ends up holding this ability and all of its ancestors, so the single query below
			// checks the whole chain at once. Example: taking C offline when C's parent B is used
			// by a tenant is refused, because B is in ids.
			getParentAbility(ids, Long.valueOf(abilityId));

			List<Long> idList = new ArrayList<>(ids);
			params.clear();
			params.put("ids", idList);
			List<BizIdentifier> parentApps = RestTemplateClient.getList(BmgControllerEnum.bizIdentifier,
					"findByBizAbilityIdsOfBizIdentifier", params, BizIdentifier.class);

			if (CollectionUtils.isNotEmpty(parentApps)) {
				retMap.put("RESULT_MSG", "准备下线的子商业能力ID<" + abilityId + ">的主能力已被租户关联使用，无法下线!");
				return retMap;
			}

			ability.setStatus(Ability.Status.Inactive);
			ability.setDoneDate(new Date());
		} else {
			retMap.put("RESULT_MSG", "修改状态操作-传入的数据状态无效，不在active和inActive范围内!");
			return retMap;
		}

		// The changed ability is saved once, after either branch; a non-positive returned id is
		// reported as a failed status change.
		String saveAbilityIdStr = RestTemplateClient.mod(BmgControllerEnum.ability, "saveAbility", ability);
		Long saveAbilityId = Long.valueOf(saveAbilityIdStr);
		if (saveAbilityId > 0) {
			retMap.put("RESULT_CODE", "1");
			retMap.put("RESULT_MSG", "修改数据状态成功!");
		} else {
			retMap.put("RESULT_MSG", "修改数据状态失败!");
		}
		return retMap;
	}

	private Map<String, Object> operateAbility(Map<String, Object> param) throws Exception {
		// Dispatches on OPER_TYPE: "ADD" to addAbility, "MOD" to updateAbility and "DEL" to
		// updateAbilityStatus. The match is case-sensitive, and an unknown type returns the
		// default failure map without any remote call.
		Map<String, Object> retMap = new HashMap<>();
		retMap.put("RESULT_CODE", "0");
		retMap.put("RESULT_MSG", "操作失败");

		Object operTypeObj = param.get("OPER_TYPE");
		if (null == operTypeObj) {
			retMap.put("RESULT_MSG", "操作类型不能为空，请检查 {OPER_TYPE} 字段！");
			return retMap;
		}

		// The null check above keeps String.valueOf from producing the text "null"; this second
		// check catches a value whose string form is empty.
		String operType = String.valueOf(param.get("OPER_TYPE"));
		if (StringUtils.isEmpty(operType)) {
			retMap.put("RESULT_MSG", "操作类型不能为空，请检查 {OPER_TYPE} 字段！");
			return retMap;
		}

		if ("ADD".equals(operType)) {
			// 新增
			return addAbility(param);
		} else if ("MOD".equals(operType)) {
			// 修改
			return updateAbility(param);
		} else if ("DEL".equals(operType)) {
			// 修改商业能力状态，对应的是标记删除
			return updateAbilityStatus(param);
		}

		return retMap;
	}

	@Override
	public Map operateBusiAbiInfos(Map input) throws Exception {
		// Passes the input map straight to the OPER_TYPE dispatcher and returns its result
		// unchanged.
		Map resultMap = operateAbility(input);
		return resultMap;
	}

	@Override
	public Map releareTenantRelAbiInfo(Map input) throws Exception {
		// Releases an application by setting its BizIdentifier to Status.Release, but only after
		// the checks below pass: the identifier exists with data status "1", its ability has
		// status code 1, each activity of the ability has a domain service and each domain service
		// found has extensions, and each class implementation names a class.
		Map retMap = new HashMap<>();

		String opId = ObjectUtils.getStringByObj(input.get("OP_ID"));
		String orgId = ObjectUtils.getStringByObj(input.get("ORG_ID"));
		// TENANT_REL_ABILITY_ID 存放 bizIdentifierId
		long bizIdentifierId = ObjectUtils.getLongByObj(input.get("TENANT_REL_ABILITY_ID"));
		ObjectUtils.getStringByObj(input.get("REMARKS"));
		if (bizIdentifierId > 0) {
			Map<String, Object> bizIdentifierParam = new HashMap<>();
			bizIdentifierParam.put("bizIdentifierId", bizIdentifierId);
			bizIdentifierParam.put("dataStatus", "1");
			BizIdentifier bizIdentifier = RestTemplateClient.getOne(BmgControllerEnum.bizIdentifier,
					"findByBizIdentifierIdAndDataStatusOfBizIdentifier", bizIdentifierParam, BizIdentifier.class);

			if (bizIdentifier == null) {
				retMap.put("RESULT_CODE", "0");
				retMap.put("RESULT_MSG", "未找到对应的应用，请确认！");
				return retMap;
			}

			Long bizAbilityId = bizIdentifier.getBizAbilityId();
			Map<String, Object> abilityParam = new HashMap<>();
			abilityParam.put("abilityId", bizAbilityId);
			abilityParam.put("dataStatus", "1");
			Ability ability = RestTemplateClient.getOne(BmgControllerEnum.ability,
					"findByAbilityIdAndDataStatusOfAbility", abilityParam, Ability.class);

			// Only an ability whose status code is 1 can be released; any other code stops here.
			if (ability.getStatus().getCode() != 1) {
				retMap.put("RESULT_CODE", "0");
				retMap.put("RESULT_MSG", "商业能力不是上线状态，不能做发布！");
				return retMap;
			}

			List<Activity> activityList = ability.getActivityList();
			// The loop stops at the first activity without a domain service id and returns a
			// failure naming that activity.
			if (activityList != null && activityList.size() > 0) {
				for (Activity activity : activityList) {
					Long domainServiceId = activity.getDomainServiceId();
					if (null == domainServiceId) {
						retMap.put("RESULT_CODE", "0");
						retMap.put("RESULT_MSG", "业务活动" + activity.getName() + "没有关联的系统能力，请确认！");
						return retMap;
					} else {
						// 关联有系统能力
						Map<String, Object> serviceParam = new HashMap<>();
						List<Long> ids = new ArrayList<>();
						ids.add(domainServiceId);
						serviceParam.put("ids", ids);
						List<DomainService> domainServiceList = RestTemplateClient.getList(BmgControllerEnum.domain,
								"findByDomainServiceIdIsIn", serviceParam, DomainService.class);

						if (domainServiceList == null || domainServiceList.size() <= 0) {
							// 未找到对应的领域服务时不做定制点校验
						} else {
							// Every domain service returned must carry at least one extension; the
							// first one with none aborts the release.
							for (DomainService domainService : domainServiceList) {
								List<Extension> extensionList = domainService.getExtensionList();
								if (extensionList == null || extensionList.size() <= 0) {
									retMap.put("RESULT_CODE", "0");
									retMap.put("RESULT_MSG", "并非所有领域的定制点都已经采集，请确认！");
									return retMap;
								}
							}
						}
					}
				}
			}
			// Only ClassExtImpl entries are checked for a class name; enum and text
			// implementations pass regardless of their values.
			List<ExtsionImpl> extsionImplList = bizIdentifier.getExtsionImplList();
			for (ExtsionImpl extsionImpl : extsionImplList) {
				if (extsionImpl instanceof ClassExtImpl) {
					ClassExtImpl classExtImpl = (ClassExtImpl) extsionImpl;
					if (StringUtils.isEmpty(classExtImpl.getClassFullName())) {
						retMap.put("RESULT_CODE", "0");
						retMap.put("RESULT_MSG", "未实现所有定制点，请先上传定制包再发布！");
						return retMap;
					}
				}
			}
			String retIdStr = null;
			Long retId = 0L;
			// Release also stamps a fresh create date and the caller's OP_ID and ORG_ID onto the
			// identifier before the save.
			bizIdentifier.setStatus(BizIdentifier.Status.Release);
			bizIdentifier.setCreateDate(new Timestamp(System.currentTimeMillis()));
			bizIdentifier.setOpId(opId);
			bizIdentifier.setOrgId(orgId);
			retIdStr = RestTemplateClient.mod(BmgControllerEnum.bizIdentifier, "saveBizIdentifier", bizIdentifier);
			retId = Long.valueOf(retIdStr);
			// When the save answers with an id of 0 or below, the map is returned with no
			// RESULT_CODE or RESULT_MSG entries.
			if (retId > 0) {
				retMap.put("RESULT_CODE", "1");
				retMap.put("RESULT_MSG", "执行成功");
			}
		} else {
			retMap.put("RESULT_CODE", "0");
			retMap.put("RESULT_MSG", "入参不能为空，请检查 {BUSI_REL_BUSI_ABI_ID} 字段！");
		}
		return retMap;
	}

	@Override
	public Map customPackageUpload(Map input) throws Exception {
		// Uploads custom packages for one application: it splits FILE_NAMES on commas, checks that
		// the BizIdentifier and ability exist and that each name is a plain file name, moves each
		// file over FTP, scans the local copies and merges the scan into the identifier through
		// saveScanToExtensionImpl in single-application mode.
		Map retMap = new HashMap<>();
		String abilityId = ObjectUtils.getStringByObj(input.get("ABILITY_ID")); // 商业能力ID
		String fileNames = ObjectUtils.getStringByObj(input.get("FILE_NAMES")); // 定制包文件名，逗号分隔
		String opId = ObjectUtils.getStringByObj(input.get("OP_ID"));
		String orgId = ObjectUtils.getStringByObj(input.get("ORG_ID"));
		long tenantRelAbiId = ObjectUtils.getLongByObj(input.get("TENANT_REL_ABILITY_ID"));// 应用ID
		// Split on commas without trimming, so "a.jar,b.jar" gives two names and "a.jar, b.jar"
		// gives a second name with a leading space. fileNamesList holds the same names for the
		// scanner.
		String[] files = fileNames.split(",");
		List<String> fileNamesList = new ArrayList<String>();
		for (String fileName : files) {
			fileNamesList.add(fileName);
		}
		// deleteFileList gathers the local path of each file handled in the loop below.
		List<String> deleteFileList = new ArrayList<>();
		// 定制包路径
		FtpUtil customFtpUtil = new FtpUtil("CUSTOM_PACKAGE_PATH");
		String localPath = customFtpUtil.getLocalPath();

		BizIdentifier bizIdentifier = RestTemplateClient.getOne(BmgControllerEnum.bizIdentifier,
				"findBizIdentifier/" + tenantRelAbiId, null, BizIdentifier.class);
		// A missing application is reported through AIExtensionExceptionUtils with
		// ActionServiceException.BizIdentifyNotExist and the requested id under BIZ_IDENTIFY_ID.
		if (bizIdentifier == null) {
			// 应用信息不存在
			Map<String, String> exMap = new HashMap<>();
			exMap.put("BIZ_IDENTIFY_ID", String.valueOf(tenantRelAbiId));
			AIExtensionExceptionUtils.throwException(ActionServiceException.BizIdentifyNotExist, exMap);
		}

		bizIdentifier.getCode();
		/* 通过商业能力ID获取商业能力信息 */
		Ability ability = RestTemplateClient.getOne(BmgControllerEnum.ability, "findAbility/" + abilityId, null,
				Ability.class);

		if (ability == null) {
			retMap.put("RESULT_CODE", "0");
			retMap.put("RESULT_MSG", "对应的商业能力信息不存在，请确认！");
			return retMap;
		}
		if (StringUtils.isBlank(fileNames)) {
			FtpUtil.deleteFolders(deleteFileList);
			retMap.put("RESULT_CODE", "0");
			retMap.put("RESULT_MSG", "文件名不能为空！");
			return retMap;
		}
		// Every name is validated before any FTP action, so one bad name refuses the whole upload
		// and no file is moved.
		for (String file : files) {
			if (!isPlainFileName(file)) {
				retMap.put("RESULT_CODE", "0");
				retMap.put("RESULT_MSG", "文件名不合法！");
				return retMap;
			}
		}
		// basePath keeps the starting directory before the working directory changes. The new
		// directory is cwd with the home prefix cut off plus "/tmp"; for example, home "/h" and
		// cwd "/h/pkg" give "/pkg/tmp".
		String basePath = customFtpUtil.cwd;
		customFtpUtil.changeWorkingDirectory(customFtpUtil.cwd.substring(customFtpUtil.home.length()) + "/tmp");
		// Each file is downloaded from the tmp directory under its own name and then renamed on
		// the server from the tmp path to the same name under basePath.
		for (String file : files) {
			customFtpUtil.download(file, file);
			customFtpUtil.rename(customFtpUtil.cwd + "/" + file, basePath + "/" + file);
			StringBuilder tmpFilePath = new StringBuilder();
			tmpFilePath.append(localPath);
			tmpFilePath.append("/");
			tmpFilePath.append(file);
			deleteFileList.add(tmpFilePath.toString());
		}
		// The scanner reads the named packages from the local path and returns one bean per
		// extension implementation it found.
		List<ExtensionImplBean> listMap = ExtensionScannerAPI.tenantScanner(localPath, fileNamesList);
		String resu = "ok";
		// Any exception from the merge and save is caught and reported as a failure result, so the
		// caller sees RESULT_CODE "0" and no exception.
		try {
			saveScanToExtensionImpl(bizIdentifier, listMap, opId, orgId, false);
		} catch (Exception e) {
			resu = "error";
		}
		if (resu.equalsIgnoreCase("ok")) {
			retMap.put("RESULT_CODE", "1");
			retMap.put("RESULT_MSG", "执行成功!");
		} else {
			retMap.put("RESULT_CODE", "0");
			retMap.put("RESULT_MSG", "执行失败!");
		}
		return retMap;
	}

	private static boolean isPlainFileName(String fileName) {
		// Rejects null, any name containing a forward or back slash, and names that trim to "." or
		// "..". For example, "pkg.jar" passes, "../pkg.jar" fails on the slash and " .. " fails
		// after trimming.
		return fileName != null && !fileName.contains("/") && !fileName.contains("\\") && !".".equals(fileName.trim())
				&& !"..".equals(fileName.trim());
	}

	/**
	 * 扫描结构存结果 定制包形式
	 * 
	 * @param extensionImplBeanList
	 * @param opId
	 * @param orgId
	 * @throws Exception
	 */
	public static void saveBatchScanToExtensionImpl(List<ExtensionImplBean> extensionImplBeanList, String opId,
			String orgId) throws Exception {
		// Batch form of the merge: with no single identifier given, each scanned bean names its
		// own identifiers through its comma-separated busiIdeCode.
		saveScanToExtensionImpl(null, extensionImplBeanList, opId, orgId, true);
	}

	/**
	 * 扫描结果存结果，isBatch为false时为单一应用形式
	 * 
	 * @param bizIdentifier
	 * @param extensionImplBeanList
	 * @param opId
	 * @param orgId
	 * @throws Exception
	 */
	private static void saveScanToExtensionImpl(BizIdentifier bizIdentifier, List<ExtensionImplBean> extensionImplBeanList,
			String opId, String orgId, boolean isBatch) throws Exception {
		// extensionMap caches extensions by code so each code is fetched once per call;
		// extensionIdMap holds the same extensions by id for the pruning step; extensionImplMap
		// keeps, for each extension id, the last bean seen for it. bizIdentifiers lists each
		// changed identifier once, in first-change order.
		boolean updated = false;
		Map<String, Extension> extensionMap = new HashMap<String, Extension>();
		Map<Long, Extension> extensionIdMap = new HashMap<Long, Extension>();
		Map<Long, ExtensionImplBean> extensionImplMap = new HashMap<Long, ExtensionImplBean>();
		if (null != extensionImplBeanList && !extensionImplBeanList.isEmpty()) {
			List<BizIdentifier> bizIdentifiers = new ArrayList<BizIdentifier>();
			for (int i = 0; i < extensionImplBeanList.size(); i++) {
				ExtensionImplBean extensionImplBean = extensionImplBeanList.get(i);
				String ideCode = extensionImplBean.getBusiIdeCode();
				String extCode = extensionImplBean.getExtensionCode();
				Extension extension = extensionMap.get(extCode);
				if (null == extension) {
					Map<String, Object> param = new HashMap<String, Object>();
					param.put("code", extCode);
					extension = RestTemplateClient.getOne(BmgControllerEnum.domain, "findByCodeOfExtension", param, Extension.class);
					// An extension returned without an id is reported through
					// AIExtensionExceptionUtils as ExtensionNotExist, with the code under
					// EXTENSION_CODE.
					if (null == extension.getExtensionId()) {
						// 未找到中心定义的ExtensionCode
						Map<String, String> exMap = new HashMap<>();
						exMap.put("EXTENSION_CODE", extCode);
						AIExtensionExceptionUtils.throwException(ActionServiceException.ExtensionNotExist, exMap);
					}

					extensionMap.put(extCode, extension);
					extensionIdMap.put(extension.getExtensionId(), extension);
				}
				// Written on every bean, so when two beans share an extension the later bean wins
				// in extensionImplMap.
				extensionImplMap.put(extension.getExtensionId(), extensionImplBean);
				if (!isBatch) {
					// The bean applies only when its extension code matches and its busiIdeCode
					// contains the identifier's code as a substring; for example, code "AB"
					// matches busiIdeCode "XAB,Y".
					if (extCode.equals(extension.getCode()) && ideCode.contains(bizIdentifier.getCode())) {
						updated = false;
						updated = dealExtensionImpl(bizIdentifier, extensionImplBean, extension, updated, opId, orgId);
						if (updated && !bizIdentifiers.contains(bizIdentifier)) {
							bizIdentifiers.add(bizIdentifier);
						}
					}
				} else {
					// In batch mode each trimmed code is looked up first among identifiers already
					// changed in this call (ignoring case), then remotely by code, taking the
					// first result. Reusing the in-memory object lets later beans add to the same
					// identifier, and all changes are saved together at the end.
					if (null != ideCode && !ideCode.trim().isEmpty()) {
						String[] bizIdentifierAry = ideCode.split(",");
						for (String bizIdentifierCode : bizIdentifierAry) {
							bizIdentifierCode = bizIdentifierCode.trim();
							Map<String, Object> param = new HashMap<String, Object>();
							param.put("code", bizIdentifierCode);
							updated = false;
							BizIdentifier aBizIdentifier = findBizIdentifierByCodeInList(bizIdentifiers, bizIdentifierCode);
							if (null == aBizIdentifier) {
								List<BizIdentifier> bizIdentifierList = RestTemplateClient.getList(BmgControllerEnum.bizIdentifier, "findByCode", param,
										BizIdentifier.class);
								if (null != bizIdentifierList && !bizIdentifierList.isEmpty()) {
									aBizIdentifier = bizIdentifierList.get(0);
								}
							}
							if (null != aBizIdentifier) {
								updated = dealExtensionImpl(aBizIdentifier, extensionImplBean, extension, updated, opId, orgId);
								if (updated && !bizIdentifiers.contains(aBizIdentifier)) {
									bizIdentifiers.add(aBizIdentifier);
								}
							}
						}
					}
				}
			}
			// Each changed identifier is pruned, version-bumped, set Active and stamped with the
			// done time and the caller's operator and org before the single batch save.
			if (!bizIdentifiers.isEmpty()) {
				List<String> bizCodes = new ArrayList<String>();
				for (BizIdentifier aBizIdentifier : bizIdentifiers) {
					delNotExistImpl(aBizIdentifier, extensionIdMap, extensionImplMap);
					// 租户有更新则都要修改版本号
					String version = aBizIdentifier.getVersion();
					// A null or blank version becomes "0", otherwise the number goes up by one, so
					// "3" becomes "4"; a non-numeric version makes Integer.parseInt throw.
					int newVersion = 0;
					if (null != version && !version.trim().isEmpty()) {
						newVersion = Integer.parseInt(version) + 1;
					}
					aBizIdentifier.setVersion(String.valueOf(newVersion));
					// 标记定制包的完成时间
					aBizIdentifier.setStatus(BizIdentifier.Status.Active);
					aBizIdentifier.setDoneDate(new Timestamp(System.currentTimeMillis()));
					aBizIdentifier.setOpId(opId);
					aBizIdentifier.setOrgId(orgId);
					if (org.apache.commons.lang.StringUtils.isNotEmpty(aBizIdentifier.getCode())) {
						bizCodes.add(aBizIdentifier.getCode());
					}
				}
				String resu = "ok";
				//最后保存到biz identifier表格,保存生成的租户信息
				resu = RestTemplateClient.modList(BmgControllerEnum.bizIdentifier, "saveBizIdentifierBatch", bizIdentifiers);
				if (!resu.equalsIgnoreCase("ok")) {
					AIExtensionExceptionUtils.throwException(ActionServiceException.TenantImplFileBatchSaveFailed, new HashMap<>());
				}
				// 生成租户能力SQL文件
				if (CollectionUtils.isNotEmpty(bizCodes)) {
					Map params = new HashMap<>();
					params.put("codes", bizCodes);
					// The ids passed to the SQL step come from records fetched again by code, not
					// from the in-memory identifiers that were just saved.
					List<BizIdentifier> bizIdentifierList = RestTemplateClient.getList(BmgControllerEnum.bizIdentifier, "findByCodeIsIn",
							params, BizIdentifier.class);
					if (CollectionUtils.isNotEmpty(bizIdentifierList)) {
						List<Long> bizIds = new ArrayList<>();
						for (BizIdentifier _bizIdentifier : bizIdentifierList) {
							bizIds.add(_bizIdentifier.getBizIdentifierId());
						}

						// The SQL file is produced under the name bizSQL with wrapper key
						// MANY_BIZ, covering every identifier fetched by code above.
						Map newInput = new HashMap<>();
						newInput.put("FILE_NAME", "bizSQL");
						newInput.put("WRAPPER_IMPL_KEY", "MANY_BIZ");
						newInput.put("BIZ_IDS", bizIds);
						BPFileSVImpl.produceSQLFile(newInput);

					}

				}
			}
		}

	}

	private static BizIdentifier findBizIdentifierByCodeInList(List<BizIdentifier> bizIdentifierList, String code) {
		// Linear search comparing codes ignoring case; returns the first match, or null when the
		// list holds none.
		for (BizIdentifier bizIdentifier : bizIdentifierList) {
			if (bizIdentifier.getCode().equalsIgnoreCase(code)) {
				return bizIdentifier;
			}
		}
		return null;
	}

	private static void delNotExistImpl(BizIdentifier bizIdentifier, Map<Long, Extension> extensionMap, Map<Long, ExtensionImplBean> extensionImplMap)
			throws Exception {
		// Prunes an identifier's implementations, but only those whose class name appears among
		// the scanned beans. For such an implementation whose extension is not in this scan, the
		// implementation is removed; otherwise values the bean left blank are cleared: enum code,
		// text content, or class methods whose type has no method name in the bean.
		List<ExtsionImpl> extsionImpls = bizIdentifier.getExtsionImplList();
		Map<String, ExtensionImplBean> classImplMap = new HashMap<String, ExtensionImplBean>();
		// Only the first bean seen for each non-blank class name is kept, so classImplMap just
		// answers whether a class name took part in this scan.
		for (ExtensionImplBean extensionImplBean : extensionImplMap.values()) {
			String className = extensionImplBean.getClassName();
			if (null != className && !className.trim().isEmpty() && null == classImplMap.get(className)) {
				classImplMap.put(className, extensionImplBean);
			}
		}
		// Walks from the end so removing an entry does not shift the entries not yet visited.
		for (int i = extsionImpls.size() - 1; i >= 0; i--) {
			ExtsionImpl extsionImpl = extsionImpls.get(i);
			Long extensionId = extsionImpl.getExtensionId();
			Extension extension = extensionMap.get(extensionId);
			String className = extsionImpl.getClassFullName();
			// 只处理属于本次上传定制类的实现
			if (null != classImplMap.get(className)) {
				if (null == extension) {
					extsionImpls.remove(extsionImpl);
				} else {
					// The bean used is the last one scanned for this extension id, which may
					// belong to a different class than this implementation.
					ExtensionImplBean extensionImplBean = extensionImplMap.get(extensionId);
					if (extension instanceof EnumExtension) {
						String enumCode = extensionImplBean.getEnumValue();
						if ((null == enumCode || enumCode.trim().equalsIgnoreCase(""))
								&& null != ((EnumExtImpl) extsionImpl).getEnumCode()) {
							((EnumExtImpl) extsionImpl).setEnumCode(null);
						}
					} else if (extension instanceof TextExtension) {
						String text = extensionImplBean.getTextValue();
						if ((null == text || text.trim().equalsIgnoreCase("")) && null != ((TextExtImpl) extsionImpl).getTextContent()) {
							((TextExtImpl) extsionImpl).setTextContent(null);
						}
					} else if (extension instanceof ClassExtension) {
						String beforeMethodName = extensionImplBean.getBeforeMethodName();
						String afterMethodName = extensionImplBean.getAfterMethodName();
						String replaceMethodName = extensionImplBean.getReplaceMethodName();
						String exceptionMethodName = extensionImplBean.getExceptionMethodName();
						List<ClassImplMethod> classImplMethodList = ((ClassExtImpl) extsionImpl).getImplMethodList();
						// Each of the four method types is checked against its bean method name,
						// and a method whose name is null or blank in the bean is removed; the
						// backward walk keeps removals from skipping entries.
						for (int j = classImplMethodList.size() - 1; j >= 0; j--) {
							ClassImplMethod classImplMethod = classImplMethodList.get(j);
							if (classImplMethod.getMethodImplType().equals(ImplMethod.MethodImplType.Before)) {
								if (null == beforeMethodName || beforeMethodName.trim().equalsIgnoreCase("")) {
									classImplMethodList.remove(classImplMethod);
								}
							} else if (classImplMethod.getMethodImplType().equals(ImplMethod.MethodImplType.After)) {
								if (null == afterMethodName || afterMethodName.trim().equalsIgnoreCase("")) {
									classImplMethodList.remove(classImplMethod);
								}
							}
							if (classImplMethod.getMethodImplType().equals(ImplMethod.MethodImplType.Replace)) {
								if (null == replaceMethodName || replaceMethodName.trim().equalsIgnoreCase("")) {
									classImplMethodList.remove(classImplMethod);
								}
							}
							if (classImplMethod.getMethodImplType().equals(ImplMethod.MethodImplType.Exception)) {
								if (null == exceptionMethodName || exceptionMethodName.trim().equalsIgnoreCase("")) {
									classImplMethodList.remove(classImplMethod);
								}
							}
						}
					}
				}
			}
		}
	}

	private static boolean dealExtensionImpl(BizIdentifier bizIdentifier, ExtensionImplBean extensionImplBean, Extension extension, boolean updated,
			String opId, String orgId) throws Exception {
		// Applies one scanned bean to one identifier. It finds the identifier's implementation of
		// the same kind for this extension or creates one (status Developed, data status "1",
		// appended to the identifier's list), then writes the bean's value. Returns true when
		// anything changed, and always true for enum and text extensions.
		List<ExtsionImpl> extsionImpls = bizIdentifier.getExtsionImplList();
		ExtsionImpl extsionImpl = findExtsionImpl(extsionImpls, extension);
		String extImplClass = extensionImplBean.getClassName();
		if (extension instanceof EnumExtension) {
			String enumCode = extensionImplBean.getEnumValue();
			if (null == extsionImpl) {
				extsionImpl = new EnumExtImpl();
				extsionImpl.setDataStatus("1"); // 数据状态
				bizIdentifier.getExtsionImplList().add(extsionImpl);
				extsionImpl.setStatus(ExtsionImpl.Status.Developed);
			}
			((EnumExtImpl) extsionImpl).setEnumCode(enumCode);
			// The description is filled from the value only when empty, so a description set
			// earlier is kept across later scans.
			if (null == extsionImpl.getImplDesc() || extsionImpl.getImplDesc().trim().isEmpty()) {
				extsionImpl.setImplDesc(enumCode);
			}
			updated = true;
		} else if (extension instanceof TextExtension) {
			String text = extensionImplBean.getTextValue();
			if (null == extsionImpl) {
				extsionImpl = new TextExtImpl();
				extsionImpl.setDataStatus("1"); // 数据状态
				bizIdentifier.getExtsionImplList().add(extsionImpl);
				extsionImpl.setStatus(ExtsionImpl.Status.Developed);
			}
			((TextExtImpl) extsionImpl).setTextContent(text);
			if (null == extsionImpl.getImplDesc() || extsionImpl.getImplDesc().trim().isEmpty()) {
				extsionImpl.setImplDesc(text);
			}
			updated = true;
		} else if (extension instanceof ClassExtension) {
			String beforeMethodName = extensionImplBean.getBeforeMethodName();
			String afterMethodName = extensionImplBean.getAfterMethodName();
			String replaceMethodName = extensionImplBean.getReplaceMethodName();
			String exceptionMethodName = extensionImplBean.getExceptionMethodName();
			// The description joins the non-null method names with commas in before, after,
			// replace, exception order; for example, before "b" and replace "r" give "b,r" once
			// the trailing comma is cut.
			String implDesc = "";
			if (null != beforeMethodName) {
				implDesc = implDesc + beforeMethodName + ",";
			}
			if (null != afterMethodName) {
				implDesc = implDesc + afterMethodName + ",";
			}
			if (null != replaceMethodName) {
				implDesc = implDesc + replaceMethodName + ",";
			}
			if (null != exceptionMethodName) {
				implDesc = implDesc + exceptionMethodName + ",";
			}
			if (implDesc.endsWith(",")) {
				implDesc = implDesc.substring(0, implDesc.length() - 1);
			}
			if (null == extsionImpl) {
				extsionImpl = new ClassExtImpl();
				bizIdentifier.getExtsionImplList().add(extsionImpl);
				extsionImpl.setStatus(ExtsionImpl.Status.Developed);
				extsionImpl.setDataStatus("1"); // 数据状态
			}
			if (null == extsionImpl.getImplDesc() || extsionImpl.getImplDesc().trim().isEmpty()) {
				extsionImpl.setImplDesc(implDesc);
			}
			// The four calls chain the flag, so once any method type is added, renamed or removed,
			// updated stays true for the rest.
			updated = setImplMethod((ClassExtImpl) extsionImpl, ImplMethod.MethodImplType.Before, beforeMethodName, opId, orgId, updated);
			updated = setImplMethod((ClassExtImpl) extsionImpl, ImplMethod.MethodImplType.After, afterMethodName, opId, orgId, updated);
			updated = setImplMethod((ClassExtImpl) extsionImpl, ImplMethod.MethodImplType.Replace, replaceMethodName, opId, orgId, updated);
			updated = setImplMethod((ClassExtImpl) extsionImpl, ImplMethod.MethodImplType.Exception, exceptionMethodName, opId, orgId, updated);
		}
		// A newly created implementation has no extension id yet; it gets one here, and that
		// counts as a change.
		if (null == extsionImpl.getExtensionId()) {
			extsionImpl.setExtensionId(extension.getExtensionId());
			updated = true;
		}
		// A differing class name is copied from the bean and also counts as a change.
		if (!extImplClass.equals(extsionImpl.getClassFullName())) {
			extsionImpl.setClassFullName(extImplClass);
			updated = true;
		}
		return updated;
	}

	private static ExtsionImpl findExtsionImpl(List<ExtsionImpl> extsionImpls, Extension extension) {
		// Matches on extension id and on kind: an enum implementation only for an enum extension,
		// text for text, class for class. Each implementation's extension id is unboxed to long,
		// so every entry in the list must already have one.
		for (ExtsionImpl extensionImpl : extsionImpls) {
			long implExtensionId = extensionImpl.getExtensionId();
			if (implExtensionId == extension.getExtensionId()) {
				if (extensionImpl instanceof EnumExtImpl) {
					if (extension instanceof EnumExtension) {
						return extensionImpl;
					}
				} else if (extensionImpl instanceof TextExtImpl) {
					if (extension instanceof TextExtension) {
						return extensionImpl;
					}
				} else if (extensionImpl instanceof ClassExtImpl) {
					if (extension instanceof ClassExtension) {
						return extensionImpl;
					}
				}
			}
		}
		return null;
	}

	private static boolean setImplMethod(ClassExtImpl extsionImpl, ImplMethod.MethodImplType methodImplType, String methodName, String opId,
			String orgId, boolean updated) throws Exception {
		// Uses the first method of the given type. A non-blank name updates that method or creates
		// it, linked back to the implementation with create time, operator and org; a null or
		// blank name removes an existing method. Either action sets updated, and a true flag, even
		// one passed in, refreshes the implementation's done date.
		ClassImplMethod toBeChangedMethod = null;
		for (ClassImplMethod implMethod : extsionImpl.getImplMethodList()) {
			if (implMethod.getMethodImplType().equals(methodImplType)) {
				toBeChangedMethod = implMethod;
				break;
			}
		}
		if (null != methodName && !methodName.trim().isEmpty()) {
			if (null == toBeChangedMethod) {
				toBeChangedMethod = new ClassImplMethod();
				extsionImpl.getImplMethodList().add(toBeChangedMethod);
				toBeChangedMethod.setMethodImplType(methodImplType);
				toBeChangedMethod.setCreateDate(new Timestamp(System.currentTimeMillis())); // 创建时间
				toBeChangedMethod.setCreateOpId(opId);
				toBeChangedMethod.setCreateOrgId(orgId);
				toBeChangedMethod.setClassExtImpl(extsionImpl);
			}
			toBeChangedMethod.setName(methodName);
			toBeChangedMethod.setOpId(opId); // 操作员
			toBeChangedMethod.setOrgId(orgId); // 部门
			toBeChangedMethod.setDoneDate(new Timestamp(System.currentTimeMillis())); // 完工时间
			updated = true;
		} else if (null != toBeChangedMethod) {
			extsionImpl.getImplMethodList().remove(toBeChangedMethod);
			updated = true;
		}
		if (updated) {
			extsionImpl.setDoneDate(new Timestamp(System.currentTimeMillis()));
		}
		return updated;
	}

	@Override
	public Map operateAbilityMap(Map input) throws Exception {

		// Saves ability map content (content type "2") unless type is "flow", in which case
		// nothing is written and the default failure is returned. An existing type "2" row is
		// updated, otherwise a new row is added; success needs the addContent call to answer "ok".
		Long abilityId = ObjectUtils.getLongByObj(input.get("ABILITY_ID")); //商业能力ID
		String content = ObjectUtils.getStringByObj(input.get("CONTENT")); //地图内容
		String type = ObjectUtils.getStringByObj(input.get("type")); //流转类型
		Long activityId = ObjectUtils.getLongByObj(input.get("activityId")); //子活动ID
		Map retMap = new HashMap<>();
		retMap.put("RESULT_CODE", "0");
		retMap.put("RESULT_MSG", "操作失败!");
		Date nowTime = new Date();

		if (!"flow".equals(type)) {
			Ability ability = new Ability();
			ability.setAbilityId(abilityId);
			Ability abilityRet = RestTemplateClient.getOne(BmgControllerEnum.ability, "findAbility/" + abilityId, null,
					Ability.class);
			// The ability must exist before any content is written; its content list decides
			// between update and insert.
			if (null == abilityRet) {
				retMap.put("RESULT_MSG", "当前能力查询数据为空");
				return retMap;
			}
			List<AbilityContent> abilityContents = abilityRet.getAbilityContentList();
			if (!CollectionUtils.isEmpty(abilityContents)) {
				boolean hasNoData = true;
				for (AbilityContent abilityContent : abilityContents) {
					String _type = abilityContent.getContentType();
					// Content type "2" is the map; an existing map row is updated.
					if ("2".equals(_type)) {
						hasNoData = false;
						abilityContent.setContent(content);
						abilityContent.setDoneDate(nowTime);
						if ("ok".equals(RestTemplateClient.mod(BmgControllerEnum.ability, "addContent/" + abilityId, abilityContent))) {
							retMap.put("RESULT_CODE", "1");
							retMap.put("RESULT_MSG", "能力地图保存成功!");
						}
						break;
					}
				}
				// A new type "2" row is added only when the loop found none.
				if (hasNoData) {
					AbilityContent abilityContent = new AbilityContent();
					abilityContent.setCreateDate(nowTime);
					abilityContent.setDoneDate(nowTime);
					abilityContent.setDataStatus("1"); // 数据状态
					abilityContent.setContent(content);
					abilityContent.setAbilityId(abilityId);
					// A positive activityId ties the row to that activity through a FinalActivity
					// that carries only the id.
					if (null != activityId && activityId > 0) {
						Activity activity = new FinalActivity();
						activity.setActivityId(activityId);
						abilityContent.setActivity(activity);
					}
					abilityContent.setContentType("2");// 0simple xml 1diy xml 2map
					String retStr =
							RestTemplateClient.mod(BmgControllerEnum.ability, "addContent/" + abilityId, abilityContent);
					if ("ok".equals(retStr)) {
						retMap.put("RESULT_CODE", "1");
						retMap.put("RESULT_MSG", "能力地图保存成功!");
						return retMap;
					}
				}

			} else {
				// An ability with no content rows at all gets a new type "2" row built the same
				// way as above.
				abilityContents = new ArrayList<>();
				AbilityContent abilityContent = new AbilityContent();
				abilityContent.setCreateDate(nowTime);
				abilityContent.setDoneDate(nowTime);
				abilityContent.setDataStatus("1"); // 数据状态
				abilityContent.setContent(content);
				abilityContent.setAbilityId(abilityId);
				if (null != activityId && activityId > 0) {
					Activity activity = new FinalActivity();
					activity.setActivityId(activityId);
					abilityContent.setActivity(activity);
				}
				abilityContent.setContentType("2");// 0simple xml 1diy xml 2map
				String retStr = RestTemplateClient.mod(BmgControllerEnum.ability, "addContent/" + abilityId, abilityContent);
				if ("ok".equals(retStr)) {
					retMap.put("RESULT_CODE", "1");
					retMap.put("RESULT_MSG", "能力地图保存成功!");
					return retMap;
				}
			}
		}
		return retMap;
	}

	@Override
	public Map operateAbilityActivity(Map input) throws Exception {
		// Sets role names on an ability's activities. For each entry of roleRel, every activity
		// with data status "1" whose id matches the entry's activityId and whose ability id
		// matches the entry's abilityId gets roleName and is saved by its own call.
		Map retMap = new HashMap();
		List<Map> roleRel = (List) input.get("roleRel");
		Long abilityId = ObjectUtils.getLongByObj(input.get("ABILITY_ID"));
		if (null == abilityId) {
			retMap.put("RESULT_CODE", "0");
			retMap.put("RESULT_MSG", "入参参数为空");
			return retMap;
		}
		// An empty roleRel skips all work and returns the map with no RESULT_CODE.
		if (roleRel.size() > 0) {
			// 角色名保存在能力的有效活动上
			Ability ability = RestTemplateClient.getOne(BmgControllerEnum.ability, "findAbility/" + abilityId, null, Ability.class);
			// A missing ability yields an empty list, so nothing is saved but success is still
			// reported below.
			List<Activity> activities = null == ability ? new ArrayList<>() : ability.getActivityList();
			for (Map rel : roleRel) {
				for (Activity activity : activities) {
					if ("1".equals(activity.getDataStatus())
							&& activity.getActivityId() == Long.parseLong(rel.get("activityId").toString())
							&& abilityId == Long.parseLong(rel.get("abilityId").toString())) {
						activity.setRoleName(rel.get("roleName").toString());
						RestTemplateClient.mod(BmgControllerEnum.ability, "saveActivity", activity);
					}
				}
			}
			retMap.put("RESULT_CODE", "1");
			retMap.put("RESULT_MSG", "执行成功");
		}
		return retMap;
	}

	@Override
	public Map deleteApp(Map input) throws Exception {
		// Deletes an application by its BizIdentifier id. An empty id is reported as
		// BizIdentifyIdCantBlankWhenDeleteApp and an unknown id as BizIdentifyNotExist, both
		// through AIExtensionExceptionUtils; the delete's boolean answer sets the result.
		String relId = ObjectUtils.getStringByObj(input.get("TENANT_REL_ABILITY_ID"));
		if(StringUtils.isEmpty(relId)){
			AIExtensionExceptionUtils.throwException(ActionServiceException.BizIdentifyIdCantBlankWhenDeleteApp, new HashMap<>());
		}
		BizIdentifier bizIdentifier = RestTemplateClient.getOne(BmgControllerEnum.bizIdentifier,
				"findBizIdentifier/" + relId, null, BizIdentifier.class);
		if (bizIdentifier == null) {
			// 应用信息不存在
			Map<String, String> exMap = new HashMap<>();
			exMap.put("BIZ_IDENTIFY_ID", String.valueOf(relId));
			AIExtensionExceptionUtils.throwException(ActionServiceException.BizIdentifyNotExist, exMap);
		}
		Map retMap = new HashMap();
		boolean isSucc = RestTemplateClient.del(BmgControllerEnum.bizIdentifier, "delete/" + relId);
		if (isSucc) {
			retMap.put("RESULT_CODE", "1");
			retMap.put("RESULT_MSG", "执行成功");
		} else {
			retMap.put("RESULT_CODE", "0");
			retMap.put("RESULT_MSG", "执行失败");
		}
		return retMap;
	}

	@Override
	public Map deleteAbility(Map input) throws Exception {
		// Builds the single-key map that delAbility reads; unlike OPER_TYPE "DEL", this path
		// removes the ability's records.
		Long abilityId = ObjectUtils.getLongByObj(input.get("ABILITY_ID"));
		Map params = new HashMap<>();
		params.put("abilityId", abilityId);
		Map<String, Object> retMap = delAbility(params);
		return retMap;
	}

	@Override
	public Map delDomainService(Map input) throws Exception {
		// Deletes a domain service found by SERVICE_CODE (first match) unless any activity uses
		// it. The link to it inside the catalog named by SERVICE_CATALOG is removed first, then
		// the service is deleted under DOMAIN_ID; a failed delete at either step returns a failure
		// naming the service code.
		Map retMap = new HashMap();
		String serviceCatalog = ObjectUtils.getStringByObj(input.get("SERVICE_CATALOG"));
		String serviceCode = ObjectUtils.getStringByObj(input.get("SERVICE_CODE"));
		Long domainId = ObjectUtils.getLongByObj(input.get("DOMAIN_ID"));

		Map param = new HashMap<>();
		param.put("code", serviceCode);
		List<DomainService> domainServices = RestTemplateClient.getList(BmgControllerEnum.domain, "findByCodeOfDomainService", param, DomainService.class);
		if (null == domainServices || domainServices.isEmpty()) {
			retMap.put("RESULT_CODE", "0");
			retMap.put("RESULT_MSG", "未找到对应的领域服务，请确认！");
			return retMap;
		}
		Long domainServiceId = domainServices.get(0).getDomainServiceId();
		// 判断系统能力是否被业务活动所使用
		List<Activity> activities = RestTemplateClient.getList(BmgControllerEnum.ability, "findActivityByDomainServiceId/" + domainServiceId, null,
				Activity.class);
		if (null != activities && !activities.isEmpty()) {
			retMap.put("RESULT_CODE", "0");
			retMap.put("RESULT_MSG", "系统能力被商业能力所引用不允许删除，请确认！");
			return retMap;
		} else {
			param.clear();
			param.put("code", serviceCatalog);
			ServiceCatalog serviceCatalogObj = (ServiceCatalog) RestTemplateClient.getOne(BmgControllerEnum.serviceCatalog, "findCatalogServiceByCode", param,
					ServiceCatalog.class);
			// No catalog holds an untagged service (noTag), so there is no link to remove.
			List<CatalogServices> catalogServicesList = null == serviceCatalogObj ? new ArrayList<>()
					: serviceCatalogObj.getCatalogServicesList();
			CatalogServices curCatalogService = null;
			for (CatalogServices catalogService : catalogServicesList) {
				// Only the first link in the catalog pointing to this domain service is taken.
				if (domainServiceId.longValue() == catalogService.getDomainServiceId().longValue()) {
					curCatalogService = catalogService;
					break;
				}
			}
			// With no matching link, the short-circuit makes result1 true without a delete call.
			boolean result1 = null == curCatalogService || RestTemplateClient.del(BmgControllerEnum.serviceCatalog,
					"deleteCatalogServices/" + curCatalogService.getServiceCatalogId() + "/"
							+ curCatalogService.getCatalogServicesId());
			if(!result1){
				retMap.put("RESULT_CODE", "0");
				retMap.put("RESULT_MSG", serviceCode + "删除失败！");
				return retMap;
			}
			
			boolean result = RestTemplateClient.del(BmgControllerEnum.domain,
					"delete/" + domainId + "/" + domainServiceId);
			if(!result){
				retMap.put("RESULT_CODE", "0");
				retMap.put("RESULT_MSG", serviceCode + "删除失败！");
				return retMap;
			}else{
				retMap.put("RESULT_CODE", "1");
				retMap.put("RESULT_MSG", serviceCode + "删除系统能力" + serviceCode +"成功");
				return retMap;
			}
		}
	}

	@Override
	public Map delSysAbility(Map input) throws Exception {
		// Same flow as delDomainService, except that links are found by domain service id across
		// every catalog and each matching link is deleted. The first failed link delete returns a
		// failure before the service delete, and links removed before it stay removed.
		Map retMap = new HashMap();
		String serviceCode = ObjectUtils.getStringByObj(input.get("CODE"));
		Long domainId = ObjectUtils.getLongByObj(input.get("DOMAIN_ID"));
		Map param = new HashMap<>();
		param.put("code", serviceCode);
		List<DomainService> domainServices = RestTemplateClient.getList(BmgControllerEnum.domain, "findByCodeOfDomainService", param, DomainService.class);
		if (null == domainServices || domainServices.isEmpty()) {
			retMap.put("RESULT_CODE", "0");
			retMap.put("RESULT_MSG", "未找到对应的领域服务，请确认！");
			return retMap;
		}
		Long domainServiceId = domainServices.get(0).getDomainServiceId();
		// 判断系统能力是否被业务活动所使用
		List<Activity> activities = RestTemplateClient.getList(BmgControllerEnum.ability, "findActivityByDomainServiceId/" + domainServiceId, null,
				Activity.class);
		if (null != activities && !activities.isEmpty()) {
			retMap.put("RESULT_CODE", "0");
			retMap.put("RESULT_MSG", "系统能力被商业能力所引用不允许删除，请确认！");
			return retMap;
		} else {
			param.clear();
			param.put("domainServiceId", domainServiceId);
			List<CatalogServices> catalogServicesList = RestTemplateClient.getList(BmgControllerEnum.serviceCatalog, "findCatalogServiceByDomainServiceId",
					param, CatalogServices.class);
			CatalogServices curCatalogService = null;
			if(CollectionUtils.isNotEmpty(catalogServicesList)){
				for (CatalogServices catalogService : catalogServicesList) {
					if (domainServiceId.longValue() == catalogService.getDomainServiceId().longValue()) {
						curCatalogService = catalogService;
						boolean result1 = RestTemplateClient.del(BmgControllerEnum.serviceCatalog,
								"deleteCatalogServices/" + curCatalogService.getServiceCatalogId() + "/"
										+ curCatalogService.getCatalogServicesId());
						if (!result1) {
							retMap.put("RESULT_CODE", "0");
							retMap.put("RESULT_MSG", serviceCode + "删除失败！");
							return retMap;
						}
					}
				}
			}
			
			boolean result = RestTemplateClient.del(BmgControllerEnum.domain, "delete/" + domainId + "/" + domainServiceId);
			if(!result){
				retMap.put("RESULT_CODE", "0");
				retMap.put("RESULT_MSG", serviceCode + "删除失败！");
				return retMap;
			}else{
				retMap.put("RESULT_CODE", "1");
				retMap.put("RESULT_MSG", serviceCode + "删除系统能力" + serviceCode +"成功");
				return retMap;
			}
		}
	}
	
	@Override
	public Map sdkDownloadByAbilityId(Long abilityId) throws Exception {
		// Collects the domain service ids reached from the ability, through flow activities into
		// child abilities, and returns the distinct DIR_NAME values of those services under DATAS.
		// An ability that reaches no domain service gets a failure result.
		Map retMap = new HashMap<>();
		Map param = new HashMap<>();
		Set<Long> domainServiceIds = new HashSet<>();
		// 获取该租户能力的所有活动对应的领域服务ID
		getAllActivities(abilityId, domainServiceIds, param);
		if (domainServiceIds.isEmpty()) {
			retMap.put("RESULT_CODE", "0");
			retMap.put("RESULT_MSG", "商业能力对应的领域服务不存在，请确认！");
			return retMap;
		} else {

			// getAllDomainFiles answers null when no full domain service records come back, so
			// DATAS can be null while RESULT_CODE is "1".
			List<String> fileNameList = getAllDomainFiles(new ArrayList<Long>(domainServiceIds));
			retMap.put("RESULT_CODE", "1");
			retMap.put("DATAS", fileNameList);
			return retMap;
		}

	}

	@Override
	public Map operateForwardAbilityMap(Map input) throws Exception {
		// Saves an ability's activities and map content. Entries of ACT_LIST with modFlag "true"
		// edit the existing activity found by service code and ability id; other entries become
		// new FinalActivity records, which must use an unused code. New activities are saved
		// together with copies of the existing ones, then CONTENT is written as the type "2" row.
		// Success requires a content write answering "ok"; otherwise the method ends in failure.
		Map retMap = new HashMap<>();

		long abilityId = Long.parseLong(ObjectUtils.getStringByObj(input.get("ABILITY_ID")));
		// 新建||修改 能力保存业务活动关系方法
		String abilityXml = ObjectUtils.getStringByObj(input.get("CONTENT"));
		Object Obj = input.get("ACT_LIST");
		List<Map> actList;
		// A single Map in ACT_LIST is wrapped in a one-element list so both shapes go through the
		// same loop.
		if (Obj instanceof Map) {
			actList = new ArrayList<>();
			actList.add((Map) Obj);
		} else {
			actList = (List) input.get("ACT_LIST");
		}
		List<Activity> activities = new ArrayList<>();
		Ability ability = RestTemplateClient.getOne(BmgControllerEnum.ability, "findAbility/" + abilityId, null,
				Ability.class);
		if (null == ability) {
			retMap.put("RESULT_CODE", "0");
			retMap.put("RESULT_MSG", "商业能力不存在,请重新选择");
			return retMap;
		}
		List<Activity> addactivities = new ArrayList<Activity>();
		if (CollectionUtils.isNotEmpty(actList)) {
			Map activityTempMap = null;
			for (int i = 0; i < actList.size(); i++) {
				activityTempMap = new HashMap<>();
				activityTempMap = actList.get(i);
				Long actId = ObjectUtils.getLongByObj(activityTempMap.get("ACT_ID"));
				String actCode = ObjectUtils.getStringByObj(activityTempMap.get("ACT_CODE"));
				String actName = ObjectUtils.getStringByObj(activityTempMap.get("ACT_NAME"));
				String serviceCode = ObjectUtils.getStringByObj(activityTempMap.get("SERVICE_CODE"));
				String actDesc = ObjectUtils.getStringByObj(activityTempMap.get("ACT_DESC"));
				String modFlag = ObjectUtils.getStringByObj(activityTempMap.get("modFlag")); //是否修改与能力图无关
				// The ability version is parsed for each entry and copied onto new activities; a
				// non-numeric version throws here.
				long countVersion = Long.parseLong(ability.getVersion());
				if ("true".equals(modFlag)) {
					//修改业务活动
					Map<String, Object> param = new HashMap();
					param.put("code", serviceCode);
					List<DomainService> domainService = RestTemplateClient.getList(BmgControllerEnum.domain,
							"findByCodeOfDomainService", param, DomainService.class);
					// An entry whose service code matches no domain service is skipped without a
					// message.
					if (CollectionUtils.isNotEmpty(domainService)) {
						Long domainServiceId = domainService.get(0).getDomainServiceId();
						Map<String, Object> params = new HashMap<>();
						params.put("domainServiceId", domainServiceId);
						params.put("abilityId", abilityId);
						Activity activity = RestTemplateClient.getOne(BmgControllerEnum.ability,
								"findActivitiesByDomainServiceIdAndAbilityId", params, Activity.class);
						// The activity is found by domain service id and ability id, so an entry
						// edits the activity of this ability that uses its service.
						if (null == activity) {
							retMap.put("RESULT_CODE", "0");
							retMap.put("RESULT_MSG", "业务活动不存在,无法删除!");
							return retMap;
						} else {
							//比较能力名和能力CODE
							if (!actCode.equals(activity.getCode())) {
								//修改过
								Activity retactivity = RestTemplateClient.getOne(BmgControllerEnum.ability, "findActivityByCode/" + actCode, null,
										Activity.class);
								if (null != retactivity) {
									// A changed code may be used only by this same activity; a
									// code held by another activity throws.
									if (retactivity.getActivityId().equals(actId)) {
										// Name and description change only when the new value is
										// non-empty and differs, while the code and done date are
										// always written before the save.
										if (org.apache.commons.lang.StringUtils.isNotEmpty(actName) && !actName.equals(activity.getName())) {
											activity.setName(actName);
										}
										if (org.apache.commons.lang.StringUtils.isNotEmpty(actDesc) && !actDesc.equals(activity.getDescription())) {
											activity.setDescription(actDesc);
										}
										activity.setCode(actCode);
										activity.setDoneDate(new Date());
										String ret = RestTemplateClient.mod(BmgControllerEnum.ability, "saveActivity", activity);
										if (!"ok".equals(ret)) {
											retMap.put("RESULT_CODE", "0");
											retMap.put("RESULT_MSG", "批量保存业务活动信息失败>" + ret);
											return retMap;
										}
									} else {
										Map<String, String> exMap = new HashMap<>();
										exMap.put("ACTIVITY_CODE", actCode);
										AIExtensionExceptionUtils.throwException(ActionServiceException.AbilityAlreadyExist, exMap);
									}
								} else {
									//业务活动名称只是不同租户之间可以相同，单个能够中活动名称和编码不能相同
									if (org.apache.commons.lang.StringUtils.isNotEmpty(actName) && !actName.equals(activity.getName())) {
										activity.setName(actName);
									}
									if (org.apache.commons.lang.StringUtils.isNotEmpty(actDesc) && !actDesc.equals(activity.getDescription())) {
										activity.setDescription(actDesc);
									}
									activity.setCode(actCode);
									activity.setDoneDate(new Date());
									String ret = RestTemplateClient.mod(BmgControllerEnum.ability, "saveActivity", activity);
									if (!"ok".equals(ret)) {
										retMap.put("RESULT_CODE", "0");
										retMap.put("RESULT_MSG", "批量保存业务活动信息失败>" + ret);
										return retMap;
									}
								}
							} else {
								// When either name or description differs and is non-empty, both
								// are overwritten, so an empty value for the other field replaces
								// the stored one.
								if ((org.apache.commons.lang.StringUtils.isNotEmpty(actName) && !actName.equals(activity.getName()))
										|| (org.apache.commons.lang.StringUtils.isNotEmpty(actDesc) && !actDesc.equals(activity.getDescription()))) {
									activity.setName(actName);
									activity.setDescription(actDesc);
									activity.setDoneDate(new Date());
									String ret = RestTemplateClient.mod(BmgControllerEnum.ability, "saveActivity", activity);
									if (!"ok".equals(ret)) {
										retMap.put("RESULT_CODE", "0");
										retMap.put("RESULT_MSG", "批量保存业务活动信息失败>" + ret);
										return retMap;
									}
								}
							}
						}
					}
				} else {
					//新增的活动要判断编码不能重复
					Activity retactivity = RestTemplateClient.getOne(BmgControllerEnum.ability, "findActivityByCode/" + actCode, null,
							Activity.class);
					// A code no activity uses yet becomes a new FinalActivity; a code already
					// taken is reported as AbilityAlreadyExist through AIExtensionExceptionUtils.
					if (null == retactivity) {
						FinalActivity finalActivity = new FinalActivity();
						finalActivity.setCode(actCode);
						finalActivity.setName(actName);
						finalActivity.setDescription(actDesc);
						finalActivity.setVersion(countVersion + "");
						finalActivity.setDataStatus("1");
						finalActivity.setCreateDate(new Date());
						finalActivity.setDoneDate(new Date());
						finalActivity.setDescription(actDesc);
						finalActivity.setAbilityId(abilityId);
						Long domainServiceId = addDomainExtToActExt(serviceCode);
						// addDomainExtToActExt answers 0 for an unknown service code, so the
						// activity is stored without a domain service.
						if (domainServiceId > 0) {
							finalActivity.setDomainServiceId(domainServiceId);
						}
						addactivities.add(finalActivity);
					} else {
						Map<String, String> exMap = new HashMap<>();
						exMap.put("ACTIVITY_CODE", actCode);
						AIExtensionExceptionUtils.throwException(ActionServiceException.AbilityAlreadyExist, exMap);
					}
				}
			}
			if (CollectionUtils.isNotEmpty(addactivities)) {
				List<Ability> abilityList = new ArrayList<>();
				// The ability is fetched again so the batch save carries its current state, with
				// the activity list replaced below.
				Ability retability =
						RestTemplateClient.getOne(BmgControllerEnum.ability, "findAbility/" + abilityId, null, Ability.class);
				if (retability != null) {
					abilityList.add(retability);
					// activity is the same list as addactivities, so the copies of existing
					// activities are appended after the new ones.
					List<Activity> activity = addactivities;
					List<Activity> oldAct = retability.getActivityList();
					if (CollectionUtils.isNotEmpty(oldAct)) {
						for (Activity activity2 : oldAct) {
							// Each existing activity is copied into a fresh FlowActivity or
							// FinalActivity keeping its id, child ability, domain service, role
							// name, version, create date and data status, so the batch save keeps
							// it next to the new ones.
							if (activity2 instanceof FlowActivity) {
								FlowActivity flowActivity = new FlowActivity();
								flowActivity.setChildAbilityId(((FlowActivity) activity2).getChildAbilityId());
								flowActivity.setAbilityId(activity2.getAbilityId());
								flowActivity.setCode(activity2.getCode());
								flowActivity.setName(activity2.getName());
								flowActivity.setActivityId(activity2.getActivityId());
								flowActivity.setDescription(activity2.getDescription());
								flowActivity.setDomainServiceId(activity2.getDomainServiceId());
								flowActivity.setRoleName(activity2.getRoleName());
								flowActivity.setVersion(activity2.getVersion());
								flowActivity.setCreateDate(activity2.getCreateDate());
								flowActivity.setDataStatus(activity2.getDataStatus());
								activity.add(flowActivity);
							} else {
								FinalActivity finalActivity = new FinalActivity();
								finalActivity.setAbilityId(activity2.getAbilityId());
								finalActivity.setCode(activity2.getCode());
								finalActivity.setName(activity2.getName());
								finalActivity.setActivityId(activity2.getActivityId());
								finalActivity.setDescription(activity2.getDescription());
								finalActivity.setDomainServiceId(activity2.getDomainServiceId());
								finalActivity.setRoleName(activity2.getRoleName());
								finalActivity.setVersion(activity2.getVersion());
								finalActivity.setCreateDate(activity2.getCreateDate());
								finalActivity.setDataStatus(activity2.getDataStatus());
								activity.add(finalActivity);
							}
						}
					}
					retability.setActivityList(activity);
					String retCode = RestTemplateClient.mod(BmgControllerEnum.ability, "saveBatchAbility", abilityList);
					if (!"ok".equals(retCode)) {
						retMap.put("RESULT_CODE", "0");
						retMap.put("RESULT_MSG", "批量保存业务活动失败>" + retCode);
						return retMap;
					}
				}
			}
			// The map content is written with the same update-or-insert rule on content type "2"
			// as operateAbilityMap; a write that does not answer "ok" falls through to the failure
			// result at the end.
			if (org.apache.commons.lang.StringUtils.isNotEmpty(abilityXml)) {
				Date nowTime = new Date();
				List<AbilityContent> abilityContents = ability.getAbilityContentList();
				if (CollectionUtils.isNotEmpty(abilityContents)) {
					boolean hasNoData = true;
					for (AbilityContent abilityContent : abilityContents) {
						String _type = abilityContent.getContentType();
						if ("2".equals(_type)) {
							hasNoData = false;
							abilityContent.setContent(abilityXml);
							abilityContent.setDoneDate(nowTime);
							String retStr = RestTemplateClient.mod(BmgControllerEnum.ability, "addContent/" + abilityId, abilityContent);
							if ("ok".equals(retStr)) {
								retMap.put("RESULT_CODE", "1");
								retMap.put("RESULT_MSG", "能力地图保存成功!");
								return retMap;
							}
							break;
						}
					}
					if (hasNoData) {
						AbilityContent abilityContent = new AbilityContent();
						abilityContent.setCreateDate(nowTime);
						abilityContent.setDoneDate(nowTime);
						abilityContent.setDataStatus("1"); // 数据状态
						abilityContent.setContent(abilityXml);
						abilityContent.setAbilityId(abilityId);
						abilityContent.setContentType("2");// 0simple xml 1diy xml 2map
						String retStr = RestTemplateClient.mod(BmgControllerEnum.ability, "addContent/" + abilityId, abilityContent);
						if ("ok".equals(retStr)) {
							retMap.put("RESULT_CODE", "1");
							retMap.put("RESULT_MSG", "能力地图保存成功!");
							return retMap;
						}
					}

				} else {
					AbilityContent abilityContent = new AbilityContent();
					abilityContent.setAbilityId(abilityId);
					abilityContent.setContent(abilityXml);
					abilityContent.setDataStatus("1");
					abilityContent.setContentType("2");// 0simple xml 1diy xml 2map 3bpmn 4dag
					abilityContent.setCreateDate(nowTime);
					abilityContent.setDoneDate(nowTime);
					String retStr = RestTemplateClient.mod(BmgControllerEnum.ability, "addContent/" + abilityId, abilityContent);
					if ("ok".equals(retStr)) {
						retMap.put("RESULT_CODE", "1");
						retMap.put("RESULT_MSG", "能力地图保存成功!");
						return retMap;
					}
				}
			}
		} else {
			// With no ACT_LIST entries, only the map content is written, by the same
			// update-or-insert rule.
			if (org.apache.commons.lang.StringUtils.isNotEmpty(abilityXml)) {
				Date nowTime = new Date();
				List<AbilityContent> abilityContents = ability.getAbilityContentList();
				if (CollectionUtils.isNotEmpty(abilityContents)) {
					boolean hasNoData = true;
					for (AbilityContent abilityContent : abilityContents) {
						String _type = abilityContent.getContentType();
						if ("2".equals(_type)) {
							hasNoData = false;
							abilityContent.setContent(abilityXml);
							abilityContent.setDoneDate(nowTime);
							String retStr = RestTemplateClient.mod(BmgControllerEnum.ability, "addContent/" + abilityId, abilityContent);
							if ("ok".equals(retStr)) {
								retMap.put("RESULT_CODE", "1");
								retMap.put("RESULT_MSG", "能力地图保存成功!");
								return retMap;
							}
							break;
						}
					}
					if (hasNoData) {
						AbilityContent abilityContent = new AbilityContent();
						abilityContent.setCreateDate(nowTime);
						abilityContent.setDoneDate(nowTime);
						abilityContent.setDataStatus("1"); // 数据状态
						abilityContent.setContent(abilityXml);
						abilityContent.setAbilityId(abilityId);
						abilityContent.setContentType("2");// 0simple xml 1diy xml 2map
						String retStr = RestTemplateClient.mod(BmgControllerEnum.ability, "addContent/" + abilityId, abilityContent);
						if ("ok".equals(retStr)) {
							retMap.put("RESULT_CODE", "1");
							retMap.put("RESULT_MSG", "能力地图保存成功!");
							return retMap;
						}
					}

				} else {
					AbilityContent abilityContent = new AbilityContent();
					abilityContent.setAbilityId(abilityId);
					abilityContent.setContent(abilityXml);
					abilityContent.setDataStatus("1");
					abilityContent.setContentType("2");// 0simple xml 1diy xml 2map 3bpmn 4dag
					abilityContent.setCreateDate(nowTime);
					abilityContent.setDoneDate(nowTime);
					String retStr = RestTemplateClient.mod(BmgControllerEnum.ability, "addContent/" + abilityId, abilityContent);
					if ("ok".equals(retStr)) {
						retMap.put("RESULT_CODE", "1");
						retMap.put("RESULT_MSG", "能力地图保存成功!");
						return retMap;
					}
				}
			}
		}
		// Reached when CONTENT is empty or no content write answered "ok", even if activities were
		// saved above.
		retMap.put("RESULT_CODE", "0");
		retMap.put("RESULT_MSG", "操作失败!");
		return retMap;
	}

	private Long addDomainExtToActExt(String serviceCode) throws Exception {
		// Returns the id of the first domain service with this code, or 0 when none is found;
		// callers test for a value above 0.
		Map<String,Object> params = new HashMap<>();
		params.put("code", serviceCode);
		List<DomainService> domainServices = RestTemplateClient.getList(BmgControllerEnum.domain, "findByCodeOfDomainService", params, DomainService.class);
		if (CollectionUtils.isNotEmpty(domainServices)) {
			return domainServices.get(0).getDomainServiceId();
		}
		return 0L;
	}

	private List<String> getAllDomainFiles(List<Long> domainServiceIdList) throws Exception {
		// Fetches full domain service records for the ids and gathers their DIR_NAME custom
		// property, skipping empty names. A HashSet removes duplicates, so the list order is not
		// fixed; null is returned when no services come back.
		Map param = new HashMap<>();
		param.put("ids", domainServiceIdList);
		List<DomainService> domainServices = RestTemplateClient.getList(BmgControllerEnum.domain,
				"findFullDomainServicesByDomainServiceIdIsIn", param, DomainService.class);
		if (domainServices != null && !domainServices.isEmpty()) {
			Set<String> fileNamesSet = new HashSet<>();
			for (DomainService domainService : domainServices) {
				String fileName = (String) domainService.getCustomProperties().get("DIR_NAME");
				if (StringUtils.isNotEmpty(fileName)) {
					fileNamesSet.add(fileName);
				}
			}
			return new ArrayList<>(fileNamesSet);
		}

		return null;
	}

	/**
	 * 递归获取能力的流转关系
	 * 
	 * @param abilityId
	 * @param domainServiceIds
	 * @throws Exception
	 */
	private void getAllActivities(Long abilityId, Set<Long> domainServiceIds, Map param) throws Exception {
		// 根据能力id获取活动
		param.clear();
		// Fetches the ability's activities with only abilityId set as a condition. FinalActivity
		// entries add their domain service id and FlowActivity entries recurse into their child
		// ability. The one param map is cleared and refilled at each level, which works because
		// each level reads it only before its own loop; child links must form no cycle.
		param.put("abilityId", abilityId);
		param.put("activityId", null);
		param.put("name", null);
		param.put("code", null);
		List<Activity> activities =
				RestTemplateClient.getList(BmgControllerEnum.ability, "findActivityByCondition", param, Activity.class);

		if (activities != null && !activities.isEmpty()) {
			for (Activity activity : activities) {
				if (activity instanceof FinalActivity) {
					// 此类型活动获取对应的系统能力
					if (null != activity.getDomainServiceId()) {
						domainServiceIds.add(activity.getDomainServiceId());
					}
				} else if (activity instanceof FlowActivity) {
					// 此类型活动获取其流转对应的能力，然后如上判断
					getAllActivities(((FlowActivity) activity).getChildAbilityId(), domainServiceIds, param);
				}
			}
		}

	}

	@Override
	public Map addServiceCatalog(Map input) throws Exception {
		// Adds a service catalog entry. addTag "TAG" adds a tag under serviceCatalogId; "CATALOG"
		// adds a top-level catalog; any other value is refused. Both start Inactive, and a name
		// must be non-blank and unique within its level.
		Map<String, Object> retMap = new HashMap<>();
		Map param = new HashMap<>();
		retMap.put("RESULT_CODE", "0");
		retMap.put("RESULT_MSG", "新增失败");
		String name = MapUtil.getString(input, "name");
		String description = MapUtil.getString(input, "description");
		String serviceCatalogId = MapUtil.getString(input, "serviceCatalogId");
		String addTag = MapUtil.getString(input, "addTag");
		String code = MapUtil.getString(input, "code");
		if (StringUtils.isBlank(name)) {
			retMap.put("RESULT_MSG", "新增name不可为空!");
			return retMap;
		}
		if ("TAG".equals(addTag)) {
			// TAG, CATALOG 新增
			List<ServiceCatalog> serviceCatalogs = RestTemplateClient.getList(BmgControllerEnum.serviceCatalog, "findServiceCatalogByParentCatalogIdIsNotNull", null, ServiceCatalog.class);
			if (StringUtils.isBlank(serviceCatalogId)) {
				retMap.put("RESULT_MSG", "传入的serviceCatalogId为空!");
				return retMap;
			}
			// Tag names are compared exactly against every tag under any catalog, not only under
			// the chosen parent, so two catalogs cannot hold tags with the same name.
			if (serviceCatalogs.stream().anyMatch(x -> name.equals(x.getName()))) {
				retMap.put("RESULT_MSG", "name重复，新增失败!");
				return retMap;
			}
			Date nowTime = new Date();
			ServiceCatalog addServiceCatalog = new ServiceCatalog();
			addServiceCatalog.setName(name);
			addServiceCatalog.setCode(code);
			addServiceCatalog.setStatus(ServiceCatalog.Status.Inactive);
			addServiceCatalog.setDescription(description);
			addServiceCatalog.setParentCatalogId(Long.valueOf(serviceCatalogId));
			addServiceCatalog.setCreateDate(nowTime);
			addServiceCatalog.setDoneDate(nowTime);

			String addServiceCatalogStr = RestTemplateClient.mod(BmgControllerEnum.serviceCatalog, "saveServiceCatalog", addServiceCatalog);
			Long addServiceCatalogId = Long.valueOf(addServiceCatalogStr);
			// The new entry's id comes back as a string; 0 or below leaves the default failure
			// result.
			if (addServiceCatalogId > 0) {
				retMap.put("RESULT_CODE", "1");
				retMap.put("RESULT_MSG", "新增标签成功!");
				return retMap;
			}
		} else if ("CATALOG".equals(addTag)) {
			List<ServiceCatalog> serviceCatalogs = RestTemplateClient.getList(BmgControllerEnum.serviceCatalog, "findServiceCatalogByParentIdIsNull", null, ServiceCatalog.class);
			// Top-level names are compared only against other entries without a parent.
			if (serviceCatalogs.stream().anyMatch(x -> name.equals(x.getName()))) {
				retMap.put("RESULT_MSG", "name重复，新增失败！");
				return retMap;
			}
			Date nowTime = new Date();
			ServiceCatalog addServiceCatalog = new ServiceCatalog();
			addServiceCatalog.setName(name);
			addServiceCatalog.setCode(code);
			addServiceCatalog.setStatus(ServiceCatalog.Status.Inactive);
			addServiceCatalog.setDescription(description);
			addServiceCatalog.setCreateDate(nowTime);
			addServiceCatalog.setDoneDate(nowTime);

			String addServiceCatalogStr = RestTemplateClient.mod(BmgControllerEnum.serviceCatalog, "saveServiceCatalog", addServiceCatalog);
			Long addServiceCatalogId = Long.valueOf(addServiceCatalogStr);
			if (addServiceCatalogId > 0) {
				retMap.put("RESULT_CODE", "1");
				retMap.put("RESULT_MSG", "新增分类成功!");
				return retMap;
			}
		} else {
			retMap.put("RESULT_MSG", "请输入正确的addTag");
			return retMap;

		}
		return retMap;
	}

	@Override
	public Map updateServiceCatalog(Map input) throws Exception {
		// Edits a tag or catalog. A non-empty parentId marks it as a tag, checks its name against
		// all other tags and moves it under parentId; otherwise the name is checked against the
		// other top-level entries. The entry being edited is filtered out so it can keep its own
		// name.
		Map<String, Object> retMap = new HashMap<>();
		retMap.put("RESULT_CODE", "0");
		retMap.put("RESULT_MSG", "编辑失败");
		String serviceCatalogStr = MapUtil.getString(input, "serviceCatalogId");
		String name = MapUtil.getString(input, "name");
		String description = MapUtil.getString(input, "description");
		String parentId = MapUtil.getString(input, "parentId");
		if (StringUtils.isNotEmpty(serviceCatalogStr)) {

			Long serviceCatalogId = Long.valueOf(serviceCatalogStr);
			// 调用查询方法，判读当前数据是否在库中存在
			Map<String, Object> param = new HashMap<>();
			param.put("serviceCatalogId", serviceCatalogId);
			ServiceCatalog serviceCatalog = RestTemplateClient.getOne(BmgControllerEnum.serviceCatalog,
					"findByServiceCatalogIdOfServiceCatalog", param, ServiceCatalog.class);
			if (null == serviceCatalog) {
				retMap.put("RESULT_MSG", "准备修改的标签或目录：<" + serviceCatalogId + ">不存在，不允许修改!");
				return retMap;
			}
			Date nowTime = new Date();
			if (StringUtils.isNotEmpty(parentId)) {
				// parentId有值即为标签
				// 为了判断目录下所有标签不可重名
				List<ServiceCatalog> serviceCatalogs = RestTemplateClient.getList(BmgControllerEnum.serviceCatalog,
						"findServiceCatalogByParentCatalogIdIsNotNull", null , ServiceCatalog.class);
				// 修改时在目录下过滤掉当前正在修改的标签
				if (serviceCatalogs.stream()
						.filter(x -> x.getServiceCatalogId().longValue() != serviceCatalogId.longValue())
						.anyMatch(x -> name.equals(x.getName()))) {
					retMap.put("RESULT_MSG", "name重复，修改失败！");
					return retMap;
				}
				serviceCatalog.setParentCatalogId(Long.valueOf(parentId));
			} else {
				List<ServiceCatalog> serviceCatalogs = RestTemplateClient.getList(BmgControllerEnum.serviceCatalog,
						"findServiceCatalogByParentIdIsNull", null, ServiceCatalog.class);
				if (serviceCatalogs.stream()
						.filter(x -> x.getServiceCatalogId().longValue() != serviceCatalogId.longValue())
						.anyMatch(x -> name.equals(x.getName()))) {
					retMap.put("RESULT_MSG", "name重复，修改失败！");
					return retMap;
				}
			}
			// Both create and done dates are reset to now, and name and description are
			// overwritten with the values read, even when empty.
			serviceCatalog.setCreateDate(nowTime);
			serviceCatalog.setDoneDate(nowTime);
			serviceCatalog.setDescription(description);
			serviceCatalog.setName(name);
			String saveServiceCatalogStr = RestTemplateClient.mod(BmgControllerEnum.serviceCatalog,
					"saveServiceCatalog", serviceCatalog);
			Long saveServiceCatalogId = Long.valueOf(saveServiceCatalogStr);
			if (saveServiceCatalogId > 0) {
				retMap.put("RESULT_CODE", "1");
				retMap.put("RESULT_MSG", "编辑成功!");
				return retMap;
			}
			return retMap;
		} else {
			retMap.put("RESULT_MSG", "未传入serviceCatalogId，不允许修改");
			return retMap;
		}
	}

	@Override
	public Map delServiceCatalog(Map input) throws Exception {
		// Deletes a tag or catalog named by serviceCatalogId. delTag "TAG" requires that no domain
		// service is linked to the tag; "CATALOG" requires that no entry has it as parent. Success
		// is reported once the delete call returns.
		Map retMap = new HashMap<>();
		String serviceCatalogIdStr = ObjectUtils.getStringByObj(input.get("serviceCatalogId"));
		String delTag = MapUtil.getString(input, "delTag");
		retMap.put("RESULT_CODE", "0");
		retMap.put("RESULT_MSG", "删除失败");
		if (StringUtils.isNotEmpty(serviceCatalogIdStr)) {
			Long serviceCatalogId = Long.valueOf(serviceCatalogIdStr);
			// 调用查询方法，判读当前数据是否在库中存在
			Map<String, Object> param = new HashMap<>();
			param.put("serviceCatalogId", serviceCatalogId);
			ServiceCatalog serviceCatalog = RestTemplateClient.getOne(BmgControllerEnum.serviceCatalog,
					"findByServiceCatalogIdOfServiceCatalog", param, ServiceCatalog.class);
			if (null == serviceCatalog) {
				retMap.put("RESULT_MSG", "准备删除的标签或目录：<" + serviceCatalogId + ">不存在，不允许删除!");
				return retMap;
			}
			if ("TAG".equals(delTag)) {
				// 判断标签是否已被使用

				List<CatalogServices> catalogServices = RestTemplateClient.getList(BmgControllerEnum.serviceCatalog,
						"findCatalogServiceByServiceCatalogId", param, CatalogServices.class);
				if (CollectionUtils.isNotEmpty(catalogServices)) {
					retMap.put("RESULT_MSG", "标签已被系统能力关联，无法删除！");
					return retMap;
				}
				RestTemplateClient.del(BmgControllerEnum.serviceCatalog, "deleteServiceCatalog/" + serviceCatalogId, null);
				retMap.put("RESULT_CODE", "1");
				retMap.put("RESULT_MSG", "删除标签成功");
				return retMap;

			} else if ("CATALOG".equals(delTag)) {
				// 判断目录下是否有标签

				param.clear();
				param.put("parentId", serviceCatalogId);
				List<ServiceCatalog> ServiceCatalog1 =
						RestTemplateClient.getList(BmgControllerEnum.serviceCatalog, "findServiceCatalogByParentId", param,
								ServiceCatalog.class);
				if (CollectionUtils.isNotEmpty(ServiceCatalog1)) {
					retMap.put("RESULT_MSG", "分类下存在标签，不允许删除！");
					return retMap;
				}

				RestTemplateClient.del(BmgControllerEnum.serviceCatalog, "deleteServiceCatalog/" + serviceCatalogId, null);
				retMap.put("RESULT_CODE", "1");
				retMap.put("RESULT_MSG", "删除目录成功");
				return retMap;

			} else {
				retMap.put("RESULT_MSG", "请传入正确的delTag");
				return retMap;
			}
		}
		retMap.put("RESULT_MSG", "删除失败,未传入serviceCatalogId");
		return retMap;

	}

	@Override
	public Map saveForwardAbility(Map input) throws Exception {
		// 保存商业能力基础信息
		Map retMap = new HashMap<>();
		// Adds the ability first and, only when that succeeded, creates its activities and map
		// with the new id.
		retMap = addAbility(input);
		if ("1".equals(retMap.get("RESULT_CODE"))) {
			Long abilityId = (Long) retMap.get("addAbilityId");

			// 新建流转关系
			retMap = addActivityAndMap(abilityId, input);
			return retMap;
		}
		return retMap;
	}

	// 保存能力流转以及能力地图
	private Map addActivityAndMap(Long abilityId, Map input) throws Exception {
		// Adds activities and map content to a freshly created ability. Each ACT_LIST entry must
		// use an unused activity code, and the first taken code returns a failure while the
		// ability made by the caller stays stored. Activities are saved as the ability's whole
		// activity list, then CONTENT is written as the type "2" row.
		Map retMap = new HashMap<>();
		String abilityXml = ObjectUtils.getStringByObj(input.get("CONTENT"));
		Object Obj = input.get("ACT_LIST");
		List<Map> actList;
		if (Obj instanceof Map) {
			actList = new ArrayList<>();
			actList.add((Map) Obj);
		} else {
			actList = (List) input.get("ACT_LIST");
		}
		List<Activity> activities = new ArrayList<>();
		Ability ability = RestTemplateClient.getOne(BmgControllerEnum.ability, "findAbility/" + abilityId, null ,Ability.class);
		if (null == ability) {
			retMap.put("RESULT_CODE", "0");
			retMap.put("RESULT_MSG", "商业能力不存在,请重新选择");
			return retMap;
		}
		List<Activity> addactivities = new ArrayList<Activity>();
		if (CollectionUtils.isNotEmpty(actList)) {
			Map activityTempMap = null;
			for (int i = 0; i < actList.size(); i++) {
				activityTempMap = new HashMap<>();
				activityTempMap = actList.get(i);
				String actCode = ObjectUtils.getStringByObj(activityTempMap.get("ACT_CODE"));
				String actName = ObjectUtils.getStringByObj(activityTempMap.get("ACT_NAME"));
				String serviceCode = ObjectUtils.getStringByObj(activityTempMap.get("SERVICE_CODE"));
				String actDesc = ObjectUtils.getStringByObj(activityTempMap.get("ACT_DESC"));
				long countVersion = Long.parseLong(ability.getVersion());
				// Codes are checked one entry at a time, so a failure on a later entry means none
				// of the activities are saved, since the batch save runs after the loop.
				Activity retactivity = RestTemplateClient.getOne(BmgControllerEnum.ability, "findActivityByCode/" + actCode, null ,Activity.class);
				if (null != retactivity) {
					//报商业活动已存在，不允许新增
					retMap.put("RESULT_CODE", "0");
					retMap.put("RESULT_MSG", "业务活动：" + actCode + "已存在,不允许新增！");
					return retMap;
				} else {
					//新增的商业活动带有服务ID
					FinalActivity finalActivity = new FinalActivity();
					finalActivity.setCode(actCode);
					finalActivity.setName(actName);
					finalActivity.setDescription(actDesc);
					finalActivity.setVersion(countVersion + "");
					finalActivity.setDataStatus("1");
					finalActivity.setCreateDate(new Date());
					finalActivity.setDoneDate(new Date());
					finalActivity.setDescription(actDesc);
					finalActivity.setAbilityId(abilityId);
					// 得到系统能力
					Long domainServiceId = addDomainExtToActExt(serviceCode);
					if (domainServiceId > 0) {
						finalActivity.setDomainServiceId(domainServiceId);
					}
					addactivities.add(finalActivity);
				}
			}
		}
		if (CollectionUtils.isNotEmpty(addactivities)) {
			List<Ability> abilityList = new ArrayList<>();
			Ability retability =
					RestTemplateClient.getOne(BmgControllerEnum.ability, "findAbility/" + abilityId, null, Ability.class);
			if (retability != null) {
				abilityList.add(retability);
				List<Activity> activity = addactivities;
				// Unlike operateForwardAbilityMap, no existing activities are copied, so the list
				// holds only the new activities.
				retability.setActivityList(activity);
				String retCode = RestTemplateClient.mod(BmgControllerEnum.ability, "saveBatchAbility", abilityList);
				if (!"ok".equals(retCode)) {
					retMap.put("RESULT_CODE", "0");
					retMap.put("RESULT_MSG", "批量保存业务活动失败" + retCode);
					return retMap;
				}
			}
		}
		if (org.apache.commons.lang.StringUtils.isNotEmpty(abilityXml)) {
			Date nowTime = new Date();
			List<AbilityContent> abilityContents = ability.getAbilityContentList();
			if (CollectionUtils.isNotEmpty(abilityContents)) {
				boolean hasNoData = true;
				for (AbilityContent abilityContent : abilityContents) {
					String _type = abilityContent.getContentType();
					if ("2".equals(_type)) {
						hasNoData = false;
						abilityContent.setContent(abilityXml);
						abilityContent.setDoneDate(nowTime);
						String retStr = RestTemplateClient.mod(BmgControllerEnum.ability, "addContent/" + abilityId, abilityContent);
						if ("ok".equals(retStr)) {
							retMap.put("RESULT_CODE", "1");
							retMap.put("RESULT_MSG", "能力地图保存成功!");
							return retMap;
						}
						break;
					}
				}
				if (hasNoData) {
					AbilityContent abilityContent = new AbilityContent();
					abilityContent.setCreateDate(nowTime);
					abilityContent.setDoneDate(nowTime);
					abilityContent.setDataStatus("1"); // 数据状态
					abilityContent.setContent(abilityXml);
					abilityContent.setAbilityId(abilityId);
					abilityContent.setContentType("2");// 0simple xml 1diy xml 2map
					String retStr = RestTemplateClient.mod(BmgControllerEnum.ability, "addContent/" + abilityId, abilityContent);
					if ("ok".equals(retStr)) {
						retMap.put("RESULT_CODE", "1");
						retMap.put("RESULT_MSG", "能力地图保存成功!");
						return retMap;
					}
				}

			} else {
				AbilityContent abilityContent = new AbilityContent();
				abilityContent.setAbilityId(abilityId);
				abilityContent.setContent(abilityXml);
				abilityContent.setDataStatus("1");
				abilityContent.setContentType("2");// 0simple xml 1diy xml 2map 3bpmn 4dag
				abilityContent.setCreateDate(nowTime);
				abilityContent.setDoneDate(nowTime);
				String retStr = RestTemplateClient.mod(BmgControllerEnum.ability, "addContent/" + abilityId, abilityContent);
				if ("ok".equals(retStr)) {
					retMap.put("RESULT_CODE", "1");
					retMap.put("RESULT_MSG", "能力地图保存成功!");
					return retMap;
				}
			}
		}
		// Reached when CONTENT is empty or the content write did not answer "ok"; the map may then
		// be empty, with no RESULT_CODE.
		return retMap;
	}
	
	@Override
	public Map saveTagRel(Map input) throws Exception {
		// Links a domain service to tags. serviceCatalogId is a bracketed list such as "[3,5]";
		// the first and last characters are cut and the rest is split on commas, giving ids 3 and
		// 5. A space after a comma, as in "[3, 5]", makes Long.valueOf throw on " 5".
		Map retMap = new HashMap<>();
		Long domainServiceId = ObjectUtils.getLongByObj(input.get("domainServiceId"));
		String serviceCatalogIds = ObjectUtils.getStringByObj(input.get("serviceCatalogId"));
		String[] substring = serviceCatalogIds.substring(1, serviceCatalogIds.length() - 1).split(",");
		List<String> list = Arrays.asList(substring);
		// 判读系统能力在系统能力表中是否存在
		DomainService ds =
				(DomainService) RestTemplateClient.getOne(BmgControllerEnum.domain, "findDomainService/" + domainServiceId, (Map)null, DomainService.class);
		if (ds == null) {
			retMap.put("RESULT_CODE", "0");
			retMap.put("RESULT_MSG", "对应的系统能力不存在");
			return retMap;
		}
		
		List<Long> ids = new ArrayList<>();
		for(String s : list){
			ids.add(Long.valueOf(s));
		}
		// 找出标签的数据
		Map<String, Object> param = new HashMap<>();
		param.put("ids", new ArrayList<>(ids));
		List<ServiceCatalog> serviceCatalogs = RestTemplateClient.getList(BmgControllerEnum.serviceCatalog, "findServiceCatalogsByServiceCatalogIds", param, ServiceCatalog.class);
		// 筛选出标签的数据
		serviceCatalogs = serviceCatalogs.stream().filter(ele -> ele.getParentCatalogId()!= null).collect(Collectors.toList());
		
		if (CollectionUtils.isEmpty(serviceCatalogs)) {
			retMap.put("RESULT_CODE", "0");
			retMap.put("RESULT_MSG", "对应标签不存在");
			return retMap;
		}
		// 查询已有的关联关系
		Map<String, Object> pa = new HashMap<>();
		pa.put("domainServiceId", domainServiceId);
		List<CatalogServices> existsRel = RestTemplateClient.getList(BmgControllerEnum.serviceCatalog, "findCatalogServiceByDomainServiceId", pa, CatalogServices.class);
		List<Long> eids = new ArrayList<>();
		List<ServiceCatalog> existsServiceCatalogs = null;
		if(CollectionUtils.isNotEmpty(existsRel)){
			for(CatalogServices cs : existsRel){
				eids.add(cs.getServiceCatalogId());
			}
			Map<String,Object> p = new HashMap<>();
			p.put("ids", eids);
			existsServiceCatalogs = RestTemplateClient.getList(BmgControllerEnum.serviceCatalog, "findServiceCatalogsByServiceCatalogIds", p, ServiceCatalog.class);
		}
		
		// A service with no existing tag links gets one new Active link per requested tag.
		if(CollectionUtils.isEmpty(existsServiceCatalogs)){
			for (ServiceCatalog sc : serviceCatalogs){
				CatalogServices catalogServices = new CatalogServices();
				catalogServices.setServiceCatalogId(sc.getServiceCatalogId());
				catalogServices.setDomainServiceId(domainServiceId);
				catalogServices.setStatus(CatalogServices.Status.Active);
				catalogServices.setCreateDate(new Date());
				catalogServices.setDoneDate(new Date());
				RestTemplateClient.mod(BmgControllerEnum.serviceCatalog, "saveCatalogService", catalogServices);
			}
			retMap.put("RESULT_CODE", "1");
			retMap.put("RESULT_MSG", "操作成功");
			return retMap;
		}
		
		// For each requested tag, an existing link to a tag under the same parent catalog is
		// rewritten to point at the new tag, so a service keeps one tag per catalog; with none
		// under that parent a new link is added. Example: linked to tag 4 in catalog 1, requesting
		// tag 5 in catalog 1 moves the link to 5, while tag 8 in catalog 2 adds a link.
		for (ServiceCatalog sc : serviceCatalogs){
			boolean existsFlag = true;
			for(ServiceCatalog esc : existsServiceCatalogs){
				// Existing links to top-level entries, or to tags under another catalog, are
				// passed over.
				if(esc.getParentCatalogId() == null || !esc.getParentCatalogId().equals(sc.getParentCatalogId())){
					continue;
				}
				Long csId = null;
				for(CatalogServices catalogServices : existsRel){
					boolean find = domainServiceId.equals(catalogServices.getDomainServiceId())&&esc.getServiceCatalogId().equals(catalogServices.getServiceCatalogId());
					if(find){
						csId = catalogServices.getCatalogServicesId();
						break;
					}
				}
				// The rewrite reuses the found link's id, keeping one record per catalog instead
				// of adding a second.
				if(csId!=null){
					CatalogServices catalogServices = new CatalogServices();
					catalogServices.setCatalogServicesId(csId);
					catalogServices.setDomainServiceId(domainServiceId);
					catalogServices.setServiceCatalogId(sc.getServiceCatalogId());
					catalogServices.setDoneDate(new Date());
					RestTemplateClient.mod(BmgControllerEnum.serviceCatalog, "saveCatalogService", catalogServices);
				}
				existsFlag = false;
				break;
			}
			if(existsFlag){
				CatalogServices catalogServices = new CatalogServices();
				catalogServices.setServiceCatalogId(sc.getServiceCatalogId());
				catalogServices.setDomainServiceId(domainServiceId);
				catalogServices.setStatus(CatalogServices.Status.Active);
				catalogServices.setCreateDate(new Date());
				catalogServices.setDoneDate(new Date());
				RestTemplateClient.mod(BmgControllerEnum.serviceCatalog, "saveCatalogService", catalogServices);
			}
		}
		retMap.put("RESULT_CODE", "1");
		retMap.put("RESULT_MSG", "操作成功");
		return retMap;
	}

	@Override
	public Map deleteCatalogServices(Map input) throws Exception {
		// Deletes the link between one domain service and one tag or catalog, refusing when no
		// such link exists; the delete's boolean answer sets the result.
		Map retMap = new HashMap<>();
		Long domainServiceId = ObjectUtils.getLongByObj(input.get("domainServiceId"));
		Long serviceCatalogId = ObjectUtils.getLongByObj(input.get("serviceCatalogId"));
		CatalogServices rel = RestTemplateClient.getOne(BmgControllerEnum.serviceCatalog, "findCatalogServicesByDomainServiceIdAndServiceCatalogId/"
				+ domainServiceId + "/" + serviceCatalogId, null, CatalogServices.class);
		if (rel == null) {
			retMap.put("RESULT_CODE", "0");
			retMap.put("RESULT_MSG", "对应关系不存在，不予删除");
			return retMap;
		}
		boolean del = RestTemplateClient.del(BmgControllerEnum.serviceCatalog,
				"deleteCatalogServicesByDomainServiceIdAndServiceCatalogId/" + domainServiceId + "/"
						+ serviceCatalogId, null);
		if (del) {
			retMap.put("RESULT_CODE", "1");
			retMap.put("RESULT_MSG", "操作成功");
		} else {
			retMap.put("RESULT_CODE", "0");
			retMap.put("RESULT_MSG", "操作失败");
		}
		return retMap;
	}

	/**
	 * 删除模板
	 */
	@Override
	public Map deleteTemplateServices(Map input) throws Exception {
		Map retMap = new HashMap<>();
		Long templateId = ObjectUtils.getLongByObj(input.get("templateId"));
		// The delete's boolean answer alone decides between the success and failure messages.
		boolean del = RestTemplateClient.del(BmgControllerEnum.ability, "deleteTemplate/" + templateId, null);
		if (del) {
			retMap.put("RESULT_CODE", "1");
			retMap.put("RESULT_MSG", "删除成功");
		} else {
			retMap.put("RESULT_CODE", "0");
			retMap.put("RESULT_MSG", "删除失败");
		}
		return retMap;
	}

	/**
	 * findOne方法
	 */
	@Override
	public Map findOneTemplateServices(Map input) throws Exception {
		Map retMap = new HashMap<>();
		Long templateId = ObjectUtils.getLongByObj(input.get("templateId"));
		// RESULT_CODE is "1" whatever the lookup returns, so DATAS may be null for an unknown
		// template id.
		Template template =
				RestTemplateClient.getOne(BmgControllerEnum.ability, "findByIdOfTemplate/" + templateId, null, Template.class);
		retMap.put("RESULT_CODE", "1");
		retMap.put("RESULT_MSG", "查询成功");
		retMap.put("DATAS", template);
		return retMap;
	}
	
	/**
	 * 查询模版
	 */
	@Override
	public Map findManyTemplateServices(Map input) throws Exception {
		// page and pageSize are cast to String before conversion, so any other value type throws
		// ClassCastException.
		String templateName = ObjectUtils.getStringByObj(input.get("templateName"));
		int startNum = ObjectUtils.getIntByStr((String) input.get("page"));
		int endNum = ObjectUtils.getIntByStr((String) input.get("pageSize"));
		Map retMap = new HashMap<>();
		Map<String, Object> param = new HashMap<>();
		param.put("templateName", templateName);
		// The list is typed as List<Map> but filled from Template.class, so each element is cast
		// back to Template in the loop below.
		List<Map> templateList =
				RestTemplateClient.getList(BmgControllerEnum.ability, "findByNameOfTemplate", param, Template.class);
		List<Map> mapList = new ArrayList<Map>();
		if (templateList != null && templateList.size() > 0) {
			for (Iterator iterator = templateList.iterator(); iterator.hasNext();) {
				Template template = (Template) iterator.next();
				Map map = new HashMap();
				map.put("templateId", template.getTemplateId());
				map.put("templateName", template.getTemplateName());
				map.put("templateDiagram", template.getTemplateDiagram());
				map.put("description", template.getDescription());
				map.put("createDate", DateUtil.parseDate2String(template.getCreateDate(), (String) null));
				map.put("doneDate", DateUtil.parseDate2String(template.getDoneDate(), (String) null));
				// Null content and actList are sent as empty strings so the caller never sees null
				// for these two fields.
				map.put("content", template.getContent() == null ? "" : template.getContent());
				map.put("actList", template.getActList() == null ? "" : template.getActList());
				mapList.add(map);
			}
		}
		// Paging is done in memory: every matching template is mapped first, then PageUtil picks
		// the X_START to X_END slice, while TOTAL counts the whole list.
		Map<String, Integer> pageMap = PageUtil.getStartAndEnd(startNum, endNum);
		int start = pageMap.get("X_START");
		int end = pageMap.get("X_END");
		List<Map> pagedList = PageUtil.getPagedData(mapList, start, end);
		retMap.put("RESULT_CODE", "1");
		retMap.put("RESULT_MSG", "查询成功");
		retMap.put("DATAS", pagedList);
		retMap.put("TOTAL", templateList.size());
		return retMap;
	}

	/**
	 * 添加模板
	 */
	@Override
	public Map addTemplateServices(Map input) throws Exception {
		String templateName = ObjectUtils.getStringByObj(input.get("templateName")); // 模板名称
		String templateDiagram = ObjectUtils.getStringByObj(input.get("templateDiagram")); // 缩略图
		String description = ObjectUtils.getStringByObj(input.get("description")); // 模板描述信息
		String content = ObjectUtils.getStringByObj(input.get("content")); //模板活动关系
		String actList = ObjectUtils.getStringByObj(input.get("actList")); // 模板节点信息
		Map retMap = new HashMap<>();
		Template template = new Template();
		template.setTemplateName(templateName);
		template.setTemplateDiagram(templateDiagram);
		template.setDescription(description);
		template.setContent(content);
		template.setActList(actList);
		// addTemplate answers with the new id as a string, which is parsed and used to fetch the
		// stored template for DATAS.
		String templateSinleId = RestTemplateClient.mod(BmgControllerEnum.ability, "addTemplate", template);
		Long templateId = Long.parseLong(templateSinleId);
		Template temp =
				RestTemplateClient.getOne(BmgControllerEnum.ability, "findByIdOfTemplate/" + templateId, null, Template.class);
		// The id string is parsed above before this check, so an empty answer throws
		// NumberFormatException instead of reaching the failure branch.
		if (Strings.isNotEmpty(templateSinleId)) {
			retMap.put("RESULT_CODE", "1");
			retMap.put("RESULT_MSG", "新增成功!");
			retMap.put("DATAS", temp);
			return retMap;
		}
		retMap.put("RESULT_CODE", "0");
		retMap.put("RESULT_MSG", "新增失败!");
		return retMap;
	}

	/**
	 * 修改方法 
	 */
	@Override
	public Map editTemplateServices(Map input) throws Exception {
		String templateId = ObjectUtils.getStringByObj(input.get("templateId"));
		String templateName = ObjectUtils.getStringByObj(input.get("templateName")); // 模板名称
		String templateDiagram = ObjectUtils.getStringByObj(input.get("templateDiagram")); // 模板图片
		String description = ObjectUtils.getStringByObj(input.get("description")); // 模板描述
		String content = ObjectUtils.getStringByObj(input.get("content")); //模板活动关系
		String actList = ObjectUtils.getStringByObj(input.get("actList")); // 模板节点信息
		Map retMap = new HashMap<>();
		// A fresh Template carries the id and every field from the input, so any field left out of
		// the request is sent as whatever getStringByObj yields for it; success needs editTemplate
		// to answer "ok".
		Template template = new Template();
		template.setTemplateId(Long.parseLong(templateId));
		template.setTemplateName(templateName);
		template.setTemplateDiagram(templateDiagram);
		template.setContent(content);
		template.setActList(actList);
		template.setDescription(description);
		String templateService = RestTemplateClient.mod(BmgControllerEnum.ability, "editTemplate", template);
		if ("ok".equals(templateService)) {
			retMap.put("RESULT_CODE", "1");
			retMap.put("RESULT_MSG", "修改成功!");
			return retMap;
		}
		retMap.put("RESULT_CODE", "0");
		retMap.put("RESULT_MSG", "修改失败!");
		return retMap;
	}

}
