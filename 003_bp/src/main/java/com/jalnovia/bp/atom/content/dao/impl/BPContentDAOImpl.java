/*
 * Gives data access to content rows. Most methods pass their arguments straight to the generated
 * engine. getContentInfo instead queries the table by hand through a session connection and
 * streams the large CONTENT column into a string for each row. It then builds beans from the rows
 * and marks them as old before returning them.
 */
package com.jalnovia.bp.atom.content.dao.impl;

import com.ai.appframe2.common.ServiceManager;
import com.ai.appframe2.complex.datasource.LogicResultSet;
import com.ai.appframe2.util.criteria.Criteria;
import com.jalnovia.bp.atom.content.bo.BOBPContentBean;
import com.jalnovia.bp.atom.content.bo.BOBPContentEngine;
import com.jalnovia.bp.atom.content.dao.interfaces.IBPContentDAO;
import com.jalnovia.bp.atom.content.ivalues.IBOBPContentValue;
import com.jalnovia.bp.utils.ObjectUtils;

import java.io.BufferedReader;
import java.io.Reader;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * BPContentValue操作类
 */

@SuppressWarnings(value = "unchecked")
public class BPContentDAOImpl implements IBPContentDAO {

	/**
	 * 获取［BPContent］对象s(返回满足条件的分页后的实体Bean)
	 * 
	 * @param cols
	 *            属性列,格式为new String[]{col1,col2,col3,col4}
	 * @param condition
	 *            条件匹配
	 * @param parameter
	 *            格式为new HashMap() [paraName->value]
	 * @param startNum
	 *            起始页码,0代表第1页
	 * @param endNum
	 *            结束页码/每页加载的数目
	 * @return IBOBPContentValue[]
	 */
	public IBOBPContentValue[] getBPContentInfos(String[] cols, String condition,
			Map parameter, int startNum, int endNum) throws Exception {
		// The paging arguments go to the engine unchanged, along with a false flag that every
		// engine read in this class passes.
		return BOBPContentEngine.getBeans(cols, condition, parameter, startNum,
				endNum, false);
	}

	/**
	 * 获取［BPContent］对象s的数目
	 * 
	 * @param condition
	 *            条件匹配
	 * @param parameter
	 *            格式为new HashMap() [paraName->value]
	 * @return int 总行数
	 */
	public int getBPContentCount(String condition, Map parameter) throws Exception {
		// Counting is done by the engine from the same condition and parameter map that
		// getBPContentInfos takes.
		return BOBPContentEngine.getBeansCount(condition, parameter);
	}

	/**
	 * 获取［BPContent］对象s <br>
	 * 
	 * @param sql
	 *            参数
	 * @return IBOBPContentValue[] 返回实体Bean
	 */
	public IBOBPContentValue[] getBPContentByCriteria(Criteria sql,
			int startNum, int endNum) throws Exception {
		// Criteria-based variant of the paged read, with the same trailing false flag.
		return BOBPContentEngine.getBeans(sql, startNum, endNum, false);
	}

	/**
	 * 根据参数列表，获取符合条件的集合
	 * 
	 * @param sql
	 * @param parameter
	 * @return
	 * @throws Exception
	 */
	public IBOBPContentValue[] getBPContentInfosBySql(String sql, Map parameter)
			throws Exception {
		// Runs caller-supplied SQL through the engine, with parameters bound from the map.
		return BOBPContentEngine.getBeansFromSql(sql, parameter);
	}

	/**
	 * 根据参数，获取符合条件的集合的数量
	 * 
	 * @param sql
	 * @param parameter
	 * @return
	 * @throws Exception
	 */
	public int getBPContentCountBySql(String sql, Map parameter)
			throws Exception {
		// Loads every matching bean and returns the array length, so the cost grows with the full
		// result size rather than a single count query.
		return BOBPContentEngine.getBeansFromSql(sql, parameter).length;
	}

	/**
	 * 根据单个VALUEOBJECT实体对象保存(插入或更新)
	 * 
	 * @param value
	 *            IBOBPContentValue实体
	 */
	public void save(IBOBPContentValue value) throws Exception {
		BOBPContentEngine.save(value);
	}

	/**
	 * 根据VALUEOBJECT实体对象数组保存(插入和更新)
	 * 
	 * @param values
	 *            IBOBPContentValue实体
	 */
	public void saveBatch(IBOBPContentValue[] values) throws Exception {
		BOBPContentEngine.saveBatch(values);
	}

	/**
	 * 根据单个VALUEOBJECT实体对象删除
	 * 
	 * @param value
	 *            IBOBPContentValue实体
	 */
	public void delete(IBOBPContentValue value) throws Exception {
		BOBPContentEngine.save(value);
	}

	/**
	 * 根据VALUEOBJECT实体对象数组删除
	 * 
	 * @param values
	 *            IBOBPContentValue实体
	 */
	public void deleteBatch(IBOBPContentValue[] values) throws Exception {
		BOBPContentEngine.saveBatch(values);
	}

	/**
	 * 获得一个ID号
	 * 
	 * @return
	 * @throws Exception
	 */
	public long getNewId() throws Exception {
		// The engine returns a boxed id, which is unwrapped here; a null from the engine would
		// throw here.
		return BOBPContentEngine.getNewId().longValue();
	}

	/**根据条件查询内容信息
	 * @return BOBPContent集合
	 */
	public IBOBPContentValue[] getContentInfo(Map input) throws Exception {
		// Reads CONTENT_ID from the input map; the zero check below treats a value of 0 as no id
		// filter.
		long contentId = ObjectUtils.getLongByObj(input.get("CONTENT_ID"));
		Connection conn = null;
		ResultSet rs = null;
		Reader rd = null;
		BufferedReader br = null;
		Clob clob = null;
		StringBuffer sb = null;
		IBOBPContentValue content = null;
		// Collects one bean per row; it stays empty when nothing matches, giving an empty array
		// rather than null.
		List<IBOBPContentValue> bobpContentValueList = new ArrayList<IBOBPContentValue>();
		try {
			conn = ServiceManager.getSession().getConnection();
			StringBuffer sqlChildren = new StringBuffer();
			sqlChildren
					.append(" SELECT a.CONTENT_ID,a.CONTENT as CONTENT,DATA_STATUS,DONE_DATE,ORG_ID,DONE_CODE,OP_ID,VERSION,REMARKS ");
			sqlChildren.append(" FROM bp_content a ");
			// The 1=1 lets optional filters always start with " and"; the data_status = 1 filter
			// is applied on every call.
			sqlChildren.append(" where 1=1 " + " and a.data_status = 1");
			// When contentId is 0 every row with data status 1 is returned. For example, an input
			// of 42 adds " and a.CONTENT_ID = 42".
			if (0 != contentId) {
				sqlChildren.append(" and a.").append(
						"CONTENT_ID").append(" = ").append(contentId);
			}
			// No parameter map is passed because the id is concatenated as a long literal, which
			// can only contain digits and a sign.
			rs = ServiceManager.getDataStore().retrieve(conn,
					sqlChildren.toString(), null);
			while (rs.next()) {
				content = new BOBPContentBean();
				content.setContentId(rs.getLong("CONTENT_ID"));

				//-----------------------------大字段数据，流读取
				sb = new StringBuffer();
				// The cast assumes the data store returns a LogicResultSet; any other result set
				// type would throw ClassCastException here.
				clob =	((LogicResultSet)rs).getClob("CONTENT");
	        	// A NULL CONTENT column yields a null clob, so the bean gets an empty string
	        	// instead of null.
	        	if(clob!=null){
					rd = clob.getCharacterStream();
					br = new BufferedReader(rd);
					int c = br.read();
					// Reads character by character, so line breaks are kept.
					while (c!=-1) 
					{ 	
						// read returns -1 at the end and otherwise 0 to 65535, so the cast to char
						// is lossless for every value the loop appends.
						sb.append((char)c); 
						c = br.read(); 
					}
	        	}
				content.setContent(sb.toString());
				//-----------------------------大字段数据，流读取

				content.setDataStatus(rs.getString("DATA_STATUS"));
				// JDBC getLong returns 0 for a SQL NULL, so a missing done code becomes 0 on the
				// bean.
				content.setDoneCode(rs.getLong("DONE_CODE"));
				// getTimestamp returns null for a SQL NULL, so the bean's done date can be null.
				content.setDoneDate(rs.getTimestamp("DONE_DATE"));
				content.setOrgId(rs.getString("ORG_ID"));
				content.setOpId(rs.getString("OP_ID"));
				content.setVersion(rs.getString("VERSION"));
				content.setRemarks(rs.getString("REMARKS"));
				// Called after every setter, so the bean's status switches to old with all the
				// loaded values in place.
				content.setStsToOld();
				bobpContentValueList.add(content);
			}
		} finally {
			//-----------------------------大字段数据，流读取
			if(br!=null) br.close();
			// The readers are closed before the result set and connection they came from.
			if(rd!=null) rd.close();
			//-----------------------------大字段数据，流读取
			if (rs != null)
				rs.close();
			// The connection taken from the session is closed here on both the normal and the
			// exception path.
			if (conn != null)
				conn.close();
		}

		// The zero-length array argument only fixes the runtime element type; toArray allocates
		// the correctly sized array.
		return bobpContentValueList.toArray(new IBOBPContentValue[0]);
	}
}
