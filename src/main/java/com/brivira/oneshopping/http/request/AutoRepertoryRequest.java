/*
 * Mutable holder pairing a login token with a list of Repertory items, each field tagged with its
 * @JsonNode key; both stay null until their setters run.
 */
package com.brivira.oneshopping.http.request;

import com.brivira.oneshopping.http.json.JsonNode;
import com.brivira.oneshopping.http.model.CommEntity;
import com.brivira.oneshopping.http.request.bean.Repertory;

import java.util.List;

public class AutoRepertoryRequest extends CommEntity {
    @JsonNode(key = "login_token")
    private String login_token;
    @JsonNode(key = "goods_list")
    private List<Repertory> goods_list;

    public List<Repertory> getGoods_list() {
        return goods_list;
    }

    /**
     * Keeps the caller's list itself rather than a copy, so later edits to that list change this
     * request, and null is accepted.
     */
    public void setGoods_list(List<Repertory> goods_list) {
        this.goods_list = goods_list;
    }

    public String getLogin_token() {
        return login_token;
    }

    public void setLogin_token(String login_token) {
        this.login_token = login_token;
    }


}
