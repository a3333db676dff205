/*
 * Splits a cart reply into CartList groups under the key list and a separate CartGoods list under
 * the key invalid. The two lists are independent fields, and either one may be null until set.
 */
package com.brivira.oneshopping.http.response;

import com.brivira.oneshopping.http.json.JsonNode;
import com.brivira.oneshopping.http.model.CommEntity;
import com.brivira.oneshopping.http.response.bean.CartGoods;
import com.brivira.oneshopping.http.response.bean.CartList;

import java.util.List;

public class GetCartResponse extends CommEntity {

    /**
     * Unlike list, these entries are bare CartGoods with no CartList grouping around them.
     */
    @JsonNode(key = "invalid")
    private List<CartGoods> invalid;//购物车失效物品

    @JsonNode(key = "list")
    private List<CartList> list;


    public List<CartList> getList() {
        return list;
    }

    public void setList(List<CartList> list) {
        this.list = list;
    }

    public List<CartGoods> getInvalid() {
        return invalid;
    }

    public void setInvalid(List<CartGoods> invalid) {
        this.invalid = invalid;
    }
}
