/*
 * Serves several listings with one type, so a given response may carry only some of its ten
 * fields. Each field is tagged with its JSON key, and any field not set keeps its default of 0,
 * 0.0 or null.
 */
package com.brivira.oneshopping.http.response.bean;

import com.brivira.oneshopping.http.json.JsonNode;
import com.brivira.oneshopping.http.model.CommEntity;

/**
 * A goods of an order, of the order confirmation or of the collection.
 */
public class OrderGoods extends CommEntity {

    @JsonNode(key = "goods_id")
    private int goods_id;
    @JsonNode(key = "goods_name")
    private String goods_name;
    /**
     * Any int is stored, including zero.
     */
    @JsonNode(key = "goods_num")
    private int goods_num;
    /**
     * goods_picter and goods_img are two image keys. Nothing here picks one of them or falls back
     * from one to the other.
     */
    @JsonNode(key = "goods_picter")
    private String goods_picter;
    @JsonNode(key = "goods_img")
    private String goods_img;
    /**
     * goods_price is a String while price is a double, and nothing relates them. Turning
     * goods_price into a number, for example Double.parseDouble on "12.50", gives 12.5, and the
     * same call throws NumberFormatException for non-numeric text.
     */
    @JsonNode(key = "goods_price")
    private String goods_price;
    @JsonNode(key = "price")
    private double price;
    /**
     * spec_info, spec_key and spec_key_name are independent strings, and any of them may be null.
     */
    @JsonNode(key = "spec_info")
    private String spec_info;
    @JsonNode(key = "spec_key")
    private String spec_key;
    @JsonNode(key = "spec_key_name")
    private String spec_key_name;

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

    public String getGoods_img() {
        return goods_img;
    }

    public void setGoods_img(String goods_img) {
        this.goods_img = goods_img;
    }

    public String getGoods_price() {
        return goods_price;
    }

    public void setGoods_price(String goods_price) {
        this.goods_price = goods_price;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getSpec_info() {
        return spec_info;
    }

    public void setSpec_info(String spec_info) {
        this.spec_info = spec_info;
    }

    public String getSpec_key() {
        return spec_key;
    }

    public void setSpec_key(String spec_key) {
        this.spec_key = spec_key;
    }

    public String getSpec_key_name() {
        return spec_key_name;
    }

    public void setSpec_key_name(String spec_key_name) {
        this.spec_key_name = spec_key_name;
    }
}
