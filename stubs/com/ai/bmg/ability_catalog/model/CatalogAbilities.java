// Stand-in for com.ai.bmg.ability_catalog.model.CatalogAbilities of the metadata server's model: the link of an ability to its catalog.
// Only the properties that the application uses (see com.ai.abc.jpa.model.AbstractEntity).
package com.ai.bmg.ability_catalog.model;

import java.util.Date;

import com.ai.abc.jpa.model.AbstractEntity;
import com.fasterxml.jackson.annotation.JsonValue;

public class CatalogAbilities extends AbstractEntity {

    private Long catalogAbilitiesId;
    private Long abilityCatalogId;
    private Long abilityId;
    private Status status;
    private String dataStatus;
    private Date createDate;
    private Date doneDate;
    private AbilityCatalog abilityCatalog;

    public Long getCatalogAbilitiesId() {
        return catalogAbilitiesId;
    }

    public Long getAbilityCatalogId() {
        return abilityCatalogId;
    }

    public void setAbilityCatalogId(Long abilityCatalogId) {
        this.abilityCatalogId = abilityCatalogId;
    }

    public Long getAbilityId() {
        return abilityId;
    }

    public void setAbilityId(Long abilityId) {
        this.abilityId = abilityId;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public void setDataStatus(String dataStatus) {
        this.dataStatus = dataStatus;
    }

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }

    public void setDoneDate(Date doneDate) {
        this.doneDate = doneDate;
    }

    public AbilityCatalog getAbilityCatalog() {
        return abilityCatalog;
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
