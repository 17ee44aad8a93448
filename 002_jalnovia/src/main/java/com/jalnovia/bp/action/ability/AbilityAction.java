/*
 * Exposes HTTP endpoints that read request parameters, pack them into a map, hand that map to an
 * ability, activity, collect or file service, and write the returned map back as JSON. The
 * services come from ServiceFactory, except SQL export, which calls a static method on the file
 * service class. The class has no fields, so calls share no state; only the FTP directory tree
 * links them. Ability and domain jars move in two steps: a pre-upload stores the jar in a tmp
 * folder under a per-code directory, and a later confirm call moves it up one level. Before that
 * move, the confirm call renames any jar already holding that name into the sibling his folder.
 * Replies built in this class use RESULT_CODE "0" for errors and "1" for success.
 */
package com.jalnovia.bp.action.ability;

import com.ai.appframe2.service.ServiceFactory;
import com.ai.appframe2.web.HttpUtil;
import com.ai.appframe2.web.action.BaseAction;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jalnovia.bp.components.abilitymgr.service.interfaces.IBPAbilityUnitOperateSV;
import com.jalnovia.bp.components.abilitymgr.service.interfaces.IBPAbilityUnitQuerySV;
import com.jalnovia.bp.components.activitymgr.service.interfaces.IBPActivityUnitQuerySV;
import com.jalnovia.bp.components.collectmgr.service.interfaces.IBPCollectSV;
import com.jalnovia.bp.components.filemgr.service.impl.BPFileSVImpl;
import com.jalnovia.bp.components.filemgr.service.interfaces.IBPFileSV;
import com.jalnovia.bp.utils.DateUtil;
import com.jalnovia.bp.utils.DateUtils;
import com.jalnovia.bp.utils.HttpUtils;
import com.jalnovia.bp.utils.ObjectUtils;
import com.jalnovia.bp.utils.PageUtil;
import com.jalnovia.bp.utils.ftp.FtpUtil;
import com.jalnovia.uspa.common.utils.WebAppSessionManager;
import com.jalnovia.utils.StringUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.sf.json.JSONArray;

import org.apache.commons.fileupload.FileItem;
import org.apache.commons.fileupload.FileUploadException;
import org.apache.commons.fileupload.disk.DiskFileItemFactory;
import org.apache.commons.fileupload.servlet.ServletFileUpload;
import org.apache.commons.lang.StringUtils;

/**
 * 功能能力注册Action
 */
public class AbilityAction extends BaseAction
{
    /**
     * 取得能力信息;
     */
    public void getAbilityInfos(HttpServletRequest request, HttpServletResponse reponse) throws Exception
    {
        // 目录ID
        String catalogId = HttpUtil.getParameter(request, "catalogId");
        // 搜索框中的关键字
        String search = request.getParameter("search");
        // 版本
        String version = request.getParameter("version");

        // status, source and isDisplay go to the service exactly as sent, so each is null when the
        // client leaves it out.
        String status = request.getParameter("status");
        // 来源
        String source = request.getParameter("source");
        String isDisplay = request.getParameter("isDisplay");
        // 当前所在页
        int curPage = ObjectUtils.getIntByStr(HttpUtil.getParameter(request, "page"));
        // 每页的大小
        int pageSize = ObjectUtils.getIntByStr(HttpUtil.getParameter(request, "pageSize"));

        // Turns the page number and page size into the row window the query uses; the two ints are
        // read back under X_START and X_END and passed on under the same keys.
        Map<String, Integer> pageMap = PageUtil.getStartAndEnd(curPage,pageSize);

        int start = pageMap.get("X_START");
        int end = pageMap.get("X_END");

        // Every filter is put even when it is null, unlike saveAbility, which leaves out empty
        // values.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("CATALOG_ID", catalogId);
        params.put("SEARCH", search);
        params.put("VERSION", version);
        params.put("STATUS", status);
        params.put("SOURCE", source);
        params.put("IS_DISPLAY", isDisplay);
        params.put("X_START", start);
        params.put("X_END", end);

        // Each action looks up its service through ServiceFactory on every call; no service
        // reference is kept between requests.
        IBPAbilityUnitQuerySV busiAbiUnitQuerySV = (IBPAbilityUnitQuerySV) ServiceFactory
                .getService(IBPAbilityUnitQuerySV.class);
        // The service result is written unchanged as the JSON body; this action adds no
        // RESULT_CODE of its own.
        Map resultMap = busiAbiUnitQuerySV.getAbilityInfos(params);
        HttpUtils.showMapToJson(reponse, resultMap);
    }

    /**
     * 取得能力目录信息;
     */
    public void getAbilityCatalog(HttpServletRequest request, HttpServletResponse reponse) throws Exception
    {
        // 能力ID
        String abilityId = HttpUtil.getParameter(request, "abilityId");

        // The id goes under the lower-case key abilityId here, while other actions in this class
        // send the same id as ABILITY_ID, so the key depends on which service method is called.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("abilityId", abilityId);

        IBPAbilityUnitQuerySV busiAbiUnitQuerySV = (IBPAbilityUnitQuerySV) ServiceFactory
                .getService(IBPAbilityUnitQuerySV.class);

        Map retMap = busiAbiUnitQuerySV.getCatalogNameByAbilityId(params);

        HttpUtils.showMapToJson(reponse, retMap);
    }

    /**
     * 取得流程目录信息;
     */
    public void getFlowCatalog(HttpServletRequest request, HttpServletResponse reponse) throws Exception
    {
        // The activity id is passed under the lower-case key activityId to the ability query
        // service, not to the activity query service used by getFlowActivityInfo.
        String activityId = HttpUtil.getParameter(request, "activityId");
        Map<String, Object> param = new HashMap<>();
        param.put("activityId", activityId);
        // The empty map created here is replaced by the service result two lines later.
        Map<String, Object> resultMap = new HashMap<String, Object>();
        IBPAbilityUnitQuerySV busiAbiUnitQuerySV = (IBPAbilityUnitQuerySV) ServiceFactory
                .getService(IBPAbilityUnitQuerySV.class);
        resultMap = busiAbiUnitQuerySV.getChildAbilityInfoByActivityId(param);
        HttpUtils.showMapToJson(reponse, resultMap);
    }

    /**
     * 保存能力信息;
     */
    public void saveAbility(HttpServletRequest request, HttpServletResponse reponse) throws Exception
    {
        // 能力ID
        String abilityId = HttpUtil.getParameter(request, "abilityId");
        // 目录ID
        String catalogId = HttpUtil.getParameter(request, "catalogId");
        // 能力名称
        String abilityName = request.getParameter("abilityName");
        // 能力描述
        String abilityDes = request.getParameter("abilityDes");
        // The basic info and the two free-text fields are read raw with getParameter, codes and
        // icon values with HttpUtil.getAsString, and templateId with HttpUtil.getAsLong.
        String abilityBasicInfo = request.getParameter("abilityBasicInfo");
        String abilityCode = HttpUtil.getAsString(request, "abilityCode");
        String status = HttpUtil.getAsString(request, "status");
        String operType = HttpUtil.getAsString(request, "operType");
        String abilityType = HttpUtil.getAsString(request, "abilityType");
        String icon = HttpUtil.getAsString(request, "icon");
        String iconBgColor = HttpUtil.getAsString(request, "iconBgColor");
        Long templateId = HttpUtil.getAsLong(request, "templateId");
		
        Map<String, Object> param = new HashMap<String, Object>();

        // One service entry point handles several operations, chosen by OPER_TYPE; when the client
        // sends none, this save runs as "MOD", while updateAbilityStatus sends "DEL" to the same
        // call.
        if (StringUtils.isNotEmpty(operType))
            param.put("OPER_TYPE", operType);
        else
            param.put("OPER_TYPE", "MOD");

        // Optional fields are put only when non-empty, so a request that omits a field leaves its
        // key absent rather than set to null.
        if (StringUtils.isNotEmpty(abilityId))
            param.put("abilityId", abilityId);
        if (StringUtils.isNotEmpty(catalogId))
        {
            // The same request value is sent twice, as catalogId and as NEW_CATALOG_ID.
            param.put("catalogId", catalogId);
            // 目录
            param.put("NEW_CATALOG_ID", catalogId);
        }

        if (StringUtils.isNotEmpty(abilityName))
            param.put("abilityName", abilityName);

        if (StringUtils.isNotEmpty(abilityDes))
            param.put("abilityDes", abilityDes);

        if (StringUtils.isNotEmpty(abilityCode))
            param.put("abilityCode", abilityCode);

        if (StringUtils.isNotEmpty(status))
            param.put("status", status);
        // 能力基本信息
        if (null == abilityBasicInfo)
            abilityBasicInfo = "";
        // 能力类型
        if (StringUtils.isNotEmpty(abilityType))
            param.put("abilityType", abilityType);
        // content is always present: a missing abilityBasicInfo was replaced by the empty string
        // above, so the service gets "" rather than null.
        param.put("content", abilityBasicInfo);
        // 能力的图标信息
        param.put("icon", icon);
        // icon, iconBgColor and templateId are put without a check, so each may be null when the
        // request lacks it.
        param.put("iconBgColor", iconBgColor);
        // 能力的模板ID
        param.put("templateId", templateId);
        
        // The operate service handles writes, while the query service used above handles reads.
        IBPAbilityUnitOperateSV busiAbiUnitOperateSV = (IBPAbilityUnitOperateSV) ServiceFactory
                .getService(IBPAbilityUnitOperateSV.class);
        // The OPER_TYPE entry is the only thing that separates this call from the one in
        // updateAbilityStatus; both pass a plain map to operateBusiAbiInfos.
        Map<String, Object> retMap = busiAbiUnitOperateSV.operateBusiAbiInfos(param);
        HttpUtils.showMapToJson(reponse, retMap);
    }

    /**
     * 逻辑删除能力信息,即修改能力状态;
     */
    public void updateAbilityStatus(HttpServletRequest request, HttpServletResponse response) throws Exception
    {
        // 能力ID
        String abilityId = HttpUtil.getParameter(request, "abilityId");

        // 能力状态
        String abilityStatus = request.getParameter("abilityStatus");

        // Raw Map and HashMap types, as in most actions below; the service signatures decide what
        // the values must be.
        Map param = new HashMap();

        // The status change goes through the same operate call that saveAbility uses, flagged with
        // OPER_TYPE "DEL".
        param.put("OPER_TYPE", "DEL");

        // abilityId and status go under lower-case keys only when non-empty.
        if (StringUtils.isNotEmpty(abilityId))
            param.put("abilityId", abilityId);

        if (StringUtils.isNotEmpty(abilityStatus))
            param.put("status", abilityStatus);

        // The id and status are also put under upper-case keys with no check, so ABILITY_ID and
        // STATUS are always present, even as null.
        param.put("ABILITY_ID", abilityId);
        param.put("STATUS", abilityStatus);

        IBPAbilityUnitOperateSV busiAbiUnitOperateSV = (IBPAbilityUnitOperateSV) ServiceFactory
                .getService(IBPAbilityUnitOperateSV.class);

        Map resultMap = busiAbiUnitOperateSV.operateBusiAbiInfos(param);

        HttpUtils.showMapToJson(response, resultMap);
    }

    /**
     * 取得能力对应的环节信息
     */
    public void getAbilityActivityInfo(HttpServletRequest request, HttpServletResponse reponse) throws Exception
    {
        // Activity lookups use the activity query service rather than the ability query service.
        IBPActivityUnitQuerySV activityUnitQuerySV = (IBPActivityUnitQuerySV) ServiceFactory
                .getService(IBPActivityUnitQuerySV.class);
        String abilityId = HttpUtil.getParameter(request, "abilityId");
        Map param = new HashMap();
        // Here the ability id goes under ABILITY_ID, unlike the lower-case abilityId used in
        // getAbilityCatalog.
        param.put("ABILITY_ID", abilityId);
        Map retMap = activityUnitQuerySV.getAbilityActivityInfos(param);
        HttpUtils.showMapToJson(reponse, retMap);
    }

    /**
     * 取得流程对应的环节信息
     */
    public void getFlowActivityInfo(HttpServletRequest request, HttpServletResponse reponse) throws Exception
    {
        IBPActivityUnitQuerySV activityUnitQuerySV = (IBPActivityUnitQuerySV) ServiceFactory
                .getService(IBPActivityUnitQuerySV.class);
        String activityId = HttpUtil.getParameter(request, "activityId");
        Map param = new HashMap();
        // The same request parameter that getFlowCatalog sends as activityId is keyed
        // P_ACTIVITY_ID here.
        param.put("P_ACTIVITY_ID", activityId);
        Map retMap = activityUnitQuerySV.getActivityByPActivityId(param);
        HttpUtils.showMapToJson(reponse, retMap);
    }

    /**
     * 取得能力所在目录;
     */
    public void getCollectDir(HttpServletRequest request, HttpServletResponse response) throws Exception
    {
        // 能力所在目录
        String ftpCode = HttpUtil.getParameter(request, "ftpCode");
        // When ftpCode is empty, the map reaches the file service with no entries.
        IBPFileSV fileSV = (IBPFileSV) ServiceFactory.getService(IBPFileSV.class);
        Map input = new HashMap();
        if (StringUtils.isNotEmpty(ftpCode))
            input.put("FTP_CODE", ftpCode);

        Map retMap = fileSV.getAbilityJarDir(input);

        HttpUtils.showMapToJson(response, retMap);

    }

    /**
     * 采集能力;
     */
    public void collcetAbility(HttpServletRequest request, HttpServletResponse response) throws Exception
    {
        // Collection goes through the collect service; this action only forwards the choice of FTP
        // area and jar names.
        IBPCollectSV collectSV = (IBPCollectSV) ServiceFactory.getService(IBPCollectSV.class);
        // 能力所在目录
        String ftpCode = HttpUtil.getParameter(request, "ftpCode");
        // 选中能力的jar名称
        String abilityDir = HttpUtil.getParameter(request, "fileNames");
        // FTP_CODE and FILE_NAMES are each left out when empty; fileNames goes to the service
        // exactly as sent, without being split.
        Map input = new HashMap();
        // 能力目录
        if (StringUtils.isNotEmpty(ftpCode))
            input.put("FTP_CODE", ftpCode);
        // 能力Jar
        if (StringUtils.isNotEmpty(abilityDir))
            input.put("FILE_NAMES", abilityDir);

        Map retMap = collectSV.collcet(input);
        HttpUtils.showMapToJson(response, retMap);

    }

    /**
     * 保存能力地图信息;
     */
    public void saveAbilityMap(HttpServletRequest request, HttpServletResponse reponse) throws Exception
    {
        // 能力ID
        String abilityId = HttpUtil.getParameter(request, "abilityId");
        // 能力地图信息
        String abilityXml = request.getParameter("abilityXml");
        // 关联关系
        String roleRel = request.getParameter("roleRel");
        // 能力站点信息
        String activityId = request.getParameter("activityId");
        // 类型
        String type = request.getParameter("type");

        // input is reused: after the map save it gains roleRel and is passed to
        // operateAbilityActivity, so that second call also sees ABILITY_ID, CONTENT, activityId
        // and type.
        Map input = new HashMap();

        IBPAbilityUnitOperateSV busiAbiUnitOperateSV = (IBPAbilityUnitOperateSV) ServiceFactory
                .getService(IBPAbilityUnitOperateSV.class);

        Map retMap = new HashMap();
        // Both abilityId and abilityXml must be non-empty; otherwise nothing is sent to the
        // service and the reply is the "0" map built below.
        if (StringUtils.isNotEmpty(abilityId) && StringUtils.isNotEmpty(abilityXml))
        {
            input.put("ABILITY_ID", abilityId);
            input.put("CONTENT", abilityXml);
            input.put("activityId", activityId);
            input.put("type", type);
            // The reply reflects only this map save; the relation save that may follow does not
            // change retMap.
            retMap = busiAbiUnitOperateSV.operateAbilityMap(input);
            // 保存关联关系
            if (StringUtils.isNotEmpty(roleRel))
            {
                // roleRel is parsed with json-lib (net.sf.json), not fastjson, turning each
                // element of the JSON array into one Map.
                JSONArray json = JSONArray.fromObject(roleRel);
                List<Map> abilityActivityRole = (List<Map>) JSONArray.toCollection(json, Map.class);
                // An empty array such as "[]" gives no elements, so the relation call is skipped.
                if (abilityActivityRole.size() > 0)
                {
                    input.put("roleRel", abilityActivityRole);
                    busiAbiUnitOperateSV.operateAbilityActivity(input);
                }

            }
        }
        else
        {
            retMap.put("RESULT_CODE", "0");
            retMap.put("RESULT_MSG", "入参参数为空");
        }
        HttpUtils.showMapToJson(reponse, retMap);
    }

    /**
     * 能力Jar预上传;
     */
    public void preAbilityJarUpload(HttpServletRequest request, HttpServletResponse response) throws Exception
    {
        Map map = new HashMap<>();
        // A request that is not multipart is refused with an exception before any parsing, so the
        // client gets no JSON reply in that case.
        if (!ServletFileUpload.isMultipartContent(request))
        {
            throw new IllegalArgumentException("Request is not multipart, please 'multipart/form-data' enctype for your form.");
        }
        // PACKAGE_TYPE "1" selects the SDK rules below; any other value, or none, follows the
        // ability-jar rules.
        String packageType = request.getParameter("PACKAGE_TYPE");
        // The DiskFileItemFactory runs with its default settings, keeping small parts in memory
        // and writing larger ones to temporary files.
        ServletFileUpload uploadHandler = new ServletFileUpload(new DiskFileItemFactory());
        response.setContentType("application/json");
        try
        {
            // Only the first part of the multipart body is used; any further parts are ignored.
            List<FileItem> items = uploadHandler.parseRequest(request);
            FileItem item = items.get(0);
            // baseName keeps only the text after the last slash or backslash, so a client path
            // such as C:\jars\order.jar becomes order.jar.
            String itemName = baseName(item.getName());
            // 判断上传文件是否为jar包
            if (itemName.indexOf(".jar") == -1)
            {
                // The check above accepts any name that contains ".jar" anywhere, not only one
                // that ends with it; a name without ".jar" gets this "0" reply and nothing is
                // uploaded.
                map.put("RESULT_CODE", "0");
                map.put("RESULT_MSG", "请上传jar包");
                // The map is turned into JSON with fastjson and parsed back before
                // HttpUtils.showInfo writes it; every reply in the upload and confirm methods
                // makes the same round trip.
                JSONObject jsonObject = JSONObject.parseObject(JSON.toJSONString(map));
                HttpUtils.showInfo(response, (jsonObject == null ? "" : jsonObject.toJSONString()));
                return;
            }
            
            // For SDK jars, the first "sdk", ignoring case, must begin exactly seven characters
            // before the end. "orderSDK.jar" has length 12, and "sdk" sits at index 5 = 12 − 7, so
            // it passes. "order.jar" gives −1 and is rejected.
            if ("1".equals(packageType) && (itemName.toLowerCase().indexOf("sdk") != itemName.length() - 7))
            {
            	map.put("RESULT_CODE", "0");
                map.put("RESULT_MSG", "SDK包必须以SDK结尾，请确认！");
                JSONObject jsonObject = JSONObject.parseObject(JSON.toJSONString(map));
                HttpUtils.showInfo(response, (jsonObject == null ? "" : jsonObject.toJSONString()));
                return;
			}

            // abilityCode names this jar's FTP directory; abilityJarUploadConfirm derives it from
            // the file name by the same rule, so both calls reach the same directory.
            String abilityCode = "";
            // 如果存在版本号，abilityCode取‘-’前字符;如果不存在版本号则去掉文件后缀(SDK包为后7位,其他为后4位)
            if ( -1 != itemName.indexOf("-"))
            {
                // With a dash, the code is everything before the first dash: "order-1.0.jar" gives
                // "order".
                abilityCode = itemName.substring(0, itemName.indexOf("-"));
            }
            else
            {
            	if("1".equals(packageType)){
            		// An SDK name without a dash loses its last seven characters, so
            		// "orderSDK.jar" gives "order", the same directory that "order.jar" reaches by
            		// dropping four.
            		abilityCode = itemName.substring(0, itemName.length() - 7);
            	}else{
            		abilityCode = itemName.substring(0, itemName.length() - 4);
            	}
            
            }

            // The code is used directly as a directory name, so it must be a single path segment:
            // "..-1.jar" gives the code ".." and is refused here.
            if (!isPlainName(abilityCode))
            {
                map.put("RESULT_CODE", "0");
                map.put("RESULT_MSG", "文件名不正确，请确认！");
                JSONObject jsonObject = JSONObject.parseObject(JSON.toJSONString(map));
                HttpUtils.showInfo(response, (jsonObject == null ? "" : jsonObject.toJSONString()));
                return;
            }

            // By this point items.get(0) has already succeeded, so items is non-empty and
            // resFtpUtil is created.
            FtpUtil resFtpUtil = null;
            // 要上传能力目录
            if (items.size() > 0)
                resFtpUtil = new FtpUtil("ABILITY_PATH");
            // dirExist gives the code directory's path; an empty or null result counts as absent,
            // and a non-empty path is used with "/tmp" appended.
            String dir = resFtpUtil.dirExist(abilityCode);
            if (StringUtils.isNotEmpty(dir))
            {// ftp上存在路径
                // 切换当前路径目录
                resFtpUtil.changeWorkingDirectory(dir + "/tmp");
            }
            else
            {// 不存在路径,sdk包不能在新目录下！同名文件夹下应该存在能力包，目录是tmp
            	// An SDK jar may only go into a code directory that already exists, so an SDK
            	// upload made before its ability jar gets this "0" reply and nothing is written.
            	if("1".equals(packageType)){
            		map.put("RESULT_CODE", "0");
                    map.put("RESULT_MSG", "请先上传sdk包"+itemName+"对应的能力包！");
                    JSONObject jsonObject = JSONObject.parseObject(JSON.toJSONString(map));
                    HttpUtils.showInfo(response, (jsonObject == null ? "" : jsonObject.toJSONString()));
                    return;
            	}
            	// 创建能力文件目录
                resFtpUtil.mkdir(abilityCode);
                //创建目录后，更改当前工作目录到新建文件夹下
                resFtpUtil.changeWorkingDirectory(resFtpUtil.cwd.substring(resFtpUtil.home.length()) + "/" + abilityCode);
                //在新建文件夹下创建tmp和his文件夹
                resFtpUtil.mkdir("tmp");
                // tmp holds the staged upload and his holds the jars that the confirm step
                // replaces; both are created inside the new code directory because the working
                // directory moved there first. Each move is given cwd with the home prefix cut
                // off.
                resFtpUtil.mkdir("his");
                //将当前工作文件切换到tmp
                resFtpUtil.changeWorkingDirectory(resFtpUtil.cwd.substring(resFtpUtil.home.length()) + "/tmp");
            }
            /* Upload file to ftp */
            if (!item.isFormField())
            {
                // A part that is a form field is not uploaded, and the success reply below is
                // built either way.
                resFtpUtil.upload(itemName, item.getInputStream());
            }
            // 告诉客户端文件已经上传过了
            map.put("RESULT_CODE", "1");
            // FILE_NAME is the stored name, the same value abilityJarUploadConfirm reads to find
            // the staged file in tmp.
            map.put("RESULT_MSG", "文件上传成功！");
            map.put("FILE_NAME", itemName);
            JSONObject jsonObject = JSONObject.parseObject(JSON.toJSONString(map));
            HttpUtils.showInfo(response, (jsonObject == null ? "" : jsonObject.toJSONString()));

        }
        catch (FileUploadException e)
        {
            // Every failure, FTP errors included, is rethrown wrapped in a RuntimeException, so no
            // JSON error reply is written for it.
            throw new RuntimeException(e);
        }
        catch (Exception e)
        {
            throw new RuntimeException(e);
        }
    }

    /**
     * 能力Jar上传;
     */
    public void abilityJarUpload(HttpServletRequest request, HttpServletResponse response) throws Exception
    {
        // Same multipart check as the pre-upload, and the same exception.
        if (!ServletFileUpload.isMultipartContent(request))
        {
            throw new IllegalArgumentException("Request is not multipart, please 'multipart/form-data' enctype for your form.");
        }
        // 当前能力Jar所在扩展层次
        String extention_layer = request.getParameter("EXTENTION_LAYER");
        ServletFileUpload uploadHandler = new ServletFileUpload(new DiskFileItemFactory());
        response.setContentType("application/json");
        try
        {
            // Unlike preAbilityJarUpload, every part is handled here, not just the first.
            List<FileItem> items = uploadHandler.parseRequest(request);
            StringBuilder fileNames = new StringBuilder();
            for (FileItem item : items)
            {
                String itemName = baseName(item.getName());
                // A new FtpUtil is created for each part, and the upload happens without any
                // change of directory, unlike the code/tmp placement in preAbilityJarUpload.
                FtpUtil resFtpUtil = null;
                // 要上传能力目录
                if (items.size() > 0)
                    resFtpUtil = new FtpUtil("ABILITY_PATH");
                /* Upload file to ftp */
                if (!item.isFormField())
                {
                    resFtpUtil.upload(itemName, item.getInputStream());
                    // Names build up with a trailing comma, so two jars give "a.jar,b.jar,".
                    fileNames.append(itemName + ",");
                }
            }
            IBPCollectSV collectSV = (IBPCollectSV) ServiceFactory.getService(IBPCollectSV.class);
            Map input = new HashMap();
            // 扩展层次
            input.put("EXTENTION_LAYER", extention_layer);
            // Jar名称
            input.put("FILE_NAMES", fileNames.toString());
            // Jar名称
            input.put("FILE_NAMES", fileNames.toString());
            // The session user id is stored as a string; waitForCollectListQry queries with the
            // same value under OP_ID.
            input.put("USER_ID", WebAppSessionManager.getUserId() + "");
            // The reply is whatever the record service returns; the uploads add nothing to it.
            Map retMap = collectSV.abiJarUploadRecord(input);
            JSONObject jsonObject = JSONObject.parseObject(JSON.toJSONString(retMap));
            HttpUtils.showInfo(response, (jsonObject == null ? "" : jsonObject.toJSONString()));
        }
        catch (FileUploadException e)
        {
            // Exceptions are rethrown unchanged here, whereas the pre-upload methods wrap them in
            // RuntimeException.
            throw e;
        }
        catch (Exception e)
        {
            throw e;
        }

    }

    /**
     * 待采集能力结果查询;
     */
    public void waitForCollectListQry(HttpServletRequest request, HttpServletResponse response) throws Exception
    {
        // Filters the pending list by extension layer and by the current session user.
        IBPCollectSV collectSV = (IBPCollectSV) ServiceFactory.getService(IBPCollectSV.class);
        Map input = new HashMap();
        // 扩展层次
        input.put("EXTENTION_LAYER", request.getParameter("EXTENTION_LAYER"));
        // The uploads of the session's user, under the id that abilityJarUpload records.
        input.put("OP_ID", WebAppSessionManager.getUserId() + "");
        // The service map becomes the reply with no further processing.
        HttpUtils.showMapToJson(response, collectSV.waitForCollectQry(input));
    }

    /**
     * Passes the request's FILE_NAME, as sent, to the collect service's removeWaitForCollRecords
     * and writes the returned map as JSON.
     */
    public void removeWaitForCollRecords(HttpServletRequest request, HttpServletResponse response) throws Exception
    {
        IBPCollectSV collectSV = (IBPCollectSV) ServiceFactory.getService(IBPCollectSV.class);
        Map input = new HashMap();
        input.put("FILE_NAME", request.getParameter("FILE_NAME"));
        HttpUtils.showMapToJson(response, collectSV.removeWaitForCollRecords(input));
    }
    
    /**
     * 能力Jar确认上传;
     */
    public void abilityJarUploadConfirm(HttpServletRequest request, HttpServletResponse response) throws Exception{
    	 // PACKAGE_TYPE must match the value sent to the pre-upload, because it decides how many
    	 // characters come off a name that has no dash.
    	 String packageType = request.getParameter("PACKAGE_TYPE");
    	 String fileName = request.getParameter("FILE_NAME");
    	 // 如果存在版本号，abilityCode取‘-’前字符;如果不存在版本号则去掉文件后缀(SDK包为后7位,其他为后4位)
    	 String abilityCode = "";
    	 // This is the same derivation as in preAbilityJarUpload with the dash test reversed:
    	 // "order-1.0.jar" gives "order", and "orderSDK.jar" with PACKAGE_TYPE "1" also gives
    	 // "order".
    	 if( -1 == fileName.indexOf("-")){
    		 if("1".equals(packageType)){
    			 abilityCode = fileName.substring(0, fileName.length() - 7);
    	     }else{
    	    	 abilityCode = fileName.substring(0, fileName.length() - 4);
    	     }
    	 }else{
    		 abilityCode = fileName.substring(0, fileName.indexOf("-"));
    	 }
    	 // The file name is checked as well as the code, because the name becomes part of the FTP
    	 // rename paths and the code becomes a directory name.
    	 if (!isPlainName(fileName) || !isPlainName(abilityCode)) {
    		 Map rtn = new HashMap<>();
    		 rtn.put("RESULT_CODE", "0");
    		 rtn.put("RESULT_MSG", "FILE_NAME字段不正确，请确认！");
    		 HttpUtils.showMapToJson(response, rtn);
    		 return;
    	 }
    	
    	 //FTP工具类实例化
    	 FtpUtil resFtpUtil = new FtpUtil("ABILITY_PATH");
    	 //查询是否存在文件夹，有则进入
    	 String subDir = resFtpUtil.dirExist(abilityCode);
    	 // Work moves into the code directory found by dirExist, and the listing and both renames
    	 // build their paths from cwd after this move.
    	 resFtpUtil.changeWorkingDirectory(subDir);
    	 //获取文件夹下所有文件名称(不获取路径)
         String[] existsFiles = resFtpUtil.list();
         //如果该文件夹存在当前要上传的文件，则更改至his文件夹下，并重命名为原文件名称+系统时间戳
         for(String file:existsFiles){
        	 if(file.equals(fileName)){
        		 // The archive name drops the last four characters and adds the yyyyMMddHHmmss
        		 // timestamp and ".jar": "order-1.0.jar" becomes "order-1.0", then 14 digits, then
        		 // ".jar". For an SDK jar the dropped part is still only ".jar".
        		 String hisFileName = fileName.substring(0, fileName.length()-4) + DateUtils.getFormatDate(new Date(), "yyyyMMddHHmmss")+".jar";
        		 // Archiving runs before the staged file moves up, so the current copy is kept in
        		 // his and not left under the name the staged file takes next.
        		 resFtpUtil.rename(resFtpUtil.cwd + "/" + fileName, resFtpUtil.cwd + "/his/" + hisFileName);
        	 }
         }
         //将文件替换当前文件夹
         resFtpUtil.rename(resFtpUtil.cwd + "/tmp/" + fileName, resFtpUtil.cwd + "/" + fileName);
         //生成JSON
         Map map = new HashMap<>();
         map.put("RESULT_CODE", "1");
         map.put("RESULT_MSG", "文件上传成功！");
         map.put("FILE_NAME", fileName);
         //输出JSON结果
    	 JSONObject jsonObject = JSONObject.parseObject(JSON.toJSONString(map));
         HttpUtils.showInfo(response, (jsonObject == null ? "" : jsonObject.toJSONString()));
    }

    /**
     * 删除能力;
     */
    public void deleteAbility(HttpServletRequest request, HttpServletResponse response) throws Exception
    {    	// 能力ID
    	// The id is read with HttpUtil.getParameter, like the other id parameters in this class.
    	String abilityId = HttpUtil.getParameter(request, "abilityId");
    	
    	// ABILITY_ID is left out when abilityId is empty, and the delete service then receives an
    	// empty map.
    	Map input = new HashMap();
    	//入参abilityId
    	if (StringUtil.isNotEmpty(abilityId))
    		input.put("ABILITY_ID", abilityId);
    	
    	// Deletion goes through the operate service, separate from the status-only "DEL" of
    	// updateAbilityStatus.
    	IBPAbilityUnitOperateSV busiAbiUnitOperateSV = (IBPAbilityUnitOperateSV) ServiceFactory
                .getService(IBPAbilityUnitOperateSV.class);
    	Map retMap = busiAbiUnitOperateSV.deleteAbility(input);
    	
    	HttpUtils.showMapToJson(response, retMap);
    }
    
    /**
     * 域JAR上传预处理;
     */
    public void predomainJarUpload(HttpServletRequest request, HttpServletResponse response) throws Exception
    {
        Map map = new HashMap<>();
        if (!ServletFileUpload.isMultipartContent(request))
        {
            throw new IllegalArgumentException("Request is not multipart, please 'multipart/form-data' enctype for your form.");
        }
        // Unlike the ability pre-upload, this method handles every part and reads no package type.
        ServletFileUpload uploadHandler = new ServletFileUpload(new DiskFileItemFactory());
        response.setContentType("application/json");
        try
        {
            // Each part becomes its own code directory under the domain root.
            List<FileItem> items = uploadHandler.parseRequest(request);
            FtpUtil resFtpUtil = null;
            // 要上传域目录
            if (items.size() > 0)
                resFtpUtil = new FtpUtil("DOMAIN_PATH");
            // Names collect in part order, each followed by a comma, including parts that are form
            // fields.
            StringBuilder itemNamesBuilder = new StringBuilder();
            // 当前ftp路径下
            String domainBase = resFtpUtil.cwd.substring(resFtpUtil.home.length());
            for (FileItem item : items)
            {
                String itemName = baseName(item.getName());
                itemNamesBuilder.append(itemName).append(",");
                // 没有版本号，直接去掉后四位
                String code = itemName.substring(0, itemName.length() - 4);
                // Domain jars have no version part: the code is the name minus its last four
                // characters, so "billing.jar" gives the directory "billing". A name that is not a
                // single segment ends the whole request through the RuntimeException wrapper
                // below, while parts handled earlier stay uploaded.
                if (!isPlainName(code))
                    throw new IllegalArgumentException("Invalid file name: " + itemName);
                // Checked again for each part.
                String dir = resFtpUtil.dirExist(code);
                if (StringUtils.isEmpty(dir))
                {// 不存在路径
                    // mkdir acts on the current directory, which is the domain root because each
                    // earlier pass changed back to domainBase at its end.
                    resFtpUtil.mkdir(code);
                    // 当前ftp路径下
                    String path = resFtpUtil.cwd.substring(resFtpUtil.home.length());
                    // 切换当前路径目录
                    resFtpUtil.changeWorkingDirectory(path + "/" + code);
                    // domainJarUploadConfirm takes the jar from tmp and archives the old one in his
                    resFtpUtil.mkdir("tmp");
                    resFtpUtil.mkdir("his");
                    // dir is rebuilt in the same home-relative form, so the move to tmp below
                    // works for both new and existing directories.
                    dir = path + "/" + code;
                }
                // 切换到暂存目录
                resFtpUtil.changeWorkingDirectory(dir + "/tmp");
                /* Upload file to ftp */
                if (!item.isFormField())
                    resFtpUtil.upload(itemName, item.getInputStream());
                // 切换回域根目录
                resFtpUtil.changeWorkingDirectory(domainBase);
            }
            // 告诉客户端文件已经上传过了
            map.put("RESULT_CODE", "1");
            map.put("RESULT_MSG", "文件上传成功！");
            // FILE_NAME keeps its trailing comma; domainJarUploadConfirm splits on commas, and
            // String.split drops the trailing empty piece, so "a.jar,b.jar," yields two names.
            map.put("FILE_NAME", itemNamesBuilder.toString());
            JSONObject jsonObject = JSONObject.parseObject(JSON.toJSONString(map));
            HttpUtils.showInfo(response, (jsonObject == null ? "" : jsonObject.toJSONString()));

        }
        catch (FileUploadException e)
        {
            // Failures are wrapped the same way as in preAbilityJarUpload.
            throw new RuntimeException(e);
        }
        catch (Exception e)
        {
            throw new RuntimeException(e);
        }
    }
    
    
    /**
     * 域JAR确认上传;
     */
    public void domainJarUploadConfirm(HttpServletRequest request, HttpServletResponse response) throws Exception{
    	 String fileNames = request.getParameter("FILE_NAME");
    	 // Each comma-separated piece is one staged jar from predomainJarUpload.
    	 String[] files = fileNames.split(",");
    	 for (String fileName : files) {
    		 // Every name is checked before any FTP work, so one bad name rejects the whole batch
    		 // and nothing is moved. The length test runs before the substring, so a name shorter
    		 // than four characters, such as "ab", is refused instead of throwing.
    		 if (!isPlainName(fileName) || fileName.length() < 4
    				 || !isPlainName(fileName.substring(0, fileName.length() - 4))) {
    			 Map rtn = new HashMap<>();
    			 rtn.put("RESULT_CODE", "0");
    			 rtn.put("RESULT_MSG", "FILE_NAME字段不正确，请确认！");
    			 HttpUtils.showMapToJson(response, rtn);
    			 return;
    		 }
    	 }
    	 //FTP工具类实例化
       	 FtpUtil resFtpUtil = new FtpUtil("DOMAIN_PATH");
    	 // path is the domain root in home-relative form and stays fixed for the loop, so each
    	 // pass moves straight to path/code rather than relative to the previous directory.
    	 String path = resFtpUtil.cwd.substring(resFtpUtil.home.length());
       	 for(String fileName:files){
	    	 // 去掉后四位得到code
	    	 String code = fileName.substring(0, fileName.length() - 4);
	    	
	    	 //进入code对应的文件夹
	    	 String subDir = code;
	    	 // No directory is created here; the code directory and its tmp and his folders come
	    	 // from predomainJarUpload.
	    	 resFtpUtil.changeWorkingDirectory(path + "/" + subDir);
	    	 //获取文件夹下所有文件名称(不获取路径)
	         String[] existsFiles = resFtpUtil.list();
	         //如果该文件夹存在当前要上传的文件，则更改至his文件夹下，并重命名为原文件名称+系统时间戳
	         for(String file:existsFiles){
	        	 if(file.equals(fileName)){
	        		 // Same archive naming as in abilityJarUploadConfirm: the name without ".jar",
	        		 // then the 14-digit yyyyMMddHHmmss timestamp, then ".jar".
	        		 String hisFileName = fileName.substring(0, fileName.length()-4) + DateUtils.getFormatDate(new Date(), "yyyyMMddHHmmss")+".jar";
	        		 resFtpUtil.rename(resFtpUtil.cwd + "/" + fileName, resFtpUtil.cwd + "/his/" + hisFileName);
	        	 }
	         }
	         //将文件替换当前文件夹
	         resFtpUtil.rename(resFtpUtil.cwd + "/tmp/" + fileName, resFtpUtil.cwd + "/" + fileName);
       	 }
         //生成JSON
         Map map = new HashMap<>();
         map.put("RESULT_CODE", "1");
         map.put("RESULT_MSG", "文件上传成功！");
         // FILE_NAME repeats the raw request value, trailing comma included.
         map.put("FILE_NAME", fileNames);
         //输出JSON结果
    	 JSONObject jsonObject = JSONObject.parseObject(JSON.toJSONString(map));
         HttpUtils.showInfo(response, (jsonObject == null ? "" : jsonObject.toJSONString()));
    }
    
    /**
     * 查询域信息
     * 查询条件包括EXTENSION_CODE和EXTENSION_NAME;
     */
    public void getdomainInfos(HttpServletRequest request, HttpServletResponse response) throws Exception{
    	IBPAbilityUnitQuerySV busiAbiUnitQuerySV = (IBPAbilityUnitQuerySV) ServiceFactory
                .getService(IBPAbilityUnitQuerySV.class);
    	Map input = new HashMap();
    	input.put("EXTENSION_NAME", request.getParameter("extensionName"));
    	input.put("EXTENSION_CODE", request.getParameter("extensionCode"));
    	// putAll copies the X_START and X_END entries that PageUtil computes straight into the
    	// input.
    	input.putAll(PageUtil.getStartAndEnd(ObjectUtils.getIntByStr(HttpUtil.getParameter(request, "page")),
    			ObjectUtils.getIntByStr(HttpUtil.getParameter(request, "pageSize"))));
    	Map map = busiAbiUnitQuerySV.getDoMainInfos(input);
    	HttpUtils.showMapToJson(response, map);
    }
    
    /**
     * 查询域目录
     */
    public void getdomainCatalog(HttpServletRequest reqeust, HttpServletResponse response) throws Exception{
    	// The FtpUtil instance is created with DOMAIN_PATH, and getDomainFiles is given the same
    	// key.
    	FtpUtil ftpUtil = new FtpUtil("DOMAIN_PATH");
    	List<Map> list = ftpUtil.getDomainFiles("DOMAIN_PATH");
    	Map resultMap = new HashMap();
        // An empty list gives RESULT_CODE "0"; DATAS is present only on the success path.
        if (list.size() <= 0){
            resultMap.put("RESULT_CODE", "0");
            resultMap.put("RESULT_MSG", "在FTP主机上没有找到信息文件.");
        }
        else{
            resultMap.put("DATAS", list);
            resultMap.put("RESULT_CODE", "1");
            resultMap.put("RESULT_MSG", "执行完成");
        }
        HttpUtils.showMapToJson(response, resultMap);
    }
    
    
    /**
     * 采集域;
     */
    public void collectdomain(HttpServletRequest request, HttpServletResponse response) throws Exception{
        IBPCollectSV bPCollectSV = (IBPCollectSV) ServiceFactory.getService(IBPCollectSV.class);
        Map input = new HashMap();
        // FTP_CODE is fixed to DOMAIN_PATH, so the client cannot pick another FTP area, unlike
        // collcetAbility, which takes ftpCode from the request.
        input.put("FTP_CODE", "DOMAIN_PATH");
        String fileNames = request.getParameter("fileNames");
        String path = request.getParameter("path");
        if (StringUtils.isNotEmpty(fileNames))
            input.put("FILE_NAMES", fileNames);
        if (StringUtils.isNotEmpty(path))
            input.put("PATH", path);
        Map result = bPCollectSV.domainCollcet(input);
        HttpUtils.showMapToJson(response, result);
    }
    
    
    /**
     * 导出多个业务标识;
     */
    public void exportManyBizIdentifier(HttpServletRequest request, HttpServletResponse response) throws Exception{
    	String fileName = request.getParameter("FILE_NAME");
    	String bizIds = request.getParameter("BIZ_IDS");
    	List<Long> bizIdList = new ArrayList<>();
    	// "1,2,3" becomes [1, 2, 3], and an empty or missing BIZ_IDS gives an empty list. A piece
    	// that is not a number, such as " 2" or the empty middle of "1,,2", makes Long.valueOf
    	// throw NumberFormatException.
    	if(StringUtils.isNotEmpty(bizIds)){
    		String[] ids = bizIds.split(",");
    		for(String id:ids){
    			bizIdList.add(Long.valueOf(id));
    		}
    	}
    	 Map input = new HashMap();
    	 input.put("FILE_NAME", fileName);
    	 input.put("BIZ_IDS", bizIdList);
    	 // The three export actions differ only in this key and in the id entry they send to
    	 // produceSQLFile: MANY_BIZ, MANY_DOMAIN and ONE_DOMAIN.
    	 input.put("WRAPPER_IMPL_KEY", "MANY_BIZ");
    	 // produceSQLFile is called statically on the implementation class, not through
    	 // ServiceFactory like the other services here.
    	 Map result = BPFileSVImpl.produceSQLFile(input);
    	 HttpUtils.showMapToJson(response, result);
    }
    
    /**
     * 导出多个域;
     */
    public void exportManyDomain(HttpServletRequest request, HttpServletResponse response) throws Exception{
    	String fileName = request.getParameter("FILE_NAME");
    	String domainIds = request.getParameter("DOMAIN_IDS");
    	List<Long> domainIdList = new ArrayList<>();
    	// Same splitting as for business ids: "4,5" gives [4, 5], and a non-numeric piece throws
    	// NumberFormatException.
    	if(StringUtils.isNotEmpty(domainIds)){
    		String[] ids = domainIds.split(",");
    		for(String id:ids){
    			domainIdList.add(Long.valueOf(id));
    		}
    	}
    	 Map input = new HashMap();
    	 input.put("FILE_NAME", fileName);
    	 input.put("DOMAIN_IDS", domainIdList);
    	 input.put("WRAPPER_IMPL_KEY", "MANY_DOMAIN");
    	 Map result = BPFileSVImpl.produceSQLFile(input);
    	 HttpUtils.showMapToJson(response, result);
    }
    
    
    /**
     * 导出域;
     */
    public void exportDomain(HttpServletRequest request, HttpServletResponse response) throws Exception{
    	String fileName = request.getParameter("FILE_NAME");
    	// The single domain id is passed as the raw string, not parsed to a Long as in
    	// exportManyDomain.
    	String domainId = request.getParameter("DOMAIN_ID");
    	 Map input = new HashMap();
    	 input.put("FILE_NAME", fileName);
    	 input.put("DOMAIN_ID", domainId);
    	 input.put("WRAPPER_IMPL_KEY", "ONE_DOMAIN");
    	 Map result = BPFileSVImpl.produceSQLFile(input);
    	 HttpUtils.showMapToJson(response, result);
    }
    
    /**
     * 根据条件查询域服务
     */
    public void getDomainService(HttpServletRequest request,HttpServletResponse response) throws Exception{
    	IBPAbilityUnitQuerySV busiAbiUnitQuerySV = (IBPAbilityUnitQuerySV) ServiceFactory
                .getService(IBPAbilityUnitQuerySV.class);
    	Map input = new HashMap();
    	String serviceCode = request.getParameter("SERVICE_CODE");
    	String dirName = request.getParameter("DIR_NAME");
    	// Paging goes in as raw strings under CURRENT_PAGE and PAGE_SIZE, not as the X_START/X_END
    	// window that getAbilityInfos computes.
    	input.put("CURRENT_PAGE", HttpUtil.getParameter(request, "page"));
    	input.put("PAGE_SIZE", HttpUtil.getParameter(request, "pageSize"));
    	input.put("SERVICE_CODE", serviceCode);
    	input.put("DIR_NAME", dirName);
    	
    	Map result = busiAbiUnitQuerySV.getDomainService(input);
    	HttpUtils.showMapToJson(response, result);
    }
    
    
    
    /**
     * 根据域ID查询单个域服务信息;
     */
    public void getSingleDomainService(HttpServletRequest request,HttpServletResponse response) throws Exception{
    	IBPAbilityUnitQuerySV busiAbiUnitQuerySV = (IBPAbilityUnitQuerySV) ServiceFactory
                .getService(IBPAbilityUnitQuerySV.class);
    	
    	String domainId = request.getParameter("DOMAIN_ID");
    	
    	// The domain id string is passed directly as the argument, not wrapped in a map.
    	Map result = busiAbiUnitQuerySV.getSingleDomainService(domainId);
    	HttpUtils.showMapToJson(response, result);
    }
    
    
    /**
     * 保存域服务;
     */
    
    public void saveDomainService(HttpServletRequest request, HttpServletResponse response) throws Exception{
    	// Saving goes through the query service's saveSingleDomainService, not the operate
    	// service.
    	IBPAbilityUnitQuerySV busiAbiUnitQuerySV = (IBPAbilityUnitQuerySV) ServiceFactory
                .getService(IBPAbilityUnitQuerySV.class);
    	Map input = new HashMap();
    	String serviceCode = request.getParameter("SERVICE_CODE");
    	String domainType = request.getParameter("DOMAIN_TYPE");
    	// The request parameter OLD_CATALOG_CODE is forwarded under the key OLD_CATA_SERVICE_CODE.
    	String old_cata_service_code = request.getParameter("OLD_CATALOG_CODE");
    	input.put("SERVICE_CODE", serviceCode);
    	input.put("DOMAIN_TYPE", domainType);
    	input.put("OLD_CATA_SERVICE_CODE", old_cata_service_code);

    	Map result = busiAbiUnitQuerySV.saveSingleDomainService(input);
    	HttpUtils.showMapToJson(response, result);
    }
    
    /**
     * 查询域扩展信息;
     */
    public void getDoMainExtInfos(HttpServletRequest request, HttpServletResponse response) throws Exception{
    	IBPAbilityUnitQuerySV busiAbiUnitQuerySV = (IBPAbilityUnitQuerySV) ServiceFactory
                .getService(IBPAbilityUnitQuerySV.class);
    	Map input = new HashMap();
    	String typeAndServiceCode = request.getParameter("typeAndServiceCode");
    	// The value must contain "#" with at least one character after it. "CAT#SVC" has "#" at
    	// index 3 and length 7, so it passes; "CAT#" has length 4 < 3 + 2 and is refused; "#SVC"
    	// passes with an empty catalog.
    	if(typeAndServiceCode.indexOf("#") == -1 || typeAndServiceCode.length() < typeAndServiceCode.indexOf("#") + 2){
    		Map rtn = new HashMap<>();
    		rtn.put("RESULT_CODE", "0");
    		rtn.put("RESULT_MSG", "typeAndServiceCode字段不正确，请确认！");
    		HttpUtils.showMapToJson(response, rtn);
    		return;
    	}
    	// The split is at the first "#": "CAT#S#1" gives the catalog "CAT" and the service code
    	// "S#1".
    	String catalog = typeAndServiceCode.substring(0, typeAndServiceCode.indexOf("#"));
    	String serviceCode = typeAndServiceCode.substring(typeAndServiceCode.indexOf("#") + 1);
    	input.put("EXTENSION_NAME", request.getParameter("extensionName"));
    	input.put("EXTENSION_CODE", request.getParameter("extensionCode"));
    	input.put("SERVICE_CATALOG_CODE", catalog);
    	input.put("SERVICE_CODE", serviceCode);
    	// Paging goes in as raw strings, as in getDomainService.
    	input.put("CURRENT_PAGE", HttpUtil.getParameter(request, "page"));
    	input.put("PAGE_SIZE", HttpUtil.getParameter(request, "pageSize"));
    	Map map = busiAbiUnitQuerySV.getDoMainExtInfos(input);
    	HttpUtils.showMapToJson(response, map);
    }
    
    
    /**
     * 删除域服务
     */
    public void delDomainService(HttpServletRequest request, HttpServletResponse response) throws Exception{
    	IBPAbilityUnitOperateSV abilityUnitOperateSV = (IBPAbilityUnitOperateSV) ServiceFactory
                .getService(IBPAbilityUnitOperateSV.class);
    	Map input = new HashMap();
    	String typeAndServiceCode = request.getParameter("typeAndServiceCode");
    	// domainId is parsed before the typeAndServiceCode check, so a missing or non-numeric
    	// domainId throws NumberFormatException instead of producing the "0" reply.
    	Long domainID = Long.parseLong(request.getParameter("domainId"));
    	if(typeAndServiceCode.indexOf("#") == -1 || typeAndServiceCode.length() < typeAndServiceCode.indexOf("#") + 2){
    		Map rtn = new HashMap<>();
    		rtn.put("RESULT_CODE", "0");
    		rtn.put("RESULT_MSG", "typeAndServiceCode字段不正确，请确认！");
    		HttpUtils.showMapToJson(response, rtn);
    		return;
    	}
    	String catalog = typeAndServiceCode.substring(0, typeAndServiceCode.indexOf("#"));
    	String serviceCode = typeAndServiceCode.substring(typeAndServiceCode.indexOf("#") + 1);
    	// The catalog goes under SERVICE_CATALOG here but under SERVICE_CATALOG_CODE in
    	// getDoMainExtInfos.
    	input.put("SERVICE_CATALOG", catalog);
    	input.put("SERVICE_CODE", serviceCode);
    	input.put("DOMAIN_ID", domainID);
    	
    	Map result = abilityUnitOperateSV.delDomainService(input);
    	HttpUtils.showMapToJson(response, result);
    }
    /**
     * 删除系统能力;
     */
    public void delSysAbility(HttpServletRequest request, HttpServletResponse response) throws Exception{
    	IBPAbilityUnitOperateSV abilityUnitOperateSV = (IBPAbilityUnitOperateSV) ServiceFactory
                .getService(IBPAbilityUnitOperateSV.class);
    	Map input = new HashMap();
    	// Long.parseLong throws NumberFormatException for a missing or non-numeric domainId,
    	// before the service is reached.
    	Long domainID = Long.parseLong(request.getParameter("domainId"));
    	input.put("DOMAIN_ID", domainID);
    	input.put("CODE", request.getParameter("code"));
    	
    	Map result = abilityUnitOperateSV.delSysAbility(input);
    	HttpUtils.showMapToJson(response, result);
    }
    
    
    /**
     * 根据条件获取能力
     */
    public void getAbilityToPo(HttpServletRequest request,HttpServletResponse response) throws Exception{
    	IBPAbilityUnitQuerySV abilityUnitQuerySV = (IBPAbilityUnitQuerySV) ServiceFactory
                .getService(IBPAbilityUnitQuerySV.class);
    	Map input = new HashMap();
    	String abilityId = request.getParameter("ABILITY_ID");
    	String abilityName = request.getParameter("ABILITY_NAME");
    	String showType = request.getParameter("SHOW_TYPE");
    	// All three keys are put even when null; SHOW_TYPE goes to the service exactly as sent.
    	input.put("ABILITY_ID", abilityId);
    	input.put("ABILITY_NAME", abilityName);
    	input.put("SHOW_TYPE", showType);
    	
    	Map result = abilityUnitQuerySV.getAbilityToPo(input);
    	HttpUtils.showMapToJson(response, result);
    }
    
    /**
     * 保存转发能力信息
     */
    public void saveForwardAbilityInfos(HttpServletRequest request,HttpServletResponse response) throws Exception{
    	IBPCollectSV collectSV = (IBPCollectSV) ServiceFactory
                .getService(IBPCollectSV.class);
    	String abilityId = HttpUtil.getParameter(request, "abilityId");
    	// act_list is parsed with json-lib into one Map per array element and sent as ACT_LIST,
    	// while ABILITY_ID is left out when empty.
    	String ACT_LIST = request.getParameter("act_list");
    	JSONArray json = JSONArray.fromObject(ACT_LIST);
    	List<Map> maps = (List<Map>) JSONArray.toCollection(json, Map.class);
    	Map input = new HashMap();
    	if (StringUtils.isNotEmpty(abilityId))
            input.put("ABILITY_ID", abilityId);
    	input.put("ACT_LIST", maps);
    	Map result = collectSV.saveForwardAbilityInfos(input);
    	HttpUtils.showMapToJson(response, result);
    }
    
    /**
     * 获取服务目录
     */
    public void getServiceCatalog(HttpServletRequest request,HttpServletResponse response) throws Exception{
    	IBPAbilityUnitQuerySV busiAbiUnitQuerySV = (IBPAbilityUnitQuerySV) ServiceFactory
                .getService(IBPAbilityUnitQuerySV.class);
    	Map input = new HashMap();
    	// The service receives an empty map, so no filter applies.
    	Map result = busiAbiUnitQuerySV.getServiceCatalog(input);
        HttpUtils.showMapToJson(response, result);
    }
    
    /**
     * 根据abilityId查询tenant_abiInfo表;
     */
    public void getRelTenantAbiInfosByAbilityId(HttpServletRequest request, HttpServletResponse response) throws Exception{
    	String abilityId = HttpUtil.getParameter(request, "abilityId");
    	Map input = new HashMap();
    	// The id goes under the lower-case key abilityId, even when null.
    	input.put("abilityId", abilityId);
    	IBPAbilityUnitQuerySV busiAbiUnitQuerySV = (IBPAbilityUnitQuerySV) ServiceFactory
                .getService(IBPAbilityUnitQuerySV.class);
      	Map result = busiAbiUnitQuerySV.getRelTenantAbiInfosByAbilityId(input);
       	HttpUtils.showMapToJson(response, result);
    }
    
    /**
     * 保存转发模版地图信息;
     */
    public void saveForwardAbilityMap(HttpServletRequest request, HttpServletResponse reponse) throws Exception{
    	// 能力ID
        String abilityId = HttpUtil.getParameter(request, "abilityId");
        // 能力地图信息
        String abilityXml = request.getParameter("abilityXml");
        // 类型
        String type = request.getParameter("type");
        // 站点信息
        String ACT_LIST = request.getParameter("act_list");
        // act_list is parsed before the abilityId/abilityXml check, so parsing happens even on the
        // path that only replies with the "0" map.
        JSONArray json = JSONArray.fromObject(ACT_LIST);
    	List<Map> maps = (List<Map>) JSONArray.toCollection(json, Map.class);
        Map input = new HashMap();

        IBPAbilityUnitOperateSV busiAbiUnitOperateSV = (IBPAbilityUnitOperateSV) ServiceFactory
                .getService(IBPAbilityUnitOperateSV.class);

        Map retMap = new HashMap();
        if (StringUtils.isNotEmpty(abilityId) && StringUtils.isNotEmpty(abilityXml))
        {
            input.put("ABILITY_ID", abilityId);
            input.put("CONTENT", abilityXml);
            input.put("type", type);
            input.put("ACT_LIST", maps);
            // ACT_LIST travels in the same input as the map content, so the forward map and its
            // activity list go over in one service call, whereas saveAbilityMap makes a second
            // call for relations.
            retMap = busiAbiUnitOperateSV.operateForwardAbilityMap(input);
        }
        else
        {
            retMap.put("RESULT_CODE", "0");
            retMap.put("RESULT_MSG", "入参参数为空");
        }
        HttpUtils.showMapToJson(reponse, retMap);
    }
    	
    
    /**
     * 取得所有的能力信息;
     */
    public void getAbilityInfosForQuickCfg(HttpServletRequest request, HttpServletResponse reponse) throws Exception{
        // The service receives an empty map; no paging or filter is applied here.
        Map<String, Object> params = new HashMap<String, Object>();
        IBPAbilityUnitQuerySV busiAbiUnitQuerySV = (IBPAbilityUnitQuerySV) ServiceFactory
                .getService(IBPAbilityUnitQuerySV.class);
        Map resultMap = busiAbiUnitQuerySV.getAbilitiesForQuickCfg(params);
        HttpUtils.showMapToJson(reponse, resultMap);
    }
    /**
     * 根据搜索条件查询域服务数据
     */
    public void getDomainServiceInfoByTag(HttpServletRequest request, HttpServletResponse response) throws Exception{
    	IBPAbilityUnitQuerySV query = (IBPAbilityUnitQuerySV) ServiceFactory
                .getService(IBPAbilityUnitQuerySV.class);
    	Map input = new HashMap();
    	// The search text is sent as domainServiceName only when non-empty.
    	String domainServiceName = request.getParameter("search");
    	if (StringUtils.isNotEmpty(domainServiceName))
            input.put("domainServiceName", domainServiceName);
    	Map result = query.getDomainServiceInfoByTag(input);
    	HttpUtils.showMapToJson(response, result);
    }
    /**
     * 根据搜索和abilityId查询域服务信息;
     */
    public void getSelfDomainServiceInfoByTag(HttpServletRequest request, HttpServletResponse response) throws Exception{
    	IBPAbilityUnitQuerySV query = (IBPAbilityUnitQuerySV) ServiceFactory
                .getService(IBPAbilityUnitQuerySV.class);
    	Map input = new HashMap();
    	String abilityId = request.getParameter("abilityId");
    	String domainServiceName = request.getParameter("search");
    	// abilityId is put even when null, while the search text is optional.
    	input.put("abilityId", abilityId);
    	if (StringUtils.isNotEmpty(domainServiceName))
            input.put("domainServiceName", domainServiceName);
    	Map result = query.getSelfDomainServiceInfoByTag(input);
    	HttpUtils.showMapToJson(response, result);
    }
    
    /**
     * 搜索目录菜单;
     */
    public void getTagInfo(HttpServletRequest request, HttpServletResponse response) throws Exception{
    	String name = request.getParameter("name");
    	String serviceCatalogId = request.getParameter("serviceCatalogId");
        // 当前所在页
        int curPage = ObjectUtils.getIntByStr(HttpUtil.getParameter(request, "page"));
        // 每页的大小
        int pageSize = ObjectUtils.getIntByStr(HttpUtil.getParameter(request, "pageSize"));

        // Same page-window conversion as in getAbilityInfos.
        Map<String, Integer> pageMap = PageUtil.getStartAndEnd(curPage,pageSize);

        int start = pageMap.get("X_START");
        int end = pageMap.get("X_END");
    	
    	// The empty map is replaced by the service result.
    	Map retMap = new HashMap();
    	IBPAbilityUnitQuerySV busiAbiUnitQuerySV = (IBPAbilityUnitQuerySV) ServiceFactory
                .getService(IBPAbilityUnitQuerySV.class);
    	Map input = new HashMap();
    	input.put("name", name);
    	input.put("serviceCatalogId", serviceCatalogId);
    	input.put("X_START", start);
        input.put("X_END", end);
    	retMap = busiAbiUnitQuerySV.getTag(input);
    	HttpUtils.showMapToJson(response, retMap);
    }
    
    /**
     * 标签操作
     */
    public void OperationServiceCatalog(HttpServletRequest request, HttpServletResponse response) throws Exception{
    	String name = request.getParameter("name");
    	String code = request.getParameter("code");
    	String description = request.getParameter("description");
    	String serviceCatalogId = request.getParameter("serviceCatalogId");
    	String parentId = request.getParameter("parentId");
    	// type selects the operation: "1" adds, "2" updates and "3" deletes; any other value, a
    	// blank one included, reaches the final else.
    	String type = request.getParameter("type");//1:新增  2：修改  3：删除
    	String tag = request.getParameter("tag");
    	Map input = new HashMap();
    	Map retMap = new HashMap();
    	
    	if(StringUtils.isBlank(type)){
    		retMap.put("RESULT_CODE", "0");
			retMap.put("RESULT_MSG", "操作类型不可为空");
    	}
    	// The operate service is looked up before branching, so the lookup happens even for a type
    	// that calls no service.
    	IBPAbilityUnitOperateSV busiAbiUnitOpearteSV = (IBPAbilityUnitOperateSV) ServiceFactory.getService(IBPAbilityUnitOperateSV.class);
    	if("1".equals(type)){
    		// Add and delete need tag and return at once without it; update neither reads tag nor
    		// sends code.
    		if(StringUtils.isBlank(tag)){
    			retMap.put("RESULT_CODE", "0");
    			retMap.put("RESULT_MSG", "新增需要传入新增标签tag参数！");
    			HttpUtils.showMapToJson(response, retMap);
    			return;
    		}
    		// The tag is sent under addTag here, while the delete branch sends it under delTag.
    		input.put("addTag", tag);
    		input.put("name", name);
    		input.put("code", code);
        	input.put("description", description);
        	input.put("serviceCatalogId", serviceCatalogId);
    		retMap = busiAbiUnitOpearteSV.addServiceCatalog(input);
    	}else if("2".equals(type)){
    		input.put("name", name);
        	input.put("description", description);
        	input.put("serviceCatalogId", serviceCatalogId);
        	// Only the update branch sends parentId.
        	input.put("parentId", parentId);
    		retMap = busiAbiUnitOpearteSV.updateServiceCatalog(input);
    	}else if("3".equals(type)){
    		if(StringUtils.isBlank(tag)){
    			retMap.put("RESULT_CODE", "0");
    			retMap.put("RESULT_MSG", "删除需要传入删除标签tag参数！");
    			HttpUtils.showMapToJson(response, retMap);
    			return;
    		}
    		input.put("serviceCatalogId", serviceCatalogId);
    		input.put("delTag", tag);
    		retMap = busiAbiUnitOpearteSV.delServiceCatalog(input);
    	}else{
    		retMap.put("RESULT_CODE", "0");
			retMap.put("RESULT_MSG", "传入的操作类型有误");
    	}
    	HttpUtils.showMapToJson(response, retMap);
    }
    
    /**
     * 标签搜索接口
     */
    public void getServiceCatalogInfo(HttpServletRequest request,HttpServletResponse response) throws Exception{
    	Map retMap = new HashMap();
    	IBPAbilityUnitQuerySV busiAbiUnitQuerySV = (IBPAbilityUnitQuerySV) ServiceFactory
                .getService(IBPAbilityUnitQuerySV.class);
    	Map input = new HashMap();
    	// The service receives an empty map, so the whole tag catalog is requested.
    	retMap = busiAbiUnitQuerySV.getTagCatalog(input);
    	HttpUtils.showMapToJson(response, retMap);
    }
    
    
    /**
     * 查询域扩展列表;
     */
    public void getDoMainExtInfosByServiceCodeList(HttpServletRequest request, HttpServletResponse response) throws Exception{
    	
    	String serviceCode = request.getParameter("serviceCode");
    	Map input = new HashMap();
    	// serviceCode goes under SERVICE_CODE exactly as sent, null included.
    	input.put("SERVICE_CODE", serviceCode);
    	
    	IBPAbilityUnitQuerySV busiAbiUnitQuerySV = (IBPAbilityUnitQuerySV) ServiceFactory
                .getService(IBPAbilityUnitQuerySV.class);
    	Map map = busiAbiUnitQuerySV.getDoMainExtInfosByServiceCodeList(input);
    	HttpUtils.showMapToJson(response, map);
    }
    
    /**
     * 根据域服务主键查询域扩展信息;
     */
    public void getDoMainExtInfosByDomainServiceId(HttpServletRequest request, HttpServletResponse response) throws Exception{
    	IBPAbilityUnitQuerySV busiAbiUnitQuerySV = (IBPAbilityUnitQuerySV) ServiceFactory
                .getService(IBPAbilityUnitQuerySV.class);
    	Map input = new HashMap();
    	// Long.valueOf throws for a missing or non-numeric DomainServiceId, before paging is read.
    	Long DomainServiceId = Long.valueOf(request.getParameter("DomainServiceId"));
    	input.put("DOMAIN_SERVICE_ID",DomainServiceId);
        // 当前所在页
        int curPage = ObjectUtils.getIntByStr(HttpUtil.getParameter(request, "page"));
        // 每页的大小
        int pageSize = ObjectUtils.getIntByStr(HttpUtil.getParameter(request, "pageSize"));
        Map<String, Integer> pageMap = PageUtil.getStartAndEnd(curPage,pageSize);
        int start = pageMap.get("X_START");
        int end = pageMap.get("X_END");
        input.put("X_START", start);
    	input.put("X_END", end);
    	Map map = busiAbiUnitQuerySV.getDoMainExtInfosByDomainServiceId(input);
    	HttpUtils.showMapToJson(response, map);
    }
    
    /**
     * 查询当前日期下的系统能力信息;
     */
    public void getSysAbilityInfoOfToday(HttpServletRequest request, HttpServletResponse response) throws Exception{
    	IBPAbilityUnitQuerySV busiAbiUnitQuerySV = (IBPAbilityUnitQuerySV) ServiceFactory
                .getService(IBPAbilityUnitQuerySV.class);
    	Map input = new HashMap();
    	// String.valueOf turns a missing serviceCode into the text "null", so the service never
    	// receives a Java null under this key.
    	String serviceCode = String.valueOf(request.getParameter("serviceCode"));
    	String.valueOf(request.getParameter("dirName"));
    	input.put("serviceCode", serviceCode);
    	Map map = busiAbiUnitQuerySV.getSysAbilityInfoOfToday(input);
    	HttpUtils.showMapToJson(response, map);
    }
    
    /**
     * Calls getSysAbiTagForAssignment on the query service with an empty map and writes its result
     * as JSON.
     */
    public void getSysAbiTagForAssignment(HttpServletRequest request, HttpServletResponse response) throws Exception{
    	IBPAbilityUnitQuerySV busiAbiUnitQuerySV = (IBPAbilityUnitQuerySV) ServiceFactory
                .getService(IBPAbilityUnitQuerySV.class);
    	Map input = new HashMap();
    	Map map = busiAbiUnitQuerySV.getSysAbiTagForAssignment(input);
    	HttpUtils.showMapToJson(response, map);
    }
    
    
    /**
     * 查询所有的标签服务目录(树状查询)
     */
    public void getTreefiedServiceCatalogs(HttpServletRequest request, HttpServletResponse response) throws Exception{
    	Map input = new HashMap();
    	IBPAbilityUnitQuerySV busiAbiUnitQuerySV = (IBPAbilityUnitQuerySV) ServiceFactory
        		.getService(IBPAbilityUnitQuerySV.class);
    	// The service receives an empty map and returns the catalogs as a tree.
    	Map treefiedServiceCatalogs = busiAbiUnitQuerySV.getTreefiedServiceCatalogs(input);
    	HttpUtils.showMapToJson(response, treefiedServiceCatalogs);
    }
    
    /**
     * 根据模糊查询和tagId 查询未关联服务和  以及 通过tagId查询已关联服务信息
     */
    public void getDomainServicesAndServiceCatalogs(HttpServletRequest request, HttpServletResponse response) throws Exception{
    	Map input = new HashMap();
    	
    	// searchCon and tagCatalogId pass through ObjectUtils conversions before being put.
    	String searchCon = ObjectUtils.getStringByObj(HttpUtil.getParameter(request, "searchCon"));
    	Long parentId = ObjectUtils.getLongByObj(HttpUtil.getParameter(request, "tagCatalogId"));
        // 当前所在页
        int curPage = ObjectUtils.getIntByStr(HttpUtil.getParameter(request, "page"));
        // 每页的大小
        int pageSize = ObjectUtils.getIntByStr(HttpUtil.getParameter(request, "pageSize"));
        Map<String, Integer> pageMap = PageUtil.getStartAndEnd(curPage,pageSize);
        int start = pageMap.get("X_START");
        int end = pageMap.get("X_END");
        input.put("X_START", start);
    	input.put("X_END", end);
    	
    	// The search text goes under the key serchCon, spelled that way, which is the key the
    	// service receives.
    	input.put("serchCon", searchCon);
    	input.put("parentId", parentId);

    	IBPAbilityUnitQuerySV busiAbiUnitQuerySV = (IBPAbilityUnitQuerySV) ServiceFactory
        		.getService(IBPAbilityUnitQuerySV.class);
    	Map domainServicesAndServiceCatalogs = busiAbiUnitQuerySV.getDomainServicesAndServiceCatalogs(input);
    	HttpUtils.showMapToJson(response, domainServicesAndServiceCatalogs);
    }
    
    /**
     * 关联目录标签和服务接口
     */
    public void saveTag(HttpServletRequest request, HttpServletResponse response) throws Exception{
    	Map input = new HashMap();
    	String domainServiceId = request.getParameter("domainServiceId");
    	String serviceCatalogId = request.getParameter("serviceCatalogId");
    	// Both ids are sent as raw strings.
    	input.put("domainServiceId", domainServiceId);
    	input.put("serviceCatalogId", serviceCatalogId);
    	IBPAbilityUnitOperateSV busiAbiUnitOperateSV = (IBPAbilityUnitOperateSV) ServiceFactory
        		.getService(IBPAbilityUnitOperateSV.class);
    	Map treefiedServiceCatalogs = busiAbiUnitOperateSV.saveTagRel(input);
    	HttpUtils.showMapToJson(response, treefiedServiceCatalogs);
    }
    
    /*********
     * 创建转发模型接口
     ********/
    public void saveForwardAbility(HttpServletRequest request, HttpServletResponse reponse) throws Exception{
    	// 目录ID
        String catalogId = HttpUtil.getParameter(request, "catalogId");
        //能力编码
        String abilityCode = HttpUtil.getAsString(request, "abilityCode");
        // 能力名称
        String abilityName = request.getParameter("abilityName");
        // 能力描述
        String abilityDes = request.getParameter("abilityDes");
        //能力类别
        String abilityType = request.getParameter("abilityType");
        // Unlike saveAbility, this action sends no OPER_TYPE, abilityId or status, and the map
        // content comes from abilityXml under CONTENT.
        String icon = HttpUtil.getAsString(request, "icon");
        String iconBgColor = HttpUtil.getAsString(request, "iconBgColor");
        Long templateId = HttpUtil.getAsLong(request, "templateId");
		
        Map<String, Object> param = new HashMap<String, Object>();
        if (StringUtils.isNotEmpty(catalogId))
        {
            param.put("catalogId", catalogId);
            // 目录
            param.put("NEW_CATALOG_ID", catalogId);
        }

        if (StringUtils.isNotEmpty(abilityName))
            param.put("abilityName", abilityName);

        if (StringUtils.isNotEmpty(abilityDes))
            param.put("abilityDes", abilityDes);

        if (StringUtils.isNotEmpty(abilityCode))
            param.put("abilityCode", abilityCode);

        // 能力类型
        if (StringUtils.isNotEmpty(abilityType))
            param.put("abilityType", abilityType);
        // 能力的图标信息
        param.put("icon", icon);
        param.put("iconBgColor", iconBgColor);
        // 能力的模板ID
        param.put("templateId", templateId);
        // 能力地图信息
        String abilityXml = request.getParameter("abilityXml");
        // 站点信息
        String ACT_LIST = request.getParameter("act_list");
        // act_list is parsed with json-lib into one Map per array element, as in
        // saveForwardAbilityMap.
        JSONArray json = JSONArray.fromObject(ACT_LIST);
    	List<Map> maps = (List<Map>) JSONArray.toCollection(json, Map.class);
        param.put("CONTENT", abilityXml);
        param.put("ACT_LIST", maps);
        IBPAbilityUnitOperateSV busiAbiUnitOperateSV = (IBPAbilityUnitOperateSV) ServiceFactory
                .getService(IBPAbilityUnitOperateSV.class);
        // Ability fields, map content and activity list all reach the service in one call.
        Map map = busiAbiUnitOperateSV.saveForwardAbility(param);
        HttpUtils.showMapToJson(reponse, map);
    }
    
    /**
     * Sends the same two keys that saveTag sends, domainServiceId and serviceCatalogId, to
     * deleteCatalogServices and writes its result as JSON.
     */
    public void delTagRel(HttpServletRequest request, HttpServletResponse response) throws Exception{
    	Map input = new HashMap();
    	String domainServiceId = request.getParameter("domainServiceId");
    	String serviceCatalogId = request.getParameter("serviceCatalogId");
    	input.put("domainServiceId", domainServiceId);
    	input.put("serviceCatalogId", serviceCatalogId);
    	IBPAbilityUnitOperateSV busiAbiUnitOperateSV = (IBPAbilityUnitOperateSV) ServiceFactory
        		.getService(IBPAbilityUnitOperateSV.class);
    	Map map = busiAbiUnitOperateSV.deleteCatalogServices(input);
    	HttpUtils.showMapToJson(response, map);
    }
    
    
    /***
     * 上传模板图片
     */
    public void imagesUpload(HttpServletRequest request, HttpServletResponse response) throws Exception
    {
    	// 文件名字
    	String itemNameLast  = null;
    	// These locals live outside the loop, so after it they hold the values of the last part.
    	String itemName  = null;
    	String tmpVariable = null;
    	FtpUtil resFtpUtil = null;
    	
        if (!ServletFileUpload.isMultipartContent(request))
        {
            throw new IllegalArgumentException("Request is not multipart, please 'multipart/form-data' enctype for your form.");
        }
        ServletFileUpload uploadHandler = new ServletFileUpload(new DiskFileItemFactory());
        response.setContentType("application/json");
        try
        {
            // Every part goes through the renaming below.
            List<FileItem> items = uploadHandler.parseRequest(request);
            StringBuilder fileNames = new StringBuilder();
            for (FileItem item : items)
            {
                itemName = baseName(item.getName());
                // The name is cut as though it ends in a dot and three letters: itemNameLast keeps
                // the last three characters and tmpVariable drops the last four.
                itemNameLast = itemName.substring(itemName.length() - 3);
                // 要上传模板图片目录
                if (items.size() > 0)
                    resFtpUtil = new FtpUtil("TEMPLATE_IMAGES");
                // 文件名加上时间戳
                tmpVariable = itemName.substring(0, itemName.length() - 4);
                // The stored name puts a timestamp between base and extension, so "logo.png"
                // becomes "logo", then the yyyyMMddhhmmss digits, then ".png". This pattern uses
                // hh, a 12-hour hour, unlike the HH used for archived jars.
                String dateString = DateUtil.getDatetoString(new Date(), "yyyyMMddhhmmss");
                itemName = tmpVariable + dateString + "." + itemNameLast;
                /* Upload file to ftp */
                if (!item.isFormField())
                {
                    // Only file parts are uploaded and added to fileNames, and the names are
                    // joined with no separator.
                    resFtpUtil.upload(itemName, item.getInputStream());
                    fileNames.append(itemName);
                }
            }
            // templateDiagram is the FtpUtil's ftp_path_images prefix followed by the stored
            // names, taken from the instance created for the last part; with one image it is that
            // prefix plus the timestamped name.
            Map input = new HashMap();
            // 画图区域字段
            input.put("templateDiagram", resFtpUtil.ftp_path_images+fileNames.toString());
            
            JSONObject jsonObject = JSONObject.parseObject(JSON.toJSONString(input));
            HttpUtils.showInfo(response, (jsonObject == null ? "" : jsonObject.toJSONString()));
        }
        catch (FileUploadException e)
        {
            // Exceptions are rethrown unchanged, as in abilityJarUpload.
            throw e;
        }
        catch (Exception e)
        {
            throw e;
        }
    }
    
    
    /**
     * 删除模板
     */
    public void deleteTemplate(HttpServletRequest request,HttpServletResponse response) throws Exception{
    	Map input = new HashMap();
    	String templateId = request.getParameter("templateId");
    	// templateId is sent as the raw request string.
    	input.put("templateId", templateId);
    	IBPAbilityUnitOperateSV busiAbiUnitOperateSV = (IBPAbilityUnitOperateSV) ServiceFactory
        		.getService(IBPAbilityUnitOperateSV.class);
    	Map map = busiAbiUnitOperateSV.deleteTemplateServices(input);
    	HttpUtils.showMapToJson(response , map);
    }
    
    /**
     * 根据ID查询模板
     */
    public void findTemplateById(HttpServletRequest request,HttpServletResponse response) throws Exception{
    	Map input = new HashMap();
    	String templateId = request.getParameter("templateId");
    	// templateId is sent as the raw request string to the operate service, which also handles
    	// this read.
    	input.put("templateId", templateId);
    	IBPAbilityUnitOperateSV busiAbiUnitOperateSV = (IBPAbilityUnitOperateSV) ServiceFactory
        		.getService(IBPAbilityUnitOperateSV.class);
    	Map map = busiAbiUnitOperateSV.findOneTemplateServices(input);
    	HttpUtils.showMapToJson(response , map);
    }
    
    /**
     * 根据模板名称搜索模板
     */
    public void findTemplateByName(HttpServletRequest request, HttpServletResponse response) throws Exception{
    	Map input = new HashMap();
    	String templateName = request.getParameter("templateName");
    	// page and pageSize are sent as raw strings under lower-case keys, with no window computed
    	// here.
    	String page = request.getParameter("page");
    	String pageSize = request.getParameter("pageSize");
    	input.put("templateName", templateName);
    	input.put("page", page);
    	input.put("pageSize", pageSize);
    	IBPAbilityUnitOperateSV busiAbiUnitOperateSV = (IBPAbilityUnitOperateSV) ServiceFactory
        		.getService(IBPAbilityUnitOperateSV.class);
    	Map map = busiAbiUnitOperateSV.findManyTemplateServices(input);
    	
    	HttpUtils.showMapToJson(response , map);
    }
    
    /**
     * 新增模板
     */
    public void addTemplate(HttpServletRequest request,HttpServletResponse response) throws Exception{
    	Map input = new HashMap();
    	String templateName = request.getParameter("templateName");
    	String templateDiagram = request.getParameter("templateDiagram");
    	String description = request.getParameter("description");
    	String content = request.getParameter("content");
    	// actList is forwarded as the raw JSON string, whereas the forward-ability actions parse
    	// act_list into maps first.
    	String actList = request.getParameter("actList");
    	input.put("templateName",templateName);
    	input.put("templateDiagram",templateDiagram);
    	input.put("description",description);
    	input.put("content",content);
    	input.put("actList",actList);
    	IBPAbilityUnitOperateSV busiAbiUnitOperateSV = (IBPAbilityUnitOperateSV) ServiceFactory
        		.getService(IBPAbilityUnitOperateSV.class);
    	Map map = busiAbiUnitOperateSV.addTemplateServices(input);
    	HttpUtils.showMapToJson(response , map);
    }
    /**
     * 修改模板
     */
    public void editTemplate(HttpServletRequest request, HttpServletResponse response) throws Exception{
    	Map input = new HashMap();
    	// Same keys as addTemplate, plus templateId to pick the template.
    	String templateId = request.getParameter("templateId");
    	String templateName = request.getParameter("templateName");
    	String templateDiagram = request.getParameter("templateDiagram");
    	String description = request.getParameter("description");
    	String content = request.getParameter("content");
    	String actList = request.getParameter("actList");
    	input.put("templateId",templateId);
    	input.put("templateName",templateName);
    	input.put("templateDiagram",templateDiagram);
    	input.put("description",description);
    	input.put("content",content);
    	input.put("actList",actList);
    	IBPAbilityUnitOperateSV busiAbiUnitOperateSV = (IBPAbilityUnitOperateSV) ServiceFactory
        		.getService(IBPAbilityUnitOperateSV.class);
    	Map map = busiAbiUnitOperateSV.editTemplateServices(input);
    	HttpUtils.showMapToJson(response , map);
    }

    /**
     * 取文件名中最后一个路径分隔符之后的部分
     */
    private static String baseName(String name)
    {
        // null passes through, so callers that get a null name from the part get null back.
        if (name == null)
            return null;
        // Taking the larger of the two last indexes handles both separators: in "a/b\c.jar" the
        // backslash at index 3 wins, and the result is "c.jar".
        int idx = Math.max(name.lastIndexOf('/'), name.lastIndexOf('\\'));
        // With no separator, idx is −1 and the name comes back whole.
        return idx >= 0 ? name.substring(idx + 1) : name;
    }

    /**
     * 判断名称是否为单级文件名(不含路径分隔符且不是"."或"..")
     */
    private static boolean isPlainName(String name)
    {
        // Refuses null, any forward or back slash, and the exact names "." and ".."; names such as
        // "..x" or "a..b" pass, because only those two exact names are refused.
        return name != null && name.indexOf('/') == -1 && name.indexOf('\\') == -1
                && !".".equals(name) && !"..".equals(name);
    }
}
