/*
 * Holds one record of the business object named by m_boName as a DataContainer with twelve
 * properties: four long ones (three ids and DONE_CODE), a Timestamp DONE_DATE, and strings,
 * including STATUS next to DATA_STATUS. S_TYPE is loaded once from ServiceManager's object type
 * factory during class initialization and shared by every instance through the constructor, and
 * setObjectType refuses to change it. Each property has an init method over initProperty, set and
 * setXNull methods over set, a getter over get and an InitialValue getter over getOldObj, each of
 * which converts with a DataType helper.
 */
package com.jalnovia.bp.atom.tenant.bo;

import com.ai.appframe2.bo.DataContainer;
import com.ai.appframe2.common.AIException;
import com.ai.appframe2.common.DataContainerInterface;
import com.ai.appframe2.common.DataType;
import com.ai.appframe2.common.ObjectType;
import com.ai.appframe2.common.ServiceManager;
import com.jalnovia.bp.atom.tenant.ivalues.IBOBPTenantRelAbilityValue;

import java.sql.Timestamp;

public class BOBPTenantRelAbilityBean extends DataContainer implements DataContainerInterface,IBOBPTenantRelAbilityValue 
{

	/**
	 * Lookup key for S_TYPE. It must stay above the static block, because static fields initialize
	 * in textual order.
	 */
	private static String m_boName = "com.jalnovia.bp.atom.tenant.bo.BOBPTenantRelAbility";
    //属性名变量
	public static final String S_TenantRelAbilityId="TENANT_REL_ABILITY_ID";
	public static final String S_TenantId="TENANT_ID";
	public static final String S_AbilityId="ABILITY_ID";
	public static final String S_BusinessIdentityCode="BUSINESS_IDENTITY_CODE";
	public static final String S_Remarks="REMARKS";
	public static final String S_Version="VERSION";
	public static final String S_DataStatus="DATA_STATUS";
	public static final String S_DoneCode="DONE_CODE";
	public static final String S_DoneDate="DONE_DATE";
	public static final String S_OpId="OP_ID";
	public static final String S_OrgId="ORG_ID";
	public static final String S_Status="STATUS";
	
    //属性类型变量
	public static ObjectType S_TYPE = null;
    
	static 
	{
		try
		{
			// A failed lookup is rethrown unchecked, which breaks class initialization, so no bean
			// of this class can be constructed afterwards.
			S_TYPE=ServiceManager.getObjectTypeFactory().getInstance(m_boName);
		}
		catch(Exception e)
		{
			throw new RuntimeException(e);
		}
	}

	/**
	 * Every instance receives the same S_TYPE object.
	 */
	public BOBPTenantRelAbilityBean() throws AIException
	{
		super(S_TYPE);
	}
	
	public static ObjectType getObjectTypeStatic() throws AIException
	{
		return S_TYPE;
	}

	/**
	 * Always throws, so the ObjectType passed by the constructor stays fixed.
	 */
	public void setObjectType(ObjectType value) throws AIException
	{
		throw new AIException("Cannot reset ObjectType");
	}
	
	/**
	 * The id is boxed as a Long and written through initProperty, not set.
	 */
	public void initTenantRelAbilityId(long value)
	{
		this.initProperty("TENANT_REL_ABILITY_ID",new Long(value));
	}
	public void setTenantRelAbilityId(long value)
	{
		set("TENANT_REL_ABILITY_ID",new Long(value));
	}
	public void setTenantRelAbilityIdNull()
	{
		set("TENANT_REL_ABILITY_ID",null);
	}
	/**
	 * Returns a primitive long, so a null stored by setTenantRelAbilityIdNull comes back as
	 * whatever DataType.getAsLong produces for null, never as null.
	 */
	public long getTenantRelAbilityId()
	{
		return DataType.getAsLong(get("TENANT_REL_ABILITY_ID"));
	}
	public long getTenantRelAbilityIdInitialValue()
	{
		return DataType.getAsLong(getOldObj("TENANT_REL_ABILITY_ID"));
	}
	public void initTenantId(long value)
	{
		this.initProperty("TENANT_ID",new Long(value));
	}
	public void setTenantId(long value)
	{
		set("TENANT_ID",new Long(value));
	}
	public void setTenantIdNull()
	{
		set("TENANT_ID",null);
	}
	/**
	 * Same null rule as getTenantRelAbilityId.
	 */
	public long getTenantId()
	{
		return DataType.getAsLong(get("TENANT_ID"));
	}
	public long getTenantIdInitialValue()
	{
		return DataType.getAsLong(getOldObj("TENANT_ID"));
	}
	public void initAbilityId(long value)
	{
		this.initProperty("ABILITY_ID",new Long(value));
	}
	public void setAbilityId(long value)
	{
		set("ABILITY_ID",new Long(value));
	}
	public void setAbilityIdNull()
	{
		set("ABILITY_ID",null);
	}
	/**
	 * Same null rule as getTenantRelAbilityId; the raw stored value has to be checked to tell an
	 * unset ability from a real one.
	 */
	public long getAbilityId()
	{
		return DataType.getAsLong(get("ABILITY_ID"));
	}
	public long getAbilityIdInitialValue()
	{
		return DataType.getAsLong(getOldObj("ABILITY_ID"));
	}
	public void initBusinessIdentityCode(String value)
	{
		this.initProperty("BUSINESS_IDENTITY_CODE",value);
	}
	public void setBusinessIdentityCode(String value)
	{
		set("BUSINESS_IDENTITY_CODE",value);
	}
	public void setBusinessIdentityCodeNull()
	{
		set("BUSINESS_IDENTITY_CODE",null);
	}
	public String getBusinessIdentityCode()
	{
		return DataType.getAsString(get("BUSINESS_IDENTITY_CODE"));
	}
	public String getBusinessIdentityCodeInitialValue()
	{
		return DataType.getAsString(getOldObj("BUSINESS_IDENTITY_CODE"));
	}
	public void initRemarks(String value)
	{
		this.initProperty("REMARKS",value);
	}
	public void setRemarks(String value)
	{
		set("REMARKS",value);
	}
	public void setRemarksNull()
	{
		set("REMARKS",null);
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
		this.initProperty("VERSION",value);
	}
	public void setVersion(String value)
	{
		set("VERSION",value);
	}
	public void setVersionNull()
	{
		set("VERSION",null);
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
		this.initProperty("DATA_STATUS",value);
	}
	public void setDataStatus(String value)
	{
		set("DATA_STATUS",value);
	}
	public void setDataStatusNull()
	{
		set("DATA_STATUS",null);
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
		this.initProperty("DONE_CODE",new Long(value));
	}
	public void setDoneCode(long value)
	{
		set("DONE_CODE",new Long(value));
	}
	public void setDoneCodeNull()
	{
		set("DONE_CODE",null);
	}
	/**
	 * The null rule of the other long getters applies here too.
	 */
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
		this.initProperty("DONE_DATE",value);
	}
	public void setDoneDate(Timestamp value)
	{
		set("DONE_DATE",value);
	}
	public void setDoneDateNull()
	{
		set("DONE_DATE",null);
	}
	/**
	 * Converts the stored object to a Timestamp through DataType.getAsDateTime on each read.
	 */
	public Timestamp getDoneDate()
	{
		return DataType.getAsDateTime(get("DONE_DATE"));
	}
	public Timestamp getDoneDateInitialValue()
	{
		// Reads getOldObj, not get, so it can be compared with getDoneDate.
		return DataType.getAsDateTime(getOldObj("DONE_DATE"));
	}
	public void initOpId(String value)
	{
		this.initProperty("OP_ID",value);
	}
	public void setOpId(String value)
	{
		set("OP_ID",value);
	}
	public void setOpIdNull()
	{
		set("OP_ID",null);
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
		this.initProperty("ORG_ID",value);
	}
	public void setOrgId(String value)
	{
		set("ORG_ID",value);
	}
	public void setOrgIdNull()
	{
		set("ORG_ID",null);
	}
	public String getOrgId()
	{
		return DataType.getAsString(get("ORG_ID"));
	}
	public String getOrgIdInitialValue()
	{
		return DataType.getAsString(getOldObj("ORG_ID"));
	}
	public void initStatus(String value)
	{
		this.initProperty("STATUS",value);
	}
	public void setStatus(String value)
	{
		set("STATUS",value);
	}
	public void setStatusNull()
	{
		set("STATUS",null);
	}
	/**
	 * STATUS is a separate key from DATA_STATUS, and each has its own full set of accessors.
	 */
	public String getStatus()
	{
		return DataType.getAsString(get("STATUS"));
	}
	public String getStatusInitialValue()
	{
		return DataType.getAsString(getOldObj("STATUS"));
	}
	
}
