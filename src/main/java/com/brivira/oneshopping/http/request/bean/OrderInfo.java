/*
 * An Orders line plus goods_price and prom_type; JsonResolver reads and writes the inherited
 * fields too.
 */
package com.brivira.oneshopping.http.request.bean;

import com.brivira.oneshopping.http.json.JsonNode;

import java.io.Serializable;

/**
 * One goods line of the order confirmation: an Orders line with price and promotion type.
 */
public class OrderInfo extends Orders implements Serializable {

    /**
     * A double, so JSON 9.9 reads as 9.9 and writing 10.0 gives 10.0.
     */
    @JsonNode(key = "goods_price")
    private double goods_price;
    @JsonNode(key = "prom_type")
    private int prom_type;

    public double getGoods_price() {
        return goods_price;
    }

    public void setGoods_price(double goods_price) {
        this.goods_price = goods_price;
    }

    public int getProm_type() {
        return prom_type;
    }

    public void setProm_type(int prom_type) {
        this.prom_type = prom_type;
    }
}
