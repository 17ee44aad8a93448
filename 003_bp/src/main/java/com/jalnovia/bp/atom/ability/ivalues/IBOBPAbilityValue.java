/*
 * Declares a record of thirteen properties. Each has a String constant holding its upper-case
 * underscore name, a getter and a setter; for example, S_AbilityName is "ABILITY_NAME" with
 * getAbilityName and setAbilityName. The interface extends DataStructInterface. AbilityId and
 * DoneCode are long, DoneDate is a java.sql.Timestamp, and the other ten are String, including
 * Status and Version.
 */
package com.jalnovia.bp.atom.ability.ivalues;

import com.ai.appframe2.common.DataStructInterface;

public abstract interface IBOBPAbilityValue extends DataStructInterface {
	public static final String S_DataStatus = "DATA_STATUS";

	public static final String S_AbilityId = "ABILITY_ID";

	public static final String S_OpId = "OP_ID";

	public static final String S_AbilityDescription = "ABILITY_DESCRIPTION";

	public static final String S_AbilityCode = "ABILITY_CODE";

	public static final String S_Remarks = "REMARKS";

	public static final String S_AbilityName = "ABILITY_NAME";

	public static final String S_ExtensionLayer = "EXTENSION_LAYER";

	public static final String S_Status = "STATUS";

	public static final String S_OrgId = "ORG_ID";

	public static final String S_Version = "VERSION";

	public static final String S_DoneDate = "DONE_DATE";

	public static final String S_DoneCode = "DONE_CODE";

	public abstract String getDataStatus();

	/**
	 * Long, the type IBPAbilityDAO.getNewId returns and the type of AbilityId on
	 * IBOBPAbilityRelActivityValue.
	 */
	public abstract long getAbilityId();

	public abstract String getOpId();

	public abstract String getAbilityDescription();

	/**
	 * AbilityCode is a String. The same name and type appear on the clean, profile and
	 * collect-file-record values, so a code read here can be set on any of them unchanged.
	 */
	public abstract String getAbilityCode();

	public abstract String getRemarks();

	public abstract String getAbilityName();

	/**
	 * ExtensionLayer is a String. IBOBPCollectFileRecordValue has a property of the same name and
	 * type.
	 */
	public abstract String getExtensionLayer();

	public abstract String getStatus();

	public abstract String getOrgId();

	public abstract String getVersion();

	public abstract java.sql.Timestamp getDoneDate();

	public abstract long getDoneCode();

	public abstract void setDataStatus(String value);

	public abstract void setAbilityId(long value);

	public abstract void setOpId(String value);

	public abstract void setAbilityDescription(String value);

	public abstract void setAbilityCode(String value);

	public abstract void setRemarks(String value);

	public abstract void setAbilityName(String value);

	public abstract void setExtensionLayer(String value);

	public abstract void setStatus(String value);

	public abstract void setOrgId(String value);

	public abstract void setVersion(String value);

	public abstract void setDoneDate(java.sql.Timestamp value);

	public abstract void setDoneCode(long value);

}
