/*
 * Pairs a login_token with notice_ids under their JsonNode keys. notice_ids is a single String,
 * not a list, so any set of ids travels as one string the caller has already built.
 */
package com.brivira.oneshopping.http.request;

import com.brivira.oneshopping.http.json.JsonNode;
import com.brivira.oneshopping.http.model.CommEntity;

public class UpdateMsgReadReq extends CommEntity {

    @JsonNode(key = "login_token")
    private String login_token;
    @JsonNode(key = "notice_ids")
    private String notice_ids;

    public String getLogin_token() {
        return login_token;
    }

    public void setLogin_token(String login_token) {
        this.login_token = login_token;
    }

    public String getNotice_ids() {
        return notice_ids;
    }

    public void setNotice_ids(String notice_ids) {
        this.notice_ids = notice_ids;
    }
}
