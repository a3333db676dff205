/*
 * Request bean with a phone number and the code to check, written under the keys phone and code.
 */
package com.brivira.oneshopping.http.request;

import com.brivira.oneshopping.http.json.JsonNode;
import com.brivira.oneshopping.http.model.CommEntity;

/**
 * Checks an SMS code (1002).
 */
public class AuthSMSRequest extends CommEntity {

    /**
     * Each string is left out of the JSON while it is null.
     */
    @JsonNode(key = "phone")
    private String phone;
    @JsonNode(key = "code")
    private String code;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
