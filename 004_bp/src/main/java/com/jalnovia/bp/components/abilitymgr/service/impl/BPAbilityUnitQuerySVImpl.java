/*
 * Answers ability, catalog, domain-service, extension, tag and tenant queries by fetching entities
 * from a remote service through RestTemplateClient and reshaping them into maps with upper-case
 * keys. Most methods return the same envelope keys: DATAS, TOTAL, RESULT_CODE and RESULT_MSG.
 * Several ability lists go through getDataFormatReturn, which builds one row per ability and
 * slices the rows with PageUtil, and two of them can first drop abilities that some FlowActivity
 * names as its child. getAbilityToPo builds a topology tree in stages: dealActivity expands flow
 * activities recursively into RecActivity nodes, getActivityMapList or getTenantMapList lays out
 * the levels, and addSeqToTree numbers node ids through the TOPO_SEQ instance field.
 * saveSingleDomainService moves a service's catalog link through RestTemplateClient.mod.
 */
package com.jalnovia.bp.components.abilitymgr.service.impl;

import com.ai.appframe2.common.DataType;
import com.ai.bmg.ability.model.Ability;
import com.ai.bmg.ability.model.AbilityContent;
import com.ai.bmg.ability.model.Activity;
import com.ai.bmg.ability.model.FlowActivity;
import com.ai.bmg.ability_catalog.model.AbilityCatalog;
import com.ai.bmg.ability_catalog.model.CatalogAbilities;
import com.ai.bmg.biz_identifier.model.BizIdentifier;
import com.ai.bmg.biz_identifier.model.ClassExtImpl;
import com.ai.bmg.biz_identifier.model.EnumExtImpl;
import com.ai.bmg.biz_identifier.model.ExtsionImpl;
import com.ai.bmg.biz_identifier.model.ScriptExtImpl;
import com.ai.bmg.biz_identifier.model.TextExtImpl;
import com.ai.bmg.domain.model.ClassExtension;
import com.ai.bmg.domain.model.Domain;
import com.ai.bmg.domain.model.DomainService;
import com.ai.bmg.domain.model.EnumExtension;
import com.ai.bmg.domain.model.EnumValue;
import com.ai.bmg.domain.model.Extension;
import com.ai.bmg.domain.model.TextExtension;
import com.ai.bmg.service_catalog.model.CatalogServices;
import com.ai.bmg.service_catalog.model.ServiceCatalog;
import com.ai.bmg.tenant.model.Tenant;
import com.jalnovia.bp.client.BmgControllerEnum;
import com.jalnovia.bp.client.RestTemplateClient;
import com.jalnovia.bp.components.abilitymgr.service.interfaces.IBPAbilityUnitQuerySV;
import com.jalnovia.bp.utils.DateUtil;
import com.jalnovia.bp.utils.DateUtils;
import com.jalnovia.bp.utils.MapUtil;
import com.jalnovia.bp.utils.ObjectUtils;
import com.jalnovia.bp.utils.PageUtil;
import com.jalnovia.bp.utils.PartTool;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;

/**
 * Apart from the color table and the TOPO_SEQ counter, every value is held in locals, so each call
 * builds its result from fresh remote data.
 */
public class BPAbilityUnitQuerySVImpl implements IBPAbilityUnitQuerySV {

	/**
	 * Node colors are picked by tree level. The tenant-first tree uses index 0 for tenants, 1 for
	 * activities, 2 for extensions and 3 for implementations. The activity-first tree uses 0 for
	 * activities, 1 for extensions, 2 for tenants and 3 for implementations.
	 */
	private String[] TOPO_COLORS = {"#FFC13F", "#8562F3", "#79CE53", "#5799FF"};
	/**
	 * Running counter that addSeqToTree appends to node ids. getAbilityToPo resets it to 0 just
	 * before numbering, so within one tenant-first tree the numbers start at 0 and follow
	 * pre-order. The activity-first layout never touches it.
	 */
	private int TOPO_SEQ = 0;

	/**
	 * Depth-first walk of the catalog tree. Each catalog's own links are appended to the
	 * accumulator before its children are visited, so parent entries come before child entries. A
	 * null or empty child list ends that branch, and the caller must pass a non-null accumulator.
	 */
	private void getAllCatalogAbilities(List<CatalogAbilities> catalogAbilities, List<AbilityCatalog> abilityCatalogs) {
		if(null != abilityCatalogs && !abilityCatalogs.isEmpty()) {
			for(AbilityCatalog catalog : abilityCatalogs) {
				catalogAbilities.addAll(catalog.getCatalogAbilitiesList());
				List<AbilityCatalog> subAbiCatalogs = catalog.getChildren();
				getAllCatalogAbilities(catalogAbilities, subAbiCatalogs);
			}
		}
	}

	/**
	 * Shared row builder for ability lists. Under the "allCatalog" sentinel, each ability's
	 * catalog is resolved with two remote calls: first the link by ability id, then the catalog by
	 * the link's catalog id. Otherwise the given catalog name and id are stamped on every row.
	 * Rows are then sliced by PageUtil between startNum and endNum, TOTAL counts all rows before
	 * slicing, and RESULT_CODE is always "1".
	 */
	private Map getDataFormatReturn(List<Ability> abilityList,String abilityCatalogName,Long abilityCatalogId,Integer startNum,Integer endNum) throws Exception{
		Map retMap = new HashMap();
		List retList = new ArrayList();
		List<Map> mapList = new ArrayList<Map>();
		// getAbilityInfos passes this sentinel when no single catalog was chosen, so the catalog
		// has to be found ability by ability. N abilities cost up to 2N remote calls.
		if ("allCatalog".equals(abilityCatalogName)) {
			for(Ability ability : abilityList){
				Map map = new HashMap();
				map.put("ABILITY_ID",ability.getAbilityId());
				//根据能力ID查询目录
				Map<String,Object> params = new HashMap();
				params.put("abilityId", ability.getAbilityId());
				CatalogAbilities  catalogAbilities = RestTemplateClient.getOne(BmgControllerEnum.abilityCatalog,"findCatalogAbility",params,CatalogAbilities.class);
				//获取能力对应目录
				if (catalogAbilities != null) {
					AbilityCatalog abilityCatalog = RestTemplateClient.getOne(BmgControllerEnum.abilityCatalog,"findAbilityCatalog/"+ catalogAbilities.getAbilityCatalogId(),null,AbilityCatalog.class);
					if (abilityCatalog != null) {
						map.put("CATALOG_NAME", abilityCatalog.getName());
						map.put("CATALOG_ID", abilityCatalog.getAbilityCatalogId());
					}
				}

				map.put("ABILITY_CODE",ability.getCode());
				map.put("ABILITY_NAME",ability.getName());
				map.put("STATUS",ability.getStatus().getCode());
				map.put("VERSION",ability.getVersion());
				// A null format argument is passed, so DateUtil.parseDate2String decides how
				// DONE_DATE text looks.
				map.put("DONE_DATE",DateUtil.parseDate2String(ability.getDoneDate(),null));
				map.put("ABILITY_DESCRIPTION",ability.getDescription() == null ? "":ability.getDescription());

				// Null icon, icon color and template id become empty strings, as the description
				// does above, so these keys always hold a value.
				map.put("ICON",ability.getIcon() == null ? "":ability.getIcon());
				map.put("ICON_BG_COLOR",ability.getIconBgColor() == null ? "":ability.getIconBgColor());
				map.put("TEMPLATE_ID",ability.getTemplateId() == null ? "":ability.getTemplateId());

				//默认值
				if(Ability.Source.Create.equals(ability.getSource())){
					map.put("ABILITY_TYPE","0");
				}else if(Ability.Source.Vob.equals(ability.getSource())){
					map.put("ABILITY_TYPE","1");
				}else{
					map.put("ABILITY_TYPE","2");
				}
				mapList.add(map);
			}

		}else {
			for(Ability ability : abilityList){
				Map map = new HashMap();
				map.put("ABILITY_ID",ability.getAbilityId());
				map.put("ABILITY_CODE",ability.getCode());
				map.put("ABILITY_NAME",ability.getName());
				map.put("STATUS",ability.getStatus().getCode());
				map.put("VERSION",ability.getVersion());
				map.put("DONE_DATE",DateUtil.parseDate2String(ability.getDoneDate(),null));
				map.put("ABILITY_DESCRIPTION",ability.getDescription() == null ? "":ability.getDescription());

				map.put("ICON",ability.getIcon() == null ? "":ability.getIcon());
				map.put("ICON_BG_COLOR",ability.getIconBgColor() == null ? "":ability.getIconBgColor());
				map.put("TEMPLATE_ID",ability.getTemplateId() == null ? "":ability.getTemplateId());

				//默认值
				if(Ability.Source.Create.equals(ability.getSource())){
					map.put("ABILITY_TYPE","0");
				}else if(Ability.Source.Vob.equals(ability.getSource())){
					map.put("ABILITY_TYPE","1");
				}else{
					map.put("ABILITY_TYPE","2");
				}

				// Both checks test the name, so CATALOG_ID is written only together with
				// CATALOG_NAME. Callers that pass a null name, such as the tenant and quick-config
				// queries, get rows with neither key.
				if (abilityCatalogName != null) {
					map.put("CATALOG_NAME", abilityCatalogName);
				}
				if (abilityCatalogName != null) {
					map.put("CATALOG_ID", abilityCatalogId);
				}
				mapList.add(map);
			}
		}

		// TOTAL uses the unsliced mapList, so a client can count pages while DATAS holds only the
		// requested slice. A null slice is replaced by an empty list.
		retList = PageUtil.getPagedData(mapList,startNum,endNum);
		retMap.put("DATAS",retList == null ? new ArrayList() : retList);
		retMap.put("TOTAL",mapList == null ? 0 : mapList.size());
		retMap.put("RESULT_CODE","1");
		retMap.put("RESULT_MSG","执行完成");
		return retMap;
	}

	/**
	 * Lists the abilities of one catalog or of every catalog. A blank CATALOG_ID or "-1" means all
	 * catalogs: the root catalogs are fetched and their links are collected recursively. Any other
	 * id fetches that catalog and uses its direct links. One remote filter then applies the search
	 * text, the status and the collected ids, and unless IS_DISPLAY is "1", abilities that are
	 * some FlowActivity's child are removed before formatting.
	 */
	@Override
	public Map getAbilityInfos(Map input) throws Exception {
		Map retMap = new HashMap();
		String catalogId = ObjectUtils.getStringByObj(input.get("CATALOG_ID"));
		String search = ObjectUtils.getStringByObj(input.get("SEARCH"));
		String version = ObjectUtils.getStringByObj(input.get("VERSION"));
		String status = ObjectUtils.getStringByObj(input.get("STATUS"));
		String sourceCode = ObjectUtils.getStringByObj(input.get("SOURCE"));
		// Only the exact string "1" keeps sub-abilities. A blank value or any other value hides
		// them.
		String isDisplay = ObjectUtils.getStringByObj(input.get("IS_DISPLAY"));//是否显示子能力：1显示，其他不显示
		//分页参数
		int startNum = ObjectUtils.getIntByStr(ObjectUtils.getStringByObj(input.get("X_START")));
		// X_START and X_END go to PageUtil unchanged, through getDataFormatReturn.
		int endNum = ObjectUtils.getIntByStr(ObjectUtils.getStringByObj(input.get("X_END")));

		List<CatalogAbilities>catalogAbilitiesList = null;
		// Sentinel that getDataFormatReturn recognises. It stays "allCatalog" if the chosen
		// catalog id is not found, but then catalogAbilitiesList stays null and the empty-result
		// branch answers.
		String abilityCatalogName = "allCatalog";
		Long abilityCatalogId = null;
		Map<String,Object> params = new HashMap();
		params.put("abilityCatalogId", catalogId);
		if (StringUtils.isEmpty(catalogId) || "-1".equals(catalogId)) {//全部目录下的能力
			List<AbilityCatalog> abilityCatalogs= RestTemplateClient.getList(BmgControllerEnum.abilityCatalog,"findByParentAbilityCatalogIsNull",null,AbilityCatalog.class);
			if (CollectionUtils.isNotEmpty(abilityCatalogs)) {
				catalogAbilitiesList = new ArrayList<CatalogAbilities>();
				getAllCatalogAbilities(catalogAbilitiesList,abilityCatalogs);
			}
		}else {//catalogID 有值
			AbilityCatalog abilityCatalog = RestTemplateClient.getOne(BmgControllerEnum.abilityCatalog,"findAbilityCatalog/"+catalogId,null,AbilityCatalog.class);
			if (abilityCatalog != null) {
				abilityCatalogName = abilityCatalog.getName();
				abilityCatalogId = abilityCatalog.getAbilityCatalogId();
				// Only the chosen catalog's own links are taken. Abilities filed in its child
				// catalogs are not included here, unlike the all-catalog branch, which descends
				// recursively.
				catalogAbilitiesList=abilityCatalog.getCatalogAbilitiesList();
			}
		}
		//判断是否有目录下是否有能力
		if (CollectionUtils.isNotEmpty(catalogAbilitiesList)) {
			//能力IDlist
			int length = catalogAbilitiesList.size();
			List<Long> abilityIds = new ArrayList();
			for (int i =0;i<length;i++) {
				// Ability ids are gathered in catalog order and sent whole as the "ids" filter of
				// the remote finder.
				abilityIds.add(catalogAbilitiesList.get(i).getAbilityId());
			}
			List<Ability> abilityList2 = null;
			params = new HashMap();
			params.put("search", search);
			// A status of "all" is sent as an empty string. Any other value, a blank one included,
			// is forwarded unchanged to the finder.
			if ("all".equals(status)) {
				params.put("status", "");
			}else {
				params.put("status", status);
			}
			params.put("ids", abilityIds);
			abilityList2 = RestTemplateClient.getList(BmgControllerEnum.ability,"findByNameLikeOrCodeLikeAndStatusAndAbilityIdsIn",params,Ability.class);
			params.clear();
			params.put("dataStatus", "1");
			// Every active activity is loaded, not only those of the listed abilities, because a
			// FlowActivity in any ability can mark a listed ability as its child.
			List<Activity> allActivities = RestTemplateClient.getList(BmgControllerEnum.ability,"findByDataStatusOfActivity",params,Activity.class);
			if (CollectionUtils.isNotEmpty(abilityList2)) {
				if ("1".equals(isDisplay)) {
					retMap = this.getDataFormatReturn(abilityList2,abilityCatalogName,abilityCatalogId, startNum, endNum);
				}else {//不显示子能力
					// Child ids come from every FlowActivity. List.contains is a linear scan, so
					// the filter below costs abilities times flow activities; for example, 200
					// abilities checked against 50 child ids is at most 10,000 comparisons.
					List<Long> childAbilityIdList = new ArrayList<Long>();
					if (CollectionUtils.isNotEmpty(allActivities)) {
                        for (Activity activity : allActivities) {
                            if (activity instanceof FlowActivity) {
                                Long childAbilityId = ((FlowActivity) activity).getChildAbilityId();
                                childAbilityIdList.add(childAbilityId);
                            }
                        }
                    }
					// Removal through the iterator lets abilities be dropped during the walk
					// without a ConcurrentModificationException. It changes the list returned by
					// the remote call in place.
					Iterator<Ability> iterator = abilityList2.iterator();
					while (iterator.hasNext()) {
						Ability ability = iterator.next();
						if (childAbilityIdList.contains(ability.getAbilityId())) {
							iterator.remove();
						}
					}
					retMap = this.getDataFormatReturn(abilityList2,abilityCatalogName,abilityCatalogId, startNum, endNum);
				}
			}else {
				// On this path DATAS is null rather than an empty list, while the formatted path
				// always yields a list.
				retMap.put("DATAS", null);
				retMap.put("TOTAL", 0);
				retMap.put("RESULT_CODE","1");
				retMap.put("RESULT_MSG","执行完成");
			}
		}else {
			retMap.put("DATAS", null);
			retMap.put("TOTAL",0);
			retMap.put("RESULT_CODE","1");
			retMap.put("RESULT_MSG","执行完成");
		}
		return retMap;
	}

	/**
	 * The result starts as failure "0" and becomes "1" only when abilityId is non-empty.
	 * CATALOG_ID and CATALOG_NAME then default to "". The name comes from the catalog embedded in
	 * the link, or from a second lookup by id when that catalog is null. Finally the ability's
	 * content entries are scanned: content type "1" fills CONTENT and type "2" fills
	 * ABILITY_CONTENT_MAP.
	 */
	@Override
	public Map getCatalogNameByAbilityId(Map input) throws Exception {
		String abilityId = MapUtil.getString(input,"abilityId");
		Map resultMap = new HashMap();
		resultMap.put("RESULT_CODE", "0");
		resultMap.put("RESULT_MSG", "执行失败");
		if (StringUtils.isNotEmpty(abilityId)) {
			resultMap.put("CATALOG_ID", "");
			resultMap.put("CATALOG_NAME", "");
			Map<String, Object> param = new HashMap();
			// A non-numeric abilityId makes Long.valueOf throw NumberFormatException, which leaves
			// the method because it declares throws Exception.
			param.put("abilityId", Long.valueOf(abilityId));
			CatalogAbilities catalogAbilities = RestTemplateClient.getOne(BmgControllerEnum.abilityCatalog, "findCatalogAbility",param, CatalogAbilities.class);
			if(null != catalogAbilities) {//原先目录关联
				AbilityCatalog abilityCatalog = catalogAbilities.getAbilityCatalog();
				// CATALOG_ID is taken from the link even when neither name lookup succeeds, so a
				// client can get an id paired with an empty name.
				resultMap.put("CATALOG_ID", catalogAbilities.getAbilityCatalogId());
				if(null != abilityCatalog) {
					resultMap.put("CATALOG_NAME", abilityCatalog.getName());
				}else {
					Long catalogId =  catalogAbilities.getAbilityCatalogId();
					AbilityCatalog abilityCatalogGet = RestTemplateClient.getOne(BmgControllerEnum.abilityCatalog, "findAbilityCatalog/"+catalogId,null,AbilityCatalog.class);
					if(null != abilityCatalogGet) {
						resultMap.put("CATALOG_NAME", abilityCatalogGet.getName());
					}
				}
			}
			// Success is set before the ability lookup, so a missing ability or one without
			// contents still returns "1" with the catalog fields.
			resultMap.put("RESULT_CODE", "1");
			resultMap.put("RESULT_MSG", "执行完成");
			Ability ability = RestTemplateClient.getOne(BmgControllerEnum.ability, "findAbility/" + abilityId,param, Ability.class);
			if(null != ability) {
				List<AbilityContent> abilityContents = ability.getAbilityContentList();
				if(CollectionUtils.isNotEmpty(abilityContents)) {
					for(AbilityContent content : abilityContents) {
						String contentType = content.getContentType();
						// When several contents share a type, put overwrites the earlier value, so
						// the last one in list order wins.
						if("1".equalsIgnoreCase(contentType)){
							resultMap.put("CONTENT", content.getContent());
						}else if("2".equalsIgnoreCase(contentType)){
							resultMap.put("ABILITY_CONTENT_MAP", content.getContent());
						}
					}
				}
			}
		}
		return resultMap;
	}

	/**
	 * 按租户查询能力，排除该租户已有业务身份的能力
	 * @param input  {"TENANT_ID":"50","SEARCH":"","IS_DISPLAY":"1"}
	 * @return
	 * @throws Exception
	 */
	@Override
	public Map getAbilityInfosByTenantId(Map input) throws Exception {
		// Lists abilities that the tenant has not yet bound. The ability ids behind the tenant's
		// active biz identifiers are joined into a comma-separated string and sent as "ids" to a
		// not-in finder. The rest mirrors getAbilityInfos: child abilities are optionally removed,
		// then getDataFormatReturn formats the rows with a null catalog, so no catalog keys appear
		// in them.
		Map resultMap = new HashMap();
		List retList = new ArrayList();

		String tenantId = ObjectUtils.getStringByObj(input.get("TENANT_ID"));
		String search = ObjectUtils.getStringByObj(input.get("SEARCH"));
		String isDisplayChildAbi = ObjectUtils.getStringByObj(input.get("IS_DISPLAY"));

		//分页参数
		int startNum = ObjectUtils.getIntByStr(ObjectUtils.getStringByObj(input.get("X_START")));
		int endNum = ObjectUtils.getIntByStr(ObjectUtils.getStringByObj(input.get("X_END")));


		// A blank TENANT_ID skips every remote call and returns RESULT_CODE "0" from the else
		// branch.
		if (!StringUtils.isEmpty(tenantId)){
			//查询租户下的能力标识
			Map<String,Object> param = new HashMap<String,Object>();
			// A non-numeric tenantId makes Long.parseLong throw, and the exception leaves the
			// method.
			param.put("tenantId",Long.parseLong(tenantId));
			param.put("dataStatus","1");
			List<BizIdentifier> bizIdentifiers = RestTemplateClient.getList(BmgControllerEnum.bizIdentifier,"findByTenantIdAndDataStatusOfBizIdentifier",param, BizIdentifier.class);
			String idList = "";
			if (null != bizIdentifiers && bizIdentifiers.size()>0){
				for (BizIdentifier bizIdentifier : bizIdentifiers) {
					// Each id is followed by a comma, and the trailing one is trimmed below.
					// Abilities 7 and 9 give "7,9," and then "7,9". With no identifiers the string
					// stays empty.
					idList += bizIdentifier.getBizAbilityId()+",";
				}
			}

			if (idList.endsWith(",")){
				idList = idList.substring(0,idList.length()-1);
			}

			param = new HashMap();
			param.put("search", search);
			param.put("ids", idList);

			//查询能力数据
			List<Ability> abilities = RestTemplateClient.getList(BmgControllerEnum.ability,"findByNameLikeOrCodeLikeAndAbilityIdsNotIn",param, Ability.class);
			param.clear();
			param.put("dataStatus", "1");
			List<Activity> allActivities = RestTemplateClient.getList(BmgControllerEnum.ability,"findByDataStatusOfActivity",param,Activity.class);
			// IS_DISPLAY follows the same rule as in getAbilityInfos: only "1" keeps child
			// abilities.
			if ("1".equals(isDisplayChildAbi)) {
				resultMap = this.getDataFormatReturn(abilities,null,null, startNum, endNum);
			}else {//不显示子能力
				List<Long> childAbilityIdList = new ArrayList<Long>();
				if (CollectionUtils.isNotEmpty(allActivities)) {
                    for (Activity activity : allActivities) {
                        if (activity instanceof FlowActivity) {
                            Long childAbilityId = ((FlowActivity) activity).getChildAbilityId();
                            childAbilityIdList.add(childAbilityId);
                        }
                    }
                }

				Iterator<Ability> iterator = abilities.iterator();
				while (iterator.hasNext()) {
					Ability ability = iterator.next();
					if (childAbilityIdList.contains(ability.getAbilityId())) {
						iterator.remove();
					}
				}
				resultMap = this.getDataFormatReturn(abilities,null,null, startNum, endNum);
			}
		}else {
			resultMap.put("RESULT_CODE", "0");
			resultMap.put("RESULT_MSG", "tenantID不能为空");
			return resultMap;
		}
		return resultMap;
	}

	/**
	 * Lists the tenant's biz identifiers. Each row combines identifier fields with its ability's
	 * name and code, fetched with one remote call per row. A non-blank SEARCH first finds matching
	 * active abilities and restricts the identifier query to their ids; no match returns at once
	 * with an empty list. With a blank SEARCH, abilityIds stays "" and is sent as is.
	 */
	@Override
	public Map getRelTenantAbiInfosByTenantId(Map input) throws Exception {
		Map resultMap = new HashMap<>();
		List retList = new ArrayList();

		String tenantId = ObjectUtils.getStringByObj(input.get("TENANT_ID"));
		String search = ObjectUtils.getStringByObj(input.get("SEARCH"));

		//分页参数
		int startNum = ObjectUtils.getIntByStr(ObjectUtils.getStringByObj(input.get("X_START")));
		int endNum = ObjectUtils.getIntByStr(ObjectUtils.getStringByObj(input.get("X_END")));


		if (StringUtils.isEmpty(tenantId)) {
			resultMap.put("RESULT_CODE", "0");
			resultMap.put("RESULT_MSG", "入参TENANT_ID不能为空");
			return resultMap;
		}

		String abilityIds = "";
		//先按条件搜索出来所有能力ID
		if (null != search && !search.trim().isEmpty()) {
			HashMap<String, Object> param = new HashMap<>();
			param.put("name", search);
			param.put("code", search);
			// The same search text goes to both name and code, and matches must also have status
			// "1" and dataStatus "1".
			param.put("status", "1");
			param.put("dataStatus", "1");
			List<Ability> abilities = RestTemplateClient.getList(BmgControllerEnum.ability, "findByNameLikeOrCodeLikeAndStatusAndDataStatusOfAbility", param, Ability.class);
			if (null != abilities && abilities.size() > 0) {
				for (Ability ability : abilities) {
					abilityIds += ability.getAbilityId() + ",";
				}
			} else {
				// This early return gives an empty list for DATAS, where getAbilityInfos gives
				// null.
				resultMap.put("DATAS", new ArrayList<>());
				resultMap.put("TOTAL", 0);
				resultMap.put("RESULT_CODE", "1");
				resultMap.put("RESULT_MSG", "执行完成");
				return resultMap;
			}
		}
		if (abilityIds.endsWith(",")){
			abilityIds = abilityIds.substring(0,abilityIds.length()-1);
		}
			//查询租户下的能力标识
			HashMap<String, Object> param = new HashMap<>();
			param.put("abilityIds", abilityIds);
			// tenantId goes out as the string read from input. getAbilityInfosByTenantId parses it
			// to Long first.
			param.put("tenantId", tenantId);
			List<BizIdentifier> bizIdentifierList = RestTemplateClient.getList(BmgControllerEnum.bizIdentifier,"findByTenantIdAndAbilityIdIn",param,BizIdentifier.class);
		List<Map<String,Object>> dataList = new ArrayList<>();
			if (null != bizIdentifierList && bizIdentifierList.size()>0){
				for (BizIdentifier bizIdentifier : bizIdentifierList) {
					Map<String,Object> bean = new HashMap();
					bean.put("TENANT_REL_ABILITY_ID",bizIdentifier.getBizIdentifierId());
					bean.put("BUSINESS_IDENTITY_CODE",bizIdentifier.getCode());
					bean.put("BUSINESS_ABILITY_DESCRIPTION",bizIdentifier.getDescription());
					bean.put("STATUS",bizIdentifier.getStatus().getCode());
					bean.put("ABILITY_ID",bizIdentifier.getBizAbilityId());
					// The done date is converted with DataType.getAsDateTime and then formatted to
					// "yyyy-MM-dd HH:mm:ss".
					bean.put("DONE_DATE", DateUtils.getFormatDate(DataType.getAsDateTime(bizIdentifier.getDoneDate()), "yyyy-MM-dd HH:mm:ss"));
					// One remote call per identifier. When the ability is missing, the row is kept
					// without ABILITY_NAME and ABILITY_CODE.
					Ability ability = RestTemplateClient.getOne(BmgControllerEnum.ability,"findAbility/"+ bizIdentifier.getBizAbilityId(),null,Ability.class);
					if (null != ability){
						bean.put("ABILITY_NAME",ability.getName());
						bean.put("ABILITY_CODE",ability.getCode());
					}
					dataList.add(bean);
				}
			}

		// TOTAL counts every identifier row before slicing, so it reflects the whole match even
		// when DATAS holds one page.
		retList = PageUtil.getPagedData(dataList,startNum,endNum);
		resultMap.put("DATAS",retList == null ? new ArrayList() : retList);
		resultMap.put("TOTAL",dataList == null ? 0 : dataList.size());
		resultMap.put("RESULT_CODE","1");
		resultMap.put("RESULT_MSG","执行完成");
		return resultMap;
	}

	@Override
	public Map getAblityContent(Map input) throws Exception {
		// The long from getLongByObj is echoed as ABILITY_ID and concatenated into the lookup
		// path.
		long abilityId = ObjectUtils.getLongByObj(input.get("ABILITY_ID"));
		Map resultMap = new HashMap();
		resultMap.put("ABILITY_ID", abilityId);
		Ability ability = RestTemplateClient.getOne(BmgControllerEnum.ability,"findAbility/"+ abilityId,null,Ability.class);
		if(null != ability) {
			List<AbilityContent> contents = ability.getAbilityContentList();
			// The first content entry is taken whatever its content type. With no ability or no
			// contents, the result holds only ABILITY_ID, and this method never sets RESULT_CODE.
			if(CollectionUtils.isNotEmpty(contents)) {
				//默认找第一个内容
				resultMap.put("CONTENT", contents.get(0).getContent());
			}
		}
		return resultMap;
	}

	/**
	 * 查询领域信息
	 * @param input  {"EXTENSION_NAME":"awww","EXTENSION_CODE":"A","X_START":"0","X_END":"26"}
	 * @return
	 * @throws Exception
	 */
	@Override
	public Map getDoMainInfos(Map input) throws Exception {
		// The result is preset to an empty success, so a missing domain returns DATAS null, TOTAL
		// 0 and RESULT_CODE "1" without further calls.
		Map resultMap = new HashMap<>();
		resultMap.put("DATAS", null);
		resultMap.put("TOTAL", 0);
		resultMap.put("RESULT_CODE","1");
		resultMap.put("RESULT_MSG","执行完成");

		String extensionName = ObjectUtils.getStringByObj(input.get("EXTENSION_NAME"));
		String extensionCode = ObjectUtils.getStringByObj(input.get("EXTENSION_CODE"));

		//分页参数
		int startNum = ObjectUtils.getIntByStr(ObjectUtils.getStringByObj(input.get("X_START")));
		int endNum = ObjectUtils.getIntByStr(ObjectUtils.getStringByObj(input.get("X_END")));


		Map<String,Object> params = new HashMap<>();
		// The value read from EXTENSION_CODE is the code handed to findByCodeOfDomain.
		params.put("code",extensionCode);

		Domain domain = RestTemplateClient.getOne(BmgControllerEnum.domain,"findByCodeOfDomain",params,Domain.class);

		if(null == domain){
			return resultMap;
		}

		params.clear();
		//根据领域ID查询扩展点
		params.put("domainId", domain.getDomainId());
		List<Extension> list= RestTemplateClient.getList(BmgControllerEnum.domain,"findExtensionsByDomainId",params,Extension.class);

		if(CollectionUtils.isNotEmpty(list)){
			// TOTAL counts every extension of the domain, and then only the sliced page is
			// converted with MapUtil.parseBean2Map, so conversion work follows page size.
			resultMap.put("TOTAL", list.size());
			List<Extension> pagedList = PageUtil.getPagedData(list, startNum, endNum);
			List<Map> mapList = new ArrayList<>();
			for(Extension extension:pagedList){
				mapList.add(MapUtil.parseBean2Map(extension));
			}
			resultMap.put("DATAS", mapList);
		}
		return resultMap;
	}

	/**
	 * 查询领域服务信息
	 * @param input
	 * @return
	 * @throws Exception
	 */
	@Override
	public Map getDomainService(Map input) throws Exception {
		// Groups the domain services that match DIR_NAME and SERVICE_CODE under the child catalogs
		// (tags) that link to them, then puts the remaining ones in a final "noTag" group. A
		// service linked to two tags appears under both. Tags with no matching service are left
		// out. Each group carries name, code, the catalog id under key domainServiceId, and its
		// domainList rows.
		String serviceCode = ObjectUtils.getStringByObj(input.get("SERVICE_CODE"));
		String dirName = ObjectUtils.getStringByObj(input.get("DIR_NAME"));
		//查询uc/域/域服务
		Map<String,Object> param = new HashMap<>();
		param.put("domainName", dirName);
		param.put("serviceCode",serviceCode);
		List<DomainService> domainServices =  RestTemplateClient.getList(BmgControllerEnum.domain,"findDomainServicesByDomainNameAndServiceCode",param,DomainService.class);

		//查询有父目录的服务目录（标签）
		List<ServiceCatalog> serviceCatalogs =  RestTemplateClient.getList(BmgControllerEnum.serviceCatalog,"findServiceCatalogByParentCatalogIdIsNotNull",null,ServiceCatalog.class);

		List retList = new ArrayList();
		// Records every service placed under at least one tag. It is read after the loop to find
		// the services with no tag.
		Set<Long> domainServiceIds = new HashSet<Long>();
		if(null != domainServices){
			for (ServiceCatalog serviceCatalog : serviceCatalogs){
				Map map =new HashMap();
				List<CatalogServices> catalogServicesList = serviceCatalog.getCatalogServicesList();
				if(CollectionUtils.isNotEmpty(catalogServicesList)) {
					String name = serviceCatalog.getName();
					String code = serviceCatalog.getCode();
					// This holds the catalog's id, which is emitted below under the key
					// "domainServiceId".
					Long ids = serviceCatalog.getServiceCatalogId();
					List domainList =  new ArrayList();
					// The nested loops compare each link with every matching service, so one tag
					// costs its links times the services.
					for (int i=0;i<catalogServicesList.size();i++){
					    Long domainServiceId = catalogServicesList.get(i).getDomainServiceId();
						for (DomainService domainService : domainServices){
						    if(domainServiceId.equals(domainService.getDomainServiceId())){
						        domainServiceIds.add(domainService.getDomainServiceId());
								Map<String,Object> bean = new HashMap<>();
								bean.put("TYPE",name);
								bean.put("CODE",code);
								bean.put("NAME",domainService.getName());
								// DOMAIN_ID, DIR_NAME and VERSION are read from the service's
								// custom properties under the keys DOMAIN_ID, DOMAIN_NAME and
								// DOMAIN_VERSION.
								bean.put("DOMAIN_ID",domainService.getCustomProperties().get("DOMAIN_ID"));
								bean.put("DIR_NAME",domainService.getCustomProperties().get("DOMAIN_NAME"));
								bean.put("SERVICE_CODE",domainService.getCode());
								bean.put("VERSION",domainService.getCustomProperties().get("DOMAIN_VERSION"));
								bean.put("DONE_DATE", DateUtils.getFormatDate(DataType.getAsDateTime(domainService.getDoneDate()),
										"yyyy-MM-dd HH:mm:ss"));
								domainList.add(bean);
							}
						}
					}

					// domainList is never null here, so the size test alone keeps tags without
					// matches out of the result.
					if(domainList != null && domainList.size() > 0){
						map.put("name", name);
						map.put("code", code);
						map.put("domainServiceId", ids);
						map.put("domainList", domainList);
						retList.add(map);
					}
				}
			}
		}
		// A null domainServices result is treated as an empty list here. The loop removes tagged
		// services so that only untagged ones are left.
		if (null == domainServices) {
			domainServices = new ArrayList<DomainService>();
		}
		// After this loop only services linked to no tag remain. The removal changes the remote
		// result list in place.
		Iterator<DomainService> iterator = domainServices.iterator();
		while (iterator.hasNext()) {
			DomainService domainService = iterator.next();
			if (domainServiceIds.contains(domainService.getDomainServiceId())) {
				iterator.remove();
			}
		}

		Map noTagMap = new HashMap();
		List domainList = new ArrayList();
		for(DomainService domainService : domainServices){
			Map<String,Object> bean = new HashMap<>();
			bean.put("TYPE","未分配标签");
			bean.put("CODE","noTag");
			bean.put("NAME",domainService.getName());
			bean.put("DOMAIN_ID",domainService.getCustomProperties().get("DOMAIN_ID"));
			bean.put("DIR_NAME",domainService.getCustomProperties().get("DOMAIN_NAME"));
			bean.put("SERVICE_CODE",domainService.getCode());
			bean.put("VERSION",domainService.getCustomProperties().get("DOMAIN_VERSION"));
			bean.put("DONE_DATE", DateUtils.getFormatDate(DataType.getAsDateTime(domainService.getDoneDate()),
					"yyyy-MM-dd HH:mm:ss"));
			domainList.add(bean);
		}
		// The untagged group is appended last, and only if at least one untagged service remains.
		// Its domainServiceId is "".
		if(domainList != null && domainList.size() > 0) {
			noTagMap.put("name","未分配标签");
			noTagMap.put("code","noTag");
			noTagMap.put("domainServiceId","");
			noTagMap.put("domainList",domainList);
			retList.add(noTagMap);
		}
		// This response carries no TOTAL key, unlike most methods in the class.
		Map resultMap = new HashMap();
		resultMap.put("DATAS",retList);
		resultMap.put("RESULT_CODE","1");
		resultMap.put("RESULT_MSG","执行完成");
		return resultMap;
	}

	/**
	 * 查询领域服务信息
	 * @param input
	 * @return
	 * @throws Exception
	 */
	@Override
	public Map getServiceDomain(Map input) throws Exception {
		// Matches services to catalogs the way getDomainService does, but over every catalog from
		// findServiceCatalog rather than only child catalogs. Rows are narrower, with no TYPE,
		// CODE or NAME keys, and there is no untagged group.
		String serviceCode = ObjectUtils.getStringByObj(input.get("SERVICE_CODE"));
		String dirName = ObjectUtils.getStringByObj(input.get("DIR_NAME"));
		//查询uc/域/域服务
		Map<String,Object> param = new HashMap<>();
		param.put("domainName", dirName);
		param.put("serviceCode",serviceCode);
		List<DomainService> domainServices =  RestTemplateClient.getList(BmgControllerEnum.domain,"findDomainServicesByDomainNameAndServiceCode",param,DomainService.class);

		//查询服务目录
		List<ServiceCatalog> serviceCatalogs =  RestTemplateClient.getList(BmgControllerEnum.serviceCatalog,"findServiceCatalog",null,ServiceCatalog.class);

		List retList = new ArrayList();
		if(null != domainServices){
			for (ServiceCatalog serviceCatalog : serviceCatalogs){
				Map map =new HashMap();
				List<CatalogServices> catalogServicesList = serviceCatalog.getCatalogServicesList();
				if(CollectionUtils.isNotEmpty(catalogServicesList)) {
					String name = serviceCatalog.getName();
					String code = serviceCatalog.getCode();
					map.put("name", name);
					map.put("code", code);
					List domainList =  new ArrayList();
					for (int i=0;i<catalogServicesList.size();i++){
					    Long domainServiceId = catalogServicesList.get(i).getDomainServiceId();
						for (DomainService domainService : domainServices){
						    if(domainServiceId.equals(domainService.getDomainServiceId())){
								Map<String,Object> bean = new HashMap<>();
								bean.put("DOMAIN_ID",domainService.getCustomProperties().get("DOMAIN_ID"));
								bean.put("DIR_NAME",domainService.getCustomProperties().get("DOMAIN_NAME"));
								bean.put("SERVICE_CODE",domainService.getCode());
								bean.put("VERSION",domainService.getCustomProperties().get("DOMAIN_VERSION"));
								bean.put("DONE_DATE", DateUtils.getFormatDate(DataType.getAsDateTime(domainService.getDoneDate()),
										"yyyy-MM-dd HH:mm:ss"));
								domainList.add(bean);
							}
						}
					}
					// The catalog is added even when domainList is empty, so any catalog that has
					// links shows up whether or not a service matched. getDomainService skips such
					// tags.
					map.put("domainList", domainList);
					retList.add(map);
				}
			}
		}

		Map resultMap = new HashMap();
		resultMap.put("DATAS",retList);
		resultMap.put("RESULT_CODE","1");
		resultMap.put("RESULT_MSG","执行完成");
		return resultMap;
	}

	/**
	 * 查询领域扩展点信息
	 * @param input
	 * @return
	 * @throws Exception
	 */
	@Override
	public Map getDoMainExtInfos(Map input) throws Exception {
		// Looks up services by SERVICE_CODE and lists the extensions of the first result. Each row
		// carries name, code and description, plus a TYPE string chosen by instanceof.
		// ClassExtension rows also get METHOD_NAME and DEFAULT_CLASS_PATH. The result is not
		// sliced.
		Map resultMap = new HashMap();
		//入参SERVICE_CODE
		String serviceCode = ObjectUtils.getStringByObj(input.get("SERVICE_CODE"));
		Map<String,Object> param = new HashMap<>();
		param.put("code",serviceCode);
		List<DomainService> domainService = RestTemplateClient.getList(BmgControllerEnum.domain,"findByCodeOfDomainService",param,DomainService.class);

		if(domainService != null  && !domainService.isEmpty()){
			// When several services share the code, only index 0 is used, in the order the remote
			// finder returned them.
			List<Extension> extensions = domainService.get(0).getExtensionList();
			List<Map<String,Object>> dataList  = new ArrayList<Map<String,Object>>();

			if(null != extensions && extensions.size()>0){
				for(Extension extension : extensions){
					Map<String,Object> bean = new HashMap();
					bean.put("EXTENSION_NAME",extension.getName());
					bean.put("EXTENSION_CODE",extension.getCode());
					bean.put("EXTENSION_DESCRIPTION",extension.getDescription());
					if(extension instanceof ClassExtension){
						bean.put("METHOD_NAME",((ClassExtension) extension).getDefaultImplMethodName());
						bean.put("DEFAULT_CLASS_PATH",((ClassExtension) extension).getDefaultImplClass());
					}
					// EnumExtension is tested before TextExtension and ClassExtension. An
					// extension of none of these three kinds gets no TYPE key.
					if(extension instanceof EnumExtension){
						bean.put("TYPE","EnumExtension");
					}else if (extension instanceof TextExtension){
						bean.put("TYPE","TextExtension");
					}else if (extension instanceof ClassExtension){
						bean.put("TYPE","ClassExtension");
					}
					dataList.add(bean);
				}
			}
			resultMap.put("DATAS",dataList);
			resultMap.put("TOTAL",dataList.size());
			resultMap.put("RESULT_CODE","1");
			resultMap.put("RESULT_MSG","执行完成");
			return resultMap;
		}

		// When no service is found, the answer is still a success, with DATAS null and TOTAL 0.
		resultMap.put("DATAS",null);
		resultMap.put("TOTAL",0);
		resultMap.put("RESULT_CODE","1");
		resultMap.put("RESULT_MSG","执行完成");
		return resultMap;
	}

	/**
	 * 
	 * @param input
	 * {"ABILITY_NAME":"xxx","ABILITY_ID":"xxx","SHOW_TYPE":"2/其他"}
	 * @return
	 */
	@Override
	public Map getAbilityToPo(Map input) throws Exception {
		// Builds a mind-map tree rooted at the ability. It loads the active biz identifiers to
		// learn tenants and their extension implementations, loads the tenants, and loads the
		// top-level activities. It then expands flow activities through dealActivity, maps each
		// domain service id to its extensions, and lays the tree out according to SHOW_TYPE. Nodes
		// use the keys id, topic, background-color and children.
		Map resultMap = new HashMap();
		
		String abilityId = ObjectUtils.getStringByObj(input.get("ABILITY_ID"));
		String abilityName = ObjectUtils.getStringByObj(input.get("ABILITY_NAME"));
		// SHOW_TYPE "2" gives activity, extension, tenant, implementation. Any other value, a
		// blank one included, gives tenant, activity, extension, implementation. An ability with
		// no tenants falls back to the activity-first layout.
		String showType = ObjectUtils.getStringByObj(input.get("SHOW_TYPE"));//2:活动-》扩展点-》租户 其他：租户-》活动-》扩展点
		//先找到该能力下面的租户信息和扩展点,BIZ_IDENTIFIER
		Map<String,Object> params = new HashMap();
		params.put("abilityId", abilityId);
		params.put("dataStatus", "1");
		List<BizIdentifier> bizIdentifiers = RestTemplateClient.getList(BmgControllerEnum.bizIdentifier,"findByBizAbilityIdAndDataStatusOfBizIdentifier",params,BizIdentifier.class);
		// One implementation list is kept per tenant. If a tenant has two identifiers for this
		// ability, the later one replaces the earlier. Null or empty lists are stored as well.
		Map<Long, List<ExtsionImpl>> tenantExtMap = new HashMap<Long, List<ExtsionImpl>>();
		if (CollectionUtils.isNotEmpty(bizIdentifiers)) {
			for (BizIdentifier bizIdentifier : bizIdentifiers) {
				Long tenantId = bizIdentifier.getTenantId();
				List<ExtsionImpl> extImplList = bizIdentifier.getExtsionImplList();
				tenantExtMap.put(tenantId, extImplList);
			}
		}
		
		// One entry is added per identifier, so a tenant with two identifiers for this ability
		// appears twice in the ids sent to the tenant finder.
		List<Long> tenantIds = new ArrayList<Long>();
		Map<Long, List<ExtsionImpl>> tenantExtsionMap = new HashMap<Long, List<ExtsionImpl>>();
		
		// A null identifier list from the remote call is treated as empty, as in the loop above.
		if (null == bizIdentifiers) {
			bizIdentifiers = new ArrayList<BizIdentifier>();
		}
		for (BizIdentifier bizIdentifier : bizIdentifiers) {
			tenantIds.add(bizIdentifier.getTenantId());
			List<ExtsionImpl> _extsionImplList = bizIdentifier.getExtsionImplList();
			if (CollectionUtils.isNotEmpty(_extsionImplList)) {
				tenantExtsionMap.put(bizIdentifier.getTenantId(), _extsionImplList);
			}
		}
		
		// tenants stays null when there are no identifiers. The layout methods test it with
		// CollectionUtils.isNotEmpty, so null and empty behave the same.
		List<Tenant> tenants = null;
		if (CollectionUtils.isNotEmpty(tenantIds)) {
			params.clear();
			params.put("ids", tenantIds);
			params.put("name", null);
			params.put("code", null);
			tenants = RestTemplateClient.getList(BmgControllerEnum.tenant,"findByNameLikeAndCodeLikeAndTenantIdsIn",params,Tenant.class);
		}
		
		//找到首层活动
		params.clear();
		params.put("abilityId", abilityId);
		params.put("activityId", null);
		params.put("name", null);
		params.put("code", null);
		List<Activity> activities = RestTemplateClient.getList(BmgControllerEnum.ability,"findActivityByCondition",params,Activity.class);
		// The early return uses the bare abilityId as the root id, while the full tree uses
		// "ability_" plus the id. It has no children key and gets no sequence number.
		if (CollectionUtils.isEmpty(activities)) {
			Map trees = new HashMap<>();
			trees.put("topic", abilityName);
			trees.put("id", abilityId);
			resultMap.put("DATAS", trees);
			resultMap.put("RESULT_CODE", "1");
			resultMap.put("RESULT_MSG", "执行完成");
			return resultMap;
		}
		
		List<Long> domainServiceIds = new ArrayList<Long>();
		//领域服务ID-活动ID关系
		Map<Long, Long> activityDomainIdMap = new HashMap<Long, Long>() ;
		//处理活动信息
		List<RecActivity> recActivities = this.dealActivity(activities, domainServiceIds, activityDomainIdMap);
		
		List<DomainService> domainServices = null;
		params.clear();
		params.put("ids", domainServiceIds);
		//查询领域服务对象
		domainServices = RestTemplateClient.getList(BmgControllerEnum.domain,"findByDomainServiceIdIsIn",params,DomainService.class);
		Map<Long, List<Extension>> serviceExtensionMap = new HashMap<Long, List<Extension>>();
		if (CollectionUtils.isNotEmpty(domainServices)) {
			for (DomainService domainService : domainServices) {
				List<Extension> extensions = domainService.getExtensionList();
				Long domainServiceId = domainService.getDomainServiceId();
				// Keyed by domain service id, so every activity that uses the service finds its
				// extensions.
				serviceExtensionMap.put(domainServiceId, extensions);
			}
		}
		
		Map abilityData = new HashMap();
		// In the tenant-first layout, addSeqToTree appends a number to this id; for ability 12 the
		// root becomes "ability_120", because the root is numbered first with 0.
		abilityData.put("id", "ability_" + abilityId);
		abilityData.put("topic", abilityName);
		
		//showType对应关系"2" 活动->扩展点->租户 其他：租户->活动->扩展点->扩展点实现
		if ("2".equals(showType)) {
			//拼活动->扩展点->租户
			List activityList = this.getActivityMapList(recActivities, serviceExtensionMap, tenants, tenantExtMap);
			abilityData.put("children", activityList);
		} else {
			//拼租户->活动->扩展点->扩展点实现
			List tenantList = this.getTenantMapList(recActivities, serviceExtensionMap, tenants, tenantExtMap);
			abilityData.put("children", tenantList);
			//增加 id 唯一性,给树添时序号
			TOPO_SEQ = 0;
			this.addSeqToTree(abilityData);
		}
		
		resultMap.put("DATAS", abilityData);
		resultMap.put("RESULT_CODE", "1");
		resultMap.put("RESULT_MSG", "执行完成");
		
		return resultMap;
	}
	
	//给树/图添时序号
	private void addSeqToTree(Map curNode) {
		// Post-increment reads the counter and then advances it, and children are visited in list
		// order. For a root with two children, the first of which has one child: root 0, first
		// child 1, grandchild 2, second child 3. A node without an id gets just the number, and
		// nodes without a children key end the recursion.
		curNode.put("id", PartTool.getString(curNode, "id", "") + TOPO_SEQ ++);
		if (curNode.containsKey("children")) {
			List<Map> children = (List<Map>) curNode.get("children");
			for (Map child : children) {
				this.addSeqToTree(child);
			}
		}
		
	}
	
	/**
	 * nextInt(1000) yields 0 to 999, and the result is left-padded with zeros. For example, 7
	 * gives "0007", 42 gives "0042" and 315 gives "0315".
	 */
	private String getRandom4NO(Random random) {
		int i = random.nextInt(1000);
		int length = String.valueOf(i).length();
		switch (length) {
			case 1 : return "000" + i;
			case 2 : return "00" + i;
			case 3 : return "0" + i;
			default : return i + "";
		}
	}
	
	//tenant 维度
	private List getTenantActivityMapList(Long tenantId,List<RecActivity> recActivities,Map<Long, List<Extension>> serviceExtensionMap,
			List<Tenant> tenants,Map<Long, List<ExtsionImpl>> tenantExtMap) {
		
		// Builds the activity subtree for one tenant. Flow activities recurse with the same
		// tenant. Each final activity lists its service's extensions, and when tenants exist, each
		// extension holds that tenant's matching implementation. Activity and extension ids get a
		// random four-character suffix, and addSeqToTree later appends the sequence number as
		// well.
		List activityList = new ArrayList();
		Random random = new Random();
		for (RecActivity recActivity : recActivities) {
			Activity activity = recActivity.getActivity();
			Map activityMap = new HashMap();
			// The node is added before it is filled, so a final activity whose service has no
			// extensions still appears, just without a children key, when the loop continues
			// below.
			activityList.add(activityMap);
			activityMap.put("id", "activity_" + activity.getActivityId() + "_" + this.getRandom4NO(random));
			activityMap.put("topic", activity.getName());
			activityMap.put("background-color", this.TOPO_COLORS[1]);
			String type = recActivity.getType();
			if ("FlowActivity".equals(type)) {//是复合活动
				List<RecActivity> subRecActivities = recActivity.getSubActivities();
				// tenantId is passed down unchanged, so every nested activity shows this same
				// tenant's implementations. Recursion depth follows the flow nesting that
				// dealActivity built.
				List subActivityList = this.getTenantActivityMapList(tenantId, subRecActivities, serviceExtensionMap, tenants,tenantExtMap);
				activityMap.put("children", subActivityList);
			} else {//没有则拼扩展点
				// An activity with no domain service id looks up null in the HashMap, finds no
				// extensions and is skipped.
				List<Extension> extensions = serviceExtensionMap.get(activity.getDomainServiceId());
				if (CollectionUtils.isEmpty(extensions)) { continue;}

				Map tempExtMap = new HashMap();
				for (Extension extension : extensions) {
					if (extension instanceof ClassExtension){
						tempExtMap.put(extension.getExtensionId(), ((ClassExtension)extension).getDescription());
					}else if (extension instanceof EnumExtension){
						EnumExtension _enumExtension = (EnumExtension)extension;
						List<EnumValue> _enumValues = _enumExtension.getEnumValueList();
						for (EnumValue _enumValue : _enumValues) {
							if (_enumValue.getIsDefault()) {
								//默认枚举值
								tempExtMap.put(extension.getExtensionId(), _enumValue.getCode());
							}
						}
					}else if (extension instanceof TextExtension){
						tempExtMap.put(extension.getExtensionId(), ((TextExtension)extension).getDefaultText());
					}
				}

				List extensionList =  new ArrayList();
				activityMap.put("children", extensionList);
				Map extensionMap = null;
				for (Extension extension : extensions) {
					extensionMap = new HashMap();
					extensionList.add(extensionMap);
					Long extensionId = extension.getExtensionId();
					extensionMap.put("id", "ext_" + extensionId + "_" + this.getRandom4NO(random));
					extensionMap.put("topic", extension.getName());
					extensionMap.put("background-color", this.TOPO_COLORS[2]);
					
					// The implementation level exists only when the tenant list is non-empty. Each
					// extension then gets a children list, even an empty one.
					if (CollectionUtils.isNotEmpty(tenants)) {//拼租户->租户扩展点
						List implList = new ArrayList();
						extensionMap.put("children", implList);
						List<ExtsionImpl> extImplList = tenantExtMap.get(tenantId);
						//判断扩展点有没有实现
						if (CollectionUtils.isNotEmpty(extImplList)) {
							boolean hasImpl = false;
							// hasImpl is reassigned for each implementation and the loop breaks on
							// the first match, so the first implementation for this extension id
							// wins. An extension with no match keeps an empty list.
							for (ExtsionImpl extImpl : extImplList) {
								hasImpl = extensionId.equals(extImpl.getExtensionId());
								if(hasImpl) {
									if (extImpl instanceof ClassExtImpl) {//实现是类方法
										ClassExtImpl _impl = (ClassExtImpl)extImpl;
										Map implMap = new HashMap();
										implList.add(implMap);
										// Implementation node ids join tenant and extension:
										// tenant 50 with extension 8 gives "tenant#ext_50#8". All
										// four implementation kinds use the same form.
										implMap.put("id", "tenant#ext_" + tenantId + "#" + extensionId);
										implMap.put("background-color", this.TOPO_COLORS[3]);
										implMap.put("topic", _impl.getImplDesc());
									} else if (extImpl instanceof ScriptExtImpl){//实现是脚本
										ScriptExtImpl _impl = (ScriptExtImpl)extImpl;
										Map implMap = new HashMap();
										implList.add(implMap);
										implMap.put("id", "tenant#ext_" + tenantId + "#" + extensionId);
										implMap.put("background-color", this.TOPO_COLORS[3]);
										implMap.put("topic", _impl.getScriptContent());
									} else if (extImpl instanceof EnumExtImpl){//实现是枚举
										EnumExtImpl _impl = (EnumExtImpl)extImpl;
										String enumName = "";
										Extension extsion = null;
										try {
											// The enum name is resolved only after the remote
											// lookup returns a non-null extension. The names are
											// then read from the enum values of the current loop's
											// extension when that one is an EnumExtension,
											// matching on the implementation's enum code. Any
											// exception is printed and enumName stays "".
											extsion = RestTemplateClient.getOne(BmgControllerEnum.domain,"findExtension/"+ _impl.getExtensionId(),null,Extension.class);
											if (extsion != null ) {
												if(extension instanceof EnumExtension) {
													List<EnumValue> enumValueList = ((EnumExtension) extension).getEnumValueList();
													for(EnumValue enumValue : enumValueList) {
														// The loop does not break, so if two enum values
														// share a code, the last name is used.
														if(enumValue.getCode().equals(_impl.getEnumCode())) {
															enumName = enumValue.getName();
														}
													}
												}
											}
										} catch (Exception e) {
											e.printStackTrace();
										}
										Map implMap = new HashMap();
										implList.add(implMap);
										implMap.put("id", "tenant#ext_" + tenantId + "#" + extensionId);
										implMap.put("background-color", this.TOPO_COLORS[3]);
										// The topic joins code and name with a dash: code "A" with
										// name "Gold" gives "A-Gold", and an unresolved name gives
										// "A-".
										implMap.put("topic", _impl.getEnumCode() + "-" + enumName);
									} else if (extImpl instanceof TextExtImpl){//实现是文本
										TextExtImpl _impl = (TextExtImpl)extImpl;
										Map implMap = new HashMap();
										implList.add(implMap);
										implMap.put("id", "tenant#ext_" + tenantId + "#" + extensionId);
										implMap.put("background-color", this.TOPO_COLORS[3]);
										implMap.put("topic", _impl.getTextContent());
									}

									break;
								}
							}
						}
					}
				}
			}
		}
		return activityList;
	}

	//tenant 维度
	private List getTenantMapList(List<RecActivity> recActivities,Map<Long, List<Extension>> serviceExtensionMap,
			List<Tenant> tenants,Map<Long, List<ExtsionImpl>> tenantExtMap) {
		
		// Gives each tenant its own copy of the activity subtree, built by
		// getTenantActivityMapList. With no tenants, the tenant level is dropped and the
		// activity-first layout from getActivityMapList is returned instead.
		List tenantList = new ArrayList();
		if (CollectionUtils.isNotEmpty(tenants)) {
			for (Tenant tenant : tenants) {
				Map tenantMap = new HashMap();
				tenantList.add(tenantMap);
				Long tenantId = tenant.getTenantId();
				tenantMap.put("id", "tenant_" + tenant.getTenantId());
				tenantMap.put("topic", tenant.getName());
				tenantMap.put("background-color", this.TOPO_COLORS[0]);
				
				//设置活动信息
				List activityList = this.getTenantActivityMapList(tenantId, recActivities, serviceExtensionMap, tenants, tenantExtMap);
				tenantMap.put("children", activityList);
			}
		} else {
			tenantList = this.getActivityMapList(recActivities, serviceExtensionMap, tenants, tenantExtMap);
		}
		
		return tenantList;
	}
	
	/**
	 * Activity-first layout. Flow activities recurse, and each final activity lists its service's
	 * extensions. When tenants exist, each extension lists every tenant, with that tenant's first
	 * matching implementation under it. Activity ids are "activity_" plus the id with no random
	 * suffix, while extension ids do carry one.
	 */
	private List getActivityMapList(List<RecActivity> recActivities,Map<Long, List<Extension>> serviceExtensionMap,
			List<Tenant> tenants,Map<Long, List<ExtsionImpl>> tenantExtMap) {
		
		List activityList = new ArrayList();
		Random random = new Random();
		for (RecActivity recActivity : recActivities) {
			Activity activity = recActivity.getActivity();
			Map activityMap = new HashMap();
			activityList.add(activityMap);
			activityMap.put("id", "activity_" + activity.getActivityId());
			activityMap.put("topic", activity.getName());
			activityMap.put("background-color", this.TOPO_COLORS[0]);
			String type = recActivity.getType();
			if ("FlowActivity".equals(type)) {//是复合活动
				List<RecActivity> subRecActivities = recActivity.getSubActivities();
				List subActivityList = this.getActivityMapList(subRecActivities, serviceExtensionMap, tenants,tenantExtMap);
				activityMap.put("children", subActivityList);
			} else {//没有则拼扩展点
				List<Extension> extensions = serviceExtensionMap.get(activity.getDomainServiceId());
				// As in the tenant layout, a final activity whose service has no extensions stays
				// in the list without children.
				if (CollectionUtils.isEmpty(extensions)) { continue;}
				
				Map tempExtMap = new HashMap();
				for (Extension extension : extensions) {
					if (extension instanceof ClassExtension){
						tempExtMap.put(extension.getExtensionId(), ((ClassExtension)extension).getDescription());
					}else if (extension instanceof EnumExtension){
						EnumExtension _enumExtension = (EnumExtension)extension;
						List<EnumValue> _enumValues = _enumExtension.getEnumValueList();
						for (EnumValue _enumValue : _enumValues) {
							if (_enumValue.getIsDefault()) {
								//默认枚举值
								tempExtMap.put(extension.getExtensionId(), _enumValue.getCode());
							}
						}
					}else if (extension instanceof TextExtension){
						tempExtMap.put(extension.getExtensionId(), ((TextExtension)extension).getDefaultText());
					}
				}

				List extensionList =  new ArrayList();
				activityMap.put("children", extensionList);
				Map extensionMap = null;
				for (Extension extension : extensions) {
					extensionMap = new HashMap();
					extensionList.add(extensionMap);
					Long extensionId = extension.getExtensionId();
					extensionMap.put("id", "ext_" + extensionId + "_" + this.getRandom4NO(random));
					extensionMap.put("topic", extension.getName());
					extensionMap.put("background-color", this.TOPO_COLORS[1]);
					
					if (CollectionUtils.isNotEmpty(tenants)) {//拼租户->租户扩展点
						List tenantList = new ArrayList();
						extensionMap.put("children", tenantList);
						Map tenantMap = null;
						for (Tenant tenant : tenants) {
							tenantMap = new HashMap();
							tenantList.add(tenantMap);
							Long tenantId = tenant.getTenantId();
							// Extension and tenant ids are joined with no separator: extension 8
							// with tenant 50 gives "ext_tenant_850".
							tenantMap.put("id", "ext_tenant_" + extensionId + tenantId );
							tenantMap.put("topic", tenant.getName());
							tenantMap.put("background-color", this.TOPO_COLORS[2]);
							
							// The test looks at the whole map, not this tenant's entry, so a
							// tenant with no implementations still gets an empty children list
							// whenever any tenant has one.
							if (MapUtil.isNotEmpty(tenantExtMap)) {
								List implList = new ArrayList();
								tenantMap.put("children", implList);
								
								List<ExtsionImpl> extImplList = tenantExtMap.get(tenantId);
								//判断扩展点有没有实现
								if (CollectionUtils.isNotEmpty(extImplList)) {
									boolean hasImpl = false;
									for (ExtsionImpl extImpl : extImplList) {
										// Same first-match rule as in getTenantActivityMapList:
										// the loop breaks once an implementation matches the
										// extension id.
										hasImpl = extensionId.equals(extImpl.getExtensionId());
										if(hasImpl) {
											if (extImpl instanceof ClassExtImpl) {//实现是类方法
												ClassExtImpl _impl = (ClassExtImpl)extImpl;
												Map implMap = new HashMap();
												implList.add(implMap);
												implMap.put("id", "tenant#ext_" + tenantId + "#" + extensionId);
												implMap.put("background-color", this.TOPO_COLORS[3]);
												implMap.put("topic", _impl.getImplDesc());
											} else if (extImpl instanceof ScriptExtImpl){//实现是脚本
												ScriptExtImpl _impl = (ScriptExtImpl)extImpl;
												Map implMap = new HashMap();
												implList.add(implMap);
												implMap.put("id", "tenant#ext_" + tenantId + "#" + extensionId);
												implMap.put("background-color", this.TOPO_COLORS[3]);
												implMap.put("topic", _impl.getScriptContent());
											} else if (extImpl instanceof EnumExtImpl){//实现是枚举
												EnumExtImpl _impl = (EnumExtImpl)extImpl;
												String enumName = "";
												Extension extsion = null;
												try {
													extsion = RestTemplateClient.getOne(BmgControllerEnum.domain,"findExtension/"+ _impl.getExtensionId(),null,Extension.class);
													if (extsion != null ) {
														if(extension instanceof EnumExtension) {
															List<EnumValue> enumValueList = ((EnumExtension) extension).getEnumValueList();
															for(EnumValue enumValue : enumValueList) {
																if(enumValue.getCode().equals(_impl.getEnumCode())) {
																	enumName = enumValue.getName();
																}
															}
														}
													}
												} catch (Exception e) {
													e.printStackTrace();
												}
												Map implMap = new HashMap();
												implList.add(implMap);
												implMap.put("id", "tenant#ext_" + tenantId + "#" + extensionId);
												implMap.put("background-color", this.TOPO_COLORS[3]);
												implMap.put("topic", _impl.getEnumCode() + "-" + enumName);
											} else if (extImpl instanceof TextExtImpl){//实现是文本
												TextExtImpl _impl = (TextExtImpl)extImpl;
												Map implMap = new HashMap();
												implList.add(implMap);
												implMap.put("id", "tenant#ext_" + tenantId + "#" + extensionId);
												implMap.put("background-color", this.TOPO_COLORS[3]);
												implMap.put("topic", _impl.getTextContent());
											}

											break;
										}
									}
								}
							}
						}
					}
				}
			}
		}
		return activityList;
	}
	
	/**
	 * Turns activities into RecActivity nodes. For each FlowActivity, it loads the child ability's
	 * top-level activities and recurses. At every depth it appends each non-null domain service id
	 * to domainServiceIds and records the service id to activity id pair, with later activities
	 * overwriting earlier ones. Null or empty input returns null.
	 */
	private List<RecActivity> dealActivity(List<Activity> activities, List<Long> domainServiceIds,
			Map<Long, Long> activityDomainIdMap) throws Exception {
		
		if(CollectionUtils.isNotEmpty(activities)) {
			List<RecActivity> recActivities = new ArrayList<RecActivity>();
			for (Activity activity : activities) {
				if (null != activity.getDomainServiceId()) {
					domainServiceIds.add(activity.getDomainServiceId());
					activityDomainIdMap.put(activity.getDomainServiceId(), activity.getActivityId());
				}
				RecActivity recActivity = new RecActivity();
				recActivity.setActivity(activity);
				recActivities.add(recActivity);
				//如果活动是复合活动,递归 首层活动信息
				if (activity instanceof FlowActivity){//复合活动则找下一层活动信息
					// The layout methods compare this string with "FlowActivity" to choose between
					// recursing and listing extensions.
					recActivity.setType("FlowActivity");
					Long childAbilityId = ((FlowActivity)activity).getChildAbilityId();
					Map<String, Object> params = new  HashMap<String, Object>();
					params.put("abilityId", childAbilityId);
					params.put("activityId", null);
					params.put("name", null);
					params.put("code", null);
					List<Activity> subActivities = RestTemplateClient.getList(BmgControllerEnum.ability,"findActivityByCondition",params,Activity.class);
					// When the child ability has no activities, the recursive call returns null
					// and the setter is skipped, so the node keeps its initial empty list and the
					// layout loops receive an empty list rather than null.
					List<RecActivity> subRecActivities = this.dealActivity(subActivities, domainServiceIds, activityDomainIdMap);
					if(CollectionUtils.isNotEmpty(subRecActivities)) {
						recActivity.setSubActivities(subRecActivities);
					}
				} else {
					recActivity.setType("FinalActivity");
				}
			}
			return recActivities;
		} 
		
		return null;
	}
	
	/**
	 * Tree node pairing an activity with its kind ("FlowActivity" or "FinalActivity") and, for
	 * flows, the child nodes. subActivities stays empty when a flow has no sub-activities.
	 */
	private class RecActivity {
		private String type;//FlowActivity FinalActivity
		private Activity activity;
		/**
		 * Initialised empty so every node, final ones included, hands the layout methods a list
		 * they can iterate.
		 */
		private List<RecActivity> subActivities = new ArrayList<RecActivity>();
		public String getType() {
			return type;
		}
		public void setType(String type) {
			this.type = type;
		}
		public Activity getActivity() {
			return activity;
		}
		public void setActivity(Activity activity) {
			this.activity = activity;
		}
		public List<RecActivity> getSubActivities() {
			return subActivities;
		}
		public void setSubActivities(List<RecActivity> subActivities) {
			this.subActivities = subActivities;
		}
	}
	
	/**
	 * 查询领域服务信息
	 * @throws Exception 
	 */
	@Override
	public Map getSingleDomainService(String domainId) throws Exception {
		// domainId is placed into the lookup path. A missing domain returns RESULT_CODE "0" with a
		// message that includes the id; a found domain is converted with MapUtil.parseBean2Map.
		Map resultMap = new HashMap();
		Domain domain = RestTemplateClient.getOne(BmgControllerEnum.domain,"findDomain/"+domainId,null,Domain.class);
		if(null == domain){
			resultMap.put("RESULT_CODE", "0");
			resultMap.put("RESULT_MSG", "不存在DOMAIN_ID:"+domainId+"领域信息"); 
		}else{
			Map<String, Object> domainMap = MapUtil.parseBean2Map(domain);
			resultMap.put("DATAS", domainMap);
			resultMap.put("RESULT_CODE", "1");
			resultMap.put("RESULT_MSG", "执行完成"); 
		}
		return resultMap;
	}

	@Override
	public Map saveSingleDomainService(Map input) throws Exception {
		// Moves a service's catalog link from the catalog whose code is OLD_CATA_SERVICE_CODE to
		// the one whose code is DOMAIN_TYPE. Only the first service with SERVICE_CODE is used. The
		// move is refused if the service is already linked to the target catalog. Success is
		// reported only when the remote save replies "ok".
		Map resultMap = new HashMap();
		String serviceCode = ObjectUtils.getStringByObj(input.get("SERVICE_CODE"));
		String domainType = ObjectUtils.getStringByObj(input.get("DOMAIN_TYPE"));
		String oldCatalogServiceCodeStr = ObjectUtils.getStringByObj(input.get("OLD_CATA_SERVICE_CODE"));
		Map<String, Object> param = new HashMap<>();
		param.put("code", serviceCode);
		List<DomainService> domainServices = RestTemplateClient.getList(BmgControllerEnum.domain,"findByCodeOfDomainService",param,DomainService.class);
		if(CollectionUtils.isNotEmpty(domainServices)) {
			Long domainServiceId = domainServices.get(0).getDomainServiceId();
			param.clear();
			param.put("code", domainType);
			ServiceCatalog serviceCatalog = RestTemplateClient.getOne(BmgControllerEnum.serviceCatalog,"findCatalogServiceByCode",param,ServiceCatalog.class);
			param.clear();
			param.put("code", oldCatalogServiceCodeStr);
			ServiceCatalog oldServiceCatalog = RestTemplateClient.getOne(BmgControllerEnum.serviceCatalog,"findCatalogServiceByCode",param,ServiceCatalog.class);
			
			if(null != serviceCatalog) {
				Long serviceCatalogId = serviceCatalog.getServiceCatalogId();
			    param.clear();
			    param.put("domainServiceId", domainServiceId);
			    List<CatalogServices> catalogServicesList = RestTemplateClient.getList(BmgControllerEnum.serviceCatalog,"findCatalogServiceByDomainServiceId",param,CatalogServices.class);
				if(CollectionUtils.isNotEmpty(catalogServicesList)) {
					CatalogServices getCatalogServices = null;
					// An unknown old catalog code leaves oldServiceCatalogId null, so no link is
					// selected to move.
					Long oldServiceCatalogId = null == oldServiceCatalog ? null : oldServiceCatalog.getServiceCatalogId();
					// Every link is checked. The target test returns at once, and the old link is
					// chosen by catalog id, the last match being kept. For example, with links to
					// catalogs 3 and 5, a move from 3 to 5 is refused, and a move from 3 to 7
					// rewrites the link to 3 so that it points to 7.
					for(CatalogServices catalogServices: catalogServicesList) {
						Long getServiceCatalogId = catalogServices.getServiceCatalogId();
						if(null != oldServiceCatalogId && oldServiceCatalogId.equals(getServiceCatalogId)) {
							getCatalogServices = catalogServices;
						}
						if(serviceCatalogId.equals(getServiceCatalogId)) {
							resultMap.put("RESULT_CODE", "0");
							resultMap.put("RESULT_MSG", "当前服务编码<" + serviceCode + ">在系统目录<" + domainType + ">已经存在，不允许修改");
							return resultMap;
						}
					}
					if(null != getCatalogServices) {
						getCatalogServices.setServiceCatalogId(serviceCatalogId);//修改系统服务归属的目录，设为已修改目录ID
						// The done date is set to the current time before the changed link is
						// saved.
						getCatalogServices.setDoneDate(new Date());
						String ret = RestTemplateClient.mod(BmgControllerEnum.serviceCatalog,"saveCatalogService",getCatalogServices);
						if("ok".equals(ret)) {
							resultMap.put("RESULT_CODE", "1");
		                    resultMap.put("RESULT_MSG", "修改成功！"); 
		                    return resultMap;
						}
				    }
			    }
			    // Reached when the service has no links, when no link matches the old catalog, or
			    // when the save reply is not "ok". All three share this failure message.
			    resultMap.put("RESULT_CODE", "0");
				resultMap.put("RESULT_MSG", "此系统能力不存在归属目录，请确认！");
			}else {
				resultMap.put("RESULT_CODE", "0");
				resultMap.put("RESULT_MSG", "不存在这样的分类名！");
			}
		}else {
			resultMap.put("RESULT_CODE", "0");
			resultMap.put("RESULT_MSG", "不存在这样的领域信息！");
		}
		return resultMap;
	}

	@Override
	public Map getServiceCatalog(Map input) throws Exception {
		Map retMap = new HashMap();
		//查询服务目录
		List<ServiceCatalog> serviceCatalogs =  RestTemplateClient.getList(BmgControllerEnum.serviceCatalog,"findServiceCatalog",null,ServiceCatalog.class);
		// The remote ServiceCatalog objects are returned as they are, with no slicing and no TOTAL
		// key.
		retMap.put("DATAS",serviceCatalogs);
		retMap.put("RESULT_CODE","1");
		retMap.put("RESULT_MSG","执行完成");
		return retMap;
	}

	@Override
	public Map getRelTenantAbiInfosByAbilityId(Map input) throws Exception {
		Map retMap = new HashMap();
		Long abilityId = ObjectUtils.getLongByObj(input.get("abilityId"));
		Map<String,Object> param = new HashMap<String,Object>();
		param.put("abilityId", abilityId);
		int count = 0;
		// Raw BizIdentifier objects are returned as DATAS. TOTAL is 0 when the list is null or
		// empty.
		List<BizIdentifier> bizIdentifierList = RestTemplateClient.getList(BmgControllerEnum.bizIdentifier,"findByAbilityId",param,BizIdentifier.class);
		if(CollectionUtils.isNotEmpty(bizIdentifierList)) {
			count = bizIdentifierList.size();
		}
		retMap.put("DATAS", bizIdentifierList);
		retMap.put("TOTAL", count);
		retMap.put("RESULT_CODE", "1");
		retMap.put("RESULT_MSG","执行完成");
		return retMap;
	}

	@Override
	public Map getChildAbilityInfoByActivityId(Map input) throws Exception {
		// For a FlowActivity, loads the child ability and returns its content and the ability
		// itself. A non-flow activity, a missing ability or an ability without contents returns an
		// empty map with no RESULT_CODE. Only a blank activityId produces "0".
		Map<String, Object> retMap = new HashMap<String, Object>();
		String activityId = ObjectUtils.getStringByObj(input.get("activityId"));
		if(StringUtils.isNotEmpty(activityId)) {
			Activity activity = RestTemplateClient.getOne(BmgControllerEnum.ability,"findActivity/"+activityId,null,Activity.class);
			if(null != activity && activity instanceof FlowActivity) {
				Long childAbilityId = ((FlowActivity)activity).getChildAbilityId();
				Ability ability = RestTemplateClient.getOne(BmgControllerEnum.ability,"findAbility/"+childAbilityId,null,Ability.class);
			    if(null != ability) {
			    	List<AbilityContent> abilityContents = ability.getAbilityContentList();
			    	if(CollectionUtils.isNotEmpty(abilityContents)) {
			    		// Each iteration overwrites the same keys, so ABILITY_CONTENT_MAP ends up
			    		// with the content of the last entry.
			    		for(AbilityContent abilityContent : abilityContents) {
			    			Activity _activity = abilityContent.getActivity(); 
			    			retMap.put("ABILITY_CONTENT_MAP", abilityContent.getContent());
			    			retMap.put("DATAS", ability);
			    			retMap.put("RESULT_CODE", "1");
			    			retMap.put("RESULT_MSG", "执行成功");
			    		}
			    	}
			    }
			}
		}else {
			retMap.put("RESULT_CODE", "0");
			retMap.put("RESULT_MSG", "该业务活动不存在，不允许操作！");
		}
		return retMap;
	}
	
	@Override
	public Map getAbilitiesForQuickCfg(Map input) throws Exception {
		Map retMap = new HashMap();
		Map params = new HashMap();
		// ids is sent as null and source as 0 to the ability finder.
		params.put("ids",  null);
		params.put("source", 0);
		
		List<Ability> abilityList = RestTemplateClient.getList(BmgControllerEnum.ability,"findByAbilityIdInOfAbilityAndSource",params,Ability.class);
		if(CollectionUtils.isEmpty(abilityList)){
			retMap.put("DATAS", null);
			retMap.put("TOTAL", 0);
			retMap.put("RESULT_CODE","1");
			retMap.put("RESULT_MSG","执行完成");
			return retMap;
		}
		
		// -1 is passed as both paging bounds, so the slice depends on how PageUtil.getPagedData
		// treats them. TOTAL still counts every ability.
		retMap = this.getDataFormatReturn(abilityList,null,null,-1,-1);
		
		return retMap;
	}
	
	/**
	 * 根据领域服务名称查询领域服务的目录
	 * @param input
	 * {"domainServiceName":"域服务名称"}
	 * @return
	 * {"TAG_NAME":"标签名称1","SERVICE_LIST":[
	 * 	{SERVICE_ID:"域服务ID",SERVICE_NAME:"域服务名称",SERVICE_CODE","域服务编码"},...]
	 * }
	 * @throws Exception
	 */
	@Override
	public Map getDomainServiceInfoByTag(Map input) throws Exception {
		// Returns one entry per child catalog (tag), including tags with no match, each with a
		// SERVICE_LIST filtered by the service name. TOTAL is the number of tags and SERVICE_TOTAL
		// the number of matches per tag. A service linked to two tags is listed under both.
		Map retMap = new HashMap();
		List retList = new ArrayList();
		
		String domainServiceName = ObjectUtils.getStringByObj(input.get("domainServiceName"));
		List<ServiceCatalog> serviceCatalogList = RestTemplateClient.getList(BmgControllerEnum.serviceCatalog,"findServiceCatalogByParentCatalogIdIsNotNull",null,ServiceCatalog.class);
		if(CollectionUtils.isNotEmpty(serviceCatalogList)) {
			
			for(ServiceCatalog serviceCatalog : serviceCatalogList) {
				Map map = new HashMap();
				map.put("TAG_NAME", serviceCatalog.getName());
				List<CatalogServices> catalogServicesList = serviceCatalog.getCatalogServicesList();
				
				if(CollectionUtils.isEmpty(catalogServicesList)) {
					map.put("SERVICE_LIST", new ArrayList());
					map.put("SERVICE_TOTAL", 0);
				} else {
					int length = catalogServicesList.size();
					List<Long> domainServiceIds = new ArrayList<Long> ();
					for(int i=0; i<length; i++) {
						domainServiceIds.add(catalogServicesList.get(i).getDomainServiceId());
					}
					Map<String,Object> param = new HashMap<>();
					param.put("name", domainServiceName);
					param.put("ids", domainServiceIds);
					// One remote call is made per tag that has links, so N such tags cost N calls.
					List<DomainService> domainServiceList = RestTemplateClient.getList(BmgControllerEnum.domain,"findByNameLikeAndDomainServiceIdsIn",param,DomainService.class);
					List mapList = new ArrayList();
					if(CollectionUtils.isEmpty(domainServiceList)) {
						map.put("SERVICE_LIST", new ArrayList());
						map.put("SERVICE_TOTAL", 0);
					} else {
						for (DomainService domainService : domainServiceList) {
							Map domainServiceMap = new HashMap();
							domainServiceMap.put("SERVICE_ID", domainService.getDomainServiceId());
							domainServiceMap.put("SERVICE_NAME", domainService.getName()==null?"":domainService.getName());
							domainServiceMap.put("SERVICE_CODE", domainService.getCode()==null?"":domainService.getCode());
							mapList.add(domainServiceMap);
						}
						map.put("SERVICE_LIST", mapList);
						map.put("SERVICE_TOTAL", domainServiceList.size());
					}
				}
				retList.add(map);
			}
		}
		
		retMap.put("DATAS", retList);
		retMap.put("TOTAL", serviceCatalogList==null?0:serviceCatalogList.size());
		retMap.put("RESULT_CODE","1");
		retMap.put("RESULT_MSG","执行完成");
		return retMap;
	}
	
	
	/**
	 * 根据能力ID，读取能力下的所有活动，再根据活动查询领域中的域服务，通过域服务关联查询到目录
	 * @param input
	 * {"abilityId":"能力ID"}
	 * @return
	 * {"TAG_NAME":"标签名称1","SERVICE_LIST":[
	 * 	{SERVICE_ID:"域服务ID",SERVICE_NAME:"域服务名称",SERVICE_CODE","域服务编码"},...]
	 * }
	 * @throws Exception
	 */
	@Override
	public Map getSelfDomainServiceInfoByTag(Map input) throws Exception {
		// Collects the service ids of the ability's direct activities; flow activities are not
		// expanded. It then filters those services by name, fetches their tag rows, and groups the
		// services under tag names. Services with no tag appear in no group, but TOTAL still
		// counts every name match.
		Map retMap = new HashMap();
		List retList = new ArrayList();
		Long abilityId = ObjectUtils.getLongByObj(input.get("abilityId"));
		String domainServiceName = ObjectUtils.getStringByObj(input.get("domainServiceName"));
		
		// The HashSet removes repeats when several activities share one service.
		Set<Long> domainServiceIds = new HashSet<Long>();
		Ability ability = RestTemplateClient.getOne(BmgControllerEnum.ability,"findAbility/"+abilityId,null,Ability.class);
		if (ability != null) {
			List<Activity> activityList = ability.getActivityList();
			if(CollectionUtils.isNotEmpty(activityList)) {
				for(Activity activity : activityList) {
					Long domainServiceId = activity.getDomainServiceId();
					if(domainServiceId != null) {
						domainServiceIds.add(domainServiceId);
					}
				}
			}
		}
		List<Long> ids = new ArrayList<>(domainServiceIds);
		Map<String,Object> param = new HashMap<>();
		param.put("name", domainServiceName);
		param.put("ids", ids);
		//按名称查询能力下的领域服务
		List<DomainService> domainServiceList = RestTemplateClient.getList(BmgControllerEnum.domain,"findByNameLikeAndDomainServiceIdsIn",param,DomainService.class);
		Map<Long, DomainService> domainServiceMap = new HashMap<Long, DomainService>();
		Set<Long> tagDomainServiceIds = new HashSet<Long>();
		if (CollectionUtils.isNotEmpty(domainServiceList)) {
			for(DomainService domainService : domainServiceList) {
				domainServiceMap.put(domainService.getDomainServiceId(), domainService);
				tagDomainServiceIds.add(domainService.getDomainServiceId());
			}
		}
		
		List<Long> tagIds = new ArrayList<>(tagDomainServiceIds);
		param.clear();
		param.put("ids", tagIds);
		//查询域服务对应的标签
		List<Map> tagList = RestTemplateClient.getList(BmgControllerEnum.domain,"findTagByDomainServiceIdInBySql",param,Map.class);
		Map<String, List<DomainService>> tagMap = new HashMap<String, List<DomainService>>();
		if(CollectionUtils.isNotEmpty(tagList)) {
			for(Map map : tagList) {
				//取出的值为Integer，需转为long
				Long serviceCatalogId = Integer.valueOf((int)map.get("serviceCatalogId")).longValue();
				String tagName = map.get("serviceCatalogName").toString();
				// The id must be a Long to find the entry stored above, because a HashMap holding
				// Long keys does not match an Integer key of equal value.
				Long domainServiceId = Integer.valueOf((int)map.get("domainServiceId")).longValue();
				List<DomainService> innerList = null;
				// Grouping is by tag name, so two tags that share a name are merged into one
				// entry.
				if(tagMap.containsKey(tagName)) {
					innerList = tagMap.get(tagName);
				} else {
					innerList = new ArrayList<DomainService>();
					tagMap.put(tagName, innerList);
				}
				innerList.add(domainServiceMap.get(domainServiceId));
			}
		}
		
		// Entries come out in HashMap iteration order, so the order of tags in DATAS is not fixed.
		for(String key : tagMap.keySet()) {
			Map map = new HashMap();
			map.put("TAG_NAME", key);
			List<DomainService> domainServices = tagMap.get(key);
			List dataList = new ArrayList();
			for(DomainService domainService : domainServices) {
				Map tagValueMap = new HashMap();
				tagValueMap.put("SERVICE_NAME",domainService.getName()==null?"":domainService.getName());
				tagValueMap.put("SERVICE_CODE",domainService.getCode()==null?"":domainService.getCode());
				tagValueMap.put("SERVICE_ID",domainService.getDomainServiceId());
				dataList.add(tagValueMap);
			}
			map.put("SERVICE_LIST", dataList);
			
			retList.add(map);
		}
		
		retMap.put("DATAS", retList);
		retMap.put("TOTAL", domainServiceList==null?0:domainServiceList.size());
		retMap.put("RESULT_CODE","1");
		retMap.put("RESULT_MSG","执行完成");
		return retMap;
	}


	@Override
	public Map getTag(Map input) throws Exception {
		// Lists child catalogs, with the name filter applied remotely and, when serviceCatalogId
		// is above 0, a parent filter applied locally. The rows are then sliced.
		String name = ObjectUtils.getStringByObj(input.get("name"));
		String serviceCatalogId = ObjectUtils.getStringByObj(input.get("serviceCatalogId"));

		//分页参数
		int startNum = ObjectUtils.getIntByStr(ObjectUtils.getStringByObj(input.get("X_START")));
		int endNum = ObjectUtils.getIntByStr(ObjectUtils.getStringByObj(input.get("X_END")));

		List<Map> mapList = new ArrayList<>();
		List<ServiceCatalog> retList = new ArrayList<>();

		Map params = new HashMap();
		params.put("name", name);
		// A blank serviceCatalogId becomes 0, which turns off the parent filter. A non-numeric
		// value makes Long.valueOf throw.
		Long parentId = StringUtils.isNotEmpty(serviceCatalogId)?Long.valueOf(serviceCatalogId):0L;

		List<ServiceCatalog> serviceCatalogList = RestTemplateClient.getList(BmgControllerEnum.serviceCatalog, "findTag", params, ServiceCatalog.class);
        // Root catalogs are removed first, so Long.compare below never unboxes a null parent id.
        List<ServiceCatalog> serviceCatalogs =  serviceCatalogList.stream().filter(x -> x.getParentCatalogId() !=null).collect(Collectors.toList());
        if (parentId>0) {
            serviceCatalogs = serviceCatalogs.stream().filter(x -> 0 == Long.compare(x.getParentCatalogId(), parentId)).collect(Collectors.toList());
        }

		Map retMap = new HashMap();
		if(CollectionUtils.isNotEmpty(serviceCatalogs)){
			for (ServiceCatalog serviceCatalog:serviceCatalogs){
				Map map = new HashMap();
				map.put("CODE",serviceCatalog.getCode());
				map.put("NAME",serviceCatalog.getName());
				map.put("DESCRIPTION",serviceCatalog.getDescription());
				map.put("SERVICE_CATALOG_ID",serviceCatalog.getServiceCatalogId());
				map.put("PARENT_CATALOG_ID",serviceCatalog.getParentCatalogId());
				map.put("DONE_DATE",DateUtil.parseDate2String(serviceCatalog.getDoneDate(),null));
				map.put("CREATE_DATE",DateUtil.parseDate2String(serviceCatalog.getCreateDate(),null));
				map.put("OP_ID",serviceCatalog.getOpId());
				map.put("ORD_ID",serviceCatalog.getOrgId());
				mapList.add(map);
			}
		}

		retList = PageUtil.getPagedData(mapList,startNum,endNum);
		retMap.put("DATAS",retList==null?new ArrayList():retList);
		// TOTAL is the count of all matches before slicing.
		retMap.put("TOTAL",retList==null?0:mapList.size());
		retMap.put("RESULT_CODE","1");
		retMap.put("RESULT_MSG","执行完成");
		return retMap;
	}

	@Override
	public Map getTagCatalog(Map input) throws Exception {
		List<Map> mapList = new ArrayList<>();
		Map params = new HashMap();
		// Lists root catalogs with the same row shape as getTag, without slicing.
		List<ServiceCatalog> serviceCatalogs= RestTemplateClient.getList(BmgControllerEnum.serviceCatalog,"findServiceCatalogByParentIdIsNull",null,ServiceCatalog.class);

		Map retMap = new HashMap();
		if(CollectionUtils.isNotEmpty(serviceCatalogs)){
			for (ServiceCatalog serviceCatalog:serviceCatalogs){
				Map map = new HashMap();
				map.put("CODE",serviceCatalog.getCode());
				map.put("NAME",serviceCatalog.getName());
				map.put("DESCRIPTION",serviceCatalog.getDescription());
				map.put("SERVICE_CATALOG_ID",serviceCatalog.getServiceCatalogId());
				map.put("PARENT_CATALOG_ID",serviceCatalog.getParentCatalogId());
				map.put("DONE_DATE",DateUtil.parseDate2String(serviceCatalog.getDoneDate(),null));
				map.put("CREATE_DATE",DateUtil.parseDate2String(serviceCatalog.getCreateDate(),null));
				map.put("OP_ID",serviceCatalog.getOpId());
				map.put("ORD_ID",serviceCatalog.getOrgId());
				mapList.add(map);
			}
		}

		retMap.put("DATAS",mapList==null?new ArrayList():mapList);
		retMap.put("TOTAL",mapList==null?0:mapList.size());
		retMap.put("RESULT_CODE","1");
		retMap.put("RESULT_MSG","执行完成");
		return retMap;
	}
	
	/**
	 * 查询领域扩展点信息
	 * @param input
	 * @return
	 * @throws Exception
	 */
	@Override
	public Map getDoMainExtInfosByServiceCodeList(Map input) throws Exception {
		//入参SERVICE_CODE
		String serviceCode = ObjectUtils.getStringByObj(input.get("SERVICE_CODE"));
		// Wraps the services found for SERVICE_CODE as a one-element DATAS list shaped like
		// [{SERVICE: [...]}]. Services without extensions are left out of SERVICE but are still
		// counted in TOTAL. EXTENSION_TYPE is 1 for class, 2 for enum and 3 for text extensions.
		Map retMap = new HashMap();
		Map resultMap = new HashMap();
		Map<String,Object> param = new HashMap<>();
		// A blank code returns RESULT_CODE "0" before any remote call.
		if (StringUtils.isEmpty(serviceCode)) {
			retMap.put("RESULT_CODE","0");
			retMap.put("RESULT_MSG","serviceCode不能为空!");
			return retMap;
		}
		param.put("serviceCode",serviceCode);
		List<DomainService> domainServicesList = RestTemplateClient.getList(BmgControllerEnum.domain,"findDoMainExtInfosByServiceCodeList",param,DomainService.class);
		List serviceList = new ArrayList();
		if(CollectionUtils.isNotEmpty(domainServicesList)){
			for (DomainService domainService:domainServicesList) {
				Map domainServiceMap = new HashMap();
				domainServiceMap.put("SERVICE_NAME",domainService.getName()==null?"":domainService.getName());
				domainServiceMap.put("SERVICE_CODE",domainService.getCode()==null?"":domainService.getCode());
				domainServiceMap.put("SERVICE_ID",domainService.getDomainServiceId());
				domainServiceMap.put("SERVICE_DESCRIPTION",domainService.getDescription()==null?"":domainService.getDescription());
				List extList = new ArrayList();
				String serviceCode2 = domainService.getCode();
				List<Extension> extensions = domainService.getExtensionList();
				if(CollectionUtils.isEmpty(extensions)){
					continue;
				}
				// extMap is added to extList before its type fields are set. It is the same map
				// object, so the fields set afterwards still show in the list.
				extensions.stream().forEach(x->{
					Map<String,Object> extMap = new HashMap<>();
					extMap.put("EXTENSION_ID",x.getExtensionId());
					extMap.put("EXTENSION_NAME",x.getName());
					extMap.put("EXTENSION_CODE",x.getCode());
					extMap.put("DONE_DATE",x.getDoneDate());
					extMap.put("GROUP_NAME","暂空");
					extMap.put("EXTENSION_DESCRIPTION",x.getDescription());
					extList.add(extMap);

					//判断扩展点实例
					if (x instanceof ClassExtension){
						extMap.put("EXTENSION_TYPE",1);
						extMap.put("EXTENSION_CLASS","ClassExtension");
						extMap.put("DEFAULT_CLASS_PATH",((ClassExtension) x).getDefaultImplClass());
						extMap.put("METHOD_NAME",((ClassExtension) x).getDefaultImplMethodName());
					}else if (x instanceof TextExtension){
						extMap.put("EXTENSION_TYPE",3);
						extMap.put("EXTENSION_CLASS","TextExtension");
						extMap.put("EXTENSION_DOCUMENT_CONTENT",((TextExtension) x).getDefaultText());
					}else if (x instanceof EnumExtension){
						extMap.put("EXTENSION_TYPE",2);
						extMap.put("EXTENSION_CLASS","EnumExtension");
						// EXT_ENUM starts as null and is replaced by the code of a default enum
						// value. If several values are flagged as default, the last one wins.
						extMap.put("EXT_ENUM",null);
						((EnumExtension) x).getEnumValueList().stream().forEach(enumValue -> {
							if (enumValue.getIsDefault())
								extMap.put("EXT_ENUM",enumValue.getCode());
						});
					}
				});
				domainServiceMap.put("EXT_LIST",extList);
				serviceList.add(domainServiceMap);
			}
		}
		List dataList = new ArrayList();
		resultMap.put("SERVICE",serviceList);
		dataList.add(resultMap);
		retMap.put("DATAS",dataList);
		retMap.put("TOTAL",domainServicesList == null ? "0" : domainServicesList.size());
		retMap.put("RESULT_CODE","1");
		retMap.put("RESULT_MSG","执行完成!");
		return retMap;
	}


	@Override
	public Map getDoMainExtInfosByDomainServiceId(Map input) throws Exception {
		// Lists a service's extensions with the same row shape as getDoMainExtInfos, but looks the
		// service up by DOMAIN_SERVICE_ID and slices the rows.
		Map resultMap = new HashMap<>();
		//入参DOMAIN_SERVICE_ID
		Long domainServiceId = ObjectUtils.getLongByObj(input.get("DOMAIN_SERVICE_ID"));
	
		//分页参数
		int startNum = ObjectUtils.getIntByStr(ObjectUtils.getStringByObj(input.get("X_START")));
		int endNum = ObjectUtils.getIntByStr(ObjectUtils.getStringByObj(input.get("X_END")));

		Map<String,Object> param = new HashMap<>();
		param.put("domainServiceId",domainServiceId);
		DomainService domainService = RestTemplateClient.getOne(BmgControllerEnum.domain,"findDomainService/"+ domainServiceId,null,DomainService.class);
        // A missing service is still a success, with DATAS null and TOTAL 0.
        if(null == domainService){
			resultMap.put("DATAS",null);
			resultMap.put("TOTAL",0);
			resultMap.put("RESULT_CODE","1");
			resultMap.put("RESULT_MSG","执行完成");
			return resultMap;
		}
		List<Extension> extensions = domainService.getExtensionList();
		List<Map<String,Object>> dataList  = new ArrayList<Map<String,Object>>();

		if(CollectionUtils.isNotEmpty(extensions)){
			for(Extension extension : extensions){
				Map<String,Object> bean = new HashMap();
				bean.put("EXTENSION_NAME",extension.getName());
				bean.put("EXTENSION_CODE",extension.getCode());
				bean.put("EXTENSION_DESCRIPTION",extension.getDescription());
				if(extension instanceof ClassExtension){
					bean.put("METHOD_NAME",((ClassExtension) extension).getDefaultImplMethodName());
					bean.put("DEFAULT_CLASS_PATH",((ClassExtension) extension).getDefaultImplClass());
				}
				if(extension instanceof EnumExtension){
					bean.put("TYPE","EnumExtension");
				}else if (extension instanceof TextExtension){
					bean.put("TYPE","TextExtension");
				}else if (extension instanceof ClassExtension){
					bean.put("TYPE","ClassExtension");
				}
				dataList.add(bean);
			}
		}

		List<Extension> retList = new ArrayList<>();
		retList = PageUtil.getPagedData(dataList,startNum,endNum);
		resultMap.put("DATAS",retList);
		// TOTAL is the count of all extensions taken before paging, as in the other paged methods.
		resultMap.put("TOTAL",dataList.size());
		resultMap.put("RESULT_CODE","1");
		resultMap.put("RESULT_MSG","执行完成");
		return resultMap;
	}
	
	/**
	 * 查询当前日期的更新域服务数据
	 * @throws Exception 
	 */
	@Override
	public Map getSysAbilityInfoOfToday(Map input) throws Exception {
		// Lists the services whose done date falls within the current day. The day's date is
		// formatted as yyyy-MM-dd, and 00:00:00 and 23:59:59 are appended to make the two bounds
		// sent to the finder.
		Map retMap = new HashMap();
		String serviceCode = ObjectUtils.getStringByObj(input.get("serviceCode"));
		Map<String,Object> param = new HashMap<>();
		param.put("code", serviceCode);
		String currentTime = DateUtils.getFormatDate(DateUtils.getDefaultSysDate(), "yyyy-MM-dd");
		String todayDateS = currentTime + " 00:00:00";
		String todayDateE = currentTime + " 23:59:59";
		param.put("startDate", todayDateS);
		param.put("endDate", todayDateE);
		List<DomainService> domainServiceList = RestTemplateClient.getList(BmgControllerEnum.domain,"findByDoneDateBetweenOfADomainService",param,DomainService.class);
		List domainList = new ArrayList();
		if(CollectionUtils.isNotEmpty(domainServiceList)){
			for(DomainService domainService : domainServiceList){
				Map<String,Object> bean = new HashMap<>();
				bean.put("CODE", domainService.getCode());
				bean.put("NAME", domainService.getName());
				bean.put("DomainServiceId", domainService.getDomainServiceId());
				//关联领域ID、领域名称、版本
				if (StringUtils.isNotEmpty(domainService.getCode())) {
					//查询领域
					Map<String,Object> params = new HashMap<>();
					params.put("code", domainService.getCode());
					// The domain is looked up by the service's code, one call per service. When
					// found, it adds DOMAIN_ID, DirName and VERSION to the row.
					Domain domain = RestTemplateClient.getOne(BmgControllerEnum.domain,"/findByCodeOfDomain",params,Domain.class);
					if (null != domain) {
						bean.put("DOMAIN_ID", domain.getDomainId());
						bean.put("DirName", domain.getDirName());
						bean.put("VERSION", domain.getVersion());
					}
				}
				
				bean.put("DONE_DATE", DateUtils.getFormatDate(DataType.getAsDateTime(domainService.getDoneDate()),
						"yyyy-MM-dd HH:mm:ss"));
				domainList.add(bean);
			}
		}
		
		retMap.put("DATAS", domainList);
		retMap.put("TOTAL", domainList.size());
		retMap.put("RESULT_CODE","1");
		retMap.put("RESULT_MSG","执行完成");
		return retMap;
	}
	
	/**
	 * 查询系统能力分配所需的标签
	 * @param input
	 * @return
	 * @throws Exception
	 */
	@Override
	public Map getSysAbiTagForAssignment(Map input) throws Exception {
		// For each root catalog, only the first child returned is taken; a root with no child adds
		// nothing. One remote call is made per root.
		Map retMap = new HashMap();
		Map<String,Object> param = new HashMap<>();
		param.put("parentId", null);
		List tagList  =  new ArrayList();
		//先查询根节点
		List<ServiceCatalog> serviceCatalogList = RestTemplateClient.getList(BmgControllerEnum.serviceCatalog, "findServiceCatalogByParentId",param,ServiceCatalog.class);
		if(CollectionUtils.isNotEmpty(serviceCatalogList)){
			   for(int i=0;i<serviceCatalogList.size();i++){
				   Long serviceCatalogId = serviceCatalogList.get(i).getServiceCatalogId();
				   String name = serviceCatalogList.get(i).getName();
				   // The same param map is reused: parentId is null for the root query and then
				   // replaced by each root's id before its child query.
				   param.put("parentId", serviceCatalogId);
				 //再查询子节点
				   List<ServiceCatalog> tag = RestTemplateClient.getList(BmgControllerEnum.serviceCatalog, "findServiceCatalogByParentId",param,ServiceCatalog.class);
				   if(CollectionUtils.isNotEmpty(tag)){
					   ServiceCatalog serviceCatalog = tag.get(0);
					   if(null != serviceCatalog){
						   Map<String, Object> bean = new HashMap<>();
						   bean.put("NAME", serviceCatalog.getName());
						   bean.put("CODE", serviceCatalog.getCode());
						   bean.put("SERVICE_CATALOG_ID", serviceCatalog.getServiceCatalogId());
						   tagList.add(bean);
						   }
				   }
			   }
		  }
		retMap.put("DATAS", tagList);
		retMap.put("TOTAL", tagList.size());
		retMap.put("RESULT_CODE","1");
		retMap.put("RESULT_MSG","执行完成");
		return retMap;
	}

	@Override
	public Map getDomainServicesAndServiceCatalogs(Map input) throws Exception {

		//分页参数
		int startNum = ObjectUtils.getIntByStr(ObjectUtils.getStringByObj(input.get("X_START")));
		int endNum = ObjectUtils.getIntByStr(ObjectUtils.getStringByObj(input.get("X_END")));

		// The remote call returns joined rows, one per service and tag pair. They are grouped by
		// DOMAIN_SERVICE_ID in first-seen order. Service fields are taken from the first row of
		// each group, and tags from the rows whose SERVICE_CATALOG_ID is set. For example, rows
		// (S1,T1), (S1,T2) and (S2,none) give S1 with two tags and S2 with an empty list.
		Map retMap = new HashMap();
		String serchCon = ObjectUtils.getStringByObj(input.get("serchCon"));
		Long parentId = ObjectUtils.getLongByObj(input.get("parentId"));
		Map<String, Object> param = new HashMap<>();
		param.put("serchCon", serchCon);
		param.put("parentId", parentId);
		List<Map<String,Object>> findAllDomainServicesAndTags = RestTemplateClient.getList(BmgControllerEnum.domain, "findAllDomainServicesAndTags",param, Map.class);
		
		// 将分组结果保存到有序容器
		Map<String, List<Map<String,Object>>> group = new LinkedHashMap<>();
		for (Map<String,Object> map : findAllDomainServicesAndTags) {
		    // The key is the id's string form, so the grouping does not depend on which numeric
		    // type the map value holds.
		    String key = map.get("DOMAIN_SERVICE_ID").toString();
		    
		    if (group.containsKey(key)) {
		        group.get(key).add(map);
		        continue;
		    }
		    group.put(map.get("DOMAIN_SERVICE_ID").toString(), new ArrayList<Map<String,Object>>());
		    group.get(key).add(map);
		}
		
		
		
		List<Map<String,Object>> domainList = new ArrayList<>();
		for (String key : group.keySet()) {
		    Map<String,Object> map = group.get(key).get(0);
		    Map<String,Object> ds = new HashMap<>();
		    ds.put("DOMAIN_SERVICE_ID", map.get("DOMAIN_SERVICE_ID"));
		    ds.put("DOMAIN_SERVICE_NAME", map.get("DOMAIN_SERVICE_NAME"));
		    ds.put("DOMAIN_SERVICE_CODE", map.get("DOMAIN_SERVICE_CODE"));
		    ds.put("DOMAIN_SERVICE_DESCRIPTION", map.get("DOMAIN_SERVICE_DESCRIPTION"));
		    // DIR_NAME is filled from the SRC_NAME column.
		    ds.put("DIR_NAME", map.get("SRC_NAME"));
		    ds.put("DOMAIN_ID", map.get("DOMAIN_ID"));
		    
		    List<Map<String,Object>> tags = new ArrayList<>();
		    for (Map<String,Object> m : group.get(key)) {
                if (m.get("SERVICE_CATALOG_ID") != null) {
                    Map<String, Object> tag = new HashMap<>();
                    tag.put("SERVICE_CATALOG_ID", m.get("SERVICE_CATALOG_ID"));
                    tag.put("SERVICE_CATALOG_CODE", m.get("SERVICE_CATALOG_CODE"));
                    tag.put("SERVICE_CATALOG_NAME", m.get("SERVICE_CATALOG_NAME"));
                    tags.add(tag);
                }
            }
		    
		    ds.put("tags", tags);
		    domainList.add(ds);
		}
		
		List<Map> retList = PageUtil.getPagedData(domainList, startNum, endNum);
        retMap.put("DATAS", retList == null ? new ArrayList() : retList);
        // TOTAL counts the grouped services, not the joined rows.
        retMap.put("TOTAL", retList == null ? 0 : domainList.size());
        retMap.put("RESULT_CODE", "1");
        retMap.put("RESULT_MSG", "执行完成");
        return retMap;
	}
	
	@Override
    public Map getTreefiedServiceCatalogs(Map input) throws Exception {

        // Builds a two-level tree of root catalogs and their direct children, dropping roots that
        // have no children. A null remote result returns an empty map with no RESULT_CODE.
        Map queryMap = new HashMap<>();
        queryMap.put("nameAndCode", null);
        List<ServiceCatalog> serviceCatalogs = RestTemplateClient.getList(BmgControllerEnum.serviceCatalog,
                "findServiceCatalog", null, ServiceCatalog.class);
        if (serviceCatalogs == null) {
            return new HashMap<>();
        }
        
        List<Map<String, Object>> tags = new ArrayList<>();
        serviceCatalogs.forEach(ele -> {
        	if(ele.getParentCatalogId() == null) {
	        	Map<String, Object> tag = new HashMap<>();
	        	tag.put("SERVICE_CATALOG_ID", ele.getServiceCatalogId());
	        	tag.put("NAME", ele.getName());
	        	tag.put("CODE", ele.getCode());
	        	tag.put("DESCRIPTION", ele.getDescription());
	        	tags.add(tag);
        	}
        });
        // groupingBy rejects null keys, so root catalogs are filtered out before grouping by
        // parent id.
        List<ServiceCatalog> notNull = serviceCatalogs.stream().filter(ele -> ele.getParentCatalogId() != null).collect(Collectors.toList());
        Map<Long, List<ServiceCatalog>> collect = notNull.stream().collect(Collectors.groupingBy(ServiceCatalog::getParentCatalogId));
        
        tags.forEach(ele -> {
        	// The lookup key is the Long id stored in the root's map, which matches the Long keys
        	// produced by getParentCatalogId. With roots 1 and 2 and children 10 and 11 both under
        	// 1, root 1 gets two TAGS entries and root 2 gets none.
        	List<ServiceCatalog> scs = collect.get(ele.get("SERVICE_CATALOG_ID"));
        	List<Map<String, Object>> scsMaps = new ArrayList<>();
        	if(scs != null) {
        		scs.forEach(sc -> {
        			Map<String, Object> map = new HashMap<>();
        			map.put("SERVICE_CATALOG_ID", sc.getServiceCatalogId());
        			map.put("NAME", sc.getName());
        			map.put("CODE", sc.getCode());
        			map.put("DESCRIPTION", sc.getDescription());
        			scsMaps.add(map);
        		});
        	}
        	ele.put("TAGS", scsMaps);
        });
        // Roots whose TAGS list is empty are dropped here, so TOTAL counts only roots that have
        // children.
        List<Map<String, Object>> tagsHaveChildren = tags.stream()
        		.filter(ele -> ((List<Map<String, Object>>)(ele.get("TAGS"))).size() > 0)
        		.collect(Collectors.toList());
        
        Map retMap = new HashMap<>();
        retMap.put("DATAS", tagsHaveChildren);
        retMap.put("TOTAL", tagsHaveChildren.size());
        retMap.put("RESULT_CODE", "1");
        retMap.put("RESULT_MSG", "执行完成");
        
        return retMap;
        
    }
}
