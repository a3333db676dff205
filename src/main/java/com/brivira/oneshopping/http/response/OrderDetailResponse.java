/*
 * Holds one order's detail as read from a response, with each field bound through a JsonNode key
 * equal to its field name and a getter and setter pair per field. It extends CommEntity, so the
 * members shared by the response types here come from there. Amounts are kept as strings exactly
 * as received, and nothing here parses them, sums them or checks them against each other. Until a
 * field is set, reference fields are null and int fields are 0.
 */
package com.brivira.oneshopping.http.response;

import com.brivira.oneshopping.http.json.JsonNode;
import com.brivira.oneshopping.http.model.CommEntity;
import com.brivira.oneshopping.http.response.bean.OrderGoods;

import java.util.List;

public class OrderDetailResponse extends CommEntity {

    /**
     * List of the goods in the order. The setter stores the caller's list reference, so later
     * changes to that list show through getGoods_list.
     */
    @JsonNode(key = "goods_list")
    private List<OrderGoods> goods_list;

    @JsonNode(key = "order_desc")
    private String order_desc;

    /**
     * Kept as an int rather than a boolean, so any number the source sends passes through
     * unchanged; 0 is also what it holds when never set.
     */
    @JsonNode(key = "is_evaluate")
    private int is_evaluate;

    /**
     * Stored on its own and not derived from goods_list, so it can differ from that list's size.
     */
    @JsonNode(key = "goods_total_num")
    private int goods_total_num;

    /**
     * goods_total, shipping_price, coupon_price and order_amount are held as text. order_amount is
     * not computed from the other three here, so a caller that needs arithmetic must parse them
     * itself.
     */
    @JsonNode(key = "goods_total")
    private String goods_total;

    @JsonNode(key = "shipping_price")
    private String shipping_price;

    @JsonNode(key = "coupon_price")
    private String coupon_price;

    @JsonNode(key = "order_amount")
    private String order_amount;

    @JsonNode(key = "order_status_txt")
    private String order_status_txt;

    /**
     * The numeric order_status and the text order_status_txt are separate fields, and neither is
     * derived from the other.
     */
    @JsonNode(key = "order_status")
    private int order_status;

    @JsonNode(key = "order_no")
    private String order_no;

    @JsonNode(key = "order_time")
    private String order_time;

    @JsonNode(key = "express_no")
    private String express_no;

    /**
     * An int flag kept beside the fictitious object below; nothing here ties their values
     * together.
     */
    @JsonNode(key = "is_fictitious")
    private int is_fictitious;

    /**
     * Typed as Object, so the shape of the value is left to whatever fills it, and callers must
     * check the runtime type before casting.
     */
    @JsonNode(key = "fictitious")
    private Object fictitious;

    @JsonNode(key = "express")
    private String express;

    @JsonNode(key = "phone")
    private String phone;

    @JsonNode(key = "address_info")
    private String address_info;

    @JsonNode(key = "real_name")
    private String real_name;

    public String getReal_name() {
        return real_name;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    public String getAddress_info() {
        return address_info;
    }

    public void setAddress_info(String address_info) {
        this.address_info = address_info;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getExpress() {
        return express;
    }

    public void setExpress(String express) {
        this.express = express;
    }

    public String getExpress_no() {
        return express_no;
    }

    public void setExpress_no(String express_no) {
        this.express_no = express_no;
    }

    public String getOrder_time() {
        return order_time;
    }

    public void setOrder_time(String order_time) {
        this.order_time = order_time;
    }

    public int getOrder_status() {
        return order_status;
    }

    public void setOrder_status(int order_status) {
        this.order_status = order_status;
    }

    public String getOrder_status_txt() {
        return order_status_txt;
    }

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public void setOrder_status_txt(String order_status_txt) {
        this.order_status_txt = order_status_txt;
    }

    public String getOrder_desc() {
        return order_desc;
    }

    public void setOrder_desc(String order_desc) {
        this.order_desc = order_desc;
    }

    public int getIs_evaluate() {
        return is_evaluate;
    }

    public void setIs_evaluate(int is_evaluate) {
        this.is_evaluate = is_evaluate;
    }

    public int getGoods_total_num() {
        return goods_total_num;
    }

    public void setGoods_total_num(int goods_total_num) {
        this.goods_total_num = goods_total_num;
    }

    public String getGoods_total() {
        return goods_total;
    }

    public void setGoods_total(String goods_total) {
        this.goods_total = goods_total;
    }

    public String getShipping_price() {
        return shipping_price;
    }

    public void setShipping_price(String shipping_price) {
        this.shipping_price = shipping_price;
    }

    public String getCoupon_price() {
        return coupon_price;
    }

    public void setCoupon_price(String coupon_price) {
        this.coupon_price = coupon_price;
    }

    public String getOrder_amount() {
        return order_amount;
    }

    public void setOrder_amount(String order_amount) {
        this.order_amount = order_amount;
    }

    public List<OrderGoods> getGoods_list() {
        return goods_list;
    }

    public int getIs_fictitious() {
        return is_fictitious;
    }

    public void setIs_fictitious(int is_fictitious) {
        this.is_fictitious = is_fictitious;
    }

    public void setGoods_list(List<OrderGoods> goods_list) {
        this.goods_list = goods_list;
    }

    public Object getFictitious() {
        return fictitious;
    }

    public void setFictitious(Object fictitious) {
        this.fictitious = fictitious;
    }
}
