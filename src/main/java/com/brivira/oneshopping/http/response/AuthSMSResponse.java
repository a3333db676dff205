/*
 * Holds the login_token and ticket strings under their JsonNode keys; both are null until set and
 * are stored exactly as given, with no checks.
 */
package com.brivira.oneshopping.http.response;

import com.brivira.oneshopping.http.json.JsonNode;
import com.brivira.oneshopping.http.model.CommEntity;

public class AuthSMSResponse extends CommEntity {

    @JsonNode(key = "login_token")
    private String login_token;
    @JsonNode(key = "ticket")
    private String ticket;

    public String getLogin_token() {
        return login_token;
    }

    public void setLogin_token(String login_token) {
        this.login_token = login_token;
    }

    public String getTicket() {
        return ticket;
    }

    public void setTicket(String ticket) {
        this.ticket = ticket;
    }
}
