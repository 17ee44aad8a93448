/*
 * Holds one catalog-to-tenant link row in the framework container under column-name keys. It is
 * tied to an object type that a static block resolves once by business-object name and that every
 * instance shares. Long columns are boxed on write and converted back with DataType on read.
 * Clearing a long column to null is possible only through its null setter. Current values come
 * from get, and initial values from getOldObj.
 */
package com.jalnovia.bp.atom.catalog.bo;

import com.ai.appframe2.bo.DataContainer;
import com.ai.appframe2.common.AIException;
import com.ai.appframe2.common.DataContainerInterface;
import com.ai.appframe2.common.DataType;
import com.ai.appframe2.common.ObjectType;
import com.ai.appframe2.common.ServiceManager;
import com.jalnovia.bp.atom.catalog.ivalues.IBOBPCatalogRelTenantValue;

import java.sql.Timestamp;

/**
 * Row bean for one catalog-to-tenant link, with its values kept by column name in the DataContainer; each field has
 * init, set, setNull, get and an InitialValue getter.
 */
public class BOBPCatalogRelTenantBean extends DataContainer implements DataContainerInterface,IBOBPCatalogRelTenantValue{

    /**
     * Name the static block passes to the object type factory. It is private and read only there.
     */
    private static String m_boName = "com.jalnovia.bp.atom.catalog.bo.BOBPCatalogRelTenant";

    /**
     * Keys used by every accessor below. Each field's init, set and get methods use the same
     * constant, so they address one container slot.
     */
    public static final String S_CatalogRelTenantId = "CATALOG_REL_TENANT_ID";
    public static final String S_DataStatus = "DATA_STATUS";
    public static final String S_DoneDate = "DONE_DATE";
    public static final String S_OrgId = "ORG_ID";
    public static final String S_DoneCode = "DONE_CODE";
    public static final String S_OpId = "OP_ID";
    public static final String S_TenantId = "TENANT_ID";
    public static final String S_CatalogId = "CATALOG_ID";
    public static final String S_Remarks = "REMARKS";

    /**
     * In this class, assigned only by the static block and passed by the constructor to
     * DataContainer.
     */
    public static ObjectType S_TYPE;

    /**
     * Runs once at class initialization, so S_TYPE is set before any bean is built.
     */
    static
    {
        try {
            S_TYPE = ServiceManager.getObjectTypeFactory().getInstance(m_boName);
        }
        catch(Exception e) {
            // A failure here makes class initialization fail, so later uses of the class fail too,
            // and no bean is created without a type.
            throw new RuntimeException(e);
        }
    }

    public BOBPCatalogRelTenantBean() throws AIException {
        super(S_TYPE);
    }

    public static ObjectType getObjectTypeStatic() throws AIException {
        return S_TYPE;
    }

    /**
     * Always throws, so the type fixed in the constructor cannot be swapped.
     */
    public void setObjectType(ObjectType value) throws AIException {
        throw new AIException("Cannot reset ObjectType");
    }

    /**
     * Writes through initProperty instead of set. The initial-value getter for this column reads
     * getOldObj.
     */
    public void initCatalogRelTenantId(long value){
        initProperty(S_CatalogRelTenantId,new Long(value));
    }

    public void setCatalogRelTenantId(long value){
        set(S_CatalogRelTenantId,new Long(value));
    }

    /**
     * Because the setter takes a primitive long and always boxes it, this method is the only way
     * to store null here.
     */
    public void setCatalogRelTenantIdNull(){
        set(S_CatalogRelTenantId,null);
    }

    public long getCatalogRelTenantId(){
        return DataType.getAsLong(get(S_CatalogRelTenantId));
    }

    /**
     * Reads getOldObj, not get, then applies the same getAsLong conversion as the plain getter.
     */
    public long getCatalogRelTenantIdInitialValue(){
        return DataType.getAsLong(getOldObj(S_CatalogRelTenantId));
    }

    public void initDataStatus(String value){
        initProperty(S_DataStatus,value);
    }

    public void setDataStatus(String value){
        set(S_DataStatus,value);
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

    public void initDoneDate(Timestamp value){
        initProperty(S_DoneDate,value);
    }

    public void setDoneDate(Timestamp value){
        set(S_DoneDate,value);
    }

    public void setDoneDateNull(){
        set(S_DoneDate,null);
    }

    public Timestamp getDoneDate(){
        return DataType.getAsDateTime(get(S_DoneDate));
    }

    public Timestamp getDoneDateInitialValue(){
        return DataType.getAsDateTime(getOldObj(S_DoneDate));
    }

    public void initOrgId(String value){
        initProperty(S_OrgId,value);
    }

    public void setOrgId(String value){
        set(S_OrgId,value);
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

    public void initDoneCode(long value){
        initProperty(S_DoneCode,new Long(value));
    }

    public void setDoneCode(long value){
        set(S_DoneCode,new Long(value));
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

    public void initOpId(String value){
        initProperty(S_OpId,value);
    }

    public void setOpId(String value){
        set(S_OpId,value);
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

    /**
     * TENANT_ID is held as a long, while ORG_ID and OP_ID are Strings.
     */
    public void initTenantId(long value){
        initProperty(S_TenantId,new Long(value));
    }

    public void setTenantId(long value){
        set(S_TenantId,new Long(value));
    }

    public void setTenantIdNull(){
        set(S_TenantId,null);
    }

    public long getTenantId(){
        return DataType.getAsLong(get(S_TenantId));
    }

    public long getTenantIdInitialValue(){
        return DataType.getAsLong(getOldObj(S_TenantId));
    }

    /**
     * CATALOG_ID uses the same column name as the catalog bean's key column, boxed into a Long in
     * the same way.
     */
    public void initCatalogId(long value){
        initProperty(S_CatalogId,new Long(value));
    }

    public void setCatalogId(long value){
        set(S_CatalogId,new Long(value));
    }

    public void setCatalogIdNull(){
        set(S_CatalogId,null);
    }

    public long getCatalogId(){
        return DataType.getAsLong(get(S_CatalogId));
    }

    public long getCatalogIdInitialValue(){
        return DataType.getAsLong(getOldObj(S_CatalogId));
    }

    /**
     * REMARKS is the last String column. Like the others, it is stored without conversion and read
     * back through getAsString.
     */
    public void initRemarks(String value){
        initProperty(S_Remarks,value);
    }

    public void setRemarks(String value){
        set(S_Remarks,value);
    }

    public void setRemarksNull(){
        set(S_Remarks,null);
    }

    public String getRemarks(){
        return DataType.getAsString(get(S_Remarks));
    }

    /**
     * As with every initial-value getter, the result comes from getOldObj. The bean declares no
     * instance fields of its own.
     */
    public String getRemarksInitialValue(){
        return DataType.getAsString(getOldObj(S_Remarks));
    }
}
