/*
 * Declares a tenant record value with thirteen fields, each paired with an S_ constant that holds
 * the upper-case underscore form of its accessor name. TenantId, UserId, SecTenantId and DoneCode
 * are long, DoneDate is a Timestamp, and the other eight are strings.
 */
package com.jalnovia.bp.atom.tenant.ivalues;

import com.ai.appframe2.common.DataStructInterface;

import java.sql.Timestamp;

public interface IBOBPTenantValue extends DataStructInterface
{
    public final static String  S_TenantName = "TENANT_NAME";

    public final static String  S_DataStatus = "DATA_STATUS";

    public final static String  S_OpId = "OP_ID";

    public final static String  S_TenantCode = "TENANT_CODE";

    public final static String  S_UserId = "USER_ID";

    public final static String  S_Remarks = "REMARKS";

    public final static String  S_TenantId = "TENANT_ID";

    public final static String  S_OrgId = "ORG_ID";

    public final static String  S_SecTenantId = "SEC_TENANT_ID";

    public final static String  S_Version = "VERSION";

    public final static String  S_DoneDate = "DONE_DATE";

    public final static String  S_DoneCode = "DONE_CODE";

    public final static String  S_TenantDescription = "TENANT_DESCRIPTION";

    public String getTenantName();

    public String getDataStatus();

    public String getOpId();

    public String getTenantCode();

    public long getUserId();

    public String getRemarks();

    /**
     * TenantId is a long here and in IBOBPTenantRelAbilityValue, so the two can be matched without
     * conversion.
     */
    public long getTenantId();

    public String getOrgId();

    /**
     * SecTenantId is a second long id beside TenantId; as a primitive it cannot be null, so a
     * value without one still returns a number.
     */
    public long getSecTenantId();

    public String getVersion();

    public Timestamp getDoneDate();

    public long getDoneCode();

    public String getTenantDescription();

    public void setTenantName(String tenantName);

    public void setDataStatus(String dataStatus);

    public void setOpId(String opId);

    public void setTenantCode(String tenantCode);

    public void setUserId(long userId);

    public void setRemarks(String remarks);

    public void setTenantId(long tenantId);

    public void setOrgId(String orgId);

    public void setSecTenantId(long secTenantId);

    public void setVersion(String version);

    public void setDoneDate(Timestamp doneDate);

    public void setDoneCode(long doneCode);

    public void setTenantDescription(String tenantDescription);

}
