/*
 * Holds one purchase record read from the server: the name, the completion time as the server's
 * text, and the amount paid.
 */
package com.brivira.oneshopping.http.response.bean;

import com.brivira.oneshopping.http.json.JsonNode;
import com.brivira.oneshopping.http.model.CommEntity;

/**
 * One recharge.
 */
public class PurchaseRecord extends CommEntity {

    @JsonNode(key = "name")
    private String name;
    /**
     * Kept as text; nothing here parses it into a date.
     */
    @JsonNode(key = "complete_time")
    private String complete_time;
    /**
     * A double, so an absent key leaves 0.0 rather than null.
     */
    @JsonNode(key = "pay_amount")
    private double pay_amount;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getComplete_time() {
        return complete_time;
    }

    public void setComplete_time(String complete_time) {
        this.complete_time = complete_time;
    }

    public double getPay_amount() {
        return pay_amount;
    }

    public void setPay_amount(double pay_amount) {
        this.pay_amount = pay_amount;
    }
}
