// Stand-in for com.ai.bmg.tenant_catalog.model.TenantCatalog of the metadata server's model: a node of a security tenant's catalog tree of tenants.
// Only the properties that the application uses (see com.ai.abc.jpa.model.AbstractEntity).
package com.ai.bmg.tenant_catalog.model;

import java.util.Date;
import java.util.List;

import com.ai.abc.jpa.model.AbstractEntity;

public class TenantCatalog extends AbstractEntity {

    private Long tenantCatalogId;
    private Long parentCatalogId;
    private Long secTenantId;
    private String code;
    private String name;
    private String description;
    private String dataStatus;
    private String createOpId;
    private String createOrgId;
    private String opId;
    private String orgId;
    private Date createDate;
    private Date doneDate;
    private List<TenantCatalog> children;
    private List<CatalogTenants> catalogTenantsList;

    public Long getTenantCatalogId() {
        return tenantCatalogId;
    }

    public Long getParentCatalogId() {
        return parentCatalogId;
    }

    public void setParentCatalogId(Long parentCatalogId) {
        this.parentCatalogId = parentCatalogId;
    }

    public Long getSecTenantId() {
        return secTenantId;
    }

    public void setSecTenantId(Long secTenantId) {
        this.secTenantId = secTenantId;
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

    public void setDataStatus(String dataStatus) {
        this.dataStatus = dataStatus;
    }

    public void setCreateOpId(String createOpId) {
        this.createOpId = createOpId;
    }

    public void setCreateOrgId(String createOrgId) {
        this.createOrgId = createOrgId;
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

    public List<TenantCatalog> getChildren() {
        return children;
    }

    public List<CatalogTenants> getCatalogTenantsList() {
        return catalogTenantsList;
    }
}
