/*
 * Binds a framework DataContainer to one ObjectType, which is looked up by business-object name
 * once when the class loads, and exposes six keyed properties through typed accessor groups. Every
 * accessor reads or writes the inherited property store under a fixed string key. Five properties
 * are strings and DONE_TIME is a Timestamp. Each group offers init, set, setNull and get, plus an
 * initial-value read that goes through getOldObj instead of get. These accessors are how the class
 * implements IBOBPCustomPackageAttachValue.
 */
package com.jalnovia.bp.atom.tenant.bo;

import com.ai.appframe2.bo.DataContainer;
import com.ai.appframe2.common.AIException;
import com.ai.appframe2.common.DataContainerInterface;
import com.ai.appframe2.common.DataType;
import com.ai.appframe2.common.ObjectType;
import com.ai.appframe2.common.ServiceManager;
import com.jalnovia.bp.atom.tenant.ivalues.IBOBPCustomPackageAttachValue;

import java.sql.Timestamp;

public class BOBPCustomPackageAttachBean extends DataContainer implements DataContainerInterface,IBOBPCustomPackageAttachValue{

    /**
     * Name passed to the object type factory in the static block below; it must match a
     * business-object definition that the factory can resolve, or loading this class fails.
     */
    private static String m_boName="com.jalnovia.bp.atom.tenant.bo.BOBPCustomPackageAttach";

    /**
     * Property keys for each column; the accessors below repeat these literals rather than
     * referencing the constants, so changing a key means editing both the constant and every
     * accessor that uses it.
     */
    public final static String S_FileId = "FILE_ID";

    public final static String S_FileName = "FILE_NAME";

    public final static String S_TenantRelAbilityId = "TENANT_REL_ABILITY_ID";

    public final static String S_FtpPath = "FTP_PATH";

    public final static String S_Operator = "OPERATOR";

    public final static String S_DoneTime = "DONE_TIME";

    public static ObjectType S_TYPE;

    static {
        S_TYPE=null;
        try
        {
            // The exception is rethrown unchecked from a static initializer, so a failed lookup
            // makes class initialization fail with ExceptionInInitializerError, and any later use
            // of the class in that class loader also fails.
            S_TYPE=ServiceManager.getObjectTypeFactory().getInstance(m_boName);
        }
        catch(Exception e){
            throw new RuntimeException(e);
        }
    }

    public BOBPCustomPackageAttachBean() throws AIException{

        // Every instance is built on the single cached S_TYPE, so no per-instance lookup takes
        // place.
        super(S_TYPE);
    }

    public static ObjectType getObjectTypeStatic()throws AIException{

        return S_TYPE;
    }

    public void setObjectType(ObjectType value) throws AIException{

        // Always throws, so the type fixed in the constructor cannot be swapped afterwards.
        throw new AIException("Cannot reset ObjectType");
    }

/**
 * Writes through initProperty, a different inherited operation from the set call that setFileId
 * uses, so pick the method whose path the caller needs.
 */
public void initFileId(String value){
      initProperty("FILE_ID",value);
   }
   public void setFileId(String value){
      set("FILE_ID", value);
   }
   public void setFileIdNull(){
      set("FILE_ID",null);
   }
   public String getFileId(){
      return  DataType.getAsString(get("FILE_ID"));
   }

   public String getFileIdInitialValue(){
      // Reads through getOldObj instead of get, so after setFileId this can return something other
      // than getFileId.
      return  DataType.getAsString(getOldObj("FILE_ID"));
   }
public void initFileName(String value){
      initProperty("FILE_NAME",value);
   }
   public void setFileName(String value){
      set("FILE_NAME", value);
   }
   public void setFileNameNull(){
      set("FILE_NAME",null);
   }
   public String getFileName(){
      return  DataType.getAsString(get("FILE_NAME"));
   }

   public String getFileNameInitialValue(){
      return  DataType.getAsString(getOldObj("FILE_NAME"));
   }
public void initTenantRelAbilityId(String value){
      initProperty("TENANT_REL_ABILITY_ID",value);
   }
   public void setTenantRelAbilityId(String value){
      set("TENANT_REL_ABILITY_ID", value);
   }
   public void setTenantRelAbilityIdNull(){
      set("TENANT_REL_ABILITY_ID",null);
   }
   public String getTenantRelAbilityId(){
      return  DataType.getAsString(get("TENANT_REL_ABILITY_ID"));
   }

   public String getTenantRelAbilityIdInitialValue(){
      return  DataType.getAsString(getOldObj("TENANT_REL_ABILITY_ID"));
   }
public void initFtpPath(String value){
      initProperty("FTP_PATH",value);
   }
   public void setFtpPath(String value){
      set("FTP_PATH", value);
   }
   public void setFtpPathNull(){
      set("FTP_PATH",null);
   }
   public String getFtpPath(){
      return  DataType.getAsString(get("FTP_PATH"));
   }

   public String getFtpPathInitialValue(){
      return  DataType.getAsString(getOldObj("FTP_PATH"));
   }
public void initOperator(String value){
      initProperty("OPERATOR",value);
   }
   public void setOperator(String value){
      set("OPERATOR", value);
   }
   public void setOperatorNull(){
      set("OPERATOR",null);
   }
   public String getOperator(){
      return  DataType.getAsString(get("OPERATOR"));
   }

   public String getOperatorInitialValue(){
      return  DataType.getAsString(getOldObj("OPERATOR"));
   }
public void initDoneTime(Timestamp value){
      initProperty("DONE_TIME",value);
   }
   public void setDoneTime(Timestamp value){
      set("DONE_TIME", value);
   }
   public void setDoneTimeNull(){
      set("DONE_TIME",null);
   }
   public Timestamp getDoneTime(){
      // DONE_TIME is converted with getAsDateTime instead of getAsString, making it the only
      // property here returned as a Timestamp.
      return  DataType.getAsDateTime(get("DONE_TIME"));
   }

   public Timestamp getDoneTimeInitialValue(){
      return  DataType.getAsDateTime(getOldObj("DONE_TIME"));
   }

}
