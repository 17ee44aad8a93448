// Stand-in for com.ai.bmg.domain.model.EnumExtension of the metadata server's model: an extension point with a list of values.
// Only the properties that the application uses (see com.ai.abc.jpa.model.AbstractEntity).
package com.ai.bmg.domain.model;

import java.util.List;

import javax.persistence.Entity;

@Entity
public class EnumExtension extends Extension {

    private List<EnumValue> enumValueList;

    public List<EnumValue> getEnumValueList() {
        return enumValueList;
    }

    public void setEnumValueList(List<EnumValue> enumValueList) {
        this.enumValueList = enumValueList;
    }
}
