/*
 * Declares a record of sixteen properties, the largest in this package. Each has a String constant
 * holding its upper-case underscore name, a getter and a setter; for example, S_FailMsg is
 * "FAIL_MSG" with getFailMsg and setFailMsg. The interface extends DataStructInterface.
 * CollectTime and DoneDate are java.sql.Timestamp, RecordId and DoneCode are long, and the other
 * twelve are String.
 */
package com.jalnovia.bp.atom.ability.ivalues;

import com.ai.appframe2.common.DataStructInterface;

public abstract interface IBOBPCollectFileRecordValue extends DataStructInterface {
	public static final String S_DataStatus = "DATA_STATUS";

	public static final String S_OpId = "OP_ID";

	public static final String S_FileDir = "FILE_DIR";

	public static final String S_AbilityCode = "ABILITY_CODE";

	public static final String S_Remarks = "REMARKS";

	public static final String S_CollectStatus = "COLLECT_STATUS";

	public static final String S_FailMsg = "FAIL_MSG";

	public static final String S_ExtensionLayer = "EXTENSION_LAYER";

	public static final String S_OrgId = "ORG_ID";

	public static final String S_FileName = "FILE_NAME";

	public static final String S_CollectTime = "COLLECT_TIME";

	public static final String S_Version = "VERSION";

	public static final String S_FileType = "FILE_TYPE";

	public static final String S_RecordId = "RECORD_ID";

	public static final String S_DoneDate = "DONE_DATE";

	public static final String S_DoneCode = "DONE_CODE";

	public abstract String getDataStatus();

	public abstract String getOpId();

	/**
	 * FileDir and FileName are separate String properties, so a caller that needs a full path has
	 * to join them itself.
	 */
	public abstract String getFileDir();

	public abstract String getAbilityCode();

	public abstract String getRemarks();

	/**
	 * CollectStatus is a String, kept apart from FailMsg and from DataStatus.
	 */
	public abstract String getCollectStatus();

	public abstract String getFailMsg();

	public abstract String getExtensionLayer();

	public abstract String getOrgId();

	public abstract String getFileName();

	/**
	 * CollectTime is a java.sql.Timestamp, a second timestamp alongside DoneDate.
	 */
	public abstract java.sql.Timestamp getCollectTime();

	public abstract String getVersion();

	public abstract String getFileType();

	/**
	 * RecordId is a long, the type IBPCollectFileRecordDAO.getNewId returns.
	 */
	public abstract long getRecordId();

	public abstract java.sql.Timestamp getDoneDate();

	public abstract long getDoneCode();

	public abstract void setDataStatus(String value);

	public abstract void setOpId(String value);

	public abstract void setFileDir(String value);

	public abstract void setAbilityCode(String value);

	public abstract void setRemarks(String value);

	public abstract void setCollectStatus(String value);

	public abstract void setFailMsg(String value);

	public abstract void setExtensionLayer(String value);

	public abstract void setOrgId(String value);

	public abstract void setFileName(String value);

	public abstract void setCollectTime(java.sql.Timestamp value);

	public abstract void setVersion(String value);

	public abstract void setFileType(String value);

	public abstract void setRecordId(long value);

	public abstract void setDoneDate(java.sql.Timestamp value);

	public abstract void setDoneCode(long value);

}
