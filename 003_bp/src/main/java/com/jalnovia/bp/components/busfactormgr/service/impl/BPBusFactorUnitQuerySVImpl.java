/*
 * Serves paged lookups over business factors, their parameters, business identity codes and the
 * links between identities and factor parameters. The public methods return a map with RESULT_CODE
 * and RESULT_MSG and, on success, DATAS and TOTAL. Single-table queries build a WHERE fragment
 * starting with 1 = 1 and hand it to the factor or parameter query services, which offer separate
 * count and page calls. Joined queries are written as full SQL and run through
 * ISqlExecSV.queryByCond twice: first without a row filter to get the count, then again with a
 * row_index window taken from X_START and X_END.
 */
package com.jalnovia.bp.components.busfactormgr.service.impl;

import com.ai.appframe2.common.DataContainerInterface;
import com.ai.appframe2.service.ServiceFactory;
import com.jalnovia.bp.atom.busfactor.service.interfaces.IBPBusFactorParmQuerySV;
import com.jalnovia.bp.atom.busfactor.service.interfaces.IBPBusFactorQuerySV;
import com.jalnovia.bp.common.service.interfaces.ISqlExecSV;
import com.jalnovia.bp.components.busfactormgr.service.interfaces.IBPBusFactorUnitQuerySV;
import com.jalnovia.bp.utils.ObjectUtils;
import com.jalnovia.bp.utils.PartTool;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang3.ArrayUtils;

public class BPBusFactorUnitQuerySVImpl implements IBPBusFactorUnitQuerySV{
	
	/**
	 * Lists business factors filtered by optional name and code substrings and an exact data
	 * status, newest DONE_DATE first. The count and the page call receive the same condition
	 * string and parameter map, so they agree on which rows qualify. The page is fetched only when
	 * the count is positive; otherwise result stays null.
	 */
	public Map getBusFactorInfos(Map param) throws Exception {
		DataContainerInterface[] result = null;
		Map resultMap = new HashMap();
		// Runs before X_START and X_END are read, so any paging values it leaves in param are the
		// ones used below.
		ObjectUtils.setPageInfo(param);
		
		String factorName = ObjectUtils.getStringByObj(param.get("FACTOR_NAME"));
		String factorCode = ObjectUtils.getStringByObj(param.get("FACTOR_CODE"));
		String dataStatus = ObjectUtils.getStringByObj(param.get("DATA_STATUS"));
		int startNum = ObjectUtils.getIntByStr(ObjectUtils.getStringByObj(param.get("X_START")));
		int endNum = ObjectUtils.getIntByStr(ObjectUtils.getStringByObj(param.get("X_END")));
		
		
		IBPBusFactorQuerySV busFactorQuerySV = (IBPBusFactorQuerySV) ServiceFactory.getService(IBPBusFactorQuerySV.class);
		int total = 0;
		// Starting with the always-true 1 = 1 lets every optional filter be appended with a
		// leading AND, whether or not an earlier filter was added.
		StringBuilder sql = new StringBuilder(" 1 = 1 ");
		Map parameter = new HashMap();
		if (!StringUtils.isEmpty(factorName)) {
			sql.append(" AND ").append("FACTOR_NAME").append(" LIKE :").append("FACTOR_NAME");
			// The wildcards go into the bound value, not the SQL text. For example, FACTOR_NAME
			// abc binds %abc% and matches any name containing abc.
			parameter.put("FACTOR_NAME", "%" + factorName + "%");
		}
		if (!StringUtils.isEmpty(factorCode)) {
			sql.append(" AND ").append("FACTOR_CODE").append(" LIKE :").append("FACTOR_CODE");
			parameter.put("FACTOR_CODE", "%" + factorCode + "%");
		}
		if (!StringUtils.isEmpty(dataStatus)) {
			sql.append(" AND ").append("DATA_STATUS").append(" = :").append("DATA_STATUS");
			parameter.put("DATA_STATUS", dataStatus);
		}
		
		// ORDER BY is appended to the condition itself, so the string passed to both service calls
		// already carries the sort.
		sql.append(" ORDER BY ").append("DONE_DATE").append(" DESC ");
		
		total = busFactorQuerySV.getBPBusFactorCount(sql.toString(), parameter);
		if (total > 0) {
			result = busFactorQuerySV.getBPBusFactorInfos(null, sql.toString(), parameter, startNum, endNum);
		}
		// TOTAL is the full match count, while DATAS holds only the requested page.
		resultMap.put("DATAS", PartTool.getMapsByContainers(result));
		resultMap.put("TOTAL", total);
		resultMap.put("RESULT_CODE", "1");
		resultMap.put("RESULT_MSG", "执行完成");
		return resultMap;
	}
	
	/**
	 * Pages factor parameters filtered by an exact data status and a PARM_KEY substring, newest
	 * DONE_DATE first, using the parameter query service's count-then-page calls.
	 */
	public Map getBusFactorParmInfos(Map param) throws Exception {
		DataContainerInterface[] result = null;
		Map resultMap = new HashMap();
		int total = 0;
		ObjectUtils.setPageInfo(param);
		
		String factorCode = ObjectUtils.getStringByObj(param.get("FACTOR_CODE"));
		String parmKey = ObjectUtils.getStringByObj(param.get("PARM_KEY"));
		String dataStatus = ObjectUtils.getStringByObj(param.get("DATA_STATUS"));
		int startNum = ObjectUtils.getIntByStr(ObjectUtils.getStringByObj(param.get("X_START")));
		int endNum = ObjectUtils.getIntByStr(ObjectUtils.getStringByObj(param.get("X_END")));
		
		
		IBPBusFactorParmQuerySV busFactorParmQuerySV = (IBPBusFactorParmQuerySV) ServiceFactory.getService(IBPBusFactorParmQuerySV.class);
		ISqlExecSV sqlExecSV=(ISqlExecSV)ServiceFactory.getService(ISqlExecSV.class);
		Map map = new HashMap();
		StringBuilder sql = new StringBuilder(" 1 = 1 ");
		Map parameter = new HashMap();

		if (StringUtils.isNotEmpty(dataStatus)) {
			sql.append(" AND ").append("DATA_STATUS").append(" = :")
					.append("DATA_STATUS");
			parameter.put("DATA_STATUS", dataStatus);
		}
		if(StringUtils.isNotEmpty(parmKey)){
			sql.append(" AND ").append("PARM_KEY").append(" LIKE :").append("PARM_KEY");
			parameter.put("PARM_KEY", "%"+parmKey+"%");
		}
		sql.append(" ORDER BY ").append("DONE_DATE").append(" DESC ");
		// As in getBusFactorInfos, the count runs first and gates the page fetch.
		total = busFactorParmQuerySV.getBPBusFactorParmCount(sql.toString(), parameter);
		if (total > 0) {
			result = busFactorParmQuerySV.getBPBusFactorParmInfos(null, sql.toString(), parameter, startNum, endNum);
		}
		resultMap.put("DATAS", PartTool.getMapsByContainers(result));
		resultMap.put("TOTAL", total);
		resultMap.put("RESULT_CODE", "1");
		resultMap.put("RESULT_MSG", "执行完成");
		return resultMap;
	}
	
	/**
	 * Lists business identity codes that have at least one BP_TENANT_REL_ABILITY row with data
	 * status 1 and a status other than 0, optionally narrowed by a code substring. The GROUP BY
	 * yields one row per code.
	 */
	public Map getIdentityInfo(Map param) throws Exception {
		DataContainerInterface[] result = null;
		Map resultMap = new HashMap();
		ObjectUtils.setPageInfo(param);
		
		String busIdentityCode = ObjectUtils.getStringByObj(param.get("BUSINESS_IDENTITY_CODE"));
		int startNum = ObjectUtils.getIntByStr(ObjectUtils.getStringByObj(param.get("X_START")));
		int endNum = ObjectUtils.getIntByStr(ObjectUtils.getStringByObj(param.get("X_END")));
		
		ISqlExecSV sqlExecSV=(ISqlExecSV)ServiceFactory.getService(ISqlExecSV.class);
		int total=0;
		StringBuffer sqlChar=new StringBuffer();
		HashMap map=new HashMap();
		// The inner SELECT numbers rows with Oracle's rownum as row_index. The window has to be
		// applied in the outer layer on that alias, because rownum is assigned as rows are
		// produced, and a direct rownum >= n predicate with n above 1 would match nothing.
		sqlChar.append(" SELECT * FROM (SELECT B.*,rownum as row_index FROM ");
		sqlChar.append(" ( ");
		StringBuffer sqlChildren=new StringBuffer();
		sqlChildren.append(" SELECT t2.business_identity_code FROM BP_TENANT_REL_ABILITY t2 ");
		sqlChildren.append(" WHERE t2.data_status = :DATA_STATUS ");
		sqlChildren.append(" AND t2.status != :STATUS");
		map.put("DATA_STATUS","1");
		map.put("STATUS", "0");
		if (StringUtils.isNotEmpty(busIdentityCode)) {
			sqlChildren.append(" AND t2.business_identity_code like :BUSINESS_IDENTITY_CODE ");
			map.put("BUSINESS_IDENTITY_CODE","%"+busIdentityCode+"%");
		}
		sqlChildren.append(" GROUP BY t2.business_identity_code  ");
		sqlChar.append(sqlChildren);
		sqlChar.append(" )B) ");
		DataContainerInterface[] resultCount=null;
		// This first run has no row window, so the length of its array is the total. It fetches
		// every matching row just to count them.
		resultCount=sqlExecSV.queryByCond(sqlChar, map);
		if(ArrayUtils.isNotEmpty(resultCount)){
			total=resultCount.length;
		}
		// This is appended only after the count query has run, because the same buffer is reused.
		// The bounds are inclusive: X_START 11 and X_END 20 return rows 11 through 20, ten rows.
		sqlChar.append(" where row_index >= :X_START and row_index <= :X_END ");
		map.put("X_START",startNum);
		map.put("X_END",endNum);	
		result=sqlExecSV.queryByCond(sqlChar, map);
		resultMap.put("DATAS", PartTool.getMapsByContainers(result));
		resultMap.put("TOTAL", total);
		resultMap.put("RESULT_CODE", "1");
		resultMap.put("RESULT_MSG", "执行完成");
		return resultMap;
	}
	
	
	
	/**
	 * Returns factors for a business identity in one of two modes chosen by OPER_TYPE. REL lists
	 * factors with a parameter actively linked to the identity, and UNREL lists factors outside
	 * that link set. Any other non-null OPER_TYPE leaves result null and total 0.
	 */
	public Map getIdentityFactorRel(Map param) throws Exception {
		DataContainerInterface[] result = null;
		Map resultMap = new HashMap();
		ObjectUtils.setPageInfo(param);
		
		String busIdentityCode = ObjectUtils.getStringByObj(param.get("BUSINESS_IDENTITY_CODE"));
		String factorCode = ObjectUtils.getStringByObj(param.get("FACTOR_CODE"));
		String factorName = ObjectUtils.getStringByObj(param.get("FACTOR_NAME"));
		String operType = ObjectUtils.getStringByObj(param.get("OPER_TYPE"));
		int startNum = ObjectUtils.getIntByStr(ObjectUtils.getStringByObj(param.get("X_START")));
		int endNum = ObjectUtils.getIntByStr(ObjectUtils.getStringByObj(param.get("X_END")));
		int total=0;
		
		ISqlExecSV sqlExecSV=(ISqlExecSV)ServiceFactory.getService(ISqlExecSV.class);
		IBPBusFactorQuerySV busFactorQuerySV = (IBPBusFactorQuerySV) ServiceFactory.getService(IBPBusFactorQuerySV.class);
		if("REL".equals(operType)){
			StringBuffer sqlChar=new StringBuffer();
			HashMap map=new HashMap();
			sqlChar.append(" SELECT * FROM (SELECT B.*,rownum as row_index FROM ");
			sqlChar.append(" ( ");
			StringBuffer sqlChildren=new StringBuffer();
			// Joins the parameter, link and factor tables. DISTINCT collapses a factor with
			// several linked parameters into one row, and the IN subquery limits links to active
			// ones for this identity.
			sqlChildren.append(" select distinct t2.* from BP_BUS_FACTOR_PARM t,BP_BUS_IDENTITY_FACTOR_REL t1,BP_BUS_FACTOR t2 ");
			sqlChildren.append(" WHERE t.parm_id = t1.parm_id ");
			sqlChildren.append(" AND t.factor_id = t2.factor_id ");
			sqlChildren.append(" AND t.data_status = :DATA_STATUS ");
			sqlChildren.append(" AND t2.data_status = :DATA_STATUS ");
			sqlChildren.append(" AND t1.parm_id in ");
			sqlChildren.append(" ( ");
			sqlChildren.append(" select parm_id from BP_BUS_IDENTITY_FACTOR_REL ");
			sqlChildren.append(" WHERE data_status = :DATA_STATUS ");
			sqlChildren.append(" AND  business_identity_code = :BUSINESS_IDENTITY_CODE ");
			sqlChildren.append(" ) ");
			if (StringUtils.isNotEmpty(factorCode)&&StringUtils.isNotEmpty(factorName)) {
				sqlChildren.append(" AND ( t2.factor_code LIKE :FACTOR_CODE ");
				map.put("FACTOR_CODE","%"+factorCode+"%");
				// The OR is grouped in parentheses, so a factor_name match still has to meet
				// every earlier condition, including the identity filter. The pair of filters is
				// applied only when both code and name are given.
				sqlChildren.append(" OR t2.factor_name LIKE :FACTOR_NAME ) ");
				map.put("FACTOR_NAME","%"+factorName+"%");
			}
			// BUSINESS_IDENTITY_CODE is bound as given, with no wildcard, so the identity match is
			// exact.
			map.put("BUSINESS_IDENTITY_CODE", busIdentityCode);
			map.put("DATA_STATUS", "1");
			map.put("DATA_STATUS", "1");
			map.put("DATA_STATUS", "1");
			sqlChar.append(sqlChildren);
			sqlChar.append(" )B) ");
			DataContainerInterface[] resultCount=null;
			resultCount=sqlExecSV.queryByCond(sqlChar, map);
			if(ArrayUtils.isNotEmpty(resultCount)){
				total=resultCount.length;
			}
			sqlChar.append(" where row_index >= :X_START and row_index <= :X_END ");
			map.put("X_START",startNum);
			map.put("X_END",endNum);
			result=sqlExecSV.queryByCond(sqlChar, map);
		}
		if(operType.equals("UNREL")){	
			// UNREL first collects the ids of parameters actively linked to the identity. The
			// shape of the main query depends on whether any exist.
			Map map=new HashMap();
			StringBuffer condition=new StringBuffer();
			condition.append(" select parm_id from BP_BUS_IDENTITY_FACTOR_REL ");
			condition.append(" WHERE data_status = :DATA_STATUS ");
			condition.append(" AND  business_identity_code = :BUSINESS_IDENTITY_CODE ");
			map.put("BUSINESS_IDENTITY_CODE", busIdentityCode);
			map.put("DATA_STATUS", "1");
			DataContainerInterface[] parmInfos=sqlExecSV.queryByCond(condition, map);
			if(ArrayUtils.isNotEmpty(parmInfos)){
				List parmIdList=new ArrayList();
				for(DataContainerInterface list:parmInfos){
					String id=list.getAsString("PARM_ID");
					parmIdList.add(id);
				}
				if(CollectionUtils.isNotEmpty(parmIdList)){
					// The string from PartTool.parseListToString is placed inside NOT IN as
					// literal SQL text rather than bound, so it must already be in a list form the
					// database accepts.
					String parmIds=PartTool.parseListToString(parmIdList);	
					StringBuffer sqlChar=new StringBuffer();
					HashMap parameter=new HashMap();
					sqlChar.append(" SELECT * FROM (SELECT B.*,rownum as row_index FROM ");
					sqlChar.append(" ( ");
					StringBuffer sqlChildren=new StringBuffer();
					// First half of the UNION: factors that own at least one active parameter not
					// linked to the identity, even if another of their parameters is linked.
					sqlChildren.append(" SELECT distinct t2.* from BP_BUS_FACTOR_PARM t,BP_BUS_FACTOR t2 ");
					sqlChildren.append(" WHERE t.factor_id = t2.factor_id ");
					sqlChildren.append(" AND t.parm_id not in(  ").append(parmIds).append(" ) ");
					sqlChildren.append(" AND t.data_status = :DATA_STATUS ");
					sqlChildren.append(" AND t2.data_status = :DATA_STATUS ");
					if (StringUtils.isNotEmpty(factorCode)&&StringUtils.isNotEmpty(factorName)) {
						sqlChildren.append(" AND ( t2.factor_code LIKE :FACTOR_CODE ");
						parameter.put("FACTOR_CODE","%"+factorCode+"%");
						// As in the REL branch, this OR is grouped in parentheses so the
						// preceding ANDs still apply; both LIKE filters are added only when code
						// and name are both non-empty.
						sqlChildren.append(" OR t2.factor_name LIKE :FACTOR_NAME ) ");
						parameter.put("FACTOR_NAME","%"+factorName+"%");
					}
					// Second half: active factors with no parameter linked to the identity at all,
					// which includes factors that have no parameters. UNION drops rows returned by
					// both halves.
					sqlChildren.append(" UNION  SELECT  t1.* from BP_BUS_FACTOR t1 ");
					sqlChildren.append(" WHERE t1.data_status = :DATA_STATUS ");
					sqlChildren.append(" AND  t1.factor_id not in ");
					sqlChildren.append(" ( SELECT  t.factor_id FROM BP_BUS_FACTOR_PARM t,BP_BUS_IDENTITY_FACTOR_REL t2 WHERE t.parm_id = t2.parm_id ");
					sqlChildren.append(" AND t2.business_identity_code = :BUSINESS_IDENTITY_CODE AND t2.data_status = :DATA_STATUS AND t.data_status = :DATA_STATUS group by t.factor_id) ");
					// The code and name filters are repeated here because each half of the UNION
					// has its own WHERE clause.
					if(StringUtils.isNotEmpty(factorCode)&&StringUtils.isNotEmpty(factorName)){
						sqlChildren.append(" AND ( t1.factor_code LIKE :FACTOR_CODE ");
						parameter.put("FACTOR_CODE","%"+factorCode+"%");
						sqlChildren.append(" OR t1.factor_name LIKE :FACTOR_NAME ) ");
						parameter.put("FACTOR_NAME","%"+factorName+"%");
					}
					parameter.put("DATA_STATUS","1");
					parameter.put("DATA_STATUS","1");
					parameter.put("BUSINESS_IDENTITY_CODE", busIdentityCode);
					sqlChar.append(sqlChildren);
					sqlChar.append(" )B) ");
					DataContainerInterface[] resultCount=null;
					resultCount=sqlExecSV.queryByCond(sqlChar, parameter);
					if(ArrayUtils.isNotEmpty(resultCount)){
						total=resultCount.length;
					}
					sqlChar.append(" where row_index >= :X_START and row_index <= :X_END ");
					parameter.put("X_START",startNum);
					parameter.put("X_END",endNum);
					result=sqlExecSV.queryByCond(sqlChar, parameter);
				}
			}else{
				// With no linked parameters, every active factor counts as unlinked. The plain
				// factor query service is used, with an optional code filter that also accepts a
				// name match when a name is given.
				StringBuilder sql = new StringBuilder(" 1 = 1 ");
				Map parameter = new HashMap();
				sql.append(" AND ").append("DATA_STATUS").append(" = :").append("DATA_STATUS");
				parameter.put("DATA_STATUS", "1");
				if (StringUtils.isNotEmpty(factorCode)) {
					sql.append(" AND (").append("FACTOR_CODE").append(" LIKE :").append("FACTOR_CODE");
					parameter.put("FACTOR_CODE", "%" + factorCode + "%");
					// Added only when factorName is non-empty as well, so an empty name does not
					// widen the code match.
					if (StringUtils.isNotEmpty(factorName)) {
						sql.append(" OR ").append("FACTOR_NAME").append(" LIKE :").append("FACTOR_NAME");
						parameter.put("FACTOR_NAME", "%" + factorName + "%");
					}
					sql.append(" ) ");
				}
				total = busFactorQuerySV.getBPBusFactorCount(sql.toString(), parameter);
				if (total > 0) {
					result = busFactorQuerySV.getBPBusFactorInfos(null, sql.toString(), parameter, startNum, endNum);
				}
			}
		}
		resultMap.put("DATAS", PartTool.getMapsByContainers(result));
		resultMap.put("TOTAL", total);
		resultMap.put("RESULT_CODE", "1");
		resultMap.put("RESULT_MSG", "执行完成");
		return resultMap;
	}
	
	/**
	 * Returns two paged parameter lists for a business identity: parameters linked to it, each
	 * carrying the link's parm_value, and active parameters not linked to it. Both lists use the
	 * same X_START and X_END window, and their counts come back separately as num and num1 inside
	 * TOTAL.
	 */
	public Map getParmInfoByFactorCode(Map param) throws Exception {
		DataContainerInterface[] result = null;
		DataContainerInterface[] associatedDatas = null;
		DataContainerInterface[] notAssociatedDatas = null;
		Map resultMap = new HashMap();
		ObjectUtils.setPageInfo(param);

		String factorCode = ObjectUtils.getStringByObj(param.get("FACTOR_CODE"));
		String parmKey = ObjectUtils.getStringByObj(param.get("PARM_KEY"));
		String parmValue = ObjectUtils.getStringByObj(param.get("PARM_VALUE"));
		String busIdentityCode = ObjectUtils.getStringByObj(param.get("BUSINESS_IDENTITY_CODE"));
		int startNum = ObjectUtils.getIntByStr(ObjectUtils.getStringByObj(param.get("X_START")));
		int endNum = ObjectUtils.getIntByStr(ObjectUtils.getStringByObj(param.get("X_END")));
		String unparmKey = ObjectUtils.getStringByObj(param.get("unparmKey"));
		
		IBPBusFactorParmQuerySV busFactorParmQuerySV = (IBPBusFactorParmQuerySV) ServiceFactory
				.getService(IBPBusFactorParmQuerySV.class);
		ISqlExecSV sqlExecSV=(ISqlExecSV)ServiceFactory.getService(ISqlExecSV.class);
		Map total=new HashMap();
		int num = 0;
		int num1 =0;
		Map param1=new HashMap();
		// A business identity code is required. Without one, the method returns RESULT_CODE 0 with
		// an error message and puts no DATAS or TOTAL in the result.
		if(StringUtils.isNotEmpty(busIdentityCode)){
			StringBuffer sqlChar=new StringBuffer();
			sqlChar.append(" SELECT * FROM (SELECT B.*,rownum as row_index FROM ");
			sqlChar.append(" ( ");
			StringBuffer condition=new StringBuffer();
			// Selects every parameter column plus the link's own parm_value, so a parameter
			// appears once per active link row it has for this identity.
			condition.append(" SELECT t1.*,t.parm_value FROM BP_BUS_IDENTITY_FACTOR_REL t,BP_BUS_FACTOR_PARM t1 ");
			condition.append(" WHERE t1.parm_id = t.parm_id ");
			condition.append(" AND t.data_status = :DATA_STATUS ");
			condition.append(" AND t1.data_status = :DATA_STATUS ");	
			condition.append(" AND t.business_identity_code ").append(" = :BUSINESS_IDENTITY_CODE ");
			// PARM_VALUE on the link and PARM_KEY on the parameter are matched as alternatives,
			// and only when both inputs are non-empty.
			if (StringUtils.isNotEmpty(parmKey) && StringUtils.isNotEmpty(parmValue)) {
				condition.append(" AND ( t.parm_value ").append("LIKE :PARM_VALUE");
				param1.put("PARM_VALUE","%"+parmValue+"%");
				condition.append(" OR t1.parm_key LIKE :PARM_KEY ) ");
				param1.put("PARM_KEY","%"+parmKey+"%");
			}	
			condition.append(" order by t.done_date desc ");
			sqlChar.append(condition);
			sqlChar.append(" )B) ");
			param1.put("DATA_STATUS","1");
			param1.put("DATA_STATUS","1");
			param1.put("BUSINESS_IDENTITY_CODE",busIdentityCode);
			DataContainerInterface[] resultTotal=null;
			// This unwindowed run supplies both the count num and the full set of linked parameter
			// ids used below.
			resultTotal=sqlExecSV.queryByCond(sqlChar, param1);
			sqlChar.append(" where row_index >= :X_START and row_index <= :X_END ");
			param1.put("X_START",startNum);
			param1.put("X_END",endNum);
			associatedDatas=sqlExecSV.queryByCond(sqlChar, param1);
			if(ArrayUtils.isNotEmpty(resultTotal)){
				num = resultTotal.length;
				List parmIdList=new ArrayList();
				// Ids come from the unwindowed result, so the NOT IN below excludes every linked
				// parameter, including those outside the current page.
				for(DataContainerInterface value:resultTotal){
					String parmId=value.getAsString("PARM_ID");
					parmIdList.add(parmId);
				}
				if(CollectionUtils.isNotEmpty(parmIdList)){
					String parmIds=PartTool.parseListToString(parmIdList);
					StringBuffer sql=new StringBuffer();
					sql.append(" SELECT * FROM (SELECT B.*,rownum as row_index FROM ");
					sql.append(" ( ");
					StringBuffer con=new StringBuffer();
					Map para=new HashMap();
					con.append(" select * from BP_BUS_FACTOR_PARM t1 ");
					con.append(" WHERE t1.data_status = :DATA_STATUS ");
					con.append(" AND t1.parm_id not in(  ").append(parmIds).append(" ) ");
					// unparmKey filters only the unlinked list; it is independent of the PARM_KEY
					// input used for the linked list.
					if(StringUtils.isNotEmpty(unparmKey)){
						con.append(" AND t1.parm_key like :PARM_KEY ");
						para.put("PARM_KEY","%"+unparmKey+"%");
					}
					para.put("DATA_STATUS","1");
					sql.append(con);
					sql.append(" )B) ");
					DataContainerInterface[] resultTotasl=null;
					resultTotasl=sqlExecSV.queryByCond(sql,para);
					if(ArrayUtils.isNotEmpty(resultTotasl)){
						num1=resultTotasl.length;
					}
					sql.append(" where row_index >= :X_START and row_index <= :X_END ");
					para.put("X_START",startNum);
					para.put("X_END",endNum);
					notAssociatedDatas=sqlExecSV.queryByCond(sql, para);
				}else{
					StringBuilder conditions=new StringBuilder(" 1 = 1 ");
					conditions.append(" AND ").append("DATA_STATUS").append(" = :").append("DATA_STATUS");
					param1.put("DATA_STATUS", "1");
					if(StringUtils.isNotEmpty(unparmKey)){
						conditions.append(" OR ").append("PARM_KEY").append(" LIKE :").append("PARM_KEY");
						param1.put("PARM_KEY", "%" + unparmKey + "%");
					}
					num1=busFactorParmQuerySV.getBPBusFactorParmCount(conditions.toString(), param1);
					if(num1 > 0){
						notAssociatedDatas=busFactorParmQuerySV.getBPBusFactorParmInfos(null, conditions.toString(), param1, startNum, endNum);
					}
				}
			}else{
				// With no linked parameters, every active parameter is unlinked, so the parameter
				// query service counts and pages them directly, with the optional key filter.
				StringBuilder conditions=new StringBuilder(" 1 = 1 ");
				conditions.append(" AND ").append("DATA_STATUS").append(" = :").append("DATA_STATUS");
				param1.put("DATA_STATUS", "1");
				if(StringUtils.isNotEmpty(unparmKey)){
					conditions.append(" AND ").append("PARM_KEY").append(" LIKE :").append("PARM_KEY");
					param1.put("PARM_KEY", "%"+unparmKey+"%");
				}
				num1=busFactorParmQuerySV.getBPBusFactorParmCount(conditions.toString(), param1);
				if(num1 > 0){
					notAssociatedDatas=busFactorParmQuerySV.getBPBusFactorParmInfos(null, conditions.toString(), param1, startNum, endNum);
				}
			}
		}else{
			resultMap.put("RESULT_CODE", "0");
			resultMap.put("RESULT_MSG", "业务编码不能为空！");
			return resultMap;
		}
		// DATAS becomes a map of two lists and TOTAL a map of two counts, unlike the flat list and
		// single count returned by the other methods.
		Map map=new HashMap();
		map.put("associatedDatas", PartTool.getMapsByContainers(associatedDatas));
		total.put("num", num);
		map.put("notAssociatedDatas", PartTool.getMapsByContainers(notAssociatedDatas));
		total.put("num1", num1);
		resultMap.put("DATAS", map);
		resultMap.put("TOTAL", total);
		resultMap.put("RESULT_CODE", "1");
		resultMap.put("RESULT_MSG", "执行完成");
		return resultMap;
	}
	
	private DataContainerInterface[] getTenantAbilityList() throws Exception{
		ISqlExecSV sqlExecSV=(ISqlExecSV)ServiceFactory.getService(ISqlExecSV.class);
		
		Map map = new HashMap();
		StringBuffer sqlChar=new StringBuffer();
		sqlChar.append(" SELECT a.factor_id,a.factor_code FROM BP_BUS_FACTOR a ");
		sqlChar.append(" WHERE ").append("DATA_STATUS").append(" = :").append("DATA_STATUS");
		map.put("DATA_STATUS", "1");
		DataContainerInterface[] dcCharTotal=sqlExecSV.queryByCond(sqlChar, map);
		return dcCharTotal;
	}
}
