/*
 * Maps one storehouse of the order confirmation: the storehouse name and the OrderGoods listed
 * under it, bound to the storehouse_name and goods keys.
 */
package com.brivira.oneshopping.http.response.bean;

import com.brivira.oneshopping.http.json.JsonNode;
import com.brivira.oneshopping.http.model.CommEntity;

import java.util.List;

/**
 * The goods of one storehouse in the order confirmation.
 */
public class Store extends CommEntity {

    @JsonNode(key = "storehouse_name")
    private String storehouse_name;
    /**
     * Stays null when the key is absent from the answer.
     */
    @JsonNode(key = "goods")
    private List<OrderGoods> goods;

    public String getStorehouse_name() {
        return storehouse_name;
    }

    public void setStorehouse_name(String storehouse_name) {
        this.storehouse_name = storehouse_name;
    }

    public List<OrderGoods> getGoods() {
        return goods;
    }

    public void setGoods(List<OrderGoods> goods) {
        this.goods = goods;
    }
}
