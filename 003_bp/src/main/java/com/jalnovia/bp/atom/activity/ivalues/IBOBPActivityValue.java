/*
 * Typed view of one activity row, extending the framework's DataStructInterface. It pairs S_
 * constants naming each column with typed getters and setters. Each row carries its own
 * ACTIVITY_ID and a P_ACTIVITY_ID pointing at its parent activity. BPActivityQuerySVImpl walks
 * that link to build a hierarchy, using these constants to write its filter.
 */
package com.jalnovia.bp.atom.activity.ivalues;

import com.ai.appframe2.common.DataStructInterface;

import java.sql.Timestamp;

public interface IBOBPActivityValue extends DataStructInterface
{

    /**
     * The query service filters on this column with the value "1" when collecting sub-activities,
     * so rows holding any other status are left out of that hierarchy.
     */
    public static final String S_DataStatus = "DATA_STATUS";
    public static final String S_ActivityDescription = "ACTIVITY_DESCRIPTION";
    public static final String S_OpId = "OP_ID";
    public static final String S_Remarks = "REMARKS";
    public static final String S_ActivityId = "ACTIVITY_ID";
    public static final String S_ActivityName = "ACTIVITY_NAME";
    /**
     * The parent's code and name (P_ACTIVITY_CODE, P_ACTIVITY_NAME) are stored on the row next to
     * the parent id P_ACTIVITY_ID.
     */
    public static final String S_PActivityCode = "P_ACTIVITY_CODE";
    public static final String S_ActivityCode = "ACTIVITY_CODE";
    public static final String S_OrgId = "ORG_ID";
    public static final String S_Version = "VERSION";
    public static final String S_DoneDate = "DONE_DATE";
    public static final String S_DoneCode = "DONE_CODE";
    public static final String S_ServiceCode = "SERVICE_CODE";
    public static final String S_PActivityName = "P_ACTIVITY_NAME";
    public static final String S_ActivityType = "ACTIVITY_TYPE";
    /**
     * The parent link: getAllSubActivitys matches this column against a parent's ACTIVITY_ID to
     * find that parent's direct children.
     */
    public static final String S_PActivityId = "P_ACTIVITY_ID";

    public abstract String getDataStatus();

    public abstract String getActivityDescription();

    public abstract String getOpId();

    public abstract String getRemarks();

    /**
     * This id is fed back as the next parentId when descending the hierarchy, so it must share its
     * value space with P_ACTIVITY_ID.
     */
    public abstract long getActivityId();

    public abstract String getActivityName();

    public abstract String getPActivityCode();

    public abstract String getActivityCode();

    public abstract String getOrgId();

    public abstract String getVersion();

    public abstract Timestamp getDoneDate();

    public abstract long getDoneCode();

    public abstract String getServiceCode();

    public abstract String getPActivityName();

    public abstract String getActivityType();

    /**
     * Returned as a primitive long, so a row with no parent still reports a number here rather
     * than null.
     */
    public abstract long getPActivityId();

    public abstract void setDataStatus(String dataStatus);

    public abstract void setActivityDescription(String activityDescription);

    public abstract void setOpId(String opId);

    public abstract void setRemarks(String remarks);

    public abstract void setActivityId(long activityId);

    public abstract void setActivityName(String activityName);

    public abstract void setPActivityCode(String pActivityCode);

    public abstract void setActivityCode(String activityCode);

    public abstract void setOrgId(String orgId);

    public abstract void setVersion(String version);

    public abstract void setDoneDate(Timestamp doneDate);

    public abstract void setDoneCode(long doneCode);

    public abstract void setServiceCode(String serviceCode);

    public abstract void setPActivityName(String pActivityName);

    public abstract void setActivityType(String activityType);

    public abstract void setPActivityId(long pActivityId);
}
