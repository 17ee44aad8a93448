/*
 * Declares a record of nine properties, each with a String constant holding its upper-case
 * underscore name, a getter and a setter; for example, S_Amount is "AMOUNT" with getAmount and
 * setAmount. The interface extends DataStructInterface. AbilityUsedId, DoneCode and Amount are
 * long, DoneDate is a java.sql.Timestamp, and the rest are String.
 */
package com.jalnovia.bp.atom.ability.ivalues;

import com.ai.appframe2.common.DataStructInterface;

public abstract interface IBOBPAbilityUsedValue extends DataStructInterface {
	public static final String S_DataStatus = "DATA_STATUS";

	public static final String S_OpId = "OP_ID";

	public static final String S_Seconds = "SECONDS";

	public static final String S_Remarks = "REMARKS";

	public static final String S_DoneDate = "DONE_DATE";

	public static final String S_AbilityUsedId = "ABILITY_USED_ID";

	public static final String S_DoneCode = "DONE_CODE";

	public static final String S_Amount = "AMOUNT";

	public static final String S_OrgId = "ORG_ID";

	public abstract String getDataStatus();

	public abstract String getOpId();

	/**
	 * Seconds is a String while Amount is a long, so any arithmetic on Seconds needs it parsed
	 * first.
	 */
	public abstract String getSeconds();

	public abstract String getRemarks();

	public abstract java.sql.Timestamp getDoneDate();

	public abstract long getAbilityUsedId();

	public abstract long getDoneCode();

	/**
	 * Amount is a long.
	 */
	public abstract long getAmount();

	public abstract String getOrgId();

	public abstract void setDataStatus(String value);

	public abstract void setOpId(String value);

	public abstract void setSeconds(String value);

	public abstract void setRemarks(String value);

	public abstract void setDoneDate(java.sql.Timestamp value);

	public abstract void setAbilityUsedId(long value);

	public abstract void setDoneCode(long value);

	public abstract void setAmount(long value);

	public abstract void setOrgId(String value);

}
