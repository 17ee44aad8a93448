/*
 * Serves usage-log analytics for abilities and tenants. Each method builds a parameter map, calls
 * the usage-log, ability, catalog and tenant services through RestTemplateClient, and shapes the
 * replies into result maps with RESULT_CODE, RESULT_MSG and DATAS keys. Queries scoped by system
 * tenant first expand the comma-separated TENANT_ID into business tenant ids by walking the tenant
 * catalog tree. The ten-day views compute per-day fail and success counts, success ratios and a
 * health level, either from a precomputed per-ability-and-tenant analysis or by merging two
 * grouped count lists. Paged results report the full count before PageUtil cuts out the requested
 * window.
 */
package com.jalnovia.bp.components.usagelogmgr.service.impl;

import com.ai.bmg.ability.model.Ability;
import com.ai.bmg.ability_catalog.model.AbilityCatalog;
import com.ai.bmg.ability_catalog.model.CatalogAbilities;
import com.ai.bmg.biz_identifier.model.BizIdentifier;
import com.ai.bmg.tenant_catalog.model.CatalogTenants;
import com.ai.bmg.tenant_catalog.model.TenantCatalog;
import com.jalnovia.bp.client.BmgControllerEnum;
import com.jalnovia.bp.client.RestTemplateClient;
import com.jalnovia.bp.components.usagelogmgr.service.interfaces.IBPUsageLogUnitQuerySV;
import com.jalnovia.bp.utils.DateUtil;
import com.jalnovia.bp.utils.ObjectUtils;
import com.jalnovia.bp.utils.PageUtil;

import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.springframework.util.CollectionUtils;

/**
 * Holds no fields; every method builds its own parameter maps, so calls share no state.
 */
public class BPUsageLogUnitQuerySVImpl implements IBPUsageLogUnitQuerySV {

	/**
	 * Returns the ten-day analysis for one ability and one tenant; both ids are required,
	 * otherwise RESULT_CODE "0" comes back with a message and no DATAS.
	 */
	@SuppressWarnings({ "rawtypes", "unchecked"})
	@Override
	public Map getUsageLogAnalyzeByAbilityIdAndTenantId(Map map) throws Exception {
		
		Map rtn = new HashMap();

		String abilityId = ObjectUtils.getStringByObj(map.get("ABILITY_ID"));
		String tenantId = ObjectUtils.getStringByObj(map.get("TENANT_ID"));
		
		if (StringUtils.isEmpty(abilityId) || StringUtils.isEmpty(tenantId)) {
			rtn.put("RESULT_CODE", "0");
			rtn.put("RESULT_MSG", "能力编号或者租户编号为空，请确认！");
			return rtn;
		}

		Map param = new HashMap();
		param.put("abilityId", abilityId);
		param.put("tenantId", tenantId);
		// The precomputed analysis is tried first; only when it returns null are the raw grouped
		// counts fetched and analysed here.
		Map analyzeMap = (Map) RestTemplateClient.getOne(BmgControllerEnum.usageLog, "getUsageLogAnalyzeByAbilityIdAndTenantIdRedis", param, Map.class);

		if (null == analyzeMap) {
			
			// The same param map is reused: isFail "Y" yields per-day failure counts, then "N"
			// overwrites it to yield per-day totals. analyzeUsageLog relies on the second list
			// holding totals, deriving success as total minus failures.
			param.put("isFail", "Y");
			List<Map> failAnalyzeList = RestTemplateClient.getList(BmgControllerEnum.usageLog, "findUsageCountByAbilityIdAndRTenantIdGroupByDonedate", param, Map.class);
			
			param.put("isFail", "N");
			List<Map> allAnalyzeList = RestTemplateClient.getList(BmgControllerEnum.usageLog, "findUsageCountByAbilityIdAndRTenantIdGroupByDonedate", param, Map.class);
			
			analyzeMap = analyzeUsageLog(failAnalyzeList, allAnalyzeList);
		}

		rtn.put("RESULT_CODE", "1");
		rtn.put("DATAS", analyzeMap);

		return rtn;
	}
	
	/**
	 * Lists failure details for one ability on one day, restricted to business tenants under the
	 * given system tenants. A missing ability or date gives code "0", while a missing tenant or no
	 * business tenants gives code "1" with null DATAS and a message.
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	@Override
	public Map getAbilityUsageFailInfos(Map map) throws Exception {
		
		Map rtn = new HashMap();

		String abilityId = ObjectUtils.getStringByObj(map.get("ABILITY_ID"));
		String tenantId = ObjectUtils.getStringByObj(map.get("TENANT_ID"));
		String doneDate = ObjectUtils.getStringByObj(map.get("DONE_DATE"));
		
		if (StringUtils.isEmpty(abilityId) || StringUtils.isEmpty(doneDate)) {
			rtn.put("RESULT_CODE", "0");
			rtn.put("RESULT_MSG", "能力编号或者操作日期不能为空，请确认！");
			return rtn;
		}
		
		if (StringUtils.isEmpty(tenantId)) {
			rtn.put("RESULT_CODE", "1");
			rtn.put("DATAS", null);
			rtn.put("RESULT_MSG", "此用户未授权任何系统租户！");
			return rtn;
		}
		
		String idsStr = "";
		List<Long> bpTenantIds = getallTenantsBysecTenantId(tenantId);
		if(CollectionUtils.isEmpty(bpTenantIds)){
			rtn.put("RESULT_CODE", "1");
			rtn.put("DATAS", null);
			rtn.put("RESULT_MSG", "当前系统租户下不存在业务租户！");
			return rtn;
		}
		// Builds a comma-joined id string with a leading comma that substring(1) strips later; ids
		// 3 and 7 give ",3,7" and then "3,7". The emptiness check above guarantees at least one
		// id, so there is always a leading comma to drop.
		for(Long id : bpTenantIds){
			idsStr += "," + id.toString();
		}
		
        String[] date=doneDate.split("-");
		
		// Only segment lengths are checked, not digits or calendar validity; a one-digit month in
		// "yyyy-M-dd" form is rejected, while "abcd-ef-gh" passes.
		if(date.length != 3 || date[0].length()!= 4 || date[1].length()!= 2 || date[2].length()!= 2){
			rtn.put("RESULT_CODE", "0");
			rtn.put("RESULT_MSG", "操作日期格式不为'yyyy-MM-dd'，请确认！");
			return rtn;
		}
		
		Map param = new HashMap();
		param.put("abilityId", abilityId);
		param.put("doneDate", doneDate);
		param.put("tenantIds", idsStr.substring(1));
		List<Map> failInfos = RestTemplateClient.getList(BmgControllerEnum.usageLog, "getAbilityUsageFailInfos", param, Map.class);
		
		rtn.put("RESULT_CODE", "1");
		rtn.put("DATAS", failInfos);
		
		return rtn;
	}
	
	/**
	 * Follows the same flow as getAbilityUsageFailInfos with one more required key,
	 * EXTENSION_CODE, which is passed through to the failure-log query.
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	@Override
	public Map findUsageFailLogByAbilityIdAndDoneDateAndExtensionCode(Map map) throws Exception {
		
		Map rtn = new HashMap();

		String abilityId = ObjectUtils.getStringByObj(map.get("ABILITY_ID"));
		String doneDate = ObjectUtils.getStringByObj(map.get("DONE_DATE"));
		String extensionCode = ObjectUtils.getStringByObj(map.get("EXTENSION_CODE"));
		String tenantId = ObjectUtils.getStringByObj(map.get("TENANT_ID"));
		
		if (StringUtils.isEmpty(abilityId) || StringUtils.isEmpty(doneDate) || StringUtils.isEmpty(extensionCode)) {
			rtn.put("RESULT_CODE", "0");
			rtn.put("RESULT_MSG", "能力编号或者操作日期或定制点编码不能为空，请确认！");
			return rtn;
		}
		String idsStr = "";
		List<Long> bpTenantIds = getallTenantsBysecTenantId(tenantId);
		if(CollectionUtils.isEmpty(bpTenantIds)){
			rtn.put("RESULT_CODE", "1");
			rtn.put("DATAS", null);
			rtn.put("RESULT_MSG", "当前系统租户下不存在业务租户！");
			return rtn;
		}
		for(Long id : bpTenantIds){
			idsStr += "," + id.toString();
		}
		
		String[] date=doneDate.split("-");
		
		if(date.length != 3 || date[0].length()!= 4 || date[1].length()!= 2 || date[2].length()!= 2){
			rtn.put("RESULT_CODE", "0");
			rtn.put("RESULT_MSG", "操作日期格式不为'yyyy-MM-dd'，请确认！");
			return rtn;
		}
		
		Map param = new HashMap();
		param.put("abilityId", abilityId);
		param.put("doneDate", doneDate);
		param.put("extensionCode", extensionCode);
		param.put("tenantIds", idsStr.substring(1));
		List<Map> failInfos = RestTemplateClient.getList(BmgControllerEnum.usageLog, "findUsageFailLogByAbilityIdAndDoneDateAndExtensionCode", param, Map.class);
		
		rtn.put("RESULT_CODE", "1");
		rtn.put("DATAS", failInfos);
		
		return rtn;
	}
	
	/**
	 * Lists abilities used by the system tenant's business tenants, each with catalog name,
	 * ten-day counts and health level. The list can be filtered by ABILITY_NAME and HEALTHY_LEVEL
	 * and is then paged by START and END.
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	@Override
	public Map getAbilityUsageByTenantIdAndCondition(Map map) throws Exception {
		
		Map rtn = new HashMap();
		
		String tenantId = ObjectUtils.getStringByObj(map.get("TENANT_ID"));
		String abilityName = ObjectUtils.getStringByObj(map.get("ABILITY_NAME"));
		String healthyLevel = ObjectUtils.getStringByObj(map.get("HEALTHY_LEVEL"));
		int start = ObjectUtils.getIntegerByObj(map.get("START"));
		int end = ObjectUtils.getIntegerByObj(map.get("END"));
		
		if (StringUtils.isEmpty(tenantId)) {
			rtn.put("RESULT_CODE", "1");
			rtn.put("DATAS", null);
			rtn.put("RESULT_MSG", "此用户未授权任何系统租户！");
			return rtn;
		}
		
		List<Long> bpTenantIds = getallTenantsBysecTenantId(tenantId);
		
		Map param = new HashMap();
		param.put("ids",bpTenantIds);
		List<BizIdentifier>  bizIdentifiers = RestTemplateClient.getList(BmgControllerEnum.bizIdentifier, "findByTenantIdsOfBizIdentifier", param, BizIdentifier.class);
		if(CollectionUtils.isEmpty(bizIdentifiers)){
			rtn.put("RESULT_CODE", "1");
			rtn.put("DATAS", null);
			rtn.put("RESULT_MSG", "未查询到任何数据！");
			
			return rtn;
		}
		// Each ability maps to the tenants that reference it; the key set restricts the ability
		// query, and the lists drive the per-tenant lookups in getAbilityCatalogAndHealthyLevel.
		Map<Long , List<Long>> abilityIdAndRelTenants = groupBizByAbilityId(bizIdentifiers);
		
		// param is cleared and reused, so the ids key now carries ability ids instead of tenant
		// ids.
		param.clear();
		param.put("name",abilityName);
		param.put("ids",new ArrayList<Long>(abilityIdAndRelTenants.keySet()));
		List<Ability> abilityList = RestTemplateClient.getList(BmgControllerEnum.ability, "findByAbilityIdInAndAbilityNameOfAbility", param, Ability.class);
		if(CollectionUtils.isEmpty(abilityList)){
			rtn.put("RESULT_CODE", "1");
			rtn.put("DATAS", null);
			rtn.put("RESULT_MSG", "未查询到任何数据！");
			
			return rtn;
		}
		List<Map> abilitiesList = parseAbilityToMap(abilityList);
		
		getAbilityCatalogAndHealthyLevel(abilitiesList,abilityIdAndRelTenants);
		
		// Filtering runs after health levels are computed, because HEALTHY_LEVEL is only set
		// there; it is an exact string match against "1" to "4".
		if (StringUtils.isNotEmpty(healthyLevel)) {
			Iterator<Map> iterator = abilitiesList.iterator();
			while (iterator.hasNext()) {
				Map ability = iterator.next();
				String level = ObjectUtils.getStringByObj(ability.get("HEALTHY_LEVEL"));
				if (!healthyLevel.equals(level)) {
					iterator.remove();
				}
			}
		}
		
		rtn.put("RESULT_CODE", "1");
		// TOTAL is taken after filtering but before paging, so it counts every matching ability,
		// not just the returned page.
		rtn.put("TOTAL", abilitiesList.size());
		abilitiesList = PageUtil.getPagedData(abilitiesList, start, end);
		rtn.put("DATAS", abilitiesList);
		
		return rtn;
	}
	
	/**
	 * Adds LAST_TEN_DAYS, FAIL_COUNT, SUCCESS_COUNT, SUCCESS_RATIO and HEALTHY_LEVEL to each
	 * ability map in place, summing the stored analyses across all tenants of that ability.
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	private void getAbilityCatalogAndHealthyLevel(List<Map> abilitiesList, Map<Long, List<Long>> abilityIdAndRelTenants) throws Exception {
		Calendar calendar = Calendar.getInstance();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		// Starting nine days back and stepping one day ten times yields the ten dates ending
		// today, oldest first; every ability map shares this same list object.
		calendar.add(Calendar.DATE, -9);
		List<String> dateList = new ArrayList<String>();
		for (int i = 0; i < 10; i++) {
			String dateStr = sdf.format(calendar.getTime());
			dateList.add(dateStr);
			calendar.add(Calendar.DATE, 1);
		}
		
		Map param = new HashMap();
		for (Map ability : abilitiesList) {
			Long abilityId = (Long) ability.get("ABILITY_ID");
			param.put("abilityId", abilityId.toString());
			
			//没有租户
			List<Long> tenantIds = abilityIdAndRelTenants.get(abilityId);
			ability.put("LAST_TEN_DAYS", dateList);
			// An ability with no tenants gets all-zero arrays and the top level "4", which matches
			// the rule below that a period with no calls counts as 100 percent.
			if(CollectionUtils.isEmpty(tenantIds)){
				ability.put("FAIL_COUNT", new int[10]);
				ability.put("SUCCESS_COUNT", new int[10]);
				ability.put("SUCCESS_RATIO", new int[10]);
				
				ability.put("HEALTHY_LEVEL", "4");
				continue;
			}
			
			List<List<Integer>> allFailCountByDateList = new ArrayList<List<Integer>>();
			List<List<Integer>> allSuccessCountByDateList = new ArrayList<List<Integer>>();
			for (Long tenantId : tenantIds) {
				param.put("tenantId", tenantId.toString());
				Map analyze = (Map) RestTemplateClient.getOne(BmgControllerEnum.usageLog, "getUsageLogAnalyzeByAbilityIdAndTenantIdRedis", param, Map.class);
                // A skipped tenant adds nothing to the sums. Each stored list is later read at
                // indexes 0 to 9, so it must hold at least ten entries.
                if(null ==  analyze){
                	//暂时不考虑redis中没有的情况
                	continue;
                }
				List<Integer> failList = (List<Integer>) analyze.get("failCountByDate");
				List<Integer> succList = (List<Integer>) analyze.get("successCountByDate");
				
				allFailCountByDateList.add(failList);
				allSuccessCountByDateList.add(succList);
			}
			
			int[] allFailCountByDoneDate = new int[10];
			int[] allSuccessCountByDoneDate = new int[10];
			int[] successRatiosByDate = new int[10];
			for (int i = 0; i < 10; i++) {
				int failtimes = 0;
				int successtimes = 0;
				for (List<Integer> item : allFailCountByDateList) {
					failtimes += item.get(i);
				}
				allFailCountByDoneDate[i] = failtimes;

				for (List<Integer> item : allSuccessCountByDateList) {
					successtimes += item.get(i);
				}
				allSuccessCountByDoneDate[i] = successtimes;
				
				// A day with no calls counts as 100 percent; otherwise integer division truncates,
				// so 2 failures and 5 successes give 500 / 7 = 71.
				if ((failtimes + successtimes) == 0) {
					successRatiosByDate[i] = 100;
				} else {
					successRatiosByDate[i] =  successtimes * 100 / (failtimes + successtimes);
				}
			}
			
			ability.put("FAIL_COUNT", allFailCountByDoneDate);
			ability.put("SUCCESS_COUNT", allSuccessCountByDoneDate);
			ability.put("SUCCESS_RATIO", successRatiosByDate);
			
			int allFail = 0;
			int allSuccess = 0;
			for (int t : allFailCountByDoneDate) {
				allFail += t;
			}
			for (int t : allSuccessCountByDoneDate) {
				allSuccess += t;
			}
			// The overall ratio uses the ten-day totals, not an average of the daily ratios; 3
			// failures and 97 successes give 97.
			int allSuccessRatio = 100;
			if (!((allFail + allSuccess) == 0)) {
				allSuccessRatio = allSuccess * 100 / (allFail + allSuccess);
			}
			
			//能力健康度：成功率大于90为4级，大于80为3级，大于60为2级，其余为1级
			if (allSuccessRatio > 90) {
				ability.put("HEALTHY_LEVEL", "4");
			} else if (allSuccessRatio > 80) {
				ability.put("HEALTHY_LEVEL", "3");
			} else if (allSuccessRatio > 60) {
				ability.put("HEALTHY_LEVEL", "2");
			} else {
				ability.put("HEALTHY_LEVEL", "1");
			}
		}
	}
	
	/**
	 * Copies each Ability's fields into a map with upper-case keys. An empty description becomes
	 * "无" and a null icon, background color or template id becomes "". The catalog name is then
	 * fetched with two remote calls per ability.
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	private List<Map> parseAbilityToMap(List<Ability> abilities) throws Exception {
		
		List<Map> mapList = new ArrayList<Map>();
		
		Map param = new HashMap();
		for (Ability ability : abilities) {
			Map map = new HashMap();
			map.put("ABILITY_ID", ability.getAbilityId());
			map.put("ABILITY_CODE", ability.getCode());
			map.put("ABILITY_NAME", ability.getName());
			map.put("STATUS", ability.getStatus().getCode());
			map.put("SOURCE", ability.getSource().getCode());
			map.put("VERSION", ability.getVersion());
			map.put("DONE_DATE", DateUtil.parseDate2String(ability.getDoneDate(), null));
			map.put("ABILITY_DESCRIPTION", StringUtils.isEmpty(ability.getDescription()) ? "无" : ability.getDescription());
			map.put("ICON", ability.getIcon() == null ? "" : ability.getIcon());
			map.put("ICON_BG_COLOR", ability.getIconBgColor() == null ? "" : ability.getIconBgColor());
			map.put("TEMPLATE_ID", ability.getTemplateId() == null ? "" : ability.getTemplateId());
			
			param.put("abilityId", ability.getAbilityId());
			// The ability's catalog link supplies the catalog id, which is appended to the path of
			// the second lookup that returns the catalog and its name.
			CatalogAbilities catalogAbilities = (CatalogAbilities) RestTemplateClient.getOne(BmgControllerEnum.abilityCatalog, "findCatalogAbility", param, CatalogAbilities.class);
			Long catalogId = catalogAbilities.getAbilityCatalogId();
			
			AbilityCatalog catalog = (AbilityCatalog) RestTemplateClient.getOne(BmgControllerEnum.abilityCatalog, "findAbilityCatalog/"+catalogId, null, AbilityCatalog.class);
			
			String catalogName = catalog.getName();
			map.put("CATALOG_NAME", catalogName);
			
			mapList.add(map);
		}
		
		return mapList;
	}
	
	/**
	 * 按能力ID对业务身份分组，得到能力ID与其关联租户ID列表的映射
	 * @param bizIdentifiers
	 * @return
	 */
	private Map<Long, List<Long>> groupBizByAbilityId(List<BizIdentifier> bizIdentifiers) {
		// Tenant ids are appended in input order and duplicates are kept; pairs (ability 5, tenant
		// 1), (5, 2), (8, 1) give {5: [1, 2], 8: [1]}.
		Map<Long, List<Long>> abilityIdAndRelTenants = new HashMap<Long, List<Long>>();
		for(BizIdentifier bizIdentifier : bizIdentifiers){
			Long abilityId = bizIdentifier.getBizAbilityId();
			Long tenantId = bizIdentifier.getTenantId();
			List<Long> tenantIds = abilityIdAndRelTenants.containsKey(abilityId) ? abilityIdAndRelTenants.get(abilityId) : new ArrayList<Long>();
			tenantIds.add(tenantId);
			abilityIdAndRelTenants.put(abilityId, tenantIds);
		}
		return abilityIdAndRelTenants;
	}
	
	/**
	 * 根据系统租户TenantId获取其下所有业务租户ID
	 * @param secTenantIds
	 * @return
	 * @throws Exception
	 */
	private List<Long> getallTenantsBysecTenantId(String secTenantIds) throws Exception {
        // Loads the whole tenant catalog list and splits the input on commas, so "11,12" matches
        // catalogs whose system tenant id is 11 or 12. Matching compares strings, so spaces around
        // an id prevent a match.
        List<TenantCatalog> allTenantCatalogList = RestTemplateClient.getList(BmgControllerEnum.tenantCatalog, "findAllTenantCatalog", null, TenantCatalog.class);
		List<String> secTenants = Arrays.asList(secTenantIds.split(","));
		List<Long> bpTenantIds = new ArrayList<Long>();
		getBptenantListBySecTenantId(allTenantCatalogList, secTenants, bpTenantIds);
    	return bpTenantIds;
	}
	
	/**
	 * 根据系统租户ID获取其对应下的业务租户ID
	 * @param catalogs
	 * @param secTenantIds
	 * @param tenantIds
	 */
	private void getBptenantListBySecTenantId(List<TenantCatalog> catalogs, List<String> secTenantIds, List<Long> tenantIds){
		// Recursion only descends into children of a matching catalog, and each child must itself
		// match a listed system tenant id to contribute; a matching catalog under a non-matching
		// parent is never reached. Results accumulate in the shared tenantIds list, duplicates
		// included.
		for(TenantCatalog catalog : catalogs){
			String sectenantId = Long.toString(catalog.getSecTenantId());
			if (secTenantIds.contains(sectenantId)) {
                List<CatalogTenants> catalogTenants = catalog.getCatalogTenantsList();
                if(!CollectionUtils.isEmpty(catalogTenants)){
                	for(CatalogTenants tenant : catalogTenants){
                		tenantIds.add(tenant.getTenantId());
                	}
                }
                
                List<TenantCatalog> subTenantCatalogs = catalog.getChildren();
                if(!CollectionUtils.isEmpty(subTenantCatalogs)){
                	getBptenantListBySecTenantId( subTenantCatalogs, secTenantIds, tenantIds);
                }
            }
		}
	}
	
	/**
	 * Builds the dashboard for the ten days ending on DATE, or today when DATE is absent. It
	 * returns invoke counts, catalog ratios and tenant catalog info, plus the first five detail
	 * rows ordered by AVG_COST_TIME ascending.
	 */
	@Override
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public Map getAbilityTenantUsageInfo(Map map) throws Exception {
		String dateEndStr = ObjectUtils.getStringByObj(map.get("DATE"));
		
		if (StringUtils.isEmpty(dateEndStr)) {
			dateEndStr = DateUtil.getDatetoString(new Date(), "yyyy-MM-dd");
		}
		
		Date endDate = DateUtil.getDateFromString(dateEndStr, "yyyy-MM-dd");
		Calendar cal = Calendar.getInstance();
		cal.setTime(endDate);
		// Going back nine days from the end date gives a ten-day window that includes the end day.
		cal.add(Calendar.DAY_OF_MONTH, -9);
		Date startDate = cal.getTime();
		String dateStartStr = DateUtil.getFormatDate(startDate, "yyyy-MM-dd");
		
		Map retMap = new HashMap();
		Map param = new HashMap();
		param.put("dateStart", dateStartStr);
		param.put("dateEnd", dateEndStr);
		List<Map> abilityExeCountList = RestTemplateClient.getList(BmgControllerEnum.usageLog, "findAbilityInvokeCountInfoBetweenDate", param, Map.class);
		retMap.put("ABILITY_EXE_COUNT_LIST", abilityExeCountList);
		
		List<Map> abilityCatalogList = RestTemplateClient.getList(BmgControllerEnum.usageLog, "findAbilityServiceCatalogRatioBetweenDate", param, Map.class);
		retMap.put("ABILITY_EXE_CATALOG_LIST", abilityCatalogList);
		
		List<Map> abilityTenantInfoExeList = RestTemplateClient.getList(BmgControllerEnum.usageLog, "findTenantServiceCatalogInfoBetweenDate", param, Map.class);
		retMap.put("ABILITY_TENANT_EXE_INFO_LIST", abilityTenantInfoExeList);
		
		
		// These entries are written into the caller's map, overriding any paging, name and
		// ordering it passed. The detail method reads DATE from the same map, so both use one
		// window.
		map.put("START", 1);
		map.put("END", 5);
		map.put("ABILITY_NAME", null);
		map.put("ORDER_COL", "AVG_COST_TIME");
		map.put("ORDER_BY","ASC");
		Map getMap = getAbilityTenantUsageDetailInfo(map);
		
		// putAll adds TOTAL_COUNT and ABILITY_TENANT_EXE_DEFAIL_LIST next to the three lists; the
		// key names differ, so nothing is overwritten.
		retMap.putAll(getMap);
		return retMap;
	}
	
	/**
	 * Lists per-ability and per-tenant execution details for the ten-day window, optionally
	 * filtered by name and ordered by the given column and direction, then paged. TOTAL_COUNT is
	 * the size before paging.
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	@Override
	public Map getAbilityTenantUsageDetailInfo(Map map) throws Exception {
		int start = ObjectUtils.getIntegerByObj(map.get("START"));
		int end = ObjectUtils.getIntegerByObj(map.get("END"));
		
		String abilityName = ObjectUtils.getStringByObj(map.get("ABILITY_NAME"));
		String orderByCol = ObjectUtils.getStringByObj(map.get("ORDER_COL"));
		String ascOrDesc = ObjectUtils.getStringByObj(map.get("ORDER_BY"));
		
		String dateEndStr = ObjectUtils.getStringByObj(map.get("DATE"));
		
		if (StringUtils.isEmpty(dateEndStr)) {
			dateEndStr = DateUtil.getDatetoString(new Date(), "yyyy-MM-dd");
		}
		
		Date endDate = DateUtil.getDateFromString(dateEndStr, "yyyy-MM-dd");
		Calendar cal = Calendar.getInstance();
		cal.setTime(endDate);
		cal.add(Calendar.DAY_OF_MONTH, -9);
		Date startDate = cal.getTime();
		String dateStartStr = DateUtil.getFormatDate(startDate, "yyyy-MM-dd");
		
		Map retMap = new HashMap();
		Map param = new HashMap();
		param.put("dateStart", dateStartStr);
		param.put("dateEnd", dateEndStr);
		param.put("abilityName", abilityName);
		param.put("orderByCol", orderByCol);
		param.put("ascOrDesc", ascOrDesc);
		
		if(StringUtils.isNotEmpty(abilityName)){
			abilityName = URLEncoder.encode(abilityName, "utf-8");
		}
		
		List<Map> abilityTenantDetailExeList = RestTemplateClient.getList(BmgControllerEnum.usageLog, "findAbilityTenantExeInfoBetweenDate", param, Map.class);
		
		retMap.put("TOTAL_COUNT", abilityTenantDetailExeList.size());
		
		abilityTenantDetailExeList = PageUtil.getPagedData(abilityTenantDetailExeList, start, end);
		retMap.put("ABILITY_TENANT_EXE_DEFAIL_LIST", abilityTenantDetailExeList);
		
		return retMap;
	}

	/**
	 * Turns grouped per-day failure and total counts into ten-slot arrays for the last ten days,
	 * derives per-day success counts and formats success percentages. The results go under the
	 * keys failCountByDate, successCountByDate, doneDate and successRatio.
	 */
	private Map analyzeUsageLog(List<Map> failCounts, List<Map> allCounts) {
		Calendar calendar = Calendar.getInstance();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		calendar.add(Calendar.DATE, -9);
		// The LinkedHashMap keeps dates oldest first, so its key order is also the doneDate list
		// returned; each date maps to its array index, stored as a string.
		Map<String, String> dateAndIndex = new LinkedHashMap<String, String>();
		for (int i = 0; i < 10; i++) {
			String dateStr = sdf.format(calendar.getTime());
			dateAndIndex.put(dateStr, i + "");
			calendar.add(Calendar.DATE, 1);
		}
		
		Map<String, Object> abiAndTenant = new HashMap<String, Object>();
		for (Map fail : failCounts) {
			int[] myFailCounts;
			if (abiAndTenant.containsKey("failCountByDate")) {
				myFailCounts = (int[]) abiAndTenant.get("failCountByDate");
			} else {
				myFailCounts = new int[10];
				abiAndTenant.put("failCountByDate", myFailCounts);
			}
			String doneDate = org.apache.commons.lang.ObjectUtils.toString(fail.get("DONE_DATE"));
			// A DONE_DATE outside the ten-day window has no index; ObjectUtils.toString(null)
			// yields "", and Integer.parseInt then throws NumberFormatException.
			int index = Integer.parseInt(org.apache.commons.lang.ObjectUtils.toString(dateAndIndex.get(doneDate)));
			myFailCounts[index] = Integer.parseInt(org.apache.commons.lang.ObjectUtils.toString(fail.get("COUNT")));
		}
		
		// Failures must be filled in before this loop, because a day's success is its total minus
		// that day's failures; a total of 12 with 3 failures gives 9.
		for (Map all : allCounts) {
			int[] successCounts;
			if (abiAndTenant.containsKey("successCountByDate")) {
				successCounts = (int[]) abiAndTenant.get("successCountByDate");
			} else {
				successCounts = new int[10];
				abiAndTenant.put("successCountByDate", successCounts);
			}
			int[] failCountsByDate = abiAndTenant.containsKey("failCountByDate") ? (int[]) abiAndTenant.get("failCountByDate") : null;
			String doneDate = org.apache.commons.lang.ObjectUtils.toString(all.get("DONE_DATE"));
			int index = Integer.parseInt(org.apache.commons.lang.ObjectUtils.toString(dateAndIndex.get(doneDate)));
			int failTimes = 0;
			if (failCountsByDate != null) {
				failTimes = failCountsByDate[index];
			}
			int allTimes = Integer.parseInt(org.apache.commons.lang.ObjectUtils.toString(all.get("COUNT")));
			successCounts[index] = allTimes - failTimes;
		}
		
		List<String> dataList = new ArrayList<String>(dateAndIndex.keySet());
		abiAndTenant.put("doneDate", dataList);
		
		// Each array is only created inside its loop, so an empty input list leaves it missing
		// from the result map. The zero substitutes below are used only for the ratios and are not
		// stored back.
		int[] failCountsByDate = (int[]) abiAndTenant.get("failCountByDate");
		int[] successCountByDate = (int[]) abiAndTenant.get("successCountByDate");
		// 无记录的情况按0次计算
		if (failCountsByDate == null) {
			failCountsByDate = new int[10];
		}
		if (successCountByDate == null) {
			successCountByDate = new int[10];
		}
		List successRatio = new ArrayList();
		for (int i = 0; i < 10; i++) {
			successRatio.add(null);
		}
		abiAndTenant.put("successRatio", successRatio);
		
		DecimalFormat df = new DecimalFormat("0.00");
		for (int i = 0; i < 10; i++) {
			int failTimes = failCountsByDate[i];
			int successTimes = successCountByDate[i];
			// Days without calls stay null rather than getting a ratio; otherwise a two-decimal
			// percentage is stored, so 1 failure and 3 successes give "75.00%".
			if ((failTimes + successTimes) == 0) {
				successRatio.set(i, null);
			} else {
				double ratio = successTimes * 1.0 / (failTimes + successTimes);
				successRatio.set(i, df.format(ratio * 100.0) + "%");
			}
		}
		
		return abiAndTenant;
	}
	
}
