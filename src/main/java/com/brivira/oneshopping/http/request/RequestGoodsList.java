/*
 * Request bean with a page number only.
 */
package com.brivira.oneshopping.http.request;

import com.brivira.oneshopping.http.json.JsonNode;
import com.brivira.oneshopping.http.model.CommEntity;

/**
 * A page of home goods (6002, 6003).
 */
public class RequestGoodsList extends CommEntity {

    /**
     * An int, so the page is always sent, 0 if never set.
     */
    @JsonNode(key = "page")
    private int page;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }
}
