/*
 * Describes a second typed record on the same framework pattern as the ability bean. It has its
 * own long key, ABILITY_CODE, REMARKS, DATA_STATUS and CLEAN_TYPE strings, and the audit columns
 * DONE_CODE, DONE_DATE, OP_ID, ORG_ID and STATUS. It carries no name, description, version or
 * extension-layer column. The ObjectType is resolved once when the class loads, and every instance
 * is fixed to it through the constructor. Each column is reached only through its S_ constant in
 * the five-method accessor group.
 */
package com.jalnovia.bp.atom.ability.bo;

import com.ai.appframe2.bo.DataContainer;
import com.ai.appframe2.common.AIException;
import com.ai.appframe2.common.DataContainerInterface;
import com.ai.appframe2.common.DataType;
import com.ai.appframe2.common.ObjectType;
import com.ai.appframe2.common.ServiceManager;
import com.jalnovia.bp.atom.ability.ivalues.IBOBPAbilityCleanValue;

import java.sql.Timestamp;

public class BOBPAbilityCleanBean  extends DataContainer implements DataContainerInterface,IBOBPAbilityCleanValue
{
    
    /**
     * Name handed to the ObjectType factory. It is declared before the static block so that it is
     * already set when the block runs.
     */
    private static String m_boName="com.jalnovia.bp.atom.ability.bo.BOBPAbilityClean";

    /**
     * S_AbilityCleanId is the long key of this record. The other constants are string keys into
     * the container.
     */
    public static final String S_AbilityCleanId = "ABILITY_CLEAN_ID";
    public static final String S_AbilityCode = "ABILITY_CODE";
    public static final String S_Remarks = "REMARKS";
    public static final String S_DataStatus = "DATA_STATUS";
    public static final String S_DoneCode = "DONE_CODE";
    public static final String S_DoneDate = "DONE_DATE";
    public static final String S_OpId = "OP_ID";
    public static final String S_OrgId = "ORG_ID";
    public static final String S_Status = "STATUS";
    public static final String S_CleanType = "CLEAN_TYPE";

    /**
     * Assigned in the static block, and read by the constructor and getObjectTypeStatic.
     */
    public static ObjectType S_TYPE=null;
    
    static{
        try {
            // If the factory cannot resolve the name, the wrapped RuntimeException prevents the
            // class from initializing at all.
            S_TYPE = ServiceManager.getObjectTypeFactory().getInstance(m_boName);
        } catch(Exception e) {
            throw new RuntimeException(e);
        }
    }

     /**
      * Binds the instance to the shared type resolved at class load.
      */
     public BOBPAbilityCleanBean() throws AIException {
        super(S_TYPE);
    }

    public static ObjectType getObjectTypeStatic() throws AIException
    {
        return S_TYPE;
    }


    /**
     * Rejects any attempt to swap the type after construction.
     */
    public void setObjectType(ObjectType value) throws AIException
    {
        throw new AIException("Cannot reset ObjectType");
    }


    /**
     * Boxes the long so the container receives an object, and writes through initProperty instead
     * of set.
     */
    public void initAbilityCleanId(long value)
    {
        initProperty(S_AbilityCleanId,new Long(value));
    }

    public void setAbilityCleanId(long value)
    {
        set(S_AbilityCleanId,new Long(value));
    }

    /**
     * Clearing the key needs this separate method because the long setter cannot express null.
     */
    public void setAbilityCleanIdNull()
    {
       set(S_AbilityCleanId,null);
    }

    public long getAbilityCleanId()
    {
       return DataType.getAsLong(get(S_AbilityCleanId));
    }
    
    /**
     * Returns the getOldObj value converted by getAsLong, alongside the current value from
     * getAbilityCleanId.
     */
    public long getAbilityCleanIdInitialValue()
    {
       return DataType.getAsLong(getOldObj(S_AbilityCleanId));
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
     * DONE_CODE uses the same long boxing and getAsLong conversion as the key.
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
     * getAsDateTime converts the stored object to the Timestamp return type.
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
     * CLEAN_TYPE is stored as a plain string under its constant, with no conversion on write.
     */
    public void initCleanType(String value)
    {
        initProperty(S_CleanType,value);
    }

    public void setCleanType(String value)
    {
        set(S_CleanType,value);
    }

    public void setCleanTypeNull()
    {
       set(S_CleanType,null);
    }

    public String getCleanType()
    {
       return DataType.getAsString(get(S_CleanType));
    }
    
    /**
     * Reads the value from getOldObj, which may differ from what getCleanType returns after set.
     */
    public String getCleanTypeInitialValue()
    {
       return DataType.getAsString(getOldObj(S_CleanType));
    }


 
}
