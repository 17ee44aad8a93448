package com.jalnovia.bp.atom.content.ivalues;

import com.ai.appframe2.common.DataStructInterface;

/**
 * Value object for one ability-to-content relation row; the S_ constants are the column names used
 * as field keys and in query conditions.
 */
public interface IBOBPAbilityRelContentValue extends DataStructInterface {

	/**
	 * These strings must match the table columns exactly, since they are the keys for reading and
	 * writing fields.
	 */
	public static final String S_DataStatus = "DATA_STATUS";
	public static final String S_AbilityRelContentId = "ABILITY_REL_CONTENT_ID";
	public static final String S_OpId = "OP_ID";
	/**
	 * ABILITY_ID and CONTENT_ID together name the two ends of the relation; REL_TYPE tells what
	 * kind of link it is.
	 */
	public static final String S_AbilityId = "ABILITY_ID";
	public static final String S_ContentId = "CONTENT_ID";
	public static final String S_Version = "VERSION";
	public static final String S_Remarks = "REMARKS";
	public static final String S_RelType = "REL_TYPE";
	/**
	 * DONE_DATE, DONE_CODE, OP_ID and ORG_ID record who made the last change, when, and under
	 * which operation serial.
	 */
	public static final String S_DoneDate = "DONE_DATE";
	public static final String S_DoneCode = "DONE_CODE";
	public static final String S_OrgId = "ORG_ID";

	/**
	 *数据状态
	 *<p>Column: DATA_STATUS
	 */
	public String getDataStatus();

	/**
	 *能力与内容关联ID
	 *<p>Column: ABILITY_REL_CONTENT_ID
	 */
	public long getAbilityRelContentId();

	/**
	 *操作员id
	 *<p>Column: OP_ID
	 */
	public String getOpId();

	/**
	 *能力id
	 *<p>Column: ABILITY_ID
	 */
	public long getAbilityId();

	/**
	 *内容ID
	 *<p>Column: CONTENT_ID
	 */
	public long getContentId();

	/**
	 *版本
	 *<p>Column: VERSION
	 */
	public String getVersion();

	/**
	 *备注
	 *<p>Column: REMARKS
	 */
	public String getRemarks();

	/**
	 *关联类型
	 *<p>Column: REL_TYPE
	 */
	public String getRelType();

	/**
	 *操作时间
	 *<p>Column: DONE_DATE
	 */
	public java.sql.Timestamp getDoneDate();

	/**
	 *操作流水
	 *<p>Column: DONE_CODE
	 */
	public long getDoneCode();

	/**
	 *操作员机构
	 *<p>Column: ORG_ID
	 */
	public String getOrgId();

	/**
	 *数据状态
	 *<p>Column: DATA_STATUS
	 */
	public void setDataStatus(String s);

	/**
	 *能力与内容关联ID
	 *<p>Column: ABILITY_REL_CONTENT_ID
	 */
	public void setAbilityRelContentId(long s);

	/**
	 *操作员id
	 *<p>Column: OP_ID
	 */
	public void setOpId(String s);

	/**
	 *能力id
	 *<p>Column: ABILITY_ID
	 */
	public void setAbilityId(long s);

	/**
	 *内容ID
	 *<p>Column: CONTENT_ID
	 */
	public void setContentId(long s);

	/**
	 *版本
	 *<p>Column: VERSION
	 */
	public void setVersion(String s);

	/**
	 *备注
	 *<p>Column: REMARKS
	 */
	public void setRemarks(String s);

	/**
	 *关联类型
	 *<p>Column: REL_TYPE
	 */
	public void setRelType(String s);

	/**
	 *操作时间
	 *<p>Column: DONE_DATE
	 */
	public void setDoneDate(java.sql.Timestamp s);

	/**
	 *操作流水
	 *<p>Column: DONE_CODE
	 */
	public void setDoneCode(long s);

	/**
	 *操作员机构
	 *<p>Column: ORG_ID
	 */
	public void setOrgId(String s);

}
