/*
 * Groups cart items under one storehouse: a name string plus the list of CartGoods for it, exposed
 * through plain accessors with no validation.
 */
package com.brivira.oneshopping.http.response.bean;

import com.brivira.oneshopping.http.json.JsonNode;
import com.brivira.oneshopping.http.model.CommEntity;

import java.util.List;

public class CartList extends CommEntity {

    @JsonNode(key = "storehouse_name")
    private String storehouse_name;//商品仓库名字

    @JsonNode(key = "goods_list")
    private List<CartGoods> goods_list;//仓库下的商品



    public String getStorehouse_name() {
        return storehouse_name;
    }

    public void setStorehouse_name(String storehouse_name) {
        this.storehouse_name = storehouse_name;
    }

    /**
     * Returns the stored list itself, so a caller that edits it edits this object's contents; it
     * is null until set.
     */
    public List<CartGoods> getGoods_list() {
        return goods_list;
    }

    public void setGoods_list(List<CartGoods> goods_list) {
        this.goods_list = goods_list;
    }

}
