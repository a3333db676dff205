/*
 * Holds a single int collect_status under the JsonNode key of the same name; being a primitive, it
 * reads 0 until set.
 */
package com.brivira.oneshopping.http.response;

import com.brivira.oneshopping.http.json.JsonNode;
import com.brivira.oneshopping.http.model.CommEntity;

public class CollectResponse extends CommEntity {

    @JsonNode(key = "collect_status")
    private int collect_status;

    public int getCollect_status() {
        return collect_status;
    }

    public void setCollect_status(int collect_status) {
        this.collect_status = collect_status;
    }
}
