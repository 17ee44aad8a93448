/*
 * Static helpers that turn loosely typed values from maps, session data or JDBC rows into strings,
 * ints, longs and map lists. They also copy a ResultSet into DataContainer rows, work out a paging
 * window and hand lists to BPTransUtil. The number helpers form a chain: getIntegerByObj turns its
 * value into a string and passes it to getIntByStr, while getLongByObj goes through getStringByObj
 * and checkIsNumber. setPageInfo reads the session user's BUSI_INFO map and the caller's map, then
 * writes X_START and X_END back into the caller's map. No state is kept between calls except the
 * shared logger.
 */
package com.jalnovia.bp.utils;

import com.ai.appframe2.bo.DataContainer;
import com.ai.appframe2.common.SessionManager;
import com.ai.appframe2.privilege.UserInfoInterface;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.util.List;
import java.util.Map;

import net.sf.json.JSONObject;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ObjectUtils {

	private static final transient Log log = LogFactory.getLog(ObjectUtils.class);
	
	/**
	 * 描述：获得string值
	 * @param obj
	 * @return
	 * @throws Exception 
	 */
	public static String getStringByObj(Object obj) throws Exception {
		String valueStr = null;
		// Null becomes the empty string, not "null", so getLongByObj can treat a missing value as
		// empty.
		if (null != obj) {
			valueStr = String.valueOf(obj);
		} else {
			valueStr = "";
		}
		return valueStr;
	}
	
	/**
	 * 将字符串转化为int
	 * @param obj
	 * @return
	 * @throws Exception
	 */
	public static int getIntByStr(String obj) throws Exception {
		// Unparseable input gives 0 instead of an exception: "-7" gives -7, while "7x" and " "
		// give 0; a digit string beyond int range still makes Integer.parseInt throw
		// NumberFormatException.
		int value = 0;
		if (StringUtils.isNotBlank(obj)) {
			// The sign is stripped first because StringUtils.isNumeric accepts only digits, so
			// "-15" is checked as "15" and then negated.
			if (obj.startsWith("-")) {
				obj = obj.substring(1, obj.length());
				if (StringUtils.isNumeric(obj)) {
					value = -1*Integer.parseInt(obj);
				}
			} else {
				if (StringUtils.isNumeric(obj)) {
					value = Integer.parseInt(obj);
				}
			}
		}
		return value;
	}
	
	/**
	 * 描述：获得int值
	 * @param obj
	 * @return
	 * @throws Exception 
	 */
	public static int getIntegerByObj(Object obj) throws Exception {
		String objStr = null;
		// Null maps to 0; anything else goes through toString, so Integer 5 and Long 5 both give
		// 5, while Double 5.0 becomes "5.0" and therefore 0.
		if (null != obj) {
			objStr = obj.toString();
			return getIntByStr(objStr);
		}
		return 0;
	}
	
	
	/**
	 * 描述：获得Long值
	 * @param obj
	 * @return
	 * @throws Exception 
	 */
	public static Long getLongByObj(Object obj) throws Exception {
		long value = 0;
		String objStr = getStringByObj(obj);
		// Unlike the int helpers, null or an empty string gives null, and a non-integer such as
		// "1.5" throws NumberFormatException instead of defaulting.
		if (StringUtils.isEmpty(objStr)) {
			return null;
		}
		if (checkIsNumber(objStr)) {
			value = Long.parseLong(objStr);
		}else {
			throw new NumberFormatException("字符串不能转为Long类型");
		}
		return value;
	}
	
	/**
	 * 描述：获得List<Map>值
	 * @param obj
	 * @return
	 * @throws Exception 
	 */
	public static List<Map> getMapsByObj(Object obj) throws Exception {
		List<Map> value = null;
		// Only the outer type is checked and the cast is unchecked, so non-map elements pass
		// through; anything that is not a List gives null.
		if (null != obj && obj instanceof List) {
			value = (List<Map>)obj;
		}
		return value;
	}
	
	
	/**
	 * 描述：判断str是否是数字(int或long)
	 * @param str
	 * @return
	 */
	public static boolean checkIsNumber(String str) {
		if (StringUtils.isEmpty(str)) {
			return false;
		}
		// An optional single leading minus, then at least one digit: "-42" and "007" match, while
		// "", "-", "+3" and "4.0" do not.
		String patten = "^[-]?[\\d]+$";
		return str.matches(patten);
	}
	
	/**
     * result set转换为datacontainer数组
     * @param resultSet
     * @return
     * @throws Exception
     */
	public static final DataContainer[] convertToDataContainerArray(ResultSet resultSet) throws Exception {
		// Null input gives null; a result set with no rows also gives null, because the array is
		// only created inside the loop.
		if (resultSet == null)
			return null;
		DataContainer[] dc = (DataContainer[]) null;
		try {
			ResultSetMetaData rsmd = resultSet.getMetaData();
			// Column names are read once and used for every row, both as the DataContainer key and
			// as the name for getString, so all values are stored as strings.
			String aColumnName[] = new String[rsmd.getColumnCount()];
			for (int i = 1; i <= rsmd.getColumnCount(); i++) {
				aColumnName[i - 1] = rsmd.getColumnName(i);
			}

			int intRowCount = 0;
			while (resultSet.next()) {
				DataContainer omsDc = new DataContainer();
				for (int i = 0; i < aColumnName.length; i++) {
					omsDc.set(aColumnName[i], resultSet.getString(aColumnName[i]));
				}
				// The array grows by one per row and the earlier rows are copied across: after the
				// third row, dc has length 3, with rows at indexes 0 to 2.
				DataContainer[] tempDc = dc;
				dc = new DataContainer[intRowCount + 1];
				if (tempDc != null) {
					for (int j = 0; j < tempDc.length; j++) {
						dc[j] = tempDc[j];
					}
				}
				dc[intRowCount] = omsDc;
				omsDc = null;
				intRowCount++;
			}
		} catch (Exception e) {
			throw e;
		} finally {
			// The result set is closed whether reading succeeded or not; a failure on close is
			// only logged, so it does not replace the rows or the original exception.
			try {
				if (resultSet != null)
					resultSet.close();
				resultSet = null;
			} catch (Exception e) {
				log.error(e.getMessage());
			}

		}
		return dc;
	}
	
	
	/**
	 * 从 session userinfo中获取值
	 * @param input
	 */
	public static void setPageInfo(Map input) throws Exception {
		// Both default to 0 and are written back in the finally block, even when an exception
		// occurs.
		int start = 0;
		int end = 0;
		try {
			UserInfoInterface user =SessionManager.getUser();
			StringBuffer sb = new StringBuffer();
	    	sb.append("\n *****************************************");
	        sb.append("\n 接口入参为：");
	        sb.append("\n input为 ：\n" + JSONObject.fromObject(input).toString());
	        sb.append("\n user为 ：\n " + JSONObject.fromObject(user).toString());
	        sb.append("\n *****************************************");
	        log.error(sb.toString());
	    	
			if (null != user) {
				Map result = (Map)user.get("BUSI_INFO");
				// Fixed X_START/X_END values from the session's BUSI_INFO are taken first, but the
				// page settings below can override them.
				if (null != result && null != result.get("X_START") && null != result.get("X_END")) {
					start = ObjectUtils.getIntegerByObj(result.get("X_START"));
					end = ObjectUtils.getIntegerByObj(result.get("X_END"));
					log.error("\n 1号：start=" + start +",end=" + end);
				}
				
				// Session page settings take priority: page 3 of size 20 gives start (3-1)*20+1 =
				// 41 and end 3*20 = 60, a 1-based inclusive row range; a value that is not
				// positive gives -1 for both.
				if(null != result && null != result.get("CURRENT_PAGE") && null != result.get("PAGE_SIZE")){
					long currentPage = PartTool.getLong(result, "CURRENT_PAGE", -1);
					long pageSize = PartTool.getLong(result, "PAGE_SIZE", -1);
					if(currentPage > 0 && pageSize >0 ){
						start = (Integer.parseInt(String.valueOf(currentPage))-1)*Integer.parseInt(String.valueOf(pageSize)) + 1;
						end = Integer.parseInt(String.valueOf(currentPage))*Integer.parseInt(String.valueOf(pageSize));
						log.error("\n 2号：start=" + start +",end=" + end);
					}else {
						start = -1;
						end = -1;
						log.error("\n 7号：start=" + start +",end=" + end);
					}
				} else {
					// The caller's page settings are used next; if they are absent or not
					// positive, X_START/X_END taken from BUSI_INFO are kept, and only when those
					// are missing too does the range become -1.
					long currentPage = PartTool.getLong(input, "CURRENT_PAGE", -1);
					long pageSize = PartTool.getLong(input, "PAGE_SIZE", -1);
					if(currentPage > 0 && pageSize >0 ){
						start = (Integer.parseInt(String.valueOf(currentPage))-1)*Integer.parseInt(String.valueOf(pageSize)) + 1;
						end = Integer.parseInt(String.valueOf(currentPage))*Integer.parseInt(String.valueOf(pageSize));
						log.error("\n 3号：start=" + start +",end=" + end);
					}else if (null == result || null == result.get("X_START") || null == result.get("X_END")) {
						start = -1;
						end = -1;
						log.error("\n 4号：start=" + start +",end=" + end);
					}
				}
			} else {
				long currentPage = PartTool.getLong(input, "CURRENT_PAGE", -1);
				long pageSize = PartTool.getLong(input, "PAGE_SIZE", -1);
				if(currentPage > 0 && pageSize >0 ){
					start = (Integer.parseInt(String.valueOf(currentPage))-1)*Integer.parseInt(String.valueOf(pageSize)) + 1;
					end = Integer.parseInt(String.valueOf(currentPage))*Integer.parseInt(String.valueOf(pageSize));
					log.error("\n 5号：start=" + start +",end=" + end);
				}else {
					start = -1;
					end = -1;
					log.error("\n 6号：start=" + start +",end=" + end);
				}
			}
		} catch (Exception e) {
			// Any failure, including a page or size beyond int range in Integer.parseInt, resets
			// the range to -1.
			start = -1;
			end = -1;
		} finally {
			// The method's only output is this change to the caller's map.
			input.put("X_START", start);
			input.put("X_END", end);
			StringBuffer outSB = new StringBuffer();
			outSB.append("\n *****************************************");
			outSB.append("\n 接口出参为：");
			outSB.append("\n " + JSONObject.fromObject(input).toString());
			outSB.append("\n *****************************************");
			 log.error(outSB.toString());
		} 
	}
	
	/**
	 * 描述：翻译字典值
	 * @param values
	 * @param tranKeys
	 * @return
	 * @throws Exception 
	 */
	public static List<Map> transDictionary(List<Map> values,Map tranKeys) throws Exception {
		// Null or empty input returns null, and missing translation keys return the list
		// unchanged; otherwise the same list object is passed to BPTransUtil and returned.
		if(null == values || values.size() == 0){
			return null;
		}else if(null != values && values.size() > 0 && (null == tranKeys || tranKeys.size() == 0)){
			return values;
		}
		BPTransUtil tran = new BPTransUtil();
		
		// Only the presence of the SEC_TENANT_ID key is checked, not its value, and no other key
		// in tranKeys configures the translator.
		if(tranKeys.containsKey("SEC_TENANT_ID")){
			tran.setTransSecTenant("SEC_TENANT_ID", "SEC_TENANT_NAME");
		}
		tran.toTransfer(values);
		return values;
	}
	
}
