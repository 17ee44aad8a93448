/*
 * Edits activity extension records and reads back the Java source of an extension implementation
 * from FTP storage. The update method loads the extension by EXTENSION_ID among rows whose
 * DATA_STATUS is "1", overwrites its descriptive fields and saves it. The source lookup resolves
 * the same extension row, then picks a class path, a package file name and an FTP path code by one
 * of three routes: the default class with a domain jar, the default class with the ability's
 * attached package, or the tenant's custom class and package. It then builds a path under the FTP
 * working directory and fetches the named method's source.
 */
package com.jalnovia.bp.components.extensionmgr.service.impl;

import com.ai.appframe2.service.ServiceFactory;
import com.ai.appframe2.util.criteria.Criteria;
import com.jalnovia.bp.atom.extension.ivalues.IBOBPActivityExtensionValue;
import com.jalnovia.bp.atom.extension.ivalues.IBOBPDomainValue;
import com.jalnovia.bp.atom.extension.service.interfaces.IBPActivityExtensionOperateSV;
import com.jalnovia.bp.atom.extension.service.interfaces.IBPActivityExtensionQuerySV;
import com.jalnovia.bp.atom.extension.service.interfaces.IBPDomainQuerySV;
import com.jalnovia.bp.atom.tenant.ivalues.IBOBPCustomPackageAttachValue;
import com.jalnovia.bp.atom.tenant.ivalues.IBOBPTenantProfileValue;
import com.jalnovia.bp.atom.tenant.ivalues.IBOBPTenantRelAbilityValue;
import com.jalnovia.bp.atom.tenant.service.interfaces.IBPCustomPackageAttachQuerySV;
import com.jalnovia.bp.atom.tenant.service.interfaces.IBPTenantProfileQuerySV;
import com.jalnovia.bp.atom.tenant.service.interfaces.IBPTenantRelAbilityQuerySV;
import com.jalnovia.bp.common.service.interfaces.ISqlExecSV;
import com.jalnovia.bp.components.extensionmgr.service.interfaces.IBPExtensionUnitOperateSV;
import com.jalnovia.bp.utils.PartTool;
import com.jalnovia.bp.utils.ftp.FtpUtil;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang3.ArrayUtils;

public class BPExtensionUnitOperateSVImpl implements IBPExtensionUnitOperateSV
{
    /**
     * A zero EXTENSION_ID and an ID with no active row both return RESULT_CODE "0" with the same
     * invalid-input message. Only a found row is saved and returned under DATAS, with TOTAL 1.
     */
    @Override
    public Map updateExtensionInfo(Map paramInputMap) throws Exception {
        Map activityResultMap = new HashMap();
        IBPActivityExtensionQuerySV activityExtensionQuerySV = (IBPActivityExtensionQuerySV) ServiceFactory
                .getService(IBPActivityExtensionQuerySV.class);
        IBPActivityExtensionOperateSV activityExtensionOperateSV = (IBPActivityExtensionOperateSV) ServiceFactory
                .getService(IBPActivityExtensionOperateSV.class);
        // A missing EXTENSION_ID becomes 0 and takes the invalid-input branch at the bottom.
        Long extensionId = PartTool.getLong(paramInputMap, "EXTENSION_ID", 0L);
        Criteria activityContentCri = new Criteria();
        if (0 != extensionId) {
            activityContentCri.addEqual("EXTENSION_ID", extensionId);
            activityContentCri.addEqual("DATA_STATUS", "1");
            IBOBPActivityExtensionValue[] activityExtensionValues = activityExtensionQuerySV
                    .getBPActivityExtensionByCriteria(activityContentCri, -1, -1);
            if (null != activityExtensionValues && activityExtensionValues.length > 0) {
                // Every field is overwritten from the input. Absent keys clear the string fields
                // to empty and reset EXTENSION_TYPE to 1, so a partial update wipes fields the
                // caller left out.
                activityExtensionValues[0].setExtensionClass(PartTool.getString(paramInputMap, "EXTENSION_CLASS", ""));
                activityExtensionValues[0].setExtensionName(PartTool.getString(paramInputMap, "EXTENSION_NAME", ""));
                activityExtensionValues[0].setExtensionCode(PartTool.getString(paramInputMap, "EXTENSION_CODE", ""));
                activityExtensionValues[0].setGroupCode(PartTool.getString(paramInputMap, "GROUP_CODE", ""));
                activityExtensionValues[0].setGroupName(PartTool.getString(paramInputMap, "GROUP_NAME", ""));
                activityExtensionValues[0].setExtensionType(PartTool.getInt(paramInputMap, "EXTENSION_TYPE", 1));
                activityExtensionValues[0].setImplDesc(PartTool.getString(paramInputMap, "IMPL_DESC", ""));
                activityExtensionValues[0].setExtensionDescription(PartTool.getString(paramInputMap, "EXTENSION_DESCRIPTION", ""));
            }

            if (null == activityExtensionValues || activityExtensionValues.length == 0) {
                activityResultMap.put("DATAS", paramInputMap);
                activityResultMap.put("TOTAL", 0);
                activityResultMap.put("RESULT_CODE", "0");
                activityResultMap.put("RESULT_MSG", "入参参数错误");
                return activityResultMap;
            }
            // The save runs only when the query returned rows; the empty case returns early above.
            activityExtensionOperateSV.saveValue(activityExtensionValues[0]);
            activityResultMap.put("DATAS", PartTool.getMapsByContainers(activityExtensionValues[0]));
            activityResultMap.put("TOTAL", 1);
            activityResultMap.put("RESULT_CODE", "1");
            activityResultMap.put("RESULT_MSG", "执行成功");
        } else {
            activityResultMap.put("DATAS", paramInputMap);
            activityResultMap.put("TOTAL", 0);
            activityResultMap.put("RESULT_CODE", "0");
            activityResultMap.put("RESULT_MSG", "入参参数错误");
        }
        return activityResultMap;
    }

    /**
     * Returns RESULT_CODE "1" with the fetched source under DATAS. It returns "0" when inputs or
     * records are missing, and "-2" with the exception message when the FTP work throws.
     */
    @Override
    public Map getExtensionSourceCode(Map paramInputMap) throws Exception {
        Map resultMap = new HashMap();
        Long extensionId = PartTool.getLong(paramInputMap, "EXTENSION_ID", 0L);
        // ABILITY_ID is used two ways below: as TENANT_REL_ABILITY_ID when looking up attached
        // packages, and together with TENANT_ID when looking up the tenant relation.
        long abilityId = PartTool.getLong(paramInputMap, "ABILITY_ID", 0L);
        long tenantId = PartTool.getLong(paramInputMap, "TENANT_ID", 0L);
        // Only the exact string "true" selects the default-implementation routes. Any other value,
        // including a missing flag, takes the tenant custom route.
        String flag = PartTool.getString(paramInputMap, "flag", "");
        String serviceCode = PartTool.getString(paramInputMap, "serviceCode", "");
        // Read only on the default route, where "1" selects the domain jar and any other value
        // selects the ability package.
        String extensionLayer = PartTool.getString(paramInputMap, "extensionLayer", "");

        long tenantRelAbilityId = 0;
        String classPath = "";
        String ftpPathCode = "";
        ISqlExecSV sqlExecSV = (ISqlExecSV) ServiceFactory.getService(ISqlExecSV.class);
        IBPTenantRelAbilityQuerySV tenantRelAbilityQuerySV = (IBPTenantRelAbilityQuerySV) ServiceFactory
                .getService(IBPTenantRelAbilityQuerySV.class);
        IBPActivityExtensionQuerySV activityExtensionQuerySV = (IBPActivityExtensionQuerySV) ServiceFactory
                .getService(IBPActivityExtensionQuerySV.class);
        IBPCustomPackageAttachQuerySV customPackageAttachQuerySV = (IBPCustomPackageAttachQuerySV) ServiceFactory
                .getService(IBPCustomPackageAttachQuerySV.class);
        IBPDomainQuerySV domainQuerySV = (IBPDomainQuerySV) ServiceFactory
        .getService(IBPDomainQuerySV.class);

        // Zero or negative IDs are rejected before any query runs.
        if (extensionId <= 0) {
            resultMap.put("DATAS", paramInputMap);
            resultMap.put("TOTAL", 0);
            resultMap.put("RESULT_CODE", "0");
            resultMap.put("RESULT_MSG", "入参参数错误");
            return resultMap;
        }
        Criteria extensionCri = new Criteria();
        extensionCri.addEqual("EXTENSION_ID", extensionId);
        extensionCri.addEqual("DATA_STATUS", "1");
        IBOBPActivityExtensionValue[] activityExtensionValues = activityExtensionQuerySV
                .getBPActivityExtensionByCriteria(extensionCri, -1, -1);
        // An empty result puts the ID into the message and stops before any FTP work.
        if (activityExtensionValues.length <= 0) {
            resultMap.put("DATAS", paramInputMap);
            resultMap.put("TOTAL", 0);
            resultMap.put("RESULT_CODE", "0");
            resultMap.put("RESULT_MSG", "定制点ID" + extensionId + "对于的定制点信息不存在，请确认！");
            return resultMap;
        }

        String fileName = "";
        if ("true".equals(flag)) {
            // Both default routes take the class path from the extension row; only the package
            // file and the FTP path code differ.
            classPath = activityExtensionValues[0].getDefaultClassPath();
            if(extensionLayer.equals("1")){
            	Criteria criteria2 = new Criteria();
                criteria2.addEqual("SERVICE_CODE", serviceCode);
                // Domains are matched by SERVICE_CODE alone, and the first match supplies the jar
                // name.
                IBOBPDomainValue[] domainValues = domainQuerySV.getBPDomainByCriteria(criteria2, -1, -1);
                if (ArrayUtils.isNotEmpty(domainValues)) {
                    // fileName stays empty when no domain matches SERVICE_CODE.
                    fileName = domainValues[0].getSrcName()+".jar";
                }
                // Each route sets its own FTP path code, which is passed to the FtpUtil
                // constructor below.
                ftpPathCode="DOMAIN_SRC_PATH";
            }else{
                // The ability's SDK source package, recorded at collection under ABILITY_PATH.
                Criteria criteria2 = new Criteria();
                criteria2.addEqual("TENANT_REL_ABILITY_ID", abilityId);
                criteria2.addEqual("FTP_PATH", "ABILITY_PATH");
                IBOBPCustomPackageAttachValue[] attachValues = customPackageAttachQuerySV.getBPCustomPackageAttachByCriteria(criteria2, -1, -1);
                if (ArrayUtils.isNotEmpty(attachValues)) {
                    fileName = attachValues[0].getFileName();
                }
                ftpPathCode="ABILITY_SRC_PATH";
            }
        } else {
            // On the tenant custom route, the code finds the tenant's relation to the ability,
            // then the tenant profile that pairs that relation's identity code with this
            // extension's code.
            Criteria criteria2 = new Criteria();
            criteria2.addEqual("TENANT_ID", tenantId);
            criteria2.addEqual("ABILITY_ID", abilityId);
            IBOBPTenantRelAbilityValue[] tenantRelAbilityValues = tenantRelAbilityQuerySV
                    .getBPTenantRelAbilityByCriteria(criteria2, -1, -1);
            if (ArrayUtils.isEmpty(tenantRelAbilityValues)) {
                resultMap.put("DATAS", paramInputMap);
                resultMap.put("TOTAL", 0);
                resultMap.put("RESULT_CODE", "0");
                resultMap.put("RESULT_MSG", "不存在自定义信息，请确认！");
                return resultMap;
            }
            // Clearing lets the criteria object be reused for the profile query, so the TENANT_ID
            // and ABILITY_ID conditions are not carried into it.
            criteria2.clear();
            // The tenant-ability lookup returned at least one row; the first match's
            // identity code is used.
            criteria2.addEqual("BUSINESS_IDENTITY_CODE", tenantRelAbilityValues[0].getBusinessIdentityCode());
            criteria2.addEqual("EXTENSION_CODE", activityExtensionValues[0].getExtensionCode());
            IBPTenantProfileQuerySV tenantProfileQuerySV = (IBPTenantProfileQuerySV) ServiceFactory
                    .getService(IBPTenantProfileQuerySV.class);
            IBOBPTenantProfileValue[] extValuesList = tenantProfileQuerySV.getBPTenantProfileByCriteria(criteria2, -1, -1);
            if (ArrayUtils.isNotEmpty(extValuesList)) {
                classPath = extValuesList[0].getExtensionImplClass();
                fileName = extValuesList[0].getCustomPackage();
            } else {
                // When no profile matches, these fields are set but execution continues. classPath
                // and fileName stay empty, so the check below replaces RESULT_CODE and RESULT_MSG
                // with the not-published message, while DATAS keeps the input.
                resultMap.put("DATAS", paramInputMap);
                resultMap.put("TOTAL", 0);
                resultMap.put("RESULT_CODE", "0");
                resultMap.put("RESULT_MSG", "不存在自定义信息，请确认！");
            }
            ftpPathCode = "CUSTOM_PACKAGE_SRC_PATH";
        }
        // Taken from the extension row on every route and passed with the file path to
        // getRemoteFileContent.
        String methodName = activityExtensionValues[0].getMethodName();
        try {
            // Constructed before the empty check, so a failure here yields RESULT_CODE "-2" even
            // when there is nothing to fetch.
            FtpUtil ftp = new FtpUtil(ftpPathCode);
            // An empty classPath or fileName means neither a default class path nor a tenant custom
            // class was found, or no source package holds it.
            if (StringUtils.isEmpty(classPath) || StringUtils.isEmpty(fileName)) {
                resultMap.put("RESULT_CODE", "0");
                resultMap.put("RESULT_MSG", "应用未发布或未定制自定义源码，请发布/或定制后后再查看自定义实现源码！");
            } else {
                // strip the ".jar" suffix to get the extracted source directory
                String filePath = ftp.cwd + "/" + fileName.substring(0, fileName.length() - 4) + "/"
                        + classPath.replace(".", "/") + ".java";
                // For example, with cwd "/src", fileName "order-ext.jar" and classPath
                // "com.x.OrderExt", the path is "/src/order-ext/com/x/OrderExt.java". The
                // substring drops the last four characters of the file name.
                Map sourceMap = ftp.getRemoteFileContent(filePath, methodName);
                resultMap.put("DATAS", sourceMap);
                // TOTAL is 0 on success as well as on failure, so callers must test RESULT_CODE.
                resultMap.put("TOTAL", 0);
                resultMap.put("RESULT_CODE", "1");
                resultMap.put("RESULT_MSG", "操作成功");
            }
        } catch (Exception e) {
            // Exceptions from the FTP helper, including its constructor, are caught here and
            // become RESULT_CODE "-2". Exceptions from the earlier queries are not caught and
            // reach the caller.
            resultMap.put("DATAS", paramInputMap);
            resultMap.put("TOTAL", 0);
            resultMap.put("RESULT_CODE", "-2");
            resultMap.put("RESULT_MSG", e.getMessage());
        }
        return resultMap;
    }

}
