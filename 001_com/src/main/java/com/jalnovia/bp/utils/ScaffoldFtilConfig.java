/*
 * Singleton that renders three FreeMarker templates (class source, POM and tenant POM) for the
 * scaffold export into strings. The templates are loaded once, in the static initializer, from the
 * classpath folder /scaffold/, and each getter fills its template with the given data model and
 * returns the text.
 */
package com.jalnovia.bp.utils;

import freemarker.template.Configuration;
import freemarker.template.Template;

import java.io.IOException;
import java.io.StringWriter;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 
 * 描述：【BMG脚手架导出】读取FTL模板
 */
public class ScaffoldFtilConfig {
	private static final Logger log = LoggerFactory.getLogger(ScaffoldFtilConfig.class);

	private ScaffoldFtilConfig() {
	}

	private static ScaffoldFtilConfig instance = new ScaffoldFtilConfig();

	public static ScaffoldFtilConfig getInstance() {
		return instance;
	}

	private static Template classTemplate = null;
	private static Template pomTemplate = null;
	private static Template tenantPomTemplate = null;

	static {
		// A load failure is only logged, so any template not yet loaded at that point stays null
		// for the life of the class.
		try {
			Configuration cfg = new Configuration();
			cfg.setClassForTemplateLoading(ScaffoldFtilConfig.class, "/scaffold/");
			classTemplate = cfg.getTemplate("scaffold.ftl");
			pomTemplate = cfg.getTemplate("scaffold-pom.ftl");
			tenantPomTemplate = cfg.getTemplate("scaffold-tenant-pom.ftl");
		} catch (IOException e) {
			log.error("【BMG脚手架导出】：请检查配置文件<scaffold/scaffold.ftl>是否存在>>" + e);
		}
	}

	public String getScaffod(Map<String, Object> map) throws Exception {

		// Each call renders into its own StringWriter, so concurrent calls never share an output
		// buffer.
		StringWriter sw = new StringWriter();
		classTemplate.process(map, sw);
		String ret = sw.toString();
		sw.close();
		return ret;
	}
	
	public String getPom(Map<String, Object> map) throws Exception {

		StringWriter sw = new StringWriter();
		pomTemplate.process(map, sw);
		String ret = sw.toString();
		sw.close();
		return ret;
	}
	
	public String getTenantPom(Map<String, Object> map) throws Exception {

		StringWriter sw = new StringWriter();
		tenantPomTemplate.process(map, sw);
		String ret = sw.toString();
		sw.close();
		return ret;
	}
}
