/*
 * Holds one BOBPBusFactor record as a keyed data container: each property is stored under a
 * column-name key and exposed through typed accessors. Every property uses the same five methods
 * (init, set, set-to-null, get, get-initial-value), so adding a property needs all five plus a key
 * constant. The type metadata is looked up once when the class loads and shared by every instance,
 * and the constructor depends on that lookup having succeeded.
 */
package com.jalnovia.bp.atom.busfactor.bo;

import com.ai.appframe2.bo.DataContainer;
import com.ai.appframe2.common.AIException;
import com.ai.appframe2.common.DataContainerInterface;
import com.ai.appframe2.common.DataType;
import com.ai.appframe2.common.ObjectType;
import com.ai.appframe2.common.ServiceManager;
import com.jalnovia.bp.atom.busfactor.ivalues.IBOBPBusFactorValue;

public class BOBPBusFactorBean extends DataContainer implements DataContainerInterface,IBOBPBusFactorValue
{
    /**
     * Business-object name passed to the type factory in the static block below; if the factory
     * cannot resolve it, the class fails to load.
     */
    private static String m_boName = "com.jalnovia.bp.atom.busfactor.bo.BOBPBusFactor";
    /**
     * Column-name keys: each typed accessor below reads and writes its property only under its
     * matching key.
     */
    public final static String S_FactorId = "FACTOR_ID";
    public final static String S_DataStatus = "DATA_STATUS";
    public final static String S_DoneDate = "DONE_DATE";
    public final static String S_OrgId = "ORG_ID";
    public final static String S_DoneCode = "DONE_CODE";
    public final static String S_FactorCode = "FACTOR_CODE";
    public final static String S_OpId = "OP_ID";
    public final static String S_FactorName = "FACTOR_NAME";
    public final static String S_Remarks = "REMARKS";
    public final static String S_FactorType = "FACTOR_TYPE";
    public final static String S_ParentId = "PARENT_ID";
    /**
     * Shared type metadata filled once by the static block; every constructor call passes this
     * same object to the container.
     */
    public static ObjectType S_TYPE = null;
    static {
        try{
            S_TYPE = ServiceManager.getObjectTypeFactory().getInstance(m_boName);
        }
        catch(Exception e){

        // Rethrowing unchecked from a static initializer makes the JVM raise
        // ExceptionInInitializerError on first use, and NoClassDefFoundError on later uses. That
        // stops any instance from being built with a null type.
        throw new RuntimeException(e);
        }
    }

    /**
     * Binds the new instance to the shared S_TYPE, so every instance of this class carries the
     * same business-object definition.
     */
    public BOBPBusFactorBean() throws AIException
    {
        super(S_TYPE);
    }
	/**
	 * Returns the type metadata without creating an instance; it is the same object each
	 * constructor uses.
	 */
	public static ObjectType getObjectTypeStatic() throws AIException{
        return S_TYPE;
    }

    /**
     * Always throws, so an instance keeps the type set in its constructor for its whole life.
     */
    public void setObjectType(ObjectType objectype) throws AIException
    {
        throw new AIException("Cannot reset ObjectType");
    }
    /**
     * Init methods store through initProperty and set methods store through set, so loading a
     * value and changing it take different container paths. The long is boxed because the
     * container stores objects.
     */
    public void initFactorId(long factorId){
        initProperty(S_FactorId,new Long(factorId));
    }

    public void setFactorId(long factorId){
        set(S_FactorId,new Long(factorId));
    }

    /**
     * A primitive long parameter cannot carry null, so this separate method is the only way to
     * clear the factor ID. The null-setters on the other numeric properties exist for the same
     * reason.
     */
    public void setFactorIdNull(){
        set(S_FactorId,null);
    }

    /**
     * Converts the stored object under the key back to a long through DataType, whether init or
     * set wrote it.
     */
    public long getFactorId(){
        return DataType.getAsLong(get(S_FactorId));
    }

    /**
     * Reads through getOldObj rather than get, so after a set call this can return a different
     * value from getFactorId.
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

    /**
     * The Timestamp is stored as given and read back through DataType.getAsDateTime.
     */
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

    public void initFactorCode(String factorCode){
        initProperty(S_FactorCode,factorCode);
    }

    public void setFactorCode(String factorCode){
        set(S_FactorCode,factorCode);
    }

    public void setFactorCodeNull(){
        set(S_FactorCode,null);
    }

    public String getFactorCode(){
        return DataType.getAsString(get(S_FactorCode));
    }

    public String getFactorCodeInitialValue(){
        return DataType.getAsString(getOldObj(S_FactorCode));
    }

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

    public void initFactorName(String factorName){
        initProperty(S_FactorName,factorName);
    }

    public void setFactorName(String factorName){
        set(S_FactorName,factorName);
    }

    public void setFactorNameNull(){
        set(S_FactorName,null);
    }

    public String getFactorName(){
        return DataType.getAsString(get(S_FactorName));
    }

    public String getFactorNameInitialValue(){
        return DataType.getAsString(getOldObj(S_FactorName));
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

    public void initFactorType(String factorType){
        initProperty(S_FactorType,factorType);
    }

    public void setFactorType(String factorType){
        set(S_FactorType,factorType);
    }

    public void setFactorTypeNull(){
        set(S_FactorType,null);
    }

    public String getFactorType(){
        return DataType.getAsString(get(S_FactorType));
    }

    public String getFactorTypeInitialValue(){
        return DataType.getAsString(getOldObj(S_FactorType));
    }

    public void initParentId(long parentId){
        initProperty(S_ParentId,new Long(parentId));
    }

    public void setParentId(long parentId){
        set(S_ParentId,new Long(parentId));
    }

    public void setParentIdNull(){
        set(S_ParentId,null);
    }

    /**
     * Like the other long getters, this converts through DataType.getAsLong, so what a cleared
     * parent ID reads back as is decided by that conversion.
     */
    public long getParentId(){
        return DataType.getAsLong(get(S_ParentId));
    }

    public long getParentIdInitialValue(){
        return DataType.getAsLong(getOldObj(S_ParentId));
    }

}
