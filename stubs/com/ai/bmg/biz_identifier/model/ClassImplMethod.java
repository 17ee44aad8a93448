// Stand-in for com.ai.bmg.biz_identifier.model.ClassImplMethod of the metadata server's model: a method of a class implementation.
// Only the properties that the application uses (see com.ai.abc.jpa.model.AbstractEntity).
package com.ai.bmg.biz_identifier.model;

import com.fasterxml.jackson.annotation.JsonIgnore;

public class ClassImplMethod extends ImplMethod {

    @JsonIgnore
    private ClassExtImpl classExtImpl;

    public void setClassExtImpl(ClassExtImpl classExtImpl) {
        this.classExtImpl = classExtImpl;
    }
}
