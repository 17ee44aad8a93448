/*
 * Holds one row of the catalog-to-ability relation as a DataContainer keyed by column-name
 * strings. Each column gets init, set, setNull, get and initial-value accessors, and all of them
 * go through the inherited initProperty, set, get and getOldObj calls with one of the S_ constants
 * as the key. The object type is looked up once in the static block from m_boName and handed to
 * every instance through the constructor, so that lookup must succeed before any bean can be
 * built. Getters convert the stored Object with DataType helpers rather than casting it.
 */
package com.jalnovia.bp.atom.catalog.bo;

import com.ai.appframe2.bo.DataContainer;
import com.ai.appframe2.common.AIException;
import com.ai.appframe2.common.DataContainerInterface;
import com.ai.appframe2.common.DataType;
import com.ai.appframe2.common.ObjectType;
import com.ai.appframe2.common.ServiceManager;
import com.jalnovia.bp.atom.catalog.ivalues.IBOBPCatlogRelAbilityValue;

public class BOBPCatlogRelAbilityBean extends DataContainer implements DataContainerInterface,IBOBPCatlogRelAbilityValue{
    /**
     * Name given to the object type factory in the static block; changing it changes the type
     * definition every instance is bound to.
     */
    private static String m_boName = "com.jalnovia.bp.atom.catalog.bo.BOBPCatlogRelAbility";

    /**
     * Column-name keys used by every accessor below when reading and writing the container, so a
     * wrong string here breaks all of that column's accessors together.
     */
    public static final String S_CatalogRelAbilityId = "CATALOG_REL_ABILITY_ID";

    public static final String S_AbilityId = "ABILITY_ID";

    public static final String S_CatalogId = "CATALOG_ID";

    public static final String S_Remarks = "REMARKS";

    public static final String S_DataStatus = "DATA_STATUS";

    public static final String S_DoneCode = "DONE_CODE";

    public static final String S_DoneDate = "DONE_DATE";

    public static final String S_OpId = "OP_ID";

    public static final String S_OrgId = "ORG_ID";

	/**
	 * Filled once by the static block and then shared by the constructor and getObjectTypeStatic
	 * for all instances.
	 */
	public static ObjectType S_TYPE;

    static
    {
        // A failed lookup is rethrown unchecked, which makes class initialization fail, so the
        // class cannot be loaded or instantiated at all.
        try {
            S_TYPE = ServiceManager.getObjectTypeFactory().getInstance(m_boName);
        }
        catch(Exception e) {
            throw new RuntimeException(e);
        }
    }

    public BOBPCatlogRelAbilityBean() throws AIException {
        // Binds the new container to the shared S_TYPE resolved in the static block.
        super(S_TYPE);
    }

    public static ObjectType getObjectTypeStatic() throws AIException {
        return S_TYPE;
    }

    /**
     * Always throws, so the type fixed at construction cannot be replaced afterwards.
     */
    public void setObjectType(ObjectType value) throws AIException {
        throw new AIException("Cannot reset ObjectType");
    }

    /**
     * The init variants store through initProperty instead of set. The long is boxed because the
     * container holds objects.
     */
    public void initCatalogRelAbilityId(long value){
        initProperty(S_CatalogRelAbilityId,new Long(value));
    }

    public void setCatalogRelAbilityId(long value){
        set(S_CatalogRelAbilityId,new Long(value));
    }

    /**
     * Stores null under the key. The getter returns a primitive long, so a null value reaches
     * callers only as whatever DataType.getAsLong converts it to.
     */
    public void setCatalogRelAbilityIdNull(){
        set(S_CatalogRelAbilityId,null);
    }

    public long getCatalogRelAbilityId(){
        return DataType.getAsLong(get(S_CatalogRelAbilityId));
    }

    /**
     * Reads through getOldObj instead of get, so it reports the value the container keeps as the
     * original rather than the current one.
     */
    public long getCatalogRelAbilityIdInitialValue(){
        return DataType.getAsLong(getOldObj(S_CatalogRelAbilityId));
    }

    public void initAbilityId(long value){
        initProperty(S_AbilityId,new Long(value));
    }

    public void setAbilityId(long value){
        set(S_AbilityId,new Long(value));
    }

    public void setAbilityIdNull(){
        set(S_AbilityId,null);
    }

    public long getAbilityId(){
        return DataType.getAsLong(get(S_AbilityId));
    }

    public long getAbilityIdInitialValue(){
        return DataType.getAsLong(getOldObj(S_AbilityId));
    }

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
     * Text columns are stored as given with no boxing or conversion on the way in.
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

    public String getRemarksInitialValue(){
        return DataType.getAsString(getOldObj(S_Remarks));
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

    /**
     * Timestamps are stored as passed and read back through DataType.getAsDateTime.
     */
    public void initDoneDate(java.sql.Timestamp value){
        initProperty(S_DoneDate,value);
    }

    public void setDoneDate(java.sql.Timestamp value){
        set(S_DoneDate,value);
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

    /**
     * OpId is typed as String, unlike the numeric ids above, so it goes in unchanged and comes out
     * via getAsString.
     */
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
     * OrgId follows the same String pattern as OpId, including the null setter and the
     * getOldObj-based initial-value getter.
     */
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

}
