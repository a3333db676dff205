/*
 * Carries one stock-check line as three plain fields, each tagged with the JSON key of the same
 * name. The accessors only read and store values, with no checks.
 */
package com.brivira.oneshopping.http.request.bean;

import com.brivira.oneshopping.http.json.JsonNode;
import com.brivira.oneshopping.http.model.CommEntity;

/**
 * One goods line of a stock check.
 */
public class Repertory extends CommEntity {

    /**
     * Reads 0 until assigned, since an unset int field defaults to zero. Any int is accepted,
     * including a negative.
     */
    @JsonNode(key = "goods_id")
    private int goods_id;
    @JsonNode(key = "goods_num")
    private int goods_num;
    /**
     * Stays null until set, and the setter stores null as given.
     */
    @JsonNode(key = "spec_key")
    private String spec_key;

    public int getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(int goods_id) {
        this.goods_id = goods_id;
    }

    public int getGoods_num() {
        return goods_num;
    }

    public void setGoods_num(int goods_num) {
        this.goods_num = goods_num;
    }

    public String getSpec_key() {
        return spec_key;
    }

    public void setSpec_key(String spec_key) {
        this.spec_key = spec_key;
    }
}
