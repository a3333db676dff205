/*
 * Holds the query for one shop's goods: a shop id plus page and limit for paging, each under a
 * JsonNode key equal to its field name. Sort, sort order and promotion type are plain bean
 * properties without that annotation. Callers fill the object through its setters and read it back
 * through the matching getters.
 */
package com.brivira.oneshopping.http.request;

import com.brivira.oneshopping.http.json.JsonNode;
import com.brivira.oneshopping.http.model.CommEntity;

public class ShopGoodsRequest extends CommEntity {

    @JsonNode(key = "shop_id")
    private int shop_id;
    @JsonNode(key = "page")
    private int page;
    @JsonNode(key = "limit")
    private int limit;
    /**
     * Unlike shop_id, page and limit, these three fields carry no JsonNode annotation, so nothing
     * in this class gives them a JSON key.
     */
    private String sort;
    private int sort_order;
    private int prom_type;

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public int getSort_order() {
        return sort_order;
    }

    public void setSort_order(int sort_order) {
        this.sort_order = sort_order;
    }

    public int getProm_type() {
        return prom_type;
    }

    public void setProm_type(int prom_type) {
        this.prom_type = prom_type;
    }

    public int getShop_id() {
        return shop_id;
    }

    public void setShop_id(int shop_id) {
        this.shop_id = shop_id;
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
