/*
 * Holds the order number, order time and amount due returned when a purchase is pre-charged, each
 * bound through a JsonNode key. The time stays a string and is not parsed here.
 */
package com.brivira.oneshopping.http.response;

import com.brivira.oneshopping.http.json.JsonNode;
import com.brivira.oneshopping.http.model.CommEntity;

public class PurchasePreChargeResponse extends CommEntity {

    @JsonNode(key = "order_no")
    private String order_no;

    @JsonNode(key = "order_time")
    private String order_time;


    /**
     * A float keeps about seven significant digits, so 123456.78 is stored as 123456.78125.
     */
    @JsonNode(key = "pay_amount")
    private float pay_amount;

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public float getPay_amount() {
        return pay_amount;
    }

    public void setPay_amount(float pay_amount) {
        this.pay_amount = pay_amount;
    }

    public String getOrder_time() {
        return order_time;
    }

    public void setOrder_time(String order_time) {
        this.order_time = order_time;
    }
}
