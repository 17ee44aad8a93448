// Stand-in for com.ai.bmg.ability_catalog.model.AbilityCatalog of the metadata server's model: a node of the ability catalog tree.
// Only the properties that the application uses (see com.ai.abc.jpa.model.AbstractEntity).
package com.ai.bmg.ability_catalog.model;

import java.util.Date;
import java.util.List;

import com.ai.abc.jpa.model.AbstractEntity;

public class AbilityCatalog extends AbstractEntity {

    private Long abilityCatalogId;
    private Long parentCatalogId;
    private String code;
    private String name;
    private String description;
    private String icon;
    private String iconBgColor;
    private String dataStatus;
    private String createOpId;
    private String createOrgId;
    private String opId;
    private String orgId;
    private Date createDate;
    private Date doneDate;
    private List<AbilityCatalog> children;
    private List<CatalogAbilities> catalogAbilitiesList;

    public Long getAbilityCatalogId() {
        return abilityCatalogId;
    }

    public void setAbilityCatalogId(Long abilityCatalogId) {
        this.abilityCatalogId = abilityCatalogId;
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

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getIconBgColor() {
        return iconBgColor;
    }

    public void setIconBgColor(String iconBgColor) {
        this.iconBgColor = iconBgColor;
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

    public List<AbilityCatalog> getChildren() {
        return children;
    }

    public List<CatalogAbilities> getCatalogAbilitiesList() {
        return catalogAbilitiesList;
    }
}
