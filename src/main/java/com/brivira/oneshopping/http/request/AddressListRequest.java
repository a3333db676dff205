/*
 * Request bean whose three annotated fields JsonResolver writes as login_token, page and limit;
 * the getters and setters only hold the values.
 */
package com.brivira.oneshopping.http.request;

import com.brivira.oneshopping.http.json.JsonNode;
import com.brivira.oneshopping.http.model.CommEntity;

/**
 * A page of the user's addresses (4001).
 */
public class AddressListRequest extends CommEntity {

    @JsonNode(key = "login_token")
    private String login_token;
    /**
     * page and limit are ints, so they are sent as 0 when never set, because every non-null field
     * is written.
     */
    @JsonNode(key = "page")
    private int page;
    @JsonNode(key = "limit")
    private int limit;

    public String getLogin_token() {
        return login_token;
    }

    public void setLogin_token(String login_token) {
        this.login_token = login_token;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }
}
