/*
 * Holds one TenantProfilePublish row as values kept by column name inside the DataContainer it
 * extends. The object type is looked up once, in a static block, from the name in m_boName, and
 * every new instance receives it through the constructor; after that it cannot be replaced. Each
 * of the nineteen columns has the same five methods. The init method writes through initProperty,
 * the setter and the null-setter write through set, the plain getter reads the current value
 * through get, and the InitialValue getter reads through getOldObj. Both getters convert the
 * stored object with DataType to the column's Java type.
 */
package com.jalnovia.bp.atom.tenant.bo;

import com.ai.appframe2.bo.DataContainer;
import com.ai.appframe2.common.AIException;
import com.ai.appframe2.common.DataContainerInterface;
import com.ai.appframe2.common.DataType;
import com.ai.appframe2.common.ObjectType;
import com.ai.appframe2.common.ServiceManager;
import com.jalnovia.bp.atom.tenant.ivalues.IBOBPTenantProfilePublishValue;

import java.sql.Timestamp;

/**
 * Row bean for one published tenant profile, with its values kept by column name in the DataContainer; each field has
 * init, set, setNull, get and an InitialValue getter.
 */
public class BOBPTenantProfilePublishBean extends DataContainer implements DataContainerInterface,IBOBPTenantProfilePublishValue{

    /**
     * The business object name, used only by the static block to look up S_TYPE. It names the
     * object type, not this Java class, whose name ends in Bean.
     */
    private static String m_boName = "com.jalnovia.bp.atom.tenant.bo.BOBPTenantProfilePublish";

    /**
     * These column names are the keys into the DataContainer. For example, setOrgId("A1") stores
     * "A1" under "ORG_ID" and getOrgId reads the same key back. Changing a constant therefore
     * changes the column that all five accessors of that field touch.
     */
    public static final String S_DoneDate = "DONE_DATE";
    public static final String S_ExtensionDocumentContent = "EXTENSION_DOCUMENT_CONTENT";
    public static final String S_OrgId = "ORG_ID";
    public static final String S_DoneCode = "DONE_CODE";
    public static final String S_ReplaceMethodName = "REPLACE_METHOD_NAME";
    public static final String S_BusinessIdentityCode = "BUSINESS_IDENTITY_CODE";
    public static final String S_DecisionContent = "DECISION_CONTENT";
    public static final String S_OpId = "OP_ID";
    public static final String S_AfterMethodName = "AFTER_METHOD_NAME";
    public static final String S_Remarks = "REMARKS";
    public static final String S_ExtensionCode = "EXTENSION_CODE";
    public static final String S_ExtensionImplCode = "EXTENSION_IMPL_CODE";
    public static final String S_BeforeMethodName = "BEFORE_METHOD_NAME";
    public static final String S_DataStatus = "DATA_STATUS";
    public static final String S_ExtensionEnumCode = "EXTENSION_ENUM_CODE";
    public static final String S_ExtensionType = "EXTENSION_TYPE";
    public static final String S_TenantProfileId = "TENANT_PROFILE_ID";
    public static final String S_Version = "VERSION";
    public static final String S_ExtensionImplClass = "EXTENSION_IMPL_CLASS";

    /**
     * Filled by the static block below before any instance can be built. The constructor and
     * getObjectTypeStatic both hand out this one shared value.
     */
    public static ObjectType S_TYPE;

    static
    {
        try {
            S_TYPE = ServiceManager.getObjectTypeFactory().getInstance(m_boName);
        }
        catch(Exception e) {
            // Wrapping the failure in a RuntimeException makes class initialisation fail with
            // ExceptionInInitializerError. After that, any further use of the class in the same
            // class loader fails with NoClassDefFoundError, so a bad object name stops every bean
            // of this type.
            throw new RuntimeException(e);
        }
    }

    /**
     * Every instance starts with the shared S_TYPE, so all beans of this class describe the same
     * set of columns.
     */
    public BOBPTenantProfilePublishBean() throws AIException {
        super(S_TYPE);
    }

    /**
     * Lets callers get the object type without creating a bean.
     */
    public static ObjectType getObjectTypeStatic() throws AIException {
        return S_TYPE;
    }

    /**
     * The type is fixed by the constructor. Any call to this method, even with the same type,
     * throws AIException.
     */
    public void setObjectType(ObjectType value) throws AIException {
        throw new AIException("Cannot reset ObjectType");
    }

    /**
     * The init methods go through initProperty, while the matching setters go through set, so the
     * two reach the container by different calls. Keep that pairing when a column is added.
     */
    public void initDoneDate(Timestamp value){
        initProperty(S_DoneDate,value);
    }

    public void setDoneDate(Timestamp value){
        set(S_DoneDate,value);
    }

    public void setDoneDateNull(){
        set(S_DoneDate,null);
    }

    /**
     * Conversion happens on every read: DataType.getAsDateTime turns whatever object sits under
     * DONE_DATE into a Timestamp.
     */
    public Timestamp getDoneDate(){
        return DataType.getAsDateTime(get(S_DoneDate));
    }

    /**
     * Reads through getOldObj instead of get, so it looks at a different value from getDoneDate.
     * After setDoneDate the two getters need not agree. The same split holds for every
     * InitialValue getter below.
     */
    public Timestamp getDoneDateInitialValue(){
        return DataType.getAsDateTime(getOldObj(S_DoneDate));
    }

    public void initExtensionDocumentContent(String value){
        initProperty(S_ExtensionDocumentContent,value);
    }

    public void setExtensionDocumentContent(String value){
        set(S_ExtensionDocumentContent,value);
    }

    public void setExtensionDocumentContentNull(){
        set(S_ExtensionDocumentContent,null);
    }

    /**
     * Like every String column here, the stored object is turned into text by DataType.getAsString
     * on each read.
     */
    public String getExtensionDocumentContent(){
        return DataType.getAsString(get(S_ExtensionDocumentContent));
    }

    public String getExtensionDocumentContentInitialValue(){
        return DataType.getAsString(getOldObj(S_ExtensionDocumentContent));
    }

    public void initOrgId(String value){
        initProperty(S_OrgId,value);
    }

    public void setOrgId(String value){
        set(S_OrgId,value);
    }

    public void setOrgIdNull(){
        set(S_OrgId,null);
    }

    public String getOrgId(){
        return DataType.getAsString(get(S_OrgId));
    }

    public String getOrgIdInitialValue(){
        return DataType.getAsString(getOldObj(S_OrgId));
    }

    /**
     * The long is boxed with new Long because initProperty and set take objects. This allocates a
     * fresh box on each call instead of reusing a cached one.
     */
    public void initDoneCode(long value){
        initProperty(S_DoneCode,new Long(value));
    }

    public void setDoneCode(long value){
        set(S_DoneCode,new Long(value));
    }

    /**
     * For primitive columns such as DONE_CODE this method is the only way to store null, because
     * setDoneCode takes a long, which cannot be null.
     */
    public void setDoneCodeNull(){
        set(S_DoneCode,null);
    }

    /**
     * Returns a primitive long, so this getter can never return null. For an empty column the
     * caller gets whatever DataType.getAsLong yields for null.
     */
    public long getDoneCode(){
        return DataType.getAsLong(get(S_DoneCode));
    }

    public long getDoneCodeInitialValue(){
        return DataType.getAsLong(getOldObj(S_DoneCode));
    }

    public void initReplaceMethodName(String value){
        initProperty(S_ReplaceMethodName,value);
    }

    public void setReplaceMethodName(String value){
        set(S_ReplaceMethodName,value);
    }

    public void setReplaceMethodNameNull(){
        set(S_ReplaceMethodName,null);
    }

    public String getReplaceMethodName(){
        return DataType.getAsString(get(S_ReplaceMethodName));
    }

    public String getReplaceMethodNameInitialValue(){
        return DataType.getAsString(getOldObj(S_ReplaceMethodName));
    }

    public void initBusinessIdentityCode(String value){
        initProperty(S_BusinessIdentityCode,value);
    }

    public void setBusinessIdentityCode(String value){
        set(S_BusinessIdentityCode,value);
    }

    public void setBusinessIdentityCodeNull(){
        set(S_BusinessIdentityCode,null);
    }

    public String getBusinessIdentityCode(){
        return DataType.getAsString(get(S_BusinessIdentityCode));
    }

    public String getBusinessIdentityCodeInitialValue(){
        return DataType.getAsString(getOldObj(S_BusinessIdentityCode));
    }

    public void initDecisionContent(String value){
        initProperty(S_DecisionContent,value);
    }

    public void setDecisionContent(String value){
        set(S_DecisionContent,value);
    }

    public void setDecisionContentNull(){
        set(S_DecisionContent,null);
    }

    public String getDecisionContent(){
        return DataType.getAsString(get(S_DecisionContent));
    }

    public String getDecisionContentInitialValue(){
        return DataType.getAsString(getOldObj(S_DecisionContent));
    }

    public void initOpId(String value){
        initProperty(S_OpId,value);
    }

    public void setOpId(String value){
        set(S_OpId,value);
    }

    public void setOpIdNull(){
        set(S_OpId,null);
    }

    public String getOpId(){
        return DataType.getAsString(get(S_OpId));
    }

    public String getOpIdInitialValue(){
        return DataType.getAsString(getOldObj(S_OpId));
    }

    public void initAfterMethodName(String value){
        initProperty(S_AfterMethodName,value);
    }

    public void setAfterMethodName(String value){
        set(S_AfterMethodName,value);
    }

    public void setAfterMethodNameNull(){
        set(S_AfterMethodName,null);
    }

    public String getAfterMethodName(){
        return DataType.getAsString(get(S_AfterMethodName));
    }

    public String getAfterMethodNameInitialValue(){
        return DataType.getAsString(getOldObj(S_AfterMethodName));
    }

    public void initRemarks(String value){
        initProperty(S_Remarks,value);
    }

    public void setRemarks(String value){
        set(S_Remarks,value);
    }

    public void setRemarksNull(){
        set(S_Remarks,null);
    }

    public String getRemarks(){
        return DataType.getAsString(get(S_Remarks));
    }

    public String getRemarksInitialValue(){
        return DataType.getAsString(getOldObj(S_Remarks));
    }

    public void initExtensionCode(String value){
        initProperty(S_ExtensionCode,value);
    }

    public void setExtensionCode(String value){
        set(S_ExtensionCode,value);
    }

    public void setExtensionCodeNull(){
        set(S_ExtensionCode,null);
    }

    public String getExtensionCode(){
        return DataType.getAsString(get(S_ExtensionCode));
    }

    public String getExtensionCodeInitialValue(){
        return DataType.getAsString(getOldObj(S_ExtensionCode));
    }

    public void initExtensionImplCode(String value){
        initProperty(S_ExtensionImplCode,value);
    }

    public void setExtensionImplCode(String value){
        set(S_ExtensionImplCode,value);
    }

    public void setExtensionImplCodeNull(){
        set(S_ExtensionImplCode,null);
    }

    public String getExtensionImplCode(){
        return DataType.getAsString(get(S_ExtensionImplCode));
    }

    public String getExtensionImplCodeInitialValue(){
        return DataType.getAsString(getOldObj(S_ExtensionImplCode));
    }

    public void initBeforeMethodName(String value){
        initProperty(S_BeforeMethodName,value);
    }

    public void setBeforeMethodName(String value){
        set(S_BeforeMethodName,value);
    }

    public void setBeforeMethodNameNull(){
        set(S_BeforeMethodName,null);
    }

    public String getBeforeMethodName(){
        return DataType.getAsString(get(S_BeforeMethodName));
    }

    public String getBeforeMethodNameInitialValue(){
        return DataType.getAsString(getOldObj(S_BeforeMethodName));
    }

    public void initDataStatus(String value){
        initProperty(S_DataStatus,value);
    }

    public void setDataStatus(String value){
        set(S_DataStatus,value);
    }

    public void setDataStatusNull(){
        set(S_DataStatus,null);
    }

    public String getDataStatus(){
        return DataType.getAsString(get(S_DataStatus));
    }

    public String getDataStatusInitialValue(){
        return DataType.getAsString(getOldObj(S_DataStatus));
    }

    public void initExtensionEnumCode(String value){
        initProperty(S_ExtensionEnumCode,value);
    }

    public void setExtensionEnumCode(String value){
        set(S_ExtensionEnumCode,value);
    }

    public void setExtensionEnumCodeNull(){
        set(S_ExtensionEnumCode,null);
    }

    public String getExtensionEnumCode(){
        return DataType.getAsString(get(S_ExtensionEnumCode));
    }

    public String getExtensionEnumCodeInitialValue(){
        return DataType.getAsString(getOldObj(S_ExtensionEnumCode));
    }

    /**
     * Same boxing pattern as DoneCode, but with Integer. EXTENSION_TYPE is the only int column,
     * and it is read back through DataType.getAsInt.
     */
    public void initExtensionType(int value){
        initProperty(S_ExtensionType,new Integer(value));
    }

    public void setExtensionType(int value){
        set(S_ExtensionType,new Integer(value));
    }

    public void setExtensionTypeNull(){
        set(S_ExtensionType,null);
    }

    public int getExtensionType(){
        return DataType.getAsInt(get(S_ExtensionType));
    }

    /**
     * Returns a primitive int, so an initial value of null cannot be told apart from the number
     * DataType.getAsInt yields for it.
     */
    public int getExtensionTypeInitialValue(){
        return DataType.getAsInt(getOldObj(S_ExtensionType));
    }

    /**
     * TenantProfileId is a long like DoneCode: it is boxed to Long on both init and set, and
     * unboxed through DataType.getAsLong on read.
     */
    public void initTenantProfileId(long value){
        initProperty(S_TenantProfileId,new Long(value));
    }

    public void setTenantProfileId(long value){
        set(S_TenantProfileId,new Long(value));
    }

    /**
     * The only way to clear TENANT_PROFILE_ID, since the long setter cannot carry null.
     */
    public void setTenantProfileIdNull(){
        set(S_TenantProfileId,null);
    }

    public long getTenantProfileId(){
        return DataType.getAsLong(get(S_TenantProfileId));
    }

    public long getTenantProfileIdInitialValue(){
        return DataType.getAsLong(getOldObj(S_TenantProfileId));
    }

    /**
     * VERSION is a String column, so its value passes through unconverted apart from
     * DataType.getAsString on read.
     */
    public void initVersion(String value){
        initProperty(S_Version,value);
    }

    public void setVersion(String value){
        set(S_Version,value);
    }

    public void setVersionNull(){
        set(S_Version,null);
    }

    public String getVersion(){
        return DataType.getAsString(get(S_Version));
    }

    public String getVersionInitialValue(){
        return DataType.getAsString(getOldObj(S_Version));
    }

    public void initExtensionImplClass(String value){
        initProperty(S_ExtensionImplClass,value);
    }

    public void setExtensionImplClass(String value){
        set(S_ExtensionImplClass,value);
    }

    public void setExtensionImplClassNull(){
        set(S_ExtensionImplClass,null);
    }

    /**
     * Converts whatever object is stored under EXTENSION_IMPL_CLASS to text through
     * DataType.getAsString, as the other String getters do.
     */
    public String getExtensionImplClass(){
        return DataType.getAsString(get(S_ExtensionImplClass));
    }

    /**
     * Reads the initial value through getOldObj, so it can differ from getExtensionImplClass after
     * setExtensionImplClass.
     */
    public String getExtensionImplClassInitialValue(){
        return DataType.getAsString(getOldObj(S_ExtensionImplClass));
    }
}
