/*
 * Declares a record of eleven properties, each with an upper-case underscore name constant, a
 * getter and a setter. The numeric properties AbilityId, ActivityId, DoneCode and
 * AbilityRelActivityId are long. DoneDate is a java.sql.Timestamp, and the remaining six are
 * String. The interface extends DataStructInterface.
 */
package com.jalnovia.bp.atom.ability.ivalues;

import com.ai.appframe2.common.DataStructInterface;

public abstract interface IBOBPAbilityRelActivityValue extends DataStructInterface {
	public static final String S_DataStatus = "DATA_STATUS";

	public static final String S_OpId = "OP_ID";

	public static final String S_AbilityId = "ABILITY_ID";

	public static final String S_Version = "VERSION";

	public static final String S_Remarks = "REMARKS";

	public static final String S_DoneDate = "DONE_DATE";

	public static final String S_ActivityId = "ACTIVITY_ID";

	public static final String S_DoneCode = "DONE_CODE";

	public static final String S_RoleName = "ROLE_NAME";

	public static final String S_AbilityRelActivityId = "ABILITY_REL_ACTIVITY_ID";

	public static final String S_OrgId = "ORG_ID";

	public abstract String getDataStatus();

	public abstract String getOpId();

	/**
	 * Long, the same type as getAbilityId on IBOBPAbilityValue, so a value read from one can be
	 * set on the other without conversion.
	 */
	public abstract long getAbilityId();

	public abstract String getVersion();

	public abstract String getRemarks();

	public abstract java.sql.Timestamp getDoneDate();

	/**
	 * ActivityId is a long.
	 */
	public abstract long getActivityId();

	public abstract long getDoneCode();

	public abstract String getRoleName();

	public abstract long getAbilityRelActivityId();

	public abstract String getOrgId();

	public abstract void setDataStatus(String value);

	public abstract void setOpId(String value);

	public abstract void setAbilityId(long value);

	public abstract void setVersion(String value);

	public abstract void setRemarks(String value);

	public abstract void setDoneDate(java.sql.Timestamp value);

	public abstract void setActivityId(long value);

	public abstract void setDoneCode(long value);

	public abstract void setRoleName(String value);

	public abstract void setAbilityRelActivityId(long value);

	public abstract void setOrgId(String value);

}
