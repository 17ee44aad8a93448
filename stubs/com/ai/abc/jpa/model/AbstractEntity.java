// Stand-in for com.ai.abc.jpa.model.AbstractEntity, the JPA base entity of the metadata server's model
// (com.ai.bmg.*): the properties shared by every entity. The model classes serve both the application and
// the metadata server stand-in (standin.bmg); their JSON is Jackson's (fields, dates as epoch millis,
// unknown properties ignored, null properties left out).
package com.ai.abc.jpa.model;

import java.util.Map;

import javax.persistence.Transient;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE,
        isGetterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
public abstract class AbstractEntity {

    /** Values that are not columns of the entity (parent keys, names of related entities). */
    @Transient
    private Map<String, Object> customProperties;

    public Map<String, Object> getCustomProperties() {
        return customProperties;
    }

    public void setCustomProperties(Map<String, Object> customProperties) {
        this.customProperties = customProperties;
    }
}
