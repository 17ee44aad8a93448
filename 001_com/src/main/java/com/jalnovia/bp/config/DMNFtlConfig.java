/*
 * Renders the FreeMarker template dmn.ftl with a caller's data map and returns the text. The
 * template is loaded once, in a static block, from the classpath root. The single eagerly created
 * instance is reached through getInstance.
 */
package com.jalnovia.bp.config;

import freemarker.template.Configuration;
import freemarker.template.Template;

import java.io.IOException;
import java.io.StringWriter;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DMNFtlConfig
{
    private static final Logger log = LoggerFactory.getLogger(DMNFtlConfig.class);

    private static DMNFtlConfig instance = new DMNFtlConfig();

    private static Template template = null;

    static
    {
        try
        {
            Configuration cfg = new Configuration();
            cfg.setClassForTemplateLoading(DMNFtlConfig.class,"/");
            template = cfg.getTemplate("dmn.ftl");
        }
        catch (IOException e)
        {
            log.error("【DML表达式】：请检查配置文件<dmn.ftl>是否存在>>" + e);
        }
    }

    private DMNFtlConfig()
    {
    }

    public static DMNFtlConfig getInstance()
    {
        return instance;
    }

    public String getData(Map<String, Object> map) throws Exception
    {
        StringWriter sw = new StringWriter();

        // If loading failed during class initialization, template is still null here, so the call
        // throws NullPointerException instead of rendering.
        template.process(map,sw);

        String ret = sw.toString();

        sw.close();

        return ret;
    }

}
