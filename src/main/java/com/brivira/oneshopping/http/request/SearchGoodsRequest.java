/*
 * Request bean for a goods search with a keyword, sort settings and paging.
 */
package com.brivira.oneshopping.http.request;

import com.brivira.oneshopping.http.json.JsonNode;
import com.brivira.oneshopping.http.model.CommEntity;
import com.brivira.oneshopping.http.response.bean.Goods;

/**
 * Goods search (1008).
 */
public class SearchGoodsRequest extends CommEntity {

    @JsonNode(key = "keyword")
    private String keyword;
    /**
     * sort_type and sort are separate keys, both strings, and each is sent only when it is not
     * null.
     */
    @JsonNode(key = "sort_type")
    private String sort_type;
    /**
     * page and size are ints, so both are always sent, 0 when unset.
     */
    @JsonNode(key = "page")
    private int page;
    @JsonNode(key = "size")
    private int size;
    @JsonNode(key = "sort")
    private String sort;

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getSort_type() {
        return sort_type;
    }

    public void setSort_type(String sort_type) {
        this.sort_type = sort_type;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }
}
