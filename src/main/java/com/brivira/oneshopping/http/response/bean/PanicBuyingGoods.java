/*
 * Holds one flash-sale product: id, name, picture, sale and purchase prices as doubles, stock and
 * sold counts, a jump URL, a spec name and key, and a tag list. Each field is tagged with a JSON
 * key identical to its name and exposed through an unchecked getter and setter. Unlike
 * SkuPrice.getPrice, the price getters here return the raw doubles, so callers who format money
 * must round the values themselves.
 */
package com.brivira.oneshopping.http.response.bean;

import com.brivira.oneshopping.http.json.JsonNode;
import com.brivira.oneshopping.http.model.CommEntity;

import java.util.List;

public class PanicBuyingGoods extends CommEntity {

    @JsonNode(key = "goods_id")
    private int goods_id;
    @JsonNode(key = "goods_name")
    private String goods_name;
    @JsonNode(key = "goods_picture")
    private String goods_picture;
    /**
     * Both prices are raw doubles; setting 0.1 + 0.2 stores 0.30000000000000004, and the getter
     * returns that unchanged.
     */
    @JsonNode(key = "goods_price")
    private double goods_price;
    @JsonNode(key = "purchase_price")
    private double purchase_price;
    /**
     * Stock and sold counts are independent ints; nothing here checks that sell_count stays within
     * store_count or that either one is non-negative.
     */
    @JsonNode(key = "store_count")
    private int store_count;
    @JsonNode(key = "jump_url")
    private String jump_url;
    @JsonNode(key = "sell_count")
    private int sell_count;//已出售份数
    @JsonNode(key = "spec_name")
    private String spec_name;//规格名称
    @JsonNode(key = "spec_key")
    private String spec_key;//规格key名称
    /**
     * The tag list is stored and returned by reference and stays null until set.
     */
    @JsonNode(key = "goods_tag")
    private List<String> goods_tag;//商品标签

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

    public double getPurchase_price() {
        return purchase_price;
    }

    public void setPurchase_price(double purchase_price) {
        this.purchase_price = purchase_price;
    }

    public int getStore_count() {
        return store_count;
    }

    public void setStore_count(int store_count) {
        this.store_count = store_count;
    }

    public String getJump_url() {
        return jump_url;
    }

    public void setJump_url(String jump_url) {
        this.jump_url = jump_url;
    }

    public int getSell_count() {
        return sell_count;
    }

    public void setSell_count(int sell_count) {
        this.sell_count = sell_count;
    }

    public String getSpec_name() {
        return spec_name;
    }

    public void setSpec_name(String spec_name) {
        this.spec_name = spec_name;
    }

    public String getSpec_key() {
        return spec_key;
    }

    public void setSpec_key(String spec_key) {
        this.spec_key = spec_key;
    }

    public List<String> getGoods_tag() {
        return goods_tag;
    }

    public void setGoods_tag(List<String> goods_tag) {
        this.goods_tag = goods_tag;
    }

    /**
     * Prints sell_count before store_count, out of field order, and leaves out spec_name, spec_key
     * and goods_tag.
     */
    @Override
    public String toString() {
        return "PanicBuyingGoods{" +
                "goods_id=" + goods_id +
                ", goods_name='" + goods_name + '\'' +
                ", goods_picture='" + goods_picture + '\'' +
                ", goods_price=" + goods_price +
                ", purchase_price=" + purchase_price +
                ", sell_count=" + sell_count +
                ", store_count=" + store_count +
                ", jump_url='" + jump_url + '\'' +
                '}';
    }
}
