/*
 * Searches security actions by optional substring filters on name and code, and returns one page
 * of matches plus the total match count. One condition string and one parameter map are built
 * first and used unchanged for the count. They are then extended with an ordering and reused for
 * the page fetch, which runs only when the count is positive. The result map always carries
 * RESULT_CODE "1" and TOTAL.
 */
package com.jalnovia.uspa.components.actionMgr.service.impl;

import com.ai.appframe2.service.ServiceFactory;
import com.jalnovia.bp.utils.ObjectUtils;
import com.jalnovia.bp.utils.PartTool;
import com.jalnovia.uspa.atom.ivalues.IBOSecActionValue;
import com.jalnovia.uspa.atom.service.interfaces.ISecActionQuerySV;
import com.jalnovia.uspa.components.actionMgr.service.interfaces.ISecActionUnitQuerySV;
import com.jalnovia.utils.StringUtil;

import java.util.HashMap;
import java.util.Map;

public class SecActionUnitQuerySVImpl implements ISecActionUnitQuerySV {
    @Override
    public Map getActionsByCondition(Map map) throws Exception {
        ISecActionQuerySV secActionQuerySV = (ISecActionQuerySV) ServiceFactory.getService(ISecActionQuerySV.class);
        String actionName = ObjectUtils.getStringByObj(map.get("ACTION_NAME"));
        String actionCode = ObjectUtils.getStringByObj(map.get("ACTION_CODE"));
        // parseInt throws NumberFormatException unless the text it receives is a decimal integer,
        // so both page bounds must be supplied as numbers.
        int startNum = Integer.parseInt(ObjectUtils.getStringByObj(map.get("startNum")));
        int endNum = Integer.parseInt(ObjectUtils.getStringByObj(map.get("endNum")));
        StringBuilder condition = new StringBuilder(" 1 = 1 ");
        Map parameter = new HashMap();
        // Each filter appends a clause with a named parameter; for name "user" the condition
        // becomes " 1 = 1  AND ACTION_NAME like:ACTION_NAME" with ACTION_NAME bound to "%user%".
        if (StringUtil.isNotEmpty(actionName)) {
            condition.append(" AND ").append("ACTION_NAME")
                    .append(" like:").append("ACTION_NAME");
            parameter.put("ACTION_NAME", "%" + actionName + "%");
        }
        if (StringUtil.isNotEmpty(actionCode)) {
            condition.append(" AND ").append("ACTION_CODE")
                    .append(" like:").append("ACTION_CODE");
            parameter.put("ACTION_CODE", "%" + actionCode + "%");
        }
        int total = secActionQuerySV.getSecActionCount(condition.toString(), parameter);
        IBOSecActionValue[] actions = null;
        // The ordering is added only after counting, so the count query sees the filter alone;
        // with zero matches no page is fetched and actions stays null.
        if (total > 0) {
            // newest update first, rows never updated last, then by creation time
            condition.append(" order by ").append("UPDATE_TIME").append(" desc,");
            condition.append("case when ").append("UPDATE_TIME").append(" is null then 1 else 0 ").append("end asc,");
            condition.append("CREATE_TIME").append(" desc");
            actions = secActionQuerySV.getSecActionInfos(null, condition.toString(), parameter, startNum, endNum);
        }
        Map rtn = new HashMap();
        rtn.put("RESULT_CODE", "1");
        rtn.put("RESULT_MSG", "操作成功！");
        rtn.put("TOTAL", total);
        rtn.put("DATAS", PartTool.getMapsByContainers(actions));
        return rtn;
    }
}
