/*
 * Updates a customization point's stored definition through a remote domain service. It fetches
 * the record by EXTENSION_ID, overwrites code, name and description only where the input gives
 * non-empty values, and stamps the done date. It then sends the record back and reports the
 * outcome in a map with DATAS, TOTAL, RESULT_CODE and RESULT_MSG. That map is preset to failure
 * and switched to success only when the remote update answers with a positive id.
 */
package com.jalnovia.bp.components.extensionmgr.service.impl;

import com.ai.bmg.domain.model.Extension;
import com.jalnovia.bp.client.BmgControllerEnum;
import com.jalnovia.bp.client.RestTemplateClient;
import com.jalnovia.bp.components.extensionmgr.service.interfaces.IBPExtensionUnitOperateSV;
import com.jalnovia.bp.utils.ObjectUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

/**
 * 
 * <p> Title: BPExtensionUnitOperateSVImpl </p>
 * <p> Description: 业务扩展点操作（修改）类接口实现</p>
 *
 */
public class BPExtensionUnitOperateSVImpl implements IBPExtensionUnitOperateSV {

    /**
     * 方法功能描述：[用以修改被选中的定制点的定义类代码和描述信息]
     * @param map
     * @return
     * @throws Exception
     * @see com.jalnovia.bp.components.extensionmgr.service.interfaces.IBPExtensionUnitOperateSV#updateExtensionInfo(Map)
     */
    @Override
    public Map updateExtensionInfo(Map map) throws Exception {

        Long extensionId = ObjectUtils.getLongByObj(map.get("EXTENSION_ID")); // 定制点ID
        String urlId = ObjectUtils.getStringByObj(map.get("GROUP_CODE"));
        String extensionCode = ObjectUtils.getStringByObj(map.get("EXTENSION_CODE")); // 定制点code
        String extensionType = ObjectUtils.getStringByObj(map.get("EXTENSION_TYPE"));// 定制点类型
        String extensionClass = ObjectUtils.getStringByObj(map.get("EXTENSION_CLASS"));// 定制点入口类
        String extensionDesc = ObjectUtils.getStringByObj(map.get("EXTENSION_DESCRIPTION")); // 定制点描述
        String extensionName = ObjectUtils.getStringByObj(map.get("EXTENSION_NAME")); // 定制点名称
        String groupName = ObjectUtils.getStringByObj(map.get("GROUP_NAME"));
        String implDesc = ObjectUtils.getStringByObj(map.get("IMPL_DESC"));

        // The map starts in the failure state, so the not-found return and a non-positive update
        // reply both come back with RESULT_CODE "0", TOTAL 0 and null DATAS.
        Map resultMap = new HashMap();
        resultMap.put("DATAS", null);
        resultMap.put("TOTAL", 0);
        resultMap.put("RESULT_CODE", "0");
        resultMap.put("RESULT_MSG", "修改定制点失败");

        // 根据定制点ID（主键）获取定制点记录对应的领域definition对象
        Extension retExtension = (Extension) RestTemplateClient.getOne(BmgControllerEnum.domain, "findExtension/" + extensionId, null, Extension.class);
        // When no record is found, only the message is replaced, naming the id that was looked up,
        // and RESULT_CODE stays "0".
        if (null == retExtension) {

            resultMap.put("RESULT_MSG", "根据定制点ID<" + extensionId + ">查询结果为空!");
            return resultMap;
        } else {
            // Empty or missing values leave the stored field as it was, so partial updates work;
            // for example, an input with only EXTENSION_NAME changes the name alone.
            if (StringUtils.isNotEmpty(extensionCode)) {
                retExtension.setCode(extensionCode);
            }
            if (StringUtils.isNotEmpty(extensionName)) {
                retExtension.setName(extensionName);
            }
            if (StringUtils.isNotEmpty(extensionDesc)) {
                retExtension.setDescription(extensionDesc);
            }
            // The done date is refreshed on every update, even when none of the three fields
            // changed.
            retExtension.setDoneDate(new Date());

            // 调用远程方法更新数据库表记录信息
            String retStr = RestTemplateClient.mod(BmgControllerEnum.domain, "modExtension", retExtension);
            // The remote reply is parsed as a long, so a reply that is null or not numeric throws
            // NumberFormatException out of this method instead of returning the failure map.
            Long retId = Long.valueOf(retStr);
            if (retId > 0) {
                List<Map> retList = new ArrayList();
                // DATAS echoes the caller's input map, not the updated record, as a one-element
                // list to match TOTAL 1.
                retList.add(map);
                resultMap.put("DATAS", retList);
                resultMap.put("TOTAL", 1);
                resultMap.put("RESULT_CODE", "1");
                resultMap.put("RESULT_MSG", "修改定制点成功");
            }
        }
        return resultMap;
    }

    /**
     * 未实现，始终返回null
     * @param input
     * @return
     * @throws Exception
     * @see com.jalnovia.bp.components.extensionmgr.service.interfaces.IBPExtensionUnitOperateSV#getExtensionSourceCode(Map)
     */
    @Override
    public Map getExtensionSourceCode(Map input) throws Exception {
        return null;
    }
}
