/*
 * Holds one BOBPBusFactorParm record as a keyed data container, with typed accessors over values
 * stored under column-name keys. Every property has the same five methods: init, set, set-to-null,
 * get and get-initial-value. Long properties are boxed as Long, the order as Integer, and dates
 * and strings are stored as given. The type metadata is resolved once at class load and shared by
 * all instances, so the constructor works only after that lookup has succeeded.
 */
package com.jalnovia.bp.atom.busfactor.bo;

import com.ai.appframe2.bo.DataContainer;
import com.ai.appframe2.common.AIException;
import com.ai.appframe2.common.DataContainerInterface;
import com.ai.appframe2.common.DataType;
import com.ai.appframe2.common.ObjectType;
import com.ai.appframe2.common.ServiceManager;
import com.jalnovia.bp.atom.busfactor.ivalues.IBOBPBusFactorParmValue;

public class BOBPBusFactorParmBean extends DataContainer implements DataContainerInterface,IBOBPBusFactorParmValue
{
    /**
     * Business-object name the static block resolves through the object type factory; an unknown
     * name makes class loading fail.
     */
    private static String m_boName = "com.jalnovia.bp.atom.busfactor.bo.BOBPBusFactorParm";
    /**
     * Key constants are the only names the accessors use to reach the container, so a property's
     * key must match its column name.
     */
    public final static String S_FactorId = "FACTOR_ID";
    public final static String S_DataStatus = "DATA_STATUS";
    public final static String S_DoneDate = "DONE_DATE";
    public final static String S_OrgId = "ORG_ID";
    public final static String S_DoneCode = "DONE_CODE";
    public final static String S_ParmOrder = "PARM_ORDER";
    public final static String S_ParmKey = "PARM_KEY";
    public final static String S_OpId = "OP_ID";
    public final static String S_ParmClass = "PARM_CLASS";
    public final static String S_ParmDesc = "PARM_DESC";
    public final static String S_Remarks = "REMARKS";
    public final static String S_ParmId = "PARM_ID";
    /**
     * Type metadata set once by the static block and handed to every instance by the constructor.
     */
    public static ObjectType S_TYPE = null;
    static {
        try{
            S_TYPE = ServiceManager.getObjectTypeFactory().getInstance(m_boName);
        }
        catch(Exception e){

        // Throwing from a static initializer causes ExceptionInInitializerError on first use and
        // NoClassDefFoundError afterwards, so no instance can exist with an unresolved type.
        throw new RuntimeException(e);
        }
    }

    /**
     * Passes the shared S_TYPE to the container, binding every instance to the same definition.
     */
    public BOBPBusFactorParmBean() throws AIException
    {
        super(S_TYPE);
    }
	/**
	 * Returns the same type object the constructor uses, without needing an instance.
	 */
	public static ObjectType getObjectTypeStatic() throws AIException{
        return S_TYPE;
    }

    /**
     * Always throws, which keeps the type fixed after construction.
     */
    public void setObjectType(ObjectType objectype) throws AIException
    {
        throw new AIException("Cannot reset ObjectType");
    }
    /**
     * initProperty is used when loading values and set when changing them, so the two paths stay
     * apart in the container. The long is boxed to Long because the container stores objects.
     */
    public void initFactorId(long factorId){
        initProperty(S_FactorId,new Long(factorId));
    }

    public void setFactorId(long factorId){
        set(S_FactorId,new Long(factorId));
    }

    /**
     * A primitive parameter cannot be null, so the numeric properties each need a separate setter
     * like this one to store null.
     */
    public void setFactorIdNull(){
        set(S_FactorId,null);
    }

    public long getFactorId(){
        return DataType.getAsLong(get(S_FactorId));
    }

    /**
     * Reads via getOldObj instead of get, so after setFactorId this can return a different value
     * from getFactorId.
     */
    public long getFactorIdInitialValue(){
        return DataType.getAsLong(getOldObj(S_FactorId));
    }

    public void initDataStatus(String dataStatus){
        initProperty(S_DataStatus,dataStatus);
    }

    public void setDataStatus(String dataStatus){
        set(S_DataStatus,dataStatus);
    }

    public void setDataStatusNull(){
        set(S_DataStatus,null);
    }

    public String getDataStatus(){
        return DataType.getAsString(get(S_DataStatus));
    }

    public String getDataStatusInitialValue(){
        return DataType.getAsString(getOldObj(S_DataStatus));
    }

    public void initDoneDate(java.sql.Timestamp doneDate){
        initProperty(S_DoneDate,doneDate);
    }

    public void setDoneDate(java.sql.Timestamp doneDate){
        set(S_DoneDate,doneDate);
    }

    public void setDoneDateNull(){
        set(S_DoneDate,null);
    }

    public java.sql.Timestamp getDoneDate(){
        return DataType.getAsDateTime(get(S_DoneDate));
    }

    public java.sql.Timestamp getDoneDateInitialValue(){
        return DataType.getAsDateTime(getOldObj(S_DoneDate));
    }

    public void initOrgId(String orgId){
        initProperty(S_OrgId,orgId);
    }

    public void setOrgId(String orgId){
        set(S_OrgId,orgId);
    }

    public void setOrgIdNull(){
        set(S_OrgId,null);
    }

    public String getOrgId(){
        return DataType.getAsString(get(S_OrgId));
    }

    public String getOrgIdInitialValue(){
        return DataType.getAsString(getOldObj(S_OrgId));
    }

    public void initDoneCode(long doneCode){
        initProperty(S_DoneCode,new Long(doneCode));
    }

    public void setDoneCode(long doneCode){
        set(S_DoneCode,new Long(doneCode));
    }

    public void setDoneCodeNull(){
        set(S_DoneCode,null);
    }

    public long getDoneCode(){
        return DataType.getAsLong(get(S_DoneCode));
    }

    public long getDoneCodeInitialValue(){
        return DataType.getAsLong(getOldObj(S_DoneCode));
    }

    /**
     * The order is the only int property. It is boxed as Integer here, and getParmOrder converts
     * back with getAsInt rather than getAsLong.
     */
    public void initParmOrder(int parmOrder){
        initProperty(S_ParmOrder,new Integer(parmOrder));
    }

    public void setParmOrder(int parmOrder){
        set(S_ParmOrder,new Integer(parmOrder));
    }

    public void setParmOrderNull(){
        set(S_ParmOrder,null);
    }

    /**
     * Returns whatever DataType.getAsInt makes of the stored object, including after
     * setParmOrderNull has cleared it.
     */
    public int getParmOrder(){
        return DataType.getAsInt(get(S_ParmOrder));
    }

    public int getParmOrderInitialValue(){
        return DataType.getAsInt(getOldObj(S_ParmOrder));
    }

    public void initParmKey(String parmKey){
        initProperty(S_ParmKey,parmKey);
    }

    public void setParmKey(String parmKey){
        set(S_ParmKey,parmKey);
    }

    public void setParmKeyNull(){
        set(S_ParmKey,null);
    }

    public String getParmKey(){
        return DataType.getAsString(get(S_ParmKey));
    }

    public String getParmKeyInitialValue(){
        return DataType.getAsString(getOldObj(S_ParmKey));
    }

    /**
     * String properties are stored unconverted; their getters still pass through
     * DataType.getAsString.
     */
    public void initOpId(String opId){
        initProperty(S_OpId,opId);
    }

    public void setOpId(String opId){
        set(S_OpId,opId);
    }

    public void setOpIdNull(){
        set(S_OpId,null);
    }

    public String getOpId(){
        return DataType.getAsString(get(S_OpId));
    }

    public String getOpIdInitialValue(){
        return DataType.getAsString(getOldObj(S_OpId));
    }

    public void initParmClass(String parmClass){
        initProperty(S_ParmClass,parmClass);
    }

    public void setParmClass(String parmClass){
        set(S_ParmClass,parmClass);
    }

    public void setParmClassNull(){
        set(S_ParmClass,null);
    }

    public String getParmClass(){
        return DataType.getAsString(get(S_ParmClass));
    }

    public String getParmClassInitialValue(){
        return DataType.getAsString(getOldObj(S_ParmClass));
    }

    public void initParmDesc(String parmDesc){
        initProperty(S_ParmDesc,parmDesc);
    }

    public void setParmDesc(String parmDesc){
        set(S_ParmDesc,parmDesc);
    }

    public void setParmDescNull(){
        set(S_ParmDesc,null);
    }

    public String getParmDesc(){
        return DataType.getAsString(get(S_ParmDesc));
    }

    public String getParmDescInitialValue(){
        return DataType.getAsString(getOldObj(S_ParmDesc));
    }

    public void initRemarks(String remarks){
        initProperty(S_Remarks,remarks);
    }

    public void setRemarks(String remarks){
        set(S_Remarks,remarks);
    }

    public void setRemarksNull(){
        set(S_Remarks,null);
    }

    public String getRemarks(){
        return DataType.getAsString(get(S_Remarks));
    }

    public String getRemarksInitialValue(){
        return DataType.getAsString(getOldObj(S_Remarks));
    }

    /**
     * The parameter ID follows the same long pattern as the factor ID: it is boxed on write,
     * converted by getAsLong on read, and cleared only through setParmIdNull.
     */
    public void initParmId(long parmId){
        initProperty(S_ParmId,new Long(parmId));
    }

    public void setParmId(long parmId){
        set(S_ParmId,new Long(parmId));
    }

    public void setParmIdNull(){
        set(S_ParmId,null);
    }

    public long getParmId(){
        return DataType.getAsLong(get(S_ParmId));
    }

    /**
     * Compare with getParmId to see whether the parameter ID has been changed since the value that
     * getOldObj holds.
     */
    public long getParmIdInitialValue(){
        return DataType.getAsLong(getOldObj(S_ParmId));
    }

}
