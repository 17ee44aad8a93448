// Stand-in for com.ai.bmg.biz_identifier.model.EnumExtImpl of the metadata server's model: an extension implemented by an enum value.
// Only the properties that the application uses (see com.ai.abc.jpa.model.AbstractEntity).
package com.ai.bmg.biz_identifier.model;

import javax.persistence.Column;
import javax.persistence.Entity;

@Entity
public class EnumExtImpl extends ExtsionImpl {

    @Column(name = "ENUM_CODE")
    private String enumCode;

    public String getEnumCode() {
        return enumCode;
    }

    public void setEnumCode(String enumCode) {
        this.enumCode = enumCode;
    }
}
