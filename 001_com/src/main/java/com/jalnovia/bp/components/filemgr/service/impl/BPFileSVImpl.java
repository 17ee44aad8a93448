/*
 * Serves file operations on FTP-backed directories and builds SQL export archives. The FTP methods
 * build an FtpUtil for a configured path code, call one listing, lookup or delete operation, and
 * turn the outcome into a RESULT_CODE/RESULT_MSG map, adding DATAS on success. The two
 * produceSQLFile variants share getWrapper, which picks and initialises an entity wrapper from
 * WRAPPER_IMPL_KEY. One variant maps data into a temporary directory, zips it beside that
 * directory and deletes the directory. The other streams in-memory files straight into a zip on
 * the caller's OutputStream. Both start from a failure map and mark success only after the archive
 * is written.
 */
package com.jalnovia.bp.components.filemgr.service.impl;

import com.jalnovia.bp.common.bean.AbilityEntityImpl;
import com.jalnovia.bp.common.bean.AbstractEntityWrapper;
import com.jalnovia.bp.common.bean.DomainEntityImpl;
import com.jalnovia.bp.common.bean.ManyBizEntityImpl;
import com.jalnovia.bp.common.bean.ManyDomainEntityImpl;
import com.jalnovia.bp.common.bean.ScenarioEntityImpl;
import com.jalnovia.bp.components.filemgr.service.MemoryFile;
import com.jalnovia.bp.components.filemgr.service.interfaces.IBPFileSV;
import com.jalnovia.bp.utils.ApplicationConfig;
import com.jalnovia.bp.utils.FileUtil;
import com.jalnovia.bp.utils.ObjectUtils;
import com.jalnovia.bp.utils.PartTool;
import com.jalnovia.bp.utils.ftp.FtpUtil;
import com.jalnovia.utils.StringUtil;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.apache.commons.io.IOUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BPFileSVImpl implements IBPFileSV {

    private static final Logger log = LoggerFactory.getLogger(BPFileSVImpl.class);

    @Override
    public Map getSDKCatalog(String ftpPathCode) throws Exception {
        Map resultMap = new HashMap();
        // The new instance is not kept; the list comes from the static call that follows, which
        // takes the same path code.
        new FtpUtil(ftpPathCode);
        List<Map> sdkCatalogList = FtpUtil.getAllFileLists(ftpPathCode);
        // An empty listing returns code 0 without DATAS; a null list would throw
        // NullPointerException here.
        if (sdkCatalogList.size() <= 0) {
            resultMap.put("RESULT_CODE", "0");
            resultMap.put("RESULT_MSG", "在FTP主机上没有找到信息文件.");
            return resultMap;
        }
        resultMap.put("DATAS", sdkCatalogList);
        resultMap.put("RESULT_CODE", "1");
        resultMap.put("RESULT_MSG", "执行完成");
        return resultMap;
    }

    @Override
    public Map getUploadPath(String ftpPathCode) throws Exception {
        Map resultMap = new HashMap();
        // As in getSDKCatalog, only the result of the static getPathLists call is used.
        new FtpUtil(ftpPathCode);
        List<Map> sdkPathList = FtpUtil.getPathLists(ftpPathCode);
        if (sdkPathList.size() <= 0) {
            resultMap.put("RESULT_CODE", "0");
            resultMap.put("RESULT_MSG", "在FTP主机上没有找到信息文件.");
            return resultMap;
        }
        resultMap.put("DATAS", sdkPathList);
        resultMap.put("RESULT_CODE", "1");
        resultMap.put("RESULT_MSG", "执行完成");
        return resultMap;
    }

    @Override
    public Map deleteFile(Map input) throws Exception {
        Map resultMap = new HashMap();
        String path = ObjectUtils.getStringByObj(input.get("path"));
        String fileName = ObjectUtils.getStringByObj(input.get("fileName"));
        String isDir = ObjectUtils.getStringByObj(input.get("isDir"));
        // Deletion always targets the SDK_DOWNLOAD location. Path, fileName and isDir are passed
        // on as strings, and the boolean reply alone picks the message.
        FtpUtil ftpUtil = new FtpUtil("SDK_DOWNLOAD");
        boolean result = ftpUtil.deleteFtpFile(path,fileName,isDir);
        if (result){
            resultMap.put("RESULT_CODE", "1");
            resultMap.put("RESULT_MSG", fileName + "删除成功！");
        }else {
            resultMap.put("RESULT_CODE", "0");
            resultMap.put("RESULT_MSG", fileName + "删除失败！");
        }
        return resultMap;
    }
    @Override
    public Map getAbilityJarDir(Map input) throws Exception {
        Map retMap = new HashMap();
        String ftpCode =  PartTool.getString(input,"FTP_CODE","");
        // A missing or empty FTP_CODE defaults to an empty string and gets code 0 without any FTP
        // access.
        if(StringUtil.isNotEmpty(ftpCode)){
            FtpUtil ftpUtil = new FtpUtil(ftpCode);
            Map dirMap = ftpUtil.getAbilityJarDir(ftpCode);
            // The single directory map is wrapped in a one-element list so that DATAS has the same
            // list shape as in the other methods.
            List datas = new ArrayList();
            datas.add(dirMap);
            retMap.put("DATAS",datas);
            retMap.put("RESULT_CODE", "1");
            retMap.put("RESULT_MSG", "执行完成");
        }else {
            retMap.put("RESULT_CODE", "0");
            retMap.put("RESULT_MSG", "入参参数为空");
        }
        return retMap;
    }

    /**
     * Returns the wrapper only when WRAPPER_IMPL_KEY is one of the five known keys and its init()
     * returns true. An unknown or empty key, or a failed init, yields null, which both
     * produceSQLFile variants turn into the failure map.
     */
    private static AbstractEntityWrapper getWrapper(Map input) throws Exception {

        String implKey = ObjectUtils.getStringByObj(input.get("WRAPPER_IMPL_KEY"));

        AbstractEntityWrapper wrapper = null;
        Boolean flag = false;

        if ("ONE_DOMAIN".equals(implKey)) {

            wrapper = new DomainEntityImpl(input);
            flag = wrapper.init();
        } else if ("MANY_DOMAIN".equals(implKey)) {

            // 多域导出逻辑
            wrapper = new ManyDomainEntityImpl(input);
            flag = wrapper.init();
        } else if ("MANY_BIZ".equals(implKey)) {

            // 多业务导出逻辑
            wrapper = new ManyBizEntityImpl(input);
            flag = wrapper.init();
        } else if ("ONE_SCENARIO".equals(implKey)) {

            wrapper = new ScenarioEntityImpl(input);
            flag = wrapper.init();
        } else if ("ONE_ABILITY".equals(implKey)) {

            wrapper = new AbilityEntityImpl(input);
            flag = wrapper.init();
        }

        if (null != wrapper && flag) {

            return wrapper;
        }

        return null;

    }

    public static Map produceSQLFile(Map input) throws Exception {

        Map retMap = new HashMap();

        // Failure is the default, and every early return hands back this map unchanged.
        retMap.put("RESULT_CODE", "0");
        retMap.put("RESULT_MSG", "导出失败");

        String fileName = ObjectUtils.getStringByObj(input.get("FILE_NAME"));
        Date date = Calendar.getInstance().getTime();//当前系统时间
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        String tail = sdf.format(date);

        // The current day is appended, so FILE_NAME report becomes report-yyyyMMdd with today's
        // digits. Exports with the same name on the same day therefore share a directory and a zip
        // name.
        fileName = fileName + "-" + tail;
        AbstractEntityWrapper wrapper = getWrapper(input);

        if (null == wrapper) {

            return retMap;
        }

        /** 获取数据顶级目录*/
        String sourceDir = ApplicationConfig.getVal("bp.sql.export.path");

        // The configured path is URL-decoded first, so an encoded form such as %20 becomes a space
        // before the subdirectory is appended.
        String rootDir = URLDecoder.decode(sourceDir, "UTF-8") + File.separator + "dir_sql_download";

        FileUtil.createDir(rootDir);

        String sqlDir = rootDir + File.separator + fileName;

        // Rejects a FILE_NAME whose canonical location falls outside rootDir, for example one
        // containing ../, before any directory is created for it.
        if (!isInsideDir(rootDir, sqlDir)) {

            return retMap;
        }

        if (log.isDebugEnabled()) {

            log.debug("[SQL文件生成]：准备生成的SQL文件为<" + fileName + ".zip>...");
        }

        // The working directory must exist before mappingData writes into it.
        FileUtil.createDir(sqlDir);

        /** 映射数据*/
        wrapper.mappingData(sqlDir);

        if (log.isDebugEnabled()) {

            log.debug("【SQL文件生成】：数据映射完毕，准备打包过程...");
        }

        /** 打包*/
        FileUtil.zip1(sqlDir, rootDir, fileName + ".zip");

        if (log.isDebugEnabled()) {

            log.debug("【SQL文件生成】：zip文件<" + fileName + ".zip>打包完毕...");
            log.debug("【SQL文件生成】：准备删除临时文件夹>" + sqlDir);
        }

        FileUtil.deleteFile(sqlDir);

        if (log.isDebugEnabled()) {

            log.debug("【SQL文件生成】：临时文件夹>" + sqlDir + "删除完毕,SQL生成结束!");
        }

        retMap.put("RESULT_CODE", "1");
        retMap.put("RESULT_MSG", "SQL生成结束");

        /** 下载接口返回数据*/
        retMap.put("projectDir", rootDir);
        // projectZipDir and fileName let a download endpoint find and name the archive.
        retMap.put("projectZipDir", rootDir + File.separator + fileName + ".zip");
        retMap.put("fileName", fileName + ".zip");

        return retMap;

    }

    /**
     * Compares canonical paths, so .. segments and symbolic links are resolved first. The
     * separator is appended so that a sibling such as dir_sql_download2 does not match
     * dir_sql_download by prefix, and a path equal to the base itself is rejected.
     */
    private static boolean isInsideDir(String baseDir, String path) throws IOException {
        String base = new File(baseDir).getCanonicalPath();
        String target = new File(path).getCanonicalPath();
        return target.startsWith(base + File.separator);
    }

    public static Map produceSQLFile(Map input, OutputStream outputStream) throws Exception {

        Map retMap = new HashMap();

        retMap.put("RESULT_CODE", "0");
        retMap.put("RESULT_MSG", "导出失败");

        AbstractEntityWrapper wrapper = getWrapper(input);

        if (null == wrapper) {

            return retMap;
        }

        // A null stream returns the failure map after the wrapper has been built but before any
        // zip output.
        if (null == outputStream) {

            return retMap;
        }

        ZipOutputStream zos = new ZipOutputStream(outputStream);

        // Nothing is written to disk here. Each MemoryFile becomes one entry named by its
        // fileName, and two files with the same name make putNextEntry throw a ZipException.
        List<MemoryFile> files = wrapper.mappingData2("SQL");

        if (log.isDebugEnabled()) {

            log.debug("【SQL文件生成】：数据映射完毕，准备打包过程...");
        }

        for (MemoryFile file : files) {

            zos.putNextEntry(new ZipEntry(file.fileName));
            zos.write(file.content);
            zos.closeEntry();
        }

        // finish writes the zip's central directory; without it the streamed archive could not be
        // read.
        zos.finish();
        zos.flush();

        // Closing the zip stream also closes the caller's OutputStream, and any error on close is
        // swallowed.
        IOUtils.closeQuietly(zos);

        retMap.put("RESULT_CODE", "1");
        retMap.put("RESULT_MSG", "SQL生成结束");

        return retMap;
    }
}
