/*
 * Static helpers that turn loosely typed values into strings, ints, longs and map lists, copy a
 * JDBC ResultSet into a DataContainer array, write row bounds into a request map, and pass result
 * lists to BPTransUtil for dictionary translation. setPageInfo is the most involved: it reads
 * paging first from the session user's BUSI_INFO map, then from the input map, using
 * PartTool.getLong and getIntegerByObj. It stores zero-based inclusive X_START/X_END back into the
 * same map. The logger is the only shared state.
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
	 * Null becomes an empty string rather than "null"; getLongByObj relies on this, because
	 * checkIsNumber rejects the empty string and the result falls back to 0.
	 */
	public static String getStringByObj(Object obj) throws Exception {
		String valueStr=null;
		if(null!=obj){
			valueStr=String.valueOf(obj);
		}else{
			valueStr="";
		}
		return valueStr;
	}
	
	/**
	 * @Description: 将字符串转换为整数，允许带负号，无法转换时返回0
	 * @param obj
	 * @return
	 */
	public static int getIntByStr(String obj) throws Exception {
		// StringUtils.isNumeric accepts only digits, so "12.5", "+3" and " 7" all give 0, while
		// "-42" loses its sign, parses as 42 and returns -42. A digit string beyond int range
		// makes parseInt throw instead of returning 0.
		int value=0;
		
		if(StringUtils.isNotBlank(obj)){
			if(obj.startsWith("-")){
				obj=obj.substring(1, obj.length());
				if(StringUtils.isNumeric(obj)){
					value=-1*Integer.parseInt(obj);
				}
			}else if(StringUtils.isNumeric(obj)){
				value=Integer.parseInt(obj);
			}
		}
		return value;
	}
	
	/**
	 * The value goes through toString, so Integer 5 gives "5" and then 5, but Double 5.0 gives
	 * "5.0", which is not numeric, so the result is 0.
	 */
	public static int getIntegerByObj(Object obj) throws Exception{
		String objStr=null;
		if(null!=obj){
			objStr=obj.toString();
			return getIntByStr(objStr);
		}
		return 0;
	}
	
	/**
	 * checkIsNumber rejects '-', so a negative value such as -3 yields 0 rather than -3; digit
	 * strings beyond long range make parseLong throw.
	 */
	public static long getLongByObj(Object obj) throws Exception{
		long value=0;
		String objStr=getStringByObj(obj);
		if(checkIsNumber(objStr)){
			value=Long.parseLong(objStr);
		}
		return value;
	}
	
	/**
	 * The cast is unchecked: list elements are not verified to be maps. Any non-List input returns
	 * null, not an empty list.
	 */
	public static List<Map> getMapsByObj(Object obj) throws Exception{
		List<Map> value=null;
		if(null!=obj && obj instanceof List){
			value=(List<Map>)obj;
		}
		return value;
	}
	/**
	 * Only ASCII '0' to '9' count; a sign, a decimal point or whitespace makes the result false,
	 * and so does a null or empty string.
	 */
	public static boolean checkIsNumber(String str){
		if(StringUtils.isEmpty(str)) return false;
    	for(int i=0;i<str.length();i++){
	    	if(!(str.charAt(i)>='0'&&str.charAt(i)<='9')){
	    		return false;
	    	}
    	}
    	return true;
	}
	
	/**
	 * 将一个ResultSet转换为DataContainer类型的数组
	 * 
	 * @param ResultSet
	 *            ResultSet
	 * @return DataContainer[]
	 */
	public final static DataContainer[] convertToDataContainerArray(ResultSet resultSet) throws Exception {
		if (resultSet == null)
			return null;
		DataContainer[] dc = null;
		try {
			// get ResultSet Meta Data
			ResultSetMetaData rsmd = resultSet.getMetaData();
			// JDBC column indexes start at 1 while the array starts at 0, hence the i - 1.
			String[] aColumnName = new String[rsmd.getColumnCount()];
			for (int i = 1; i <= rsmd.getColumnCount(); i++) {
				aColumnName[i - 1] = rsmd.getColumnName(i);
			}
			int intRowCount = 0;
			DataContainer[] tempDc = null;
			DataContainer omsDc = null;
			while (resultSet.next()) {
				omsDc = new DataContainer();
				for (int i = 0; i < aColumnName.length; i++) {
					// Every column value is read as a string by column name, so numbers and dates
					// reach the DataContainer as text.
					omsDc.set(aColumnName[i], resultSet.getString(aColumnName[i]));
				}
				// The array is reallocated one slot larger for each row and the earlier rows are
				// copied in. With zero rows dc stays null, so callers get null, not an empty
				// array.
				tempDc = dc;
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
			 // The ResultSet is closed on success and on failure alike; a failure to close is only
			 // logged and does not replace the result or the original exception.
			 try{
				 if (resultSet != null)
				 resultSet.close();
				 resultSet=null;
			 }catch(Exception e){
				 log.error(e.getMessage());
			}
		}
		return dc;
	}
	
	/**
	 * @Description: 设置分页，在分页信息的缺省情况下，值为-1，表示返回所有数据.
	 * <b>PAGE_SIZE</b> 每页的条数.(Integer)
	 * <b>CURRENT_PAGE</b> 第几页.(Integer)
	 * @param input
	 * @throws Exception
	 */
	public static void setPageInfo(Map input) throws Exception{
		// start and end are written to input in the finally block, so input always gets
		// X_START/X_END; after any exception both are -1, which by the method's own doc means all
		// rows.
		int start=0;
		int end=0;
		try {
			UserInfoInterface user=SessionManager.getUser();
			StringBuffer sb=new StringBuffer();
			sb.append("\n *****************************************");
			sb.append("\n 接口入参为：");
			sb.append("\n input为 ："+"\n"+JSONObject.fromObject(input).toString());
			sb.append("\n user为 ："+"\n "+JSONObject.fromObject(user).toString());
			sb.append("\n *****************************************");
			log.error(sb.toString());
			if(null!=user){
				Map result=(Map)user.get("BUSI_INFO");
				// X_START/X_END from BUSI_INFO are taken as they are. They are replaced only if
				// BUSI_INFO also has CURRENT_PAGE and PAGE_SIZE.
				if(null!=result && null!=result.get("X_START") && null!=result.get("X_END")){
					start=getIntegerByObj(result.get("X_START"));
					end=getIntegerByObj(result.get("X_END"));
					log.error("\n 1号：start="+start+",end="+end);
				}
				if(null!=result && null!=result.get("CURRENT_PAGE") && null!=result.get("PAGE_SIZE")){
					long currentPage=PartTool.getLong(result, "CURRENT_PAGE", -1L);
					long pageSize=PartTool.getLong(result, "PAGE_SIZE", -1L);
					if(currentPage>0 && pageSize>0){
						// Bounds are zero-based and inclusive: page 3 of size 20 gives start 40
						// and end 59. A value beyond int range makes parseInt throw, and the catch
						// block turns that into -1/-1.
						start=(Integer.parseInt(String.valueOf(currentPage))-1)*Integer.parseInt(String.valueOf(pageSize));
						end=Integer.parseInt(String.valueOf(currentPage))*Integer.parseInt(String.valueOf(pageSize))-1;
						log.error("\n 2号：start="+start+",end="+end);
					}else{
						start=-1;end=-1;
						log.error("\n 7号：start="+start+",end="+end);
					}
				}else if(!(null!=result && null!=result.get("X_START") && null!=result.get("X_END"))){
					long currentPage=PartTool.getLong(input, "CURRENT_PAGE", -1L);
					long pageSize=PartTool.getLong(input, "PAGE_SIZE", -1L);
					if(currentPage>0 && pageSize>0){
						start=(Integer.parseInt(String.valueOf(currentPage))-1)*Integer.parseInt(String.valueOf(pageSize));
						end=Integer.parseInt(String.valueOf(currentPage))*Integer.parseInt(String.valueOf(pageSize))-1;
						log.error("\n 3号：start="+start+",end="+end);
					}else{
						start=-1;end=-1;
						log.error("\n 4号：start="+start+",end="+end);
					}
				}
			}else{
				// Without a session user, paging comes only from the input map's CURRENT_PAGE and
				// PAGE_SIZE, with the same formula and the same -1 fallback.
				long currentPage=PartTool.getLong(input, "CURRENT_PAGE", -1L);
				long pageSize=PartTool.getLong(input, "PAGE_SIZE", -1L);
				if(currentPage>0 && pageSize>0){
					start=(Integer.parseInt(String.valueOf(currentPage))-1)*Integer.parseInt(String.valueOf(pageSize));
					end=Integer.parseInt(String.valueOf(currentPage))*Integer.parseInt(String.valueOf(pageSize))-1;
					log.error("\n 5号：start="+start+",end="+end);
				}else{
					start=-1;end=-1;
					log.error("\n 6号：start="+start+",end="+end);
				}
			}
		} catch (Exception e) {
			start=-1;end=-1;
		}finally{
			input.put("X_START", start);
			input.put("X_END", end);
			StringBuffer outSB=new StringBuffer();
			outSB.append("\n *****************************************");
			outSB.append("\n 接口出参为：");
			outSB.append("\n "+JSONObject.fromObject(input).toString());
			outSB.append("\n *****************************************");
			log.error(outSB.toString());
		}
	}
	
	/**
	 * @Description:翻译字典
	 * @param values	结果集
	 * @param tranKeys	字典key
	 * @return
	 * @throws Exception
	 */
	public static List<Map> transDictionary(List<Map> values,Map tranKeys) throws Exception{
		             // A null or empty list gives null, and a missing or empty tranKeys returns
		             // the list untouched. Only a SEC_TENANT_ID key sets up a mapping here, from
		             // SEC_TENANT_ID to SEC_TENANT_NAME. toTransfer works on the passed list,
		             // which is then returned.
		             if(null==values || values.size()==0){ return null; }
		             if(null!=values && values.size()>0 && (null==tranKeys || tranKeys.size()==0)){ return values; }
		             BPTransUtil tran=new BPTransUtil();
		             if( tranKeys.containsKey("SEC_TENANT_ID") ){//与之对应的key为SEC_TENANT_ID的value为SEC_TENANT_NAME这个key
		                      tran.setTransSecTenant("SEC_TENANT_ID","SEC_TENANT_NAME");
		             }
		             tran.toTransfer(values);
		             return values;
	}
	
	
}
