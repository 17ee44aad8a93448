// Stand-in for com.ai.bmg.biz_identifier.model.TextExtImpl of the metadata server's model: an extension implemented by a text.
// Only the properties that the application uses (see com.ai.abc.jpa.model.AbstractEntity).
package com.ai.bmg.biz_identifier.model;

import javax.persistence.Column;
import javax.persistence.Entity;

@Entity
public class TextExtImpl extends ExtsionImpl {

    @Column(name = "TEXT_CONTENT")
    private String textContent;

    public String getTextContent() {
        return textContent;
    }

    public void setTextContent(String textContent) {
        this.textContent = textContent;
    }
}
