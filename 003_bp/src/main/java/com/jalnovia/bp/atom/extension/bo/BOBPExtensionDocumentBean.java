/*
 * Holds one extension-document row as a DataContainer, keyed by the ten column-name strings
 * declared below, with init, set, set-null, get and initial-value methods for each column. The
 * object type is looked up once by name when the class loads and passed to every instance through
 * the constructor, and setObjectType refuses any later change, so all instances share one fixed
 * type. Writes go through initProperty or set, and reads go through get or getOldObj, always under
 * the same key string. DataType converts each stored object back to long, String or Timestamp on
 * the way out.
 */
package com.jalnovia.bp.atom.extension.bo;

import com.ai.appframe2.bo.DataContainer;
import com.ai.appframe2.common.AIException;
import com.ai.appframe2.common.DataContainerInterface;
import com.ai.appframe2.common.DataType;
import com.ai.appframe2.common.ObjectType;
import com.ai.appframe2.common.ServiceManager;
import com.jalnovia.bp.atom.extension.ivalues.IBOBPExtensionDocumentValue;

/**
 * Implements IBOBPExtensionDocumentValue without any instance fields of its own: every value lives
 * in the inherited DataContainer under one of the S_ keys.
 */
public class BOBPExtensionDocumentBean extends DataContainer implements DataContainerInterface, IBOBPExtensionDocumentValue{


        /**
         * ObjectType对象名称
         */
	 private static String m_boName="com.jalnovia.bp.atom.extension.bo.BOBPExtensionDocument";

        /**
         * 静态属性名称
         */
        public final static String S_ExtensionDocumentId = "EXTENSION_DOCUMENT_ID";
        /**
         * Each S_ constant is the only link between a column's five accessors, so editing one
         * literal moves all of them to a different stored key at once.
         */
        public final static String S_ExtensionCode = "EXTENSION_CODE";
        public final static String S_ExtensionDocumentContent = "EXTENSION_DOCUMENT_CONTENT";
        public final static String S_Remarks = "REMARKS";
        public final static String S_Version = "VERSION";
        public final static String S_DataStatus = "DATA_STATUS";
        public final static String S_DoneCode = "DONE_CODE";
        public final static String S_DoneDate = "DONE_DATE";
        public final static String S_OpId = "OP_ID";
        public final static String S_OrgId = "ORG_ID";
        /**
         * ObjectType对象静态实例
         */
        public static ObjectType S_TYPE = null;

        static{
        	try{
        		// Runs once when the class is first initialized, before any constructor can run,
        		// so S_TYPE is already assigned when super(S_TYPE) is called.
        		S_TYPE = ServiceManager.getObjectTypeFactory().getInstance(m_boName);
        	}catch(Exception e){
        		// Wrapping in an unchecked exception lets the failure leave the static block. Java
        		// then reports it as ExceptionInInitializerError, and later uses of the class fail
        		// with NoClassDefFoundError, so a throwing lookup stops the class from loading at
        		// all.
        		throw new RuntimeException(e);
        	}
        }

        /**
         * 构造函数
         * @throws AIException
         */
        public BOBPExtensionDocumentBean() throws AIException {
                        // Binds every instance to the single shared S_TYPE object that the static
                        // block resolved.
                        super(S_TYPE);
        }


	/**
	 * 获得ObjecType
	 * @return ObjectType
	 * @throws AIException
	 */
	 public static ObjectType getObjectTypeStatic() throws AIException{
	 	// Gives callers the type without building an instance, and returns the same object that
	 	// every constructor hands to DataContainer.
	 	return S_TYPE;
	 }


        /**
         * 设置对象类型
         * @param value
         */
        public void setObjectType(ObjectType value)  throws AIException{
                // Throws on every call, so the type fixed in the constructor cannot be swapped
                // through this public setter.
                throw new AIException("Cannot reset ObjectType");
        }


    /**
     * 初始化设置属性EXTENSION_DOCUMENT_ID的值  (设置成null，不影响data status的值)
     * @param  value
     */
        public void initExtensionDocumentId(long value){
                // The primitive is boxed into a Long because the container stores objects. A long
                // parameter can never be null, so clearing this column needs the separate
                // setExtensionDocumentIdNull method.
                initProperty(S_ExtensionDocumentId,new Long(value));
        }


    /**
     * 设置属性EXTENSION_DOCUMENT_ID的值  (设置成null，会影响data status的值)
     * @param  value
     */
        public void setExtensionDocumentId(long value){
                set(S_ExtensionDocumentId, new Long(value));
        }

        /**
         *  设置属性EXTENSION_DOCUMENT_ID的值为空(设置成null，会影响data status的值)
         */
         public void setExtensionDocumentIdNull(){
                set(S_ExtensionDocumentId, null);
        }


        /**
         * 获取属性EXTENSION_DOCUMENT_ID的值(获取为null,会返回0)
         * @return
         */
        public long getExtensionDocumentId(){
                // DataType.getAsLong converts whatever object is stored under the key. Because the
                // return type is a primitive long, an empty column cannot come back as null, and a
                // caller cannot tell it apart from a stored 0.
                return DataType.getAsLong(get(S_ExtensionDocumentId));
        }


         /**
         * 获取属性EXTENSION_DOCUMENT_ID的初始值(获取为null,会返回0)
         * @return
         */
         public long getExtensionDocumentIdInitialValue(){
                // Reads through getOldObj rather than get, with the same long conversion as
                // getExtensionDocumentId, so the two can be compared to see whether the id
                // changed.
                return DataType.getAsLong(getOldObj(S_ExtensionDocumentId));
        }



    /**
     * 初始化设置属性EXTENSION_CODE的值  (设置成null，不影响data status的值)
     * @param  value
     */
        public void initExtensionCode(String value){
                // String values go in exactly as passed, with no trimming or conversion, so the
                // container holds the given object, null included.
                initProperty(S_ExtensionCode,value);
        }


    /**
     * 设置属性EXTENSION_CODE的值  (设置成null，会影响data status的值)
     * @param  value
     */
        public void setExtensionCode(String value){
                set(S_ExtensionCode, value);
        }

        /**
         *  设置属性EXTENSION_CODE的值为空(设置成null，会影响data status的值)
         */
         public void setExtensionCodeNull(){
                set(S_ExtensionCode, null);
        }


        /**
         * 获取属性EXTENSION_CODE的值(获取为null,会返回'')
         * @return
         */
        public String getExtensionCode(){
                // Uses the same key as getExtensionCodeInitialValue, so both read the same column:
                // one through get, the other through getOldObj.
                return DataType.getAsString(get(S_ExtensionCode));
        }


         /**
         * 获取属性EXTENSION_CODE的初始值(获取为null,会返回'')
         * @return
         */
         public String getExtensionCodeInitialValue(){
                return DataType.getAsString(getOldObj(S_ExtensionCode));
        }



    /**
     * 初始化设置属性EXTENSION_DOCUMENT_CONTENT的值  (设置成null，不影响data status的值)
     * @param  value
     */
        public void initExtensionDocumentContent(String value){
                // The content is stored whole under its key; nothing here checks its length or
                // format before it reaches the container.
                initProperty(S_ExtensionDocumentContent,value);
        }


    /**
     * 设置属性EXTENSION_DOCUMENT_CONTENT的值  (设置成null，会影响data status的值)
     * @param  value
     */
        public void setExtensionDocumentContent(String value){
                set(S_ExtensionDocumentContent, value);
        }

        /**
         *  设置属性EXTENSION_DOCUMENT_CONTENT的值为空(设置成null，会影响data status的值)
         */
         public void setExtensionDocumentContentNull(){
                set(S_ExtensionDocumentContent, null);
        }


        /**
         * 获取属性EXTENSION_DOCUMENT_CONTENT的值(获取为null,会返回'')
         * @return
         */
        public String getExtensionDocumentContent(){
                // Returns the stored content through DataType.getAsString; nothing on this path
                // limits or splits large content.
                return DataType.getAsString(get(S_ExtensionDocumentContent));
        }


         /**
         * 获取属性EXTENSION_DOCUMENT_CONTENT的初始值(获取为null,会返回'')
         * @return
         */
         public String getExtensionDocumentContentInitialValue(){
                return DataType.getAsString(getOldObj(S_ExtensionDocumentContent));
        }



    /**
     * 初始化设置属性REMARKS的值  (设置成null，不影响data status的值)
     * @param  value
     */
        public void initRemarks(String value){
                // Same pattern as the other String columns: init goes through initProperty, while
                // setRemarks and setRemarksNull go through set.
                initProperty(S_Remarks,value);
        }


    /**
     * 设置属性REMARKS的值  (设置成null，会影响data status的值)
     * @param  value
     */
        public void setRemarks(String value){
                set(S_Remarks, value);
        }

        /**
         *  设置属性REMARKS的值为空(设置成null，会影响data status的值)
         */
         public void setRemarksNull(){
                set(S_Remarks, null);
        }


        /**
         * 获取属性REMARKS的值(获取为null,会返回'')
         * @return
         */
        public String getRemarks(){
                return DataType.getAsString(get(S_Remarks));
        }


         /**
         * 获取属性REMARKS的初始值(获取为null,会返回'')
         * @return
         */
         public String getRemarksInitialValue(){
                // Reads the getOldObj side of REMARKS, with the same String conversion as
                // getRemarks.
                return DataType.getAsString(getOldObj(S_Remarks));
        }



    /**
     * 初始化设置属性VERSION的值  (设置成null，不影响data status的值)
     * @param  value
     */
        public void initVersion(String value){
                // VERSION is held as text, not as a number. If callers compare versions as
                // strings, "10" sorts before "9", because '1' is less than '9'.
                initProperty(S_Version,value);
        }


    /**
     * 设置属性VERSION的值  (设置成null，会影响data status的值)
     * @param  value
     */
        public void setVersion(String value){
                set(S_Version, value);
        }

        /**
         *  设置属性VERSION的值为空(设置成null，会影响data status的值)
         */
         public void setVersionNull(){
                set(S_Version, null);
        }


        /**
         * 获取属性VERSION的值(获取为null,会返回'')
         * @return
         */
        public String getVersion(){
                return DataType.getAsString(get(S_Version));
        }


         /**
         * 获取属性VERSION的初始值(获取为null,会返回'')
         * @return
         */
         public String getVersionInitialValue(){
                return DataType.getAsString(getOldObj(S_Version));
        }



    /**
     * 初始化设置属性DATA_STATUS的值  (设置成null，不影响data status的值)
     * @param  value
     */
        public void initDataStatus(String value){
                // DATA_STATUS is an ordinary String column under its own key, written through the
                // same initProperty and set calls as every other column.
                initProperty(S_DataStatus,value);
        }


    /**
     * 设置属性DATA_STATUS的值  (设置成null，会影响data status的值)
     * @param  value
     */
        public void setDataStatus(String value){
                set(S_DataStatus, value);
        }

        /**
         *  设置属性DATA_STATUS的值为空(设置成null，会影响data status的值)
         */
         public void setDataStatusNull(){
                set(S_DataStatus, null);
        }


        /**
         * 获取属性DATA_STATUS的值(获取为null,会返回'')
         * @return
         */
        public String getDataStatus(){
                return DataType.getAsString(get(S_DataStatus));
        }


         /**
         * 获取属性DATA_STATUS的初始值(获取为null,会返回'')
         * @return
         */
         public String getDataStatusInitialValue(){
                return DataType.getAsString(getOldObj(S_DataStatus));
        }



    /**
     * 初始化设置属性DONE_CODE的值  (设置成null，不影响data status的值)
     * @param  value
     */
        public void initDoneCode(long value){
                // Boxed into a Long for the same reason as the id. A primitive parameter cannot
                // carry null, which is why setDoneCodeNull exists.
                initProperty(S_DoneCode,new Long(value));
        }


    /**
     * 设置属性DONE_CODE的值  (设置成null，会影响data status的值)
     * @param  value
     */
        public void setDoneCode(long value){
                set(S_DoneCode, new Long(value));
        }

        /**
         *  设置属性DONE_CODE的值为空(设置成null，会影响data status的值)
         */
         public void setDoneCodeNull(){
                set(S_DoneCode, null);
        }


        /**
         * 获取属性DONE_CODE的值(获取为null,会返回0)
         * @return
         */
        public long getDoneCode(){
                // Converts through DataType.getAsLong into a primitive, so the result is always a
                // number, never null.
                return DataType.getAsLong(get(S_DoneCode));
        }


         /**
         * 获取属性DONE_CODE的初始值(获取为null,会返回0)
         * @return
         */
         public long getDoneCodeInitialValue(){
                return DataType.getAsLong(getOldObj(S_DoneCode));
        }



    /**
     * 初始化设置属性DONE_DATE的值  (设置成null，不影响data status的值)
     * @param  value
     */
        public void initDoneDate(java.sql.Timestamp value){
                // Timestamp columns need no boxing, so the object is handed to initProperty as
                // passed.
                initProperty(S_DoneDate,value);
        }


    /**
     * 设置属性DONE_DATE的值  (设置成null，会影响data status的值)
     * @param  value
     */
        public void setDoneDate(java.sql.Timestamp value){
                set(S_DoneDate, value);
        }

        /**
         *  设置属性DONE_DATE的值为空(设置成null，会影响data status的值)
         */
         public void setDoneDateNull(){
                set(S_DoneDate, null);
        }


        /**
         * 获取属性DONE_DATE的值
         * @return
         */
        public java.sql.Timestamp getDoneDate(){
                // Converts the stored object with DataType.getAsDateTime. Unlike the long getters,
                // the return type is an object, so this method can return null.
                return DataType.getAsDateTime(get(S_DoneDate));
        }


         /**
         * 获取属性DONE_DATE的初始值
         * @return
         */
         public java.sql.Timestamp getDoneDateInitialValue(){
                return DataType.getAsDateTime(getOldObj(S_DoneDate));
        }



    /**
     * 初始化设置属性OP_ID的值  (设置成null，不影响data status的值)
     * @param  value
     */
        public void initOpId(String value){
                // OP_ID is typed as a String here, so any text is accepted; no numeric check
                // happens in this method.
                initProperty(S_OpId,value);
        }


    /**
     * 设置属性OP_ID的值  (设置成null，会影响data status的值)
     * @param  value
     */
        public void setOpId(String value){
                set(S_OpId, value);
        }

        /**
         *  设置属性OP_ID的值为空(设置成null，会影响data status的值)
         */
         public void setOpIdNull(){
                set(S_OpId, null);
        }


        /**
         * 获取属性OP_ID的值(获取为null,会返回'')
         * @return
         */
        public String getOpId(){
                return DataType.getAsString(get(S_OpId));
        }


         /**
         * 获取属性OP_ID的初始值(获取为null,会返回'')
         * @return
         */
         public String getOpIdInitialValue(){
                return DataType.getAsString(getOldObj(S_OpId));
        }



    /**
     * 初始化设置属性ORG_ID的值  (设置成null，不影响data status的值)
     * @param  value
     */
        public void initOrgId(String value){
                // ORG_ID follows the same String pattern as OP_ID: init writes through
                // initProperty, and the setters write through set.
                initProperty(S_OrgId,value);
        }


    /**
     * 设置属性ORG_ID的值  (设置成null，会影响data status的值)
     * @param  value
     */
        public void setOrgId(String value){
                set(S_OrgId, value);
        }

        /**
         *  设置属性ORG_ID的值为空(设置成null，会影响data status的值)
         */
         public void setOrgIdNull(){
                set(S_OrgId, null);
        }


        /**
         * 获取属性ORG_ID的值(获取为null,会返回'')
         * @return
         */
        public String getOrgId(){
                return DataType.getAsString(get(S_OrgId));
        }


         /**
         * 获取属性ORG_ID的初始值(获取为null,会返回'')
         * @return
         */
         public String getOrgIdInitialValue(){
                // Last accessor of the bean; like the other initial-value getters, it reads
                // getOldObj and converts with DataType.getAsString.
                return DataType.getAsString(getOldObj(S_OrgId));
        }


}
