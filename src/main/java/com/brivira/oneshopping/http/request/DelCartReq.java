/*
 * Request bean with the login token and the ids of the cart lines to delete.
 */
package com.brivira.oneshopping.http.request;

import com.brivira.oneshopping.http.json.JsonNode;
import com.brivira.oneshopping.http.model.CommEntity;

/**
 * Deletes cart lines (5004); cart_id is comma-joined.
 */
public class DelCartReq extends CommEntity {

    @JsonNode(key = "login_token")
    private String login_token;
    /**
     * A single string, not a list: e.g. ids 3 and 5 are sent as "3,5".
     */
    @JsonNode(key = "cart_id")
    private String cart_id;

    public String getLogin_token() {
        return login_token;
    }

    public void setLogin_token(String login_token) {
        this.login_token = login_token;
    }

    public String getCart_id() {
        return cart_id;
    }

    public void setCart_id(String cart_id) {
        this.cart_id = cart_id;
    }
}
