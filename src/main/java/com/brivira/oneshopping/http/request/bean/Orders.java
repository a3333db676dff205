/*
 * Bean for one goods line with goods id, count and spec; being Serializable, it can be put into a
 * Bundle or Intent.
 */
package com.brivira.oneshopping.http.request.bean;

import com.brivira.oneshopping.http.json.JsonNode;
import com.brivira.oneshopping.http.model.CommEntity;

import java.io.Serializable;

/**
 * One goods line of a submitted order.
 */
public class Orders extends CommEntity implements Serializable {

    @JsonNode(key = "goods_id")
    private int goods_id;
    /**
     * An int count, always sent and 0 when never set.
     */
    @JsonNode(key = "goods_num")
    private int goods_num;
    /**
     * goods_spec is sent only when it is not null.
     */
    @JsonNode(key = "goods_spec")
    private String goods_spec;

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

    public String getGoods_spec() {
        return goods_spec;
    }

    public void setGoods_spec(String goods_spec) {
        this.goods_spec = goods_spec;
    }
}
