/*
 * Mutable holder of a login token, a phone number, an int type and a bind platform, each under its
 * @JsonNode key, with a toString for readable output.
 */
package com.brivira.oneshopping.http.request;

import com.brivira.oneshopping.http.json.JsonNode;
import com.brivira.oneshopping.http.model.CommEntity;

/**
 * 短信请求
 */
public class SMSRequest extends CommEntity {
    @JsonNode(key = "login_token")
    private String login_token;
    @JsonNode(key = "phone")
    private String phone;
    @JsonNode(key = "type")
    private int type;
    @JsonNode(key = "bind_platform")
    private String bind_platform;//注册平台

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

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getBind_platform() {
        return bind_platform;
    }

    public void setBind_platform(String bind_platform) {
        this.bind_platform = bind_platform;
    }

    /**
     * Prints only phone, type and bind_platform, leaving login_token out; for phone "123" and type
     * 1 with no platform set, it yields {phone='123', type=1, bind_platform='null'}.
     */
    @Override
    public String toString() {
        return "{" +
                "phone='" + phone + '\'' +
                ", type=" + type +
                ", bind_platform='" + bind_platform + '\'' +
                '}';
    }
}
