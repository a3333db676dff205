/*
 * Mutable holder of a login token, a coupon status and a price, each under its @JsonNode key, with
 * the price read back through a formatting helper.
 */
package com.brivira.oneshopping.http.request;

import com.brivira.oneshopping.http.json.JsonNode;
import com.brivira.oneshopping.http.model.CommEntity;
import com.brivira.oneshopping.http.utils.StringUtil;

public class Discount4OrderReq extends CommEntity {
    @JsonNode(key = "login_token")
    private String login_token;
    @JsonNode(key = "coupon_status")
    private int coupon_status;
    @JsonNode(key = "price")
    private double price;

    public String getLogin_token() {
        return login_token;
    }

    public void setLogin_token(String login_token) {
        this.login_token = login_token;
    }

    public int getCoupon_status() {
        return coupon_status;
    }

    public void setCoupon_status(int coupon_status) {
        this.coupon_status = coupon_status;
    }

    /**
     * Returns the stored price passed through StringUtil.formatDouble2 rather than the raw field;
     * setPrice keeps the value exactly as given, so anything reading the field itself sees the
     * unformatted number.
     */
    public double getPrice() {
        return StringUtil.formatDouble2(price);
    }

    public void setPrice(double price) {
        this.price = price;
    }
}
