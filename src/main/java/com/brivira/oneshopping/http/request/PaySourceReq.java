/*
 * Mutable holder of a login token, an app type and a pay source, each under its @JsonNode key,
 * with the ints defaulting to 0 and the token to null.
 */
package com.brivira.oneshopping.http.request;

import com.brivira.oneshopping.http.json.JsonNode;
import com.brivira.oneshopping.http.model.CommEntity;

public class PaySourceReq extends CommEntity {
    public String getLogin_token() {
        return login_token;
    }

    public void setLogin_token(String login_token) {
        this.login_token = login_token;
    }

    @JsonNode(key = "login_token")
    private String login_token;
    @JsonNode(key = "app_type")
    private int app_type;

    public int getApp_type() {
        return app_type;
    }

    public void setApp_type(int app_type) {
        this.app_type = app_type;
    }

    public int getPay_source() {
        return pay_source;
    }

    public void setPay_source(int pay_source) {
        this.pay_source = pay_source;
    }

    /**
     * Declared after its accessors; Java field order does not affect their access, so the class
     * behaves as if the field came first.
     */
    @JsonNode(key = "pay_source")
    private int pay_source;


}
