/*
 * Declares a record of ten properties. Each property has a String constant holding an upper-case
 * underscore name, plus a getter and a setter. For example, S_CleanType is "CLEAN_TYPE" and pairs
 * with getCleanType and setCleanType. The interface extends DataStructInterface. Most properties
 * are String, DoneDate is a java.sql.Timestamp, and DoneCode and AbilityCleanId are long.
 */
package com.jalnovia.bp.atom.ability.ivalues;

import com.ai.appframe2.common.DataStructInterface;

public abstract interface IBOBPAbilityCleanValue extends DataStructInterface {
	public static final String S_DataStatus = "DATA_STATUS";

	public static final String S_OpId = "OP_ID";

	public static final String S_Remarks = "REMARKS";

	public static final String S_AbilityCode = "ABILITY_CODE";

	public static final String S_DoneDate = "DONE_DATE";

	public static final String S_DoneCode = "DONE_CODE";

	public static final String S_AbilityCleanId = "ABILITY_CLEAN_ID";

	public static final String S_CleanType = "CLEAN_TYPE";

	public static final String S_Status = "STATUS";

	public static final String S_OrgId = "ORG_ID";

	public abstract String getDataStatus();

	public abstract String getOpId();

	public abstract String getRemarks();

	public abstract String getAbilityCode();

	public abstract java.sql.Timestamp getDoneDate();

	public abstract long getDoneCode();

	/**
	 * Long, matching the long from IBPAbilityCleanDAO.getNewId and the abilityCleanId parameter of
	 * addBPAbilityClean.
	 */
	public abstract long getAbilityCleanId();

	/**
	 * CleanType is a String, the same type as the cleanType parameter of addBPAbilityClean and
	 * modBPAbilityClean.
	 */
	public abstract String getCleanType();

	public abstract String getStatus();

	public abstract String getOrgId();

	public abstract void setDataStatus(String value);

	public abstract void setOpId(String value);

	public abstract void setRemarks(String value);

	public abstract void setAbilityCode(String value);

	public abstract void setDoneDate(java.sql.Timestamp value);

	public abstract void setDoneCode(long value);

	public abstract void setAbilityCleanId(long value);

	public abstract void setCleanType(String value);

	public abstract void setStatus(String value);

	public abstract void setOrgId(String value);

}
