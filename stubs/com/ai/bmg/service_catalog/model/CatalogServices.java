// Stand-in for com.ai.bmg.service_catalog.model.CatalogServices of the metadata server's model: the link of a domain service to a service catalog or tag.
// Only the properties that the application uses (see com.ai.abc.jpa.model.AbstractEntity).
package com.ai.bmg.service_catalog.model;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import com.ai.abc.jpa.model.AbstractEntity;
import com.fasterxml.jackson.annotation.JsonValue;

@Entity
@Table(name = "BMG_CATALOG_SERVICES")
public class CatalogServices extends AbstractEntity {

    @Id
    @Column(name = "CATALOG_SERVICES_ID")
    private Long catalogServicesId;

    @Column(name = "SERVICE_CATALOG_ID")
    private Long serviceCatalogId;

    @Column(name = "DOMAIN_SERVICE_ID")
    private Long domainServiceId;

    @Column(name = "STATUS")
    private Status status;

    @Column(name = "CREATE_DATE")
    private Date createDate;

    @Column(name = "DONE_DATE")
    private Date doneDate;

    public Long getCatalogServicesId() {
        return catalogServicesId;
    }

    public void setCatalogServicesId(Long catalogServicesId) {
        this.catalogServicesId = catalogServicesId;
    }

    public Long getServiceCatalogId() {
        return serviceCatalogId;
    }

    public void setServiceCatalogId(Long serviceCatalogId) {
        this.serviceCatalogId = serviceCatalogId;
    }

    public Long getDomainServiceId() {
        return domainServiceId;
    }

    public void setDomainServiceId(Long domainServiceId) {
        this.domainServiceId = domainServiceId;
    }

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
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
