/*
 * Address fields from Add plus the login token, all sent in one JSON object.
 */
package com.brivira.oneshopping.http.request;

import com.brivira.oneshopping.http.json.JsonNode;
import com.brivira.oneshopping.http.response.bean.Add;

/**
 * Adds (address_id 0) or edits an address of the user (4002).
 */
public class UpdateAddressRequest extends Add {

    /**
     * JsonResolver writes this field first, then the fields of Add.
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
