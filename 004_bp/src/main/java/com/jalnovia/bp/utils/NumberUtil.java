/*
 * Accepts an optional minus sign followed by one or more digits; +5, 1.0, the empty string and
 * null fail.
 */
package com.jalnovia.bp.utils;

import java.util.regex.Pattern;

/**
 * 数字工具类
 */
public class NumberUtil {

	private static final Pattern INTEGER = Pattern.compile("^-?\\d+$");

	/**
	 * 是否为整数（可带负号）
	 */
	public static boolean isInteger(String str) {
		return str != null && INTEGER.matcher(str).matches();
	}
}
