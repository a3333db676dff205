/*
 * Describes one cart line as nine fields, each tagged with its JSON key. The accessors only read
 * and store, so the class computes no totals from them.
 */
package com.brivira.oneshopping.http.response.bean;

import com.brivira.oneshopping.http.json.JsonNode;
import com.brivira.oneshopping.http.model.CommEntity;

/**
 * One cart line.
 */
public class CartGoods extends CommEntity {

    /**
     * Ids and counts are ints that read 0 until assigned.
     */
    @JsonNode(key = "cart_id")
    private int cart_id;
    @JsonNode(key = "goods_id")
    private int goods_id;
    @JsonNode(key = "goods_name")
    private String goods_name;
    /**
     * Any int is stored, including zero or a negative.
     */
    @JsonNode(key = "goods_num")
    private int goods_num;
    /**
     * The key and the field both use the spelling picter, which differs from goods_picture in
     * Goods, so a rename must change both.
     */
    @JsonNode(key = "goods_picter")
    private String goods_picter;
    /**
     * A double, so a price such as 0.1 is held inexactly in binary. Round or format it before
     * showing it.
     */
    @JsonNode(key = "goods_price")
    private double goods_price;
    @JsonNode(key = "prom_type")
    private int prom_type;
    /**
     * Both spec strings read null until set. spec_key is kept alongside the readable spec_name,
     * and nothing checks that they match.
     */
    @JsonNode(key = "spec_key")
    private String spec_key;
    @JsonNode(key = "spec_name")
    private String spec_name;

    public int getCart_id() {
        return cart_id;
    }

    public void setCart_id(int cart_id) {
        this.cart_id = cart_id;
    }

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

    public int getGoods_num() {
        return goods_num;
    }

    public void setGoods_num(int goods_num) {
        this.goods_num = goods_num;
    }

    public String getGoods_picter() {
        return goods_picter;
    }

    public void setGoods_picter(String goods_picter) {
        this.goods_picter = goods_picter;
    }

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

    public String getSpec_key() {
        return spec_key;
    }

    public void setSpec_key(String spec_key) {
        this.spec_key = spec_key;
    }

    public String getSpec_name() {
        return spec_name;
    }

    public void setSpec_name(String spec_name) {
        this.spec_name = spec_name;
    }
}
