/*
 * Turns request maps into calls on remote ability, tenant and domain controllers through
 * RestTemplateClient, and turns each reply into a map whose RESULT_CODE is "1" on success or "0"
 * on failure, with a RESULT_MSG in Chinese. No state is kept between calls: each method builds its
 * own parameter and result maps. Most methods make one remote call and judge success by the reply:
 * blank or not, equal to "ok", equal to "-1", or a boolean. The custom-package upload is the one
 * multi-step path: it checks the business identity, checks the file names, moves the files over
 * FTP, scans them for extension implementations, posts the results and may write an SQL file.
 */
package com.jalnovia.bp.components.abilitymgr.service.impl;

import com.ai.bmg.ability.model.Ability;
import com.ai.bmg.biz_identifier.model.BizIdentifier;
import com.ai.bmg.common.exception.AIExtensionExceptionUtils;
import com.ai.bmg.domain.model.DomainService;
import com.ai.bmg.extension.scanner.api.ExtensionScannerAPI;
import com.ai.bmg.extension.scanner.bean.ExtensionImplBean;
import com.alibaba.fastjson.JSON;
import com.jalnovia.bp.client.BmgControllerEnum;
import com.jalnovia.bp.client.RestTemplateClient;
import com.jalnovia.bp.components.abilitymgr.service.interfaces.IBPAbilityUnitOperateSV;
import com.jalnovia.bp.components.filemgr.service.impl.BPFileSVImpl;
import com.jalnovia.bp.exception.ActionServiceException;
import com.jalnovia.bp.utils.MapUtil;
import com.jalnovia.bp.utils.ObjectUtils;
import com.jalnovia.bp.utils.ftp.FtpUtil;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.logging.log4j.util.Strings;

/**
 * Has no fields, so each method depends only on its input map and the remote replies.
 */
public class BPAbilityUnitOperateSVImpl implements IBPAbilityUnitOperateSV {

    @Override
    public Map operateBusiAbiInfos(Map input) throws Exception{
        Map<String,Object> retMap = new HashMap<String, Object>();
        // The result starts as a failure, so every early return reports code "0" unless a later
        // step overwrites it.
        retMap.put("RESULT_CODE", "0");
        retMap.put("RESULT_MSG", "操作失败");
        
        // OPER_TYPE must be checked for null before String.valueOf, because String.valueOf(null)
        // gives the text "null", which the isEmpty check below would let through.
        Object operTypeObj = input.get("OPER_TYPE");
        if(null==operTypeObj){
            retMap.put("RESULT_MSG", "操作类型不能为空，请检查 {OPER_TYPE} 字段！");
            return retMap;
        }
        String operType  = String.valueOf(input.get("OPER_TYPE"));
        if(StringUtils.isEmpty(operType)){
            retMap.put("RESULT_MSG", "操作类型不能为空，请检查 {OPER_TYPE} 字段！");
            return retMap;
        }
        String code = MapUtil.getString(input,"abilityCode");
        String name = MapUtil.getString(input,"abilityName");
        String desc = MapUtil.getString(input,"abilityDes");
        String catalogId = MapUtil.getString(input,"catalogId");
        String basicInfo = MapUtil.getString(input,"content");
        String abilityId = MapUtil.getString(input,"abilityId");
        String status = MapUtil.getString(input,"status");
        String type = MapUtil.getString(input,"abilityType");
        
        Map param = new HashMap();
        param.put("operType",operType);
        param.put("abilityId",abilityId);
        param.put("catalogId",catalogId);
        param.put("name",name);
        param.put("code",code);
        param.put("desc",desc);
        param.put("basicInfo",basicInfo);
        param.put("type",type);
        param.put("status",status);
        
        // A blank reply, as for releaseAbility, leaves the failure set above.
        String operateAbility = RestTemplateClient.mod(BmgControllerEnum.abilityController,"operateAbility",param);
        if(Strings.isBlank(operateAbility)){
            return retMap;
        }
        
        // A non-blank reply counts as success only for ADD, MOD, MOD_STATUS and DEL. Any other
        // type, for example "COPY", is still sent to the remote side but keeps the preset code
        // "0".
        if("ADD".equals(operType)){
            retMap.put("RESULT_CODE","1");
            retMap.put("RESULT_MSG", "新增成功!");
        } else if("MOD".equals(operType)){
            retMap.put("RESULT_CODE","1");
            retMap.put("RESULT_MSG", "修改成功!");
        } else if("MOD_STATUS".equals(operType)){
            retMap.put("RESULT_CODE","1");
            retMap.put("RESULT_MSG", "修改状态成功!");
        } else if("DEL".equals(operType)){
            retMap.put("RESULT_CODE","1");
            retMap.put("RESULT_MSG", "删除成功!");
        }
        return retMap;
    }

    @Override
    public Map releaseAbilityInfo(Map input) throws Exception {
        Map<String,Object> retMap = new HashMap<String, Object>();
        Map param = new HashMap();
        
        String abilityId = MapUtil.getString(input,"abilityId");
        String status = MapUtil.getString(input,"status");
        param.put("abilityId",abilityId);
        param.put("status",status);
        
        String operateAbility = RestTemplateClient.mod(BmgControllerEnum.abilityController,"releaseAbility",param);
        
        if(Strings.isNotBlank(operateAbility)){
            retMap.put("RESULT_CODE","1");
            retMap.put("RESULT_MSG", "发布成功!");
        }else{
            retMap.put("RESULT_CODE","0");
            retMap.put("RESULT_MSG", "发布失败!");
        }
        return retMap;
    }

    @Override
    public Map releareTenantRelAbiInfo(Map input) throws Exception {
        Map retMap = new HashMap();
        String opId = ObjectUtils.getStringByObj(input.get("OP_ID"));
        String orgId = ObjectUtils.getStringByObj(input.get("ORG_ID"));
        long bizIdentifierId = ObjectUtils.getLongByObj(input.get("TENANT_REL_ABILITY_ID"));
        Map param = new HashMap();
        param.put("opId",opId);
        param.put("orgId",orgId);
        param.put("bizIdentifierId",bizIdentifierId);
        
        String isReleare =  RestTemplateClient.mod(BmgControllerEnum.tenantController,"releareTenantRelAbiInfo",param);
        if("ok".equals(isReleare)){
            retMap.put("RESULT_CODE","1");
            retMap.put("RESULT_MSG","执行成功");
        }else{
            retMap.put("RESULT_CODE","0");
            retMap.put("RESULT_MSG","执行失败");
        }
        return retMap;
    }

    @Override
    public Map customPackageUpload(Map input) throws Exception {
        Map retMap = new HashMap();
        
        String abilityId = ObjectUtils.getStringByObj(input.get("ABILITY_ID"));
        String fileNames = ObjectUtils.getStringByObj(input.get("FILE_NAMES"));
        String opId = ObjectUtils.getStringByObj(input.get("OP_ID"));
        String orgId = ObjectUtils.getStringByObj(input.get("ORG_ID"));
        long tenantRelAbiId = ObjectUtils.getLongByObj(input.get("TENANT_REL_ABILITY_ID"));
        
        // For example, "a.jar,b.jar" becomes ["a.jar","b.jar"]. That list is handed to the scanner
        // later, so it must name exactly the files downloaded below.
        String[] files = fileNames.split(",");
        List<String> fileNamesList = new ArrayList<String>();
        for(String fileName :files){
            fileNamesList.add(fileName);
        }
        
        List<String> deleteFileList = new ArrayList<String>();
        // The "CUSTOM_PACKAGE_PATH" setting fixes both the remote directory and localPath.
        // Downloads land in localPath, and the scanner reads from it.
        FtpUtil customFtpUtil = new FtpUtil("CUSTOM_PACKAGE_PATH");
        String localPath = customFtpUtil.getLocalPath();
        
        Map<String,Object> param = new HashMap<String, Object>();
        param.put("abilityId",abilityId);
        param.put("bizIdentifierId",tenantRelAbiId);
        // The identity lookup comes before any file handling, so an unknown TENANT_REL_ABILITY_ID
        // returns code "0" without touching FTP.
        BizIdentifier bizIdentifier = (BizIdentifier) RestTemplateClient.getOne(BmgControllerEnum.tenantController,"customPackageUploadJudge", param, BizIdentifier.class);
        if(bizIdentifier == null){
            retMap.put("RESULT_CODE","0");
            retMap.put("RESULT_MSG","业务身份[{" + tenantRelAbiId + "}]不存在");
            return retMap;
        }
        if(StringUtils.isBlank(fileNames)){
            //删除，避免文件残留
            FtpUtil.deleteFolders(deleteFileList);
            retMap.put("RESULT_CODE","0");
            retMap.put("RESULT_MSG","文件名不能为空！");
            return retMap;
        }
        // Every name is checked before any download, so one bad name rejects the whole batch and
        // nothing is transferred.
        for(String file : files) {
            if(!isPlainFileName(file)){
                retMap.put("RESULT_CODE","0");
                retMap.put("RESULT_MSG","文件名[" + file + "]不合法！");
                return retMap;
            }
        }
        // basePath keeps the directory from before the move into tmp. The directory change takes a
        // path relative to home: with home "/ftp" and cwd "/ftp/custom", substring gives
        // "/custom", and the call moves to "/custom/tmp".
        String basePath = customFtpUtil.cwd;
        customFtpUtil.changeWorkingDirectory(customFtpUtil.cwd.substring(customFtpUtil.home.length())+"/tmp");
        for(String file : files) {
            // Each file is fetched from tmp under the same local name. It is then renamed on the
            // server from tmp into basePath, and its local path is recorded.
            customFtpUtil.download(file,file);
            customFtpUtil.rename(customFtpUtil.cwd+"/"+file, basePath+"/"+file); //移走tmp路径的下载来的文件
            StringBuilder tmpFilePath = new StringBuilder();
            tmpFilePath.append(localPath);
            tmpFilePath.append("/");
            tmpFilePath.append(file);
            deleteFileList.add(tmpFilePath.toString());
        }

        //扫描本地定制包中的扩展实现
        List<ExtensionImplBean> listMap = ExtensionScannerAPI.tenantScanner(localPath,fileNamesList);

        //入库
        String resu = "ok";

        // Any exception from the post, the JSON parse or the SQL file step is caught here. It only
        // sets resu to "error", so the caller sees code "0" and no exception.
        try {
            param.clear();
            param.put("bizIdentifier",bizIdentifier);
            param.put("extImplBeanList",listMap);
            param.put("opId",opId);
            param.put("orgId",orgId);
            String retInfo = RestTemplateClient.mod(BmgControllerEnum.tenantController,"customPackageUpload",param);
            ObjectMapper objectMapper = new ObjectMapper();
            // The reply is parsed as a JSON map. SQL generation runs only when BIZ_IDS is a
            // non-empty list, and it receives the whole reply map.
            Map ret = objectMapper.readValue(retInfo,Map.class);
            List<Long> bizIds = (List<Long>) ret.get("BIZ_IDS");
            if (CollectionUtils.isNotEmpty(bizIds)) {
                BPFileSVImpl.produceSQLFile(ret);
            }
        } catch (Exception e) {
            resu = "error";
        };
        if(resu.equalsIgnoreCase("ok")){
            retMap.put("RESULT_CODE","1");
            retMap.put("RESULT_MSG","执行成功!");
        }else{
            retMap.put("RESULT_CODE","0");
            retMap.put("RESULT_MSG","执行失败!");
        }
        return retMap;
    }
    
    /**
     * Rejects null, names containing either path separator, and "." or ".." after trimming. For
     * example, "../x.jar" fails on "/", " .. " fails after trim, and "pkg.jar" passes.
     */
    private static boolean isPlainFileName(String fileName) {
        return fileName != null
                && !fileName.contains("/")
                && !fileName.contains("\\")
                && !".".equals(fileName.trim())
                && !"..".equals(fileName.trim());
    }

    @Override
    public Map operateAbilityMap(Map input) throws Exception {
        Long abilityId = ObjectUtils.getLongByObj(input.get("ABILITY_ID"));
        ObjectUtils.getStringByObj(input.get("CONTENT"));
        String type = ObjectUtils.getStringByObj(input.get("type"));
        ObjectUtils.getLongByObj(input.get("activityId"));
        Map retMap = new HashMap();
        retMap.put("RESULT_CODE","0");
        retMap.put("RESULT_MSG","操作失败!");
        new Date();
        if(!"flow".equals(type)){
            Ability ability = new Ability();
            ability.setAbilityId(abilityId);
            // The ability id is placed in the endpoint path with no parameter map. A null
            // abilityId would give the path "findAbility/null".
            Ability abilityRet = (Ability) RestTemplateClient.getOne(BmgControllerEnum.ability,"findAbility/"+abilityId, null,Ability.class);
            if(null==abilityRet){
                retMap.put("RESULT_MSG","当前能力查询数据为空");
                return retMap;
            }
        }
        return retMap;
    }

    /**删除*/
    @Override
    public Map deleteApp(Map input) throws Exception {
        // The relation id comes from TENANT_REL_ABILITY_ID and is used as the path segment of the
        // delete endpoint.
        String relId = ObjectUtils.getStringByObj(input.get("TENANT_REL_ABILITY_ID"));

        if (StringUtils.isEmpty(relId)){
            // An empty id goes to the library's throwException with the
            // BizIdentifyIdCantBlankWhenDeleteApp code instead of reaching the delete call.
            AIExtensionExceptionUtils.throwException(ActionServiceException.BizIdentifyIdCantBlankWhenDeleteApp, new HashMap<>());
        }

        // Long.valueOf throws NumberFormatException for a non-numeric id such as "abc", so only
        // numeric ids reach the remote delete.
        boolean isSucc = RestTemplateClient.del(BmgControllerEnum.abilityController,"delete/" + Long.valueOf(relId));
        Map retMap = new HashMap();
        if(isSucc){
            retMap.put("RESULT_CODE","1");
            retMap.put("RESULT_MSG","执行成功");
        }else{
            retMap.put("RESULT_CODE","0");
            retMap.put("RESULT_MSG","执行失败");
        }

        return retMap;
    }

    @Override
    public Map delDomainService(Map input) throws Exception {
        Map retMap = new HashMap();
        String serviceCatalog = ObjectUtils.getStringByObj(input.get("SERVICE_CATALOG"));
        String serviceCode = ObjectUtils.getStringByObj(input.get("SERVICE_CODE"));
        Long domainId = ObjectUtils.getLongByObj(input.get("DOMAIN_ID"));
        Map param = new HashMap();
        param.put("serviceCode",serviceCode);
        param.put("serviceCatalog",serviceCatalog);
        param.put("domainId",domainId);
        // The catalog, code and domain id are passed straight to del as separate arguments. The
        // returned Boolean is unboxed in the check below.
        Boolean flag = RestTemplateClient.del(BmgControllerEnum.domainController,"delDomainService",serviceCatalog,serviceCode,domainId);
        if (flag) {
            retMap.put("RESULT_CODE", "1");
            retMap.put("RESULT_MSG", serviceCode + "删除系统能力" + serviceCode + "成功");
        } else {
            retMap.put("RESULT_CODE", "0");
            retMap.put("RESULT_MSG", serviceCode + "删除失败！");
        }
        return retMap;
    }

    @Override
    public Map sdkDownloadByAbilityId(Long abilityId) throws Exception {
        Map retMap = new HashMap();
        Map param = new HashMap();
        param.put("abilityId",abilityId);
        List<String> fileNameList = RestTemplateClient.getList(BmgControllerEnum.tenantController,"sdkDownload",param,String.class);
        retMap.put("RESULT_CODE", "1");
        retMap.put("DATAS",fileNameList);
        return retMap;
    }

    @Override
    public Map operateForwardAbilityMap(Map input) throws Exception {
        Map retMap = new HashMap();
        // ABILITY_ID must be present and numeric. Otherwise Long.parseLong throws and nothing is
        // sent.
        long abilityId = Long.parseLong((ObjectUtils.getStringByObj(input.get("ABILITY_ID"))));
        String abilityXml = ObjectUtils.getStringByObj(input.get("CONTENT"));
        Object Obj = input.get("ACT_LIST");
        List<Map> actList;
        // A single activity map is wrapped in a list so the JSON is always an array. For example,
        // {"id":1} is sent as [{"id":1}].
        if(Obj instanceof  Map){
            actList = new ArrayList();
            actList.add((Map)Obj);
        }else{
            actList = (List<Map>)input.get("ACT_LIST");
        }

        // The activity list is sent as a fastjson string, while the ability id and XML are sent as
        // separate values.
        String actListStr = JSON.toJSONString(actList);
        Map inParam = new HashMap();
        inParam.put("abilityId",abilityId);
        inParam.put("abilityXml",abilityXml);
        inParam.put("ACT_LIST",actListStr);
        String retCode = RestTemplateClient.mod(BmgControllerEnum.abilityController,"operateAbilityMap",inParam);
        // Only the exact reply "-1" means failure. Any other reply, including null, is reported as
        // success.
        if("-1".equals(retCode)){
            retMap.put("RESULT_CODE","0");
            retMap.put("RESULT_MSG","操作失败!");
        }else{
            retMap.put("RESULT_CODE","1");
            retMap.put("RESULT_MSG","操作成功!");
        }

        return retMap;
    }

    /**
     * Returns the domain-service id of the first service matching the code, or 0L when the lookup
     * finds none.
     */
    private Long addDomainExtToActExt(String serviceCode) throws Exception {
        Map<String, Object> params = new HashMap<>();
        params.put("code", serviceCode);
        List<DomainService> domainServices = RestTemplateClient.getList(BmgControllerEnum.domain, "findByCodeOfDomainService", params, DomainService.class);
        if (CollectionUtils.isNotEmpty(domainServices)) {
            return domainServices.get(0).getDomainServiceId();
        }
        return 0L;
    }

    @Override
    public Map saveAbilityTemplate(Map input) throws Exception {
        Map retMap = new HashMap();
        Long abilityTemplateId = null;
        if(input.containsKey("ABILITY_TEMPLATE_ID")) {
            abilityTemplateId = ObjectUtils.getLongByObj(input.get("ABILITY_TEMPLATE_ID"));
        }
        String code = ObjectUtils.getStringByObj(input.get("CODE"));
        String description = ObjectUtils.getStringByObj(input.get("DESCRIPTION"));
        String name = ObjectUtils.getStringByObj(input.get("NAME"));
        String processXml = ObjectUtils.getStringByObj(input.get("PROCESS_XML"));
        Map param = new HashMap();
        if(abilityTemplateId!=null) {
            param.put("abilityTemplateId", abilityTemplateId);
        }
        param.put("code",code);
        param.put("description",description);
        param.put("name",name);
        param.put("processXml",processXml);

        String retCode = RestTemplateClient.mod(BmgControllerEnum.abilityController,"saveAbilityTemplate",param);
        if("-1".equals(retCode)){
            retMap.put("RESULT_CODE","0");
            retMap.put("RESULT_MSG","操作失败!");
        }else{
            retMap.put("RESULT_CODE","1");
            retMap.put("RESULT_MSG","操作成功!");
        }
        return retMap;
    }

    @Override
    public Map saveAbilityTemplateByAbilityId(Map input) throws Exception {
        Map retMap = new HashMap();
        Long abilityId = ObjectUtils.getLongByObj(input.get("ABILITY_ID"));
        if(abilityId==null){
            retMap.put("RESULT_CODE","0");
            retMap.put("RESULT_MSG","商业能力id不能为空!");
            return retMap;
        }
        Map param = new HashMap();
        param.put("abilityId",abilityId);

        String retCode = RestTemplateClient.mod(BmgControllerEnum.abilityController,"saveAbilityTemplateByAbility/"+abilityId,(Map)null);
        if("-1".equals(retCode)){
            retMap.put("RESULT_CODE","0");
            retMap.put("RESULT_MSG","操作失败!");
        }else{
            retMap.put("RESULT_CODE","1");
            retMap.put("RESULT_MSG","操作成功!");
        }
        return retMap;
    }

    @Override
    public Map deleteAbilityTemplateById(Map input) throws Exception {
        Map retMap = new HashMap();
        // The template id must be numeric, because Long.parseLong throws before the delete call.
        // The boolean from del decides the result code.
        Long abilityTemplateId = Long.parseLong(ObjectUtils.getStringByObj(input.get("ABILITY_TEMPLATE_ID")));
        boolean del = RestTemplateClient.del(BmgControllerEnum.abilityController,"deleteAbilityTemplate/"+abilityTemplateId);
        if(del) {
            retMap.put("RESULT_CODE", "1");
            retMap.put("RESULT_MSG", "操作成功!");
        }else{
            retMap.put("RESULT_CODE", "0");
            retMap.put("RESULT_MSG", "操作失败!");
        }
        return retMap;
    }
}
