/*
 * Mutable holder of a login token, an order number and an int pay status, each tagged with its
 * @JsonNode key; the strings start null and pay_status starts at 0.
 */
package com.brivira.oneshopping.http.request;

import com.brivira.oneshopping.http.json.JsonNode;
import com.brivira.oneshopping.http.model.CommEntity;

public class PayResultRequest extends CommEntity {
    @JsonNode(key = "login_token")
    private String login_token;
    @JsonNode(key = "order_no")
    private String order_no;
    /**
     * The class gives pay_status no meaning or range, and 0 is both its default and a storable
     * value.
     */
    @JsonNode(key = "pay_status")
    private int pay_status;

    public String getLogin_token() {
        return login_token;
    }

    public void setLogin_token(String login_token) {
        this.login_token = login_token;
    }

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public int getPay_status() {
        return pay_status;
    }

    public void setPay_status(int pay_status) {
        this.pay_status = pay_status;
    }
}
