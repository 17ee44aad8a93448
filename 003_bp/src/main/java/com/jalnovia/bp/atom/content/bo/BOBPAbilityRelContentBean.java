/*
 * Holds one record that links an ABILITY_ID to a CONTENT_ID with a REL_TYPE, plus remarks,
 * version, status and operator columns, as a typed wrapper over the inherited DataContainer. Each
 * column value is stored under the column-name key given by its S_ constant. The object type is
 * looked up once by BO name when the class loads, passed to every new instance through the
 * constructor, and cannot be replaced afterwards. Each of the eleven columns has the same five
 * accessors: init, set, set-to-null, a getter that converts the stored object through DataType,
 * and an initial-value getter that reads getOldObj instead of get.
 */
package com.jalnovia.bp.atom.content.bo;

import com.ai.appframe2.bo.DataContainer;
import com.ai.appframe2.common.AIException;
import com.ai.appframe2.common.DataContainerInterface;
import com.ai.appframe2.common.DataType;
import com.ai.appframe2.common.ObjectType;
import com.ai.appframe2.common.ServiceManager;
import com.jalnovia.bp.atom.content.ivalues.IBOBPAbilityRelContentValue;

import java.sql.Timestamp;

public class BOBPAbilityRelContentBean extends DataContainer implements DataContainerInterface, IBOBPAbilityRelContentValue {
    /**
     * Used only by the static initializer, as the key for looking up the object type.
     */
    private static String m_boName = "com.jalnovia.bp.atom.content.bo.BOBPAbilityRelContent";

    /**
     * Column-name keys. Each accessor below passes one of these to initProperty, set, get or
     * getOldObj, so changing a value changes which stored entry those accessors read and write.
     */
    public static final String S_AbilityRelContentId = "ABILITY_REL_CONTENT_ID";

    public static final String S_AbilityId = "ABILITY_ID";

    public static final String S_ContentId = "CONTENT_ID";

    public static final String S_RelType = "REL_TYPE";

    public static final String S_Remarks = "REMARKS";

    public static final String S_Version = "VERSION";

    public static final String S_DataStatus = "DATA_STATUS";

    public static final String S_DoneCode = "DONE_CODE";

    public static final String S_DoneDate = "DONE_DATE";

    public static final String S_OpId = "OP_ID";

    public static final String S_OrgId = "ORG_ID";

    /**
     * Shared by all instances and assigned once in the static block below.
     */
    public static ObjectType S_TYPE = null;

    static {
        // Rethrowing as RuntimeException makes class initialisation fail with
        // ExceptionInInitializerError, and later uses of the class then raise NoClassDefFoundError
        // instead of building beans with a null type.
        try {
            S_TYPE = ServiceManager.getObjectTypeFactory().getInstance(m_boName);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Depends on the static block having set S_TYPE, which is guaranteed here because a failed
     * lookup stops the class from loading.
     */
    public BOBPAbilityRelContentBean() throws AIException {
        super(S_TYPE);
    }

    /**
     * Returns the same shared type object that each instance receives, without needing an
     * instance.
     */
    public static ObjectType getObjectTypeStatic() throws AIException {
        return S_TYPE;
    }

    /**
     * Always throws, so the type given at construction cannot be changed.
     */
    public void setObjectType(ObjectType value) throws AIException {
        throw new AIException("Cannot reset ObjectType");
    }

    /**
     * The init variants write through initProperty and the set variants through set; these are two
     * separate inherited calls, so use the same one as the surrounding load or edit code.
     */
    public void initAbilityRelContentId(long value) {
        initProperty(S_AbilityRelContentId, new Long(value));
    }

    public void setAbilityRelContentId(long value) {
        set(S_AbilityRelContentId, new Long(value));
    }

    /**
     * Stores null, not a boxed zero, so a cleared value stays distinct from
     * setAbilityRelContentId(0).
     */
    public void setAbilityRelContentIdNull() {
        set(S_AbilityRelContentId, null);
    }

    /**
     * The primitive long comes from DataType.getAsLong applied to whatever object is stored, so a
     * null entry cannot be told apart here.
     */
    public long getAbilityRelContentId() {
        return DataType.getAsLong(get(S_AbilityRelContentId));
    }

    /**
     * Reads getOldObj rather than get, so after setAbilityRelContentId(5) on a loaded bean this
     * can still return the earlier value while the plain getter returns 5.
     */
    public long getAbilityRelContentIdInitialValue() {
        return DataType.getAsLong(getOldObj(S_AbilityRelContentId));
    }

    public void initAbilityId(long value) {
        initProperty(S_AbilityId, new Long(value));
    }

    public void setAbilityId(long value) {
        set(S_AbilityId, new Long(value));
    }

    public void setAbilityIdNull() {
        set(S_AbilityId, null);
    }

    public long getAbilityId() {
        return DataType.getAsLong(get(S_AbilityId));
    }

    public long getAbilityIdInitialValue() {
        return DataType.getAsLong(getOldObj(S_AbilityId));
    }

    public void initContentId(long value) {
        initProperty(S_ContentId, new Long(value));
    }

    public void setContentId(long value) {
        set(S_ContentId, new Long(value));
    }

    public void setContentIdNull() {
        set(S_ContentId, null);
    }

    public long getContentId() {
        return DataType.getAsLong(get(S_ContentId));
    }

    public long getContentIdInitialValue() {
        return DataType.getAsLong(getOldObj(S_ContentId));
    }

    /**
     * String columns are stored as passed, with no boxing or conversion on the way in.
     */
    public void initRelType(String value) {
        initProperty(S_RelType, value);
    }

    public void setRelType(String value) {
        set(S_RelType, value);
    }

    public void setRelTypeNull() {
        set(S_RelType, null);
    }

    public String getRelType() {
        return DataType.getAsString(get(S_RelType));
    }

    public String getRelTypeInitialValue() {
        return DataType.getAsString(getOldObj(S_RelType));
    }

    public void initRemarks(String value) {
        initProperty(S_Remarks, value);
    }

    public void setRemarks(String value) {
        set(S_Remarks, value);
    }

    public void setRemarksNull() {
        set(S_Remarks, null);
    }

    public String getRemarks() {
        return DataType.getAsString(get(S_Remarks));
    }

    public String getRemarksInitialValue() {
        return DataType.getAsString(getOldObj(S_Remarks));
    }

    public void initVersion(String value) {
        initProperty(S_Version, value);
    }

    public void setVersion(String value) {
        set(S_Version, value);
    }

    public void setVersionNull() {
        set(S_Version, null);
    }

    public String getVersion() {
        return DataType.getAsString(get(S_Version));
    }

    public String getVersionInitialValue() {
        return DataType.getAsString(getOldObj(S_Version));
    }

    public void initDataStatus(String value) {
        initProperty(S_DataStatus, value);
    }

    public void setDataStatus(String value) {
        set(S_DataStatus, value);
    }

    public void setDataStatusNull() {
        set(S_DataStatus, null);
    }

    public String getDataStatus() {
        return DataType.getAsString(get(S_DataStatus));
    }

    public String getDataStatusInitialValue() {
        return DataType.getAsString(getOldObj(S_DataStatus));
    }

    /**
     * DONE_CODE is numeric and boxed like the id columns, while OP_ID and ORG_ID below are plain
     * strings.
     */
    public void initDoneCode(long value) {
        initProperty(S_DoneCode, new Long(value));
    }

    public void setDoneCode(long value) {
        set(S_DoneCode, new Long(value));
    }

    public void setDoneCodeNull() {
        set(S_DoneCode, null);
    }

    public long getDoneCode() {
        return DataType.getAsLong(get(S_DoneCode));
    }

    public long getDoneCodeInitialValue() {
        return DataType.getAsLong(getOldObj(S_DoneCode));
    }

    public void initDoneDate(Timestamp value) {
        initProperty(S_DoneDate, value);
    }

    public void setDoneDate(Timestamp value) {
        set(S_DoneDate, value);
    }

    public void setDoneDateNull() {
        set(S_DoneDate, null);
    }

    /**
     * The stored object is converted to a Timestamp by DataType.getAsDateTime.
     */
    public Timestamp getDoneDate() {
        return DataType.getAsDateTime(get(S_DoneDate));
    }

    public Timestamp getDoneDateInitialValue() {
        return DataType.getAsDateTime(getOldObj(S_DoneDate));
    }

    public void initOpId(String value) {
        initProperty(S_OpId, value);
    }

    public void setOpId(String value) {
        set(S_OpId, value);
    }

    public void setOpIdNull() {
        set(S_OpId, null);
    }

    public String getOpId() {
        return DataType.getAsString(get(S_OpId));
    }

    public String getOpIdInitialValue() {
        return DataType.getAsString(getOldObj(S_OpId));
    }

    public void initOrgId(String value) {
        initProperty(S_OrgId, value);
    }

    public void setOrgId(String value) {
        set(S_OrgId, value);
    }

    public void setOrgIdNull() {
        set(S_OrgId, null);
    }

    /**
     * Same pattern as the other string columns; the value is converted on read by
     * DataType.getAsString.
     */
    public String getOrgId() {
        return DataType.getAsString(get(S_OrgId));
    }

    public String getOrgIdInitialValue() {
        return DataType.getAsString(getOldObj(S_OrgId));
    }

}
