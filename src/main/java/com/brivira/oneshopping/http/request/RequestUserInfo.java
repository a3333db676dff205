/*
 * Request bean with only the login token, sent under the key login_token.
 */
package com.brivira.oneshopping.http.request;

import com.brivira.oneshopping.http.json.JsonNode;
import com.brivira.oneshopping.http.model.CommEntity;

/**
 * Requests of the logged-in user that carry only the login token (2009; the
 * other token-only requests extend it).
 */
public class RequestUserInfo extends CommEntity {

    /**
     * Left out when null, so then the subclasses that declare no fields of their own send no
     * login_token key at all.
     */
    @JsonNode(key = "login_token")
    private String login_token;

    public String getLogin_token() {
        return login_token;
    }

    public void setLogin_token(String login_token) {
        this.login_token = login_token;
    }
}
