/*
 * Maps one record of an ability-to-activity link as a typed view over the framework's generic
 * DataContainer, with three long keys plus role, remark, version, status and audit columns. A
 * static block resolves the business-object type once by name, and every instance is built on that
 * shared type, which cannot be replaced later. Each column has an init, set, clear, current-value
 * getter and initial-value getter, and all of them pass a column-name string to the base class.
 * The getters convert what is stored with DataType, so callers get a primitive long, String or
 * Timestamp back.
 */
package com.jalnovia.bp.atom.ability.bo;

import com.ai.appframe2.bo.DataContainer;
import com.ai.appframe2.common.AIException;
import com.ai.appframe2.common.DataContainerInterface;
import com.ai.appframe2.common.DataType;
import com.ai.appframe2.common.ObjectType;
import com.ai.appframe2.common.ServiceManager;
import com.jalnovia.bp.atom.ability.ivalues.IBOBPAbilityRelActivityValue;

import java.sql.Timestamp;

public class BOBPAbilityRelActivityBean extends DataContainer implements DataContainerInterface,IBOBPAbilityRelActivityValue
{
	/**
	 * This name is used only by the static block to look up the type; changing it points every
	 * instance of this class at a different business-object definition.
	 */
	private static String m_boName="com.jalnovia.bp.atom.ability.bo.BOBPAbilityRelActivity";
	/**
	 * These constants repeat the literals that the accessors below hard-code, so renaming a column
	 * means editing both the constant and each accessor string.
	 */
	public static final String S_AbilityRelActivityId="ABILITY_REL_ACTIVITY_ID";
	public static final String S_AbilityId="ABILITY_ID";
	public static final String S_ActivityId="ACTIVITY_ID";
	public static final String S_RoleName="ROLE_NAME";
	public static final String S_Remarks="REMARKS";
	public static final String S_Version="VERSION";
	public static final String S_DataStatus="DATA_STATUS";
	public static final String S_DoneCode="DONE_CODE";
	public static final String S_DoneDate="DONE_DATE";
	public static final String S_OpId="OP_ID";
	public static final String S_OrgId="ORG_ID";
	/**
	 * Assigned once in the static block before any constructor can run, so every instance shares
	 * this one resolved type.
	 */
	public static ObjectType S_TYPE=null;

	static{
		// The lookup runs while the class loads, so a failure here is rethrown unchecked and
		// surfaces as ExceptionInInitializerError; after that the class cannot be used at all.
		try{
			S_TYPE=ServiceManager.getObjectTypeFactory().getInstance(m_boName);		
		}catch(Exception e){
			throw new RuntimeException(e);	
		}			
	}
		
	/**
	 * Takes no arguments because the type comes from S_TYPE, which the static block has already
	 * filled.
	 */
	public BOBPAbilityRelActivityBean() throws AIException
	{
		super(S_TYPE);		
	}
	/**
	 * Gives callers the shared type without creating a bean, which is useful where only the
	 * metadata is needed.
	 */
	public static ObjectType getObjectTypeStatic() throws AIException
	{
		return S_TYPE;		
	}
	/**
	 * Always throws, so the type chosen at construction stays fixed for the life of the instance.
	 */
	public void setObjectType(ObjectType value) throws AIException
	{
	    throw new AIException("Cannot reset ObjectType");		
	}
	/**
	 * Writes through initProperty rather than set, so it goes through a different base-class path
	 * from the matching setter.
	 */
	public void initAbilityRelActivityId(long value)
	{
	    initProperty("ABILITY_REL_ACTIVITY_ID",new Long(value));		
	}
	public void setAbilityRelActivityId(long value)
	{
	    set("ABILITY_REL_ACTIVITY_ID", new Long(value));		
	}
	/**
	 * Stores null rather than a number; the long getter then passes that null to
	 * DataType.getAsLong, and its null handling decides what comes back.
	 */
	public void setAbilityRelActivityIdNull()
	{
	    set("ABILITY_REL_ACTIVITY_ID", null);		
	}
	/**
	 * For example, after setAbilityRelActivityId(42) the stored Long 42 is read back and unboxed
	 * by DataType.getAsLong to 42.
	 */
	public long getAbilityRelActivityId()
	{
	    return DataType.getAsLong(get("ABILITY_REL_ACTIVITY_ID"));		
	}
	/**
	 * Reads getOldObj instead of get, so it returns the value held before later set calls, not the
	 * current one.
	 */
	public long getAbilityRelActivityIdInitialValue()
	{
	    return DataType.getAsLong(getOldObj("ABILITY_REL_ACTIVITY_ID"));		
	}
	public void initAbilityId(long value)
	{
	    initProperty("ABILITY_ID",new Long(value));		
	}
	public void setAbilityId(long value)
	{
	    set("ABILITY_ID", new Long(value));		
	}
	public void setAbilityIdNull()
	{
	    set("ABILITY_ID", null);		
	}
	public long getAbilityId()
	{
	    return DataType.getAsLong(get("ABILITY_ID"));		
	}
	public long getAbilityIdInitialValue()
	{
	    return DataType.getAsLong(getOldObj("ABILITY_ID"));		
	}
	public void initActivityId(long value)
	{
	    initProperty("ACTIVITY_ID",new Long(value));		
	}
	public void setActivityId(long value)
	{
	    set("ACTIVITY_ID", new Long(value));		
	}
	public void setActivityIdNull()
	{
	    set("ACTIVITY_ID", null);		
	}
	public long getActivityId()
	{
	    return DataType.getAsLong(get("ACTIVITY_ID"));		
	}
	public long getActivityIdInitialValue()
	{
	    return DataType.getAsLong(getOldObj("ACTIVITY_ID"));		
	}
	/**
	 * The role name is stored as given, with no boxing or conversion, unlike the long columns
	 * above.
	 */
	public void initRoleName(String value)
	{
	    initProperty("ROLE_NAME",value);		
	}
	public void setRoleName(String value)
	{
	    set("ROLE_NAME", value);		
	}
	public void setRoleNameNull()
	{
	    set("ROLE_NAME", null);		
	}
	public String getRoleName()
	{
	    return DataType.getAsString(get("ROLE_NAME"));		
	}
	public String getRoleNameInitialValue()
	{
	    return DataType.getAsString(getOldObj("ROLE_NAME"));		
	}
	public void initRemarks(String value)
	{
	    initProperty("REMARKS",value);		
	}
	public void setRemarks(String value)
	{
	    set("REMARKS", value);		
	}
	public void setRemarksNull()
	{
	    set("REMARKS", null);		
	}
	public String getRemarks()
	{
	    return DataType.getAsString(get("REMARKS"));		
	}
	public String getRemarksInitialValue()
	{
	    return DataType.getAsString(getOldObj("REMARKS"));		
	}
	public void initVersion(String value)
	{
	    initProperty("VERSION",value);		
	}
	public void setVersion(String value)
	{
	    set("VERSION", value);		
	}
	public void setVersionNull()
	{
	    set("VERSION", null);		
	}
	public String getVersion()
	{
	    return DataType.getAsString(get("VERSION"));		
	}
	public String getVersionInitialValue()
	{
	    return DataType.getAsString(getOldObj("VERSION"));		
	}
	public void initDataStatus(String value)
	{
	    initProperty("DATA_STATUS",value);		
	}
	public void setDataStatus(String value)
	{
	    set("DATA_STATUS", value);		
	}
	public void setDataStatusNull()
	{
	    set("DATA_STATUS", null);		
	}
	public String getDataStatus()
	{
	    return DataType.getAsString(get("DATA_STATUS"));		
	}
	public String getDataStatusInitialValue()
	{
	    return DataType.getAsString(getOldObj("DATA_STATUS"));		
	}
	public void initDoneCode(long value)
	{
	    initProperty("DONE_CODE",new Long(value));		
	}
	public void setDoneCode(long value)
	{
	    set("DONE_CODE", new Long(value));		
	}
	public void setDoneCodeNull()
	{
	    set("DONE_CODE", null);		
	}
	public long getDoneCode()
	{
	    return DataType.getAsLong(get("DONE_CODE"));		
	}
	public long getDoneCodeInitialValue()
	{
	    return DataType.getAsLong(getOldObj("DONE_CODE"));		
	}
	public void initDoneDate(Timestamp value)
	{
	    initProperty("DONE_DATE",value);		
	}
	public void setDoneDate(Timestamp value)
	{
	    set("DONE_DATE", value);		
	}
	public void setDoneDateNull()
	{
	    set("DONE_DATE", null);		
	}
	/**
	 * DataType.getAsDateTime converts the stored object to a Timestamp, so callers always receive
	 * that type even though the base class stores a plain object.
	 */
	public Timestamp getDoneDate()
	{
	    return DataType.getAsDateTime(get("DONE_DATE"));		
	}
	public Timestamp getDoneDateInitialValue()
	{
	    return DataType.getAsDateTime(getOldObj("DONE_DATE"));		
	}
	public void initOpId(String value)
	{
	    initProperty("OP_ID",value);		
	}
	public void setOpId(String value)
	{
	    set("OP_ID", value);		
	}
	public void setOpIdNull()
	{
	    set("OP_ID", null);		
	}
	public String getOpId()
	{
	    return DataType.getAsString(get("OP_ID"));		
	}
	public String getOpIdInitialValue()
	{
	    return DataType.getAsString(getOldObj("OP_ID"));		
	}
	public void initOrgId(String value)
	{
	    initProperty("ORG_ID",value);		
	}
	public void setOrgId(String value)
	{
	    set("ORG_ID", value);		
	}
	public void setOrgIdNull()
	{
	    set("ORG_ID", null);		
	}
	public String getOrgId()
	{
	    return DataType.getAsString(get("ORG_ID"));		
	}
	public String getOrgIdInitialValue()
	{
	    // Like the other initial-value getters, this pairs with getOrgId so callers can compare
	    // the current and initial organisation values.
	    return DataType.getAsString(getOldObj("ORG_ID"));		
	}
}
