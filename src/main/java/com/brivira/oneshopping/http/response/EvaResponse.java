/*
 * Holds one page of comments plus paging data, each field tagged with its JSON key. The accessors
 * store values without checks.
 */
package com.brivira.oneshopping.http.response;

import com.brivira.oneshopping.http.json.JsonNode;
import com.brivira.oneshopping.http.model.CommEntity;
import com.brivira.oneshopping.http.response.bean.Eva;

import java.util.List;

/**
 * A page of goods comments; last_page 1 on the last.
 */
public class EvaResponse extends CommEntity {

    @JsonNode(key = "list")
    private List<Eva> list;
    /**
     * Kept as an int flag rather than a boolean; an unset field reads 0.
     */
    @JsonNode(key = "last_page")
    private int last_page;
    /**
     * A count carried alongside the page, separate from the size of list. Nothing here checks that
     * the two agree.
     */
    @JsonNode(key = "total_num")
    private int total_num;

    public List<Eva> getList() {
        return list;
    }

    public void setList(List<Eva> list) {
        this.list = list;
    }

    public int getLast_page() {
        return last_page;
    }

    public void setLast_page(int last_page) {
        this.last_page = last_page;
    }

    public int getTotal_num() {
        return total_num;
    }

    public void setTotal_num(int total_num) {
        this.total_num = total_num;
    }
}
