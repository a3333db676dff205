/*
 * Request bean with a goods id, an optional sku id and the login token.
 */
package com.brivira.oneshopping.http.request;

import com.brivira.oneshopping.http.json.JsonNode;
import com.brivira.oneshopping.http.model.CommEntity;
import com.brivira.oneshopping.http.response.bean.Goods;

/**
 * Goods detail (6004); sku_id "0" for none.
 */
public class GoodsInfoRequest extends CommEntity {

    @JsonNode(key = "goods_id")
    private int goods_id;
    /**
     * A String, not an int, so "0" must be set explicitly; a null leaves the key out.
     */
    @JsonNode(key = "sku_id")
    private String sku_id;
    /**
     * Left out of the JSON when null.
     */
    @JsonNode(key = "login_token")
    private String login_token;

    public int getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(int goods_id) {
        this.goods_id = goods_id;
    }

    public String getSku_id() {
        return sku_id;
    }

    public void setSku_id(String sku_id) {
        this.sku_id = sku_id;
    }

    public String getLogin_token() {
        return login_token;
    }

    public void setLogin_token(String login_token) {
        this.login_token = login_token;
    }
}
