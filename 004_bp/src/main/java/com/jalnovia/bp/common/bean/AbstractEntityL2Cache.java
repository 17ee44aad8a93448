/*
 * Keeps per-key reflection metadata in a process-wide concurrent map: column names, a map of
 * Method objects, a key getter name, a key column and an entity flag. Each write method looks up
 * the holder for the key and stores an empty one on first use. It then sets only its own field, so
 * a key's metadata can be filled in by separate calls in any order. Read methods return null, or
 * false, for unknown keys and for fields not yet written.
 */
package com.jalnovia.bp.common.bean;

import com.ai.aif.log4x.util.StringUtils;

import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import org.apache.commons.collections.CollectionUtils;

public class AbstractEntityL2Cache {

	/**
	 * Shared through getInstance; the backing map is static, so any instance would see the same
	 * entries.
	 */
	private static final AbstractEntityL2Cache _instance = new AbstractEntityL2Cache();

	/**
	 * One mutable record per key; each field stays null until its matching write call on the outer
	 * class.
	 */
	private class CacheHolder {

		private List<String> columns;

		private Map<String, Method> methodMap;

		private String keyGetMethod;

		private String keyCol;
		
		private Boolean beEntity;

		public List<String> getColumns() {
			return columns;
		}

		public void setColumns(List<String> columns) {
			this.columns = columns;
		}

		public Map<String, Method> getMethodMap() {
			return methodMap;
		}

		public void setMethodMap(Map<String, Method> methodMap) {
			this.methodMap = methodMap;
		}

		public String getKeyGetMethod() {
			return keyGetMethod;
		}

		public void setKeyGetMethod(String keyGetMethod) {
			this.keyGetMethod = keyGetMethod;
		}

		public String getKeyCol() {
			return keyCol;
		}

		public void setKeyCol(String keyCol) {
			this.keyCol = keyCol;
		}

		public Boolean getBeEntity() {
			return beEntity;
		}

		public void setBeEntity(Boolean beEntity) {
			this.beEntity = beEntity;
		}

	}

	public static AbstractEntityL2Cache getInstance() {
		return _instance;
	}

	private final static ConcurrentMap<String, CacheHolder> L2Cache = new ConcurrentHashMap<String, CacheHolder>();

	/**
	 * Overwrites both the getter name and the key column, even with null, and leaves the columns
	 * and method map untouched.
	 */
	public void writePk(String key, String keyGetMethod, String keyCol) {
		CacheHolder holder = L2Cache.get(key);
		if (null == holder) {
			holder = new CacheHolder();
			L2Cache.put(key, holder);
		}
		holder.setKeyGetMethod(keyGetMethod);
		holder.setKeyCol(keyCol);
	}

	public void writeCol(String key, List<String> columns) {
		CacheHolder holder = L2Cache.get(key);
		if (null == holder) {
			holder = new CacheHolder();
			L2Cache.put(key, holder);
		}
		holder.setColumns(columns);
	}

	public void writeMethodMap(String key, Map<String, Method> methodMap) {
		CacheHolder holder = L2Cache.get(key);
		if (null == holder) {
			holder = new CacheHolder();
			L2Cache.put(key, holder);
		}
		holder.setMethodMap(methodMap);
	}
	
	public void setIsEntity(String key) {
		CacheHolder holder = L2Cache.get(key);
		if (null == holder) {
			holder = new CacheHolder();
			L2Cache.put(key, holder);
		}
		holder.setBeEntity(true);
	}
	
	public boolean isEntity(String key){
		CacheHolder holder = L2Cache.get(key);
		if(null!=holder){
			// beEntity stays null until setIsEntity is called
			return Boolean.TRUE.equals(holder.getBeEntity());
		}
		return false;
	}
	public List<String> getColumns(String key) {
		CacheHolder holder = L2Cache.get(key);
		if (null != holder) {
			return holder.getColumns();
		}
		return null;
	}

	public String getKeyGetMethod(String key) {
		CacheHolder holder = L2Cache.get(key);
		if (null != holder) {
			return holder.getKeyGetMethod();
		}
		return null;
	}

	public String getKeyCol(String key) {
		CacheHolder holder = L2Cache.get(key);
		if (null != holder) {
			return holder.getKeyCol();
		}
		return null;
	}

	public Map<String, Method> getMethodMap(String key) {
		CacheHolder holder = L2Cache.get(key);
		if (null != holder) {
			return holder.getMethodMap();
		}
		return null;
	}

	public boolean hasKey(String key) {
		// True only when columns were written and are non-empty, so a key that holds only pk or
		// method-map data counts as absent; after writePk alone this returns false.
		return L2Cache.containsKey(key) && CollectionUtils.isNotEmpty(L2Cache.get(key).getColumns());
	}

	public boolean hasPk(String key) {
		// Needs the columns as well as a non-empty key column, so writePk must be paired with
		// writeCol before this can return true.
		return hasKey(key) && StringUtils.isNotEmpty(L2Cache.get(key).getKeyCol());
	}

}
