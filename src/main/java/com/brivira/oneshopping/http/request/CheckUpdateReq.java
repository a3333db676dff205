/*
 * Request bean with the installed version code and the channel string.
 */
package com.brivira.oneshopping.http.request;

import com.brivira.oneshopping.http.json.JsonNode;
import com.brivira.oneshopping.http.model.CommEntity;

/**
 * Asks for a newer app version (1003).
 */
public class CheckUpdateReq extends CommEntity {

    /**
     * An int, so it is always sent, 0 when unset; channel is sent only when it is not null.
     */
    @JsonNode(key = "version_code")
    private int version_code;
    @JsonNode(key = "channel")
    private String channel;

    public int getVersion_code() {
        return version_code;
    }

    public void setVersion_code(int version_code) {
        this.version_code = version_code;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }
}
