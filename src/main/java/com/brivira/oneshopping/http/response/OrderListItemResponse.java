/*
 * Holds one page of orders: order_list plus the order_total, page and limit numbers sent with it,
 * each bound through a JsonNode key. The numbers are stored as given. Nothing here checks that
 * order_list's size is within limit or agrees with order_total.
 */
package com.brivira.oneshopping.http.response;

import com.brivira.oneshopping.http.json.JsonNode;
import com.brivira.oneshopping.http.model.CommEntity;
import com.brivira.oneshopping.http.response.bean.OrderListItem;

import java.util.List;

public class OrderListItemResponse extends CommEntity {

    /**
     * Int fields stay 0 until set, so a 0 here does not on its own tell an empty result from a
     * missing value.
     */
    @JsonNode(key = "order_total")
    private int order_total;
    @JsonNode(key = "page")
    private int page;
    @JsonNode(key = "limit")
    private int limit;
    @JsonNode(key = "order_list")
    private List<OrderListItem> order_list;

    public int getOrder_total() {
        return order_total;
    }

    public void setOrder_total(int order_total) {

        this.order_total = order_total;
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

    public List<OrderListItem> getOrder_list() {
        return order_list;
    }

    public void setOrder_list(List<OrderListItem> order_list) {
        this.order_list = order_list;
    }


}
