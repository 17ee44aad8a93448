/*
 * Fills three static lookup maps once, when the class loads, from the public fields of the classes
 * returned by getClasses. The maps are a code-to-text map, a prefix map keyed by upper-cased
 * simple class name, and a per-class code map under the same key. The getters return these same
 * map objects, so any caller that changes a returned map changes it for everyone.
 */
package com.jalnovia.bp.utils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ExceptionCodeMap {
	private static final Log log = LogFactory.getLog(ExceptionCodeMap.class);
	private static Map<String, String> codeMap;
	/**
     * 服务前缀
     */
    private static Map<String, String> centerMap;
    /**
     * 子母服务及编码映射
     */
    private static Map<String, Map<String, String>> defMap;
    
    static {
    	
    	// Whatever getClasses returns decides the whole content of the maps. A list with no
    	// classes leaves all three maps empty but not null.
    	List<Class> classList = getClasses();
    	Field[] fields = null;
    	try {
    		Map<String, String> tempMap = null;
    		codeMap = new HashMap<String, String>();
    		centerMap = new HashMap<String, String>();
    		defMap = new HashMap<String, Map<String, String>>();
    		for(Class clazz : classList) {
    			fields = clazz.getFields();
    			tempMap = new HashMap<String, String>();
    			String[] arr = null;
    			for (Field field : fields) {
    				if (field.getType().getName() instanceof String) {//服务前缀
    					// field.get(clazz) reads a static field, because the receiver is ignored
    					// for statics.
    					centerMap.put(clazz.getSimpleName().toUpperCase(), String.valueOf(field.get(clazz)));
    				} else {
    					arr = (String[])field.get(clazz);
    					// A code entry must be a two-element array of code and message. Any other
    					// array is only logged and skipped.
    					if (null != arr && arr.length == 2) {
        					codeMap.put(arr[0], arr[1]);
        					tempMap.put(arr[0], arr[1]);
        				} else {
        					log.error("【异常编码初始化：】异常编码定义不规范，请修改...");
        				}
    				}
    			}
    			// Each class gets its own entry, even an empty one, so getTypedExceMap lists every
    			// scanned class.
    			defMap.put(clazz.getSimpleName().toUpperCase(), tempMap);
    		}
    		
        	
		} catch (IllegalArgumentException e) {
			log.error(e);
		} catch (IllegalAccessException e) {
			log.error(e);
		}
    	
    }

    private static List<Class> getClasses() {
    	List<Class> classes = new ArrayList<Class>();
    	return classes;
    }
    
    /**
     * Returns null for an unknown code.
     */
    public static String getExceCode(String key) {
    	return codeMap.get(key);
    }
    
    public static Map<String, String> getExceMap() {
		return codeMap;
	}
    
    public static Map<String, Map<String, String>> getTypedExceMap() {
    	return defMap;
    }
    
    public static Map<String, String> getCenters() {
    	return centerMap;
    }
    
    public static void main(String[] args) {
	}
}
