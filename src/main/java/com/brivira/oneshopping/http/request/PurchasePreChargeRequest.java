/*
 * Mutable holder of a login token and a pay amount, both Strings under their @JsonNode keys and
 * null until set.
 */
package com.brivira.oneshopping.http.request;

import com.brivira.oneshopping.http.json.JsonNode;
import com.brivira.oneshopping.http.model.CommEntity;

public class PurchasePreChargeRequest extends CommEntity {
    @JsonNode(key = "login_token")
    private String login_token;
    /**
     * The amount is text, so callers choose its decimal formatting.
     */
    @JsonNode(key = "pay_amount")
    private String pay_amount;

    public String getLogin_token() {
        return login_token;
    }

    public void setLogin_token(String login_token) {
        this.login_token = login_token;
    }

    public String getPay_amount() {
        return pay_amount;
    }

    public void setPay_amount(String pay_amount) {
        this.pay_amount = pay_amount;
    }
}
