/*
 * Mutable holder of ten @JsonNode-tagged fields: a login token, a purchase type, a rule id, a
 * type, recharge account and platform, order source, and goods id, count and spec. Every field
 * except fictitious_id is a String that stays null until set, while fictitious_id is an int
 * starting at 0. Getters and setters pass values through unchanged, so any parsing or checking of
 * the text fields is left to whoever fills or reads them.
 */
package com.brivira.oneshopping.http.request;

import com.brivira.oneshopping.http.json.JsonNode;
import com.brivira.oneshopping.http.model.CommEntity;

/**
 * 卡密
 */
public class FictitiousReq extends CommEntity {
    @JsonNode(key = "login_token")
    private String login_token;
    @JsonNode(key = "type")
    private String type;//购买类型
    /**
     * As an int, 0 is both the default and a storable id, so an unset id cannot be told apart from
     * an explicit 0.
     */
    @JsonNode(key = "fictitious_id")
    private int fictitious_id;//卡密规则id
    @JsonNode(key = "fictitious_type")
    private String fictitious_type;//卡密类型
    @JsonNode(key = "recharge_account")
    private String recharge_account;//充值账户
    @JsonNode(key = "recharge_platform")
    private String recharge_platform;//充值平台
    @JsonNode(key = "order_from")
    private String order_from;//订单来源
    @JsonNode(key = "goods_id")
    private String goods_id;//商品id
    /**
     * The count is text here, so a quantity of 2 must be set as "2"; OperateCartRequest holds the
     * same goods_num key as an int.
     */
    @JsonNode(key = "goods_num")
    private String goods_num;//商品数量
    @JsonNode(key = "goods_spec")
    private String goods_spec;//商品规格

    public String getLogin_token() {
        return login_token;
    }

    public void setLogin_token(String login_token) {
        this.login_token = login_token;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getFictitious_id() {
        return fictitious_id;
    }

    public void setFictitious_id(int fictitious_id) {
        this.fictitious_id = fictitious_id;
    }

    public String getFictitious_type() {
        return fictitious_type;
    }

    public void setFictitious_type(String fictitious_type) {
        this.fictitious_type = fictitious_type;
    }

    public String getRecharge_account() {
        return recharge_account;
    }

    public void setRecharge_account(String recharge_account) {
        this.recharge_account = recharge_account;
    }

    public String getRecharge_platform() {
        return recharge_platform;
    }

    public void setRecharge_platform(String recharge_platform) {
        this.recharge_platform = recharge_platform;
    }

    public String getOrder_from() {
        return order_from;
    }

    public void setOrder_from(String order_from) {
        this.order_from = order_from;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getGoods_num() {
        return goods_num;
    }

    public void setGoods_num(String goods_num) {
        this.goods_num = goods_num;
    }

    public String getGoods_spec() {
        return goods_spec;
    }

    public void setGoods_spec(String goods_spec) {
        this.goods_spec = goods_spec;
    }


}
