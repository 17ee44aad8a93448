/*
 * Wraps one usage record in a typed bean over the framework's DataContainer, with an id, a seconds
 * value kept as text, a long amount, and status and audit columns. A static block looks up the
 * business-object type by name once, and the no-argument constructor hands that shared type to the
 * base class. Each column gets init, set, clear and two getter methods, and all of them read or
 * write the base container by column-name string. Values are boxed on the way in and converted by
 * DataType on the way out.
 */
package com.jalnovia.bp.atom.ability.bo;

import com.ai.appframe2.bo.DataContainer;
import com.ai.appframe2.common.AIException;
import com.ai.appframe2.common.DataContainerInterface;
import com.ai.appframe2.common.DataType;
import com.ai.appframe2.common.ObjectType;
import com.ai.appframe2.common.ServiceManager;
import com.jalnovia.bp.atom.ability.ivalues.IBOBPAbilityUsedValue;

import java.sql.Timestamp;

public class BOBPAbilityUsedBean extends DataContainer implements DataContainerInterface,IBOBPAbilityUsedValue
{
	/**
	 * Read only in the static block; it decides which business-object definition this bean is
	 * bound to.
	 */
	private static String m_boName="com.jalnovia.bp.atom.ability.bo.BOBPAbilityUsed";
	public static final String S_AbilityUsedId="ABILITY_USED_ID";
	public static final String S_Seconds="SECONDS";
	public static final String S_Amount="AMOUNT";
	public static final String S_Remarks="REMARKS";
	public static final String S_DataStatus="DATA_STATUS";
	public static final String S_DoneCode="DONE_CODE";
	public static final String S_DoneDate="DONE_DATE";
	public static final String S_OpId="OP_ID";
	public static final String S_OrgId="ORG_ID";
	/**
	 * Shared by all instances and set during class loading, before the first constructor call.
	 */
	public static ObjectType S_TYPE=null;

	static{
		try{
			// Any failure in the factory lookup is wrapped as a RuntimeException, which stops the
			// class from initialising instead of leaving S_TYPE null for later constructors.
			S_TYPE=ServiceManager.getObjectTypeFactory().getInstance(m_boName);		
		}catch(Exception e){
			throw new RuntimeException(e);	
		}			
	}
		
	/**
	 * Relies on the static block having run, which Java guarantees before the first instance is
	 * created.
	 */
	public BOBPAbilityUsedBean() throws AIException
	{
		super(S_TYPE);		
	}
	public static ObjectType getObjectTypeStatic() throws AIException
	{
		return S_TYPE;		
	}
	/**
	 * Refuses any new type unconditionally, so the binding made in the constructor cannot change.
	 */
	public void setObjectType(ObjectType value) throws AIException
	{
	    throw new AIException("Cannot reset ObjectType");		
	}
	public void initAbilityUsedId(long value)
	{
	    initProperty("ABILITY_USED_ID",new Long(value));		
	}
	public void setAbilityUsedId(long value)
	{
	    set("ABILITY_USED_ID", new Long(value));		
	}
	public void setAbilityUsedIdNull()
	{
	    set("ABILITY_USED_ID", null);		
	}
	public long getAbilityUsedId()
	{
	    return DataType.getAsLong(get("ABILITY_USED_ID"));		
	}
	public long getAbilityUsedIdInitialValue()
	{
	    return DataType.getAsLong(getOldObj("ABILITY_USED_ID"));		
	}
	/**
	 * SECONDS is typed as String here, so a numeric value has to be formatted by the caller and
	 * comes back as text from getSeconds.
	 */
	public void initSeconds(String value)
	{
	    initProperty("SECONDS",value);		
	}
	public void setSeconds(String value)
	{
	    set("SECONDS", value);		
	}
	public void setSecondsNull()
	{
	    set("SECONDS", null);		
	}
	public String getSeconds()
	{
	    return DataType.getAsString(get("SECONDS"));		
	}
	public String getSecondsInitialValue()
	{
	    return DataType.getAsString(getOldObj("SECONDS"));		
	}
	/**
	 * AMOUNT is typed as long, unlike SECONDS; initAmount(500) stores a boxed Long 500 through
	 * initProperty.
	 */
	public void initAmount(long value)
	{
	    initProperty("AMOUNT",new Long(value));		
	}
	public void setAmount(long value)
	{
	    set("AMOUNT", new Long(value));		
	}
	public void setAmountNull()
	{
	    set("AMOUNT", null);		
	}
	public long getAmount()
	{
	    return DataType.getAsLong(get("AMOUNT"));		
	}
	/**
	 * Converts the getOldObj value, so after initAmount(500) and then setAmount(700) this returns
	 * the value that getOldObj holds for AMOUNT, while getAmount returns 700.
	 */
	public long getAmountInitialValue()
	{
	    return DataType.getAsLong(getOldObj("AMOUNT"));		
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
	/**
	 * Passes null to the same set path the setter uses, which clears the stored date rather than
	 * storing an epoch value.
	 */
	public void setDoneDateNull()
	{
	    set("DONE_DATE", null);		
	}
	public Timestamp getDoneDate()
	{
	    return DataType.getAsDateTime(get("DONE_DATE"));		
	}
	/**
	 * Returns the getOldObj value converted to a Timestamp by DataType.getAsDateTime.
	 */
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
	/**
	 * Last of the paired getters; unlike getOrgId, it reads getOldObj and not get.
	 */
	public String getOrgIdInitialValue()
	{
	    return DataType.getAsString(getOldObj("ORG_ID"));		
	}
}
