/*
 * Adds one field, login_token, tagged with its JSON key, to the inherited AutoLoginResponse
 * profile. It reads null until set.
 */
package com.brivira.oneshopping.http.response;

import com.brivira.oneshopping.http.json.JsonNode;

/**
 * The profile and the login token.
 */
public class NormalLoginResponse extends AutoLoginResponse {

    @JsonNode(key = "login_token")
    private String login_token;

    public String getLogin_token() {
        return login_token;
    }

    public void setLogin_token(String login_token) {
        this.login_token = login_token;
    }
}
