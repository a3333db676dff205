/*
 * Mutable holder of a login token, an order number, a pay type and a pay source, each tagged with
 * its @JsonNode key.
 */
package com.brivira.oneshopping.http.request;

import com.brivira.oneshopping.http.json.JsonNode;
import com.brivira.oneshopping.http.model.CommEntity;

public class PrePayRequest extends CommEntity {
    @JsonNode(key = "login_token")
    private String login_token;
    @JsonNode(key = "order_no")
    private String order_no;
    @JsonNode(key = "pay_type")
    private int pay_type;
    /**
     * Uses the same pay_source key as PaySourceReq; both ints here default to 0, and nothing stops
     * pay_type and pay_source from being left at that value.
     */
    @JsonNode(key = "pay_source")
    private int pay_source;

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

    public int getPay_source() {
        return pay_source;
    }

    public void setPay_source(int pay_source) {
        this.pay_source = pay_source;
    }

    public int getPay_type() {
        return pay_type;
    }

    public void setPay_type(int pay_type) {
        this.pay_type = pay_type;
    }
}
