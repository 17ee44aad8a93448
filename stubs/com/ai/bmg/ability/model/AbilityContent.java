// Stand-in for com.ai.bmg.ability.model.AbilityContent of the metadata server's model: a content (process XML or map) of an ability.
// Only the properties that the application uses (see com.ai.abc.jpa.model.AbstractEntity).
package com.ai.bmg.ability.model;

import java.util.Date;

import com.ai.abc.jpa.model.AbstractEntity;

public class AbilityContent extends AbstractEntity {

    private Long abilityContentId;
    private Long abilityId;
    private String content;
    private String contentType;
    private String dataStatus;
    private Date createDate;
    private Date doneDate;
    private Activity activity;

    public Long getAbilityContentId() {
        return abilityContentId;
    }

    public void setAbilityId(Long abilityId) {
        this.abilityId = abilityId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public void setDataStatus(String dataStatus) {
        this.dataStatus = dataStatus;
    }

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }

    public void setDoneDate(Date doneDate) {
        this.doneDate = doneDate;
    }

    public Activity getActivity() {
        return activity;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }
}
