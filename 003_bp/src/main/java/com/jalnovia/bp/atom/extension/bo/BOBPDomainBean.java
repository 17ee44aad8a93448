/*
 * Wraps one record of the business object type named by m_boName in an appframe2 DataContainer and
 * exposes its thirteen properties through typed accessors. Loading the class resolves the
 * ObjectType once into S_TYPE. The constructor hands that type to the superclass, and
 * setObjectType refuses any later change, so every instance stays bound to the same type. Each
 * property has five methods keyed by one upper-case string: init writes through initProperty, set
 * and setXNull write through set, and the two getters convert the stored object with DataType, the
 * plain one reading get and the InitialValue one reading getOldObj. Numeric values are boxed on
 * write and unboxed on read.
 */
package com.jalnovia.bp.atom.extension.bo;

import com.ai.appframe2.common.AIException;
import com.ai.appframe2.common.DataType;
import com.ai.appframe2.common.ObjectType;
import com.ai.appframe2.common.ServiceManager;

import java.sql.Timestamp;

public class BOBPDomainBean extends com.ai.appframe2.bo.DataContainer implements com.ai.appframe2.common.DataContainerInterface ,com.jalnovia.bp.atom.extension.ivalues.IBOBPDomainValue
{
  /**
   * Static initializers run in textual order, so this declaration must stay above the static
   * block. Moved below it, this non-final field would still be null when getInstance runs.
   */
  private static String m_boName =  "com.jalnovia.bp.atom.extension.bo.BOBPDomain";
    /**
     * Key constants for callers. The accessors below repeat the same literals rather than reading
     * these fields, so a renamed key must also change in its five methods.
     */
    public final static String S_DomainId="DOMAIN_ID";
    public final static String S_ClassPath="CLASS_PATH";
    public final static String S_ServiceCode="SERVICE_CODE";
    public final static String S_DirName="DIR_NAME";
    public final static String S_Remarks="REMARKS";
    public final static String S_Version="VERSION";
    public final static String S_DataStatus="DATA_STATUS";
    public final static String S_DoneCode="DONE_CODE";
    public final static String S_DoneDate="DONE_DATE";
    public final static String S_OpId="OP_ID";
    public final static String S_OrgId="ORG_ID";
    public final static String S_DomainCode="DOMAIN_CODE";
    public final static String S_SrcName="SRC_NAME";
    /**
     * Every instance and getObjectTypeStatic share this one value. If the static block throws, the
     * class never finishes loading, so no instance ever sees it null.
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
        // A RuntimeException escaping a static initializer makes the JVM throw
        // ExceptionInInitializerError on first use. Later uses of the class then fail with
        // NoClassDefFoundError and do not retry the lookup.
        throw new RuntimeException(e);
      }
    }

    public BOBPDomainBean() throws AIException
    {
        // Passes the type resolved at class load, so construction does no lookup of its own.
        super(S_TYPE);
    }

    public static ObjectType getObjectTypeStatic() throws AIException
    {
          return S_TYPE;
    }

    /**
     * Always throws an AIException, so the type given by the constructor cannot be replaced
     * afterwards.
     */
    public void setObjectType(ObjectType value) throws AIException
    {
          throw new AIException("Cannot reset ObjectType");
    }

    /**
     * Writes through initProperty rather than set. The long is boxed because the container stores
     * objects; for example, initDomainId(42) stores Long 42 under DOMAIN_ID.
     */
    public void initDomainId(long value)
    {
      initProperty("DOMAIN_ID", new Long(value));
    }

    public void setDomainId(long value)
    {
      set("DOMAIN_ID", new Long(value));
    }

    /**
     * The primitive setter cannot pass null, so this is the only way to clear DOMAIN_ID. DONE_CODE
     * has the same pair.
     */
    public void setDomainIdNull()
    {
          set("DOMAIN_ID",null);
    }

    public long getDomainId()
    {
      return DataType.getAsLong(get("DOMAIN_ID"));
    }

    /**
     * Reads the DOMAIN_ID entry through getOldObj instead of get, converting it with the same
     * DataType.getAsLong call as getDomainId.
     */
    public long getDomainIdInitialValue()
    {
      return DataType.getAsLong(getOldObj("DOMAIN_ID"));
    }

    public void initClassPath(String value)
    {
          initProperty("CLASS_PATH",value);
    }
    public void setClassPath(String value)
    {
          set("CLASS_PATH",value);
    }

    /**
     * Same effect as setClassPath(null), which passes its argument to set unchanged. Every String
     * property here pairs this way.
     */
    public void setClassPathNull()
    {
          set("CLASS_PATH",null);
    }
    public String getClassPath()
    {
          return DataType.getAsString(get("CLASS_PATH"));
    }

    public String getClassPathInitialValue()
    {
          return DataType.getAsString(getOldObj("CLASS_PATH"));
    }

    public void initServiceCode(String value)
    {
          initProperty("SERVICE_CODE",value);
    }
    public void setServiceCode(String value)
    {
          set("SERVICE_CODE",value);
    }

    public void setServiceCodeNull()
    {
          set("SERVICE_CODE",null);
    }
    public String getServiceCode()
    {
          return DataType.getAsString(get("SERVICE_CODE"));
    }

    public String getServiceCodeInitialValue()
    {
          return DataType.getAsString(getOldObj("SERVICE_CODE"));
    }

    public void initDirName(String value)
    {
          initProperty("DIR_NAME",value);
    }
    public void setDirName(String value)
    {
          set("DIR_NAME",value);
    }

    public void setDirNameNull()
    {
          set("DIR_NAME",null);
    }
    public String getDirName()
    {
          return DataType.getAsString(get("DIR_NAME"));
    }

    public String getDirNameInitialValue()
    {
          return DataType.getAsString(getOldObj("DIR_NAME"));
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
    /**
     * DONE_DATE is the only Timestamp property. Writes store the Timestamp as given, and reads
     * convert through DataType.getAsDateTime.
     */
    public Timestamp getDoneDate()
    {
          return DataType.getAsDateTime(get("DONE_DATE"));
    }

    public Timestamp getDoneDateInitialValue()
    {
          return DataType.getAsDateTime(getOldObj("DONE_DATE"));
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

    public void initSrcName(String value)
    {
          initProperty("SRC_NAME",value);
    }
    public void setSrcName(String value)
    {
          set("SRC_NAME",value);
    }

    public void setSrcNameNull()
    {
          set("SRC_NAME",null);
    }
    public String getSrcName()
    {
          return DataType.getAsString(get("SRC_NAME"));
    }

    /**
     * Last of the five-method groups. A new property needs its S_ constant plus all five methods,
     * keyed by the same literal, to match the other groups.
     */
    public String getSrcNameInitialValue()
    {
          return DataType.getAsString(getOldObj("SRC_NAME"));
    }

}
