// Stand-in for com.ai.bmg.ability.model.FlowActivity of the metadata server's model: an activity that runs another ability.
// Only the properties that the application uses (see com.ai.abc.jpa.model.AbstractEntity).
package com.ai.bmg.ability.model;


public class FlowActivity extends Activity {

    private Long childAbilityId;

    public Long getChildAbilityId() {
        return childAbilityId;
    }

    public void setChildAbilityId(Long childAbilityId) {
        this.childAbilityId = childAbilityId;
    }
}
