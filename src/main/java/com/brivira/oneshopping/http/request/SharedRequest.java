/*
 * Mutable holder of four Strings (login token, goods id, share target and share type), each tagged
 * with its @JsonNode key and null until set.
 */
package com.brivira.oneshopping.http.request;

import com.brivira.oneshopping.http.json.JsonNode;
import com.brivira.oneshopping.http.model.CommEntity;

public class SharedRequest extends CommEntity {

    @JsonNode(key = "login_token")
    private String login_token;
    /**
     * goods_id is a String here, as in CollectRequest and FictitiousReq, but an int in
     * OperateCartRequest, so values moved between them need converting.
     */
    @JsonNode(key = "goods_id")
    private String goods_id;
    @JsonNode(key = "share_to")
    private String share_to;
    @JsonNode(key = "share_type")
    private String share_type;

    public String getLogin_token() {
        return login_token;
    }

    public void setLogin_token(String login_token) {
        this.login_token = login_token;
    }


    public String getShare_type() {
        return share_type;
    }

    public void setShare_type(String share_type) {
        this.share_type = share_type;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getShare_to() {
        return share_to;
    }

    public void setShare_to(String share_to) {
        this.share_to = share_to;
    }
}
