/*
 * Declares a record of twelve properties. Each has a String constant naming it in upper-case
 * underscore form, a getter and a setter; for example, S_ExtensionImplClass is
 * "EXTENSION_IMPL_CLASS" with getExtensionImplClass and setExtensionImplClass. The interface
 * extends DataStructInterface. Of the properties, DoneDate is a java.sql.Timestamp, DoneCode and
 * AbilityProfileId are long, ExtensionType is int and the rest are String.
 */
package com.jalnovia.bp.atom.ability.ivalues;

import com.ai.appframe2.common.DataStructInterface;

public abstract interface IBOBPAbilityProfileValue extends DataStructInterface {
	public static final String S_DataStatus = "DATA_STATUS";

	public static final String S_DoneDate = "DONE_DATE";

	public static final String S_OrgId = "ORG_ID";

	public static final String S_DoneCode = "DONE_CODE";

	public static final String S_ExtensionType = "EXTENSION_TYPE";

	public static final String S_AbilityProfileId = "ABILITY_PROFILE_ID";

	public static final String S_OpId = "OP_ID";

	public static final String S_Version = "VERSION";

	public static final String S_Remarks = "REMARKS";

	public static final String S_ExtensionCode = "EXTENSION_CODE";

	public static final String S_AbilityCode = "ABILITY_CODE";

	public static final String S_ExtensionImplClass = "EXTENSION_IMPL_CLASS";


	public abstract String getDataStatus();

	public abstract java.sql.Timestamp getDoneDate();

	public abstract String getOrgId();

	public abstract long getDoneCode();

	/**
	 * ExtensionType is the only int-typed property here. The other numeric ones, DoneCode and
	 * AbilityProfileId, are long, so code that copies values between them must not mix the two
	 * widths.
	 */
	public abstract int getExtensionType();

	/**
	 * Long, the type IBPAbilityProfileDAO.getNewId returns.
	 */
	public abstract long getAbilityProfileId();

	public abstract String getOpId();

	public abstract String getVersion();

	public abstract String getRemarks();

	public abstract String getExtensionCode();

	public abstract String getAbilityCode();

	public abstract String getExtensionImplClass();

	public abstract void setDataStatus(String value);

	public abstract void setDoneDate(java.sql.Timestamp value);

	public abstract void setOrgId(String value);

	public abstract void setDoneCode(long value);

	public abstract void setExtensionType(int value);

	public abstract void setAbilityProfileId(long value);

	public abstract void setOpId(String value);

	public abstract void setVersion(String value);

	public abstract void setRemarks(String value);

	public abstract void setExtensionCode(String value);

	public abstract void setAbilityCode(String value);

	public abstract void setExtensionImplClass(String value);

}
