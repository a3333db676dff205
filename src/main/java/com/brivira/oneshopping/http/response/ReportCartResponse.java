/*
 * Carries a single int under the JSON key type. It reads 0 until assigned, and the setter accepts
 * any value.
 */
package com.brivira.oneshopping.http.response;

import com.brivira.oneshopping.http.json.JsonNode;
import com.brivira.oneshopping.http.model.CommEntity;

/**
 * type 1: check the stock before ordering.
 */
public class ReportCartResponse extends CommEntity {

    @JsonNode(key = "type")
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
