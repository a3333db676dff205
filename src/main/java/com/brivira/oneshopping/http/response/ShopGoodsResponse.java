/*
 * Adds a last_page flag to the inherited Goods list. It is an int that reads 0 until assigned.
 */
package com.brivira.oneshopping.http.response;

import com.brivira.oneshopping.http.json.JsonNode;

/**
 * A page of a shop's goods; last_page 1 on the last.
 */
public class ShopGoodsResponse extends GoodsList4ClassifyResponse {

    @JsonNode(key = "last_page")
    private int last_page;

    public int getLast_page() {
        return last_page;
    }

    public void setLast_page(int last_page) {
        this.last_page = last_page;
    }
}
