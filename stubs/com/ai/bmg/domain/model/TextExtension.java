// Stand-in for com.ai.bmg.domain.model.TextExtension of the metadata server's model: an extension point with a default text.
// Only the properties that the application uses (see com.ai.abc.jpa.model.AbstractEntity).
package com.ai.bmg.domain.model;

import javax.persistence.Column;
import javax.persistence.Entity;

@Entity
public class TextExtension extends Extension {

    @Column(name = "DEFAULT_TEXT")
    private String defaultText;

    public String getDefaultText() {
        return defaultText;
    }

    public void setDefaultText(String defaultText) {
        this.defaultText = defaultText;
    }
}
