/*
 * Mutable, Serializable holder of a login token, an order amount string, a buy source, a coupon
 * status and a list of SolveBugObj.RequestCouponObj entries, each under its @JsonNode key. Unlike
 * the other list-holding requests here, its list starts as an empty ArrayList, so getGoods_list
 * returns a list that can be added to directly before any setter runs.
 */
package com.brivira.oneshopping.http.request;

import com.brivira.oneshopping.http.json.JsonNode;
import com.brivira.oneshopping.http.model.CommEntity;
import com.brivira.oneshopping.utils.SolveBugObj;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class NewOrderRequest extends CommEntity implements Serializable{

    @JsonNode(key = "login_token")
    private String login_token;
    /**
     * The amount is kept as a String, so its formatting is whatever the caller passes.
     */
    @JsonNode(key = "order_amount")
    private String order_amount;
    @JsonNode(key = "buy_source")
    private int buy_source;
    @JsonNode(key = "coupon_status")
    private int coupon_status;
    /**
     * Java serialization of this object also writes the list's elements, so they must themselves
     * be Serializable for it to succeed.
     */
    @JsonNode(key = "goods_list")
    private List<SolveBugObj.RequestCouponObj> goods_list = new ArrayList<>();

    public String getLogin_token() {
        return login_token;
    }

    public void setLogin_token(String login_token) {
        this.login_token = login_token;
    }

    public String getOrder_amount() {
        return order_amount;
    }

    public void setOrder_amount(String order_amount) {
        this.order_amount = order_amount;
    }

    public int getBuy_source() {
        return buy_source;
    }

    public void setBuy_source(int buy_source) {
        this.buy_source = buy_source;
    }

    public int getCoupon_status() {
        return coupon_status;
    }

    public void setCoupon_status(int coupon_status) {
        this.coupon_status = coupon_status;
    }

    public List<SolveBugObj.RequestCouponObj> getGoods_list() {
        return goods_list;
    }

    /**
     * Replaces the starting empty list; passing null removes the non-null default.
     */
    public void setGoods_list(List<SolveBugObj.RequestCouponObj> goods_list) {
        this.goods_list = goods_list;
    }
}
