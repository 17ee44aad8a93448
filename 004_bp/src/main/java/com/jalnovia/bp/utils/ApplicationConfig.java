package com.jalnovia.bp.utils;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

/**
 * Application settings from application.properties on the class path; a JVM system property of the
 * same key takes precedence.
 */
public class ApplicationConfig {
	private static final Properties SETTINGS = new Properties();

	static {
		try (InputStream in = ApplicationConfig.class.getClassLoader().getResourceAsStream("application.properties")) {
			// A missing file leaves the settings empty, so getVal then returns null for any key
			// not set as a system property.
			if (in != null) {
				SETTINGS.load(new InputStreamReader(in, StandardCharsets.UTF_8));
			}
		} catch (Exception e) {
			throw new IllegalStateException("application.properties can't be read", e);
		}
	}

	public static String getVal(String key) {
		// The file's value is only the default: -Dkey=value overrides it.
		return System.getProperty(key, SETTINGS.getProperty(key));
	}
}
