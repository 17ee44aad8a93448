/*
 * Serves SDK file management over HTTP. The catalog and upload path come from IBPFileSV. Downloads
 * and jar uploads go straight through an FtpUtil built with the SDK_DOWNLOAD key, and deletes go
 * back through IBPFileSV. Each handler that takes a path or file name from the client first passes
 * it to checkPathSegments, which throws IllegalArgumentException before any service or FTP call.
 * Results are written to the response as JSON, except downloads, which stream the file bytes.
 */
package com.jalnovia.bp.action.fileManage;

import com.ai.appframe2.service.ServiceFactory;
import com.ai.appframe2.web.action.BaseAction;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jalnovia.bp.components.filemgr.service.interfaces.IBPFileSV;
import com.jalnovia.bp.utils.HttpUtils;
import com.jalnovia.bp.utils.ftp.FtpUtil;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.fileupload.FileItem;
import org.apache.commons.fileupload.FileUploadException;
import org.apache.commons.fileupload.disk.DiskFileItemFactory;
import org.apache.commons.fileupload.servlet.ServletFileUpload;
import org.apache.commons.lang.StringUtils;

public class FileManageAction extends BaseAction{
	
	public void getSDKCatalog(HttpServletRequest request,HttpServletResponse response) throws Exception
	{
		IBPFileSV systemSV = (IBPFileSV) ServiceFactory.getService(IBPFileSV.class);
		Map sdkCatalog =systemSV.getSDKCatalog("SDK_DOWNLOAD");
		HttpUtils.showMapToJson(response, sdkCatalog);
	}
	
	public void getUploadPath(HttpServletRequest request,HttpServletResponse response) throws Exception{
		IBPFileSV systemSV = (IBPFileSV) ServiceFactory.getService(IBPFileSV.class);
		Map sdkPath = systemSV.getUploadPath("SDK_DOWNLOAD");
		HttpUtils.showMapToJson(response, sdkPath);
	}
	
	public void sdksDownload(HttpServletRequest request,HttpServletResponse response) throws Exception{
		String fileName = request.getParameter("fileName");
		String path = request.getParameter("path");
		// Both names are checked before any header is set, so a rejected name ends the request
		// before download headers are added.
		checkPathSegments(fileName);
		checkPathSegments(path);
		FtpUtil resFtpUtil = null;
		resFtpUtil = new FtpUtil("SDK_DOWNLOAD");
		// Headers and content type are set before getOutputStream is written to, because they
		// cannot change once the body starts. URLEncoder keeps non-ASCII names legal in the header
		// but turns spaces into '+'.
		response.setCharacterEncoding("utf-8");
		response.setContentType("application/x-download");
		response.addHeader("Content-Disposition", "attachment;filename="+URLEncoder.encode(fileName, "utf-8"));
		resFtpUtil.downloads(fileName,path,response.getOutputStream());
	}
	
	public void preJarUpload(HttpServletRequest request,HttpServletResponse response) throws Exception{
		Map map = new HashMap();
		if(!ServletFileUpload.isMultipartContent(request)) {
			throw new IllegalArgumentException("Request is not multipart, please 'multipart/form-data' enctype for your form.");
		}
		ServletFileUpload uploadHandler = new ServletFileUpload(new DiskFileItemFactory());
		response.setContentType("application/json");
		try {
			String packagePath = request.getParameter("packagePath");
			// packagePath is read as an ordinary request parameter. The parsed multipart items
			// supply only the file, and only the first item is uploaded.
			List<FileItem> items = uploadHandler.parseRequest(request);
			FileItem item = items.get(0);
			String itemName = item.getName();
			checkPathSegments(packagePath);
			checkPathSegments(itemName);
			FtpUtil resFtpUtil = null;
			if(items.size() > 0){
				resFtpUtil = new FtpUtil("SDK_DOWNLOAD");
			}
			// A non-empty result from dirExist is used as the directory to enter. Otherwise the
			// directory is created first.
			String dir = resFtpUtil.dirExist(packagePath);
			if(StringUtils.isNotEmpty(dir)){
				resFtpUtil.changeWorkingDirectory(dir);
			}else{
					resFtpUtil.mkdir(packagePath);
					// The new directory's path is built by stripping home from the front of cwd
					// and appending packagePath. With home "/ftp", cwd "/ftp/sdk" and packagePath
					// "v2", this gives "/sdk/v2".
					resFtpUtil.changeWorkingDirectory(resFtpUtil.cwd.substring(resFtpUtil.home.length())+"/"+packagePath);
			}
			if(!item.isFormField()){
				resFtpUtil.upload(itemName, item.getInputStream());
			}
			map.put("RESULT_CODE","1");
			map.put("RESULT_MSG","文件上传成功！");
			map.put("FILE_NAME",itemName);
			JSONObject jsonObject = JSONObject.parseObject(JSON.toJSONString(map));
			HttpUtils.showInfo(response,jsonObject == null ? "":jsonObject.toJSONString());
		} catch(FileUploadException e) {
			// Both catch blocks wrap the cause in RuntimeException, so callers see one unchecked
			// type for parse and FTP failures alike.
			throw new RuntimeException(e);
		} catch(Exception e) {
			throw new RuntimeException(e);
		} 
	}
	
	/**
	 * 删除文件或文件夹
	 */
	public void deleteFile(HttpServletRequest request,HttpServletResponse response) throws Exception{
		IBPFileSV systemSV = (IBPFileSV) ServiceFactory.getService(IBPFileSV.class);
		checkPathSegments(request.getParameter("path"));
		checkPathSegments(request.getParameter("fileName"));
		Map input = new HashMap();
		input.put("path", request.getParameter("path"));
		input.put("fileName", request.getParameter("fileName"));
		input.put("isDir", request.getParameter("isDir"));
		Map sdkCatalog =systemSV.deleteFile(input);
		HttpUtils.showMapToJson(response, sdkCatalog);
	}
	
	/**
	 * Splits on both '/' and '\' and rejects any segment that trims to "..". For "a/ .. \b" the
	 * segments are "a", " .. " and "b", and the second one throws, while "a..b" or "..." pass. A
	 * null value returns at once, so absent parameters are not checked here.
	 */
	private static void checkPathSegments(String value) {
		if (value == null) {
			return;
		}
		for (String segment : value.split("[/\\\\]")) {
			if ("..".equals(segment.trim())) {
				throw new IllegalArgumentException("Invalid path: " + value);
			}
		}
	}
}
