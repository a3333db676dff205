/*
 * Wraps a list of Discount under the JSON key list. It is null until set, and the getter returns
 * the stored instance, not a copy.
 */
package com.brivira.oneshopping.http.response;

import com.brivira.oneshopping.http.json.JsonNode;
import com.brivira.oneshopping.http.model.CommEntity;
import com.brivira.oneshopping.http.response.bean.Discount;

import java.util.List;

/**
 * Coupons for an order.
 */
public class Discount4OrderRes extends CommEntity {

    @JsonNode(key = "list")
    private List<Discount> list;

    public List<Discount> getList() {
        return list;
    }

    public void setList(List<Discount> list) {
        this.list = list;
    }
}
