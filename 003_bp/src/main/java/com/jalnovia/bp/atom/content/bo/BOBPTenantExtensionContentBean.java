/*
 * Maps one row of tenant extension content onto the framework's generic data container, with one
 * column-name constant per column. A static block resolves the object type once from the type
 * factory, and every constructor passes that type to the parent. Each column has a matching group
 * of members: init, set, setNull, get, and InitialValue. Long columns are boxed before they are
 * stored and converted back with DataType on read. The timestamp column is read back with
 * getAsDateTime.
 */
package com.jalnovia.bp.atom.content.bo;

import com.ai.appframe2.bo.DataContainer;
import com.ai.appframe2.common.AIException;
import com.ai.appframe2.common.DataContainerInterface;
import com.ai.appframe2.common.DataType;
import com.ai.appframe2.common.ObjectType;
import com.ai.appframe2.common.ServiceManager;
import com.jalnovia.bp.atom.content.ivalues.IBOBPTenantExtensionContentValue;

import java.sql.Timestamp;

public class BOBPTenantExtensionContentBean extends DataContainer implements DataContainerInterface,IBOBPTenantExtensionContentValue
{
    /**
     * Business-object name used as the lookup key for the type factory in the static block; it
     * must be initialised before that block runs, which its earlier position guarantees.
     */
    private static String m_boName="com.jalnovia.bp.atom.content.bo.BOBPTenantExtensionContent" ;
    /**
     * Column-name keys shared by every accessor below; each string must match the column name in
     * the business-object definition or get and set address the wrong property.
     */
    public static final String S_TenantExtensionContentId = "TENANT_EXTENSION_CONTENT_ID";
    public static final String S_TenantId = "TENANT_ID";
    public static final String S_AbilityId = "ABILITY_ID";
    public static final String S_ExtensionId = "EXTENSION_ID";
    public static final String S_ExtensionContent = "EXTENSION_CONTENT";
    public static final String S_Version = "VERSION";
    public static final String S_DataStatus = "DATA_STATUS";
    public static final String S_DoneCode = "DONE_CODE";
    public static final String S_DoneDate = "DONE_DATE";
    public static final String S_OpId = "OP_ID";
    public static final String S_OrgId = "ORG_ID";

    /**
     * Passes the shared S_TYPE to the parent, so a bean is only usable after the static block has
     * resolved the type.
     */
    public BOBPTenantExtensionContentBean() throws AIException
    {
          super(S_TYPE);
    }
	/**
	 * Static initialisers run in textual order, so this null assignment happens before the block
	 * below fills the field; moving the block above this declaration would let the null overwrite
	 * the resolved type.
	 */
	public static ObjectType S_TYPE = null;

	/**
	 * Runs once at class loading; wrapping the failure in RuntimeException makes the class fail to
	 * load instead of leaving S_TYPE null for later constructors.
	 */
	static
	{
    	try {
				S_TYPE = ServiceManager.getObjectTypeFactory().getInstance(m_boName);
    	} catch(Exception e) {
     		throw new RuntimeException (e);
    	}
	}

    /**
     * Gives callers the resolved type without creating a bean.
     */
    public static ObjectType getObjectTypeStatic() throws AIException
    {
        return S_TYPE;
    }


	 /**
	  * Always throws, so the type fixed at construction cannot be swapped on an existing bean.
	  */
	 public void setObjectType(ObjectType value) throws AIException
	 {
	 	throw new AIException("Cannot reset ObjectType");
	 }
     
	 
     /**
      * Uses initProperty rather than set; the long is boxed because the container stores objects.
      */
     public void initTenantExtensionContentId(long value)
     { 
         initProperty(S_TenantExtensionContentId,new Long(value));
     }
     
     /**
      * TENANT_EXTENSION_CONTENT_ID<br>
      */
     public void setTenantExtensionContentId(long value)
     { 
         set(S_TenantExtensionContentId,new Long(value));
     }

	 /**
	  * Stores null rather than a number, which the primitive setter cannot express.
	  */
	 public void setTenantExtensionContentIdNull()
	 {
	 	set(S_TenantExtensionContentId,null);
	 }
     
     /**
      * TENANT_EXTENSION_CONTENT_ID<br>
      * @return long
      */
	 public long getTenantExtensionContentId()
	 {
        // The container holds the value as an object, and DataType.getAsLong turns it back into
        // the primitive this method returns.
        return DataType.getAsLong(get(S_TenantExtensionContentId));
     }

	 /**
	  * Reads through getOldObj instead of get, so it reports the column's old value rather than
	  * the current one, which lets callers compare the two after a set.
	  */
	 public long getTenantExtensionContentIdInitialValue()
	 {
        return DataType.getAsLong(getOldObj(S_TenantExtensionContentId));
     }
     /**
      * Tenant, ability and extension id columns follow the same long pattern as the content id
      * above.
      */
     public void initTenantId(long value)
     { 
         initProperty(S_TenantId,new Long(value));
     }
     
     /**
      * TENANT_ID<br>
      */
     public void setTenantId(long value)
     { 
         set(S_TenantId,new Long(value));
     }

	 public void setTenantIdNull()
	 {
	 	set(S_TenantId,null);
	 }
     
     /**
      * TENANT_ID<br>
      * @return long
      */
	 public long getTenantId()
	 {
        return DataType.getAsLong(get(S_TenantId));
     }

	 public long getTenantIdInitialValue()
	 {
        return DataType.getAsLong(getOldObj(S_TenantId));
     }
     public void initAbilityId(long value)
     { 
         initProperty(S_AbilityId,new Long(value));
     }
     
     /**
      * ABILITY_ID<br>
      */
     public void setAbilityId(long value)
     { 
         set(S_AbilityId,new Long(value));
     }

	 public void setAbilityIdNull()
	 {
	 	set(S_AbilityId,null);
	 }
     
     /**
      * ABILITY_ID<br>
      * @return long
      */
	 public long getAbilityId()
	 {
        return DataType.getAsLong(get(S_AbilityId));
     }

	 public long getAbilityIdInitialValue()
	 {
        return DataType.getAsLong(getOldObj(S_AbilityId));
     }
     public void initExtensionId(long value)
     { 
         initProperty(S_ExtensionId,new Long(value));
     }
     
     /**
      * EXTENSION_ID<br>
      */
     public void setExtensionId(long value)
     { 
         set(S_ExtensionId,new Long(value));
     }

	 public void setExtensionIdNull()
	 {
	 	set(S_ExtensionId,null);
	 }
     
     /**
      * EXTENSION_ID<br>
      * @return long
      */
	 public long getExtensionId()
	 {
        return DataType.getAsLong(get(S_ExtensionId));
     }

	 public long getExtensionIdInitialValue()
	 {
        return DataType.getAsLong(getOldObj(S_ExtensionId));
     }
     /**
      * Text columns are stored as given, with no boxing; a null string here has the same stored
      * effect as the matching setNull method.
      */
     public void initExtensionContent(String value)
     { 
         initProperty(S_ExtensionContent,value);
     }
     
     /**
      * EXTENSION_CONTENT<br>
      */
     public void setExtensionContent(String value)
     { 
         set(S_ExtensionContent,value);
     }

	 public void setExtensionContentNull()
	 {
	 	set(S_ExtensionContent,null);
	 }
     
     /**
      * EXTENSION_CONTENT<br>
      * @return String
      */
	 public String getExtensionContent()
	 {
        return DataType.getAsString(get(S_ExtensionContent));
     }

	 public String getExtensionContentInitialValue()
	 {
        return DataType.getAsString(getOldObj(S_ExtensionContent));
     }
     /**
      * Version is held as a string column, not a number, so comparisons on it are textual.
      */
     public void initVersion(String value)
     { 
         initProperty(S_Version,value);
     }
     
     /**
      * VERSION<br>
      */
     public void setVersion(String value)
     { 
         set(S_Version,value);
     }

	 public void setVersionNull()
	 {
	 	set(S_Version,null);
	 }
     
     /**
      * VERSION<br>
      * @return String
      */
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
     
     /**
      * DATA_STATUS<br>
      */
     public void setDataStatus(String value)
     { 
         set(S_DataStatus,value);
     }

	 public void setDataStatusNull()
	 {
	 	set(S_DataStatus,null);
	 }
     
     /**
      * DATA_STATUS<br>
      * @return String
      */
	 public String getDataStatus()
	 {
        return DataType.getAsString(get(S_DataStatus));
     }

	 public String getDataStatusInitialValue()
	 {
        return DataType.getAsString(getOldObj(S_DataStatus));
     }
     /**
      * Done code is a long column and reuses the same box-on-write, getAsLong-on-read pattern.
      */
     public void initDoneCode(long value)
     { 
         initProperty(S_DoneCode,new Long(value));
     }
     
     /**
      * DONE_CODE
      */
     public void setDoneCode(long value)
     { 
         set(S_DoneCode,new Long(value));
     }

	 public void setDoneCodeNull()
	 {
	 	set(S_DoneCode,null);
	 }
     
     /**
      * DONE_CODE<br>
      * @return long
      */
	 public long getDoneCode()
	 {
        return DataType.getAsLong(get(S_DoneCode));
     }

	 public long getDoneCodeInitialValue()
	 {
        return DataType.getAsLong(getOldObj(S_DoneCode));
     }
     /**
      * The Timestamp is stored directly as the property value.
      */
     public void initDoneDate(Timestamp value)
     { 
         initProperty(S_DoneDate,value);
     }
     
     /**
      * DONE_DATE<br>
      */
     public void setDoneDate(Timestamp value)
     { 
         set(S_DoneDate,value);
     }

	 public void setDoneDateNull()
	 {
	 	set(S_DoneDate,null);
	 }
     
     /**
      * DONE_DATE<br>
      * @return Timestamp
      */
	 public Timestamp getDoneDate()
	 {
        // Converted through getAsDateTime so the stored object comes back typed as a Timestamp.
        return DataType.getAsDateTime(get(S_DoneDate));
     }

	 /**
	  * Same old-value read as the other InitialValue methods, applied to the timestamp column.
	  */
	 public Timestamp getDoneDateInitialValue()
	 {
        return DataType.getAsDateTime(getOldObj(S_DoneDate));
     }
     public void initOpId(String value)
     { 
         initProperty(S_OpId,value);
     }
     
     /**
      * OP_ID<br>
      */
     public void setOpId(String value)
     { 
         set(S_OpId,value);
     }

	 public void setOpIdNull()
	 {
	 	set(S_OpId,null);
	 }
     
     /**
      * OP_ID<br>
      * @return String
      */
	 public String getOpId()
	 {
        return DataType.getAsString(get(S_OpId));
     }

	 public String getOpIdInitialValue()
	 {
        return DataType.getAsString(getOldObj(S_OpId));
     }
     /**
      * Org id is kept as a string, like op id, unlike the numeric tenant id.
      */
     public void initOrgId(String value)
     { 
         initProperty(S_OrgId,value);
     }
     
     /**
      * ORG_ID
      */
     public void setOrgId(String value)
     { 
         set(S_OrgId,value);
     }

	 public void setOrgIdNull()
	 {
	 	set(S_OrgId,null);
	 }
     
     /**
      * ORG_ID<br>
      * @return String
      */
	 public String getOrgId()
	 {
        return DataType.getAsString(get(S_OrgId));
     }

	 /**
	  * Last of the old-value readers; together these let the current and old state of every column
	  * be inspected.
	  */
	 public String getOrgIdInitialValue()
	 {
        return DataType.getAsString(getOldObj(S_OrgId));
     }

}
