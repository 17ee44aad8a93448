/*
 * Wraps one record of the business object type named by m_boName in an appframe2 DataContainer and
 * exposes its twenty-three properties through typed accessors. Loading the class resolves the
 * ObjectType once into S_TYPE. Every constructor call passes that same type to the superclass, and
 * setObjectType rejects any change afterwards. Every property gets the same five methods keyed by
 * its upper-case name: init writes through initProperty, set and setXNull write through set, and
 * the plain and InitialValue getters convert the stored object with DataType, reading get and
 * getOldObj respectively. EXTENSION_ID, DONE_CODE and DOMAIN_ID are long, EXTENSION_TYPE is int,
 * DONE_DATE is a Timestamp, and the rest are Strings.
 */
package com.jalnovia.bp.atom.extension.bo;

import com.ai.appframe2.common.AIException;
import com.ai.appframe2.common.DataType;
import com.ai.appframe2.common.ObjectType;
import com.ai.appframe2.common.ServiceManager;

import java.sql.Timestamp;

public class BOBPDomainExtensionBean extends com.ai.appframe2.bo.DataContainer implements com.ai.appframe2.common.DataContainerInterface ,com.jalnovia.bp.atom.extension.ivalues.IBOBPDomainExtensionValue
{
    /**
     * Must stay declared above the static block: static initializers run in textual order, and
     * this non-final field would otherwise still be null when getInstance reads it.
     */
    private static String m_boName =  "com.jalnovia.bp.atom.extension.bo.BOBPDomainExtension";
    /**
     * Key constants for callers. The accessors use matching string literals, not these fields, so
     * a renamed key has to change in both places.
     */
    public final static String S_ExtensionName="EXTENSION_NAME";
    public final static String S_ExtensionId="EXTENSION_ID";
    public final static String S_DoneDate="DONE_DATE";
    public final static String S_OrgId="ORG_ID";
    public final static String S_DoneCode="DONE_CODE";
    public final static String S_OpId="OP_ID";
    /**
     * DOMAIN_ID and DOMAIN_CODE use the same key strings and Java types (long and String) as in
     * BOBPDomainBean. Values read from one bean can therefore be passed to the other's setters
     * without conversion.
     */
    public final static String S_DomainId="DOMAIN_ID";
    public final static String S_Remarks="REMARKS";
    public final static String S_ExtensionCode="EXTENSION_CODE";
    public final static String S_ImplDesc="IMPL_DESC";
    public final static String S_ExtensionClass="EXTENSION_CLASS";
    public final static String S_ParamString="PARAM_STRING";
    public final static String S_DomainCode="DOMAIN_CODE";
    public final static String S_Open="OPEN";
    public final static String S_GroupName="GROUP_NAME";
    public final static String S_DataStatus="DATA_STATUS";
    public final static String S_Need="NEED";
    public final static String S_ExtensionType="EXTENSION_TYPE";
    public final static String S_Version="VERSION";
    public final static String S_ExtensionDescription="EXTENSION_DESCRIPTION";
    public final static String S_MethodName="METHOD_NAME";
    public final static String S_DefaultClassPath="DEFAULT_CLASS_PATH";
    public final static String S_GroupCode="GROUP_CODE";
    /**
     * One ObjectType shared by all instances and returned by getObjectTypeStatic. It is assigned
     * only by the static block.
     */
    public static ObjectType S_TYPE = null;
    static
    {
      try
      {
          S_TYPE = ServiceManager.getObjectTypeFactory().getInstance(m_boName);
      }
      catch(Exception e)
      {
        // Wrapping the checked lookup failure lets it leave the static block. The JVM turns it
        // into ExceptionInInitializerError on first use and NoClassDefFoundError on later uses,
        // with no second lookup.
        throw new RuntimeException(e);
      }
    }

    public BOBPDomainExtensionBean() throws AIException
    {
        // Uses the type already resolved at class load, so constructing an instance does not touch
        // the object type factory.
        super(S_TYPE);
    }

    public static ObjectType getObjectTypeStatic() throws AIException
    {
          return S_TYPE;
    }

    /**
     * Always throws, so the type bound in the constructor holds for the instance's whole life.
     */
    public void setObjectType(ObjectType value) throws AIException
    {
          throw new AIException("Cannot reset ObjectType");
    }

    /**
     * The argument is passed to the container as given, so setExtensionName(null) writes the same
     * null entry as setExtensionNameNull.
     */
    public void initExtensionName(String value)
    {
          initProperty("EXTENSION_NAME",value);
    }
    public void setExtensionName(String value)
    {
          set("EXTENSION_NAME",value);
    }

    public void setExtensionNameNull()
    {
          set("EXTENSION_NAME",null);
    }
    public String getExtensionName()
    {
          return DataType.getAsString(get("EXTENSION_NAME"));
    }

    public String getExtensionNameInitialValue()
    {
          return DataType.getAsString(getOldObj("EXTENSION_NAME"));
    }

    /**
     * Boxes the long for storage through initProperty; for example, initExtensionId(7) stores Long
     * 7 under EXTENSION_ID.
     */
    public void initExtensionId(long value)
    {
      initProperty("EXTENSION_ID", new Long(value));
    }

    public void setExtensionId(long value)
    {
      set("EXTENSION_ID", new Long(value));
    }

    /**
     * The only way to store null for EXTENSION_ID, since the long parameter of setExtensionId
     * cannot carry it. DONE_CODE and DOMAIN_ID follow the same pattern.
     */
    public void setExtensionIdNull()
    {
          set("EXTENSION_ID",null);
    }

    public long getExtensionId()
    {
      return DataType.getAsLong(get("EXTENSION_ID"));
    }

    /**
     * Reads through getOldObj rather than get, but converts with the same DataType.getAsLong call
     * as getExtensionId.
     */
    public long getExtensionIdInitialValue()
    {
      return DataType.getAsLong(getOldObj("EXTENSION_ID"));
    }

    /**
     * DONE_DATE is the only Timestamp property. Writes store the object as given, and reads
     * convert through DataType.getAsDateTime.
     */
    public void initDoneDate(Timestamp value)
    {
          initProperty("DONE_DATE",value);
    }
    public void setDoneDate(Timestamp value)
    {
          set("DONE_DATE",value);
    }

    public void setDoneDateNull()
    {
          set("DONE_DATE",null);
    }
    public Timestamp getDoneDate()
    {
          return DataType.getAsDateTime(get("DONE_DATE"));
    }

    public Timestamp getDoneDateInitialValue()
    {
          return DataType.getAsDateTime(getOldObj("DONE_DATE"));
    }

    public void initOrgId(String value)
    {
          initProperty("ORG_ID",value);
    }
    public void setOrgId(String value)
    {
          set("ORG_ID",value);
    }

    public void setOrgIdNull()
    {
          set("ORG_ID",null);
    }
    public String getOrgId()
    {
          return DataType.getAsString(get("ORG_ID"));
    }

    public String getOrgIdInitialValue()
    {
          return DataType.getAsString(getOldObj("ORG_ID"));
    }

    public void initDoneCode(long value)
    {
      initProperty("DONE_CODE", new Long(value));
    }

    public void setDoneCode(long value)
    {
      set("DONE_CODE", new Long(value));
    }

    public void setDoneCodeNull()
    {
          set("DONE_CODE",null);
    }

    public long getDoneCode()
    {
      return DataType.getAsLong(get("DONE_CODE"));
    }

    public long getDoneCodeInitialValue()
    {
      return DataType.getAsLong(getOldObj("DONE_CODE"));
    }

    public void initOpId(String value)
    {
          initProperty("OP_ID",value);
    }
    public void setOpId(String value)
    {
          set("OP_ID",value);
    }

    public void setOpIdNull()
    {
          set("OP_ID",null);
    }
    public String getOpId()
    {
          return DataType.getAsString(get("OP_ID"));
    }

    public String getOpIdInitialValue()
    {
          return DataType.getAsString(getOldObj("OP_ID"));
    }

    public void initDomainId(long value)
    {
      initProperty("DOMAIN_ID", new Long(value));
    }

    public void setDomainId(long value)
    {
      set("DOMAIN_ID", new Long(value));
    }

    public void setDomainIdNull()
    {
          set("DOMAIN_ID",null);
    }

    public long getDomainId()
    {
      return DataType.getAsLong(get("DOMAIN_ID"));
    }

    public long getDomainIdInitialValue()
    {
      return DataType.getAsLong(getOldObj("DOMAIN_ID"));
    }

    public void initRemarks(String value)
    {
          initProperty("REMARKS",value);
    }
    public void setRemarks(String value)
    {
          set("REMARKS",value);
    }

    public void setRemarksNull()
    {
          set("REMARKS",null);
    }
    public String getRemarks()
    {
          return DataType.getAsString(get("REMARKS"));
    }

    public String getRemarksInitialValue()
    {
          return DataType.getAsString(getOldObj("REMARKS"));
    }

    public void initExtensionCode(String value)
    {
          initProperty("EXTENSION_CODE",value);
    }
    public void setExtensionCode(String value)
    {
          set("EXTENSION_CODE",value);
    }

    public void setExtensionCodeNull()
    {
          set("EXTENSION_CODE",null);
    }
    public String getExtensionCode()
    {
          return DataType.getAsString(get("EXTENSION_CODE"));
    }

    public String getExtensionCodeInitialValue()
    {
          return DataType.getAsString(getOldObj("EXTENSION_CODE"));
    }

    public void initImplDesc(String value)
    {
          initProperty("IMPL_DESC",value);
    }
    public void setImplDesc(String value)
    {
          set("IMPL_DESC",value);
    }

    public void setImplDescNull()
    {
          set("IMPL_DESC",null);
    }
    public String getImplDesc()
    {
          return DataType.getAsString(get("IMPL_DESC"));
    }

    public String getImplDescInitialValue()
    {
          return DataType.getAsString(getOldObj("IMPL_DESC"));
    }

    public void initExtensionClass(String value)
    {
          initProperty("EXTENSION_CLASS",value);
    }
    public void setExtensionClass(String value)
    {
          set("EXTENSION_CLASS",value);
    }

    public void setExtensionClassNull()
    {
          set("EXTENSION_CLASS",null);
    }
    public String getExtensionClass()
    {
          return DataType.getAsString(get("EXTENSION_CLASS"));
    }

    public String getExtensionClassInitialValue()
    {
          return DataType.getAsString(getOldObj("EXTENSION_CLASS"));
    }

    /**
     * The parameter text is stored and returned as a plain String. Nothing in this bean splits,
     * parses or checks it.
     */
    public void initParamString(String value)
    {
          initProperty("PARAM_STRING",value);
    }
    public void setParamString(String value)
    {
          set("PARAM_STRING",value);
    }

    public void setParamStringNull()
    {
          set("PARAM_STRING",null);
    }
    public String getParamString()
    {
          return DataType.getAsString(get("PARAM_STRING"));
    }

    public String getParamStringInitialValue()
    {
          return DataType.getAsString(getOldObj("PARAM_STRING"));
    }

    public void initDomainCode(String value)
    {
          initProperty("DOMAIN_CODE",value);
    }
    public void setDomainCode(String value)
    {
          set("DOMAIN_CODE",value);
    }

    public void setDomainCodeNull()
    {
          set("DOMAIN_CODE",null);
    }
    public String getDomainCode()
    {
          return DataType.getAsString(get("DOMAIN_CODE"));
    }

    public String getDomainCodeInitialValue()
    {
          return DataType.getAsString(getOldObj("DOMAIN_CODE"));
    }

    /**
     * OPEN is held as a String, not a boolean. Callers compare text, and this bean converts only
     * through DataType.getAsString; NEED is handled the same way.
     */
    public void initOpen(String value)
    {
          initProperty("OPEN",value);
    }
    public void setOpen(String value)
    {
          set("OPEN",value);
    }

    public void setOpenNull()
    {
          set("OPEN",null);
    }
    public String getOpen()
    {
          return DataType.getAsString(get("OPEN"));
    }

    public String getOpenInitialValue()
    {
          return DataType.getAsString(getOldObj("OPEN"));
    }

    public void initGroupName(String value)
    {
          initProperty("GROUP_NAME",value);
    }
    public void setGroupName(String value)
    {
          set("GROUP_NAME",value);
    }

    public void setGroupNameNull()
    {
          set("GROUP_NAME",null);
    }
    public String getGroupName()
    {
          return DataType.getAsString(get("GROUP_NAME"));
    }

    public String getGroupNameInitialValue()
    {
          return DataType.getAsString(getOldObj("GROUP_NAME"));
    }

    public void initDataStatus(String value)
    {
          initProperty("DATA_STATUS",value);
    }
    public void setDataStatus(String value)
    {
          set("DATA_STATUS",value);
    }

    public void setDataStatusNull()
    {
          set("DATA_STATUS",null);
    }
    public String getDataStatus()
    {
          return DataType.getAsString(get("DATA_STATUS"));
    }

    public String getDataStatusInitialValue()
    {
          return DataType.getAsString(getOldObj("DATA_STATUS"));
    }

    public void initNeed(String value)
    {
          initProperty("NEED",value);
    }
    public void setNeed(String value)
    {
          set("NEED",value);
    }

    public void setNeedNull()
    {
          set("NEED",null);
    }
    public String getNeed()
    {
          return DataType.getAsString(get("NEED"));
    }

    public String getNeedInitialValue()
    {
          return DataType.getAsString(getOldObj("NEED"));
    }

    /**
     * EXTENSION_TYPE is the only int property. Writes box to Integer, so setExtensionType(3)
     * stores Integer 3 under EXTENSION_TYPE, and reads go through DataType.getAsInt.
     */
    public void initExtensionType(int value)
    {
          initProperty("EXTENSION_TYPE",new Integer(value));
    }
    public void setExtensionType(int value)
    {
          set("EXTENSION_TYPE",new Integer(value));
    }

    /**
     * As with the long properties, this is the only way to put null under EXTENSION_TYPE, because
     * the int setter cannot pass it.
     */
    public void setExtensionTypeNull()
    {
          set("EXTENSION_TYPE",null);
    }
    public int getExtensionType()
    {
          return DataType.getAsInt(get("EXTENSION_TYPE"));
    }

    /**
     * Same int conversion as getExtensionType, applied to the entry returned by getOldObj instead
     * of get.
     */
    public int getExtensionTypeInitialValue()
    {
          return DataType.getAsInt(getOldObj("EXTENSION_TYPE"));
    }

    public void initVersion(String value)
    {
          initProperty("VERSION",value);
    }
    public void setVersion(String value)
    {
          set("VERSION",value);
    }

    public void setVersionNull()
    {
          set("VERSION",null);
    }
    public String getVersion()
    {
          return DataType.getAsString(get("VERSION"));
    }

    public String getVersionInitialValue()
    {
          return DataType.getAsString(getOldObj("VERSION"));
    }

    public void initExtensionDescription(String value)
    {
          initProperty("EXTENSION_DESCRIPTION",value);
    }
    public void setExtensionDescription(String value)
    {
          set("EXTENSION_DESCRIPTION",value);
    }

    public void setExtensionDescriptionNull()
    {
          set("EXTENSION_DESCRIPTION",null);
    }
    public String getExtensionDescription()
    {
          return DataType.getAsString(get("EXTENSION_DESCRIPTION"));
    }

    public String getExtensionDescriptionInitialValue()
    {
          return DataType.getAsString(getOldObj("EXTENSION_DESCRIPTION"));
    }

    public void initMethodName(String value)
    {
          initProperty("METHOD_NAME",value);
    }
    public void setMethodName(String value)
    {
          set("METHOD_NAME",value);
    }

    public void setMethodNameNull()
    {
          set("METHOD_NAME",null);
    }
    public String getMethodName()
    {
          return DataType.getAsString(get("METHOD_NAME"));
    }

    public String getMethodNameInitialValue()
    {
          return DataType.getAsString(getOldObj("METHOD_NAME"));
    }

    /**
     * DEFAULT_CLASS_PATH and EXTENSION_CLASS are separate String entries. Each method names only
     * its own key, so writing one never changes the other.
     */
    public void initDefaultClassPath(String value)
    {
          initProperty("DEFAULT_CLASS_PATH",value);
    }
    public void setDefaultClassPath(String value)
    {
          set("DEFAULT_CLASS_PATH",value);
    }

    public void setDefaultClassPathNull()
    {
          set("DEFAULT_CLASS_PATH",null);
    }
    public String getDefaultClassPath()
    {
          return DataType.getAsString(get("DEFAULT_CLASS_PATH"));
    }

    public String getDefaultClassPathInitialValue()
    {
          return DataType.getAsString(getOldObj("DEFAULT_CLASS_PATH"));
    }

    public void initGroupCode(String value)
    {
          initProperty("GROUP_CODE",value);
    }
    public void setGroupCode(String value)
    {
          set("GROUP_CODE",value);
    }

    public void setGroupCodeNull()
    {
          set("GROUP_CODE",null);
    }
    public String getGroupCode()
    {
          return DataType.getAsString(get("GROUP_CODE"));
    }

    /**
     * Last of the five-method groups. Adding a property means adding its S_ constant and all five
     * methods with the same literal key.
     */
    public String getGroupCodeInitialValue()
    {
          return DataType.getAsString(getOldObj("GROUP_CODE"));
    }

}
