// Stand-in for com.ai.bmg.domain.model.EnumValue of the metadata server's model: a value of an enum extension point.
// Only the properties that the application uses (see com.ai.abc.jpa.model.AbstractEntity).
package com.ai.bmg.domain.model;

import com.ai.abc.jpa.model.AbstractEntity;

public class EnumValue extends AbstractEntity {

    private Long enumValueId;
    private String code;
    private String name;
    private boolean isDefault;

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

    public boolean getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }
}
