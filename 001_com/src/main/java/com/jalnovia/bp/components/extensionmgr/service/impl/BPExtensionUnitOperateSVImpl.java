/*
 * Bridges extension-point requests to a remote domain controller and an FTP source store, and
 * wraps each outcome in a result map with RESULT_CODE and RESULT_MSG, plus DATAS and TOTAL where
 * they apply. Update and batch insert send their parameters through RestTemplateClient.mod. Source
 * lookup first fetches the stored source location through RestTemplateClient.getOne, then reads
 * the matching .java file from FTP. No state is kept between calls.
 */
package com.jalnovia.bp.components.extensionmgr.service.impl;

import com.jalnovia.bp.client.BmgControllerEnum;
import com.jalnovia.bp.client.RestTemplateClient;
import com.jalnovia.bp.components.extensionmgr.service.interfaces.IBPExtensionUnitOperateSV;
import com.jalnovia.bp.utils.MapUtil;
import com.jalnovia.bp.utils.ObjectUtils;
import com.jalnovia.bp.utils.ftp.FtpUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BPExtensionUnitOperateSVImpl implements IBPExtensionUnitOperateSV {

    @Override
    public Map updateExtensionInfo(Map map) throws Exception {
        //取出数据  扩展点Id，扩展点名，扩展点code,扩展点描述
        Long extensionId = ObjectUtils.getLongByObj(map.get("EXTENSION_ID"));
        String extensionCode = ObjectUtils.getStringByObj(map.get("EXTENSION_CODE"));
        String extensionDesc = ObjectUtils.getStringByObj(map.get("EXTENSION_DESCRIPTION"));
        String extensionName = ObjectUtils.getStringByObj(map.get("EXTENSION_NAME"));


        // The upper-case input keys are sent on under camel-case keys.
        Map param = new HashMap<>();
        param.put("extensionId", extensionId);
        param.put("extensionCode", extensionCode);
        param.put("extensionDesc", extensionDesc);
        param.put("extensionName", extensionName);

        String ret = RestTemplateClient.mod(BmgControllerEnum.domainController,"updateExtensionInfo",param);

        // The map starts in the failure state, so any reply that is not positive leaves code 0 and
        // TOTAL 0.
        Map resultMap = new HashMap();

        resultMap.put("DATAS",null);
        resultMap.put("TOTAL",0);
        resultMap.put("RESULT_CODE","0");
        resultMap.put("RESULT_MSG","修改定制点失败");

        // The reply text is parsed as a number: a reply of 3 gives code 1 and TOTAL 1, while 0 or
        // -1 keeps the failure map. A non-numeric or null reply makes Long.valueOf throw, so the
        // caller gets the exception instead of a result map.
        Long retId = Long.valueOf(ret);
        if(retId>0){
            resultMap.put("DATAS",null);
            resultMap.put("TOTAL",1);
            resultMap.put("RESULT_CODE","1");
            resultMap.put("RESULT_MSG","修改定制点成功");
        }


        return resultMap;
    }

    @Override
    public Map getExtensionSourceCode(Map map) throws Exception {

        Map resultMap = new HashMap();
        Long extensionId = ObjectUtils.getLongByObj(map.get("EXTENSION_ID"));
        // Unlike the other keys, this one is read in camel case, so callers must pass serviceCode
        // spelled exactly so.
        String serviceCode = ObjectUtils.getStringByObj(map.get("serviceCode"));

        Map param = new HashMap();
        param.put("serviceCode", serviceCode);
        param.put("extensionId", extensionId);

       Map getMap= (Map)RestTemplateClient.getOne(BmgControllerEnum.domainController,"getDomainExtensionSourcePath",param,Map.class);

        // An empty or missing location record ends the call with code 0 before any FTP access.
        if(MapUtil.isEmpty(getMap))
        {
            resultMap.put("RESULT_CODE", "0");
            resultMap.put("RESULT_MSG", "查无数据");
            return resultMap;
        }

        String srcName , classPath , methodName;

        srcName = ObjectUtils.getStringByObj(getMap.get("SRC_NAME")) ;
        classPath = ObjectUtils.getStringByObj( getMap.get("CLASS_PATH"));
        methodName = ObjectUtils.getStringByObj(getMap.get("METHOD_NAME"));
        FtpUtil ftp = new FtpUtil("DOMAIN_SRC_PATH");
        // FTP工作目录 + / + 源码工程名 + / + 类全名转换的路径 + .java
        String filePath = ftp.cwd +  "/" + srcName + "/" + classPath.replace(".", "/") + ".java";

        Map sourceMap = ftp.getRemoteFileContent(filePath, methodName);

        resultMap.put("DATAS", sourceMap);
        resultMap.put("TOTAL", 0);
        resultMap.put("RESULT_CODE", "1");
        resultMap.put("RESULT_MSG", "操作成功");
        return resultMap;
    }

    @Override
    public Map InsertExtensionInfo(List<Map> input) throws Exception {
        // The remote reply is not checked, so the method reports success whenever mod returns
        // without throwing.
        RestTemplateClient.mod(BmgControllerEnum.domainController,"insertCsfSrvServiceInfo",input);
        Map resultMap = new HashMap<>();
        resultMap.put("RESULT_CODE","1");
        resultMap.put("RESULT_MSG","导入成功");
        return resultMap;
    }
}
