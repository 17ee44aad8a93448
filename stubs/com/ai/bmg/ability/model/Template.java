// Stand-in for com.ai.bmg.ability.model.Template of the metadata server's model: an ability template.
// Only the properties that the application uses (see com.ai.abc.jpa.model.AbstractEntity).
package com.ai.bmg.ability.model;

import java.util.Date;

import com.ai.abc.jpa.model.AbstractEntity;

public class Template extends AbstractEntity {

    private Long templateId;
    private String templateName;
    private String description;
    private String content;
    private String actList;
    private String templateDiagram;
    private Date createDate;
    private Date doneDate;

    public Long getTemplateId() {
        return templateId;
    }

    public void setTemplateId(Long templateId) {
        this.templateId = templateId;
    }

    public String getTemplateName() {
        return templateName;
    }

    public void setTemplateName(String templateName) {
        this.templateName = templateName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getActList() {
        return actList;
    }

    public void setActList(String actList) {
        this.actList = actList;
    }

    public String getTemplateDiagram() {
        return templateDiagram;
    }

    public void setTemplateDiagram(String templateDiagram) {
        this.templateDiagram = templateDiagram;
    }

    public Date getCreateDate() {
        return createDate;
    }

    public Date getDoneDate() {
        return doneDate;
    }
}
