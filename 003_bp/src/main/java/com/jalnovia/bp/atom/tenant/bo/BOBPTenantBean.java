/*
 * Binds a framework DataContainer to one ObjectType, which is looked up by business-object name
 * once at class load, and exposes thirteen keyed properties through typed accessor groups.
 * TENANT_ID, DONE_CODE, USER_ID and SEC_TENANT_ID take primitive longs, boxed into Long on write
 * and converted back with getAsLong on read. DONE_DATE is a Timestamp and the other eight,
 * including OP_ID and ORG_ID, are strings. Each group has init, set, setNull and get, plus an
 * initial-value read through getOldObj. Construction relies on the static lookup having succeeded,
 * and the type cannot be replaced afterwards.
 */
package com.jalnovia.bp.atom.tenant.bo;

import com.ai.appframe2.bo.DataContainer;
import com.ai.appframe2.common.AIException;
import com.ai.appframe2.common.DataContainerInterface;
import com.ai.appframe2.common.DataType;
import com.ai.appframe2.common.ObjectType;
import com.ai.appframe2.common.ServiceManager;
import com.jalnovia.bp.atom.tenant.ivalues.IBOBPTenantValue;

import java.sql.Timestamp;

public class BOBPTenantBean extends DataContainer implements DataContainerInterface,IBOBPTenantValue{

    /**
     * Lookup name for the object type factory; if it does not resolve, the static block fails and
     * the class cannot be used.
     */
    private static String m_boName="com.jalnovia.bp.atom.tenant.bo.BOBPTenant";

    /**
     * Column keys; the accessors repeat these literals instead of referencing the constants, so a
     * renamed key must be changed in both places.
     */
    public final static String S_TenantId = "TENANT_ID";

    public final static String S_TenantName = "TENANT_NAME";

    public final static String S_TenantCode = "TENANT_CODE";

    public final static String S_TenantDescription = "TENANT_DESCRIPTION";

    public final static String S_Remarks = "REMARKS";

    public final static String S_Version = "VERSION";

    public final static String S_DataStatus = "DATA_STATUS";

    public final static String S_DoneCode = "DONE_CODE";

    public final static String S_DoneDate = "DONE_DATE";

    public final static String S_OpId = "OP_ID";

    public final static String S_OrgId = "ORG_ID";

    public final static String S_UserId = "USER_ID";

    public final static String S_SecTenantId = "SEC_TENANT_ID";

    public static ObjectType S_TYPE;

    static {
        S_TYPE=null;
        try
        {
            // Runs once per class loader; a failure here is rethrown unchecked, so initialization
            // fails with ExceptionInInitializerError and every later use of the class also fails.
            S_TYPE=ServiceManager.getObjectTypeFactory().getInstance(m_boName);
        }
        catch(Exception e){
            throw new RuntimeException(e);
        }
    }

    public BOBPTenantBean() throws AIException{

        // All instances share the one cached S_TYPE.
        super(S_TYPE);
    }

    public static ObjectType getObjectTypeStatic()throws AIException{

        return S_TYPE;
    }

    public void setObjectType(ObjectType value) throws AIException{

        // Always throws, so the type chosen at construction stays for the object's life.
        throw new AIException("Cannot reset ObjectType");
    }

public void initTenantId(long value){
      // The primitive is boxed into a Long because the container stores objects; for example
      // initTenantId(5) stores Long 5 under TENANT_ID.
      initProperty("TENANT_ID",new Long(value));
   }
   public void setTenantId(long value){
      set("TENANT_ID", new Long(value));
   }
   /**
    * A long parameter can never be null, so this method is the only way to put a null into
    * TENANT_ID.
    */
   public void setTenantIdNull(){
      set("TENANT_ID",null);
   }
   public long getTenantId(){
      // Returns a primitive, so a null stored by setTenantIdNull cannot come back as null here;
      // what the caller gets then depends on getAsLong.
      return  DataType.getAsLong(get("TENANT_ID"));
   }

   public long getTenantIdInitialValue(){
      // Reads the value held through getOldObj, which can differ from getTenantId once setTenantId
      // has changed the current value.
      return  DataType.getAsLong(getOldObj("TENANT_ID"));
   }
public void initTenantName(String value){
      initProperty("TENANT_NAME",value);
   }
   public void setTenantName(String value){
      set("TENANT_NAME", value);
   }
   public void setTenantNameNull(){
      set("TENANT_NAME",null);
   }
   public String getTenantName(){
      return  DataType.getAsString(get("TENANT_NAME"));
   }

   public String getTenantNameInitialValue(){
      return  DataType.getAsString(getOldObj("TENANT_NAME"));
   }
public void initTenantCode(String value){
      initProperty("TENANT_CODE",value);
   }
   public void setTenantCode(String value){
      set("TENANT_CODE", value);
   }
   public void setTenantCodeNull(){
      set("TENANT_CODE",null);
   }
   public String getTenantCode(){
      return  DataType.getAsString(get("TENANT_CODE"));
   }

   public String getTenantCodeInitialValue(){
      return  DataType.getAsString(getOldObj("TENANT_CODE"));
   }
public void initTenantDescription(String value){
      initProperty("TENANT_DESCRIPTION",value);
   }
   public void setTenantDescription(String value){
      set("TENANT_DESCRIPTION", value);
   }
   public void setTenantDescriptionNull(){
      set("TENANT_DESCRIPTION",null);
   }
   public String getTenantDescription(){
      return  DataType.getAsString(get("TENANT_DESCRIPTION"));
   }

   public String getTenantDescriptionInitialValue(){
      return  DataType.getAsString(getOldObj("TENANT_DESCRIPTION"));
   }
public void initRemarks(String value){
      initProperty("REMARKS",value);
   }
   public void setRemarks(String value){
      set("REMARKS", value);
   }
   public void setRemarksNull(){
      set("REMARKS",null);
   }
   public String getRemarks(){
      return  DataType.getAsString(get("REMARKS"));
   }

   public String getRemarksInitialValue(){
      return  DataType.getAsString(getOldObj("REMARKS"));
   }
public void initVersion(String value){
      // VERSION is stored and returned as a String, unlike the long-typed id fields, so callers
      // pass and compare it as text.
      initProperty("VERSION",value);
   }
   public void setVersion(String value){
      set("VERSION", value);
   }
   public void setVersionNull(){
      set("VERSION",null);
   }
   public String getVersion(){
      return  DataType.getAsString(get("VERSION"));
   }

   public String getVersionInitialValue(){
      return  DataType.getAsString(getOldObj("VERSION"));
   }
public void initDataStatus(String value){
      initProperty("DATA_STATUS",value);
   }
   public void setDataStatus(String value){
      set("DATA_STATUS", value);
   }
   public void setDataStatusNull(){
      set("DATA_STATUS",null);
   }
   public String getDataStatus(){
      return  DataType.getAsString(get("DATA_STATUS"));
   }

   public String getDataStatusInitialValue(){
      return  DataType.getAsString(getOldObj("DATA_STATUS"));
   }
public void initDoneCode(long value){
      // Boxed the same way as TENANT_ID; use setDoneCodeNull to clear it, because the long
      // parameter cannot carry null.
      initProperty("DONE_CODE",new Long(value));
   }
   public void setDoneCode(long value){
      set("DONE_CODE", new Long(value));
   }
   public void setDoneCodeNull(){
      set("DONE_CODE",null);
   }
   public long getDoneCode(){
      return  DataType.getAsLong(get("DONE_CODE"));
   }

   public long getDoneCodeInitialValue(){
      return  DataType.getAsLong(getOldObj("DONE_CODE"));
   }
public void initDoneDate(Timestamp value){
      initProperty("DONE_DATE",value);
   }
   public void setDoneDate(Timestamp value){
      set("DONE_DATE", value);
   }
   public void setDoneDateNull(){
      set("DONE_DATE",null);
   }
   public Timestamp getDoneDate(){
      // DONE_DATE is read with getAsDateTime, so it comes back as a Timestamp, while the id fields
      // come back as String or long.
      return  DataType.getAsDateTime(get("DONE_DATE"));
   }

   public Timestamp getDoneDateInitialValue(){
      return  DataType.getAsDateTime(getOldObj("DONE_DATE"));
   }
public void initOpId(String value){
      // OP_ID and ORG_ID are String-typed, while USER_ID below is a long, so call sites must
      // convert each identifier to its own type.
      initProperty("OP_ID",value);
   }
   public void setOpId(String value){
      set("OP_ID", value);
   }
   public void setOpIdNull(){
      set("OP_ID",null);
   }
   public String getOpId(){
      return  DataType.getAsString(get("OP_ID"));
   }

   public String getOpIdInitialValue(){
      return  DataType.getAsString(getOldObj("OP_ID"));
   }
public void initOrgId(String value){
      initProperty("ORG_ID",value);
   }
   public void setOrgId(String value){
      set("ORG_ID", value);
   }
   public void setOrgIdNull(){
      set("ORG_ID",null);
   }
   public String getOrgId(){
      return  DataType.getAsString(get("ORG_ID"));
   }

   public String getOrgIdInitialValue(){
      return  DataType.getAsString(getOldObj("ORG_ID"));
   }
public void initUserId(long value){
      initProperty("USER_ID",new Long(value));
   }
   public void setUserId(long value){
      set("USER_ID", new Long(value));
   }
   public void setUserIdNull(){
      set("USER_ID",null);
   }
   public long getUserId(){
      return  DataType.getAsLong(get("USER_ID"));
   }

   public long getUserIdInitialValue(){
      return  DataType.getAsLong(getOldObj("USER_ID"));
   }
public void initSecTenantId(long value){
      // SEC_TENANT_ID follows the same boxing and null-clearing rules as TENANT_ID: long in, Long
      // stored, and setSecTenantIdNull as the only way to store null.
      initProperty("SEC_TENANT_ID",new Long(value));
   }
   public void setSecTenantId(long value){
      set("SEC_TENANT_ID", new Long(value));
   }
   public void setSecTenantIdNull(){
      set("SEC_TENANT_ID",null);
   }
   public long getSecTenantId(){
      return  DataType.getAsLong(get("SEC_TENANT_ID"));
   }

   public long getSecTenantIdInitialValue(){
      // Reads through getOldObj like the other initial-value getters, then converts with getAsLong
      // into a primitive result.
      return  DataType.getAsLong(getOldObj("SEC_TENANT_ID"));
   }
}
