/*
 * Holds error definitions as two-element String arrays, with the error code at index 0 and the
 * message text at index 1; some messages carry brace-wrapped placeholders such as {MESSAGE},
 * {CODE} and {specId}.
 */
package com.jalnovia.bp.utils;

/**
 * The arrays are protected, so they are reachable from this package and from subclasses; final
 * fixes only the reference, so their elements can still be reassigned.
 */
public class Common {

	/*
	 * 此为框架级错误信息描述,后缀应为200000
	 */
	protected static final String[] COMMON_100000 = new String[] { "CROSSFRAME_200000", "{MSG}" };
	
	/*
	 * 此为业务级错误信息描述
	 */
	
	/**
	 * 异常错误
	 */
	protected static final String[] COMMON_100150 = new String[] { "COMMON_100150", "{MESSAGE},错误编码：{CODE}" };
	
	/**
	 * 获取数据为空!
	 */
	protected static final String[] COMMON_100151 = new String[] { "COMMON_100151", "获取数据为空!" };
	
	/**
	 * 用户Session中的中心路由信息[CENTER_REGION_ID]为空!
	 */
	protected static final String[] COMMON_100152 = new String[] { "COMMON_100152", "用户Session中的中心路由信息[CENTER_REGION_ID]为空!" };
	/**
	 * 被截取的字符串为空!
	 */
	protected static final String[] COMMON_100153 = new String[] { "COMMON_100153", "被截取的字符串为空!" };
	
	/**
	 * 被截取的字符串结束索引大于字符串长度!
	 */
	protected static final String[] COMMON_100154 = new String[] { "COMMON_100154", "被截取的字符串结束索引大于字符串长度!" };
	
	/**
	 * code参数为空!
	 */
	protected static final String[] COMMON_100155 = new String[] { "COMMON_100155", "code参数为空!" };	
	
	/**
	 * 规格ID[{specId}]对应的子节点为空，请检查规格配置数据。
	 */
	protected static final String[] COMMON_100156 = new String[] { "COMMON_100156", "规格ID[{specId}]对应的子节点为空，请检查规格配置数据。" };
	
	/**
	 * 日期月份数错误
	 */
	protected static final String[] COMMON_100157 = new String[] { "COMMON_100157", "日期月份数错误" };
}
