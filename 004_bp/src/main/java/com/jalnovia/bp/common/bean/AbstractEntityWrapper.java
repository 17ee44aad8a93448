/*
 * Collects JPA-annotated entities into per-table groups of SQL literal maps and writes one SQL
 * file per table. A subclass's init fetches entities and feeds them through start() and addBean().
 * Each start() makes the next accepted addBean open a new group bound to that entity's table and
 * column list, and later calls append rows to that group. addBean gets the columns and primary key
 * either from the shared AbstractEntityL2Cache singleton or by reflecting over getters and
 * annotated fields up the class chain, and skips an entity whose key value was already seen for
 * its table. mappingData then merges groups of the same table and renders each through
 * SQLFtlConfig into <sqlDir>/<table>.sql.
 */
package com.jalnovia.bp.common.bean;

import com.ai.abc.jpa.model.AbstractEntity;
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
 * 对AbstractEntity及其子类的封装
 * 提供AbstractEntity及其子类实体对象的添加\控制\SQL映射等操作
 */
public abstract class AbstractEntityWrapper {

    private static final Logger log = LoggerFactory.getLogger(AbstractEntityWrapper.class);

    // 表名标记，用于建立新的Bean对象
    private boolean flag;
    // 数据封装实体对象（按表区分开）
    private AbstractEntityBean bean;
    // 数据封装实体对象集合（按表区分开）
    private List<AbstractEntityBean> beans;
    // 主键ID封装map
    private Map<String, List<String>> pkMap;

    /**
     * Reserved keys added to every row map and to the template parameters: the primary-key column
     * name, its literal value, and the comma-joined key list of a whole table.
     */
    private static final String LABEL_pkIdCol = "pkIdCol";
    private static final String LABEL_pkIdVal = "pkIdVal";
    private static final String LABEL_pkIds = "pkIds";


    // 获取数据封装实体对象
    public List<AbstractEntityBean> getBeans() {
        // Stays null until addBean is first called with a non-null entity; mappingData calls
        // size() on it, so at least one such call must come first.
        return beans;
    }

    // 设置新的Bean开始标记
    public void start() {
        // addBean appends rows to the group made after the latest start(), so start must precede
        // the first addBean; the flag is cleared once that group exists, and every later entity
        // lands in the same group until start is called again.
        this.flag = true;
    }

    /**
     * 封装实体类数据
     */
    private class AbstractEntityBean {
        /**
         * Row maps of one group, one per accepted entity; created lazily by addAE.
         */
        private List<Map> aes;
        private String tableName;
        private List<String> colList;


        // 获取表数据集合
        public List<Map> getAEs() {
            // addBean adds a row right after creating a group, so every group in beans has at
            // least one row here.
            return aes;
        }

        // 存放表数据
        public void addAE(Map ae) {
            if (CollectionUtils.isEmpty(aes)) {
                aes = new ArrayList<>();
            }
            aes.add(ae);
        }

        public String getTableName() {
            return tableName;
        }

        public void setTableName(String tableName) {
            this.tableName = tableName;
        }

        public List<String> getColList() {
            return colList;
        }

        /**
         * Holds the column list of the entity that opened the group; rows added later are written
         * under this same list.
         */
        public void setColList(List<String> colList) {
            this.colList = colList;
        }
    }

    /**
     * 检索缓存数据
     * 将列名（含主键）存入一个List返回
     * 将主键字段值作为方法的返回值
     * @param ae 原始对象
     * @param columns 存放列名
     */
    private String getCachedData(AbstractEntity ae, List<String> columns) {
        // Cache-hit path: the cache supplies the key getter name and the column list for this
        // class.
        Class clazz = ae.getClass();
        String clazzName = clazz.getName();
        String pkGetName = null;
        String pkValue = null;
        if (AbstractEntityL2Cache.getInstance().hasKey(clazzName)) {
            pkGetName = AbstractEntityL2Cache.getInstance().getKeyGetMethod(clazzName);
            List getColumns = AbstractEntityL2Cache.getInstance().getColumns(clazzName);
            try {
                Method pkGetMethod = clazz.getMethod(pkGetName);
                // The key getter is invoked on this instance, and String.valueOf turns a null key
                // into the text "null".
                pkValue = String.valueOf(pkGetMethod.invoke(ae));
                // Cached columns are appended to the caller's list, which addBean then passes to
                // getAEMap.
                columns.addAll(getColumns);
            } catch (Exception e) {
                log.error("AbstractEntityWrapper的方法getCachedData操作缓存属性出现异常>>" + e);
                // A reflection failure drops only the key value (null); the caller still goes on
                // with whatever columns were added.
                return null;
            }
        } else {
            // On a miss the full scan fills columns and the cache; this local method map is not
            // kept after the scan.
            Map<String, Method> methodMap = new HashMap<>();
            // 未命中缓存时重新扫描列与主键
            pkValue = getColumns(ae, clazz, columns, methodMap);
        }
        return pkValue;
    }

    /**
     *  判断是否为Entity注解的类
     * @param retClass
     * @return
     */
    private Boolean isEntity(Class retClass) {
        boolean flag = false;
        String retClassName = retClass.getName();
        // Positive results are cached by class name; classes without @Entity are not recorded, so
        // they are checked by annotation every time.
        flag = AbstractEntityL2Cache.getInstance().isEntity(retClassName);
        if (!flag) {
            Annotation entityAnno = retClass.getAnnotation(Entity.class);
            if (null != entityAnno) {
                AbstractEntityL2Cache.getInstance().setIsEntity(retClassName);
                flag = true;
            }
        }
        return flag;
    }

    /**
     * 返回该实体对象的映射
     * 以列名为Key，SQL字面值为Value，并附带主键列名及主键值
     * @param ae 实体对象
     * @param methodMap 方法map
     * @param columns 列集合
     * @return Map实体Map
     */
    private Map getAEMap(AbstractEntity ae, Map<String, Method> methodMap, List<String> columns) {
        // Builds column name → SQL literal for one entity, plus the reserved key entries; any
        // exception makes the whole entity be dropped by returning null.
        Map aeMap = new HashMap();
        try {
            Class aeClass = ae.getClass();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            for (String column : columns) {
                // A column with no getter in methodMap gives null here, and the resulting
                // exception ends in the catch below.
                Method method = methodMap.get(column);
                Class retClass = method.getReturnType();
                Object value = null;
                // A getter returning another entity is not called; the value comes from the
                // entity's customProperties map under the column name, such as the DOMAIN_ID that
                // DomainEntityImpl puts there for a domain service.
                if (isEntity(retClass)) {// 判断为Entity对应的类
                    // 暂定用Map对象承接
                    Method methodGetCustomProperties = aeClass.getMethod("getCustomProperties");
                    Object propsValue = methodGetCustomProperties.invoke(ae);
                    if (null != propsValue && propsValue instanceof Map) {
                        Map propMap = (Map) propsValue;
                        if (MapUtil.isNotEmpty(propMap)) {
                            value = propMap.get(column);
                        }
                    }
                } else if (retClass.isEnum()) {// 枚举处理
                    // An enum value is stored as the result of its getCode(); an enum without that
                    // method throws and the entity is dropped.
                    Object enumValue = method.invoke(ae);
                    if (null != enumValue) {
                        // 此处对枚举的处理能力存在局限，只能是有一个code值返回
                        Method enumMethod = enumValue.getClass().getMethod("getCode");
                        value = enumMethod.invoke(enumValue);
                    }
                } else {
                    value = method.invoke(ae);
                }
                // A null value leaves no entry for that column in the row map.
                if (null == value) {// 不保存空值
                    continue;
                }
                if (value instanceof String) {
                    // Strings become quoted literals with backslashes and single quotes doubled,
                    // e.g. a'b\c becomes 'a''b\\c'.
                    value = "'" + ((String) value).replace("\\", "\\\\").replace("'", "''") + "'";
                } else if (value instanceof Date) {
                    Date dateVal = (Date)value;
                    // A date is formatted as yyyy-MM-dd HH:mm:ss and wrapped in MySQL's
                    // str_to_date with the matching pattern.
                    value = sdf.format(dateVal);
                    // 目前只支持MySQL
                    value = "str_to_date('" + value + "', '%Y-%m-%d %H:%i:%s')";
                }
                aeMap.put(column, value);
            }
            String className = ae.getClass().getName();
            // The key column was recorded in the cache by getColumns; pkIdVal is the already
            // converted literal, so a String key is stored quoted, which mappingData relies on.
            String pkCol = AbstractEntityL2Cache.getInstance().getKeyCol(className);
            aeMap.put(LABEL_pkIdCol, pkCol);
            aeMap.put(LABEL_pkIdVal, aeMap.get(pkCol));
        } catch (Exception e) {
            log.error("AbstractEntityWrapper的方法getAEMap操作缓存属性出现异常>>" + e);
            return null;
        }
        return aeMap;
    }

    /**
     * 更新该实体与所有匹配字段及get方法的匹配关系
     * 用实体自身的public get方法替换缓存中同名的方法，并写回缓存
     * @param ae 实体对象
     * @return 方法对应map
     */
    private Map refreshColumnMethod(AbstractEntity ae) {
        // Rebuilds the column → getter map from getMethods(), i.e. the public methods of the
        // runtime class including inherited ones, so each column maps to the runtime class's
        // public method with the same name as the scanned one.
        Class aeClass = ae.getClass();
        // 找到该对象下的所有Method
        Method[] aeMethods = aeClass.getMethods();
        // 找到缓存下的所有Method的Key
        Map<String, Method> methodMap = AbstractEntityL2Cache.getInstance().getMethodMap(aeClass.getName());
        Set<String> getMethodSet = methodMap.keySet();
        // 最终返回的方法Map
        Map retMethodMap = new HashMap();
        for (Method asMethod : aeMethods) {
            String asMethodName = asMethod.getName();
            if (asMethodName.startsWith("get") && !"getClass".equals(asMethodName)
                    && !"java.util.List".equals(asMethodName)) {
                // Matching is by method name only; columns whose getter has no public match are
                // left out of the result.
                for (String getMethodKey : getMethodSet) {
                    Method getMethod = methodMap.get(getMethodKey);
                    String getMethodName = getMethod.getName();
                    if (asMethodName.equals(getMethodName)) {
                        retMethodMap.put(getMethodKey, asMethod);
                    }
                }
            }
        }
        // The rebuilt map replaces the cached one, so later instances of the class reuse it via
        // the cache-hit path in addBean.
        AbstractEntityL2Cache.getInstance().writeMethodMap(aeClass.getName(), retMethodMap);
        return retMethodMap;
    }

    /**
     * 获取属性上注解的表字段名称，同时返回主键id值
     *
     * @param ae 实体对象
     * @param clazz class对象
     * @param columns 存放列名
     * @param methodMap 方法集合
     * @return 主键id值
     */
    private String getColumns(AbstractEntity ae, Class clazz, List<String> columns,
                              Map<String, Method> methodMap) {
        // 只保存匹配的Key
        String oriClassName = ae.getClass().getName();
        String clazzName = clazz.getName();
        String pkGetName = null;
        String pkValue = null;
        String pkCol = null;

        // Only methods declared in this very class are scanned; inherited ones are reached by the
        // recursion below.
        Method[] methods = clazz.getDeclaredMethods();
        // 递归查找
        if (ListUtil.isEmpty(methods)) {
            Class superClass = clazz.getSuperclass();
            pkValue = getColumns(ae, superClass, columns, methodMap);
        } else {
            try {
                for (Method method : methods) {
                    String methodName = method.getName();
                    String retClassName = method.getReturnType().getName();
                    // Getters returning List are skipped, so collection associations never become
                    // columns.
                    if (methodName.startsWith("get") && !"getClass".equals(methodName)
                            && !"java.util.List".equals(retClassName)) {
                        // The field name is derived from the getter, e.g. getDomainId → domainId;
                        // the field must be declared in the same class or the getter is skipped.
                        String fieldName = methodName.substring(3, 4).toLowerCase() + methodName.substring(4);
                        Field field;
                        try {
                            field = clazz.getDeclaredField(fieldName);
                        } catch (NoSuchFieldException nsfe) {
                            continue;
                        }
                        Annotation columnAnno = field.getAnnotation(Column.class);
                        String columnName = null;
                        // @Column's name is used first, else @JoinColumn's name; a field with
                        // neither is not a column.
                        if (null == columnAnno) {
                            Annotation joinColumnAnno = field.getAnnotation(JoinColumn.class);
                            if (null == joinColumnAnno) {
                                continue;
                            }
                            columnName = ((JoinColumn)joinColumnAnno).name();
                        } else {
                            columnName =  ((Column)columnAnno).name();
                        }

                        columns.add(columnName);
                        Annotation pkAnnotation = field.getAnnotation(Id.class);
                        // The @Id field is read directly through reflection, and its getter and
                        // column are cached once per runtime class.
                        if (null != pkAnnotation) {
                            field.setAccessible(true);
                            String value = String.valueOf(field.get(ae));
                            pkGetName = methodName;
                            pkValue = value;
                            pkCol = columnName;
                            // 置主键缓存，将来同一类型的实体不用再扫描Method
                            if (!AbstractEntityL2Cache.getInstance().hasPk(oriClassName)) {
                                AbstractEntityL2Cache.getInstance().writePk(oriClassName, pkGetName, pkCol);
                            }
                        }
                        methodMap.put(columnName, method);
                    }
                }
                // 是否结束递归
                if (!AbstractEntity.class.getName().equals(clazzName)) {
                    Class superClass = clazz.getSuperclass();
                    String tmpPkValue = getColumns(ae, superClass, columns, methodMap);
                    if (null == pkValue) {
                        pkValue = tmpPkValue;
                    }
                }
            } catch (Exception e) {
                // On an exception the partial column list and map are still written to the cache
                // below.
                log.error("AbstractEntityWrapper的方法getColumns操作出现异常>>" + e);
            }
        }

        // Every recursion level writes the shared list and map under the runtime class name; the
        // outermost call writes last, after all superclasses have added their columns.
        AbstractEntityL2Cache.getInstance().writeCol(oriClassName, columns);
        AbstractEntityL2Cache.getInstance().writeMethodMap(oriClassName, methodMap);
        return pkValue;
    }

    /**
     * 每取到一个关联实体后调用该方法
     * 转储实体内容，为最终的打包脚本做准备
     * 去重
     */
    public void addBean(AbstractEntity ae) {
        // Null entities are ignored and do not touch the collections.
        if (null == ae) {
            return;
        }
        if (CollectionUtils.isEmpty(beans)) {
            beans = new ArrayList<>();
        }
        if (MapUtil.isEmpty(pkMap)) {
            pkMap = new HashMap<>();
        }

        Class clazz = ae.getClass();
        // Only classes annotated with @Entity are exported; the result is also cached for
        // isEntity.
        Annotation entityAnnotation = clazz.getAnnotation(Entity.class);
        // 只处理实体对象
        if (null == entityAnnotation) {
            return;
        }
        // 设置参数至缓存中
        AbstractEntityL2Cache.getInstance().setIsEntity(clazz.getName());
        // @Table is looked up on the class and its direct superclass only; with neither, the
        // entity is dropped.
        Annotation tableAnnotation = clazz.getAnnotation(Table.class);
        if (null == tableAnnotation) {
            // 检索父类
            Class superClazz = clazz.getSuperclass();
            tableAnnotation = superClazz.getAnnotation(Table.class);
            if (null == tableAnnotation) {
                return;
            }
        }

        String tableName = ((Table) tableAnnotation).name();
        List<String> columns = new ArrayList<>();
        String clazzName = clazz.getName();
        String pkValue = null;
        Map<String, Method> methodMap = new HashMap<>();
        // The first instance of a class scans it and refreshes its getters; later instances reuse
        // the cached columns and method map.
        if (AbstractEntityL2Cache.getInstance().hasKey(clazzName)) {
            pkValue = getCachedData(ae, columns);
            methodMap = AbstractEntityL2Cache.getInstance().getMethodMap(clazzName);
        } else {
            // 扫描列名、主键及对应的get方法
            pkValue = getColumns(ae, clazz, columns, methodMap);
            // 用实体自身的方法刷新列与方法的对应关系
            methodMap = refreshColumnMethod(ae);
        }
        Map aeMap = getAEMap(ae, methodMap, columns);
        // An entity whose row could not be built is dropped without recording its key, so a later
        // copy can still be added.
        if (null == aeMap) {
            return;
        }

        // 以主键Id为最终判别基础，保证去重的准确性
        if (pkMap.containsKey(tableName)) {
            // 判断是否重复，重复抛弃，不重复添加并添加新的PK到Map中
            List<String> tmpPkList = pkMap.get(tableName);
            for (String tmpPkValue : tmpPkList) {
                if (null != pkValue && pkValue.equals(tmpPkValue)) {
                    return;
                }
            }
            tmpPkList.add(pkValue);
        } else {
            List<String> tmpDCBeans = new ArrayList<>();
            tmpDCBeans.add(pkValue);
            pkMap.put(tableName, tmpDCBeans);
        }

        // 只在标记后新建Bean
        if (this.flag) {
            bean = new AbstractEntityBean();
            bean.setTableName(tableName);
            bean.setColList(columns);
            this.beans.add(bean);
            // 置为false，再次调用start后才新建Bean
            this.flag = false;
        }

        // 转入转储Map中
        bean.addAE(aeMap);
    }

    // 初始化，由子类加载并添加各实体
    public abstract Boolean init() throws Exception;

    /**
     * 数据映射
     * 计算出各表对应的临时SQL文件
     */
    public void mappingData(String sqlDir) throws Exception {
        // Debug log messages are emitted only when debug logging is on.
        if (log.isDebugEnabled()) {
            log.debug("\u3010SQL\u5bfc\u51fa\u3011\uff1a\u51c6\u5907\u5c06\u6570\u636e\u6620\u5c04\u5230\u4e34\u65f6SQL\u6587\u4ef6\u4e2d...");
        }
        // 表数据转储
        List<AbstractEntityBean> beans = this.getBeans();
        int size = beans.size();
        AbstractEntityBean bean = null;
        String tableName = null;
        List<String> cols = null;
        Map<String, List<Map>> map = new HashMap<>();
        Map<String, List<String>> colsMap = new HashMap<>();
        List<Map> list = null;
        for (int i = 0; i < size; i++) {
            bean = beans.get(i);
            // 数据
            list = bean.getAEs();
            // 表名
            tableName = bean.getTableName();
            // 字段
            cols = bean.getColList();
            // Groups of the same table are merged into the later group's list: groups A1 (2 rows),
            // B, A2 (3 rows) leave A mapped to A2's list holding 5 rows, A2's three followed by
            // A1's two; the column list of the last group wins.
            if (map.containsKey(tableName)) {
                list.addAll(map.get(tableName));
            }
            map.put(tableName, list);
            colsMap.put(tableName, cols);
        }

        Set<String> tableNameSet = map.keySet();
        for (String currentTable : tableNameSet) {
            list = map.get(currentTable);
            int length = list.size();

            Map<String, Object> ele = null;
            String pkIdCol = null;
            StringBuilder pkIds = new StringBuilder();
            for (int j = 0; j < length; j++) {
                ele = list.get(j);
                // The key column name is taken from each row, so the last row's value is the one
                // passed on.
                pkIdCol = (String) ele.get(LABEL_pkIdCol);
                Object pkIdVal = ele.get(LABEL_pkIdVal);
                // A String key is already quoted and is appended as is; other keys are quoted
                // here, so keys 'abc' and 5 give ",'abc','5'", and substring(1) below removes the
                // leading comma.
                pkIds.append(pkIdVal instanceof String ? "," + pkIdVal : ",'" + pkIdVal + "'");
                // Each row carries its table name and column list so the template can build it on
                // its own.
                ele.put("TABLE_NAME", currentTable);
                ele.put("cols", colsMap.get(currentTable));
            }
            // 同表数据整合后输出
            Map<String, Object> paramMap = new HashMap<>();
            paramMap.put("TABLE_NAME", currentTable);
            paramMap.put(LABEL_pkIdCol, pkIdCol);
            paramMap.put(LABEL_pkIds, pkIds.substring(1));
            paramMap.put("list", list);

            // Renders the table's rows, key column and key list through the SQLFtlConfig template
            // into one SQL text.
            String value = SQLFtlConfig.getInstance().getSQL(paramMap);
            String sqlFile = sqlDir + File.separator + currentTable + ".sql";

            if (log.isDebugEnabled()) {
                log.debug("\u3010SQL\u5bfc\u51fa\u3011\uff1a\u51c6\u5907\u751f\u6210\u4e34\u65f6SQL\u6587\u4ef6<" + currentTable + ".sql>...");
            }
            FileUtil.createFile(sqlFile);
            if (log.isDebugEnabled()) {
                log.debug("\u3010SQL\u5bfc\u51fa\u3011\uff1a\u4e34\u65f6SQL\u6587\u4ef6<" + currentTable + ".sql>\u751f\u6210\u5b8c\u6bd5\uff0c\u6240\u5904\u8def\u5f84\u4e3a" + sqlFile);
                log.debug("\u3010SQL\u5bfc\u51fa\u3011\uff1a\u51c6\u5907\u5c06\u6570\u636e\u6620\u5c04\u5230\u4e34\u65f6SQL\u6587\u4ef6<" + currentTable + ".sql>\u4e2d...");
            }
            // FileWriter replaces any existing content of the file, writing with the platform
            // default charset.
            FileWriter fw = new FileWriter(sqlFile);
            BufferedWriter out = new BufferedWriter(fw);
            out.write(value, 0, value.length());
            out.close();
            fw.close();
            if (log.isDebugEnabled()) {
                log.debug("\u3010SQL\u5bfc\u51fa\u3011\uff1a\u4e34\u65f6SQL\u6587\u4ef6<" + currentTable + ".sql>\u6570\u636e\u6620\u5c04\u5b8c\u6bd5\uff01");
            }
        }
    }
}
