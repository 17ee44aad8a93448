/*
 * Holds one activity-to-extension link record as a DataContainer with ten columns, each addressed
 * by an S_ string constant. These are its own id, the extension and activity ids, and the shared
 * remarks, version, status, done and operator columns. The ObjectType is resolved once in a static
 * block from the BO name and passed to every constructor call. Each column gets an init method
 * through initProperty, a set method through set, and a Null variant. It also gets a getter
 * through get and an InitialValue getter through getOldObj, with DataType conversion on every
 * read.
 */
package com.jalnovia.bp.atom.activity.bo;

import com.ai.appframe2.bo.DataContainer;
import com.ai.appframe2.common.AIException;
import com.ai.appframe2.common.DataContainerInterface;
import com.ai.appframe2.common.DataType;
import com.ai.appframe2.common.ObjectType;
import com.ai.appframe2.common.ServiceManager;
import com.jalnovia.bp.atom.activity.ivalues.IBOBPActivityRelExtensionValue;

import java.sql.Timestamp;

public class BOBPActivityRelExtensionBean extends DataContainer implements DataContainerInterface,
		IBOBPActivityRelExtensionValue {

	/**
	 * Must stay declared before the static block so it is already assigned when the lookup runs.
	 */
	private static String m_boName = "com.jalnovia.bp.atom.activity.bo.BOBPActivityRelExtension";

	/**
	 * Column-name keys shared by the write methods, which use initProperty or set, and the read
	 * methods, which use get or getOldObj.
	 */
	public static final String S_ActivityRelExtensionId = "ACTIVITY_REL_EXTENSION_ID";

	public static final String S_ExtensionId = "EXTENSION_ID";

	public static final String S_ActivityId = "ACTIVITY_ID";

	public static final String S_Remarks = "REMARKS";

	public static final String S_Version = "VERSION";

	public static final String S_DataStatus = "DATA_STATUS";

	public static final String S_DoneCode = "DONE_CODE";

	public static final String S_DoneDate = "DONE_DATE";

	public static final String S_OpId = "OP_ID";

	public static final String S_OrgId = "ORG_ID";

	public static ObjectType S_TYPE = null;

	static {
		try {
			// A failed lookup here leaves the class unusable, because the rethrown exception
			// aborts class initialization.
			S_TYPE = ServiceManager.getObjectTypeFactory().getInstance(m_boName);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public BOBPActivityRelExtensionBean() throws AIException {
		// Every link bean is built on the single shared S_TYPE.
		super(S_TYPE);
	}

	public static ObjectType getObjectTypeStatic() throws AIException {
		return S_TYPE;
	}

	public void setObjectType(ObjectType value) throws AIException {
		// Always throws, so the type set at construction stays fixed for the bean's lifetime.
		throw new AIException("Cannot reset ObjectType");
	}

	// Property: ActivityRelExtensionId
	public void initActivityRelExtensionId(long value) {
		// The link's own id is boxed to Long; the two foreign ids below are handled the same way.
		initProperty(S_ActivityRelExtensionId, new Long(value));
	}

	public void setActivityRelExtensionId(long value) {
		set(S_ActivityRelExtensionId, new Long(value));
	}

	/**
	 * Separate method because a long argument cannot carry null.
	 */
	public void setActivityRelExtensionIdNull() {
		set(S_ActivityRelExtensionId, null);
	}

	public long getActivityRelExtensionId() {
		return DataType.getAsLong(get(S_ActivityRelExtensionId));
	}

	public long getActivityRelExtensionIdInitialValue() {
		// Reads through getOldObj and converts with getAsLong, so it reflects the old slot rather
		// than the current value.
		return DataType.getAsLong(getOldObj(S_ActivityRelExtensionId));
	}

	// Property: ExtensionId
	public void initExtensionId(long value) {
		// EXTENSION_ID and ACTIVITY_ID together name the two records this link joins.
		initProperty(S_ExtensionId, new Long(value));
	}

	public void setExtensionId(long value) {
		set(S_ExtensionId, new Long(value));
	}

	public void setExtensionIdNull() {
		set(S_ExtensionId, null);
	}

	public long getExtensionId() {
		return DataType.getAsLong(get(S_ExtensionId));
	}

	public long getExtensionIdInitialValue() {
		return DataType.getAsLong(getOldObj(S_ExtensionId));
	}

	// Property: ActivityId
	public void initActivityId(long value) {
		initProperty(S_ActivityId, new Long(value));
	}

	public void setActivityId(long value) {
		set(S_ActivityId, new Long(value));
	}

	public void setActivityIdNull() {
		set(S_ActivityId, null);
	}

	public long getActivityId() {
		return DataType.getAsLong(get(S_ActivityId));
	}

	public long getActivityIdInitialValue() {
		return DataType.getAsLong(getOldObj(S_ActivityId));
	}

	// Property: Remarks
	public void initRemarks(String value) {
		// Remarks onward repeat the column set of the activity bean, with the same key strings.
		initProperty(S_Remarks, value);
	}

	public void setRemarks(String value) {
		set(S_Remarks, value);
	}

	public void setRemarksNull() {
		set(S_Remarks, null);
	}

	public String getRemarks() {
		return DataType.getAsString(get(S_Remarks));
	}

	public String getRemarksInitialValue() {
		return DataType.getAsString(getOldObj(S_Remarks));
	}

	// Property: Version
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
		return DataType.getAsString(get(S_Version));
	}

	public String getVersionInitialValue() {
		return DataType.getAsString(getOldObj(S_Version));
	}

	// Property: DataStatus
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
		return DataType.getAsString(get(S_DataStatus));
	}

	public String getDataStatusInitialValue() {
		return DataType.getAsString(getOldObj(S_DataStatus));
	}

	// Property: DoneCode
	public void initDoneCode(long value) {
		// DONE_CODE is numeric here too, so it goes through the same Long boxing and getAsLong
		// reads.
		initProperty(S_DoneCode, new Long(value));
	}

	public void setDoneCode(long value) {
		set(S_DoneCode, new Long(value));
	}

	public void setDoneCodeNull() {
		set(S_DoneCode, null);
	}

	public long getDoneCode() {
		return DataType.getAsLong(get(S_DoneCode));
	}

	public long getDoneCodeInitialValue() {
		return DataType.getAsLong(getOldObj(S_DoneCode));
	}

	// Property: DoneDate
	public void initDoneDate(Timestamp value) {
		initProperty(S_DoneDate, value);
	}

	public void setDoneDate(Timestamp value) {
		set(S_DoneDate, value);
	}

	public void setDoneDateNull() {
		set(S_DoneDate, null);
	}

	public Timestamp getDoneDate() {
		// DONE_DATE is read back as a Timestamp through getAsDateTime.
		return DataType.getAsDateTime(get(S_DoneDate));
	}

	public Timestamp getDoneDateInitialValue() {
		return DataType.getAsDateTime(getOldObj(S_DoneDate));
	}

	// Property: OpId
	public void initOpId(String value) {
		// OP_ID and ORG_ID are strings in this record as well.
		initProperty(S_OpId, value);
	}

	public void setOpId(String value) {
		set(S_OpId, value);
	}

	public void setOpIdNull() {
		set(S_OpId, null);
	}

	public String getOpId() {
		return DataType.getAsString(get(S_OpId));
	}

	public String getOpIdInitialValue() {
		return DataType.getAsString(getOldObj(S_OpId));
	}

	// Property: OrgId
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
		return DataType.getAsString(get(S_OrgId));
	}

	public String getOrgIdInitialValue() {
		// The last old-value read, converted with getAsString like the other string columns.
		return DataType.getAsString(getOldObj(S_OrgId));
	}
}
