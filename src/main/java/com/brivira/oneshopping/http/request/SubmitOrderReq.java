/*
 * Carries an order submission: a buy-now flag, an order type and source, the login token, a
 * delivery address id, a list of Orders beans and a coupon id, each under the JsonNode key equal
 * to its field name. It is a mutable bean filled by setters, with no checks on any value.
 */
package com.brivira.oneshopping.http.request;

import com.brivira.oneshopping.http.json.JsonNode;
import com.brivira.oneshopping.http.model.CommEntity;
import com.brivira.oneshopping.http.request.bean.Orders;

import java.util.List;

public class SubmitOrderReq extends CommEntity {


    @JsonNode(key = "is_buy_now")
    private int is_buy_now;
    @JsonNode(key = "type")
    private int type;
    @JsonNode(key = "order_from")
    private String order_from;

    @JsonNode(key = "login_token")
    private String login_token;
    @JsonNode(key = "address_id")
    private int address_id;
    /**
     * setGoods_list stores the caller's list itself and getGoods_list returns that same object, so
     * later edits to the list show up here; it stays null until set.
     */
    @JsonNode(key = "goods_list")
    private List<Orders> goods_list;
    /**
     * The int fields here default to 0, so an order built without setCoupon_id or setAddress_id
     * sends 0 for them, not a missing value.
     */
    @JsonNode(key = "coupon_id")
    private int coupon_id;


    public String getLogin_token() {
        return login_token;
    }

    public void setLogin_token(String login_token) {
        this.login_token = login_token;
    }

    public List<Orders> getGoods_list() {
        return goods_list;
    }

    public void setGoods_list(List<Orders> goods_list) {
        this.goods_list = goods_list;
    }

    public int getAddress_id() {
        return address_id;
    }

    public void setAddress_id(int address_id) {
        this.address_id = address_id;
    }

    public int getIs_buy_now() {
        return is_buy_now;
    }

    public void setIs_buy_now(int is_buy_now) {
        this.is_buy_now = is_buy_now;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getOrder_from() {
        return order_from;
    }

    public void setOrder_from(String order_from) {
        this.order_from = order_from;
    }

    public int getCoupon_id() {
        return coupon_id;
    }

    public void setCoupon_id(int coupon_id) {
        this.coupon_id = coupon_id;
    }
}
