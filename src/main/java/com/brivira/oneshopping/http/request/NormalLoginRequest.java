/*
 * Request bean with phone and password; RequestRegistPhone extends it with the same two fields.
 */
package com.brivira.oneshopping.http.request;

import com.brivira.oneshopping.http.json.JsonNode;
import com.brivira.oneshopping.http.model.CommEntity;

/**
 * Login with phone and password (2002).
 */
public class NormalLoginRequest extends CommEntity {

    @JsonNode(key = "phone")
    private String phone;
    /**
     * Written under the key pwd exactly as it was set.
     */
    @JsonNode(key = "pwd")
    private String pwd;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }
}
