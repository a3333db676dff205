/*
 * Request bean with openid, head_url, nickname and app_type, all strings sent under keys of the
 * same names.
 */
package com.brivira.oneshopping.http.request;

import com.brivira.oneshopping.http.json.JsonNode;
import com.brivira.oneshopping.http.model.CommEntity;

/**
 * Third-party login (2003).
 */
public class OpenLoginReq extends CommEntity {

    /**
     * Any of these fields left null is left out of the JSON.
     */
    @JsonNode(key = "openid")
    private String openid;
    @JsonNode(key = "head_url")
    private String head_url;
    @JsonNode(key = "nickname")
    private String nickname;
    /**
     * app_type is a String, so JsonResolver writes it as a JSON string even when it holds digits.
     */
    @JsonNode(key = "app_type")
    private String app_type;

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getHead_url() {
        return head_url;
    }

    public void setHead_url(String head_url) {
        this.head_url = head_url;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getApp_type() {
        return app_type;
    }

    public void setApp_type(String app_type) {
        this.app_type = app_type;
    }
}
