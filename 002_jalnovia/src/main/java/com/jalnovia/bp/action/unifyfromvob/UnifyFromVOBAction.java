/*
 * Exposes four HTTP handlers that each read one request parameter, shape it into a Map, pass it to
 * the IUnifyInfosFromVOBSV service looked up from ServiceFactory on every call, and write the
 * service's result back to the response as JSON through HttpUtils. The two unify handlers parse
 * JSON text sent by the caller, while the two sync handlers forward only a code string. No state
 * is kept between requests.
 */
package com.jalnovia.bp.action.unifyfromvob;

import com.ai.appframe2.service.ServiceFactory;
import com.ai.appframe2.web.action.BaseAction;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jalnovia.bp.components.UnifyInfosFromVOB.service.interfaces.IUnifyInfosFromVOBSV;
import com.jalnovia.bp.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class UnifyFromVOBAction extends BaseAction {

    public void getAbilityInfos(HttpServletRequest request, HttpServletResponse response) throws Exception {
        String activityInfo = request.getParameter("abilityInfo");

        // The abilityInfo parameter must hold a JSON object; a JSON array would fail this Map cast
        // before the service is reached.
        Map activityMap = (Map) JSON.parse(activityInfo);

        IUnifyInfosFromVOBSV unifyInfosFromVOBSV = (IUnifyInfosFromVOBSV) ServiceFactory.getService(IUnifyInfosFromVOBSV.class);

        Map map = unifyInfosFromVOBSV.unifyAbilityAndActivities(activityMap);

        HttpUtils.showMapToJson(response, map);
    }

    public void insertOrUpdateAppInfo(HttpServletRequest request, HttpServletResponse response) throws Exception {
        String appInfo = request.getParameter("appInfoList");

        Map appInfoMap = new HashMap();

        // The list is parsed as a JSON array and wrapped under the key appInfoMap, the single
        // entry the service receives.
        JSONArray jsonArray = JSONArray.parseArray(appInfo);

        appInfoMap.put("appInfoMap", jsonArray);

        IUnifyInfosFromVOBSV unifyInfosFromVOBSV = (IUnifyInfosFromVOBSV) ServiceFactory.getService(IUnifyInfosFromVOBSV.class);

        Map map = unifyInfosFromVOBSV.insertOrUpdateAppInfo(appInfoMap);

        HttpUtils.showMapToJson(response, map);


    }

    /**
     * 同步Bmg的ability信息
     */
    public void syncAbilityInfoFromBmg(HttpServletRequest request, HttpServletResponse response) throws Exception {

        IUnifyInfosFromVOBSV unifyInfosFromVOBSV = (IUnifyInfosFromVOBSV) ServiceFactory.getService(IUnifyInfosFromVOBSV.class);

        String abilityCode = request.getParameter("abilityCode");
        // An absent abilityCode parameter goes in as a null value rather than being rejected here.
        Map input = new HashMap();
        input.put("abilityCode", abilityCode);
        JSONObject json = unifyInfosFromVOBSV.syncAbilityInfoFromBmg(input);

        HttpUtils.showJson(response, json);
    }

    /**
     * 同步Bmg的app信息
     */
    public void syncAppInfoFromBmg(HttpServletRequest request, HttpServletResponse response) throws Exception {
        IUnifyInfosFromVOBSV unifyInfosFromVOBSV = (IUnifyInfosFromVOBSV) ServiceFactory.getService(IUnifyInfosFromVOBSV.class);
        String appCode = request.getParameter("appCode");
        Map input = new HashMap();
        input.put("appCode", appCode);
        JSONObject json = unifyInfosFromVOBSV.syncAppInfoFromBmg(input);

        HttpUtils.showMapToJson(response, json);
    }
}
