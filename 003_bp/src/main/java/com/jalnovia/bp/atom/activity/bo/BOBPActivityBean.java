/*
 * Holds one activity record as a DataContainer whose sixteen columns are addressed by the S_
 * string constants, with typed accessors for each column. A static block resolves the record's
 * ObjectType once from the BO name, and every instance is built with that shared type. Each column
 * has up to five methods. An init method writes through initProperty and a set method writes
 * through set. A Null variant stores null, a getter reads get, and an InitialValue getter reads
 * getOldObj. Getters convert the stored Object with DataType helpers: getAsLong for numeric ids
 * and DONE_CODE, getAsDateTime for DONE_DATE, and getAsString for the rest.
 */
package com.jalnovia.bp.atom.activity.bo;

import com.ai.appframe2.bo.DataContainer;
import com.ai.appframe2.common.AIException;
import com.ai.appframe2.common.DataContainerInterface;
import com.ai.appframe2.common.DataType;
import com.ai.appframe2.common.ObjectType;
import com.ai.appframe2.common.ServiceManager;
import com.jalnovia.bp.atom.activity.ivalues.IBOBPActivityValue;

import java.sql.Timestamp;

public class BOBPActivityBean extends DataContainer implements DataContainerInterface, IBOBPActivityValue
{
    /**
     * Lookup key for the object type factory; it must be declared above the static block, because
     * Java runs static initializers in textual order and a later declaration would still be null
     * when the lookup runs.
     */
    private static String m_boName = "com.jalnovia.bp.atom.activity.bo.BOBPActivity";

    /**
     * Each S_ constant is the property key passed to initProperty, set, get and getOldObj, so one
     * string addresses both the current and the old value of a column.
     */
    public static final String S_ActivityId = "ACTIVITY_ID";

    public static final String S_ActivityName = "ACTIVITY_NAME";

    public static final String S_ActivityCode = "ACTIVITY_CODE";

    public static final String S_ActivityDescription = "ACTIVITY_DESCRIPTION";

    public static final String S_Remarks = "REMARKS";

    public static final String S_Version = "VERSION";

    public static final String S_DataStatus = "DATA_STATUS";

    public static final String S_DoneCode = "DONE_CODE";

    public static final String S_DoneDate = "DONE_DATE";

    public static final String S_OpId = "OP_ID";

    public static final String S_OrgId = "ORG_ID";

    public static final String S_PActivityId = "P_ACTIVITY_ID";

    public static final String S_PActivityName = "P_ACTIVITY_NAME";

    public static final String S_PActivityCode = "P_ACTIVITY_CODE";

    public static final String S_ActivityType = "ACTIVITY_TYPE";

    public static final String S_ServiceCode = "SERVICE_CODE";

    /**
     * Shared by every instance and assigned only by the static block below.
     */
    public static ObjectType S_TYPE = null;
    static
    {
        try
        {
            // Runs once, when the class is first initialized, before any constructor can read
            // S_TYPE.
            S_TYPE = ServiceManager.getObjectTypeFactory().getInstance(m_boName);
        }
        catch (Exception e)
        {
            // Wrapping the failure unchecked makes class initialization fail with
            // ExceptionInInitializerError, and any later use of the class then gets
            // NoClassDefFoundError rather than a bean with a null type.
            throw new RuntimeException(e);
        }
    }

    public BOBPActivityBean() throws AIException
    {
        // Every bean hands the same shared type to DataContainer, so all instances describe the
        // same columns.
        super(S_TYPE);
    }

    /**
     * Gives callers the column metadata without building an instance.
     */
    public static ObjectType getObjectTypeStatic() throws AIException
    {
        return S_TYPE;
    }

    public void setObjectType(ObjectType value) throws AIException
    {
        // Always throws, so the type chosen at construction can never be swapped afterwards.
        throw new AIException("Cannot reset ObjectType");
    }

    // Property: ActivityId
    public void initActivityId(long value)
    {
        // The primitive is boxed to Long before storing, so the container always holds an object;
        // init writes go through initProperty, not set.
        initProperty(S_ActivityId, new Long(value));
    }

    public void setActivityId(long value)
    {
        set(S_ActivityId, new Long(value));
    }

    /**
     * A long parameter cannot carry null, so clearing the column needs this separate method.
     */
    public void setActivityIdNull()
    {
        set(S_ActivityId, null);
    }

    public long getActivityId()
    {
        // Converts whatever object the container holds for the key into a primitive long through
        // DataType.getAsLong.
        return DataType.getAsLong(get(S_ActivityId));
    }

    public long getActivityIdInitialValue()
    {
        // Reads the old slot through getOldObj, not the current value returned by get.
        return DataType.getAsLong(getOldObj(S_ActivityId));
    }

    // Property: ActivityName
    public void initActivityName(String value)
    {
        // Unlike the numeric columns, string values are stored as passed, with no conversion on
        // the way in.
        initProperty(S_ActivityName, value);
    }

    public void setActivityName(String value)
    {
        set(S_ActivityName, value);
    }

    public void setActivityNameNull()
    {
        set(S_ActivityName, null);
    }

    public String getActivityName()
    {
        return DataType.getAsString(get(S_ActivityName));
    }

    public String getActivityNameInitialValue()
    {
        return DataType.getAsString(getOldObj(S_ActivityName));
    }

    // Property: ActivityCode
    public void initActivityCode(String value)
    {
        initProperty(S_ActivityCode, value);
    }

    public void setActivityCode(String value)
    {
        set(S_ActivityCode, value);
    }

    public void setActivityCodeNull()
    {
        set(S_ActivityCode, null);
    }

    public String getActivityCode()
    {
        return DataType.getAsString(get(S_ActivityCode));
    }

    public String getActivityCodeInitialValue()
    {
        return DataType.getAsString(getOldObj(S_ActivityCode));
    }

    // Property: ActivityDescription
    public void initActivityDescription(String value)
    {
        initProperty(S_ActivityDescription, value);
    }

    public void setActivityDescription(String value)
    {
        set(S_ActivityDescription, value);
    }

    public void setActivityDescriptionNull()
    {
        set(S_ActivityDescription, null);
    }

    public String getActivityDescription()
    {
        return DataType.getAsString(get(S_ActivityDescription));
    }

    public String getActivityDescriptionInitialValue()
    {
        return DataType.getAsString(getOldObj(S_ActivityDescription));
    }

    // Property: Remarks
    public void initRemarks(String value)
    {
        initProperty(S_Remarks, value);
    }

    public void setRemarks(String value)
    {
        set(S_Remarks, value);
    }

    public void setRemarksNull()
    {
        set(S_Remarks, null);
    }

    public String getRemarks()
    {
        return DataType.getAsString(get(S_Remarks));
    }

    public String getRemarksInitialValue()
    {
        return DataType.getAsString(getOldObj(S_Remarks));
    }

    // Property: Version
    public void initVersion(String value)
    {
        initProperty(S_Version, value);
    }

    public void setVersion(String value)
    {
        set(S_Version, value);
    }

    public void setVersionNull()
    {
        set(S_Version, null);
    }

    public String getVersion()
    {
        return DataType.getAsString(get(S_Version));
    }

    public String getVersionInitialValue()
    {
        return DataType.getAsString(getOldObj(S_Version));
    }

    // Property: DataStatus
    public void initDataStatus(String value)
    {
        initProperty(S_DataStatus, value);
    }

    public void setDataStatus(String value)
    {
        set(S_DataStatus, value);
    }

    public void setDataStatusNull()
    {
        set(S_DataStatus, null);
    }

    public String getDataStatus()
    {
        return DataType.getAsString(get(S_DataStatus));
    }

    public String getDataStatusInitialValue()
    {
        return DataType.getAsString(getOldObj(S_DataStatus));
    }

    // Property: DoneCode
    public void initDoneCode(long value)
    {
        // Boxed like the id columns; the getters below read it back with getAsLong.
        initProperty(S_DoneCode, new Long(value));
    }

    public void setDoneCode(long value)
    {
        set(S_DoneCode, new Long(value));
    }

    public void setDoneCodeNull()
    {
        set(S_DoneCode, null);
    }

    public long getDoneCode()
    {
        return DataType.getAsLong(get(S_DoneCode));
    }

    public long getDoneCodeInitialValue()
    {
        return DataType.getAsLong(getOldObj(S_DoneCode));
    }

    // Property: DoneDate
    public void initDoneDate(Timestamp value)
    {
        // The Timestamp is stored as given, and both getters read it back through getAsDateTime.
        initProperty(S_DoneDate, value);
    }

    public void setDoneDate(Timestamp value)
    {
        set(S_DoneDate, value);
    }

    public void setDoneDateNull()
    {
        set(S_DoneDate, null);
    }

    public Timestamp getDoneDate()
    {
        return DataType.getAsDateTime(get(S_DoneDate));
    }

    public Timestamp getDoneDateInitialValue()
    {
        return DataType.getAsDateTime(getOldObj(S_DoneDate));
    }

    // Property: OpId
    public void initOpId(String value)
    {
        // OP_ID and ORG_ID are stored and read as strings, unlike the long-typed ACTIVITY_ID.
        initProperty(S_OpId, value);
    }

    public void setOpId(String value)
    {
        set(S_OpId, value);
    }

    public void setOpIdNull()
    {
        set(S_OpId, null);
    }

    public String getOpId()
    {
        return DataType.getAsString(get(S_OpId));
    }

    public String getOpIdInitialValue()
    {
        return DataType.getAsString(getOldObj(S_OpId));
    }

    // Property: OrgId
    public void initOrgId(String value)
    {
        initProperty(S_OrgId, value);
    }

    public void setOrgId(String value)
    {
        set(S_OrgId, value);
    }

    public void setOrgIdNull()
    {
        set(S_OrgId, null);
    }

    public String getOrgId()
    {
        return DataType.getAsString(get(S_OrgId));
    }

    public String getOrgIdInitialValue()
    {
        return DataType.getAsString(getOldObj(S_OrgId));
    }

    /**
     * P_ACTIVITY_ID follows the same long boxing as ACTIVITY_ID, alongside its own name and code
     * columns.
     */
    public void initPActivityId(long value)
    {
        initProperty(S_PActivityId, new Long(value));
    }
    
    public void setPActivityId(long value)
    {
        set(S_PActivityId, new Long(value));
    }

    /**
     * Needed for the same reason as setActivityIdNull: a primitive argument cannot express an
     * empty column.
     */
    public void setPActivityIdNull()
    {
        set(S_PActivityId, null);
    }

    public long getPActivityId()
    {
        return DataType.getAsLong(get(S_PActivityId));
    }

    public long getPActivityIdInitialValue()
    {
        return DataType.getAsLong(getOldObj(S_PActivityId));
    }
    
    public void initPActivityName(String value)
    {
        initProperty(S_PActivityName, value);
    }

    public void setPActivityName(String value)
    {
        set(S_PActivityName, value);
    }

    public void setPActivityNameNull()
    {
        set(S_PActivityName, null);
    }

    public String getPActivityName()
    {
        return DataType.getAsString(get(S_PActivityName));
    }

    public String getPActivityNameInitialValue()
    {
        return DataType.getAsString(getOldObj(S_PActivityName));
    }

    public void initPActivityCode(String value)
    {
        initProperty(S_PActivityCode, value);
    }

    public void setPActivityCode(String value)
    {
        set(S_PActivityCode, value);
    }

    public void setPActivityCodeNull()
    {
        set(S_PActivityCode, null);
    }

    public String getPActivityCode()
    {
        return DataType.getAsString(get(S_PActivityCode));
    }

    public String getPActivityCodeInitialValue()
    {
        return DataType.getAsString(getOldObj(S_PActivityCode));
    }

    public void initActivityType(String value)
    {
        // ACTIVITY_TYPE is kept as a plain string; nothing here restricts which values it may
        // hold.
        initProperty(S_ActivityType, value);
    }

    public void setActivityType(String value)
    {
        set(S_ActivityType, value);
    }

    public void setActivityTypeNull()
    {
        set(S_ActivityType, null);
    }

    public String getActivityType()
    {
        return DataType.getAsString(get(S_ActivityType));
    }

    public String getActivityTypeInitialValue()
    {
        return DataType.getAsString(getOldObj(S_ActivityType));
    }
    
    public void initServiceCode(String value)
    {
        // SERVICE_CODE is the last column of the record and follows the same string pattern.
        initProperty(S_ServiceCode, value);
    }

    public void setServiceCode(String value)
    {
        set(S_ServiceCode, value);
    }

    public void setServiceCodeNull()
    {
        set(S_ServiceCode, null);
    }

    public String getServiceCode()
    {
        return DataType.getAsString(get(S_ServiceCode));
    }

    public String getServiceCodeInitialValue()
    {
        // Like every InitialValue getter, this reads getOldObj, so it may differ from
        // getServiceCode once set has been called.
        return DataType.getAsString(getOldObj(S_ServiceCode));
    }
}
