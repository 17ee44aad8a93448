// Stand-in for com.ai.bmg.biz_identifier.model.ScriptExtImpl of the metadata server's model: an extension implemented by a script.
// Only the properties that the application uses (see com.ai.abc.jpa.model.AbstractEntity).
package com.ai.bmg.biz_identifier.model;

import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;

@Entity
public class ScriptExtImpl extends ExtsionImpl {

    @Column(name = "SCRIPT_CONTENT")
    private String scriptContent;

    private List<ClassImplMethod> implMethodList;

    public String getScriptContent() {
        return scriptContent;
    }

    public void setScriptContent(String scriptContent) {
        this.scriptContent = scriptContent;
    }

    public List<? extends ImplMethod> getImplMethodList() {
        return implMethodList;
    }
}
