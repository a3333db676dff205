/*
 * Mutable holder of a login token, an order status and page/limit paging values, each tagged with
 * its @JsonNode key.
 */
package com.brivira.oneshopping.http.request;

import com.brivira.oneshopping.http.json.JsonNode;
import com.brivira.oneshopping.http.model.CommEntity;

/**
 * 订单列表数据请求
 */
public class RequestOrderList extends CommEntity {

    @JsonNode(key = "login_token")
    private String login_token;
    /**
     * All three ints default to 0, so a request built without setters carries order_status 0, page
     * 0 and limit 0, and page and limit must be set explicitly for other values.
     */
    @JsonNode(key = "order_status")
    private int order_status;
    @JsonNode(key = "page")
    private int page;
    @JsonNode(key = "limit")
    private int limit;

    public String getLogin_token() {
        return login_token;
    }

    public void setLogin_token(String login_token) {
        this.login_token = login_token;
    }

    public int getOrder_status() {
        return order_status;
    }

    public void setOrder_status(int order_status) {
        this.order_status = order_status;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }
}
