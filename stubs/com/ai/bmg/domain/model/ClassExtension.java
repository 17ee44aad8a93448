// Stand-in for com.ai.bmg.domain.model.ClassExtension of the metadata server's model: an extension point with a default class and method.
// Only the properties that the application uses (see com.ai.abc.jpa.model.AbstractEntity).
package com.ai.bmg.domain.model;

import javax.persistence.Column;
import javax.persistence.Entity;

@Entity
public class ClassExtension extends Extension {

    @Column(name = "DEFAULT_IMPL_CLASS")
    private String defaultImplClass;

    @Column(name = "DEFAULT_IMPL_METHOD_NAME")
    private String defaultImplMethodName;

    public String getDefaultImplClass() {
        return defaultImplClass;
    }

    public void setDefaultImplClass(String defaultImplClass) {
        this.defaultImplClass = defaultImplClass;
    }

    public String getDefaultImplMethodName() {
        return defaultImplMethodName;
    }

    public void setDefaultImplMethodName(String defaultImplMethodName) {
        this.defaultImplMethodName = defaultImplMethodName;
    }
}
