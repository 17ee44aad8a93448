/*
 * Converts and filters lists of beans by reflection over their public getters.
 * parseBeanList2MapList delegates each element to MapUtil.parseBean2Map. The two filters derive a
 * property name from each getter by dropping "get" and lower-casing the next character, then
 * compare that getter's string value with the given value. A null or empty input list returns null
 * from all three list methods rather than an empty list.
 */
package com.jalnovia.bp.utils;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;

public class ListUtil {

	/**
	 * @Description:  javaBean列表转javaMap列表
	 * @param list  javaBean列表
	 * @return  javaMap列表 
	 */
	@SuppressWarnings("rawtypes")
	public static List<Map> parseBeanList2MapList(List list) throws Exception {
		// Returns null, not an empty list, for a null or empty input. The map keys come from
		// MapUtil, for example ABILITY_CODE for getAbilityCode.
		if (CollectionUtils.isEmpty(list)) {
			return null;
		}
		List<Map> retList = new ArrayList<Map>();
		Map map = null;
		for (Object obj : list) {
			map = MapUtil.parseBean2Map(obj);
			retList.add(map);
		}
		return retList;
	}
	
	/**
	 * @Description:  通过条件模糊过滤业务对象列表
	 * @param list 业务对象列表
	 * @param filterFieldName 参与过滤条件的属性名称
	 * @param filterFieldValue 参与过滤条件的属性值
	 * @return 过滤之后的业务对象List对象
	 * @throws Exception
	 */
	@SuppressWarnings({ "rawtypes", "unchecked", "static-access" })
	public static List fuzzyFilterList(List list, String filterFieldName, String filterFieldValue) throws Exception {
		List retList = null;
		if (CollectionUtils.isEmpty(list)) {
			return null;
		}
		retList = new ArrayList();
		for (Object obj : list) {
			Class clazz = obj.getClass();
			Method[] methods = clazz.getMethods();
			for (Method method : methods) {
				String methodName = method.getName();
				if (methodName.startsWith("get") && !"java.util.List".equalsIgnoreCase(clazz.getName())
						&& !"getClass".equals(methodName)) {
					// getAbilityCode becomes abilityCode, which must equal filterFieldName
					// exactly, including case.
					String attrName = methodName.substring(3, 4).toLowerCase() + methodName.substring(4);
					if (filterFieldName.equals(attrName)) {
						// A null property value never matches, so its object is left out.
						Object attrValue = method.invoke(obj, null);
						if (null != attrValue) {
							String attrValueStr = String.valueOf(attrValue);
							// Substring match: a value "abilityCode11" matches a filter value
							// "Code1", and an empty filter value matches any non-null value.
							if(attrValueStr.indexOf(filterFieldValue)>=0) {
								retList.add(obj);	
							}
						}
					} 
				}
			}
		}
		return retList;
	}
	
	/**
	 * @Description:  通过属性精确过滤业务对象列表
	 * @param list 业务对象列表
	 * @param filterFieldName 参与过滤条件的属性名称
	 * @param filterFieldValue 参与过滤条件的属性值
	 * @return 过滤之后的业务对象List对象
	 * @throws Exception
	 */
	@SuppressWarnings({ "rawtypes", "unchecked", "static-access" })
	public static List exactFilterList(List list, String filterFieldName, String filterFieldValue) throws Exception {
		List retList = null;
		if (CollectionUtils.isEmpty(list)) {
			return null;
		}
		retList = new ArrayList();
		for (Object obj : list) {
			Class clazz = obj.getClass();
			Method[] methods = clazz.getMethods();
			for (Method method : methods) {
				String methodName = method.getName();
				if (methodName.startsWith("get") && !"java.util.List".equalsIgnoreCase(clazz.getName())
						&& !"getClass".equals(methodName)) {
					String attrName = methodName.substring(3, 4).toLowerCase() + methodName.substring(4);
					if (filterFieldName.equals(attrName)) {
						Object attrValue = method.invoke(obj, null);
						if (null != attrValue) {
							String attrValueStr = String.valueOf(attrValue);
							// Whole-string match on the String.valueOf form: for value
							// "abilityCode11", only "abilityCode11" matches.
							if(attrValueStr.equals(filterFieldValue)) {
								retList.add(obj);
							}
						}
					} 
				}
			}
		}
		return retList;
	}
	public static boolean isEmpty(final Object[] objects) {
		return null == objects || objects.length == 0;
	}
	public static boolean isNotEmpty(final Object[] objects) {
		return !isEmpty(objects);
	}
}
