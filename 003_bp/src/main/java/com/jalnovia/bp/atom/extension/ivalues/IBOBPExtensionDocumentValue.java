/*
 * Declares the IBOBPExtensionDocumentValue record: 10 property-name constants, each with one
 * getter and one setter. EXTENSION_DOCUMENT_ID and DONE_CODE are long, DONE_DATE is a
 * java.sql.Timestamp, and the other seven, including EXTENSION_DOCUMENT_CONTENT, are Strings.
 */
package com.jalnovia.bp.atom.extension.ivalues;

import com.ai.appframe2.common.DataStructInterface;

public interface IBOBPExtensionDocumentValue extends DataStructInterface
{
    // 获取属性定义
    public static final String S_DataStatus = "DATA_STATUS";
    public static final String S_OpId = "OP_ID";
    public static final String S_ExtensionDocumentContent = "EXTENSION_DOCUMENT_CONTENT";
    public static final String S_ExtensionDocumentId = "EXTENSION_DOCUMENT_ID";
    public static final String S_Version = "VERSION";
    public static final String S_Remarks = "REMARKS";
    public static final String S_DoneDate = "DONE_DATE";
    /**
     * EXTENSION_CODE is the same string as the constant of that name in the activity extension,
     * domain extension and enum records.
     */
    public static final String S_ExtensionCode = "EXTENSION_CODE";
    public static final String S_DoneCode = "DONE_CODE";
    public static final String S_OrgId = "ORG_ID";

    // 获取属性值
    public java.lang.String getDataStatus();

    public java.lang.String getOpId();

    public java.lang.String getExtensionDocumentContent();

    public long getExtensionDocumentId();

    public java.lang.String getVersion();

    public java.lang.String getRemarks();

    public java.sql.Timestamp getDoneDate();

    public java.lang.String getExtensionCode();

    public long getDoneCode();

    public java.lang.String getOrgId();

    // 设置属性值
    public void setDataStatus(java.lang.String value);

    public void setOpId(java.lang.String value);

    public void setExtensionDocumentContent(java.lang.String value);

    /**
     * Takes a long, the type returned by getNewId on IBPExtensionDocumentDAO.
     */
    public void setExtensionDocumentId(long value);

    public void setVersion(java.lang.String value);

    public void setRemarks(java.lang.String value);

    public void setDoneDate(java.sql.Timestamp value);

    public void setExtensionCode(java.lang.String value);

    public void setDoneCode(long value);

    public void setOrgId(java.lang.String value);

}
