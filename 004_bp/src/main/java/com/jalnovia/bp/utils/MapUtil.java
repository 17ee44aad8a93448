/*
 * Turns beans into maps keyed by upper-case snake-cased property names by calling every public
 * getter through reflection. parse2MapList repeats this conversion for each list element. The
 * other methods give null-tolerant map reads and emptiness checks.
 */
package com.jalnovia.bp.utils;

import com.ai.bmg.ability.model.Ability;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MapUtil {
    private static final Logger log = LoggerFactory.getLogger(MapUtil.class);
    /**
     * @Description   将业务对象转换为java的map结构，key为大写下划线形式的属性名
     * @Param [obj, dealArr]
     * @return java.util.Map<java.lang.String,java.lang.Object>
     */
    @SuppressWarnings({ "rawtypes", "unchecked", "static-access" })
    public static Map<String, Object> parseBean2Map(Object obj, String... dealArr) throws Exception {
        Map<String, Object> retMap = new HashMap<String, Object>();
        Class objClass = obj.getClass();
        Method[] methods = objClass.getMethods();
        StringBuilder mapKey =null;
        for (Method method : methods) {
            String methodName = method.getName();
            Class<?> clazz = method.getReturnType();
            // The skipped getters are getClass and any getter whose declared return type is
            // exactly java.util.List, so the map holds no list properties.
            if (methodName.startsWith("get") && !"java.util.List".equalsIgnoreCase(clazz.getName())
                    && !"getClass".equals(methodName)) {
                // Unlike the filters in ListUtil, the first character keeps its case, so
                // getAbilityCode gives AbilityCode before the key conversion.
                String attrName = methodName.substring(3, 4) + methodName.substring(4);
                 mapKey = new StringBuilder();
                Object retVal = method.invoke(obj, null);
                //只有值不为空的get方法才需要添加到map
                if (null!=retVal) {
                    for(int i=0;i<attrName.length();i++){
                        char c = attrName.charAt(i);
                        // 65 to 90 are ASCII 'A' to 'Z'. An underscore goes before each upper-case
                        // letter except the first, so AbilityCode becomes ABILITY_CODE and getURL
                        // becomes U_R_L.
                        if(c>=65&&c<=90&&i>0){
                            mapKey.append("_");
                        }
                        mapKey.append(String.valueOf(c).toUpperCase());
                    }
                    // The value stored comes from a second invocation of the getter, not from
                    // retVal.
                    retMap.put(mapKey.toString(), method.invoke(obj, null));
                }

            }
        }
        return retMap;
    }
    /**
     * @Description  批量将业务对象转换为java的map结构
     * @param list 业务对象列表
     * @param dealArr 可变参数
     * @return List<Map>
     * @explain：内部调用单个对象的转换工具
     */
    public static  List<Map> parse2MapList(List list, String... dealArr) throws Exception {
        // A null or empty list returns null. The map for each element comes from parseBean2Map
        // with no dealArr.
        if (CollectionUtils.isEmpty(list)) {
            return null;
        }
        List<Map> mapList = new ArrayList<Map>();
        Map map = null;
        for (Object obj : list) {
            map = parseBean2Map(obj);
            mapList.add(map);
        }
        return mapList;
    }
    /**
     * Returns null when the map is null or empty, the key is absent, or the value is null.
     * Otherwise it returns String.valueOf, so an Integer 5 becomes "5".
     */
    public static String getString(Map map, String key) {
        if (null == map || map.isEmpty()) {
            return null;
        }
        if (!map.containsKey(key)) {
            return null;
        }
        Object val = map.get(key);
        if (null == val) {
            return null;
        }
        return String.valueOf(val);
    }
    public static boolean isEmpty(final Map map) {
        return null == map || map.isEmpty();
    }
    public static boolean isNotEmpty(final Map map) {
        return !isEmpty(map);
    }

    /**
     * Prints each key and value, including CODE and NAME from the two setters.
     */
    public static void main(String args[]) {
        Ability ability = new Ability();
        ability.setCode("abilityCode11");
        ability.setName("abilityName11");
        try {
            Map<String, Object> retMap = parseBean2Map(ability);
            for (String key : retMap.keySet()) {
                System.out.println("key:" + key + "\tvalue:" + retMap.get(key));
            }
        } catch (Exception e) {
            log.error(e.getMessage());
        }
    }
}
