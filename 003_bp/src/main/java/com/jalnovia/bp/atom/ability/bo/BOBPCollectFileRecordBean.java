/*
 * Holds one record of a collected file as a typed bean over the framework's DataContainer,
 * covering file name, directory and type, collection time and status, a failure message, an
 * extension layer, an ability code, a version, and the usual status and audit columns. A static
 * block resolves the business-object type once when the class loads, and each instance is created
 * against that fixed type. Every column is reached through five accessors that read or write the
 * base container by a literal column name. Long and time values are boxed or converted at the
 * boundary, so callers work with primitives, Strings and Timestamps.
 */
package com.jalnovia.bp.atom.ability.bo;

import com.ai.appframe2.bo.DataContainer;
import com.ai.appframe2.common.AIException;
import com.ai.appframe2.common.DataContainerInterface;
import com.ai.appframe2.common.DataType;
import com.ai.appframe2.common.ObjectType;
import com.ai.appframe2.common.ServiceManager;
import com.jalnovia.bp.atom.ability.ivalues.IBOBPCollectFileRecordValue;

import java.sql.Timestamp;

public class BOBPCollectFileRecordBean extends DataContainer implements DataContainerInterface,IBOBPCollectFileRecordValue
{
	/**
	 * Used only to resolve S_TYPE; it must match a business-object definition that the object type
	 * factory knows.
	 */
	private static String m_boName="com.jalnovia.bp.atom.ability.bo.BOBPCollectFileRecord";
	/**
	 * These constants name the same columns that the accessors spell out as literals; the two sets
	 * must stay in step when a column changes.
	 */
	public static final String S_RecordId="RECORD_ID";
	public static final String S_FileName="FILE_NAME";
	public static final String S_FileDir="FILE_DIR";
	public static final String S_FileType="FILE_TYPE";
	public static final String S_CollectTime="COLLECT_TIME";
	public static final String S_CollectStatus="COLLECT_STATUS";
	public static final String S_FailMsg="FAIL_MSG";
	public static final String S_ExtensionLayer="EXTENSION_LAYER";
	public static final String S_Remarks="REMARKS";
	public static final String S_DataStatus="DATA_STATUS";
	public static final String S_DoneCode="DONE_CODE";
	public static final String S_DoneDate="DONE_DATE";
	public static final String S_OpId="OP_ID";
	public static final String S_OrgId="ORG_ID";
	/**
	 * ABILITY_CODE and VERSION come last here and also last among the accessors, so new columns
	 * have been placed after the audit fields rather than grouped by meaning.
	 */
	public static final String S_AbilityCode="ABILITY_CODE";
	public static final String S_Version="VERSION";
	/**
	 * Filled by the static block before any instance exists, and shared by every instance of this
	 * bean.
	 */
	public static ObjectType S_TYPE=null;

	static{
		try{
			// Runs once per class load; if the factory cannot supply the type, the exception is
			// wrapped unchecked and the class fails to initialise.
			S_TYPE=ServiceManager.getObjectTypeFactory().getInstance(m_boName);		
		}catch(Exception e){
			throw new RuntimeException(e);	
		}			
	}
		
	/**
	 * No arguments are needed because the base class receives the already-resolved S_TYPE.
	 */
	public BOBPCollectFileRecordBean() throws AIException
	{
		super(S_TYPE);		
	}
	public static ObjectType getObjectTypeStatic() throws AIException
	{
		return S_TYPE;		
	}
	/**
	 * Always throws, which keeps every instance bound to the type it was built with.
	 */
	public void setObjectType(ObjectType value) throws AIException
	{
	    throw new AIException("Cannot reset ObjectType");		
	}
	/**
	 * RECORD_ID is boxed, so initRecordId(7) stores Long 7 through initProperty, a different
	 * base-class method from the one setRecordId uses.
	 */
	public void initRecordId(long value)
	{
	    initProperty("RECORD_ID",new Long(value));		
	}
	public void setRecordId(long value)
	{
	    set("RECORD_ID", new Long(value));		
	}
	public void setRecordIdNull()
	{
	    set("RECORD_ID", null);		
	}
	public long getRecordId()
	{
	    return DataType.getAsLong(get("RECORD_ID"));		
	}
	public long getRecordIdInitialValue()
	{
	    return DataType.getAsLong(getOldObj("RECORD_ID"));		
	}
	public void initFileName(String value)
	{
	    initProperty("FILE_NAME",value);		
	}
	public void setFileName(String value)
	{
	    set("FILE_NAME", value);		
	}
	public void setFileNameNull()
	{
	    set("FILE_NAME", null);		
	}
	public String getFileName()
	{
	    return DataType.getAsString(get("FILE_NAME"));		
	}
	public String getFileNameInitialValue()
	{
	    return DataType.getAsString(getOldObj("FILE_NAME"));		
	}
	public void initFileDir(String value)
	{
	    initProperty("FILE_DIR",value);		
	}
	public void setFileDir(String value)
	{
	    set("FILE_DIR", value);		
	}
	public void setFileDirNull()
	{
	    set("FILE_DIR", null);		
	}
	public String getFileDir()
	{
	    return DataType.getAsString(get("FILE_DIR"));		
	}
	public String getFileDirInitialValue()
	{
	    return DataType.getAsString(getOldObj("FILE_DIR"));		
	}
	public void initFileType(String value)
	{
	    initProperty("FILE_TYPE",value);		
	}
	public void setFileType(String value)
	{
	    set("FILE_TYPE", value);		
	}
	public void setFileTypeNull()
	{
	    set("FILE_TYPE", null);		
	}
	public String getFileType()
	{
	    return DataType.getAsString(get("FILE_TYPE"));		
	}
	public String getFileTypeInitialValue()
	{
	    return DataType.getAsString(getOldObj("FILE_TYPE"));		
	}
	/**
	 * Takes a Timestamp directly, so no conversion happens when the collection time is written.
	 */
	public void initCollectTime(Timestamp value)
	{
	    initProperty("COLLECT_TIME",value);		
	}
	public void setCollectTime(Timestamp value)
	{
	    set("COLLECT_TIME", value);		
	}
	public void setCollectTimeNull()
	{
	    set("COLLECT_TIME", null);		
	}
	public Timestamp getCollectTime()
	{
	    // DataType.getAsDateTime turns the stored object into a Timestamp for callers, whatever
	    // the base class holds internally.
	    return DataType.getAsDateTime(get("COLLECT_TIME"));		
	}
	public Timestamp getCollectTimeInitialValue()
	{
	    return DataType.getAsDateTime(getOldObj("COLLECT_TIME"));		
	}
	/**
	 * COLLECT_STATUS is free text here; nothing in this bean restricts which status strings can be
	 * stored.
	 */
	public void initCollectStatus(String value)
	{
	    initProperty("COLLECT_STATUS",value);		
	}
	public void setCollectStatus(String value)
	{
	    set("COLLECT_STATUS", value);		
	}
	public void setCollectStatusNull()
	{
	    set("COLLECT_STATUS", null);		
	}
	public String getCollectStatus()
	{
	    return DataType.getAsString(get("COLLECT_STATUS"));		
	}
	public String getCollectStatusInitialValue()
	{
	    return DataType.getAsString(getOldObj("COLLECT_STATUS"));		
	}
	/**
	 * The failure message is stored as given, so a null argument and setFailMsgNull leave the same
	 * null value.
	 */
	public void initFailMsg(String value)
	{
	    initProperty("FAIL_MSG",value);		
	}
	public void setFailMsg(String value)
	{
	    set("FAIL_MSG", value);		
	}
	public void setFailMsgNull()
	{
	    set("FAIL_MSG", null);		
	}
	public String getFailMsg()
	{
	    return DataType.getAsString(get("FAIL_MSG"));		
	}
	/**
	 * Reads getOldObj, so it reports the failure message held before later updates, not the latest
	 * one.
	 */
	public String getFailMsgInitialValue()
	{
	    return DataType.getAsString(getOldObj("FAIL_MSG"));		
	}
	public void initExtensionLayer(String value)
	{
	    initProperty("EXTENSION_LAYER",value);		
	}
	public void setExtensionLayer(String value)
	{
	    set("EXTENSION_LAYER", value);		
	}
	public void setExtensionLayerNull()
	{
	    set("EXTENSION_LAYER", null);		
	}
	public String getExtensionLayer()
	{
	    return DataType.getAsString(get("EXTENSION_LAYER"));		
	}
	public String getExtensionLayerInitialValue()
	{
	    return DataType.getAsString(getOldObj("EXTENSION_LAYER"));		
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
	/**
	 * DATA_STATUS is read as a String, separate from COLLECT_STATUS, so the two statuses can be
	 * updated on their own.
	 */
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
	    return DataType.getAsString(getOldObj("ORG_ID"));		
	}
	/**
	 * ABILITY_CODE is a String column here, while the bean files for links and usage use long ids
	 * instead of a code.
	 */
	public void initAbilityCode(String value)
	{
	    initProperty("ABILITY_CODE",value);		
	}
	public void setAbilityCode(String value)
	{
	    set("ABILITY_CODE", value);		
	}
	public void setAbilityCodeNull()
	{
	    set("ABILITY_CODE", null);		
	}
	public String getAbilityCode()
	{
	    return DataType.getAsString(get("ABILITY_CODE"));		
	}
	public String getAbilityCodeInitialValue()
	{
	    return DataType.getAsString(getOldObj("ABILITY_CODE"));		
	}
	/**
	 * VERSION is kept as text and passed through initProperty unchanged.
	 */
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
	/**
	 * Pairs with getVersion; comparing the two shows whether the version changed after it was
	 * first loaded.
	 */
	public String getVersionInitialValue()
	{
	    return DataType.getAsString(getOldObj("VERSION"));		
	}
}
