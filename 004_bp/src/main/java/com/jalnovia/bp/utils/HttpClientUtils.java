/*
 * Sends one JSON body by POST and returns the response text as UTF-8, turning any status of 400 or
 * more into an exception.
 */
package com.jalnovia.bp.utils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * HTTP客户端工具类
 */
public class HttpClientUtils {

	/**
	 * 以JSON报文POST到url，返回应答报文
	 */
	public static String doPost(String url, String json) throws Exception {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		try {
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(30000);
			conn.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
			try (OutputStream out = conn.getOutputStream()) {
				out.write(json.getBytes(StandardCharsets.UTF_8));
			}
			int status = conn.getResponseCode();
			// getErrorStream can be null when the server sent no body, hence the null check below.
			InputStream in = status < 400 ? conn.getInputStream() : conn.getErrorStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			if (in != null) {
				try (InputStream is = in) {
					is.transferTo(body);
				}
			}
			if (status >= 400) {
				// Example: a 404 whose body is x raises the message HTTP 404: x.
				throw new Exception("HTTP " + status + ": " + body.toString("UTF-8"));
			}
			return body.toString("UTF-8");
		} finally {
			// Runs after success or failure alike and releases the connection.
			conn.disconnect();
		}
	}
}
