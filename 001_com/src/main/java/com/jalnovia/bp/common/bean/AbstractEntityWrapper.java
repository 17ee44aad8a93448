/*
 * Turns JPA entity objects into rows that map each column name to a SQL literal, grouped by table,
 * and renders each table's rows through a SQL template into one script per table. The script is
 * either written under a directory or returned as in-memory files. addBean reads the @Entity and
 * @Table annotations and collects column names and getters by reflection, walking up the
 * superclass chain and caching the result in AbstractEntityL2Cache. It formats values in getAEMap
 * and drops any entity whose primary key was already added for its table. start() must be called
 * before an accepted addBean, because only then is a group (AbstractEntityBean) created. A
 * subclass's init gathers the entities, and mappingData or mappingData2 then merges groups of the
 * same table.
 */
package com.jalnovia.bp.common.bean;

import com.ai.abc.jpa.model.AbstractEntity;
import com.jalnovia.bp.components.filemgr.service.MemoryFile;
import com.jalnovia.bp.utils.FileUtil;
import com.jalnovia.bp.utils.ListUtil;
import com.jalnovia.bp.utils.MapUtil;
import com.jalnovia.bp.utils.SQLFtlConfig;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.Table;

import org.apache.commons.collections.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * AbstractEntity对象数据包装抽象类，用于将取到的数据通过map的形式封装成 字段名-字段值的形式
 */

public abstract class AbstractEntityWrapper {

    private final static Logger log = LoggerFactory.getLogger(AbstractEntityWrapper.class);
    
    //初始化标志
    private boolean flag;

    //AbstractEntity数据包装对象
    private AbstractEntityBean bean;
    
    //AbstractEntity数据包装对象列表
    private List<AbstractEntityWrapper.AbstractEntityBean> beans;
    
    //AbstractEntity主键列表
    private Map<String, List<String>> pkMap;
    
    /**
     * Key in each row map, and template parameter, holding the primary-key column name.
     */
    private static final String LABEL_pkIdCol = "pkIdCol";
    
    /**
     * Key in each row map holding the primary-key value with its quotes stripped.
     */
    private static final String LABEL_pkIdVal = "pkIdVal";
    
    /**
     * Template parameter holding every row's key, each quoted and joined by commas.
     */
    private static final String LABEL_pkIds = "pkIds";
    
    /**
     * Returns the live list, which stays null until addBean has been called with a non-null
     * entity.
     */
    public List<AbstractEntityWrapper.AbstractEntityBean> getBeans(){
        return this.beans;
    }
    
    /**
     * Makes the next accepted addBean open a new group, taking its table name and column list from
     * that entity. The flag is then cleared, so every later row joins that same group until start
     * is called again.
     */
    public void start(){
    	this.flag = true;
    }
    
    /**
     * Uses the cached key getter and column list when the class is known to the cache: it invokes
     * the getter for the key value and appends the cached columns to the caller's list. Any
     * reflection failure returns null; otherwise it falls back to a full getColumns scan.
     */
    private String getCachedData(AbstractEntity ae, List<String> columns){
		Class clazz = ae.getClass();
		String clazzName = clazz.getName();
		String pkGetName = null;
		String pkValue = null;
		if (AbstractEntityL2Cache.getInstance().hasKey(clazzName)){
			//主键取值方法
			pkGetName = AbstractEntityL2Cache.getInstance().getKeyGetMethod(clazzName);
			//主数据模型所有字段名
			List getColumns = AbstractEntityL2Cache.getInstance().getColumns(clazzName);
			try{
	    		// String.valueOf turns a null key into the text "null", so the value returned here
	    		// is not null even when the key field is unset.
	    		Method pkGetMethod = clazz.getMethod(pkGetName);
	    		//主键值
	    		pkValue = String.valueOf(pkGetMethod.invoke(ae));
	    		//主数据模型所有字段名
	    		columns.addAll(getColumns);
			}catch(Exception e){
				log.error("AbstractEntityWrapper\u7684\u65b9\u6cd5getCachedData\u64cd\u4f5c\u7f13\u5b58\u5c5e\u6027\u51fa\u73b0\u5f02\u5e38>>" + e);
				return null;
			}
		}
		else{
			// This method map is discarded after the call; getColumns itself writes it to the
			// cache under the class name.
			Map<String, Method> methodMap = new HashMap<String, Method>();
			pkValue = this.getColumns(ae, clazz, columns, methodMap);
		}
		return pkValue;
    }
    
    private Boolean isEntity(Class retClass){
    	boolean flag = false;
		String retClassName = retClass.getName();
		//从缓存中取是否数据模型标志
		flag = AbstractEntityL2Cache.getInstance().isEntity(retClassName);
		//如果没出现过
		if (!flag){
			//取方法返回数据类型是否数据模型注解
			Annotation entityAnno = retClass.getAnnotation(Entity.class);
			if (null != entityAnno){
				//放入缓存
				AbstractEntityL2Cache.getInstance().setIsEntity(retClassName);
				flag = true;
			}
		}
		return flag;
    }
    
    /**
     * Builds one row. A getter that returns an entity type takes its value from
     * getCustomProperties keyed by the column name, not from the getter. An enum getter uses the
     * enum's getCode. Any exception returns null, and addBean then drops the entity.
     */
    private Map getAEMap(AbstractEntity ae, Map<String, Method> methodMap, List<String> columns){
    	Map aeMap = new HashMap();
        try{
	    	Class aeClass = ae.getClass();
	        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	        for (String column : columns){
	        	// Every column must have an entry in methodMap, otherwise method is null, the
	        	// whole row stops with an exception and no map is returned.
	        	Method method = methodMap.get(column);
	        	Class retClass = method.getReturnType();
	        	Object value = null;
        		// The cached entity check decides whether the getter's own value is replaced by
        		// the custom-properties lookup.
        		if (this.isEntity(retClass)){
        			//取数据模型对象的自定义属性
        			Method methodGetCustomProperties = aeClass.getMethod("getCustomProperties");
        			Object _value = methodGetCustomProperties.invoke(ae);
        			if (null != _value && _value instanceof Map){
        				Map propMap = (Map)_value;
                		if (MapUtil.isNotEmpty(propMap)){
                			value = propMap.get(column);
                		}
        			}
        		}
        		else if (retClass.isEnum()){
        			Object _value = method.invoke(ae);
        			if (null != _value){
        				// The enum must declare a public getCode; otherwise this throws and the
        				// whole row is dropped.
        				Method enumMethod = _value.getClass().getMethod("getCode");
        				value = enumMethod.invoke(_value);
        			}
        		}
        		else{
        			value = method.invoke(ae);
        		}
	        	// A null value leaves the column out of the row map entirely, so the template sees
	        	// no entry for it.
	        	if (null == value) continue;
	        	if (value instanceof String){
	        		//单引号转义，避免破坏生成的SQL
		        	value = "'" + ((String)value).replace("'", "''") + "'";
	        	}
	        	else if (value instanceof Long){
	        		// Longs are quoted as well, e.g. 42 becomes '42'. Other types such as Integer
	        		// or BigDecimal go in as raw objects.
	        		value = "'" + value + "'";
	        	}
	        	else if (value instanceof Date){
	        		Date dateVal = (Date)value;
	        		value = sdf.format(dateVal);
	        		// The Oracle to_date mask matches the yyyy-MM-dd HH:mm:ss pattern of sdf
	        		// above.
	        		value = "to_date('" + value + "', 'SYYYY-MM-DD HH24:MI:SS')";
	        	}
        		aeMap.put(column, value);
	        }
	
	        //放入主键
	        String className = ae.getClass().getName();
	        // Reads the key column that getColumns records for the entity's class when it meets
	        // the @Id field.
	        String pkCol = AbstractEntityL2Cache.getInstance().getKeyCol(className);
	        aeMap.put(LABEL_pkIdCol, pkCol);
            // Strips the quotes added above, e.g. '42' becomes 42; a null key value was skipped,
            // so this throws and the row is dropped.
            aeMap.put(LABEL_pkIdVal, aeMap.get(pkCol).toString().replace("'", ""));
    	}catch(Exception e){
    		log.error("AbstractEntityWrapper\u7684\u65b9\u6cd5getAEMap\u64cd\u4f5c\u7f13\u5b58\u5c5e\u6027\u51fa\u73b0\u5f02\u5e38>>" + e);
    		return null;
    	}
        return aeMap;
    }
    
    /**
     * Replaces each cached column→method entry with the public method of the concrete class that
     * has the same name, found through getMethods. Invocation then targets the runtime class's
     * public getter. Columns whose getter is not among the public methods drop out of the map. The
     * result is written back to the cache.
     */
    private Map refreshColumnMethod(AbstractEntity ae){
		Class aeClass = ae.getClass();
    	Method[] aeMethods = aeClass.getMethods();
		Map<String, Method> methodMap = AbstractEntityL2Cache.getInstance().getMethodMap(aeClass.getName());
		Set<String> getMethodSet = methodMap.keySet();
    	Map retMethodMap = new HashMap();
    	for (Method asMethod : aeMethods){
     		String asMethodName = asMethod.getName();
     		if (!asMethodName.startsWith("get")) continue;
     		if ("getClass".equals(asMethodName)) continue;
     		if ("java.util.List".equals(asMethodName)) continue;
     		for (String getMethodKey : getMethodSet){
     			Method getMethod = methodMap.get(getMethodKey);
     			String getMethodName = getMethod.getName();
     			if (asMethodName.equals(getMethodName)){
     				retMethodMap.put(getMethodKey, asMethod);
     			}
     		}
     	}
    	AbstractEntityL2Cache.getInstance().writeMethodMap(aeClass.getName(), retMethodMap);
    	return retMethodMap;
    }
    
    private String getColumns(AbstractEntity ae, Class clazz, List<String> columns, Map<String, Method> methodMap){
    	String oriClassName = ae.getClass().getName();
    	String clazzName = clazz.getName();
    	String pkGetName = null;
    	String pkValue = null;
    	String pkCol = null;
        Method[] methods = clazz.getDeclaredMethods();
        // A class that declares no methods is skipped, and its superclass is scanned in its place.
        if (ListUtil.isEmpty(methods)){
        	Class superClass = clazz.getSuperclass();
        	pkValue = getColumns(ae, superClass, columns, methodMap);
        }
        else{
	        try{
		        for (Method method : methods){
		            String methodName = method.getName();
		            String retClassName = method.getReturnType().getName();
		            if (!methodName.startsWith("get")) continue;
		            if ("getClass".equals(methodName)) continue;
		            if ("java.util.List".equals(retClassName)) continue;
		            // Derives the field from the getter, e.g. getUserName gives userName; a getter
		            // with no matching field is skipped.
		            String fieldName = methodName.substring(3, 4).toLowerCase() + methodName.substring(4);
		            Field field = null;
		            try{
		            	field = clazz.getDeclaredField(fieldName);
		            }catch(NoSuchFieldException nsfe){
		            	continue;
		            }
		            Annotation columnAnno = field.getAnnotation(Column.class);
		            String columnName = null;
		            if (null == columnAnno){
		            	Annotation joinColumnAnno = field.getAnnotation(JoinColumn.class);
		            	if (null == joinColumnAnno) continue;
		            	columnName = ((JoinColumn)joinColumnAnno).name();
		            }
		            else{
		            	columnName = ((Column)columnAnno).name();
		            }
		            columns.add(columnName);
		            
		            //取主键
		            Annotation pkAnnotation = field.getAnnotation(Id.class);
		            if (null != pkAnnotation){
	                    field.setAccessible(true);
	                    // The key is read from the field directly rather than through its getter;
	                    // a null field gives the text "null".
	                    String value = String.valueOf(field.get(ae));
	                    pkGetName = methodName;
	                    pkValue = value;
	                    pkCol = columnName;
                        // Only the first @Id found for the concrete class is recorded in the
                        // cache.
                        if (!AbstractEntityL2Cache.getInstance().hasPk(oriClassName)){
    		            	AbstractEntityL2Cache.getInstance().writePk(oriClassName, pkGetName, pkCol);
                        }
	                }
		            //字段名关联的get方法放入map中
		            methodMap.put(columnName, method);
		        }
		        // A key found at this level takes precedence over one found in a superclass.
		        if (!"com.ai.abc.jpa.model.AbstractEntity".equals(clazzName)){
		            Class superClass = clazz.getSuperclass();
		            String tmpPkValue = getColumns(ae, superClass, columns, methodMap);
		            if (null == pkValue){
		            	pkValue = tmpPkValue;
		            }
	            }
	        }catch(Exception e){
	        	// A failure is only logged; the columns gathered so far are still cached, and the
	        	// key found so far is returned.
	        	log.error("AbstractEntityWrapper\u7684\u65b9\u6cd5getColumns\u64cd\u4f5c\u51fa\u73b0\u5f02\u5e38>>" + e);
	        }
        }
        //字段名表放入缓存
        AbstractEntityL2Cache.getInstance().writeCol(oriClassName, columns);
        //字段获取方法名放入缓存
        AbstractEntityL2Cache.getInstance().writeMethodMap(oriClassName, methodMap);
        return pkValue;
    }
    
    public void addBean(AbstractEntity ae){
    	if (null == ae){
    		return;
    	}
    	// The list is re-created when it is null or empty.
    	if (CollectionUtils.isEmpty(beans)){
    		beans = new ArrayList<AbstractEntityWrapper.AbstractEntityBean>();
    	}
    	if (MapUtil.isEmpty(pkMap)){
    		pkMap = new HashMap<String, List<String>>();
    	}
    	//初始化字段名
    	List<String> columns = null;
        //反射对象
        Class clazz = ae.getClass();
        //假如非数据模型对象，退出
    	Annotation entityAnnotation = clazz.getAnnotation(Entity.class);
        if (null == entityAnnotation) return;
        //数据模型对象缓存
        AbstractEntityL2Cache.getInstance().setIsEntity(clazz.getName());
        //表名注解
        Annotation tableAnnotation = clazz.getAnnotation(Table.class);
        if (null == tableAnnotation){
            Class superClazz = clazz.getSuperclass();
            tableAnnotation = superClazz.getAnnotation(Table.class);
            if (null == tableAnnotation){
                return;
            }
        }
        //表名
        String tableName = ((Table)tableAnnotation).name();
        //字段名表
        columns = new ArrayList<String>();
        
        String clazzName = clazz.getName();
		String pkValue = null;
		Map<String, Method> methodMap = new HashMap<String, Method>();
		// On a cache miss, the full scan is followed by refreshColumnMethod, so the getters used
		// come from the concrete class's public methods.
		if (AbstractEntityL2Cache.getInstance().hasKey(clazzName)){
			//假如缓存中有数据直接取
			//主键值及字段名
			pkValue = getCachedData(ae, columns);
			//数据模型对象所有字段名和get方法名
			methodMap = AbstractEntityL2Cache.getInstance().getMethodMap(clazzName);
		}
		else{
			//缓存中没有需重新生成
			//包括主键
			pkValue = getColumns(ae, clazz, columns, methodMap);
			//按实际对象的公共get方法刷新字段方法映射
			methodMap = refreshColumnMethod(ae);
		}
        Map aeMap = this.getAEMap(ae, methodMap, columns);
        // A row that failed to build is dropped before its key is registered, so a later entity
        // with the same key can still be added.
        if (null == aeMap) return;
        //处理主键
        if (pkMap.containsKey(tableName)){
        	List<String> tmpPkList = pkMap.get(tableName);
        	for (String tmpPkValue : tmpPkList){
        		if (pkValue.equals(tmpPkValue)){
        			return;
        		}
        	}
        	tmpPkList.add(pkValue);
        }
        else{
        	List<String> tmpDCBeans = new ArrayList<String>();
        	tmpDCBeans.add(pkValue);
        	pkMap.put(tableName, tmpDCBeans);
        }
        // Only the first accepted entity after start creates a group.
        if (flag){
	        bean = new AbstractEntityWrapper.AbstractEntityBean();
	        bean.setTableName(tableName);
	        bean.setColList(columns);
	        beans.add(bean);
	        flag = false;
        }
        // Every row goes into the current group, even if its table differs from the group's table
        // name.
        bean.addAE(aeMap);
    }
    
    /**
     * 提供给组装全量数据对象之后，映射数据使用
     * <p>映射数据到模板SQL文件</p>
     */
    
    public void mappingData(String sqlDir) throws Exception{
        if (log.isDebugEnabled()) log.debug("\u3010SQL\u5bfc\u51fa\u3011\uff1a\u51c6\u5907\u5c06\u6570\u636e\u6620\u5c04\u5230\u4e34\u65f6SQL\u6587\u4ef6\u4e2d...");

        //组装后的数据
        List<AbstractEntityBean> beans = this.getBeans();
        // getBeans must be non-null, so addBean must have been called with a non-null entity
        // before this.
        int size = beans.size();
        AbstractEntityBean bean = null;
        String tableName = null;
        List<String> cols = null;
        Map<String, List<Map>> map = new HashMap<String, List<Map>>();
        Map<String, List<String>> colsMap = new HashMap<String, List<String>>();
        List<Map> list = null;
        //组装相同表的AE数据
        for (int i = 0;i < size;i++){
            bean = beans.get(i);
            //同一个表的对象
            list = bean.getAEs();
            //表名
            tableName = bean.getTableName();
            //表对应的字段名列表
            cols = bean.getColList();
            // Merges groups of the same table. The current group's own row list receives the rows
            // gathered so far and becomes the table's list. Example: group A holds r1 and group B
            // holds r2, both for table T; T then maps to B's list [r2, r1]. colsMap keeps the
            // column list of the last group for each table.
            if (map.containsKey(tableName)){
                list.addAll(map.get(tableName));
            }
            map.put(tableName, list);
            colsMap.put(tableName, cols);
        }
        //遍历结果集
        Set<String> tableNameSet = map.keySet();
        String value;
        for (String _tableName : tableNameSet){
	        list = map.get(_tableName);
	        int length = list.size();
	        Map<String, Object> ele = null;
	        String pkIdCol = null;
	        StringBuilder pkIds = new StringBuilder();
	        // Each group holds at least one row, because addBean creates a group together with its
	        // first row, so substring(1) below only drops the leading comma. Example: keys 7 and 9
	        // give ",'7','9'" and then "'7','9'". The last row's key column wins. TABLE_NAME and
	        // cols are stamped into the row maps themselves.
	        for(int j = 0; j < length; j++){
	            ele = list.get(j);
	            pkIdCol = (String)ele.get(LABEL_pkIdCol);
	            pkIds.append(",'").append(ele.get(LABEL_pkIdVal)).append("'");
	            ele.put("TABLE_NAME", _tableName);
	            ele.put("cols", colsMap.get(_tableName));
	        }
	        Map<String, Object> paramMap = new HashMap<String, Object>();
	        paramMap.put("TABLE_NAME", _tableName);
	        paramMap.put(LABEL_pkIdCol, pkIdCol);
	        paramMap.put(LABEL_pkIds, pkIds.substring(1));
	        paramMap.put("list", list);
	        // Renders the table's SQL from the template using TABLE_NAME, pkIdCol, pkIds and the
	        // row list.
	        value = SQLFtlConfig.getInstance().getSQL(paramMap);
	        String sqlFile = sqlDir + File.separator + _tableName + ".sql";
	        if (log.isDebugEnabled()) log.debug("\u3010SQL\u5bfc\u51fa\u3011\uff1a\u51c6\u5907\u751f\u6210\u4e34\u65f6SQL\u6587\u4ef6<" + _tableName+".sql>...");
	        FileUtil.createFile(sqlFile);
	        if (log.isDebugEnabled()){
	        	log.debug("\u3010SQL\u5bfc\u51fa\u3011\uff1a\u4e34\u65f6SQL\u6587\u4ef6<" + _tableName+".sql>\u751f\u6210\u5b8c\u6bd5\uff0c\u6240\u5904\u8def\u5f84\u4e3a"+sqlFile);
	        	log.debug("\u3010SQL\u5bfc\u51fa\u3011\uff1a\u51c6\u5907\u5c06\u6570\u636e\u6620\u5c04\u5230\u4e34\u65f6SQL\u6587\u4ef6<" + _tableName+".sql>\u4e2d...");
	        }
	        FileWriter fw = null;
	        BufferedWriter out = null;
	        try {
	            // FileWriter without the append flag replaces any earlier contents of the file.
	            fw = new FileWriter(sqlFile);
	            out = new BufferedWriter(fw);
	            out.write(value, 0, value.length());
	        }catch(Exception e){
	            log.error("\u5c06SQL\u6570\u636e\u5199\u5165\u6587\u4ef6\u51fa\u73b0\u5f02\u5e38", e);
	            // Rethrowing stops the loop, so the remaining tables get no file, while files
	            // already written stay.
	            throw e;
	        }finally{
	            if(null!=out){
	                out.close();
	            }
	            if(null!=fw){
	                fw.close();
	            }
	        }
	        if (log.isDebugEnabled()) log.debug("\u3010SQL\u5bfc\u51fa\u3011\uff1a\u4e34\u65f6SQL\u6587\u4ef6<" + _tableName+".sql>\u6570\u636e\u6620\u5c04\u5b8c\u6bd5\uff01");
		}
    }
    
    /**
     * 提供给组装全量数据对象之后，映射数据使用
     * <p>映射数据到内存中的SQL文件</p>
     */
    public List<MemoryFile> mappingData2(String sqlDir) throws Exception{
        // Groups rows and builds template parameters exactly as mappingData does. It writes
        // nothing to disk: sqlDir only forms each file name, and content holds the SQL text
        // encoded with the platform default charset.
        if (log.isDebugEnabled()) log.debug("\u3010SQL\u5bfc\u51fa\u3011\uff1a\u51c6\u5907\u5c06\u6570\u636e\u6620\u5c04\u5230\u4e34\u65f6SQL\u6587\u4ef6\u4e2d...");

		//组装后的数据
		List<AbstractEntityBean> beans = this.getBeans();
		int size = beans.size();
		AbstractEntityBean bean = null;
		String tableName = null;
		List<String> cols = null;
		Map<String, List<Map>> map = new HashMap<String, List<Map>>();
		Map<String, List<String>> colsMap = new HashMap<String, List<String>>();
		List<Map> list = null;
		//组装相同表的AE数据
		for (int i = 0;i < size;i++){
		    bean = beans.get(i);
		    //同一个表的对象
		    list = bean.getAEs();
		    //表名
		    tableName = bean.getTableName();
		    //表对应的字段名列表
		    cols = bean.getColList();
		    if (map.containsKey(tableName)){
		        list.addAll(map.get(tableName));
		    }
		    map.put(tableName, list);
		    colsMap.put(tableName, cols);
		}
		//遍历结果集
		Set<String> tableNameSet = map.keySet();
		String value;
		List<MemoryFile> fileList = new ArrayList<MemoryFile>();
		for (String _tableName : tableNameSet){
	        list = map.get(_tableName);
	        int length = list.size();
	        Map<String, Object> ele = null;
	        String pkIdCol = null;
	        StringBuilder pkIds = new StringBuilder();
	        for(int j = 0; j < length; j++){
	            ele = list.get(j);
	            pkIdCol = (String)ele.get(LABEL_pkIdCol);
	            pkIds.append(",'").append(ele.get(LABEL_pkIdVal)).append("'");
	            ele.put("TABLE_NAME", _tableName);
	            ele.put("cols", colsMap.get(_tableName));
	        }
	        Map<String, Object> paramMap = new HashMap<String, Object>();
	        paramMap.put("TABLE_NAME", _tableName);
	        paramMap.put(LABEL_pkIdCol, pkIdCol);
	        paramMap.put(LABEL_pkIds, pkIds.substring(1));
	        paramMap.put("list", list);
	        value = SQLFtlConfig.getInstance().getSQL(paramMap);
	        String sqlFile = sqlDir + File.separator + _tableName + ".sql";
	        if (log.isDebugEnabled()) log.debug("\u3010SQL\u5bfc\u51fa\u3011\uff1a\u51c6\u5907\u751f\u6210\u4e34\u65f6SQL\u6587\u4ef6<" + _tableName+".sql>...");
	        MemoryFile file = new MemoryFile();
	        fileList.add(file);
	        file.fileName = sqlFile;
	        file.content = value.getBytes();
	        
	        if (log.isDebugEnabled()){
	        	log.debug("\u3010SQL\u5bfc\u51fa\u3011\uff1a\u4e34\u65f6SQL\u6587\u4ef6<" + _tableName+".sql>\u751f\u6210\u5b8c\u6bd5\uff0c\u6240\u5904\u8def\u5f84\u4e3a"+sqlFile);
	        	log.debug("\u3010SQL\u5bfc\u51fa\u3011\uff1a\u51c6\u5907\u5c06\u6570\u636e\u6620\u5c04\u5230\u4e34\u65f6SQL\u6587\u4ef6<" + _tableName+".sql>\u4e2d...");
	        }
	        if (log.isDebugEnabled()) log.debug("\u3010SQL\u5bfc\u51fa\u3011\uff1a\u4e34\u65f6SQL\u6587\u4ef6<" + _tableName+".sql>\u6570\u636e\u6620\u5c04\u5b8c\u6bd5\uff01");
		}
		return fileList;
    }
    
    /**
     * One group of rows: the table name and column list come from the entity that opened it, and
     * aes holds the row maps added after it.
     */
    private class AbstractEntityBean{
     
        //AbstractEntity字段值映射列表
        private List<Map> aes;
        
        //表名
        private String tableName;
        
        //列名表
        private List<String> colList;
        
        public List<Map> getAEs(){
            return aes;
        }
    
        public void addAE(Map ae){
        	// CollectionUtils.isEmpty is true for null or empty, so the list is created on the
        	// first add.
        	if (CollectionUtils.isEmpty(aes)){
        		aes = new ArrayList<Map>();
        	}
            aes.add(ae);
        }
        
        public String getTableName(){
            return tableName;
        }
    
        public void setTableName(String tableName){
            this.tableName = tableName;
        }
    
        public List<String> getColList(){
            return colList;
        }
    
        public void setColList(List<String> colList){
            this.colList = colList;
        }
    }
    
    /**
     * Subclasses gather entities here by calling start and then addBean, and return false when
     * there is nothing to add.
     */
    public abstract Boolean init() throws Exception;
}
