/*
 * Returns the static data entries for a requested type as JSON. When the type is given, each entry
 * from StaticDataUtil is copied into a map of its code fields, and the maps are gathered under
 * DATAS with a TOTAL count and result code "1". When the type is missing or empty, the response
 * has TOTAL 0, code "0" and no DATAS key.
 */
package com.jalnovia.bp.action.common;

import com.ai.appframe2.web.HttpUtil;
import com.ai.appframe2.web.action.BaseAction;
import com.ai.common.ivalues.IBOBsStaticDataValue;
import com.ai.common.util.StaticDataUtil;
import com.jalnovia.bp.utils.HttpUtils;
import com.jalnovia.utils.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class commonAction extends BaseAction {

    /**
     * 
     * 查询 静态数据
     * 
     * @param request
     * @param response
     * @throws Exception
     */
    public void getStaticData(HttpServletRequest request, HttpServletResponse response) throws Exception {
        String type = HttpUtil.getParameter(request, "type");
        Map retMap = new HashMap();
        IBOBsStaticDataValue[] result = null;
        // If type is null or empty, the lookup is skipped and the else branch reports that the
        // input parameter is empty.
        if (StringUtil.isNotEmpty(type)) {
            result = StaticDataUtil.getStaticData(type);//获取静态参数
            List staticData = new ArrayList();
            // A null lookup result still gives result code "1", with an empty DATAS list.
            if (null != result) {
                for (IBOBsStaticDataValue ds : result) {
                    Map v = new HashMap();
                    v.put("CODE_NAME", ds.getCodeName());
                    v.put("CODE_TYPE", ds.getCodeType());
                    v.put("CODE_VALUE", ds.getCodeValue());
                    v.put("CODE_TYPE_ALIAS", ds.getCodeTypeAlias());
                    v.put("SORT_ID", ds.getSortId());
                    v.put("STATE", ds.getState());
                    v.put("EXTERN_CODE_TYPE", ds.getExternCodeType());
                    staticData.add(v);
                }
            }
            retMap.put("DATAS", staticData);
            // TOTAL equals the number of maps in DATAS; for example, three entries found gives
            // TOTAL 3, and a null result gives 0.
            retMap.put("TOTAL", null != result ? result.length : 0);
            retMap.put("RESULT_CODE", "1");
            retMap.put("RESULT_MSG", "执行成功");
        } else {
            retMap.put("TOTAL", 0);
            retMap.put("RESULT_CODE", "0");
            retMap.put("RESULT_MSG", "入参参数为空");
        }
        HttpUtils.showMapToJson(response, retMap);
    }

}
