/*
 * Loads the FreeMarker template sql.ftl once, during class initialisation, and renders it with a
 * caller's map to produce SQL text. The template is looked up first at the classpath root, then in
 * a system class-path directory ending in resources/main/. The single shared instance and the
 * static template serve every caller.
 */
package com.jalnovia.bp.utils;

import freemarker.cache.FileTemplateLoader;
import freemarker.template.Configuration;
import freemarker.template.Template;

import java.io.File;
import java.io.IOException;
import java.io.StringWriter;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SQLFtlConfig {
	
	private final static Logger log=LoggerFactory.getLogger( SQLFtlConfig.class );
	
	private static SQLFtlConfig instance=new SQLFtlConfig();
	
	private static Template sqlTemplate=null;
	
	static{
		try {
			Configuration cfg = new Configuration();
			cfg.setClassForTemplateLoading(SQLFtlConfig.class, "/");
			sqlTemplate=cfg.getTemplate("sql.ftl");
		}catch (IOException e) {
			
			// 类路径中找不到时，从系统类加载器中以resources/main/结尾的目录加载
			ClassLoader cl = ClassLoader.getSystemClassLoader(); 
		    // This cast works only when the system class loader is a URLClassLoader; otherwise a
		    // ClassCastException is thrown during class initialisation.
		    URL urls[] = ((URLClassLoader)cl).getURLs(); 

		    String rootPath=null;
		    for(URL url:urls){
		    	String filePath=url.getFile();
		    	// The first class-path entry whose path ends in resources/main/ is used as the
		    	// template directory.
		    	if(filePath.endsWith("resources/main/")){
		    		rootPath=filePath;
		    		break;
		    	}
		    }
		    
		    if(null!=rootPath){
		    	try {
		    		Configuration cfg = new Configuration();
					FileTemplateLoader ftl1 =new FileTemplateLoader(new File(rootPath));
					cfg.setTemplateLoader(ftl1);
					sqlTemplate=cfg.getTemplate("sql.ftl");
				} catch (IOException e1) {
					// If both lookups fail, the error is only logged and sqlTemplate stays null.
					log.error("【BMG定制点信息导出SQL】：请检查配置文件<sql.ftl>是否存在>>"+e);
				}
		    }else{
				log.error("【BMG定制点信息导出SQL】：请检查配置文件<sql.ftl>是否存在>>"+e);
		    }
			
		}
	}
	
	/**
	 * 单例对象
	 */
	private SQLFtlConfig()
	{
		
	}
	
	/**
	 * 获取单例对象
	 * @return
	 */
	public static SQLFtlConfig getInstance()
	{
		return instance;
	}
	
	/**
	 * 根据传入的条件map组装成一个可用的sql
	 * @param map
	 * @return
	 * @throws Exception
	 */
	public String getSQL(Map<String,Object> map) throws Exception
	{
		StringWriter sw=new StringWriter();
		// Each map key becomes a template variable. If sqlTemplate was never loaded, this line
		// throws NullPointerException.
		sqlTemplate.process(map, sw);
		String ret=sw.toString();
		sw.close();
		return ret;
	}
	
}
