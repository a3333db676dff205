/*
 * Maps one step of a shipment's tracking: its text under content and its time under time, both
 * kept as the server's strings without parsing.
 */
package com.brivira.oneshopping.http.response.bean;

import com.brivira.oneshopping.http.json.JsonNode;
import com.brivira.oneshopping.http.model.CommEntity;

/**
 * One logistics step.
 */
public class ShippingInfo extends CommEntity {

    @JsonNode(key = "content")
    private String content;
    @JsonNode(key = "time")
    private String time;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
