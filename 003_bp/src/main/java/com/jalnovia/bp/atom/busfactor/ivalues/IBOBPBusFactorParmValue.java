/*
 * Defines the property set of one factor parameter record as a DataStructInterface, with string
 * constants naming each property and typed getters and setters to read and write it. Each of the
 * twelve constants has a getter and setter of matching name. Code can therefore use a constant
 * where a property name is needed and the accessor where a typed value is needed.
 */
package com.jalnovia.bp.atom.busfactor.ivalues;

import com.ai.appframe2.common.DataStructInterface;

import java.sql.Timestamp;

public  interface IBOBPBusFactorParmValue extends DataStructInterface
{
	public static final String S_FactorId="FACTOR_ID";
	public static final String S_DataStatus="DATA_STATUS";
	public static final String S_DoneDate="DONE_DATE";
	public static final String S_OrgId="ORG_ID";
	public static final String S_DoneCode="DONE_CODE";
	public static final String S_ParmOrder="PARM_ORDER";
	public static final String S_ParmKey="PARM_KEY";
	public static final String S_OpId="OP_ID";
	public static final String S_ParmClass="PARM_CLASS";
	public static final String S_ParmDesc="PARM_DESC";
	public static final String S_Remarks="REMARKS";
	public static final String S_ParmId="PARM_ID";

    /**
     * Id, code and order getters return primitive long or int, so an unset value cannot come back
     * as null through them; only the String and Timestamp getters have a type that admits null.
     */
    public long getFactorId();
    public String getDataStatus();
    public Timestamp getDoneDate();
    public String getOrgId();
    public long getDoneCode();
    public int getParmOrder();
    public String getParmKey();
    public String getOpId();
    public String getParmClass();
    public String getParmDesc();
    public String getRemarks();
    public long getParmId();

    public void setFactorId(long FactorId);
    public void setDataStatus(String DataStatus);
    public void setDoneDate(Timestamp DoneDate);
    public void setOrgId(String OrgId);
    public void setDoneCode(long DoneCode);
    public void setParmOrder(int ParmOrder);
    public void setParmKey(String ParmKey);
    public void setOpId(String OpId);
    public void setParmClass(String ParmClass);
    public void setParmDesc(String ParmDesc);
    public void setRemarks(String Remarks);
    public void setParmId(long ParmId);

}
