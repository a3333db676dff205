/*
 * Request bean with the login token and one address id; DelAddressReq extends it with the same two
 * fields.
 */
package com.brivira.oneshopping.http.request;

import com.brivira.oneshopping.http.json.JsonNode;
import com.brivira.oneshopping.http.model.CommEntity;

/**
 * One address of the user (4003).
 */
public class QueryAddressReq extends CommEntity {

    @JsonNode(key = "login_token")
    private String login_token;
    /**
     * Always sent, 0 when never set.
     */
    @JsonNode(key = "address_id")
    private int address_id;

    public String getLogin_token() {
        return login_token;
    }

    public void setLogin_token(String login_token) {
        this.login_token = login_token;
    }

    public int getAddress_id() {
        return address_id;
    }

    public void setAddress_id(int address_id) {
        this.address_id = address_id;
    }
}
