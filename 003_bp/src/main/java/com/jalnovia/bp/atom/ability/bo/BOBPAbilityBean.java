/*
 * Defines a typed record over the framework's generic DataContainer: one long key, string
 * descriptive and audit columns, a long done code and a Timestamp done date. A static block
 * resolves the shared ObjectType by name when the class loads. Each instance is bound to that type
 * in the constructor and cannot be rebound afterwards. For each column there is an init method, a
 * setter, a null setter, a getter and an InitialValue getter. They all read and write the
 * container through the matching S_ column-name constant. The getters convert stored objects with
 * DataType, so callers see primitives or Timestamps rather than raw objects.
 */
package com.jalnovia.bp.atom.ability.bo;

import com.ai.appframe2.bo.DataContainer;
import com.ai.appframe2.common.AIException;
import com.ai.appframe2.common.DataContainerInterface;
import com.ai.appframe2.common.DataType;
import com.ai.appframe2.common.ObjectType;
import com.ai.appframe2.common.ServiceManager;
import com.jalnovia.bp.atom.ability.ivalues.IBOBPAbilityValue;

import java.sql.Timestamp;

public class BOBPAbilityBean  extends DataContainer implements DataContainerInterface,IBOBPAbilityValue
{
    
    /**
     * Lookup name for the ObjectType factory. It must stay above the static block, because static
     * initializers run in textual order and the block would otherwise read null.
     */
    private static String m_boName="com.jalnovia.bp.atom.ability.bo.BOBPAbility";

    /**
     * Column keys shared by every accessor. Each accessor group uses exactly one of them, and they
     * are public so callers can address the same columns through the generic container API.
     */
    public static final String S_AbilityId = "ABILITY_ID";
    public static final String S_AbilityName = "ABILITY_NAME";
    public static final String S_AbilityCode = "ABILITY_CODE";
    public static final String S_AbilityDescription = "ABILITY_DESCRIPTION";
    public static final String S_Remarks = "REMARKS";
    public static final String S_Version = "VERSION";
    public static final String S_DataStatus = "DATA_STATUS";
    public static final String S_DoneCode = "DONE_CODE";
    public static final String S_DoneDate = "DONE_DATE";
    public static final String S_OpId = "OP_ID";
    public static final String S_OrgId = "ORG_ID";
    public static final String S_Status = "STATUS";
    public static final String S_ExtensionLayer = "EXTENSION_LAYER";

    /**
     * Single type shared by all instances. The "=null" initializer runs before the static block
     * below, so the block's assignment is the value that remains.
     */
    public static ObjectType S_TYPE=null;
    
    static{
        // Resolves the type once per class load. Any failure is rethrown unchecked, which aborts
        // class initialization, so a later attempt to construct the bean or read S_TYPE also fails
        // instead of seeing a null type.
        try {
            S_TYPE = ServiceManager.getObjectTypeFactory().getInstance(m_boName);
        } catch(Exception e) {
            throw new RuntimeException(e);
        }
    }

     /**
      * Passes the shared, already resolved type to DataContainer, so every instance describes the
      * same columns.
      */
     public BOBPAbilityBean() throws AIException {
        super(S_TYPE);
    }

    /**
     * Gives callers the type without needing an instance.
     */
    public static ObjectType getObjectTypeStatic() throws AIException
    {
        return S_TYPE;
    }


    /**
     * Always throws, which keeps the type fixed by the constructor for the object's lifetime.
     */
    public void setObjectType(ObjectType value) throws AIException
    {
        throw new AIException("Cannot reset ObjectType");
    }


    /**
     * The init methods go through initProperty rather than set. The primitive is boxed into a Long
     * because the container stores objects.
     */
    public void initAbilityId(long value)
    {
        initProperty(S_AbilityId,new Long(value));
    }

    public void setAbilityId(long value)
    {
        set(S_AbilityId,new Long(value));
    }

    /**
     * A long parameter can never be null, so this method is the only way to clear the column.
     */
    public void setAbilityIdNull()
    {
       set(S_AbilityId,null);
    }

    /**
     * Converts whatever object is stored under the key to a primitive through DataType.getAsLong.
     */
    public long getAbilityId()
    {
       return DataType.getAsLong(get(S_AbilityId));
    }
    
    /**
     * Reads the same column through getOldObj instead of get, so its result can differ from
     * getAbilityId on the same instance.
     */
    public long getAbilityIdInitialValue()
    {
       return DataType.getAsLong(getOldObj(S_AbilityId));
    }

    public void initAbilityName(String value)
    {
        initProperty(S_AbilityName,value);
    }

    public void setAbilityName(String value)
    {
        set(S_AbilityName,value);
    }

    public void setAbilityNameNull()
    {
       set(S_AbilityName,null);
    }

    public String getAbilityName()
    {
       return DataType.getAsString(get(S_AbilityName));
    }
    
    public String getAbilityNameInitialValue()
    {
       return DataType.getAsString(getOldObj(S_AbilityName));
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

    public void initAbilityDescription(String value)
    {
        initProperty(S_AbilityDescription,value);
    }

    public void setAbilityDescription(String value)
    {
        set(S_AbilityDescription,value);
    }

    public void setAbilityDescriptionNull()
    {
       set(S_AbilityDescription,null);
    }

    public String getAbilityDescription()
    {
       return DataType.getAsString(get(S_AbilityDescription));
    }
    
    public String getAbilityDescriptionInitialValue()
    {
       return DataType.getAsString(getOldObj(S_AbilityDescription));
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
     * Follows the same long pattern as ABILITY_ID: a boxed Long on write and getAsLong on read.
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

    /**
     * The Timestamp is stored as given, with no boxing, unlike the long columns.
     */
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
     * Converts with getAsDateTime, which is typed to return java.sql.Timestamp.
     */
    public Timestamp getDoneDate()
    {
       return DataType.getAsDateTime(get(S_DoneDate));
    }
    
    public Timestamp getDoneDateInitialValue()
    {
       return DataType.getAsDateTime(getOldObj(S_DoneDate));
    }

    /**
     * OP_ID and ORG_ID are plain strings here, not longs like the id and done code.
     */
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
    
    public String getOrgIdInitialValue()
    {
       return DataType.getAsString(getOldObj(S_OrgId));
    }

    public void initStatus(String value)
    {
        initProperty(S_Status,value);
    }

    public void setStatus(String value)
    {
        set(S_Status,value);
    }

    public void setStatusNull()
    {
       set(S_Status,null);
    }

    public String getStatus()
    {
       return DataType.getAsString(get(S_Status));
    }
    
    public String getStatusInitialValue()
    {
       return DataType.getAsString(getOldObj(S_Status));
    }

    /**
     * EXTENSION_LAYER is the last declared column. Its group mirrors the other string columns:
     * initProperty, set, set to null, and the getAsString readers.
     */
    public void initExtensionLayer(String value)
    {
        initProperty(S_ExtensionLayer,value);
    }

    public void setExtensionLayer(String value)
    {
        set(S_ExtensionLayer,value);
    }

    public void setExtensionLayerNull()
    {
       set(S_ExtensionLayer,null);
    }

    public String getExtensionLayer()
    {
       return DataType.getAsString(get(S_ExtensionLayer));
    }
    
    /**
     * Like every InitialValue getter here, this reads getOldObj rather than the current value.
     */
    public String getExtensionLayerInitialValue()
    {
       return DataType.getAsString(getOldObj(S_ExtensionLayer));
    }


 
}
