/*
 * Defines the property set of one identity-factor relation record as a DataStructInterface, with a
 * constant, a getter and a setter for each of ten properties. It has no FACTOR_ID. Its link to
 * parameter records is the PARM_ID property, which has the same constant text and long type as in
 * the parameter record.
 */
package com.jalnovia.bp.atom.busfactor.ivalues;

import com.ai.appframe2.common.DataStructInterface;

import java.sql.Timestamp;

public  interface IBOBPBusIdentityFactorRelValue extends DataStructInterface
{
	public static final String S_DataStatus="DATA_STATUS";
	public static final String S_DoneDate="DONE_DATE";
	public static final String S_OrgId="ORG_ID";
	public static final String S_DoneCode="DONE_CODE";
	/**
	 * PARM_VALUE is a String, so a value of any other type must be held here as text.
	 */
	public static final String S_ParmValue="PARM_VALUE";
	public static final String S_BusinessIdentityCode="BUSINESS_IDENTITY_CODE";
	public static final String S_OpId="OP_ID";
	public static final String S_Remarks="REMARKS";
	public static final String S_ParmId="PARM_ID";
	/**
	 * REL_ID is the only id-named property not shared with the other two records.
	 */
	public static final String S_RelId="REL_ID";

    public String getDataStatus();
    public Timestamp getDoneDate();
    public String getOrgId();
    public long getDoneCode();
    public String getParmValue();
    public String getBusinessIdentityCode();
    public String getOpId();
    public String getRemarks();
    public long getParmId();
    public long getRelId();

    public void setDataStatus(String DataStatus);
    public void setDoneDate(Timestamp DoneDate);
    public void setOrgId(String OrgId);
    public void setDoneCode(long DoneCode);
    public void setParmValue(String ParmValue);
    public void setBusinessIdentityCode(String BusinessIdentityCode);
    public void setOpId(String OpId);
    public void setRemarks(String Remarks);
    public void setParmId(long ParmId);
    public void setRelId(long RelId);

}
