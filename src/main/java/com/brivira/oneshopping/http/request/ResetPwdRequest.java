/*
 * Request bean with a new password and a ticket.
 */
package com.brivira.oneshopping.http.request;

import com.brivira.oneshopping.http.json.JsonNode;
import com.brivira.oneshopping.http.model.CommEntity;

/**
 * Sets a new password after an SMS check (2006).
 */
public class ResetPwdRequest extends CommEntity {

    @JsonNode(key = "pwd")
    private String pwd;
    /**
     * Both strings are left out of the JSON when null.
     */
    @JsonNode(key = "ticket")
    private String ticket;

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public String getTicket() {
        return ticket;
    }

    public void setTicket(String ticket) {
        this.ticket = ticket;
    }
}
