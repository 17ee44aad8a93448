// Stand-in for com.ai.bmg.service_catalog.model.ServiceCatalog of the metadata server's model: a service catalog (no parent) or a tag (with a parent catalog).
// Only the properties that the application uses (see com.ai.abc.jpa.model.AbstractEntity).
package com.ai.bmg.service_catalog.model;

import java.util.Date;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import com.ai.abc.jpa.model.AbstractEntity;
import com.fasterxml.jackson.annotation.JsonValue;

@Entity
@Table(name = "BMG_SERVICE_CATALOG")
public class ServiceCatalog extends AbstractEntity {

    @Id
    @Column(name = "SERVICE_CATALOG_ID")
    private Long serviceCatalogId;

    @Column(name = "PARENT_CATALOG_ID")
    private Long parentCatalogId;

    @Column(name = "CODE")
    private String code;

    @Column(name = "NAME")
    private String name;

    @Column(name = "DESCRIPTION")
    private String description;

    @Column(name = "STATUS")
    private Status status;

    @Column(name = "DATA_STATUS")
    private String dataStatus;

    @Column(name = "CREATE_DATE")
    private Date createDate;

    @Column(name = "DONE_DATE")
    private Date doneDate;

    @Column(name = "OP_ID")
    private String opId;

    @Column(name = "ORG_ID")
    private String orgId;

    private List<CatalogServices> catalogServicesList;

    public Long getServiceCatalogId() {
        return serviceCatalogId;
    }

    public Long getParentCatalogId() {
        return parentCatalogId;
    }

    public void setParentCatalogId(Long parentCatalogId) {
        this.parentCatalogId = parentCatalogId;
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

    public String getOpId() {
        return opId;
    }

    public String getOrgId() {
        return orgId;
    }

    public List<CatalogServices> getCatalogServicesList() {
        return catalogServicesList;
    }

    public enum Status {
        Inactive(0), Active(1);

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
