/*
 * Wraps the collected goods under the JSON key list, reusing the OrderGoods element type. The list
 * reads null until set, and the getter returns the stored instance.
 */
package com.brivira.oneshopping.http.response;

import com.brivira.oneshopping.http.json.JsonNode;
import com.brivira.oneshopping.http.model.CommEntity;
import com.brivira.oneshopping.http.response.bean.OrderGoods;

import java.util.List;

/**
 * A page of collected goods.
 */
public class MyCollectionResponse extends CommEntity {

    @JsonNode(key = "list")
    private List<OrderGoods> list;

    public List<OrderGoods> getList() {
        return list;
    }

    public void setList(List<OrderGoods> list) {
        this.list = list;
    }
}
