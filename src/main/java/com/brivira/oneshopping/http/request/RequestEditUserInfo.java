package com.brivira.oneshopping.http.request;

import com.brivira.oneshopping.http.json.JsonNode;
import com.brivira.oneshopping.http.model.CommEntity;

/**
 * Carries a nickname, the gender (sex) and the login token; the strings stay null until set.
 */
public class RequestEditUserInfo extends CommEntity {

    @JsonNode(key = "nickname")
    private String nickname;
    @JsonNode(key = "login_token")
    private String login_token;
    @JsonNode(key = "sex")
    private int sex;

    public void setSex(int sex) {
        this.sex = sex;
    }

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
