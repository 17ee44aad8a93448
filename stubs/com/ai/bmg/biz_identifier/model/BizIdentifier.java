// Stand-in for com.ai.bmg.biz_identifier.model.BizIdentifier of the metadata server's model: a business identifier (a tenant's use of an ability) with its extension implementations.
// Only the properties that the application uses (see com.ai.abc.jpa.model.AbstractEntity).
package com.ai.bmg.biz_identifier.model;

import java.util.Date;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import com.ai.abc.jpa.model.AbstractEntity;
import com.fasterxml.jackson.annotation.JsonValue;

@Entity
@Table(name = "BMG_BIZ_IDENTIFIER")
public class BizIdentifier extends AbstractEntity {

    @Id
    @Column(name = "BIZ_IDENTIFIER_ID")
    private Long bizIdentifierId;

    @Column(name = "BIZ_ABILITY_ID")
    private Long bizAbilityId;

    @Column(name = "TENANT_ID")
    private Long tenantId;

    @Column(name = "CODE")
    private String code;

    @Column(name = "NAME")
    private String name;

    @Column(name = "DESCRIPTION")
    private String description;

    @Column(name = "VERSION")
    private String version;

    @Column(name = "STATUS")
    private Status status;

    @Column(name = "DATA_STATUS")
    private String dataStatus;

    @Column(name = "CREATE_OP_ID")
    private String createOpId;

    @Column(name = "CREATE_ORG_ID")
    private String createOrgId;

    @Column(name = "OP_ID")
    private String opId;

    @Column(name = "ORG_ID")
    private String orgId;

    @Column(name = "CREATE_DATE")
    private Date createDate;

    @Column(name = "DONE_DATE")
    private Date doneDate;

    private List<ExtsionImpl> extsionImplList;

    public Long getBizIdentifierId() {
        return bizIdentifierId;
    }

    public Long getBizAbilityId() {
        return bizAbilityId;
    }

    public void setBizAbilityId(Long bizAbilityId) {
        this.bizAbilityId = bizAbilityId;
    }

    public Long getTenantId() {
        return tenantId;
    }

    public void setTenantId(Long tenantId) {
        this.tenantId = tenantId;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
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

    public String getCreateOpId() {
        return createOpId;
    }

    public void setCreateOpId(String createOpId) {
        this.createOpId = createOpId;
    }

    public String getCreateOrgId() {
        return createOrgId;
    }

    public void setCreateOrgId(String createOrgId) {
        this.createOrgId = createOrgId;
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

    public List<ExtsionImpl> getExtsionImplList() {
        return extsionImplList;
    }

    public void setExtsionImplList(List<ExtsionImpl> extsionImplList) {
        this.extsionImplList = extsionImplList;
    }

    public enum Status {
        Inactive(0), Active(1), Release(2);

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
