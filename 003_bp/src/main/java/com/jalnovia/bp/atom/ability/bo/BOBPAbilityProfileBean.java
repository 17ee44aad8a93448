/*
 * Defines a third typed record on the same framework pattern. It has a long key and an
 * ABILITY_CODE string, plus extension columns: an int EXTENSION_TYPE and string EXTENSION_CODE and
 * EXTENSION_IMPL_CLASS values. It also holds REMARKS, VERSION, DATA_STATUS and the audit columns.
 * Unlike the ability bean it has no STATUS column. Its ObjectType is looked up once in a static
 * block and shared by all instances, and the constructor fixes each instance to it. Every column
 * has the same group of init, set, set-null, get and InitialValue methods, keyed by its S_
 * constant.
 */
package com.jalnovia.bp.atom.ability.bo;

import com.ai.appframe2.bo.DataContainer;
import com.ai.appframe2.common.AIException;
import com.ai.appframe2.common.DataContainerInterface;
import com.ai.appframe2.common.DataType;
import com.ai.appframe2.common.ObjectType;
import com.ai.appframe2.common.ServiceManager;
import com.jalnovia.bp.atom.ability.ivalues.IBOBPAbilityProfileValue;

import java.sql.Timestamp;

public class BOBPAbilityProfileBean  extends DataContainer implements DataContainerInterface,IBOBPAbilityProfileValue
{
    
    /**
     * Lookup name for the static block. The declaration is split over two lines but still runs
     * before the block, because it comes first in the source.
     */
    private static String m_boName=
          "com.jalnovia.bp.atom.ability.bo.BOBPAbilityProfile";

    
    /**
     * Column keys used by the accessors. ABILITY_CODE appears in all three beans under the same
     * key string.
     */
    public static final String S_AbilityProfileId = "ABILITY_PROFILE_ID";
    public static final String S_AbilityCode = "ABILITY_CODE";
    public static final String S_ExtensionType = "EXTENSION_TYPE";
    public static final String S_ExtensionCode = "EXTENSION_CODE";
    /**
     * This declaration carries the same kind of string value as the constants around it, despite
     * the different spacing.
     */
    public static final String S_ExtensionImplClass="EXTENSION_IMPL_CLASS";
    public static final String S_Remarks = "REMARKS";
    public static final String S_Version = "VERSION";
    public static final String S_DataStatus = "DATA_STATUS";
    public static final String S_DoneCode = "DONE_CODE";
    public static final String S_DoneDate = "DONE_DATE";
    public static final String S_OpId = "OP_ID";
    public static final String S_OrgId = "ORG_ID";


    /**
     * Shared across instances. It keeps its null initializer only until the static block below
     * runs.
     */
    public static ObjectType S_TYPE=null;
    
    static{
        // A resolution failure escapes as an unchecked exception during class initialization, so
        // the bean cannot be loaded without a valid type.
        try {
            S_TYPE = ServiceManager.getObjectTypeFactory().getInstance(m_boName);
        } catch(Exception e) {
            throw new RuntimeException(e);
        }
    }

     /**
      * Passes the type resolved at class load to DataContainer.
      */
     public BOBPAbilityProfileBean() throws AIException {
        super(S_TYPE);
    }

    public static ObjectType getObjectTypeStatic() throws AIException
    {
        return S_TYPE;
    }


    /**
     * Throws unconditionally, so the constructor's type is final in practice.
     */
    public void setObjectType(ObjectType value) throws AIException
    {
        throw new AIException("Cannot reset ObjectType");
    }


    /**
     * The long key is boxed to a Long and stored with initProperty.
     */
    public void initAbilityProfileId(long value)
    {
        initProperty(S_AbilityProfileId,new Long(value));
    }

    public void setAbilityProfileId(long value)
    {
        set(S_AbilityProfileId,new Long(value));
    }

    public void setAbilityProfileIdNull()
    {
       set(S_AbilityProfileId,null);
    }

    public long getAbilityProfileId()
    {
       return DataType.getAsLong(get(S_AbilityProfileId));
    }
    
    public long getAbilityProfileIdInitialValue()
    {
       return DataType.getAsLong(getOldObj(S_AbilityProfileId));
    }

    public void initAbilityCode(String value)
    {
        initProperty(S_AbilityCode,value);
    }

    public void setAbilityCode(String value)
    {
        set(S_AbilityCode,value);
    }

    public void setAbilityCodeNull()
    {
       set(S_AbilityCode,null);
    }

    public String getAbilityCode()
    {
       return DataType.getAsString(get(S_AbilityCode));
    }
    
    public String getAbilityCodeInitialValue()
    {
       return DataType.getAsString(getOldObj(S_AbilityCode));
    }

    /**
     * EXTENSION_TYPE is the only int column here. Values are boxed with Integer on write and
     * converted back with getAsInt on read.
     */
    public void initExtensionType(int value)
    {
        initProperty(S_ExtensionType,new Integer(value));
    }

    public void setExtensionType(int value)
    {
        set(S_ExtensionType,new Integer(value));
    }

    /**
     * The only way to clear this column, since the int setter cannot take null.
     */
    public void setExtensionTypeNull()
    {
       set(S_ExtensionType,null);
    }

    /**
     * Converts the stored object to an int through DataType.getAsInt.
     */
    public int getExtensionType()
    {
       return DataType.getAsInt(get(S_ExtensionType));
    }
    
    public int getExtensionTypeInitialValue()
    {
       return DataType.getAsInt(getOldObj(S_ExtensionType));
    }

    /**
     * EXTENSION_CODE is a string column, so it is stored as given and read back with getAsString.
     */
    public void initExtensionCode(String value) {
        initProperty(S_ExtensionCode, value);
    }

    public void setExtensionCode(String value) {
        set(S_ExtensionCode, value);
    }

    public void setExtensionCodeNull() {
        set(S_ExtensionCode, null);
    }

    public String getExtensionCode() {
        return DataType.getAsString(get(S_ExtensionCode));
    }

    public String getExtensionCodeInitialValue() {
        return DataType.getAsString(getOldObj(S_ExtensionCode));
    }

    /**
     * The class name is held only as a string here. Nothing in this bean loads or checks it.
     */
    public void initExtensionImplClass(String value) {
        initProperty(S_ExtensionImplClass, value);
    }

    public void setExtensionImplClass(String value) {
        set(S_ExtensionImplClass, value);
    }

    public void setExtensionImplClassNull() {
        set(S_ExtensionImplClass, null);
    }

    public String getExtensionImplClass() {
        return DataType.getAsString(get(S_ExtensionImplClass));
    }

    /**
     * Returns the getOldObj value for this column, as opposed to getExtensionImplClass, which
     * reads get.
     */
    public String getExtensionImplClassInitialValue() {
        return DataType.getAsString(getOldObj(S_ExtensionImplClass));
    }

    public void initRemarks(String value)
    {
        initProperty(S_Remarks,value);
    }

    public void setRemarks(String value)
    {
        set(S_Remarks,value);
    }

    public void setRemarksNull()
    {
       set(S_Remarks,null);
    }

    public String getRemarks()
    {
       return DataType.getAsString(get(S_Remarks));
    }
    
    public String getRemarksInitialValue()
    {
       return DataType.getAsString(getOldObj(S_Remarks));
    }

    public void initVersion(String value)
    {
        initProperty(S_Version,value);
    }

    public void setVersion(String value)
    {
        set(S_Version,value);
    }

    public void setVersionNull()
    {
       set(S_Version,null);
    }

    public String getVersion()
    {
       return DataType.getAsString(get(S_Version));
    }
    
    public String getVersionInitialValue()
    {
       return DataType.getAsString(getOldObj(S_Version));
    }

    public void initDataStatus(String value)
    {
        initProperty(S_DataStatus,value);
    }

    public void setDataStatus(String value)
    {
        set(S_DataStatus,value);
    }

    public void setDataStatusNull()
    {
       set(S_DataStatus,null);
    }

    public String getDataStatus()
    {
       return DataType.getAsString(get(S_DataStatus));
    }
    
    public String getDataStatusInitialValue()
    {
       return DataType.getAsString(getOldObj(S_DataStatus));
    }

    /**
     * DONE_CODE uses the same boxed-Long pattern as the key.
     */
    public void initDoneCode(long value)
    {
        initProperty(S_DoneCode,new Long(value));
    }

    public void setDoneCode(long value)
    {
        set(S_DoneCode,new Long(value));
    }

    public void setDoneCodeNull()
    {
       set(S_DoneCode,null);
    }

    public long getDoneCode()
    {
       return DataType.getAsLong(get(S_DoneCode));
    }
    
    public long getDoneCodeInitialValue()
    {
       return DataType.getAsLong(getOldObj(S_DoneCode));
    }

    public void initDoneDate(Timestamp value)
    {
        initProperty(S_DoneDate,value);
    }

    public void setDoneDate(Timestamp value)
    {
        set(S_DoneDate,value);
    }

    public void setDoneDateNull()
    {
       set(S_DoneDate,null);
    }

    /**
     * Returns a Timestamp converted by getAsDateTime.
     */
    public Timestamp getDoneDate()
    {
       return DataType.getAsDateTime(get(S_DoneDate));
    }
    
    public Timestamp getDoneDateInitialValue()
    {
       return DataType.getAsDateTime(getOldObj(S_DoneDate));
    }

    public void initOpId(String value)
    {
        initProperty(S_OpId,value);
    }

    public void setOpId(String value)
    {
        set(S_OpId,value);
    }

    public void setOpIdNull()
    {
       set(S_OpId,null);
    }

    public String getOpId()
    {
       return DataType.getAsString(get(S_OpId));
    }
    
    public String getOpIdInitialValue()
    {
       return DataType.getAsString(getOldObj(S_OpId));
    }

    public void initOrgId(String value)
    {
        initProperty(S_OrgId,value);
    }

    public void setOrgId(String value)
    {
        set(S_OrgId,value);
    }

    public void setOrgIdNull()
    {
       set(S_OrgId,null);
    }

    public String getOrgId()
    {
       return DataType.getAsString(get(S_OrgId));
    }
    
    /**
     * ORG_ID is the last declared column. Its InitialValue getter reads getOldObj, like the
     * others.
     */
    public String getOrgIdInitialValue()
    {
       return DataType.getAsString(getOldObj(S_OrgId));
    }


 
}
