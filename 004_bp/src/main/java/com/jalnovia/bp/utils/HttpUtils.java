/*
 * Writes string, JSON and map responses to a servlet response as "text/json" in UTF-8. showJson
 * and showMapToJson both serialize with fastjson and delegate the write to showInfo. showInfo
 * neither flushes nor closes the writer.
 */
package com.jalnovia.bp.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Map;

import javax.servlet.http.HttpServletResponse;

import org.apache.commons.collections.MapUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class HttpUtils {
    private static Log log = LogFactory.getLog(HttpUtils.class);
    private static ThreadLocal getHTTPURLContent_SessionId = new ThreadLocal();

    public static void showInfo(HttpServletResponse response, String result) throws IOException {
        response.setContentType("text/json; charset=UTF-8");
        PrintWriter writer = response.getWriter();
        writer.print(result);
    }

    /**
     * @Description  JSON转为string，返回到页面
     * @param response
     * @param  jsonObject
     */
    public static void showJson(HttpServletResponse response, JSON jsonObject) throws IOException {
        // A null JSON object produces an empty body instead of an exception.
        showInfo(response, jsonObject == null ? "" : jsonObject.toJSONString());
    }
    public static void showMapToJson(HttpServletResponse response, Map map) throws IOException {
        // A null or empty map writes nothing at all, not even the content type.
        if(MapUtils.isNotEmpty(map)) {
            JSONObject jsonObject = JSONObject.parseObject(JSON.toJSONString(map));
            // DisableCircularReferenceDetect writes repeated object references out in full instead
            // of fastjson "$ref" markers.
            showInfo(response, jsonObject == null ? "" : JSONObject.toJSONString(map, SerializerFeature.DisableCircularReferenceDetect));
        }

    }


}
