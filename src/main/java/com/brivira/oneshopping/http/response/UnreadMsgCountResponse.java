/*
 * Carries an unread message count, bound through the "unread_count" JsonNode key. As an int field
 * it reads 0 until set.
 */
package com.brivira.oneshopping.http.response;

import com.brivira.oneshopping.http.json.JsonNode;
import com.brivira.oneshopping.http.model.CommEntity;

public class UnreadMsgCountResponse extends CommEntity {
    @JsonNode(key = "unread_count")
    private int unread_count;

    public int getUnread_count() {
        return unread_count;
    }

    public void setUnread_count(int unread_count) {
        this.unread_count = unread_count;
    }
}
