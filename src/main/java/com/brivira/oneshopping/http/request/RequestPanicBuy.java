/*
 * Request bean with one start_time string.
 */
package com.brivira.oneshopping.http.request;

import com.brivira.oneshopping.http.json.JsonNode;
import com.brivira.oneshopping.http.model.CommEntity;

/**
 * Flash-sale goods of one time slot (6001).
 */
public class RequestPanicBuy extends CommEntity {

    /**
     * Kept as a String and sent as given; a null leaves the key out.
     */
    @JsonNode(key = "start_time")
    private String start_time;

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }
}
