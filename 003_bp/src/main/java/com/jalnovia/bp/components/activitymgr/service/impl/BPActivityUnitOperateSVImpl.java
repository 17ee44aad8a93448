/*
 * Updates an existing activity's name, code and description from a request map and reports the
 * outcome in a result map. The single method gets the activity query and operate services from
 * ServiceFactory and finds the row by ACTIVITY_ID among rows whose DATA_STATUS is "1". It
 * overwrites the three fields on the first match, saves it and returns the saved row under DATAS.
 * A missing ID or row is reported rather than thrown: RESULT_CODE is "0" and the original input is
 * echoed under DATAS.
 */
package com.jalnovia.bp.components.activitymgr.service.impl;

import com.ai.appframe2.service.ServiceFactory;
import com.ai.appframe2.util.criteria.Criteria;
import com.jalnovia.bp.atom.activity.ivalues.IBOBPActivityValue;
import com.jalnovia.bp.atom.activity.service.interfaces.IBPActivityOperateSV;
import com.jalnovia.bp.atom.activity.service.interfaces.IBPActivityQuerySV;
import com.jalnovia.bp.components.activitymgr.service.interfaces.IBPActivityUnitOperateSV;
import com.jalnovia.bp.utils.PartTool;

import java.util.HashMap;
import java.util.Map;

public class BPActivityUnitOperateSVImpl implements IBPActivityUnitOperateSV
{


    @Override
    public Map updateActivityInfo(Map paramInputMap) throws Exception {
        Map activityResultMap = new HashMap();
        IBPActivityQuerySV activityQuerySV = (IBPActivityQuerySV) ServiceFactory.getService(IBPActivityQuerySV.class);
        IBPActivityOperateSV activityOperateSV = (IBPActivityOperateSV) ServiceFactory.getService(IBPActivityOperateSV.class);
        // A missing ACTIVITY_ID defaults to 0, which the check below treats as invalid input
        // rather than as a lookup key.
        Long activityId = PartTool.getLong(paramInputMap, "ACTIVITY_ID", 0L);
        Criteria activityContentCri = new Criteria();
        if (0 != activityId) {
            activityContentCri.addEqual("ACTIVITY_ID", activityId);
            activityContentCri.addEqual("DATA_STATUS", "1");
            IBOBPActivityValue[] activityValues = activityQuerySV.getBPActivityByCriteria(activityContentCri, -1, -1);
            if (null != activityValues && activityValues.length > 0) {
                // A key absent from the input sets the field to an empty string instead of keeping
                // the stored value, so callers must send all three fields.
                activityValues[0].setActivityName(PartTool.getString(paramInputMap, "ACTIVITY_NAME", ""));
                activityValues[0].setActivityCode(PartTool.getString(paramInputMap, "ACTIVITY_CODE", ""));
                activityValues[0].setActivityDescription(PartTool.getString(paramInputMap, "ACTIVITY_DESCRIPTION", ""));
                // The save runs only when the query found a matching row.
                activityOperateSV.saveValue(activityValues[0]);
                activityResultMap.put("DATAS", PartTool.getMapsByContainers(activityValues[0]));
                activityResultMap.put("TOTAL", 1);
                activityResultMap.put("RESULT_CODE", "1");
                activityResultMap.put("RESULT_MSG", "执行成功");
            } else {
                activityResultMap.put("DATAS", paramInputMap);
                activityResultMap.put("TOTAL", 0);
                activityResultMap.put("RESULT_CODE", "0");
                activityResultMap.put("RESULT_MSG", "未查询到活动");
            }
        } else {
            activityResultMap.put("DATAS", paramInputMap);
            activityResultMap.put("TOTAL", 0);
            activityResultMap.put("RESULT_CODE", "0");
            activityResultMap.put("RESULT_MSG", "入参参数错误");
        }
        return activityResultMap;
    }

}
