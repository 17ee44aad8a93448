package com.jalnovia.bp.atom.content.ivalues;

import com.ai.appframe2.common.DataStructInterface;

/**
 * Value object for content that one tenant adds to an ability at an extension point.
 */
public interface IBOBPTenantExtensionContentValue extends DataStructInterface {

	/**
	 * Column-name keys; they must match the table columns exactly.
	 */
	public static final String S_ExtensionId = "EXTENSION_ID";
	public static final String S_DataStatus = "DATA_STATUS";
	public static final String S_DoneDate = "DONE_DATE";
	public static final String S_OrgId = "ORG_ID";
	/**
	 * DONE_CODE, DONE_DATE, OP_ID and ORG_ID record the operation that last changed the row.
	 */
	public static final String S_DoneCode = "DONE_CODE";
	/**
	 * TENANT_EXTENSION_CONTENT_ID is the key; TENANT_ID, ABILITY_ID and EXTENSION_ID say whose
	 * content it is and where it applies.
	 */
	public static final String S_TenantExtensionContentId = "TENANT_EXTENSION_CONTENT_ID";
	public static final String S_AbilityId = "ABILITY_ID";
	public static final String S_OpId = "OP_ID";
	public static final String S_Version = "VERSION";
	public static final String S_TenantId = "TENANT_ID";
	public static final String S_ExtensionContent = "EXTENSION_CONTENT";

	/**
	 *扩展点Id
	 *<p>Column: EXTENSION_ID
	 */
	public long getExtensionId();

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
	 *租户扩展内容Id
	 *<p>Column: TENANT_EXTENSION_CONTENT_ID
	 */
	public long getTenantExtensionContentId();

	/**
	 *能力Id
	 *<p>Column: ABILITY_ID
	 */
	public long getAbilityId();

	/**
	 *操作员Id
	 *<p>Column: OP_ID
	 */
	public String getOpId();

	/**
	 *版本
	 *<p>Column: VERSION
	 */
	public String getVersion();

	/**
	 *租户id
	 *<p>Column: TENANT_ID
	 */
	public long getTenantId();

	/**
	 *扩展内容
	 *<p>Column: EXTENSION_CONTENT
	 */
	public String getExtensionContent();

	/**
	 *扩展点Id
	 *<p>Column: EXTENSION_ID
	 */
	public void setExtensionId(long s);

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
	 *租户扩展内容Id
	 *<p>Column: TENANT_EXTENSION_CONTENT_ID
	 */
	public void setTenantExtensionContentId(long s);

	/**
	 *能力Id
	 *<p>Column: ABILITY_ID
	 */
	public void setAbilityId(long s);

	/**
	 *操作员Id
	 *<p>Column: OP_ID
	 */
	public void setOpId(String s);

	/**
	 *版本
	 *<p>Column: VERSION
	 */
	public void setVersion(String s);

	/**
	 *租户id
	 *<p>Column: TENANT_ID
	 */
	public void setTenantId(long s);

	/**
	 *扩展内容
	 *<p>Column: EXTENSION_CONTENT
	 */
	public void setExtensionContent(String s);

}
