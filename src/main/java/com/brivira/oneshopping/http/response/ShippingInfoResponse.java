/*
 * Holds an order's logistics data: the order number, the carrier name and a list of ShippingInfo
 * entries, each tagged with its JSON key.
 */
package com.brivira.oneshopping.http.response;

import com.brivira.oneshopping.http.json.JsonNode;
import com.brivira.oneshopping.http.model.CommEntity;
import com.brivira.oneshopping.http.response.bean.ShippingInfo;

import java.util.List;

/**
 * The logistics of an order.
 */
public class ShippingInfoResponse extends CommEntity {

    /**
     * A String, not a number, so any leading zeros or letters it holds are kept as given.
     */
    @JsonNode(key = "order_no")
    private String order_no;
    @JsonNode(key = "logistics_name")
    private String logistics_name;
    /**
     * Null until set. The getter returns the stored instance rather than a copy.
     */
    @JsonNode(key = "list")
    private List<ShippingInfo> list;

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public String getLogistics_name() {
        return logistics_name;
    }

    public void setLogistics_name(String logistics_name) {
        this.logistics_name = logistics_name;
    }

    public List<ShippingInfo> getList() {
        return list;
    }

    public void setList(List<ShippingInfo> list) {
        this.list = list;
    }
}
