/*
 * Mutable holder of a login token, an order number and a fictitious_type string, each tagged with
 * its @JsonNode key and null until set.
 */
package com.brivira.oneshopping.http.request;

import com.brivira.oneshopping.http.json.JsonNode;
import com.brivira.oneshopping.http.model.CommEntity;

/**
 * 卡密查看请求
 */
public class RequestKalman extends CommEntity {
    @JsonNode(key = "login_token")
    private String login_token;
    @JsonNode(key = "order_no")
    private String order_no;
    /**
     * Shares the fictitious_type key and String type with FictitiousReq, so a value held there can
     * be copied across unchanged.
     */
    @JsonNode(key = "fictitious_type")
    private String fictitious_type;

    public String getLogin_token() {
        return login_token;
    }

    public void setLogin_token(String login_token) {
        this.login_token = login_token;
    }

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public String getFictitious_type() {
        return fictitious_type;
    }

    public void setFictitious_type(String fictitious_type) {
        this.fictitious_type = fictitious_type;
    }
}
