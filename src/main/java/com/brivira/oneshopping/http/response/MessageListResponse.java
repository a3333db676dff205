/*
 * Wraps a list of Message under the JSON key notices, not list. It reads null until set, and the
 * getter returns the stored instance rather than a copy.
 */
package com.brivira.oneshopping.http.response;

import com.brivira.oneshopping.http.json.JsonNode;
import com.brivira.oneshopping.http.model.CommEntity;
import com.brivira.oneshopping.http.request.bean.Message;

import java.util.List;

/**
 * A page of messages.
 */
public class MessageListResponse extends CommEntity {

    @JsonNode(key = "notices")
    private List<Message> notices;

    public List<Message> getNotices() {
        return notices;
    }

    public void setNotices(List<Message> notices) {
        this.notices = notices;
    }
}
