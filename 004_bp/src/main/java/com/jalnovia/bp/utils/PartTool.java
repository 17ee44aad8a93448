/*
 * Helpers that read typed values out of untyped maps with defaults, quote list items into a
 * comma-separated string, and flatten AppFrame data containers into plain maps of strings.
 * Date-time and CLOB values are formatted as text; parseToMap delegates CLOBs to clobToString.
 * ObjectUtils.setPageInfo uses getLong to read paging values. No state is kept between calls.
 */
package com.jalnovia.bp.utils;

import com.ai.appframe2.bo.DataContainer;
import com.ai.appframe2.common.DataContainerInterface;
import com.ai.appframe2.common.DataStructInterface;
import com.ai.appframe2.common.DataType;
import com.alibaba.fastjson.JSONObject;

import java.io.BufferedReader;
import java.io.Reader;
import java.sql.Clob;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.collections.MapUtils;
import org.apache.commons.lang.StringUtils;

public class PartTool {
	
	/**
	 * @Description:将Map转成JSONObject
	 * @param map
	 * @return
	 */
	public static JSONObject parseMapToJsonObect( Map map ){
		// Non-null values are stored through toString, so numbers and dates become strings in the
		// fastjson object; null values become "".
		JSONObject json = new JSONObject();
		if(  MapUtils.isNotEmpty( map)){
			Iterator<String> it = map.keySet().iterator();
		 	while( it.hasNext()){
			
		 		String key= it.next();
		 		Object value = map.get(key);
		 		if(value!=null){
		 			json.put(key, map.get(key).toString());
		 		}else{
		 			json.put(key,"");
		 		}
		 	}
		}
		return json;
	}

	/**
	 * @Description:去Map中的value转成Long类型，如果为空，那么就取第三个参数的值返回. 
	 * @param map	数据集
	 * @param key	实体
	 * @param defaultValue	缺省值
	 * @return
	 */
	public static long getLong(Map map, String key, long defaultValue){
		// A value of "" gives the default, but any other text that is not a plain long, such as
		// "12.0" or "abc", makes Long.valueOf throw NumberFormatException.
		if(map != null && map.size()> 0 && map.get(key) != null){
			Object tmp = map.get(key);
			 if(null == tmp || "".equals(tmp) )return defaultValue;
			return Long.valueOf(tmp.toString());
		}
		return defaultValue;
	}
	
	/**
	 * @Description:去Map中的value转成Int类型，如果为空，那么就取第三个参数的值返回. 
	 * @param map	数据集
	 * @param key	实体
	 * @param defaultValue	缺省值
	 * @return
	 */
	public static int getInt(Map map, String key, int defaultValue){
		// Same rules as getLong, but the value is parsed as an int, so values beyond int range
		// also throw.
		if(map != null && map.size()> 0 && map.get(key) != null){
			Object tmp = map.get(key);
			 if(null == tmp || "".equals(tmp) )return defaultValue;
			return Integer.valueOf(tmp.toString());
		}
		return defaultValue;
	}
	
	/**
	 * @Description:去Map中的value转成String类型，如果为空，那么就取第三个参数的值返回.
	 * @param map		数据集
	 * @param key		实体
	 * @param defaultValue		缺省值
	 * @return
	 */
	public static String getString(Map map, String key, String defaultValue){
		// Unlike getLong and getInt, whitespace-only values also fall back to the default.
		if(map != null && map.size()> 0 && map.get(key) != null){
			Object tmp = map.get(key);
			String value = null == tmp ? null : tmp.toString();
			return StringUtils.isBlank(value) ? defaultValue : value;  
		}
		return defaultValue;
	}
	
	/**
	 * @Description:将List中的值循环放到String中，并且已逗号分隔
	 * @param list
	 * @return
	 */
	public static String parseListToString(List list)
	{
		// Each non-null, non-blank element is trimmed and wrapped in single quotes, so ["a", " b
		// ", null] gives 'a','b'. substring(1) drops the leading comma.
		if( CollectionUtils.isEmpty(list))return null;
		StringBuilder temp = new StringBuilder();
		String objStr="";
		for (Object object : list) {
			if(null!=object){
				objStr=object.toString().trim();
				if(StringUtils.isNotBlank(objStr)){
					temp.append(",").append("'").append(objStr).append("'");
				}
			}
		}
		String ids = temp.substring(1);
		return ids;
	}
	
	 public static Map<String,Object> parseToMap(DataStructInterface dc) throws Exception {
	  if(null==dc){
	    return new HashMap<String, Object>();
	  }
	  // The key set comes from getProperties, while values are read through dc.get. If
	  // getPropertyType fails, type stays "", and the value falls back to plain toString.
	  Map keyMap = dc.getProperties();
	  Iterator<String> it= keyMap.keySet().iterator(); 
	  Map<String,Object> result  =new HashMap<String, Object>();
	  while(  it.hasNext()){
	    
	    String key=it.next();
	    Object data = dc.get( key );
	    String type="";
	    try{
	    	type=dc.getPropertyType(key);
	    }catch (Exception e) { }
	    String value=null;
	    // Null values are kept as explicit null entries, so the key still appears in the map.
	    if( data == null){
	      result.put(key,null);
	      continue;
	    }
	    if( "DateTime".equalsIgnoreCase(type)){
	    	try {
				// DateTime properties are formatted as yyyy-MM-dd HH:mm:ss; if the conversion
				// fails, the raw toString is used instead.
				value =    DateUtil.getFormatDate(DataType.getAsDateTime(data),"yyyy-MM-dd HH:mm:ss");
			} catch (Exception e) {
				value = data.toString();
			}
	    }else if (  "CLOB".equals(type)){
	    	System.out.println(type);
	    	try {
				value = clobToString((Clob)data);
			} catch (Exception e) {
				value = data.toString();
			}
	    }else{
	      value= data.toString();
	    }
	    result.put(key,value);
	  }
	  return result;
	}
	 
	 public static String clobToString(Clob clob) throws Exception { 
		 // A null or zero-length CLOB gives null. Every line, the last one included, gets "\r\n"
		 // appended, so "a\nb" becomes "a\r\nb\r\n".
		 if(null==clob||clob.length()==0){ return null; }
	        String reString = ""; 
	        Reader is = clob.getCharacterStream();
	        BufferedReader br = new BufferedReader(is); 
	        String str = br.readLine(); 
	        StringBuffer sb = new StringBuffer();
	        while (str != null) { 
	            sb.append(str); 
	            sb.append("\r\n"); 
	            str = br.readLine(); 
	        } 
	        reString = sb.toString();
	        return reString; 
	    } 
	 
	    /**
	     * @Description: 将DataContainer对象或数组转换为Map列表，Timestamp类型的值格式化为字符串
	     * @param obj
	     * @return
	     * @throws Exception
	     */
	    public static List<Map> getMapsByContainers(Object obj) throws Exception{
			DataContainerInterface[] values=null;
			List<Map> results=new ArrayList<Map>();
			// A container array and a single container are both accepted. Any other input leaves
			// values null, which produces an empty list.
			if(null!=obj && (obj instanceof DataContainerInterface[] || obj instanceof DataContainer[])){
				values=(DataContainerInterface[])(DataContainerInterface[])obj;
			}
			if(null!=obj && (obj instanceof DataContainerInterface || obj instanceof DataContainer)){
				values=new DataContainerInterface[]{(DataContainerInterface)obj};
			}
			if(null!=values && values.length>0){
				for(DataContainerInterface dc:values){
					Map bean=new HashMap();
					Iterator it=dc.getProperties().entrySet().iterator();
					while(it.hasNext()){
						Map.Entry mapEntry=(Map.Entry)it.next();
						String key=String.valueOf(mapEntry.getKey());
						Object value=mapEntry.getValue();
						if(null!=value){
							// Timestamps are recognised by simple class name and formatted as
							// yyyy-MM-dd HH:mm:ss. Other values become strings and nulls are kept,
							// so each row map has every property key.
							if("Timestamp".equalsIgnoreCase(value.getClass().getSimpleName())){
								bean.put(key, DateUtils.getFormatDate(DataType.getAsDateTime(value),"yyyy-MM-dd HH:mm:ss"));
							}else{
								bean.put(key, value.toString());
							}
						}else{
							bean.put(key, value);
						}
					}
					results.add(bean);
				}
			}
			return results;
		}
}
