/*
 * Adds one int field to the fields inherited from RequestOrderDetail.
 */
package com.brivira.oneshopping.http.request;

import com.brivira.oneshopping.http.json.JsonNode;

/**
 * Changes an order's status (3006): type 1 cancel, 2 confirm receipt.
 */
public class RequestChangeOrderStatus extends RequestOrderDetail {

    /**
     * JsonResolver writes it first, followed by the inherited fields.
     */
    @JsonNode(key = "type")
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
