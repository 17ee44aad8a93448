/*
 * Declares a value that holds a tenant id and an ability id alongside its own id, with twelve
 * fields, each paired with an S_ constant that holds the upper-case underscore form of its
 * accessor name. TenantRelAbilityId, TenantId, AbilityId and DoneCode are long, DoneDate is a
 * Timestamp, and the rest are strings, including separate Status and DataStatus fields.
 */
package com.jalnovia.bp.atom.tenant.ivalues;

import com.ai.appframe2.common.DataStructInterface;

import java.sql.Timestamp;

public interface IBOBPTenantRelAbilityValue extends DataStructInterface
{
    public final static String  S_TenantRelAbilityId = "TENANT_REL_ABILITY_ID";

    public final static String  S_DataStatus = "DATA_STATUS";

    public final static String  S_DoneDate = "DONE_DATE";

    public final static String  S_OrgId = "ORG_ID";

    public final static String  S_Status = "STATUS";

    public final static String  S_DoneCode = "DONE_CODE";

    public final static String  S_AbilityId = "ABILITY_ID";

    public final static String  S_BusinessIdentityCode = "BUSINESS_IDENTITY_CODE";

    public final static String  S_OpId = "OP_ID";

    public final static String  S_Version = "VERSION";

    public final static String  S_TenantId = "TENANT_ID";

    public final static String  S_Remarks = "REMARKS";

    /**
     * This long id is held as a String in IBOBPCustomPackageAttachValue, so crossing between the
     * two needs String.valueOf one way and Long.parseLong the other. Long.parseLong throws
     * NumberFormatException on non-numeric text.
     */
    public long getTenantRelAbilityId();

    public String getDataStatus();

    public Timestamp getDoneDate();

    public String getOrgId();

    public String getStatus();

    public long getDoneCode();

    public long getAbilityId();

    public String getBusinessIdentityCode();

    public String getOpId();

    public String getVersion();

    public long getTenantId();

    public String getRemarks();

    public void setTenantRelAbilityId(long tenantRelAbilityId);

    public void setDataStatus(String dataStatus);

    public void setDoneDate(Timestamp doneDate);

    public void setOrgId(String orgId);

    public void setStatus(String status);

    public void setDoneCode(long doneCode);

    public void setAbilityId(long abilityId);

    public void setBusinessIdentityCode(String businessIdentityCode);

    public void setOpId(String opId);

    public void setVersion(String version);

    public void setTenantId(long tenantId);

    public void setRemarks(String remarks);

}
