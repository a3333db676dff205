/*
 * Pairs an int is_bind_phone flag with a login_token string, each under its JsonNode key.
 */
package com.brivira.oneshopping.http.response;

import com.brivira.oneshopping.http.json.JsonNode;
import com.brivira.oneshopping.http.model.CommEntity;

/**
 * 第三方登录的结果
 */

public class OpenLoginResponse extends CommEntity {

    /**
     * is_bind_phone is an int, not a boolean, so it reads 0 until set, and callers test it by
     * numeric comparison.
     */
    @JsonNode(key = "is_bind_phone")
    private int is_bind_phone;
    @JsonNode(key = "login_token")
    private String login_token;

    public int getIs_bind_phone() {
        return is_bind_phone;
    }

    public void setIs_bind_phone(int is_bind_phone) {
        this.is_bind_phone = is_bind_phone;
    }

    public String getLogin_token() {
        return login_token;
    }

    public void setLogin_token(String login_token) {
        this.login_token = login_token;
    }
}
