/*
 * Sends HTTP requests to a configured server through one shared RestTemplate and a lenient Jackson
 * mapper, both set up once in the static initializer. Each method builds its URL as base URL, then
 * the enum constant's name, then the method name. It then adds path segments or query parameters
 * from its arguments. mod and modList post bodies; del sends a DELETE and reports success as a
 * boolean; getOne and getList send GETs and map the response onto the given class.
 */
package com.jalnovia.bp.client;

import com.jalnovia.bp.utils.ApplicationConfig;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.type.TypeFactory;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.collections.MapUtils;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.http.converter.StringHttpMessageConverter;
import org.springframework.web.client.RestClientException;
import org.springframework.web.client.RestTemplate;
import org.springframework.web.util.UriComponentsBuilder;

/**
 * 
 * @ClassName: RestTemplateClient
 * 
 */
public class RestTemplateClient {

	private static RestTemplate restTemplate = new RestTemplate();
	private static String baseUrl;
	private static ObjectMapper mapper=null;
	
	static {
		// Put first so String request and response bodies go through a UTF-8 converter ahead of
		// the default ones.
		restTemplate.getMessageConverters().add(0, new StringHttpMessageConverter(Charset.forName("UTF-8")));
		baseUrl=ApplicationConfig.getVal("restTemplate.server.url");
		mapper=new ObjectMapper();
		// These parser features only affect reading JSON text; here the mapper only writes JSON
		// and converts already parsed maps.
		mapper.configure(JsonParser.Feature.ALLOW_UNQUOTED_FIELD_NAMES, true);   
		mapper.configure(JsonParser.Feature.ALLOW_SINGLE_QUOTES, true);
	}

	/**
	 * 
	 * @Description post请求只传json
	 */
	public static String mod(BmgControllerEnum controllerEnum,String methodName, Object obj) throws Exception{
		//object转json
		String tenJ = mapper.writeValueAsString(obj);
		HttpEntity<String> request = new HttpEntity<String>(tenJ);
		//拼接URL
		String url=baseUrl+"/"+controllerEnum.toString()+"/"+methodName;
		ResponseEntity<String> resultEntity=restTemplate.postForEntity(url, request, String.class);
		// Other statuses the default error handler lets through, such as 201 or 204, yield null,
		// while 4xx and 5xx responses throw before reaching this check.
		if(resultEntity.getStatusCode() == HttpStatus.OK){
			String result=resultEntity.getBody();
			return result;
		}
		return null;
    }
	
	/**
	 * 
	 * @Description post 请求String类型，传递ObjectList
	 */
	public static String modList(BmgControllerEnum controllerEnum,String methodName, List<?> list) throws Exception{
		String url=baseUrl+"/"+controllerEnum.toString()+"/"+methodName;
		// The list is passed as is, so RestTemplate's registered converters decide how it is
		// written, not the lenient mapper.
		ResponseEntity<String> resultEntity=restTemplate.postForEntity(url, list, String.class);
		if(resultEntity.getStatusCode() == HttpStatus.OK){
			String result=resultEntity.getBody();
			return result;
		}
		return null;
    }
	
	/**
	 * 
	 * @Description 删除URL请求数据
	 */
	public static boolean del(BmgControllerEnum controllerEnum,String methodName,Object... param){
		String url=baseUrl+"/"+controllerEnum.toString()+"/"+methodName;
		if(param!=null&&param.length>0){
			for(Object par:param){
				// Each argument becomes one path segment through its string form, e.g. del(tenant,
				// "remove", 5) sends a DELETE to baseUrl/tenant/remove/5.
				url+="/"+par;
			}
		}
		try{
			restTemplate.delete(url);
		} catch (RestClientException e) {
			// The exception is printed and swallowed, so callers learn of the failure only through
			// the false result.
			e.printStackTrace();
			return false;
		}
		return true;
	}
	
	/**
	 * 
	 * @Description 获取一条数据请求
	 */
	public static <T> T  getOne(BmgControllerEnum controllerEnum,String methodName,Map<String, Object> param,Class tClass) throws Exception{
		String url=baseUrl+"/"+controllerEnum.toString()+"/"+methodName;
		if(MapUtils.isNotEmpty(param)){
			UriComponentsBuilder builder=null;
			for(String key:param.keySet()){
				if(null==builder){
					// The builder is created on the first key; because the map is non-empty it is
					// set by the time of toUriString, e.g. {id=7} gives .../methodName?id=7.
					builder= UriComponentsBuilder.fromUriString(url).queryParam(key, new Object[]{param.get(key)});
				}else{
					builder.queryParam(key, new Object[]{param.get(key)});
				}
			}
			url=builder.toUriString();
		}
		T t=(T) restTemplate.getForObject(url, tClass);
		return t;
	}
	
	/**
	 * 
	 * @Description 获取一List请求
	 */
	public static <T> List<T> getList(BmgControllerEnum controllerEnum,String methodName,Map<String, Object> param,Class tClass) throws Exception{
		String url=baseUrl+"/"+controllerEnum.toString()+"/"+methodName;
		if(MapUtils.isNotEmpty(param)){
			UriComponentsBuilder builder=null;
			for(String key:param.keySet()){
				Object val = param.get(key);
				if(val instanceof List){
					List valList = (List)val;
					if(CollectionUtils.isEmpty(valList)){
						// An empty list value ends the whole call with null before any request is
						// sent.
						return null;
					}
					StringBuilder joinVal=new StringBuilder();
					for(Object listVal : valList){
						// Each element gets a leading comma, and substring(1) drops the first one,
						// so [1,2,3] becomes 1,2,3.
						joinVal.append(",").append(String.valueOf(listVal));
					}
					if(null==builder){
						builder= UriComponentsBuilder.fromUriString(url).queryParam(key, new Object[]{joinVal.substring(1)});
					}else{
						builder.queryParam(key, new Object[]{joinVal.substring(1)});
					}
					continue;
				}
				if(null==builder){
					builder= UriComponentsBuilder.fromUriString(url).queryParam(key, new Object[]{param.get(key)});
				}else{
					builder.queryParam(key, new Object[]{param.get(key)});
				}
			}
			url=builder.toUriString();
		}
		
		List<Map> mapList = (List<Map>) restTemplate.getForObject(url, List.class); 
		List<T> list = new ArrayList();
	    // A null or empty response gives an empty list, unlike the null returned for an empty list
	    // parameter.
	    if(null != mapList && mapList.size() > 0)
	    {
	      list = mapper.convertValue(
	          mapList,
	          TypeFactory.defaultInstance().constructCollectionType(
	              ArrayList.class, tClass));
	    }
		return list;
	}
	
	
}
