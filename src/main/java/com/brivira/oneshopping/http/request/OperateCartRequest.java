/*
 * Mutable holder of a login token, goods id, goods count, sku id and cart id, each under its
 * @JsonNode key. The ids are mixed: goods_id and cart_id are ints defaulting to 0, while sku_id is
 * a String defaulting to null, so unset ints read back as 0.
 */
package com.brivira.oneshopping.http.request;

import com.brivira.oneshopping.http.json.JsonNode;
import com.brivira.oneshopping.http.model.CommEntity;

public class OperateCartRequest extends CommEntity {
    @JsonNode(key = "login_token")
    private String login_token;
    @JsonNode(key = "goods_id")
    private int goods_id;
    /**
     * No check keeps the count positive, so 0 and negative values are stored as given.
     */
    @JsonNode(key = "goods_num")
    private int goods_num;
    @JsonNode(key = "sku_id")
    private String sku_id;
    @JsonNode(key = "cart_id")
    private int cart_id;

    public String getLogin_token() {
        return login_token;
    }

    public void setLogin_token(String login_token) {
        this.login_token = login_token;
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

    public String getSku_id() {
        return sku_id;
    }

    public void setSku_id(String sku_id) {
        this.sku_id = sku_id;
    }

    public int getCart_id() {
        return cart_id;
    }

    public void setCart_id(int cart_id) {
        this.cart_id = cart_id;
    }
}
