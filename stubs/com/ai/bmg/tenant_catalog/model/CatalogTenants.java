// Stand-in for com.ai.bmg.tenant_catalog.model.CatalogTenants of the metadata server's model: the link of a tenant to a tenant catalog.
// Only the properties that the application uses (see com.ai.abc.jpa.model.AbstractEntity).
package com.ai.bmg.tenant_catalog.model;

import java.util.Date;

import com.ai.abc.jpa.model.AbstractEntity;
import com.fasterxml.jackson.annotation.JsonValue;

public class CatalogTenants extends AbstractEntity {

    private Long catalogTenantsId;
    private Long tenantCatalogId;
    private Long tenantId;
    private Status status;
    private String dataStatus;
    private String opId;
    private String orgId;
    private Date createDate;
    private Date doneDate;

    public Long getCatalogTenantsId() {
        return catalogTenantsId;
    }

    public Long getTenantCatalogId() {
        return tenantCatalogId;
    }

    public void setTenantCatalogId(Long tenantCatalogId) {
        this.tenantCatalogId = tenantCatalogId;
    }

    public Long getTenantId() {
        return tenantId;
    }

    public void setTenantId(Long tenantId) {
        this.tenantId = tenantId;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public void setDataStatus(String dataStatus) {
        this.dataStatus = dataStatus;
    }

    public void setOpId(String opId) {
        this.opId = opId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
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
