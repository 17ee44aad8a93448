// Stand-in for com.ai.bmg.biz_identifier.model.ImplMethod of the metadata server's model: a method of an extension implementation and when it runs.
// Only the properties that the application uses (see com.ai.abc.jpa.model.AbstractEntity).
package com.ai.bmg.biz_identifier.model;

import java.util.Date;

import com.ai.abc.jpa.model.AbstractEntity;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, property = "@type")
@JsonSubTypes({@JsonSubTypes.Type(ClassImplMethod.class)})
public abstract class ImplMethod extends AbstractEntity {

    private String name;
    private MethodImplType methodImplType;
    private Date createDate;
    private Date doneDate;
    private String createOpId;
    private String createOrgId;
    private String opId;
    private String orgId;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public MethodImplType getMethodImplType() {
        return methodImplType;
    }

    public void setMethodImplType(MethodImplType methodImplType) {
        this.methodImplType = methodImplType;
    }

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }

    public void setDoneDate(Date doneDate) {
        this.doneDate = doneDate;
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

    public enum MethodImplType {
        Before, After, Replace, Exception, Reflect;

        public String getCode() {
            return name();
        }
    }
}
