/*
 * Searches the security log by a content substring, an exact operator and an inclusive time range,
 * and returns the match count and one page of rows, newest first. Each filter adds a clause to one
 * condition string and a value to one parameter map. The same pair, ordering included, goes to the
 * count call and then to the paged fetch. The fetch runs whatever the count.
 */
package com.jalnovia.uspa.components.logmgr.service.impl;

import com.ai.appframe2.common.DataContainerInterface;
import com.ai.appframe2.service.ServiceFactory;
import com.jalnovia.bp.utils.ObjectUtils;
import com.jalnovia.bp.utils.PartTool;
import com.jalnovia.uspa.atom.service.interfaces.ISecLogQuerySV;
import com.jalnovia.uspa.components.logmgr.service.interfaces.ISECLogQuerySV;
import com.jalnovia.utils.StringUtil;

import java.util.HashMap;
import java.util.Map;

public class SECLogQuerySVImpl implements ISECLogQuerySV {
    @Override
    public Map getLogs(Map iparams) throws Exception {
        Map retMap = new HashMap();

        // The page bounds are read from X_START and X_END only after this call has been given the
        // same map.
        ObjectUtils.setPageInfo(iparams);
        String content = PartTool.getString(iparams,"CONTENT", "");//操作内容
        String logUser = PartTool.getString(iparams,"OPT_USER", "");//操作人
        String startTime = PartTool.getString(iparams,"START_TIME", "");//开始时间
        String endTime = PartTool.getString(iparams,"END_TIME", "");//结束时间
        //分页参数
        int startNum = ObjectUtils.getIntByStr(ObjectUtils.getStringByObj(iparams.get("X_START")));
        int endNum = ObjectUtils.getIntByStr(ObjectUtils.getStringByObj(iparams.get("X_END")));

        //返回值参数
        int total = 0;

        StringBuilder condition = new StringBuilder(" 1 = 1 ");
        Map parameter = new HashMap();
        if(StringUtil.isNotEmpty(content)) {
            condition.append(" AND ").append("CONTENT").append(" LIKE :").append("CONTENT");
            parameter.put("CONTENT", "%"+content+"%");
        }
        if(StringUtil.isNotEmpty(logUser)) {
            condition.append(" AND ").append("OPT_USER").append("  = :").append("OPT_USER");
            parameter.put("OPT_USER", logUser);
        }
        // Both time bounds are compared as text against OPT_TIME formatted as zero-padded
        // year-month-day hour:minute:second, so they only order correctly when given in that same
        // layout; both ends are inclusive.
        if(StringUtil.isNotEmpty(startTime)) {
            condition.append(" AND ").append("date_format(OPT_TIME,'%Y-%m-%d %H:%i:%s')").append(" >= :").append("START_TIME");
            parameter.put("START_TIME", startTime);
        }
        if(StringUtil.isNotEmpty(endTime)) {
            condition.append(" AND ").append("date_format(OPT_TIME,'%Y-%m-%d %H:%i:%s')").append(" <= :").append("END_TIME");
            parameter.put("END_TIME", endTime);
        }
        // The ordering is appended before counting, so the count call also receives the order by
        // clause.
        condition.append(" order by ").append("OPT_TIME").append(" desc ");
        //执行查询
        ISecLogQuerySV secLogQuerySV = (ISecLogQuerySV)ServiceFactory.getService(ISecLogQuerySV.class);
        //获取总个数
        total = secLogQuerySV.getSecLogCount(condition.toString(), parameter);
        //分页获取日志列表
        DataContainerInterface[] result=null;
        result = (DataContainerInterface[]) secLogQuerySV.getSecLogInfos(null, condition.toString(), parameter, startNum, endNum);
        //返回
        retMap.put("DATAS", PartTool.getMapsByContainers(result));
        // TOTAL is the count of all matches, not the number of rows in DATAS.
        retMap.put("TOTAL", total);
        retMap.put("RESULT_CODE", "1");
        retMap.put("RESULT_MSG", "执行完成");
        return retMap;
    }
}
