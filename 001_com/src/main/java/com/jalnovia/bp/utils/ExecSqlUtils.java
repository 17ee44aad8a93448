/*
 * Runs SQL through the framework's session connections and data store. The query and update
 * methods borrow the session connection and close it in finally once the result has been read or
 * the statement executed. saveDbData instead picks a connection through getConnection, runs a
 * prepared statement with positional parameters via excute, and commits only when it opened a new
 * connection.
 */
package com.jalnovia.bp.utils;

import com.ai.appframe2.common.DataContainerInterface;
import com.ai.appframe2.common.ServiceManager;
import com.ai.appframe2.complex.tab.split.SplitTableFactory;
import com.ai.bmg.common.exception.AIExtensionExceptionUtils;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * @title: ExecSqlUtils.java<br>
 * @description: 执行sql语句的工具类<br>
 */
public class ExecSqlUtils {

	// 控制台日志输出对象
	private static transient Log log = LogFactory.getLog(ExecSqlUtils.class);

	/** 查询方法 **/
	// StringBuffer形式的sql语句
	public static DataContainerInterface[] getQueryDCs(StringBuffer sql, Map params) throws Exception {
		// Converts the buffer to a String and delegates.
		return getQueryDCs(sql.toString(), params);
	}

	/**
	 * 执行带参数的sql语句，返回DataContaierInterface对象数组
	 * 
	 * @param sql
	 *            待执行的sql语句
	 * @param params
	 *            sql语句的参数
	 * @return DataContainerInterface[]
	 * @exception Exception
	 */
	public static DataContainerInterface[] getQueryDCs(String sql, Map params) throws Exception {
		Connection conn = null;
		ResultSet rs = null;
		DataContainerInterface[] rtndcl = null;
		try {
			// The result set is turned into a DataContainer array before the finally block closes
			// the connection, because a JDBC result set can no longer be read once its connection
			// is closed.
			conn = ServiceManager.getSession().getConnection();
			rs = ServiceManager.getDataStore().retrieve(conn, sql.toString(), params);
			rtndcl = (DataContainerInterface[]) ObjectUtils.convertToDataContainerArray(rs);
			return rtndcl;
		} catch (Exception e) {
			throw e;
		} finally {
			if (conn != null) {
				conn.close();
			}
		}
	}

	/** 修改表数据 **/

	/**
	 * 提交数据库操作
	 * 
	 * @param sql
	 *            操作sql语句
	 * @param params
	 *            参数
	 * @return long
	 * @exception Exception
	 */
	public static long execSQL(String sql, Map params) throws Exception {
		Connection conn = null;
		int res = -1;
		try {
			conn = ServiceManager.getSession().getConnection();
			// 需要根据 params 中的数据进行分表处理
			sql = SplitTableFactory.createQuerySQL(sql, params);
			// The params map serves both for picking the split table above and for binding here;
			// the data store's count is returned as a long.
			res = ServiceManager.getDataStore().execute(conn, sql.toString(), params);
		} catch (Exception e) {
			throw e;
		} finally {
			if (conn != null) {
				conn.close();
			}
		}
		return res;
	}

	/**
	 * 保存数据库数据
	 * 
	 * @param dataSourceName
	 *            数据源名称,为空时使用默认数据源
	 * @param sql
	 *            保存sql
	 * @param objects
	 *            sql参数
	 * @param isUseOriginal
	 *            true使用当前会话连接 false使用新连接并提交事务
	 * @throws SQLException
	 */
	public static void saveDbData(String dataSourceName, String sql, Object[] objects, Boolean isUseOriginal)
			throws SQLException {
		Connection conn = null;
		PreparedStatement ptmt = null;
		try {
			// isUseOriginal is unboxed here and below, so it must not be null.
			conn = getConnection(dataSourceName, conn, isUseOriginal);

			ptmt = excute(sql, objects, conn);
			// Only a newly opened connection is committed; with the session connection this method
			// does not commit.
			if (!isUseOriginal) {
				conn.commit();
			}
		} finally {

			if (null != ptmt) {
				// excute has already closed this statement; closing a closed JDBC statement has no
				// effect.
				ptmt.close();
			}
			if (null != conn) {
				conn.close();
			}
		}

	}

	/**
	 * 根据数据源名称获取数据库连接
	 * 
	 * @param dataSourceName
	 * @param conn
	 * @param isUseOriginal
	 *            false 获取新连接 true 使用当前会话连接
	 * @return
	 * @throws SQLException
	 */
	public static Connection getConnection(String dataSourceName, Connection conn, Boolean isUseOriginal)
			throws SQLException {
		// The conn argument is never read; the result depends only on the flag and on whether
		// dataSourceName has text, giving four cases: new or session connection, named or default
		// data source.
		if (!isUseOriginal) {
			if (StringUtils.isNotBlank(dataSourceName)) {
				conn = ServiceManager.getSession().getNewConnection(dataSourceName);
			} else {
				conn = ServiceManager.getSession().getNewConnection();
			}
		} else {
			if (StringUtils.isNotBlank(dataSourceName)) {
				conn = ServiceManager.getSession().getConnection(dataSourceName);
			} else {
				conn = ServiceManager.getSession().getConnection();
			}
		}
		return conn;
	}

	private static PreparedStatement excute(String sql, Object[] objects, Connection conn) throws SQLException {
		PreparedStatement ptmt = null;
		try {
			ptmt = conn.prepareStatement(sql);
			if (null != objects && objects.length > 0) {
				for (int i = 0; i < objects.length; i++) {
					// Parameters are bound by position, objects[0] to the first ? and objects[1]
					// to the second; a null or empty array runs the SQL with no bindings.
					ptmt.setObject(i + 1, objects[i]);
				}
			}
			ptmt.execute();

		} catch (Exception e) {
			// Logs only the first stack frame, then rethrows the error wrapped under code
			// BmgWebBoot_0001.
			log.error(e.toString() + ":" + e.getStackTrace()[0].toString());
			AIExtensionExceptionUtils.throwException(
					new String[] { "BmgWebBoot_0001", "代码系统异常请联系工作人员" }, e);
		} finally {
			if (null != ptmt) {
				ptmt.close();
			}
		}
		return ptmt;
	}
}
