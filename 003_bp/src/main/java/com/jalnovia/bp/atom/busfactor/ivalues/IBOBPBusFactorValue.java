/*
 * Defines the property set of one business factor record as a DataStructInterface, pairing each
 * upper-case property-name constant with a typed getter and setter. Seven of its eleven
 * properties, FACTOR_ID among them, carry the same constant text and type as in the parameter
 * record.
 */
package com.jalnovia.bp.atom.busfactor.ivalues;

import com.ai.appframe2.common.DataStructInterface;

import java.sql.Timestamp;

public  interface IBOBPBusFactorValue extends DataStructInterface
{
	public static final String S_FactorId="FACTOR_ID";
	public static final String S_DataStatus="DATA_STATUS";
	public static final String S_DoneDate="DONE_DATE";
	public static final String S_OrgId="ORG_ID";
	public static final String S_DoneCode="DONE_CODE";
	public static final String S_FactorCode="FACTOR_CODE";
	public static final String S_OpId="OP_ID";
	public static final String S_FactorName="FACTOR_NAME";
	public static final String S_Remarks="REMARKS";
	public static final String S_FactorType="FACTOR_TYPE";
	/**
	 * PARENT_ID is a long like FACTOR_ID, so a factor can hold another factor's id here; as a
	 * primitive it has no null, so the absence of a parent can only be expressed as some number.
	 */
	public static final String S_ParentId="PARENT_ID";

    public long getFactorId();
    public String getDataStatus();
    public Timestamp getDoneDate();
    public String getOrgId();
    public long getDoneCode();
    public String getFactorCode();
    public String getOpId();
    public String getFactorName();
    public String getRemarks();
    public String getFactorType();
    public long getParentId();

    public void setFactorId(long FactorId);
    public void setDataStatus(String DataStatus);
    public void setDoneDate(Timestamp DoneDate);
    public void setOrgId(String OrgId);
    public void setDoneCode(long DoneCode);
    public void setFactorCode(String FactorCode);
    public void setOpId(String OpId);
    public void setFactorName(String FactorName);
    public void setRemarks(String Remarks);
    public void setFactorType(String FactorType);
    public void setParentId(long ParentId);

}
