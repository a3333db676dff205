/*
 * Extends the AutoLoginResponse profile with a balance and four order counts, each tagged with its
 * JSON key. The accessors store values without checks, so negative counts pass through.
 */
package com.brivira.oneshopping.http.response;

import com.brivira.oneshopping.http.json.JsonNode;

/**
 * The profile with balance and order counts.
 */
public class UserInfoResponse extends AutoLoginResponse {

    /**
     * A double; amounts such as 0.1 are not exact in binary, so format the value before showing
     * it.
     */
    @JsonNode(key = "user_money")
    private double user_money;
    /**
     * Each count is an int that reads 0 until assigned.
     */
    @JsonNode(key = "not_pay_num")
    private int not_pay_num;
    @JsonNode(key = "not_shipping_num")
    private int not_shipping_num;
    @JsonNode(key = "not_received_num")
    private int not_received_num;
    /**
     * The key and the field both use the spelling coment, so keep them in step if either changes.
     */
    @JsonNode(key = "not_order_coment_num")
    private int not_order_coment_num;

    public double getUser_money() {
        return user_money;
    }

    public void setUser_money(double user_money) {
        this.user_money = user_money;
    }

    public int getNot_pay_num() {
        return not_pay_num;
    }

    public void setNot_pay_num(int not_pay_num) {
        this.not_pay_num = not_pay_num;
    }

    public int getNot_shipping_num() {
        return not_shipping_num;
    }

    public void setNot_shipping_num(int not_shipping_num) {
        this.not_shipping_num = not_shipping_num;
    }

    public int getNot_received_num() {
        return not_received_num;
    }

    public void setNot_received_num(int not_received_num) {
        this.not_received_num = not_received_num;
    }

    public int getNot_order_coment_num() {
        return not_order_coment_num;
    }

    public void setNot_order_coment_num(int not_order_coment_num) {
        this.not_order_coment_num = not_order_coment_num;
    }
}
