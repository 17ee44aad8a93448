/*
 * Declares the same 21 properties as IBOBPActivityExtensionValue, with the same types, plus
 * DOMAIN_ID and DOMAIN_CODE. That gives 23 String name constants, each with one getter and one
 * setter. The two added names are the same strings as in IBOBPDomainValue, and they have the same
 * types there: DOMAIN_ID as long and DOMAIN_CODE as String. Constants follow the upper-snake form
 * of their property, so S_DomainCode holds "DOMAIN_CODE" for getDomainCode and setDomainCode.
 */
package com.jalnovia.bp.atom.extension.ivalues;

import com.ai.appframe2.common.DataStructInterface;

public interface IBOBPDomainExtensionValue extends DataStructInterface
{
    // 获取属性定义
    public static final String S_ExtensionName = "EXTENSION_NAME";
    public static final String S_ExtensionId = "EXTENSION_ID";
    public static final String S_DoneDate = "DONE_DATE";
    public static final String S_OrgId = "ORG_ID";
    public static final String S_DoneCode = "DONE_CODE";
    public static final String S_OpId = "OP_ID";
    /**
     * This record carries DOMAIN_ID here and DOMAIN_CODE further down; apart from those two, the
     * list matches IBOBPActivityExtensionValue name for name.
     */
    public static final String S_DomainId = "DOMAIN_ID";
    public static final String S_Remarks = "REMARKS";
    public static final String S_ExtensionCode = "EXTENSION_CODE";
    public static final String S_ImplDesc = "IMPL_DESC";
    public static final String S_ExtensionClass = "EXTENSION_CLASS";
    public static final String S_ParamString = "PARAM_STRING";
    public static final String S_DomainCode = "DOMAIN_CODE";
    public static final String S_Open = "OPEN";
    public static final String S_GroupName = "GROUP_NAME";
    public static final String S_DataStatus = "DATA_STATUS";
    public static final String S_Need = "NEED";
    public static final String S_ExtensionType = "EXTENSION_TYPE";
    public static final String S_Version = "VERSION";
    public static final String S_ExtensionDescription = "EXTENSION_DESCRIPTION";
    public static final String S_MethodName = "METHOD_NAME";
    public static final String S_DefaultClassPath = "DEFAULT_CLASS_PATH";
    public static final String S_GroupCode = "GROUP_CODE";

    // 获取属性值
    public java.lang.String getExtensionName();

    public long getExtensionId();

    public java.sql.Timestamp getDoneDate();

    public java.lang.String getOrgId();

    public long getDoneCode();

    public java.lang.String getOpId();

    /**
     * Returns a primitive long, the same type as getDomainId on IBOBPDomainValue, so the two can
     * be compared with == without unboxing.
     */
    public long getDomainId();

    public java.lang.String getRemarks();

    public java.lang.String getExtensionCode();

    public java.lang.String getImplDesc();

    public java.lang.String getExtensionClass();

    public java.lang.String getParamString();

    /**
     * Returns a String alongside the long from getDomainId; both names also exist on
     * IBOBPDomainValue.
     */
    public java.lang.String getDomainCode();

    public java.lang.String getOpen();

    public java.lang.String getGroupName();

    public java.lang.String getDataStatus();

    public java.lang.String getNeed();

    /**
     * EXTENSION_TYPE is the only int property. DONE_DATE is a Timestamp, EXTENSION_ID, DONE_CODE
     * and DOMAIN_ID are long, and the other 18 are Strings.
     */
    public int getExtensionType();

    public java.lang.String getVersion();

    public java.lang.String getExtensionDescription();

    public java.lang.String getMethodName();

    public java.lang.String getDefaultClassPath();

    public java.lang.String getGroupCode();

    // 设置属性值
    public void setExtensionName(java.lang.String value);

    /**
     * Takes a long, the type returned by getNewId on IBPDomainExtensionDAO.
     */
    public void setExtensionId(long value);

    public void setDoneDate(java.sql.Timestamp value);

    public void setOrgId(java.lang.String value);

    public void setDoneCode(long value);

    public void setOpId(java.lang.String value);

    /**
     * setDomainId and setDomainCode are separate setters, so nothing in this interface keeps the
     * two domain values in step.
     */
    public void setDomainId(long value);

    public void setRemarks(java.lang.String value);

    public void setExtensionCode(java.lang.String value);

    public void setImplDesc(java.lang.String value);

    public void setExtensionClass(java.lang.String value);

    public void setParamString(java.lang.String value);

    public void setDomainCode(java.lang.String value);

    public void setOpen(java.lang.String value);

    public void setGroupName(java.lang.String value);

    public void setDataStatus(java.lang.String value);

    public void setNeed(java.lang.String value);

    public void setExtensionType(int value);

    public void setVersion(java.lang.String value);

    public void setExtensionDescription(java.lang.String value);

    public void setMethodName(java.lang.String value);

    public void setDefaultClassPath(java.lang.String value);

    public void setGroupCode(java.lang.String value);

}
