/*
 * Holds the login token and nickname from a phone registration, bound through JsonNode keys.
 * Unlike the other responses here, it does not extend CommEntity.
 */
package com.brivira.oneshopping.http.response;

import com.brivira.oneshopping.http.json.JsonNode;

public class ResponseRegistPhone {

    @JsonNode(key = "login_token")
    private String login_token;
    @JsonNode(key = "nickname")
    private String nickname;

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

    @Override
    public String toString() {
        // String concatenation prints unset fields as null, so an empty instance gives
        // ResponseRegistPhone{login_token='null', nickname='null'}.
        return "ResponseRegistPhone{" +
                "login_token='" + login_token + '\'' +
                ", nickname='" + nickname + '\'' +
                '}';
    }
}
