/*
 * Holds a catalog row's values in the framework container under column-name keys. The row is bound
 * to one object type, which a static block looks up once from the business-object name and which
 * every instance shares through the constructor. Writes box primitives into Long or Integer
 * objects, and reads convert whatever is stored back through DataType. So a column cleared to null
 * returns whatever that conversion makes of null. Plain getters read the current value with get,
 * while the initial-value getters read getOldObj.
 */
package com.jalnovia.bp.atom.catalog.bo;

import com.ai.appframe2.bo.DataContainer;
import com.ai.appframe2.common.AIException;
import com.ai.appframe2.common.DataContainerInterface;
import com.ai.appframe2.common.DataType;
import com.ai.appframe2.common.ObjectType;
import com.ai.appframe2.common.ServiceManager;
import com.jalnovia.bp.atom.catalog.ivalues.IBOBPCatalogValue;

import java.sql.Timestamp;

/**
 * Row bean for one user catalog, with its values kept by column name in the DataContainer; each field has
 * init, set, setNull, get and an InitialValue getter.
 */
public class BOBPCatalogBean extends DataContainer implements DataContainerInterface,IBOBPCatalogValue{

    /**
     * Business-object name that the static block hands to the object type factory. It is private
     * and read nowhere else in this class.
     */
    private static String m_boName = "com.jalnovia.bp.atom.catalog.bo.BOBPCatalog";

    /**
     * Column-name keys. Each accessor passes exactly one of these to initProperty, set, get or
     * getOldObj, so the init, set and get methods of a field all meet in the same container slot.
     */
    public static final String S_DataStatus = "DATA_STATUS";
    public static final String S_OpId = "OP_ID";
    public static final String S_CatalogIcon = "CATALOG_ICON";
    public static final String S_Remarks = "REMARKS";
    public static final String S_CatalogId = "CATALOG_ID";
    public static final String S_CatalogCode = "CATALOG_CODE";
    public static final String S_OrgId = "ORG_ID";
    public static final String S_SecTenantId = "SEC_TENANT_ID";
    public static final String S_CatalogType = "CATALOG_TYPE";
    public static final String S_ParentCatalogId = "PARENT_CATALOG_ID";
    public static final String S_DoneDate = "DONE_DATE";
    public static final String S_CatalogName = "CATALOG_NAME";
    public static final String S_DoneCode = "DONE_CODE";

    /**
     * Public and non-final, but this class assigns it only in the static block. Every constructor
     * call passes this one value to DataContainer.
     */
    public static ObjectType S_TYPE;

    /**
     * Runs once when the class is initialized, before any constructor or static method can use
     * S_TYPE.
     */
    static
    {
        try {
            S_TYPE = ServiceManager.getObjectTypeFactory().getInstance(m_boName);
        }
        catch(Exception e) {
            // Throwing from a static initializer makes class initialization fail with
            // ExceptionInInitializerError. Later uses of the class in that class loader then fail
            // with NoClassDefFoundError, so no bean can exist without its object type.
            throw new RuntimeException(e);
        }
    }

    /**
     * Declares AIException because the DataContainer constructor it delegates to is handed the
     * shared type.
     */
    public BOBPCatalogBean() throws AIException {
        super(S_TYPE);
    }

    /**
     * Gives the same shared type without needing an instance.
     */
    public static ObjectType getObjectTypeStatic() throws AIException {
        return S_TYPE;
    }

    /**
     * Always throws, so the type set in the constructor cannot be replaced through this method.
     */
    public void setObjectType(ObjectType value) throws AIException {
        throw new AIException("Cannot reset ObjectType");
    }

    /**
     * Writes through initProperty, a separate path from the set method below. The initial-value
     * getter for this column reads getOldObj rather than get.
     */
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

    /**
     * Reads getOldObj where getDataStatus reads get. Both results go through the same getAsString
     * conversion.
     */
    public String getDataStatusInitialValue(){
        return DataType.getAsString(getOldObj(S_DataStatus));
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

    public void initCatalogIcon(String value){
        initProperty(S_CatalogIcon,value);
    }

    public void setCatalogIcon(String value){
        set(S_CatalogIcon,value);
    }

    public void setCatalogIconNull(){
        set(S_CatalogIcon,null);
    }

    public String getCatalogIcon(){
        return DataType.getAsString(get(S_CatalogIcon));
    }

    public String getCatalogIconInitialValue(){
        return DataType.getAsString(getOldObj(S_CatalogIcon));
    }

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

    public String getRemarksInitialValue(){
        return DataType.getAsString(getOldObj(S_Remarks));
    }

    /**
     * Boxes the primitive into a Long before storing it. The matching getter converts back with
     * getAsLong.
     */
    public void initCatalogId(long value){
        initProperty(S_CatalogId,new Long(value));
    }

    public void setCatalogId(long value){
        set(S_CatalogId,new Long(value));
    }

    /**
     * The long setters take a primitive and always box it, so this method is the only way to store
     * null under CATALOG_ID.
     */
    public void setCatalogIdNull(){
        set(S_CatalogId,null);
    }

    /**
     * Converts whatever the container holds under CATALOG_ID. What a null stored by
     * setCatalogIdNull turns into depends on DataType.getAsLong.
     */
    public long getCatalogId(){
        return DataType.getAsLong(get(S_CatalogId));
    }

    public long getCatalogIdInitialValue(){
        return DataType.getAsLong(getOldObj(S_CatalogId));
    }

    public void initCatalogCode(String value){
        initProperty(S_CatalogCode,value);
    }

    public void setCatalogCode(String value){
        set(S_CatalogCode,value);
    }

    public void setCatalogCodeNull(){
        set(S_CatalogCode,null);
    }

    public String getCatalogCode(){
        return DataType.getAsString(get(S_CatalogCode));
    }

    public String getCatalogCodeInitialValue(){
        return DataType.getAsString(getOldObj(S_CatalogCode));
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

    /**
     * SEC_TENANT_ID is held as a long, unlike ORG_ID and OP_ID, which are Strings.
     */
    public void initSecTenantId(long value){
        initProperty(S_SecTenantId,new Long(value));
    }

    public void setSecTenantId(long value){
        set(S_SecTenantId,new Long(value));
    }

    public void setSecTenantIdNull(){
        set(S_SecTenantId,null);
    }

    public long getSecTenantId(){
        return DataType.getAsLong(get(S_SecTenantId));
    }

    public long getSecTenantIdInitialValue(){
        return DataType.getAsLong(getOldObj(S_SecTenantId));
    }

    /**
     * CATALOG_TYPE is the only int column in this bean. It is boxed as an Integer and read back
     * with getAsInt.
     */
    public void initCatalogType(int value){
        initProperty(S_CatalogType,new Integer(value));
    }

    public void setCatalogType(int value){
        set(S_CatalogType,new Integer(value));
    }

    public void setCatalogTypeNull(){
        set(S_CatalogType,null);
    }

    public int getCatalogType(){
        return DataType.getAsInt(get(S_CatalogType));
    }

    public int getCatalogTypeInitialValue(){
        return DataType.getAsInt(getOldObj(S_CatalogType));
    }

    /**
     * PARENT_CATALOG_ID follows the same long pattern as CATALOG_ID but is a separate column with
     * its own key.
     */
    public void initParentCatalogId(long value){
        initProperty(S_ParentCatalogId,new Long(value));
    }

    public void setParentCatalogId(long value){
        set(S_ParentCatalogId,new Long(value));
    }

    public void setParentCatalogIdNull(){
        set(S_ParentCatalogId,null);
    }

    public long getParentCatalogId(){
        return DataType.getAsLong(get(S_ParentCatalogId));
    }

    public long getParentCatalogIdInitialValue(){
        return DataType.getAsLong(getOldObj(S_ParentCatalogId));
    }

    /**
     * Stores the given Timestamp object as it is, with no boxing step.
     */
    public void initDoneDate(Timestamp value){
        initProperty(S_DoneDate,value);
    }

    public void setDoneDate(Timestamp value){
        set(S_DoneDate,value);
    }

    public void setDoneDateNull(){
        set(S_DoneDate,null);
    }

    /**
     * Reads back through getAsDateTime, the only date conversion in this class.
     */
    public Timestamp getDoneDate(){
        return DataType.getAsDateTime(get(S_DoneDate));
    }

    public Timestamp getDoneDateInitialValue(){
        return DataType.getAsDateTime(getOldObj(S_DoneDate));
    }

    public void initCatalogName(String value){
        initProperty(S_CatalogName,value);
    }

    public void setCatalogName(String value){
        set(S_CatalogName,value);
    }

    public void setCatalogNameNull(){
        set(S_CatalogName,null);
    }

    public String getCatalogName(){
        return DataType.getAsString(get(S_CatalogName));
    }

    public String getCatalogNameInitialValue(){
        return DataType.getAsString(getOldObj(S_CatalogName));
    }

    /**
     * DONE_CODE is boxed into a Long on write, like the other long columns.
     */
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

    /**
     * Like every initial-value getter, reads getOldObj. The class declares no instance fields, so
     * all row state lives in the container.
     */
    public long getDoneCodeInitialValue(){
        return DataType.getAsLong(getOldObj(S_DoneCode));
    }
}
