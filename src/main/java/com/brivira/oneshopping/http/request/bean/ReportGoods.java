/*
 * Holds one reported cart line as five int fields, each tagged with its JSON key. The accessors
 * only read and store, applying no range checks.
 */
package com.brivira.oneshopping.http.request.bean;

import com.brivira.oneshopping.http.json.JsonNode;
import com.brivira.oneshopping.http.model.CommEntity;

/**
 * One reported cart line.
 */
public class ReportGoods extends CommEntity {

    /**
     * Reads 0 until assigned, as do the other ints below, since an unset int field defaults to
     * zero.
     */
    @JsonNode(key = "cart_id")
    private int cart_id;
    @JsonNode(key = "goods_id")
    private int goods_id;
    @JsonNode(key = "goods_num")
    private int goods_num;
    @JsonNode(key = "prom_type")
    private int prom_type;
    /**
     * Kept as an int rather than a boolean. This class gives its values no meaning and stores any
     * int.
     */
    @JsonNode(key = "selected")
    private int selected;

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

    public int getGoods_num() {
        return goods_num;
    }

    public void setGoods_num(int goods_num) {
        this.goods_num = goods_num;
    }

    public int getProm_type() {
        return prom_type;
    }

    public void setProm_type(int prom_type) {
        this.prom_type = prom_type;
    }

    public int getSelected() {
        return selected;
    }

    public void setSelected(int selected) {
        this.selected = selected;
    }
}
