/*
 * Carries the number and total of a submitted order, each tagged with its JSON key and stored as
 * given.
 */
package com.brivira.oneshopping.http.response;

import com.brivira.oneshopping.http.json.JsonNode;
import com.brivira.oneshopping.http.model.CommEntity;

/**
 * The submitted order.
 */
public class SubmitOrderRes extends CommEntity {

    @JsonNode(key = "order_no")
    private String order_no;
    /**
     * A double, so a total such as 19.99 is held as an inexact binary value. Format it before
     * display.
     */
    @JsonNode(key = "order_amount")
    private double order_amount;

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public double getOrder_amount() {
        return order_amount;
    }

    public void setOrder_amount(double order_amount) {
        this.order_amount = order_amount;
    }
}
