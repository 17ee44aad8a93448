/*
 * Holds one row of the BOBPBusIdentityFactorRel business object in a framework data container and
 * reads and writes each of its ten columns by string key. Every column has an init method that
 * writes through initProperty, plus a set method and a Null setter that write through set. Each
 * column also has a getter that converts the current value from get, and an InitialValue getter
 * that converts the value from getOldObj, into a String, Timestamp or long via DataType. The
 * object type is looked up once when the class loads and cannot be replaced afterwards.
 */
package com.jalnovia.bp.atom.busfactor.bo;

import com.ai.appframe2.bo.DataContainer;
import com.ai.appframe2.common.AIException;
import com.ai.appframe2.common.DataContainerInterface;
import com.ai.appframe2.common.DataType;
import com.ai.appframe2.common.ObjectType;
import com.ai.appframe2.common.ServiceManager;
import com.jalnovia.bp.atom.busfactor.ivalues.IBOBPBusIdentityFactorRelValue;

import java.sql.Timestamp;

public class BOBPBusIdentityFactorRelBean
    extends DataContainer
    implements DataContainerInterface, IBOBPBusIdentityFactorRelValue
{
    /**
     * Business object name the static block hands to the object type factory; the type registered
     * under it defines the columns these accessors address.
     */
    private static String m_boName = "com.jalnovia.bp.atom.busfactor.bo.BOBPBusIdentityFactorRel";
    /**
     * Column key constants; the accessors below repeat the same strings literally, so renaming a
     * column means changing both the constant and every matching accessor.
     */
    public static final String S_DataStatus = "DATA_STATUS";
    public static final String S_DoneDate = "DONE_DATE";
    public static final String S_OrgId = "ORG_ID";
    public static final String S_DoneCode = "DONE_CODE";
    public static final String S_ParmValue = "PARM_VALUE";
    public static final String S_BusinessIdentityCode = "BUSINESS_IDENTITY_CODE";
    public static final String S_OpId = "OP_ID";
    public static final String S_Remarks = "REMARKS";
    public static final String S_ParmId = "PARM_ID";
    public static final String S_RelId = "REL_ID";

    /**
     * Type shared by every instance, filled once by the static block and passed to the superclass
     * constructor.
     */
    public static ObjectType S_TYPE = null;

    static
    {
        // A failed lookup is rethrown unchecked, so class initialisation fails instead of leaving
        // S_TYPE null for later constructors.
        try
        {
            S_TYPE = ServiceManager.getObjectTypeFactory().getInstance(m_boName);
        }
        catch (Exception e)
        {
            throw new RuntimeException(e);
        }
    }

    /**
     * Binds the new container to the shared type; the static block has already run, so S_TYPE is
     * set by the time any instance is built.
     */
    public BOBPBusIdentityFactorRelBean()
        throws AIException
    {
        super(S_TYPE);
    }

    public static ObjectType getObjectTypeStatic()
        throws AIException
    {
        return S_TYPE;
    }

    /**
     * Always throws, so the type fixed at construction stays the only one a bean can carry.
     */
    public void setObjectType(ObjectType aValue)
        throws AIException
    {
        throw new AIException("Cannot reset ObjectType");
    }

    /**
     * Init methods write through initProperty, while the matching InitialValue getter reads
     * getOldObj; set and get, by contrast, work on the current value.
     */
    public void initDataStatus(String aValue)
    {
        initProperty("DATA_STATUS", aValue);
    }

    public void setDataStatus(String aValue)
    {
        set("DATA_STATUS", aValue);
    }

    /**
     * Clears the column by storing null; every column's Null setter follows this pattern.
     */
    public void setDataStatusNull()
    {
        set("DATA_STATUS", null);
    }

    public String getDataStatus()
    {
        // The stored object is converted by DataType.getAsString, so callers receive a String
        // whatever type the container holds.
        return DataType.getAsString(get("DATA_STATUS"));
    }

    public String getDataStatusInitialValue()
    {
        return DataType.getAsString(getOldObj("DATA_STATUS"));
    }

    public void initDoneDate(Timestamp aValue)
    {
        initProperty("DONE_DATE", aValue);
    }

    public void setDoneDate(Timestamp aValue)
    {
        set("DONE_DATE", aValue);
    }

    public void setDoneDateNull()
    {
        set("DONE_DATE", null);
    }

    public Timestamp getDoneDate()
    {
        // Converted by DataType.getAsDateTime into a java.sql.Timestamp.
        return DataType.getAsDateTime(get("DONE_DATE"));
    }

    public Timestamp getDoneDateInitialValue()
    {
        return DataType.getAsDateTime(getOldObj("DONE_DATE"));
    }

    public void initOrgId(String aValue)
    {
        initProperty("ORG_ID", aValue);
    }

    public void setOrgId(String aValue)
    {
        set("ORG_ID", aValue);
    }

    public void setOrgIdNull()
    {
        set("ORG_ID", null);
    }

    public String getOrgId()
    {
        return DataType.getAsString(get("ORG_ID"));
    }

    public String getOrgIdInitialValue()
    {
        return DataType.getAsString(getOldObj("ORG_ID"));
    }

    /**
     * The primitive is boxed into a Long because the container stores objects; the Null setter is
     * the only way to clear this numeric column.
     */
    public void initDoneCode(long aValue)
    {
        initProperty("DONE_CODE", new Long(aValue));
    }

    public void setDoneCode(long aValue)
    {
        set("DONE_CODE", new Long(aValue));
    }

    public void setDoneCodeNull()
    {
        set("DONE_CODE", null);
    }

    public long getDoneCode()
    {
        // Unboxed through DataType.getAsLong into a primitive, so a cleared column returns
        // whatever that converter gives for null, never null itself.
        return DataType.getAsLong(get("DONE_CODE"));
    }

    public long getDoneCodeInitialValue()
    {
        return DataType.getAsLong(getOldObj("DONE_CODE"));
    }

    public void initParmValue(String aValue)
    {
        initProperty("PARM_VALUE", aValue);
    }

    public void setParmValue(String aValue)
    {
        set("PARM_VALUE", aValue);
    }

    public void setParmValueNull()
    {
        set("PARM_VALUE", null);
    }

    public String getParmValue()
    {
        return DataType.getAsString(get("PARM_VALUE"));
    }

    public String getParmValueInitialValue()
    {
        return DataType.getAsString(getOldObj("PARM_VALUE"));
    }

    public void initBusinessIdentityCode(String aValue)
    {
        initProperty("BUSINESS_IDENTITY_CODE", aValue);
    }

    public void setBusinessIdentityCode(String aValue)
    {
        set("BUSINESS_IDENTITY_CODE", aValue);
    }

    public void setBusinessIdentityCodeNull()
    {
        set("BUSINESS_IDENTITY_CODE", null);
    }

    public String getBusinessIdentityCode()
    {
        return DataType.getAsString(get("BUSINESS_IDENTITY_CODE"));
    }

    public String getBusinessIdentityCodeInitialValue()
    {
        return DataType.getAsString(getOldObj("BUSINESS_IDENTITY_CODE"));
    }

    public void initOpId(String aValue)
    {
        initProperty("OP_ID", aValue);
    }

    public void setOpId(String aValue)
    {
        set("OP_ID", aValue);
    }

    public void setOpIdNull()
    {
        set("OP_ID", null);
    }

    public String getOpId()
    {
        return DataType.getAsString(get("OP_ID"));
    }

    public String getOpIdInitialValue()
    {
        return DataType.getAsString(getOldObj("OP_ID"));
    }

    public void initRemarks(String aValue)
    {
        initProperty("REMARKS", aValue);
    }

    public void setRemarks(String aValue)
    {
        set("REMARKS", aValue);
    }

    public void setRemarksNull()
    {
        set("REMARKS", null);
    }

    public String getRemarks()
    {
        return DataType.getAsString(get("REMARKS"));
    }

    public String getRemarksInitialValue()
    {
        return DataType.getAsString(getOldObj("REMARKS"));
    }

    public void initParmId(long aValue)
    {
        initProperty("PARM_ID", new Long(aValue));
    }

    public void setParmId(long aValue)
    {
        set("PARM_ID", new Long(aValue));
    }

    public void setParmIdNull()
    {
        set("PARM_ID", null);
    }

    public long getParmId()
    {
        return DataType.getAsLong(get("PARM_ID"));
    }

    public long getParmIdInitialValue()
    {
        return DataType.getAsLong(getOldObj("PARM_ID"));
    }

    /**
     * REL_ID and PARM_ID use the same Long boxing and long conversion as DONE_CODE.
     */
    public void initRelId(long aValue)
    {
        initProperty("REL_ID", new Long(aValue));
    }

    public void setRelId(long aValue)
    {
        set("REL_ID", new Long(aValue));
    }

    public void setRelIdNull()
    {
        set("REL_ID", null);
    }

    public long getRelId()
    {
        return DataType.getAsLong(get("REL_ID"));
    }

    public long getRelIdInitialValue()
    {
        return DataType.getAsLong(getOldObj("REL_ID"));
    }
}
