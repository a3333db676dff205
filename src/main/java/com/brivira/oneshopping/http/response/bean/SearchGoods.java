/*
 * Adds one paging flag, read from the hasMore key as an int, to the goods list fields of
 * GoodsList4ClassifyResponse.
 */
package com.brivira.oneshopping.http.response.bean;

import com.brivira.oneshopping.http.json.JsonNode;
import com.brivira.oneshopping.http.response.GoodsList4ClassifyResponse;

/**
 * A page of found goods; hasMore 0 on the last.
 */
public class SearchGoods extends GoodsList4ClassifyResponse {

    @JsonNode(key = "hasMore")
    private int hasMore;

    public int getHasMore() {
        return hasMore;
    }

    public void setHasMore(int hasMore) {
        this.hasMore = hasMore;
    }
}
