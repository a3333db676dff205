/*
 * Mutable holder of a login token, a goods id and an int type, each tagged with its @JsonNode key;
 * the strings start null and type starts at 0.
 */
package com.brivira.oneshopping.http.request;

import com.brivira.oneshopping.http.json.JsonNode;
import com.brivira.oneshopping.http.model.CommEntity;

public class CollectRequest extends CommEntity {

    @JsonNode(key = "login_token")
    private String login_token;
    @JsonNode(key = "goods_id")
    private String goods_id;
    /**
     * Because type is an int, an unset request carries 0 rather than an absent value, so callers
     * must set it whenever 0 is not what they mean.
     */
    @JsonNode(key = "type")
    private int type;

    public String getLogin_token() {
        return login_token;
    }

    public void setLogin_token(String login_token) {
        this.login_token = login_token;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
