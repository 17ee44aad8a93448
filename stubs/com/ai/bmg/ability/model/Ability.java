// Stand-in for com.ai.bmg.ability.model.Ability of the metadata server's model: an ability (a business process of activities).
// Only the properties that the application uses (see com.ai.abc.jpa.model.AbstractEntity).
package com.ai.bmg.ability.model;

import java.util.Date;
import java.util.List;

import com.ai.abc.jpa.model.AbstractEntity;
import com.fasterxml.jackson.annotation.JsonValue;

public class Ability extends AbstractEntity {

    private Long abilityId;
    private String code;
    private String name;
    private String description;
    private String version;
    private String icon;
    private String iconBgColor;
    private String dataStatus;
    private Long templateId;
    private Date createDate;
    private Date doneDate;
    private Status status;
    private Source source;
    private List<Activity> activityList;
    private List<AbilityContent> abilityContentList;

    public Long getAbilityId() {
        return abilityId;
    }

    public void setAbilityId(Long abilityId) {
        this.abilityId = abilityId;
    }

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

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getIconBgColor() {
        return iconBgColor;
    }

    public void setIconBgColor(String iconBgColor) {
        this.iconBgColor = iconBgColor;
    }

    public void setDataStatus(String dataStatus) {
        this.dataStatus = dataStatus;
    }

    public Long getTemplateId() {
        return templateId;
    }

    public void setTemplateId(Long templateId) {
        this.templateId = templateId;
    }

    public Date getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }

    public Date getDoneDate() {
        return doneDate;
    }

    public void setDoneDate(Date doneDate) {
        this.doneDate = doneDate;
    }

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public Source getSource() {
        return source;
    }

    public void setSource(Source source) {
        this.source = source;
    }

    public List<Activity> getActivityList() {
        return activityList;
    }

    public void setActivityList(List<Activity> activityList) {
        this.activityList = activityList;
    }

    public List<AbilityContent> getAbilityContentList() {
        return abilityContentList;
    }

    public void setAbilityContentList(List<AbilityContent> abilityContentList) {
        this.abilityContentList = abilityContentList;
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

    public enum Source {
        Create(0), Scan(1), Vob(2);

        private final int code;

        Source(int code) {
            this.code = code;
        }

        @JsonValue
        public int getCode() {
            return code;
        }
    }
}
