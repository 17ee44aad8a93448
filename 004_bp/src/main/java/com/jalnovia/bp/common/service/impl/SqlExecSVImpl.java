/*
 * Runs SQL by handing each call straight to ExecSqlUtils. queryByCond returns the query's rows as
 * data containers, and execSQL returns the long value that utility gives back.
 */
package com.jalnovia.bp.common.service.impl;

import com.ai.appframe2.common.DataContainerInterface;
import com.jalnovia.bp.common.service.interfaces.ISqlExecSV;
import com.jalnovia.bp.utils.ExecSqlUtils;

import java.util.Map;

public class SqlExecSVImpl implements ISqlExecSV {
	
	@Override
	public DataContainerInterface[] queryByCond(StringBuffer sql, Map params) throws Exception{
		return ExecSqlUtils.getQueryDCs(sql, params);
	}
	
	@Override
	public long execSQL(String sql, Map params) throws Exception{
		return ExecSqlUtils.execSQL(sql, params);
	}

}
