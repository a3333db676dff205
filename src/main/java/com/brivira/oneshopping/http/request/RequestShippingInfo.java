/*
 * Mutable holder of a login token and an order number under their @JsonNode keys, matching
 * RequestOrderDetail field for field; both Strings stay null until their setters run.
 */
package com.brivira.oneshopping.http.request;

import com.brivira.oneshopping.http.json.JsonNode;
import com.brivira.oneshopping.http.model.CommEntity;

public class RequestShippingInfo extends CommEntity {
    @JsonNode(key = "login_token")
    private String login_token;
    @JsonNode(key = "order_no")
    private String order_no;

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
}
