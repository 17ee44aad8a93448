/*
 * Holds one extension-enum row as a DataContainer, keyed by the twelve column-name strings
 * declared below, with init, set, set-null, get and initial-value methods for each column. The
 * object type is resolved once by name at class load and shared by every instance, and
 * setObjectType refuses to replace it. Values enter through initProperty or set and are read back
 * through get or getOldObj under the same key, with DataType converting them to long, String or
 * Timestamp. Eight of its key literals, EXTENSION_CODE among them, are the same strings that
 * BOBPExtensionDocumentBean uses.
 */
package com.jalnovia.bp.atom.extension.bo;

import com.ai.appframe2.bo.DataContainer;
import com.ai.appframe2.common.AIException;
import com.ai.appframe2.common.DataContainerInterface;
import com.ai.appframe2.common.DataType;
import com.ai.appframe2.common.ObjectType;
import com.ai.appframe2.common.ServiceManager;
import com.jalnovia.bp.atom.extension.ivalues.IBOBPExtensionEnumValue;

/**
 * Implements IBOBPExtensionEnumValue without instance fields: every value is kept in the inherited
 * DataContainer under one of the S_ keys.
 */
public class BOBPExtensionEnumBean extends DataContainer implements DataContainerInterface, IBOBPExtensionEnumValue{


        /**
         * ObjectType对象名称
         */
	 private static String m_boName="com.jalnovia.bp.atom.extension.bo.BOBPExtensionEnum";

        /**
         * 静态属性名称
         */
        public final static String S_ExtensionEnumId = "EXTENSION_ENUM_ID";
        /**
         * EXTENSION_CODE is the same literal used for the same-named constant in
         * BOBPExtensionDocumentBean, so both beans store that column under an identical key.
         */
        public final static String S_ExtensionCode = "EXTENSION_CODE";
        public final static String S_ExtensionEnumCode = "EXTENSION_ENUM_CODE";
        public final static String S_ExtensionEnumName = "EXTENSION_ENUM_NAME";
        /**
         * Each constant is passed to all five accessors of its column. Changing a literal
         * therefore redirects init, set, set-null, get and the initial-value read together.
         */
        public final static String S_ExtensionDefaultFlag = "EXTENSION_DEFAULT_FLAG";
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
        		// Runs once at class initialization, before any constructor, so S_TYPE is set by
        		// the time super(S_TYPE) needs it.
        		S_TYPE = ServiceManager.getObjectTypeFactory().getInstance(m_boName);
        	}catch(Exception e){
        		// Rethrowing as a RuntimeException lets the error escape the static block. Java
        		// reports it as ExceptionInInitializerError, and later references to the class
        		// fail with NoClassDefFoundError.
        		throw new RuntimeException(e);
        	}
        }

        /**
         * 构造函数
         * @throws AIException
         */
        public BOBPExtensionEnumBean() throws AIException {
                        // Every instance receives the one S_TYPE object that the static block
                        // resolved.
                        super(S_TYPE);
        }


	/**
	 * 获得ObjecType
	 * @return ObjectType
	 * @throws AIException
	 */
	 public static ObjectType getObjectTypeStatic() throws AIException{
	 	// Returns the shared type without an instance; it is the same object every constructor
	 	// passes to DataContainer.
	 	return S_TYPE;
	 }


        /**
         * 设置对象类型
         * @param value
         */
        public void setObjectType(ObjectType value)  throws AIException{
                // Throws on every call, so the type supplied at construction cannot be replaced
                // afterwards.
                throw new AIException("Cannot reset ObjectType");
        }


    /**
     * 初始化设置属性EXTENSION_ENUM_ID的值  (设置成null，不影响data status的值)
     * @param  value
     */
        public void initExtensionEnumId(long value){
                // Boxed into a Long because the container stores objects. A long parameter cannot
                // be null, so clearing the id needs setExtensionEnumIdNull.
                initProperty(S_ExtensionEnumId,new Long(value));
        }


    /**
     * 设置属性EXTENSION_ENUM_ID的值  (设置成null，会影响data status的值)
     * @param  value
     */
        public void setExtensionEnumId(long value){
                set(S_ExtensionEnumId, new Long(value));
        }

        /**
         *  设置属性EXTENSION_ENUM_ID的值为空(设置成null，会影响data status的值)
         */
         public void setExtensionEnumIdNull(){
                set(S_ExtensionEnumId, null);
        }


        /**
         * 获取属性EXTENSION_ENUM_ID的值(获取为null,会返回0)
         * @return
         */
        public long getExtensionEnumId(){
                // The primitive return type means an empty id cannot be returned as null, so it is
                // indistinguishable from a stored 0 here.
                return DataType.getAsLong(get(S_ExtensionEnumId));
        }


         /**
         * 获取属性EXTENSION_ENUM_ID的初始值(获取为null,会返回0)
         * @return
         */
         public long getExtensionEnumIdInitialValue(){
                // Applies the same long conversion as getExtensionEnumId, but to the getOldObj
                // side of the column.
                return DataType.getAsLong(getOldObj(S_ExtensionEnumId));
        }



    /**
     * 初始化设置属性EXTENSION_CODE的值  (设置成null，不影响data status的值)
     * @param  value
     */
        public void initExtensionCode(String value){
                // Stores the code exactly as passed; nothing here checks that a matching document
                // row exists under the same code.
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
                // Reads EXTENSION_CODE through get; getExtensionCodeInitialValue reads the same
                // key through getOldObj.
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
     * 初始化设置属性EXTENSION_ENUM_CODE的值  (设置成null，不影响data status的值)
     * @param  value
     */
        public void initExtensionEnumCode(String value){
                // The enum code is free text under its own key, separate from EXTENSION_CODE;
                // setting one never changes the other.
                initProperty(S_ExtensionEnumCode,value);
        }


    /**
     * 设置属性EXTENSION_ENUM_CODE的值  (设置成null，会影响data status的值)
     * @param  value
     */
        public void setExtensionEnumCode(String value){
                set(S_ExtensionEnumCode, value);
        }

        /**
         *  设置属性EXTENSION_ENUM_CODE的值为空(设置成null，会影响data status的值)
         */
         public void setExtensionEnumCodeNull(){
                set(S_ExtensionEnumCode, null);
        }


        /**
         * 获取属性EXTENSION_ENUM_CODE的值(获取为null,会返回'')
         * @return
         */
        public String getExtensionEnumCode(){
                // Converts the stored enum code with DataType.getAsString.
                return DataType.getAsString(get(S_ExtensionEnumCode));
        }


         /**
         * 获取属性EXTENSION_ENUM_CODE的初始值(获取为null,会返回'')
         * @return
         */
         public String getExtensionEnumCodeInitialValue(){
                return DataType.getAsString(getOldObj(S_ExtensionEnumCode));
        }



    /**
     * 初始化设置属性EXTENSION_ENUM_NAME的值  (设置成null，不影响data status的值)
     * @param  value
     */
        public void initExtensionEnumName(String value){
                // The name column takes any String; no uniqueness or length check happens on this
                // path.
                initProperty(S_ExtensionEnumName,value);
        }


    /**
     * 设置属性EXTENSION_ENUM_NAME的值  (设置成null，会影响data status的值)
     * @param  value
     */
        public void setExtensionEnumName(String value){
                set(S_ExtensionEnumName, value);
        }

        /**
         *  设置属性EXTENSION_ENUM_NAME的值为空(设置成null，会影响data status的值)
         */
         public void setExtensionEnumNameNull(){
                set(S_ExtensionEnumName, null);
        }


        /**
         * 获取属性EXTENSION_ENUM_NAME的值(获取为null,会返回'')
         * @return
         */
        public String getExtensionEnumName(){
                // Returns the stored name through DataType.getAsString, like the other text
                // columns.
                return DataType.getAsString(get(S_ExtensionEnumName));
        }


         /**
         * 获取属性EXTENSION_ENUM_NAME的初始值(获取为null,会返回'')
         * @return
         */
         public String getExtensionEnumNameInitialValue(){
                return DataType.getAsString(getOldObj(S_ExtensionEnumName));
        }



    /**
     * 初始化设置属性EXTENSION_DEFAULT_FLAG的值  (设置成null，不影响data status的值)
     * @param  value
     */
        public void initExtensionDefaultFlag(String value){
                // The default flag is a String, not a boolean, so any text is accepted; nothing
                // here restricts it to a fixed set of values or ensures that only one enum entry
                // carries it.
                initProperty(S_ExtensionDefaultFlag,value);
        }


    /**
     * 设置属性EXTENSION_DEFAULT_FLAG的值  (设置成null，会影响data status的值)
     * @param  value
     */
        public void setExtensionDefaultFlag(String value){
                set(S_ExtensionDefaultFlag, value);
        }

        /**
         *  设置属性EXTENSION_DEFAULT_FLAG的值为空(设置成null，会影响data status的值)
         */
         public void setExtensionDefaultFlagNull(){
                set(S_ExtensionDefaultFlag, null);
        }


        /**
         * 获取属性EXTENSION_DEFAULT_FLAG的值(获取为null,会返回'')
         * @return
         */
        public String getExtensionDefaultFlag(){
                // Returns the flag as text, so callers must compare it as a string rather than
                // test it as a boolean.
                return DataType.getAsString(get(S_ExtensionDefaultFlag));
        }


         /**
         * 获取属性EXTENSION_DEFAULT_FLAG的初始值(获取为null,会返回'')
         * @return
         */
         public String getExtensionDefaultFlagInitialValue(){
                // Reads the getOldObj side of the flag, with the same String conversion as
                // getExtensionDefaultFlag.
                return DataType.getAsString(getOldObj(S_ExtensionDefaultFlag));
        }



    /**
     * 初始化设置属性REMARKS的值  (设置成null，不影响data status的值)
     * @param  value
     */
        public void initRemarks(String value){
                // Same String pattern as the other text columns: init goes through initProperty,
                // while setRemarks and setRemarksNull go through set.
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
                return DataType.getAsString(getOldObj(S_Remarks));
        }



    /**
     * 初始化设置属性VERSION的值  (设置成null，不影响data status的值)
     * @param  value
     */
        public void initVersion(String value){
                // VERSION is text here as well. Compared as strings, "10" sorts before "9",
                // because '1' is less than '9'.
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
                // Boxed into a Long for the container. Since a primitive cannot be null,
                // setDoneCodeNull is the way to clear the column.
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
                // Converts with DataType.getAsLong into a primitive, so the result is always a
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
                // Timestamp values need no boxing, so the object is given to initProperty as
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
                // Converts with DataType.getAsDateTime. The return type is an object, so unlike
                // the long getters this method can return null.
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
                // OP_ID is typed as a String, so any text is accepted here without a numeric
                // check.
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
