/*
 * Declares a SQL service: a parameterised query that returns data containers, and a statement run
 * that returns a long.
 */
package com.jalnovia.bp.common.service.interfaces;

import com.ai.appframe2.common.DataContainerInterface;

import java.util.Map;

public interface ISqlExecSV {
	
	public DataContainerInterface[] queryByCond(StringBuffer sql, Map params) throws Exception;
	
	public long execSQL(String sql, Map params) throws Exception;

}
