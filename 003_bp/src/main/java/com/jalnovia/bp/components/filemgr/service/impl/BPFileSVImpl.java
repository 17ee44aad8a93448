/*
 * Wraps FTP operations in the service's result-map format. Each method builds a new FtpUtil for
 * one configuration code and calls it once. The outcome is reported as RESULT_CODE "1" or "0",
 * with a RESULT_MSG text. On success, a DATAS list is added where the call returns data.
 */
package com.jalnovia.bp.components.filemgr.service.impl;

import com.jalnovia.bp.components.filemgr.service.interfaces.IBPFileSV;
import com.jalnovia.bp.utils.ObjectUtils;
import com.jalnovia.bp.utils.PartTool;
import com.jalnovia.bp.utils.ftp.FtpUtil;
import com.jalnovia.utils.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BPFileSVImpl implements IBPFileSV
{
	
	/**
	 * Returns the complete file listing for the configuration named by ftpPathCode; the same code
	 * both constructs the FtpUtil and is passed to the listing call.
	 */
	@Override
	public Map getSDKCatalog(String ftpPathCode) throws Exception
	{
		Map resultMap = new HashMap();
		FtpUtil ftpUtil = new FtpUtil(ftpPathCode);
		List<Map> sdkCatalogList = ftpUtil.getAllFileLists(ftpPathCode);
		// An empty listing yields RESULT_CODE "0" and no DATAS key at all, so callers must check
		// the code before reading DATAS.
		if (sdkCatalogList.size() > 0)
		{
			resultMap.put("DATAS", sdkCatalogList);
			resultMap.put("RESULT_CODE", "1");
			resultMap.put("RESULT_MSG", "执行完成");
		}
		else
		{
			resultMap.put("RESULT_CODE", "0");
			resultMap.put("RESULT_MSG", "在FTP主机上没有找到信息文件.");
		}
		return resultMap;
	}
	/**
	 * Same result shape as getSDKCatalog, but built from the path listing instead of the full file
	 * listing.
	 */
	@Override
	public Map getUploadPath(String ftpPathCode) throws Exception
	{
		Map resultMap = new HashMap();
		FtpUtil ftpUtil = new FtpUtil(ftpPathCode);
		List<Map> sdkPathList = ftpUtil.getPathLists(ftpPathCode);
		if (sdkPathList.size() > 0)
		{
			resultMap.put("DATAS", sdkPathList);
			resultMap.put("RESULT_CODE", "1");
			resultMap.put("RESULT_MSG", "执行完成");
		}
		else
		{
			resultMap.put("RESULT_CODE", "0");
			resultMap.put("RESULT_MSG", "在FTP主机上没有找到信息文件.");
		}
		return resultMap;
	}
	/**
	 * Reads path, fileName and isDir from the input as strings and hands them to the FTP delete;
	 * the boolean it returns picks the success or failure message, each prefixed with the file
	 * name.
	 */
	@Override
	public Map deleteFile(Map input) throws Exception {
		Map resultMap = new HashMap();
		String path = ObjectUtils.getStringByObj(input.get("path"));
		String fileName = ObjectUtils.getStringByObj(input.get("fileName"));
		String isDir = ObjectUtils.getStringByObj(input.get("isDir"));
		// The FTP configuration is fixed to "SDK_DOWNLOAD" here; no code from the input is used to
		// choose the host.
		FtpUtil ftpUtil = new FtpUtil("SDK_DOWNLOAD");
		boolean result=ftpUtil.deleteFtpFile(path, fileName, isDir);
		if (result)
		{
			resultMap.put("RESULT_CODE", "1");
			resultMap.put("RESULT_MSG", fileName+"删除成功！");
		}
		else
		{
			resultMap.put("RESULT_CODE", "0");
			resultMap.put("RESULT_MSG", fileName+"删除失败！");
		}
		return resultMap;
	}
	/**
	 * FTP_CODE defaults to "" when absent, so a missing key and an empty value both take the error
	 * branch.
	 */
	@Override
	public Map getAbilityJarDir(Map input) throws Exception {
		Map retMap = new HashMap();
		String ftpCode = PartTool.getString(input, "FTP_CODE", "");
		if (StringUtil.isNotEmpty(ftpCode)) 
		{
			FtpUtil ftpUtil = new FtpUtil(ftpCode);
			Map dirMap =ftpUtil.getAbilityJarDir(ftpCode);
			// The single directory map is wrapped in a one-element list so DATAS has the same list
			// shape as the other methods' results.
			List  <Map> datas = new ArrayList<Map>();
			datas.add(dirMap);
			retMap.put("DATAS", datas);
			retMap.put("RESULT_CODE", "1");
			retMap.put("RESULT_MSG", "执行完成");
		}else
		{
			retMap.put("RESULT_CODE", "0");
			retMap.put("RESULT_MSG", "入参参数为空");
		}
		return retMap;
	}
	
}
