/*
 * Five web endpoints take catalog values from request parameters, and for queries also from the
 * session, and put them into a HashMap. They pass this map to a tenant catalog service fetched
 * through ServiceFactory and write the returned map to the response through
 * HttpUtils.showMapToJson. The two queries use the query service. Add, modify and delete all call
 * operateTenantCatalogInfos on the operate service, and the OPER_TYPE value ADD, MOD or DEL picks
 * the action. Each call fetches its service again and keeps no state between requests.
 */
package com.jalnovia.bp.action.tenant;

import com.ai.appframe2.service.ServiceFactory;
import com.ai.appframe2.web.HttpUtil;
import com.ai.appframe2.web.action.BaseAction;
import com.jalnovia.bp.components.tenantmgr.service.interfaces.IBPTenantUnitOperateSV;
import com.jalnovia.bp.components.tenantmgr.service.interfaces.IBPTenantUnitQuerySV;
import com.jalnovia.bp.utils.HttpUtils;
import com.jalnovia.bp.utils.ObjectUtils;
import com.jalnovia.bp.utils.PageUtil;
import com.jalnovia.uspa.common.utils.WebAppSessionManager;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;

/**
 * The methods return nothing: each writes its result into the response. Each declares throws
 * Exception, so failures from parameter parsing or the service pass up to the caller.
 */
public class CatalogAction extends BaseAction {
    
    /**
     * 查询租户特性目录
     * @param request
     * @param response
     * @throws Exception
     */
    public void getCatalog(HttpServletRequest request, HttpServletResponse response) throws Exception {
        IBPTenantUnitQuerySV tenantCatalogQuerySV = (IBPTenantUnitQuerySV)ServiceFactory.getService(IBPTenantUnitQuerySV.class);
        Map input = new HashMap();
        String catalog_type = HttpUtil.getParameter(request, "catalogType");
        String catalogName = request.getParameter("catalogName");
        // A catalog name is added only when it is non-empty, so a missing or blank name leaves the
        // CATALOG_NAME key absent instead of mapping it to an empty value.
        if (StringUtils.isNotEmpty(catalogName)) {
            input.put("CATALOG_NAME", catalogName);
        }
        // CATALOG_TYPE and NEED_TENANT are put without checks, so either value may be null when
        // its parameter is missing.
        input.put("CATALOG_TYPE", catalog_type);
        input.put("NEED_TENANT", request.getParameter("NEED_TENANT"));
        // Tenant id and admin flag come from the session rather than the request, so the query
        // follows the logged-in user.
        input.put("TENANT_ID", WebAppSessionManager.getTenantId());
        input.put("IS_ADMIN", WebAppSessionManager.getIsAdmin());
        input.put("ICON", request.getParameter("icon"));//目录icon
        input.put("ICON_BG_COLOR", request.getParameter("iconBgColor"));//目录icon背景色
        Map catalog = tenantCatalogQuerySV.getTenantCatalogInfos(input);
        HttpUtils.showMapToJson(response, catalog);
    }

    /**
     * 增加目录
     * @param request
     * @param response
     * @throws Exception
     */
    public void addCatalog(HttpServletRequest request, HttpServletResponse response) throws Exception {
        IBPTenantUnitOperateSV tenantCatalogSV = (IBPTenantUnitOperateSV)ServiceFactory.getService(IBPTenantUnitOperateSV.class);
        long p_catalogId = HttpUtil.getAsLong(request, "pCatalogId");
        String catalogName = request.getParameter("catalogName");
        String catalogType = HttpUtil.getAsString(request, "catalogType");
        String secTenantId = request.getParameter("secTenantId");
        String icon = request.getParameter("icon");
        String iconBgColor = request.getParameter("iconBgColor");
        String remark = request.getParameter("remark");

        // A missing or empty secTenantId becomes the string "0", so SEC_TENANT_ID in the add map
        // is never null or empty.
        if (StringUtils.isEmpty(secTenantId)) {
            secTenantId = "0";
        }
        Map input = new HashMap();
        // OPER_TYPE tells the shared operateTenantCatalogInfos call which action to run; the
        // modify and delete maps use the same key with MOD and DEL.
        input.put("OPER_TYPE", "ADD");
        input.put("PARENT_CATALOG_ID", p_catalogId);
        input.put("CATALOG_NAME", catalogName);
        input.put("CATALOG_TYPE", catalogType);
        input.put("SEC_TENANT_ID", secTenantId);
        input.put("REMARKS", remark);
        input.put("ICON", icon);
        input.put("ICON_BG_COLOR", iconBgColor);
        Map result = tenantCatalogSV.operateTenantCatalogInfos(input);
        HttpUtils.showMapToJson(response, result);
    }

    /**
     * 修改目录
     * @param request
     * @param response
     * @throws Exception
     */
    public void modifyCatalog(HttpServletRequest request, HttpServletResponse response) throws Exception {
        IBPTenantUnitOperateSV tenantCatalogSV = (IBPTenantUnitOperateSV)ServiceFactory.getService(IBPTenantUnitOperateSV.class);
        long catalogId = HttpUtil.getAsLong(request, "catalogId");
        long p_catalogId = HttpUtil.getAsLong(request, "pCatalogId");
        String catalogName = request.getParameter("catalogName");
        String catalogType = request.getParameter("catalogType");
        String remark = request.getParameter("remark");
        String icon = request.getParameter("icon");
        String iconBgColor = request.getParameter("iconBgColor");
        // Unlike the add map, this map carries CATALOG_ID to name the catalog and has no
        // SEC_TENANT_ID; the other string values are passed as read, so they may be null.
        Map input = new HashMap();
        input.put("OPER_TYPE", "MOD");
        input.put("CATALOG_ID", catalogId);
        input.put("CATALOG_NAME", catalogName);
        input.put("CATALOG_TYPE", catalogType);
        input.put("PARENT_CATALOG_ID",p_catalogId);
        input.put("ICON", icon);
        input.put("ICON_BG_COLOR", iconBgColor);
        input.put("REMARKS", remark);
        Map result = tenantCatalogSV.operateTenantCatalogInfos(input);
        HttpUtils.showMapToJson(response, result);
    }

    /**
     * 删除目录
     * @param request
     * @param response
     * @throws Exception
     */
    public void delCatalog(HttpServletRequest request, HttpServletResponse response) throws Exception {
        IBPTenantUnitOperateSV tenantCatalogSV = (IBPTenantUnitOperateSV)ServiceFactory.getService(IBPTenantUnitOperateSV.class);
        long catalogId = HttpUtil.getAsLong(request, "catalogId");
        String catalogType = HttpUtil.getAsString(request, "catalogType");
        // Delete sends only the catalog id and type along with OPER_TYPE DEL.
        Map input = new HashMap();
        input.put("OPER_TYPE", "DEL");
        input.put("CATALOG_ID", catalogId);
        input.put("CATALOG_TYPE", catalogType);
        Map result = tenantCatalogSV.operateTenantCatalogInfos(input);
        HttpUtils.showMapToJson(response, result);
    }

    /**
     * 查询目录下所有子能力组件、包含关联能力组件
     * @param request
     * @param response
     * @throws Exception
     */
    public void getChildrenAbilityCatalog(HttpServletRequest request, HttpServletResponse response) throws Exception {
        IBPTenantUnitQuerySV tenantCatalogQuerySV = (IBPTenantUnitQuerySV)ServiceFactory.getService(IBPTenantUnitQuerySV.class);
        Map input = new HashMap();
        String catalogId = HttpUtil.getParameter(request, "catalogId");
        // The page and pageSize strings are turned into ints by ObjectUtils.getIntByStr, and
        // PageUtil.getStartAndEnd turns those into the X_START and X_END bounds.
        int curPage = ObjectUtils.getIntByStr(HttpUtil.getParameter(request, "page"));
        int pageSize = ObjectUtils.getIntByStr(HttpUtil.getParameter(request, "pageSize"));
        Map<String, Integer> pageMap = PageUtil.getStartAndEnd(curPage, pageSize);
        // Unboxing into int requires the returned map to hold both X_START and X_END.
        int start = pageMap.get("X_START");
        int end = pageMap.get("X_END");
        // This query uses lower-case and mixed-case keys (x_start, x_end, catalogId, catalogName),
        // unlike the upper-case keys in the other methods.
        input.put("x_start", start);
        input.put("x_end", end);
        input.put("catalogId", catalogId);
        String catalogName = request.getParameter("catalogName");
        // As in getCatalog, the name filter is added only when it is non-empty.
        if (StringUtils.isNotEmpty(catalogName)) {
            input.put("catalogName", catalogName);
        }
        Map result = tenantCatalogQuerySV.getChildrenAbilityCatalog(input);
        HttpUtils.showMapToJson(response, result);
    }
}
