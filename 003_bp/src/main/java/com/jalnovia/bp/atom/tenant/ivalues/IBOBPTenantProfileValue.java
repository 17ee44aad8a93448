/*
 * Declares a tenant-profile extension configuration value with twenty fields, each paired with an
 * S_ constant that holds the upper-case underscore form of its accessor name. It has every field
 * of IBOBPTenantProfileRunValue and IBOBPTenantProfilePublishValue with the same names and types,
 * plus a String CUSTOM_PACKAGE. Values can therefore be moved among the three through same-named
 * getters and setters. DoneCode and TenantProfileId are long, ExtensionType is int, DoneDate is a
 * Timestamp, and the others are strings.
 */
package com.jalnovia.bp.atom.tenant.ivalues;

import com.ai.appframe2.common.DataStructInterface;

import java.sql.Timestamp;

public interface IBOBPTenantProfileValue extends DataStructInterface
{
    public final static String  S_DoneDate = "DONE_DATE";

    public final static String  S_ExtensionDocumentContent = "EXTENSION_DOCUMENT_CONTENT"; //扩展点文档内容

    public final static String  S_OrgId = "ORG_ID";

    public final static String  S_DoneCode = "DONE_CODE";

    public final static String  S_ReplaceMethodName = "REPLACE_METHOD_NAME"; //替换方法名

    public final static String  S_BusinessIdentityCode = "BUSINESS_IDENTITY_CODE";

    public final static String  S_DecisionContent = "DECISION_CONTENT"; //客户需求决策

    public final static String  S_OpId = "OP_ID";

    public final static String  S_AfterMethodName = "AFTER_METHOD_NAME"; //后置方法名

    public final static String  S_Remarks = "REMARKS";

    public final static String  S_ExtensionCode = "EXTENSION_CODE"; //扩展点业务编码

    public final static String  S_ExtensionImplCode = "EXTENSION_IMPL_CODE"; //扩展点实例编码

    public final static String  S_BeforeMethodName = "BEFORE_METHOD_NAME"; //前置方法名

    public final static String  S_DataStatus = "DATA_STATUS";

    public final static String  S_ExtensionEnumCode = "EXTENSION_ENUM_CODE"; //扩展点枚举类编码(业务编码)

    public final static String  S_ExtensionType = "EXTENSION_TYPE";

    /**
     * CUSTOM_PACKAGE is the one field that the run and publish values lack, so copying from this
     * type to those drops it, and copying from them supplies no value for it.
     */
    public final static String  S_CustomPackage = "CUSTOM_PACKAGE";

    public final static String  S_TenantProfileId = "TENANT_PROFILE_ID";

    public final static String  S_Version = "VERSION";

    public final static String  S_ExtensionImplClass = "EXTENSION_IMPL_CLASS";

    public Timestamp getDoneDate();

    public String getExtensionDocumentContent();

    public String getOrgId();

    /**
     * As a primitive long, the done code can never be returned as null.
     */
    public long getDoneCode();

    public String getReplaceMethodName();

    public String getBusinessIdentityCode();

    public String getDecisionContent();

    public String getOpId();

    public String getAfterMethodName();

    public String getRemarks();

    public String getExtensionCode();

    public String getExtensionImplCode();

    public String getBeforeMethodName();

    public String getDataStatus();

    public String getExtensionEnumCode();

    /**
     * ExtensionType is a primitive int, so an unset type still returns a number rather than null.
     */
    public int getExtensionType();

    public String getCustomPackage();

    /**
     * The long TenantProfileId has the same type that getNewId returns on IBPTenantProfileDAO.
     */
    public long getTenantProfileId();

    public String getVersion();

    public String getExtensionImplClass();

    public void setDoneDate(Timestamp doneDate);

    public void setExtensionDocumentContent(String extensionDocumentContent);

    public void setOrgId(String orgId);

    public void setDoneCode(long doneCode);

    public void setReplaceMethodName(String replaceMethodName);

    public void setBusinessIdentityCode(String businessIdentityCode);

    public void setDecisionContent(String decisionContent);

    public void setOpId(String opId);

    public void setAfterMethodName(String afterMethodName);

    public void setRemarks(String remarks);

    public void setExtensionCode(String extensionCode);

    public void setExtensionImplCode(String extensionImplCode);

    public void setBeforeMethodName(String beforeMethodName);

    public void setDataStatus(String dataStatus);

    public void setExtensionEnumCode(String extensionEnumCode);

    public void setExtensionType(int extensionType);

    public void setCustomPackage(String customPackage);

    public void setTenantProfileId(long tenantProfileId);

    public void setVersion(String version);

    public void setExtensionImplClass(String extensionImplClass);

}
