/*
 * Declares the IBOBPDomainValue record: 13 String constants holding upper-snake property names,
 * each paired with one getter and one setter in the same order. DOMAIN_ID and DONE_CODE are read
 * as long, DONE_DATE as java.sql.Timestamp, and the other ten as Strings. For example,
 * S_ServiceCode holds "SERVICE_CODE" and pairs with getServiceCode and setServiceCode.
 */
package com.jalnovia.bp.atom.extension.ivalues;

import com.ai.appframe2.common.DataStructInterface;

public interface IBOBPDomainValue extends DataStructInterface
{
    // 获取属性定义
    public static final String S_DataStatus = "DATA_STATUS";
    public static final String S_OpId = "OP_ID";
    /**
     * Among the five value interfaces here, SRC_NAME, DIR_NAME, CLASS_PATH and SERVICE_CODE appear
     * only in this record.
     */
    public static final String S_SrcName = "SRC_NAME";
    public static final String S_Version = "VERSION";
    public static final String S_DomainCode = "DOMAIN_CODE";
    public static final String S_Remarks = "REMARKS";
    public static final String S_DoneDate = "DONE_DATE";
    public static final String S_DirName = "DIR_NAME";
    public static final String S_DoneCode = "DONE_CODE";
    public static final String S_ClassPath = "CLASS_PATH";
    public static final String S_ServiceCode = "SERVICE_CODE";
    /**
     * S_DomainId and S_DomainCode hold the same strings as the constants of the same names in
     * IBOBPDomainExtensionValue.
     */
    public static final String S_DomainId = "DOMAIN_ID";
    public static final String S_OrgId = "ORG_ID";

    // 获取属性值
    public java.lang.String getDataStatus();

    public java.lang.String getOpId();

    public java.lang.String getSrcName();

    public java.lang.String getVersion();

    public java.lang.String getDomainCode();

    public java.lang.String getRemarks();

    public java.sql.Timestamp getDoneDate();

    public java.lang.String getDirName();

    public long getDoneCode();

    public java.lang.String getClassPath();

    public java.lang.String getServiceCode();

    public long getDomainId();

    public java.lang.String getOrgId();

    // 设置属性值
    public void setDataStatus(java.lang.String value);

    public void setOpId(java.lang.String value);

    public void setSrcName(java.lang.String value);

    public void setVersion(java.lang.String value);

    public void setDomainCode(java.lang.String value);

    public void setRemarks(java.lang.String value);

    public void setDoneDate(java.sql.Timestamp value);

    public void setDirName(java.lang.String value);

    public void setDoneCode(long value);

    public void setClassPath(java.lang.String value);

    public void setServiceCode(java.lang.String value);

    /**
     * Takes a primitive long, the type returned by getNewId on IBPDomainDAO.
     */
    public void setDomainId(long value);

    public void setOrgId(java.lang.String value);

}
