/*
 * Holds one tenant profile record as a typed view over the generic DataContainer property store,
 * keyed by the upper-case attribute names declared below. The ObjectType is looked up once by BO
 * name when the class loads. Every instance receives that same ObjectType through the constructor
 * and cannot replace it afterwards. Each attribute has five accessors: init writes through
 * initProperty, the initial-value getter reads through getOldObj, and the setter, null setter and
 * getter go through set and get. DataType converts each stored object back to the Java type the
 * getter declares.
 */
package com.jalnovia.bp.atom.tenant.bo;

import com.ai.appframe2.bo.DataContainer;
import com.ai.appframe2.common.AIException;
import com.ai.appframe2.common.DataContainerInterface;
import com.ai.appframe2.common.DataType;
import com.ai.appframe2.common.ObjectType;
import com.ai.appframe2.common.ServiceManager;
import com.jalnovia.bp.atom.tenant.ivalues.IBOBPTenantProfileValue;

import java.sql.Timestamp;

/**
 * 租户个性化配置包表 bean 类
 * 
 */
public class BOBPTenantProfileBean extends DataContainer implements
		DataContainerInterface, IBOBPTenantProfileValue {
	/**
	 * 该 BO 的名称
	 * 
	 */
	private static String m_boName = "com.jalnovia.bp.atom.tenant.bo.BOBPTenantProfile";

	// 该 BO 的属性名

	public static final String S_DoneDate = "DONE_DATE";

	/**
	 * Each S_ constant is the key the accessors pass to get, set, initProperty and getOldObj. The
	 * string value, not the Java name, selects the stored property, so changing a value here moves
	 * every accessor of that attribute to a different key at once.
	 */
	public static final String S_ExtensionDocumentContent = "EXTENSION_DOCUMENT_CONTENT";

	public static final String S_OrgId = "ORG_ID";

	public static final String S_DoneCode = "DONE_CODE";

	public static final String S_ReplaceMethodName = "REPLACE_METHOD_NAME";

	public static final String S_BusinessIdentityCode = "BUSINESS_IDENTITY_CODE";

	public static final String S_DecisionContent = "DECISION_CONTENT";

	public static final String S_OpId = "OP_ID";

	public static final String S_AfterMethodName = "AFTER_METHOD_NAME";

	public static final String S_Remarks = "REMARKS";

	public static final String S_ExtensionCode = "EXTENSION_CODE";

	public static final String S_ExtensionImplCode = "EXTENSION_IMPL_CODE";

	public static final String S_BeforeMethodName = "BEFORE_METHOD_NAME";

	public static final String S_DataStatus = "DATA_STATUS";

	public static final String S_ExtensionEnumCode = "EXTENSION_ENUM_CODE";

	public static final String S_ExtensionType = "EXTENSION_TYPE";

	public static final String S_CustomPackage = "CUSTOM_PACKAGE";

	public static final String S_TenantProfileId = "TENANT_PROFILE_ID";

	public static final String S_Version = "VERSION";

	public static final String S_ExtensionImplClass = "EXTENSION_IMPL_CLASS";

	/**
	 * Shared by all instances and filled by the static block before any constructor can run, so
	 * the constructor and getObjectTypeStatic see the looked-up type.
	 */
	public static ObjectType S_TYPE = null;

	static {
		S_TYPE = null;

		try {
			// Runs once per class load using m_boName. Any failure is rethrown unchecked, which in
			// a static initializer surfaces as ExceptionInInitializerError, and later uses of the
			// class then fail with NoClassDefFoundError instead of constructing beans with a null
			// type.
			S_TYPE = ServiceManager.getObjectTypeFactory().getInstance(m_boName);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Every instance is bound to the same S_TYPE. No constructor accepts a different type.
	 */
	public BOBPTenantProfileBean() throws AIException {
		super(S_TYPE);

	}

	/**
	 * Gives callers the object type without creating an instance, as the same reference the
	 * constructor passes to the superclass.
	 */
	public static ObjectType getObjectTypeStatic() throws AIException {
		return S_TYPE;
	}

	/**
	 * Always throws, so the type set at construction stays for the life of the instance. Code that
	 * needs another BO type must use a different bean class.
	 */
	public void setObjectType(ObjectType value) throws AIException {
		throw new AIException("Cannot reset ObjectType");
	}

	
	/**
	 * Every attribute below repeats this shape. init goes to initProperty and set to set. The null
	 * setter writes null through set, the getter reads get, and the InitialValue getter reads
	 * getOldObj with the same conversion.
	 */
	public void initDoneDate(Timestamp value) {
		initProperty(S_DoneDate, value);
	}
	public void setDoneDate(Timestamp value) {
		set(S_DoneDate, value);
	}

	/**
	 * Stores null under the key; the plain setter stores its argument as given.
	 */
	public void setDoneDateNull() {
		set(S_DoneDate, null);
	}

	public Timestamp getDoneDate() {
		// DataType.getAsDateTime turns whatever object is stored under DONE_DATE into a Timestamp.
		return DataType.getAsDateTime(this.get(S_DoneDate));
	}
	
	public Timestamp getDoneDateInitialValue() {
		// Same conversion as getDoneDate, but applied to getOldObj instead of get.
		return DataType.getAsDateTime(this.getOldObj(S_DoneDate));
	}
	public void initExtensionDocumentContent(String value) {
		initProperty(S_ExtensionDocumentContent, value);
	}
	public void setExtensionDocumentContent(String value) {
		set(S_ExtensionDocumentContent, value);
	}

	public void setExtensionDocumentContentNull() {
		set(S_ExtensionDocumentContent, null);
	}

	public String getExtensionDocumentContent() {
		// Stored as a String, so getAsString is the only conversion between set and get.
		return DataType.getAsString(this.get(S_ExtensionDocumentContent));
	}
	
	public String getExtensionDocumentContentInitialValue() {
		return DataType.getAsString(this.getOldObj(S_ExtensionDocumentContent));
	}
	public void initOrgId(String value) {
		initProperty(S_OrgId, value);
	}
	public void setOrgId(String value) {
		set(S_OrgId, value);
	}

	public void setOrgIdNull() {
		set(S_OrgId, null);
	}

	public String getOrgId() {
		return DataType.getAsString(this.get(S_OrgId));
	}
	
	public String getOrgIdInitialValue() {
		return DataType.getAsString(this.getOldObj(S_OrgId));
	}
	/**
	 * DoneCode takes a primitive long and boxes it to Long before storing. For example,
	 * initDoneCode(7) stores Long 7, and init and set cannot pass null here, so setDoneCodeNull is
	 * the only way to clear it.
	 */
	public void initDoneCode(long value) {
		initProperty(S_DoneCode, new Long(value));
	}
	public void setDoneCode(long value) {
		set(S_DoneCode, new Long(value));
	}

	public void setDoneCodeNull() {
		set(S_DoneCode, null);
	}

	public long getDoneCode() {
		// The primitive return type cannot carry null, so what a null stored value maps to is left
		// to DataType.getAsLong.
		return DataType.getAsLong(this.get(S_DoneCode));
	}
	
	public long getDoneCodeInitialValue() {
		// Reads the value held by getOldObj, converted the same way as getDoneCode.
		return DataType.getAsLong(this.getOldObj(S_DoneCode));
	}
	public void initReplaceMethodName(String value) {
		initProperty(S_ReplaceMethodName, value);
	}
	public void setReplaceMethodName(String value) {
		set(S_ReplaceMethodName, value);
	}

	public void setReplaceMethodNameNull() {
		set(S_ReplaceMethodName, null);
	}

	public String getReplaceMethodName() {
		return DataType.getAsString(this.get(S_ReplaceMethodName));
	}
	
	public String getReplaceMethodNameInitialValue() {
		return DataType.getAsString(this.getOldObj(S_ReplaceMethodName));
	}
	public void initBusinessIdentityCode(String value) {
		initProperty(S_BusinessIdentityCode, value);
	}
	public void setBusinessIdentityCode(String value) {
		set(S_BusinessIdentityCode, value);
	}

	public void setBusinessIdentityCodeNull() {
		set(S_BusinessIdentityCode, null);
	}

	public String getBusinessIdentityCode() {
		return DataType.getAsString(this.get(S_BusinessIdentityCode));
	}
	
	/**
	 * Reads through getOldObj with the same String conversion as getBusinessIdentityCode.
	 */
	public String getBusinessIdentityCodeInitialValue() {
		return DataType.getAsString(this.getOldObj(S_BusinessIdentityCode));
	}
	public void initDecisionContent(String value) {
		initProperty(S_DecisionContent, value);
	}
	public void setDecisionContent(String value) {
		set(S_DecisionContent, value);
	}

	public void setDecisionContentNull() {
		set(S_DecisionContent, null);
	}

	public String getDecisionContent() {
		return DataType.getAsString(this.get(S_DecisionContent));
	}
	
	public String getDecisionContentInitialValue() {
		return DataType.getAsString(this.getOldObj(S_DecisionContent));
	}
	public void initOpId(String value) {
		initProperty(S_OpId, value);
	}
	public void setOpId(String value) {
		set(S_OpId, value);
	}

	/**
	 * Writes null through set, so getOpId afterwards returns whatever DataType.getAsString gives
	 * for null.
	 */
	public void setOpIdNull() {
		set(S_OpId, null);
	}

	public String getOpId() {
		return DataType.getAsString(this.get(S_OpId));
	}
	
	public String getOpIdInitialValue() {
		return DataType.getAsString(this.getOldObj(S_OpId));
	}
	public void initAfterMethodName(String value) {
		initProperty(S_AfterMethodName, value);
	}
	public void setAfterMethodName(String value) {
		set(S_AfterMethodName, value);
	}

	public void setAfterMethodNameNull() {
		set(S_AfterMethodName, null);
	}

	public String getAfterMethodName() {
		return DataType.getAsString(this.get(S_AfterMethodName));
	}
	
	public String getAfterMethodNameInitialValue() {
		// Reads through getOldObj rather than get, with the same String conversion.
		return DataType.getAsString(this.getOldObj(S_AfterMethodName));
	}
	public void initRemarks(String value) {
		initProperty(S_Remarks, value);
	}
	public void setRemarks(String value) {
		set(S_Remarks, value);
	}

	public void setRemarksNull() {
		set(S_Remarks, null);
	}

	public String getRemarks() {
		return DataType.getAsString(this.get(S_Remarks));
	}
	
	public String getRemarksInitialValue() {
		return DataType.getAsString(this.getOldObj(S_Remarks));
	}
	public void initExtensionCode(String value) {
		initProperty(S_ExtensionCode, value);
	}
	public void setExtensionCode(String value) {
		set(S_ExtensionCode, value);
	}

	public void setExtensionCodeNull() {
		set(S_ExtensionCode, null);
	}

	public String getExtensionCode() {
		return DataType.getAsString(this.get(S_ExtensionCode));
	}
	
	public String getExtensionCodeInitialValue() {
		// Same String conversion as getExtensionCode, applied to getOldObj.
		return DataType.getAsString(this.getOldObj(S_ExtensionCode));
	}
	public void initExtensionImplCode(String value) {
		initProperty(S_ExtensionImplCode, value);
	}
	public void setExtensionImplCode(String value) {
		set(S_ExtensionImplCode, value);
	}

	public void setExtensionImplCodeNull() {
		set(S_ExtensionImplCode, null);
	}

	public String getExtensionImplCode() {
		return DataType.getAsString(this.get(S_ExtensionImplCode));
	}
	
	public String getExtensionImplCodeInitialValue() {
		return DataType.getAsString(this.getOldObj(S_ExtensionImplCode));
	}
	public void initBeforeMethodName(String value) {
		initProperty(S_BeforeMethodName, value);
	}
	public void setBeforeMethodName(String value) {
		set(S_BeforeMethodName, value);
	}

	public void setBeforeMethodNameNull() {
		set(S_BeforeMethodName, null);
	}

	public String getBeforeMethodName() {
		return DataType.getAsString(this.get(S_BeforeMethodName));
	}
	
	public String getBeforeMethodNameInitialValue() {
		return DataType.getAsString(this.getOldObj(S_BeforeMethodName));
	}
	public void initDataStatus(String value) {
		initProperty(S_DataStatus, value);
	}
	public void setDataStatus(String value) {
		set(S_DataStatus, value);
	}

	public void setDataStatusNull() {
		set(S_DataStatus, null);
	}

	public String getDataStatus() {
		return DataType.getAsString(this.get(S_DataStatus));
	}
	
	public String getDataStatusInitialValue() {
		// Same String conversion as getDataStatus, applied to getOldObj.
		return DataType.getAsString(this.getOldObj(S_DataStatus));
	}
	public void initExtensionEnumCode(String value) {
		initProperty(S_ExtensionEnumCode, value);
	}
	public void setExtensionEnumCode(String value) {
		set(S_ExtensionEnumCode, value);
	}

	public void setExtensionEnumCodeNull() {
		set(S_ExtensionEnumCode, null);
	}

	public String getExtensionEnumCode() {
		return DataType.getAsString(this.get(S_ExtensionEnumCode));
	}
	
	public String getExtensionEnumCodeInitialValue() {
		return DataType.getAsString(this.getOldObj(S_ExtensionEnumCode));
	}
	/**
	 * ExtensionType is the only int attribute here. Values are boxed to Integer, while DoneCode
	 * and TenantProfileId are boxed to Long, so the stored object type differs between these
	 * numeric attributes.
	 */
	public void initExtensionType(int value) {
		initProperty(S_ExtensionType, new Integer(value));
	}
	public void setExtensionType(int value) {
		set(S_ExtensionType, new Integer(value));
	}

	/**
	 * The only accessor that can leave EXTENSION_TYPE null, because the int-typed init and set
	 * always box a number.
	 */
	public void setExtensionTypeNull() {
		set(S_ExtensionType, null);
	}

	public int getExtensionType() {
		// DataType.getAsInt converts the stored object to a primitive int. As with the long
		// getters, the return type has no null.
		return DataType.getAsInt(this.get(S_ExtensionType));
	}
	
	public int getExtensionTypeInitialValue() {
		return DataType.getAsInt(this.getOldObj(S_ExtensionType));
	}
	public void initCustomPackage(String value) {
		initProperty(S_CustomPackage, value);
	}
	public void setCustomPackage(String value) {
		set(S_CustomPackage, value);
	}

	public void setCustomPackageNull() {
		set(S_CustomPackage, null);
	}

	public String getCustomPackage() {
		return DataType.getAsString(this.get(S_CustomPackage));
	}
	
	public String getCustomPackageInitialValue() {
		return DataType.getAsString(this.getOldObj(S_CustomPackage));
	}
	/**
	 * TenantProfileId is boxed to Long like DoneCode. setTenantProfileIdNull is the only accessor
	 * that stores null under this key.
	 */
	public void initTenantProfileId(long value) {
		initProperty(S_TenantProfileId, new Long(value));
	}
	public void setTenantProfileId(long value) {
		set(S_TenantProfileId, new Long(value));
	}

	public void setTenantProfileIdNull() {
		set(S_TenantProfileId, null);
	}

	public long getTenantProfileId() {
		// Converted back to a primitive long by DataType.getAsLong, the same path getDoneCode
		// uses.
		return DataType.getAsLong(this.get(S_TenantProfileId));
	}
	
	public long getTenantProfileIdInitialValue() {
		return DataType.getAsLong(this.getOldObj(S_TenantProfileId));
	}
	/**
	 * Version is handled as a String, not a number, so values are stored as given and read back
	 * through getAsString without numeric conversion.
	 */
	public void initVersion(String value) {
		initProperty(S_Version, value);
	}
	public void setVersion(String value) {
		set(S_Version, value);
	}

	public void setVersionNull() {
		set(S_Version, null);
	}

	public String getVersion() {
		return DataType.getAsString(this.get(S_Version));
	}
	
	public String getVersionInitialValue() {
		return DataType.getAsString(this.getOldObj(S_Version));
	}
	/**
	 * The last attribute, with the same five-accessor pattern as the others, all under the
	 * EXTENSION_IMPL_CLASS key.
	 */
	public void initExtensionImplClass(String value) {
		initProperty(S_ExtensionImplClass, value);
	}
	public void setExtensionImplClass(String value) {
		set(S_ExtensionImplClass, value);
	}

	public void setExtensionImplClassNull() {
		set(S_ExtensionImplClass, null);
	}

	public String getExtensionImplClass() {
		// Returns the stored value through getAsString. Nothing here checks the text.
		return DataType.getAsString(this.get(S_ExtensionImplClass));
	}
	
	public String getExtensionImplClassInitialValue() {
		// Reads through getOldObj with the same String conversion as getExtensionImplClass.
		return DataType.getAsString(this.getOldObj(S_ExtensionImplClass));
	}

}
