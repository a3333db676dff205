/*
 * Holds five strings under JsonNode keys: goods_name, pay_amount, card_number, card_pwd and
 * card_over_time. All of them stay as text, so pay_amount is not a number and card_over_time is
 * not a parsed date. Each field is null until set.
 */
package com.brivira.oneshopping.http.response;

import com.brivira.oneshopping.http.json.JsonNode;
import com.brivira.oneshopping.http.model.CommEntity;

public class KalmanResponse extends CommEntity {

    @JsonNode(key = "goods_name")
    private String goods_name;
    /**
     * pay_amount is a String here, while GoodsInfoResponse keeps its prices as doubles, so values
     * moved between the two need parsing or formatting.
     */
    @JsonNode(key = "pay_amount")
    private String pay_amount;
    @JsonNode(key = "card_number")
    private String card_number;
    @JsonNode(key = "card_pwd")
    private String card_pwd;
    @JsonNode(key = "card_over_time")
    private String card_over_time;

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getPay_amount() {
        return pay_amount;
    }

    public void setPay_amount(String pay_amount) {
        this.pay_amount = pay_amount;
    }

    public String getCard_number() {
        return card_number;
    }

    public void setCard_number(String card_number) {
        this.card_number = card_number;
    }

    public String getCard_pwd() {
        return card_pwd;
    }

    public void setCard_pwd(String card_pwd) {
        this.card_pwd = card_pwd;
    }

    public String getCard_over_time() {
        return card_over_time;
    }

    public void setCard_over_time(String card_over_time) {
        this.card_over_time = card_over_time;
    }
}
