// Stand-in for com.ai.bmg.biz_identifier.model.ExtsionImpl of the metadata server's model: the implementation of an extension for a business identifier.
// Only the properties that the application uses (see com.ai.abc.jpa.model.AbstractEntity).
package com.ai.bmg.biz_identifier.model;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import com.ai.abc.jpa.model.AbstractEntity;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonValue;

@Table(name = "BMG_EXTSION_IMPL")
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, property = "@type")
@JsonSubTypes({@JsonSubTypes.Type(ClassExtImpl.class), @JsonSubTypes.Type(EnumExtImpl.class), @JsonSubTypes.Type(TextExtImpl.class), @JsonSubTypes.Type(ScriptExtImpl.class)})
public abstract class ExtsionImpl extends AbstractEntity {

    @Id
    @Column(name = "EXTSION_IMPL_ID")
    private Long extsionImplId;

    @Column(name = "EXTENSION_ID")
    private Long extensionId;

    @Column(name = "IMPL_DESC")
    private String implDesc;

    @Column(name = "CLASS_FULL_NAME")
    private String classFullName;

    @Column(name = "STATUS")
    private Status status;

    @Column(name = "DATA_STATUS")
    private String dataStatus;

    @Column(name = "OP_ID")
    private String opId;

    @Column(name = "ORG_ID")
    private String orgId;

    @Column(name = "CREATE_DATE")
    private Date createDate;

    @Column(name = "DONE_DATE")
    private Date doneDate;

    @JsonIgnore
    @ManyToOne
    @JoinColumn(name = "BIZ_IDENTIFIER_ID")
    private BizIdentifier bizIdentifier;

    public Long getExtsionImplId() {
        return extsionImplId;
    }

    public Long getExtensionId() {
        return extensionId;
    }

    public void setExtensionId(Long extensionId) {
        this.extensionId = extensionId;
    }

    public String getImplDesc() {
        return implDesc;
    }

    public void setImplDesc(String implDesc) {
        this.implDesc = implDesc;
    }

    public String getClassFullName() {
        return classFullName;
    }

    public void setClassFullName(String classFullName) {
        this.classFullName = classFullName;
    }

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public String getDataStatus() {
        return dataStatus;
    }

    public void setDataStatus(String dataStatus) {
        this.dataStatus = dataStatus;
    }

    public String getOpId() {
        return opId;
    }

    public void setOpId(String opId) {
        this.opId = opId;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public Date getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }

    public Date getDoneDate() {
        return doneDate;
    }

    public void setDoneDate(Date doneDate) {
        this.doneDate = doneDate;
    }

    public BizIdentifier getBizIdentifier() {
        return bizIdentifier;
    }

    public void setBizIdentifier(BizIdentifier bizIdentifier) {
        this.bizIdentifier = bizIdentifier;
    }

    public enum Status {
        Inactive(0), Developed(1);

        private final int code;

        Status(int code) {
            this.code = code;
        }

        @JsonValue
        public int getCode() {
            return code;
        }
    }
}
