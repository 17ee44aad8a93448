/*
 * Declares a six-field attachment value in which each S_ constant holds the upper-case, underscore
 * form of one accessor pair's name. All fields are strings except DoneTime, which is a Timestamp.
 */
package com.jalnovia.bp.atom.tenant.ivalues;

import com.ai.appframe2.common.DataStructInterface;

import java.sql.Timestamp;

public interface IBOBPCustomPackageAttachValue extends DataStructInterface
{
    public final static String  S_TenantRelAbilityId = "TENANT_REL_ABILITY_ID";

    public final static String  S_FileName = "FILE_NAME";

    public final static String  S_FtpPath = "FTP_PATH";

    public final static String  S_FileId = "FILE_ID";

    public final static String  S_DoneTime = "DONE_TIME";

    public final static String  S_Operator = "OPERATOR";

    /**
     * The tenant rel-ability id is a String here but a long in IBOBPTenantRelAbilityValue, so
     * linking the two needs String.valueOf one way and Long.parseLong the other.
     */
    public String getTenantRelAbilityId();

    public String getFileName();

    public String getFtpPath();

    public String getFileId();

    public Timestamp getDoneTime();

    public String getOperator();

    public void setTenantRelAbilityId(String tenantRelAbilityId);

    public void setFileName(String fileName);

    public void setFtpPath(String ftpPath);

    public void setFileId(String fileId);

    public void setDoneTime(Timestamp doneTime);

    public void setOperator(String operator);

}
