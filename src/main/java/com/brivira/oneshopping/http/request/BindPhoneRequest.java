/*
 * Request bean with the openid, the phone and a ticket, each sent as a string under its own key.
 */
package com.brivira.oneshopping.http.request;

import com.brivira.oneshopping.http.json.JsonNode;
import com.brivira.oneshopping.http.model.CommEntity;

/**
 * Binds a phone to a third-party login (2007).
 */
public class BindPhoneRequest extends CommEntity {

    @JsonNode(key = "openid")
    private String openid;
    @JsonNode(key = "phone")
    private String phone;
    /**
     * Like the other two strings, the ticket is left out of the request JSON while null, because
     * JsonResolver skips null fields.
     */
    @JsonNode(key = "ticket")
    private String ticket;

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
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
