package com.jalnovia.bp.atom.content.ivalues;

import com.ai.appframe2.common.DataStructInterface;

/**
 * Value object for one content row; CONTENT_ID is the key and CONTENT holds the body.
 */
public interface IBOBPContentValue extends DataStructInterface {

	/**
	 * Column-name keys; renaming one breaks field access and any condition that uses it.
	 */
	public static final String S_DataStatus = "DATA_STATUS";
	public static final String S_DoneDate = "DONE_DATE";
	public static final String S_OrgId = "ORG_ID";
	/**
	 * DONE_CODE, DONE_DATE, OP_ID and ORG_ID trace the operation that last wrote the row.
	 */
	public static final String S_DoneCode = "DONE_CODE";
	public static final String S_OpId = "OP_ID";
	public static final String S_Version = "VERSION";
	public static final String S_Remarks = "REMARKS";
	public static final String S_Content = "CONTENT";
	public static final String S_ContentId = "CONTENT_ID";

	/**
	 *数据状态
	 *<p>Column: DATA_STATUS
	 */
	public String getDataStatus();

	/**
	 *操作时间
	 *<p>Column: DONE_DATE
	 */
	public java.sql.Timestamp getDoneDate();

	/**
	 *操作员机构
	 *<p>Column: ORG_ID
	 */
	public String getOrgId();

	/**
	 *操作流水
	 *<p>Column: DONE_CODE
	 */
	public long getDoneCode();

	/**
	 *操作员id
	 *<p>Column: OP_ID
	 */
	public String getOpId();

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
	 *内容
	 *<p>Column: CONTENT
	 */
	public String getContent();

	/**
	 *内容ID
	 *<p>Column: CONTENT_ID
	 */
	public long getContentId();

	/**
	 *数据状态
	 *<p>Column: DATA_STATUS
	 */
	public void setDataStatus(String s);

	/**
	 *操作时间
	 *<p>Column: DONE_DATE
	 */
	public void setDoneDate(java.sql.Timestamp s);

	/**
	 *操作员机构
	 *<p>Column: ORG_ID
	 */
	public void setOrgId(String s);

	/**
	 *操作流水
	 *<p>Column: DONE_CODE
	 */
	public void setDoneCode(long s);

	/**
	 *操作员id
	 *<p>Column: OP_ID
	 */
	public void setOpId(String s);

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
	 *内容
	 *<p>Column: CONTENT
	 */
	public void setContent(String s);

	/**
	 *内容ID
	 *<p>Column: CONTENT_ID
	 */
	public void setContentId(long s);

}
