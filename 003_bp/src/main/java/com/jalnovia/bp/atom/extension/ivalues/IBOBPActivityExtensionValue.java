/*
 * Declares a typed record on top of DataStructInterface: 21 String constants holding upper-case
 * property names, and one getter and one setter for each, in the same order. Each constant's text
 * is its property name in upper snake case, so S_DefaultClassPath holds "DEFAULT_CLASS_PATH" and
 * pairs with getDefaultClassPath and setDefaultClassPath. Seven of the properties appear in all
 * five value interfaces here: DATA_STATUS, OP_ID, VERSION, REMARKS, DONE_DATE, DONE_CODE and
 * ORG_ID.
 */
package com.jalnovia.bp.atom.extension.ivalues;

import com.ai.appframe2.common.DataStructInterface;

public interface IBOBPActivityExtensionValue extends DataStructInterface
{
    // 获取属性定义
    public static final String S_ExtensionName = "EXTENSION_NAME";
    /**
     * Of the 21 properties, EXTENSION_ID and DONE_CODE are read as long, EXTENSION_TYPE as int,
     * DONE_DATE as java.sql.Timestamp, and the other 17 as String.
     */
    public static final String S_ExtensionId = "EXTENSION_ID";
    public static final String S_DoneDate = "DONE_DATE";
    public static final String S_OrgId = "ORG_ID";
    public static final String S_DoneCode = "DONE_CODE";
    public static final String S_OpId = "OP_ID";
    public static final String S_Remarks = "REMARKS";
    public static final String S_ExtensionCode = "EXTENSION_CODE";
    public static final String S_ImplDesc = "IMPL_DESC";
    public static final String S_ExtensionClass = "EXTENSION_CLASS";
    public static final String S_ParamString = "PARAM_STRING";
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

    /**
     * ORG_ID and OP_ID are Strings here even though DONE_CODE next to them is a long, so callers
     * cannot treat these two as numbers without parsing them.
     */
    public java.lang.String getOrgId();

    public long getDoneCode();

    public java.lang.String getOpId();

    public java.lang.String getRemarks();

    public java.lang.String getExtensionCode();

    public java.lang.String getImplDesc();

    public java.lang.String getExtensionClass();

    public java.lang.String getParamString();

    /**
     * OPEN and NEED are String values rather than booleans; this interface fixes no set of allowed
     * values for them.
     */
    public java.lang.String getOpen();

    public java.lang.String getGroupName();

    public java.lang.String getDataStatus();

    public java.lang.String getNeed();

    /**
     * Returns a primitive int, so an unset value cannot come back as null through this method.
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
     * Takes a primitive long; getNewId on IBPActivityExtensionDAO also returns a long, so its
     * result can be passed here directly.
     */
    public void setExtensionId(long value);

    public void setDoneDate(java.sql.Timestamp value);

    public void setOrgId(java.lang.String value);

    public void setDoneCode(long value);

    public void setOpId(java.lang.String value);

    public void setRemarks(java.lang.String value);

    public void setExtensionCode(java.lang.String value);

    public void setImplDesc(java.lang.String value);

    public void setExtensionClass(java.lang.String value);

    public void setParamString(java.lang.String value);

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
