/*
 * Declares the IBOBPExtensionEnumValue record: 12 property-name constants, each with one getter
 * and one setter in the same order. EXTENSION_ENUM_ID and DONE_CODE are long, DONE_DATE is a
 * java.sql.Timestamp, and the other nine are Strings. For example, S_ExtensionEnumName holds
 * "EXTENSION_ENUM_NAME" and pairs with getExtensionEnumName and setExtensionEnumName.
 */
package com.jalnovia.bp.atom.extension.ivalues;

import com.ai.appframe2.common.DataStructInterface;

public interface IBOBPExtensionEnumValue extends DataStructInterface
{
    // 获取属性定义
    public static final String S_DataStatus = "DATA_STATUS";
    public static final String S_OpId = "OP_ID";
    public static final String S_ExtensionEnumCode = "EXTENSION_ENUM_CODE";
    public static final String S_Version = "VERSION";
    public static final String S_Remarks = "REMARKS";
    public static final String S_DoneDate = "DONE_DATE";
    /**
     * EXTENSION_DEFAULT_FLAG is typed as String, not boolean, so its allowed values are not fixed
     * here; nothing in this interface stops two records with the same EXTENSION_CODE from both
     * setting it.
     */
    public static final String S_ExtensionDefaultFlag = "EXTENSION_DEFAULT_FLAG";
    /**
     * EXTENSION_CODE uses the same string as in the activity extension, domain extension and
     * document records.
     */
    public static final String S_ExtensionCode = "EXTENSION_CODE";
    public static final String S_DoneCode = "DONE_CODE";
    public static final String S_ExtensionEnumName = "EXTENSION_ENUM_NAME";
    public static final String S_ExtensionEnumId = "EXTENSION_ENUM_ID";
    public static final String S_OrgId = "ORG_ID";

    // 获取属性值
    public java.lang.String getDataStatus();

    public java.lang.String getOpId();

    public java.lang.String getExtensionEnumCode();

    public java.lang.String getVersion();

    public java.lang.String getRemarks();

    public java.sql.Timestamp getDoneDate();

    public java.lang.String getExtensionDefaultFlag();

    public java.lang.String getExtensionCode();

    public long getDoneCode();

    public java.lang.String getExtensionEnumName();

    public long getExtensionEnumId();

    public java.lang.String getOrgId();

    // 设置属性值
    public void setDataStatus(java.lang.String value);

    public void setOpId(java.lang.String value);

    public void setExtensionEnumCode(java.lang.String value);

    public void setVersion(java.lang.String value);

    public void setRemarks(java.lang.String value);

    public void setDoneDate(java.sql.Timestamp value);

    public void setExtensionDefaultFlag(java.lang.String value);

    public void setExtensionCode(java.lang.String value);

    public void setDoneCode(long value);

    public void setExtensionEnumName(java.lang.String value);

    /**
     * Takes a long, the type returned by getNewId on IBPExtensionEnumDAO.
     */
    public void setExtensionEnumId(long value);

    public void setOrgId(java.lang.String value);

}
