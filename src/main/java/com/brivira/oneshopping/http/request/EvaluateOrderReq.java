/*
 * Mutable holder of a login token, an order number, an is_real_time int and a list of Evaluate
 * entries, each tagged with its @JsonNode key. Setters store references as given and getters hand
 * them back, with no copying or checks in between.
 */
package com.brivira.oneshopping.http.request;

import com.brivira.oneshopping.http.json.JsonNode;
import com.brivira.oneshopping.http.model.CommEntity;
import com.brivira.oneshopping.http.request.bean.Evaluate;

import java.util.List;

/**
 * 订单评价请求
 */
public class EvaluateOrderReq extends CommEntity {
    @JsonNode(key = "login_token")
    private String login_token;
    @JsonNode(key = "order_no")
    private String order_no;
    /**
     * Stored as an int that is 0 until set; the class applies no range to it.
     */
    @JsonNode(key = "is_real_time")
    private int is_real_time;
    @JsonNode(key = "goods_list")
    private List<Evaluate> goods_list;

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

    public int getIs_real_time() {
        return is_real_time;
    }

    public void setIs_real_time(int is_real_time) {
        this.is_real_time = is_real_time;
    }

    public List<Evaluate> getGoods_list() {
        return goods_list;
    }

    /**
     * Keeps the caller's list itself, so later changes to that list show up in this request; null
     * is accepted.
     */
    public void setGoods_list(List<Evaluate> goods_list) {
        this.goods_list = goods_list;
    }


}
