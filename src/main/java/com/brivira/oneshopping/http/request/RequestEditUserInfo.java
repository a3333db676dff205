package com.brivira.oneshopping.http.request;

import com.brivira.oneshopping.http.json.JsonNode;
import com.brivira.oneshopping.http.model.CommEntity;

/**
 * Carries only a nickname and the login token, and both stay null until set.
 */
public class RequestEditUserInfo extends CommEntity {

    @JsonNode(key = "nickname")
    private String nickname;
    @JsonNode(key = "login_token")
    private String login_token;

    public String getLogin_token() {
        return login_token;
    }

    public void setLogin_token(String login_token) {
        this.login_token = login_token;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}
