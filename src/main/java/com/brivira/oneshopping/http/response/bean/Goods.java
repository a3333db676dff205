/*
 * Describes one goods entry of a list and is the base of NewGood. Each field is tagged with its
 * JSON key, and the accessors store values as given.
 */
package com.brivira.oneshopping.http.response.bean;

import com.brivira.oneshopping.http.json.JsonNode;
import com.brivira.oneshopping.http.model.CommEntity;

/**
 * A goods of a list.
 */
public class Goods extends CommEntity {

    @JsonNode(key = "goods_id")
    private int goods_id;
    @JsonNode(key = "goods_name")
    private String goods_name;
    /**
     * The key and the field use picture here, unlike the picter spelling in CartGoods and
     * OrderGoods.
     */
    @JsonNode(key = "goods_picture")
    private String goods_picture;
    /**
     * goods_price and market_price are independent doubles. Nothing here relates them, and both
     * read 0.0 until assigned.
     */
    @JsonNode(key = "goods_price")
    private double goods_price;
    @JsonNode(key = "market_price")
    private double market_price;
    /**
     * An int code that reads 0 until assigned; this class gives it no meaning.
     */
    @JsonNode(key = "prom_type")
    private int prom_type;

    public int getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(int goods_id) {
        this.goods_id = goods_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getGoods_picture() {
        return goods_picture;
    }

    public void setGoods_picture(String goods_picture) {
        this.goods_picture = goods_picture;
    }

    public double getGoods_price() {
        return goods_price;
    }

    public void setGoods_price(double goods_price) {
        this.goods_price = goods_price;
    }

    public double getMarket_price() {
        return market_price;
    }

    public void setMarket_price(double market_price) {
        this.market_price = market_price;
    }

    public int getProm_type() {
        return prom_type;
    }

    public void setProm_type(int prom_type) {
        this.prom_type = prom_type;
    }
}
