/*
 * Wraps a list of Goods under the JSON key list and is extended by the shop and recommended-goods
 * responses. The list reads null until set, and the getter returns the stored instance.
 */
package com.brivira.oneshopping.http.response;

import com.brivira.oneshopping.http.json.JsonNode;
import com.brivira.oneshopping.http.model.CommEntity;
import com.brivira.oneshopping.http.response.bean.Goods;

import java.util.List;

/**
 * A page of goods.
 */
public class GoodsList4ClassifyResponse extends CommEntity {

    @JsonNode(key = "list")
    private List<Goods> list;

    public List<Goods> getList() {
        return list;
    }

    public void setList(List<Goods> list) {
        this.list = list;
    }
}
