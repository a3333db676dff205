/*
 * Mutable holder of a category id, paging values (page, limit), a sort key and order, and a
 * prom_type, each tagged with its @JsonNode key. Every field is an int defaulting to 0 except
 * sort, a String defaulting to null, and toString renders them all for readable output.
 */
package com.brivira.oneshopping.http.request;

import com.brivira.oneshopping.http.json.JsonNode;
import com.brivira.oneshopping.http.model.CommEntity;

public class GoodsListForClassifyRequest extends CommEntity {
    @JsonNode(key = "category_id")
    private int category_id;
    @JsonNode(key = "page")
    private int page;
    @JsonNode(key = "limit")
    private int limit;
    @JsonNode(key = "sort")
    private String sort;
    @JsonNode(key = "sort_order")
    private int sort_order;
    @JsonNode(key = "prom_type")
    private int prom_type;


    public int getCategory_id() {
        return category_id;
    }

    public void setCategory_id(int category_id) {
        this.category_id = category_id;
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

    /**
     * Prints all six fields in declaration order with sort in single quotes; for category_id 3,
     * page 1, limit 20, sort "price" and the rest unset it gives {category_id=3, page=1, limit=20,
     * sort='price', sort_order=0, prom_type=0}, and an unset sort prints as 'null'.
     */
    @Override
    public String toString() {
        return "{" +
                "category_id=" + category_id +
                ", page=" + page +
                ", limit=" + limit +
                ", sort='" + sort + '\'' +
                ", sort_order=" + sort_order +
                ", prom_type=" + prom_type +
                '}';
    }
}
