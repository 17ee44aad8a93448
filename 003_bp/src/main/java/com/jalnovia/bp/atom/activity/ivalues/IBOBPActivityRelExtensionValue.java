/*
 * Typed view of one activity extension row, extending the framework's DataStructInterface. Its S_
 * constants give the column names and its getters and setters give typed access to those columns.
 * A row carries its own key ACTIVITY_REL_EXTENSION_ID together with an ACTIVITY_ID and an
 * EXTENSION_ID.
 */
package com.jalnovia.bp.atom.activity.ivalues;

import com.ai.appframe2.common.DataStructInterface;

import java.sql.Timestamp;

public interface IBOBPActivityRelExtensionValue extends DataStructInterface
{

    /**
     * These column-name constants can serve both as column names in filter strings and as keys in
     * the named-parameter map, as the activity query service does with the matching constants of
     * IBOBPActivityValue.
     */
    public static final String S_ExtensionId = "EXTENSION_ID";
    public static final String S_DataStatus = "DATA_STATUS";
    public static final String S_DoneDate = "DONE_DATE";
    public static final String S_OrgId = "ORG_ID";
    public static final String S_DoneCode = "DONE_CODE";
    public static final String S_ActivityRelExtensionId = "ACTIVITY_REL_EXTENSION_ID";
    public static final String S_OpId = "OP_ID";
    public static final String S_Version = "VERSION";
    public static final String S_Remarks = "REMARKS";
    public static final String S_ActivityId = "ACTIVITY_ID";

    /**
     * Id and code columns are exposed as primitive long, so a caller cannot tell a missing value
     * from a stored number through these getters.
     */
    public abstract long getExtensionId();

    public abstract String getDataStatus();

    public abstract Timestamp getDoneDate();

    public abstract String getOrgId();

    public abstract long getDoneCode();

    public abstract long getActivityRelExtensionId();

    public abstract String getOpId();

    public abstract String getVersion();

    public abstract String getRemarks();

    public abstract long getActivityId();

    public abstract void setExtensionId(long extensionId);

    public abstract void setDataStatus(String dataStatus);

    public abstract void setDoneDate(Timestamp doneDate);

    public abstract void setOrgId(String orgId);

    public abstract void setDoneCode(long doneCode);

    public abstract void setActivityRelExtensionId(long activityRelExtensionId);

    public abstract void setOpId(String opId);

    public abstract void setVersion(String version);

    public abstract void setRemarks(String remarks);

    public abstract void setActivityId(long activityId);
}
