// Stand-in for com.ai.bmg.biz_identifier.model.ClassExtImpl of the metadata server's model: an extension implemented by class methods.
// Only the properties that the application uses (see com.ai.abc.jpa.model.AbstractEntity).
package com.ai.bmg.biz_identifier.model;

import java.util.List;

import javax.persistence.Entity;

@Entity
public class ClassExtImpl extends ExtsionImpl {

    private List<ClassImplMethod> implMethodList;

    public List<ClassImplMethod> getImplMethodList() {
        return implMethodList;
    }

    public void setImplMethodList(List<ClassImplMethod> implMethodList) {
        this.implMethodList = implMethodList;
    }
}
