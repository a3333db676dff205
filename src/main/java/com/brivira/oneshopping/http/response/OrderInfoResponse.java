/*
 * Holds a checkout summary: a list of Store groups, three prices as doubles and the delivery
 * address fields, each bound through a JsonNode key. Only getGoods_price rounds its value;
 * order_price and shipping are returned as stored. The real-name and address accessors read and
 * write the consignee and address fields, so the accessor names differ from the keys.
 */
package com.brivira.oneshopping.http.response;

import com.brivira.oneshopping.http.json.JsonNode;
import com.brivira.oneshopping.http.model.CommEntity;
import com.brivira.oneshopping.http.response.bean.Store;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

public class OrderInfoResponse extends CommEntity {

    @JsonNode(key = "goods_list")
    private List<Store> goods_list;
    @JsonNode(key = "order_price")
    private double order_price;
    @JsonNode(key = "shipping")
    private double shipping;
    @JsonNode(key = "goods_price")
    private double goods_price;
    @JsonNode(key = "address_id")
    private int address_id;

    @JsonNode(key = "phone")
    private String phone;

    @JsonNode(key = "address")
    private String address;

    @JsonNode(key = "consignee")
    private String consignee;

    public double getGoods_price() {
        return formatDouble2(goods_price);
    }

    // Rounds up to two decimal places
    private double formatDouble2(double value) {
        // BigDecimal.valueOf goes through the double's decimal string, so 12.341 becomes 12.35 and
        // 12.3 stays 12.3 without picking up binary noise. UP rounds away from zero, so -1.231
        // gives -1.24.
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.UP).doubleValue();
    }

    public void setGoods_price(double goods_price) {
        this.goods_price = goods_price;
    }

    public double getShipping() {
        return shipping;
    }

    public void setShipping(double shipping) {
        this.shipping = shipping;
    }

    public double getOrder_price() {
        return order_price;
    }

    public void setOrder_price(double order_price) {
        this.order_price = order_price;
    }

    /**
     * Returns the consignee field; this class has no separate real_name field.
     */
    public String getReal_name() {
        return consignee;
    }

    public void setReal_name(String real_name) {
        this.consignee = real_name;
    }

    /**
     * Backed by the address field, so setAddress_info and getAddress_info round-trip through the
     * "address" key.
     */
    public String getAddress_info() {
        return address;
    }

    public void setAddress_info(String address_info) {
        this.address = address_info;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getAddress_id() {
        return address_id;
    }

    public void setAddress_id(int address_id) {
        this.address_id = address_id;
    }

    public List<Store> getGoods_list() {
        return goods_list;
    }

    public void setGoods_list(List<Store> goods_list) {
        this.goods_list = goods_list;
    }

}
