/*
 * Request bean with the login token, the new phone and a ticket.
 */
package com.brivira.oneshopping.http.request;

import com.brivira.oneshopping.http.json.JsonNode;
import com.brivira.oneshopping.http.model.CommEntity;

/**
 * Changes the user's phone (2017).
 */
public class ModifyPhoneRequest extends CommEntity {

    @JsonNode(key = "login_token")
    private String login_token;
    @JsonNode(key = "phone")
    private String phone;
    /**
     * The ticket is passed through as a string, and any of the three fields is left out of the
     * JSON when null.
     */
    @JsonNode(key = "ticket")
    private String ticket;

    public String getLogin_token() {
        return login_token;
    }

    public void setLogin_token(String login_token) {
        this.login_token = login_token;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getTicket() {
        return ticket;
    }

    public void setTicket(String ticket) {
        this.ticket = ticket;
    }
}
