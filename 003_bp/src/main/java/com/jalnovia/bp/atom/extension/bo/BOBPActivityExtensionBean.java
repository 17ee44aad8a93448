package com.jalnovia.bp.atom.extension.bo;

import com.ai.appframe2.bo.DataContainer;
import com.ai.appframe2.common.AIException;
import com.ai.appframe2.common.DataContainerInterface;
import com.ai.appframe2.common.DataType;
import com.ai.appframe2.common.ObjectType;
import com.ai.appframe2.common.ServiceManager;
import com.jalnovia.bp.atom.extension.ivalues.IBOBPActivityExtensionValue;

import java.sql.Timestamp;

/**
 * Data container for one activity extension row; each S_ constant is the column key that the
 * accessors pass to get, set and initProperty.
 */
public class BOBPActivityExtensionBean extends DataContainer implements DataContainerInterface, IBOBPActivityExtensionValue
{
	/**
	 * Key used to look up the object type once when the class loads; changing it breaks that
	 * lookup.
	 */
	private static String m_boName = "com.jalnovia.bp.atom.extension.bo.BOBPActivityExtension";

	public static final String S_ExtensionName = "EXTENSION_NAME";

	public static final String S_ExtensionId = "EXTENSION_ID";

	public static final String S_DoneDate = "DONE_DATE";

	public static final String S_OrgId = "ORG_ID";

	public static final String S_DoneCode = "DONE_CODE";

	public static final String S_OpId = "OP_ID";

	public static final String S_Remarks = "REMARKS";

	public static final String S_ExtensionCode = "EXTENSION_CODE";

	public static final String S_ImplDesc = "IMPL_DESC";

	public static final String S_ExtensionClass = "EXTENSION_CLASS";

	public static final String S_ParamString = "PARAM_STRING";

	public static final String S_Open = "OPEN";

	public static final String S_GroupName = "GROUP_NAME";

	public static final String S_DataStatus = "DATA_STATUS";

	public static final String S_Need = "NEED";

	public static final String S_ExtensionType = "EXTENSION_TYPE";

	public static final String S_Version = "VERSION";

	public static final String S_ExtensionDescription = "EXTENSION_DESCRIPTION";

	public static final String S_MethodName = "METHOD_NAME";

	public static final String S_DefaultClassPath = "DEFAULT_CLASS_PATH";

	public static final String S_GroupCode = "GROUP_CODE";

	/**
	 * Shared by every instance and set only in the static block, so all beans of this class carry
	 * the same object type.
	 */
	public static ObjectType S_TYPE = null;

	static
	{
		try
		{
			// If the type cannot be resolved the exception is rethrown as unchecked, so class
			// loading fails instead of leaving S_TYPE null.
			S_TYPE = ServiceManager.getObjectTypeFactory().getInstance(m_boName);
		}
		catch (Exception e)
		{
			throw new RuntimeException(e);
		}
	}

	/**
	 * Binds the new container to the object type resolved at class load.
	 */
	public BOBPActivityExtensionBean() throws AIException
	{
		super(S_TYPE);
	}

	public static ObjectType getObjectTypeStatic() throws AIException
	{
		return S_TYPE;
	}

	public void setObjectType(ObjectType value) throws AIException
	{
		// Always throws, so the object type fixed in the constructor cannot be replaced
		// afterwards.
		throw new AIException("Cannot reset ObjectType");
	}

	/**
	 * 映射字段属性  EXTENSION_NAME <--> extensionName
	 * @param value
	 */
	public void initExtensionName(String value)
	{
		// The init methods record the starting value through initProperty, whereas set records a
		// later change; the InitialValue getters read the old value back via getOldObj.
		initProperty(S_ExtensionName, value);
	}

	/**
	 * 映射字段属性  EXTENSION_NAME <--> extensionName
	 * @param value
	 */
	public void setExtensionName(String value)
	{
		set(S_ExtensionName, value);
	}

	/**
	 * 映射字段属性  EXTENSION_NAME <--> extensionName
	 */
	public void setExtensionNameNull()
	{
		set(S_ExtensionName, null);
	}

	/**
	 * 映射字段属性  EXTENSION_NAME <--> extensionName
	 */
	public String getExtensionName()
	{
		// The value is read through DataType conversion, so whatever object is stored comes back
		// as a String.
		return DataType.getAsString(get(S_ExtensionName));
	}

	/**
	 *获得原始值 映射字段属性  EXTENSION_NAME <--> extensionName
	 */
	public String getExtensionNameInitialValue()
	{
		return DataType.getAsString(getOldObj(S_ExtensionName));
	}

	/**
	 * 映射字段属性  EXTENSION_ID <--> extensionId
	 * @param value
	 */
	public void initExtensionId(long value)
	{
		// The primitive is boxed before storage; setExtensionIdNull is the only way to store no
		// value, since a long cannot be null.
		initProperty(S_ExtensionId, new Long(value));
	}

	/**
	 * 映射字段属性  EXTENSION_ID <--> extensionId
	 * @param value
	 */
	public void setExtensionId(long value)
	{
		set(S_ExtensionId, new Long(value));
	}

	/**
	 * 映射字段属性  EXTENSION_ID <--> extensionId
	 */
	public void setExtensionIdNull()
	{
		set(S_ExtensionId, null);
	}

	/**
	 * 映射字段属性  EXTENSION_ID <--> extensionId
	 */
	public long getExtensionId()
	{
		// Returns a primitive long, so a cleared ID comes back as whatever DataType.getAsLong
		// returns for null, not as null.
		return DataType.getAsLong(get(S_ExtensionId));
	}

	/**
	 *获得原始值 映射字段属性  EXTENSION_ID <--> extensionId
	 */
	public long getExtensionIdInitialValue()
	{
		// Reads the value held before the latest set, letting callers compare it with the current
		// value.
		return DataType.getAsLong(getOldObj(S_ExtensionId));
	}

	/**
	 * 映射字段属性  DONE_DATE <--> doneDate
	 * @param value
	 */
	public void initDoneDate(Timestamp value)
	{
		initProperty(S_DoneDate, value);
	}

	/**
	 * 映射字段属性  DONE_DATE <--> doneDate
	 * @param value
	 */
	public void setDoneDate(Timestamp value)
	{
		set(S_DoneDate, value);
	}

	/**
	 * 映射字段属性  DONE_DATE <--> doneDate
	 */
	public void setDoneDateNull()
	{
		set(S_DoneDate, null);
	}

	/**
	 * 映射字段属性  DONE_DATE <--> doneDate
	 */
	public Timestamp getDoneDate()
	{
		// Returns DONE_DATE converted by DataType.getAsDateTime to a Timestamp.
		return DataType.getAsDateTime(get(S_DoneDate));
	}

	/**
	 *获得原始值 映射字段属性  DONE_DATE <--> doneDate
	 */
	public Timestamp getDoneDateInitialValue()
	{
		return DataType.getAsDateTime(getOldObj(S_DoneDate));
	}

	/**
	 * 映射字段属性  ORG_ID <--> orgId
	 * @param value
	 */
	public void initOrgId(String value)
	{
		initProperty(S_OrgId, value);
	}

	/**
	 * 映射字段属性  ORG_ID <--> orgId
	 * @param value
	 */
	public void setOrgId(String value)
	{
		set(S_OrgId, value);
	}

	/**
	 * 映射字段属性  ORG_ID <--> orgId
	 */
	public void setOrgIdNull()
	{
		set(S_OrgId, null);
	}

	/**
	 * 映射字段属性  ORG_ID <--> orgId
	 */
	public String getOrgId()
	{
		return DataType.getAsString(get(S_OrgId));
	}

	/**
	 *获得原始值 映射字段属性  ORG_ID <--> orgId
	 */
	public String getOrgIdInitialValue()
	{
		return DataType.getAsString(getOldObj(S_OrgId));
	}

	/**
	 * 映射字段属性  DONE_CODE <--> doneCode
	 * @param value
	 */
	public void initDoneCode(long value)
	{
		// Boxed like EXTENSION_ID; a cleared DONE_CODE can only be seen through the stored object,
		// not through the long getter.
		initProperty(S_DoneCode, new Long(value));
	}

	/**
	 * 映射字段属性  DONE_CODE <--> doneCode
	 * @param value
	 */
	public void setDoneCode(long value)
	{
		set(S_DoneCode, new Long(value));
	}

	/**
	 * 映射字段属性  DONE_CODE <--> doneCode
	 */
	public void setDoneCodeNull()
	{
		set(S_DoneCode, null);
	}

	/**
	 * 映射字段属性  DONE_CODE <--> doneCode
	 */
	public long getDoneCode()
	{
		// As with EXTENSION_ID, the primitive return cannot show that the column is null.
		return DataType.getAsLong(get(S_DoneCode));
	}

	/**
	 *获得原始值 映射字段属性  DONE_CODE <--> doneCode
	 */
	public long getDoneCodeInitialValue()
	{
		return DataType.getAsLong(getOldObj(S_DoneCode));
	}

	/**
	 * 映射字段属性  OP_ID <--> opId
	 * @param value
	 */
	public void initOpId(String value)
	{
		initProperty(S_OpId, value);
	}

	/**
	 * 映射字段属性  OP_ID <--> opId
	 * @param value
	 */
	public void setOpId(String value)
	{
		set(S_OpId, value);
	}

	/**
	 * 映射字段属性  OP_ID <--> opId
	 */
	public void setOpIdNull()
	{
		set(S_OpId, null);
	}

	/**
	 * 映射字段属性  OP_ID <--> opId
	 */
	public String getOpId()
	{
		return DataType.getAsString(get(S_OpId));
	}

	/**
	 *获得原始值 映射字段属性  OP_ID <--> opId
	 */
	public String getOpIdInitialValue()
	{
		return DataType.getAsString(getOldObj(S_OpId));
	}

	/**
	 * 映射字段属性  REMARKS <--> remarks
	 * @param value
	 */
	public void initRemarks(String value)
	{
		initProperty(S_Remarks, value);
	}

	/**
	 * 映射字段属性  REMARKS <--> remarks
	 * @param value
	 */
	public void setRemarks(String value)
	{
		set(S_Remarks, value);
	}

	/**
	 * 映射字段属性  REMARKS <--> remarks
	 */
	public void setRemarksNull()
	{
		set(S_Remarks, null);
	}

	/**
	 * 映射字段属性  REMARKS <--> remarks
	 */
	public String getRemarks()
	{
		return DataType.getAsString(get(S_Remarks));
	}

	/**
	 *获得原始值 映射字段属性  REMARKS <--> remarks
	 */
	public String getRemarksInitialValue()
	{
		return DataType.getAsString(getOldObj(S_Remarks));
	}

	/**
	 * 映射字段属性  EXTENSION_CODE <--> extensionCode
	 * @param value
	 */
	public void initExtensionCode(String value)
	{
		initProperty(S_ExtensionCode, value);
	}

	/**
	 * 映射字段属性  EXTENSION_CODE <--> extensionCode
	 * @param value
	 */
	public void setExtensionCode(String value)
	{
		set(S_ExtensionCode, value);
	}

	/**
	 * 映射字段属性  EXTENSION_CODE <--> extensionCode
	 */
	public void setExtensionCodeNull()
	{
		set(S_ExtensionCode, null);
	}

	/**
	 * 映射字段属性  EXTENSION_CODE <--> extensionCode
	 */
	public String getExtensionCode()
	{
		return DataType.getAsString(get(S_ExtensionCode));
	}

	/**
	 *获得原始值 映射字段属性  EXTENSION_CODE <--> extensionCode
	 */
	public String getExtensionCodeInitialValue()
	{
		return DataType.getAsString(getOldObj(S_ExtensionCode));
	}

	/**
	 * 映射字段属性  IMPL_DESC <--> implDesc
	 * @param value
	 */
	public void initImplDesc(String value)
	{
		initProperty(S_ImplDesc, value);
	}

	/**
	 * 映射字段属性  IMPL_DESC <--> implDesc
	 * @param value
	 */
	public void setImplDesc(String value)
	{
		set(S_ImplDesc, value);
	}

	/**
	 * 映射字段属性  IMPL_DESC <--> implDesc
	 */
	public void setImplDescNull()
	{
		set(S_ImplDesc, null);
	}

	/**
	 * 映射字段属性  IMPL_DESC <--> implDesc
	 */
	public String getImplDesc()
	{
		return DataType.getAsString(get(S_ImplDesc));
	}

	/**
	 *获得原始值 映射字段属性  IMPL_DESC <--> implDesc
	 */
	public String getImplDescInitialValue()
	{
		return DataType.getAsString(getOldObj(S_ImplDesc));
	}

	/**
	 * 映射字段属性  EXTENSION_CLASS <--> extensionClass
	 * @param value
	 */
	public void initExtensionClass(String value)
	{
		initProperty(S_ExtensionClass, value);
	}

	/**
	 * 映射字段属性  EXTENSION_CLASS <--> extensionClass
	 * @param value
	 */
	public void setExtensionClass(String value)
	{
		set(S_ExtensionClass, value);
	}

	/**
	 * 映射字段属性  EXTENSION_CLASS <--> extensionClass
	 */
	public void setExtensionClassNull()
	{
		set(S_ExtensionClass, null);
	}

	/**
	 * 映射字段属性  EXTENSION_CLASS <--> extensionClass
	 */
	public String getExtensionClass()
	{
		return DataType.getAsString(get(S_ExtensionClass));
	}

	/**
	 *获得原始值 映射字段属性  EXTENSION_CLASS <--> extensionClass
	 */
	public String getExtensionClassInitialValue()
	{
		return DataType.getAsString(getOldObj(S_ExtensionClass));
	}

	/**
	 * 映射字段属性  PARAM_STRING <--> paramString
	 * @param value
	 */
	public void initParamString(String value)
	{
		initProperty(S_ParamString, value);
	}

	/**
	 * 映射字段属性  PARAM_STRING <--> paramString
	 * @param value
	 */
	public void setParamString(String value)
	{
		set(S_ParamString, value);
	}

	/**
	 * 映射字段属性  PARAM_STRING <--> paramString
	 */
	public void setParamStringNull()
	{
		set(S_ParamString, null);
	}

	/**
	 * 映射字段属性  PARAM_STRING <--> paramString
	 */
	public String getParamString()
	{
		return DataType.getAsString(get(S_ParamString));
	}

	/**
	 *获得原始值 映射字段属性  PARAM_STRING <--> paramString
	 */
	public String getParamStringInitialValue()
	{
		return DataType.getAsString(getOldObj(S_ParamString));
	}

	/**
	 * 映射字段属性  OPEN <--> open
	 * @param value
	 */
	public void initOpen(String value)
	{
		initProperty(S_Open, value);
	}

	/**
	 * 映射字段属性  OPEN <--> open
	 * @param value
	 */
	public void setOpen(String value)
	{
		set(S_Open, value);
	}

	/**
	 * 映射字段属性  OPEN <--> open
	 */
	public void setOpenNull()
	{
		set(S_Open, null);
	}

	/**
	 * 映射字段属性  OPEN <--> open
	 */
	public String getOpen()
	{
		return DataType.getAsString(get(S_Open));
	}

	/**
	 *获得原始值 映射字段属性  OPEN <--> open
	 */
	public String getOpenInitialValue()
	{
		return DataType.getAsString(getOldObj(S_Open));
	}

	/**
	 * 映射字段属性  GROUP_NAME <--> groupName
	 * @param value
	 */
	public void initGroupName(String value)
	{
		initProperty(S_GroupName, value);
	}

	/**
	 * 映射字段属性  GROUP_NAME <--> groupName
	 * @param value
	 */
	public void setGroupName(String value)
	{
		set(S_GroupName, value);
	}

	/**
	 * 映射字段属性  GROUP_NAME <--> groupName
	 */
	public void setGroupNameNull()
	{
		set(S_GroupName, null);
	}

	/**
	 * 映射字段属性  GROUP_NAME <--> groupName
	 */
	public String getGroupName()
	{
		return DataType.getAsString(get(S_GroupName));
	}

	/**
	 *获得原始值 映射字段属性  GROUP_NAME <--> groupName
	 */
	public String getGroupNameInitialValue()
	{
		return DataType.getAsString(getOldObj(S_GroupName));
	}

	/**
	 * 映射字段属性  DATA_STATUS <--> dataStatus
	 * @param value
	 */
	public void initDataStatus(String value)
	{
		initProperty(S_DataStatus, value);
	}

	/**
	 * 映射字段属性  DATA_STATUS <--> dataStatus
	 * @param value
	 */
	public void setDataStatus(String value)
	{
		set(S_DataStatus, value);
	}

	/**
	 * 映射字段属性  DATA_STATUS <--> dataStatus
	 */
	public void setDataStatusNull()
	{
		set(S_DataStatus, null);
	}

	/**
	 * 映射字段属性  DATA_STATUS <--> dataStatus
	 */
	public String getDataStatus()
	{
		return DataType.getAsString(get(S_DataStatus));
	}

	/**
	 *获得原始值 映射字段属性  DATA_STATUS <--> dataStatus
	 */
	public String getDataStatusInitialValue()
	{
		return DataType.getAsString(getOldObj(S_DataStatus));
	}

	/**
	 * 映射字段属性  NEED <--> need
	 * @param value
	 */
	public void initNeed(String value)
	{
		initProperty(S_Need, value);
	}

	/**
	 * 映射字段属性  NEED <--> need
	 * @param value
	 */
	public void setNeed(String value)
	{
		set(S_Need, value);
	}

	/**
	 * 映射字段属性  NEED <--> need
	 */
	public void setNeedNull()
	{
		set(S_Need, null);
	}

	/**
	 * 映射字段属性  NEED <--> need
	 */
	public String getNeed()
	{
		return DataType.getAsString(get(S_Need));
	}

	/**
	 *获得原始值 映射字段属性  NEED <--> need
	 */
	public String getNeedInitialValue()
	{
		return DataType.getAsString(getOldObj(S_Need));
	}

	/**
	 * 映射字段属性  EXTENSION_TYPE <--> extensionType
	 * @param value
	 */
	public void initExtensionType(int value)
	{
		// Stored as an Integer, unlike the long ID columns; read back with getAsInt.
		initProperty(S_ExtensionType, new Integer(value));
	}

	/**
	 * 映射字段属性  EXTENSION_TYPE <--> extensionType
	 * @param value
	 */
	public void setExtensionType(int value)
	{
		set(S_ExtensionType, new Integer(value));
	}

	/**
	 * 映射字段属性  EXTENSION_TYPE <--> extensionType
	 */
	public void setExtensionTypeNull()
	{
		set(S_ExtensionType, null);
	}

	/**
	 * 映射字段属性  EXTENSION_TYPE <--> extensionType
	 */
	public int getExtensionType()
	{
		// Returns a primitive int, so a cleared type and a stored value cannot be told apart by
		// this getter alone.
		return DataType.getAsInt(get(S_ExtensionType));
	}

	/**
	 *获得原始值 映射字段属性  EXTENSION_TYPE <--> extensionType
	 */
	public int getExtensionTypeInitialValue()
	{
		// Original EXTENSION_TYPE value, converted the same way as the current one.
		return DataType.getAsInt(getOldObj(S_ExtensionType));
	}

	/**
	 * 映射字段属性  VERSION <--> version
	 * @param value
	 */
	public void initVersion(String value)
	{
		initProperty(S_Version, value);
	}

	/**
	 * 映射字段属性  VERSION <--> version
	 * @param value
	 */
	public void setVersion(String value)
	{
		set(S_Version, value);
	}

	/**
	 * 映射字段属性  VERSION <--> version
	 */
	public void setVersionNull()
	{
		set(S_Version, null);
	}

	/**
	 * 映射字段属性  VERSION <--> version
	 */
	public String getVersion()
	{
		return DataType.getAsString(get(S_Version));
	}

	/**
	 *获得原始值 映射字段属性  VERSION <--> version
	 */
	public String getVersionInitialValue()
	{
		return DataType.getAsString(getOldObj(S_Version));
	}

	/**
	 * 映射字段属性  EXTENSION_DESCRIPTION <--> extensionDescription
	 * @param value
	 */
	public void initExtensionDescription(String value)
	{
		initProperty(S_ExtensionDescription, value);
	}

	/**
	 * 映射字段属性  EXTENSION_DESCRIPTION <--> extensionDescription
	 * @param value
	 */
	public void setExtensionDescription(String value)
	{
		set(S_ExtensionDescription, value);
	}

	/**
	 * 映射字段属性  EXTENSION_DESCRIPTION <--> extensionDescription
	 */
	public void setExtensionDescriptionNull()
	{
		set(S_ExtensionDescription, null);
	}

	/**
	 * 映射字段属性  EXTENSION_DESCRIPTION <--> extensionDescription
	 */
	public String getExtensionDescription()
	{
		return DataType.getAsString(get(S_ExtensionDescription));
	}

	/**
	 *获得原始值 映射字段属性  EXTENSION_DESCRIPTION <--> extensionDescription
	 */
	public String getExtensionDescriptionInitialValue()
	{
		return DataType.getAsString(getOldObj(S_ExtensionDescription));
	}

	/**
	 * 映射字段属性  METHOD_NAME <--> methodName
	 * @param value
	 */
	public void initMethodName(String value)
	{
		initProperty(S_MethodName, value);
	}

	/**
	 * 映射字段属性  METHOD_NAME <--> methodName
	 * @param value
	 */
	public void setMethodName(String value)
	{
		set(S_MethodName, value);
	}

	/**
	 * 映射字段属性  METHOD_NAME <--> methodName
	 */
	public void setMethodNameNull()
	{
		set(S_MethodName, null);
	}

	/**
	 * 映射字段属性  METHOD_NAME <--> methodName
	 */
	public String getMethodName()
	{
		return DataType.getAsString(get(S_MethodName));
	}

	/**
	 *获得原始值 映射字段属性  METHOD_NAME <--> methodName
	 */
	public String getMethodNameInitialValue()
	{
		return DataType.getAsString(getOldObj(S_MethodName));
	}

	/**
	 * 映射字段属性  DEFAULT_CLASS_PATH <--> defaultClassPath
	 * @param value
	 */
	public void initDefaultClassPath(String value)
	{
		initProperty(S_DefaultClassPath, value);
	}

	/**
	 * 映射字段属性  DEFAULT_CLASS_PATH <--> defaultClassPath
	 * @param value
	 */
	public void setDefaultClassPath(String value)
	{
		set(S_DefaultClassPath, value);
	}

	/**
	 * 映射字段属性  DEFAULT_CLASS_PATH <--> defaultClassPath
	 */
	public void setDefaultClassPathNull()
	{
		set(S_DefaultClassPath, null);
	}

	/**
	 * 映射字段属性  DEFAULT_CLASS_PATH <--> defaultClassPath
	 */
	public String getDefaultClassPath()
	{
		return DataType.getAsString(get(S_DefaultClassPath));
	}

	/**
	 *获得原始值 映射字段属性  DEFAULT_CLASS_PATH <--> defaultClassPath
	 */
	public String getDefaultClassPathInitialValue()
	{
		return DataType.getAsString(getOldObj(S_DefaultClassPath));
	}

	/**
	 * 映射字段属性  GROUP_CODE <--> groupCode
	 * @param value
	 */
	public void initGroupCode(String value)
	{
		initProperty(S_GroupCode, value);
	}

	/**
	 * 映射字段属性  GROUP_CODE <--> groupCode
	 * @param value
	 */
	public void setGroupCode(String value)
	{
		set(S_GroupCode, value);
	}

	/**
	 * 映射字段属性  GROUP_CODE <--> groupCode
	 */
	public void setGroupCodeNull()
	{
		set(S_GroupCode, null);
	}

	/**
	 * 映射字段属性  GROUP_CODE <--> groupCode
	 */
	public String getGroupCode()
	{
		return DataType.getAsString(get(S_GroupCode));
	}

	/**
	 *获得原始值 映射字段属性  GROUP_CODE <--> groupCode
	 */
	public String getGroupCodeInitialValue()
	{
		// Original GROUP_CODE value as a String, for comparison with the value set since loading.
		return DataType.getAsString(getOldObj(S_GroupCode));
	}

}
