/*
 * Runs SQL through the appframe ServiceManager session and data store. getQueryDCs and execSQL use
 * the session connection and map-based parameters. saveDbData uses positional parameters through
 * getConnection and excute, and commits itself only when it opened a fresh connection. Each public
 * method closes its connection in finally, including after a failure.
 */
package com.jalnovia.bp.utils;

import com.ai.appframe2.common.DataContainerInterface;
import com.ai.appframe2.common.ServiceManager;
import com.ai.appframe2.complex.tab.split.SplitTableFactory;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ExecSqlUtils {
	private static transient Log log = LogFactory.getLog(ExecSqlUtils.class);

	/**
	 * 方法摘要：处理带参数SQL的查询操作
	 * @throws Exception 
	 */
	public static DataContainerInterface[] getQueryDCs(StringBuffer sql,
			Map params) throws Exception {
		Connection conn = null;
		ResultSet rs = null;
		DataContainerInterface[] rtndcl = (DataContainerInterface[]) null;
		try {
			conn = ServiceManager.getSession().getConnection();
			rs = ServiceManager.getDataStore().retrieve(conn, sql.toString(),
					params);
			// Converts the result set into data containers before the finally block closes the
			// connection.
			return (DataContainerInterface[]) ObjectUtils.convertToDataContainerArray(rs);
		} catch (Exception e) {
			throw e;
		} finally {
			if (conn != null)
				conn.close();
		}
	}

	public static long execSQL(String sql, Map params) throws Exception {
		Connection conn = null;
		int res = -1;
		try {
			conn = ServiceManager.getSession().getConnection();
			// The SQL text is passed through SplitTableFactory.createQuerySQL with the same
			// params, and the returned text is what gets executed.
			sql = SplitTableFactory.createQuerySQL(sql, params);
			res = ServiceManager.getDataStore().execute(conn, sql, params);
		} catch (Exception e) {
			throw e;
		} finally {
			if (conn != null)
				conn.close();
		}
		// Returns the data store's int result widened to long. It is only -1 if execute never ran,
		// and that path throws anyway.
		return res;
	}
	
	/**
	 * isUseOriginal must not be null, because unboxing it in the if would throw
	 * NullPointerException. true reuses the session connection and leaves committing to that
	 * session. false opens a new connection and commits here.
	 */
	public static void saveDbData(String dataSourceName, String sql, Object[] objects, Boolean isUseOriginal) throws SQLException{
		Connection conn = null;
		PreparedStatement ptmt = null;
		try{
			conn = getConnection(dataSourceName, conn, isUseOriginal);
			ptmt = excute(sql, objects, conn);
			// Runs only when excute completed, since excute rethrows SQL errors.
			if(!isUseOriginal){
				conn.commit();//提交事务
			}
		}finally{
			if(null != ptmt){
				ptmt.close();
			}
			if(null != conn){
				conn.close();
			}
		}
	}
	public static Connection getConnection(String dataSourceName, 
			Connection conn, Boolean isUseOriginal) throws SQLException{
		// false requests a new connection from getNewConnection, so it stays outside the session's
		// transaction. A blank dataSourceName selects the default source in both branches. The
		// conn argument is overwritten and never read.
		if(!isUseOriginal){
			if(StringUtils.isNotBlank(dataSourceName)){
				conn = ServiceManager.getSession().getNewConnection(dataSourceName);
			}else{
				conn = ServiceManager.getSession().getNewConnection();
			}
		}else{
			if(StringUtils.isNotBlank(dataSourceName)){
				conn = ServiceManager.getSession().getConnection(dataSourceName);
			}else{
				conn = ServiceManager.getSession().getConnection();
			}
		}
		return conn;
	}
	private static PreparedStatement excute(String sql, Object[] objects, 
			Connection conn) throws SQLException{
		PreparedStatement ptmt=null;

		try{
			ptmt = conn.prepareStatement(sql);			
			// Parameters bind by position starting at 1, so objects[0] fills the first "?". A null
			// or empty array executes the SQL without binding anything.
			if(objects!= null && objects.length > 0){
				for(int i=0; i<objects.length; i++){
					ptmt.setObject((i+1), objects[i]);
				}
			}
			ptmt.execute();
		} catch (SQLException e) {
			
			// Errors are logged and rethrown, and getStackTrace()[0] throws if the trace is
			// empty.
			log.error(e.toString() +":"+e.getStackTrace()[0].toString());
			throw e;
		}finally{
			if(null != ptmt){
				ptmt.close();
			}
		}
		
		return ptmt;
	}
}
