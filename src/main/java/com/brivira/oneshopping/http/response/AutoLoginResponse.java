/*
 * Holds the profile fields that NormalLoginResponse and UserInfoResponse inherit by extending it.
 * Each field is tagged with its JSON key, and the accessors store values without checks.
 */
package com.brivira.oneshopping.http.response;

import com.brivira.oneshopping.http.json.JsonNode;
import com.brivira.oneshopping.http.model.CommEntity;

/**
 * The user's profile.
 */
public class AutoLoginResponse extends CommEntity {

    @JsonNode(key = "nickname")
    private String nickname;
    @JsonNode(key = "head_url")
    private String head_url;
    /**
     * An int whose values this class does not interpret. It reads 0 until assigned.
     */
    @JsonNode(key = "sex")
    private int sex;
    @JsonNode(key = "phone")
    private String phone;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHead_url() {
        return head_url;
    }

    public void setHead_url(String head_url) {
        this.head_url = head_url;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
