/*
 * Request bean with a goods id plus the page and page size for that goods' comments.
 */
package com.brivira.oneshopping.http.request;

import com.brivira.oneshopping.http.json.JsonNode;
import com.brivira.oneshopping.http.model.CommEntity;

/**
 * A page of a goods' comments (6008).
 */
public class EvaRequest extends CommEntity {

    /**
     * All three fields are ints, so each is always written, 0 when never set.
     */
    @JsonNode(key = "goods_id")
    private int goods_id;
    @JsonNode(key = "page")
    private int page;
    @JsonNode(key = "limit")
    private int limit;

    public int getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(int goods_id) {
        this.goods_id = goods_id;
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
