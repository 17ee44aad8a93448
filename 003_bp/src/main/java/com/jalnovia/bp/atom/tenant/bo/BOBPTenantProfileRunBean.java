/*
 * Holds one record of the business object named by m_boName as a DataContainer, keyed by the
 * nineteen upper-case property names declared below. The class-wide ObjectType is looked up once
 * from ServiceManager's object type factory when the class is initialized, and every constructor
 * call hands that same instance to DataContainer. Each property has five accessors: init writes
 * through initProperty, set and setXNull write through set, the plain getter reads get, and the
 * InitialValue getter reads getOldObj. Both getters convert the stored Object with the DataType
 * helper that matches the property's declared Java type.
 */
package com.jalnovia.bp.atom.tenant.bo;

import com.ai.appframe2.bo.DataContainer;
import com.ai.appframe2.common.AIException;
import com.ai.appframe2.common.DataContainerInterface;
import com.ai.appframe2.common.DataType;
import com.ai.appframe2.common.ObjectType;
import com.ai.appframe2.common.ServiceManager;
import com.jalnovia.bp.atom.tenant.ivalues.IBOBPTenantProfileRunValue;

import java.sql.Timestamp;

public class BOBPTenantProfileRunBean extends DataContainer implements DataContainerInterface,IBOBPTenantProfileRunValue 
{

	/**
	 * Business object name used as the lookup key for S_TYPE. It must stay declared above the
	 * static block, because static initializers run in textual order and the block would otherwise
	 * read it while it is still null.
	 */
	private static String m_boName = "com.jalnovia.bp.atom.tenant.bo.BOBPTenantProfileRun";
    //属性名变量
	public static final String S_DoneDate="DONE_DATE";
	public static final String S_ExtensionDocumentContent="EXTENSION_DOCUMENT_CONTENT";
	public static final String S_OrgId="ORG_ID";
	public static final String S_DoneCode="DONE_CODE";
	public static final String S_ReplaceMethodName="REPLACE_METHOD_NAME";
	public static final String S_BusinessIdentityCode="BUSINESS_IDENTITY_CODE";
	public static final String S_DecisionContent="DECISION_CONTENT";
	public static final String S_OpId="OP_ID";
	public static final String S_AfterMethodName="AFTER_METHOD_NAME";
	public static final String S_Remarks="REMARKS";
	public static final String S_ExtensionCode="EXTENSION_CODE";
	public static final String S_ExtensionImplCode="EXTENSION_IMPL_CODE";
	public static final String S_BeforeMethodName="BEFORE_METHOD_NAME";
	public static final String S_DataStatus="DATA_STATUS";
	public static final String S_ExtensionEnumCode="EXTENSION_ENUM_CODE";
	public static final String S_ExtensionType="EXTENSION_TYPE";
	public static final String S_TenantProfileId="TENANT_PROFILE_ID";
	public static final String S_Version="VERSION";
	public static final String S_ExtensionImplClass="EXTENSION_IMPL_CLASS";
	
    //属性类型变量
	public static ObjectType S_TYPE = null;
    
	static 
	{
		try
		{
			// Runs once, during class initialization. Any failure is rethrown unchecked, which
			// leaves the class in an error state, and later attempts to use it in the same class
			// loader fail as well.
			S_TYPE=ServiceManager.getObjectTypeFactory().getInstance(m_boName);
		}
		catch(Exception e)
		{
			throw new RuntimeException(e);
		}
	}

	/**
	 * Passes the shared S_TYPE, so every instance carries the same metadata object rather than a
	 * copy looked up per bean.
	 */
	public BOBPTenantProfileRunBean() throws AIException
	{
		super(S_TYPE);
	}
	
	public static ObjectType getObjectTypeStatic() throws AIException
	{
		return S_TYPE;
	}

	/**
	 * Always throws, so the ObjectType fixed by the constructor cannot be swapped on an existing
	 * instance.
	 */
	public void setObjectType(ObjectType value) throws AIException
	{
		throw new AIException("Cannot reset ObjectType");
	}
	
	/**
	 * Goes through initProperty rather than set, so it uses a different DataContainer path from
	 * setDoneDate.
	 */
	public void initDoneDate(Timestamp value)
	{
		this.initProperty("DONE_DATE",value);
	}
	public void setDoneDate(Timestamp value)
	{
		set("DONE_DATE",value);
	}
	/**
	 * Stores null under the key rather than removing it, and getDoneDate then passes that null to
	 * DataType.getAsDateTime.
	 */
	public void setDoneDateNull()
	{
		set("DONE_DATE",null);
	}
	/**
	 * The stored object is converted by DataType.getAsDateTime on every read, so the Timestamp
	 * type is applied when the value is read.
	 */
	public Timestamp getDoneDate()
	{
		return DataType.getAsDateTime(get("DONE_DATE"));
	}
	/**
	 * Reads getOldObj instead of get, so it reports the value held there for DONE_DATE, not the
	 * one reached through get.
	 */
	public Timestamp getDoneDateInitialValue()
	{
		return DataType.getAsDateTime(getOldObj("DONE_DATE"));
	}
	public void initExtensionDocumentContent(String value)
	{
		this.initProperty("EXTENSION_DOCUMENT_CONTENT",value);
	}
	public void setExtensionDocumentContent(String value)
	{
		set("EXTENSION_DOCUMENT_CONTENT",value);
	}
	public void setExtensionDocumentContentNull()
	{
		set("EXTENSION_DOCUMENT_CONTENT",null);
	}
	public String getExtensionDocumentContent()
	{
		return DataType.getAsString(get("EXTENSION_DOCUMENT_CONTENT"));
	}
	public String getExtensionDocumentContentInitialValue()
	{
		return DataType.getAsString(getOldObj("EXTENSION_DOCUMENT_CONTENT"));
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
	/**
	 * DONE_CODE is stored boxed as a Long, and each call allocates a new wrapper through new Long.
	 */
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
	 * Returns a primitive, so a null stored by setDoneCodeNull cannot come back as null. Whatever
	 * DataType.getAsLong yields for null is returned instead, and callers that must tell null
	 * apart have to inspect the raw stored value.
	 */
	public long getDoneCode()
	{
		return DataType.getAsLong(get("DONE_CODE"));
	}
	public long getDoneCodeInitialValue()
	{
		// Same primitive rule as getDoneCode, applied to the object returned by getOldObj.
		return DataType.getAsLong(getOldObj("DONE_CODE"));
	}
	public void initReplaceMethodName(String value)
	{
		this.initProperty("REPLACE_METHOD_NAME",value);
	}
	public void setReplaceMethodName(String value)
	{
		set("REPLACE_METHOD_NAME",value);
	}
	public void setReplaceMethodNameNull()
	{
		set("REPLACE_METHOD_NAME",null);
	}
	public String getReplaceMethodName()
	{
		return DataType.getAsString(get("REPLACE_METHOD_NAME"));
	}
	public String getReplaceMethodNameInitialValue()
	{
		return DataType.getAsString(getOldObj("REPLACE_METHOD_NAME"));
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
	public void initDecisionContent(String value)
	{
		this.initProperty("DECISION_CONTENT",value);
	}
	public void setDecisionContent(String value)
	{
		set("DECISION_CONTENT",value);
	}
	public void setDecisionContentNull()
	{
		set("DECISION_CONTENT",null);
	}
	public String getDecisionContent()
	{
		return DataType.getAsString(get("DECISION_CONTENT"));
	}
	public String getDecisionContentInitialValue()
	{
		return DataType.getAsString(getOldObj("DECISION_CONTENT"));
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
	public void initAfterMethodName(String value)
	{
		this.initProperty("AFTER_METHOD_NAME",value);
	}
	public void setAfterMethodName(String value)
	{
		set("AFTER_METHOD_NAME",value);
	}
	public void setAfterMethodNameNull()
	{
		set("AFTER_METHOD_NAME",null);
	}
	public String getAfterMethodName()
	{
		return DataType.getAsString(get("AFTER_METHOD_NAME"));
	}
	public String getAfterMethodNameInitialValue()
	{
		return DataType.getAsString(getOldObj("AFTER_METHOD_NAME"));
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
	public void initExtensionCode(String value)
	{
		this.initProperty("EXTENSION_CODE",value);
	}
	public void setExtensionCode(String value)
	{
		set("EXTENSION_CODE",value);
	}
	public void setExtensionCodeNull()
	{
		set("EXTENSION_CODE",null);
	}
	public String getExtensionCode()
	{
		return DataType.getAsString(get("EXTENSION_CODE"));
	}
	public String getExtensionCodeInitialValue()
	{
		return DataType.getAsString(getOldObj("EXTENSION_CODE"));
	}
	public void initExtensionImplCode(String value)
	{
		this.initProperty("EXTENSION_IMPL_CODE",value);
	}
	public void setExtensionImplCode(String value)
	{
		set("EXTENSION_IMPL_CODE",value);
	}
	public void setExtensionImplCodeNull()
	{
		set("EXTENSION_IMPL_CODE",null);
	}
	public String getExtensionImplCode()
	{
		return DataType.getAsString(get("EXTENSION_IMPL_CODE"));
	}
	public String getExtensionImplCodeInitialValue()
	{
		return DataType.getAsString(getOldObj("EXTENSION_IMPL_CODE"));
	}
	public void initBeforeMethodName(String value)
	{
		this.initProperty("BEFORE_METHOD_NAME",value);
	}
	public void setBeforeMethodName(String value)
	{
		set("BEFORE_METHOD_NAME",value);
	}
	public void setBeforeMethodNameNull()
	{
		set("BEFORE_METHOD_NAME",null);
	}
	public String getBeforeMethodName()
	{
		return DataType.getAsString(get("BEFORE_METHOD_NAME"));
	}
	public String getBeforeMethodNameInitialValue()
	{
		return DataType.getAsString(getOldObj("BEFORE_METHOD_NAME"));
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
	public void initExtensionEnumCode(String value)
	{
		this.initProperty("EXTENSION_ENUM_CODE",value);
	}
	public void setExtensionEnumCode(String value)
	{
		set("EXTENSION_ENUM_CODE",value);
	}
	public void setExtensionEnumCodeNull()
	{
		set("EXTENSION_ENUM_CODE",null);
	}
	public String getExtensionEnumCode()
	{
		return DataType.getAsString(get("EXTENSION_ENUM_CODE"));
	}
	public String getExtensionEnumCodeInitialValue()
	{
		return DataType.getAsString(getOldObj("EXTENSION_ENUM_CODE"));
	}
	/**
	 * EXTENSION_TYPE is the only int-typed property of this bean, so it is boxed as an Integer
	 * rather than a Long.
	 */
	public void initExtensionType(int value)
	{
		this.initProperty("EXTENSION_TYPE",new Integer(value));
	}
	public void setExtensionType(int value)
	{
		set("EXTENSION_TYPE",new Integer(value));
	}
	public void setExtensionTypeNull()
	{
		set("EXTENSION_TYPE",null);
	}
	/**
	 * A null stored by setExtensionTypeNull is mapped by DataType.getAsInt to a primitive int and
	 * is never returned as null.
	 */
	public int getExtensionType()
	{
		return DataType.getAsInt(get("EXTENSION_TYPE"));
	}
	public int getExtensionTypeInitialValue()
	{
		return DataType.getAsInt(getOldObj("EXTENSION_TYPE"));
	}
	/**
	 * TENANT_PROFILE_ID is the second long-typed property after DONE_CODE, and it is boxed the
	 * same way.
	 */
	public void initTenantProfileId(long value)
	{
		this.initProperty("TENANT_PROFILE_ID",new Long(value));
	}
	public void setTenantProfileId(long value)
	{
		set("TENANT_PROFILE_ID",new Long(value));
	}
	public void setTenantProfileIdNull()
	{
		set("TENANT_PROFILE_ID",null);
	}
	/**
	 * Primitive long result; the null case behaves as described for getDoneCode.
	 */
	public long getTenantProfileId()
	{
		return DataType.getAsLong(get("TENANT_PROFILE_ID"));
	}
	public long getTenantProfileIdInitialValue()
	{
		return DataType.getAsLong(getOldObj("TENANT_PROFILE_ID"));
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
	public void initExtensionImplClass(String value)
	{
		this.initProperty("EXTENSION_IMPL_CLASS",value);
	}
	public void setExtensionImplClass(String value)
	{
		set("EXTENSION_IMPL_CLASS",value);
	}
	public void setExtensionImplClassNull()
	{
		set("EXTENSION_IMPL_CLASS",null);
	}
	public String getExtensionImplClass()
	{
		// Like the other String getters, it converts whatever object is stored through
		// DataType.getAsString instead of casting it.
		return DataType.getAsString(get("EXTENSION_IMPL_CLASS"));
	}
	public String getExtensionImplClassInitialValue()
	{
		return DataType.getAsString(getOldObj("EXTENSION_IMPL_CLASS"));
	}
	
}
