/*
 * Describes one coupon as six fields, each tagged with its JSON key. The accessors store values
 * without checks.
 */
package com.brivira.oneshopping.http.response.bean;

import com.brivira.oneshopping.http.json.JsonNode;
import com.brivira.oneshopping.http.model.CommEntity;

/**
 * A coupon; coupon_status 0 usable, 1 used, 2 expired.
 */
public class Discount extends CommEntity {

    @JsonNode(key = "id")
    private int id;
    @JsonNode(key = "name")
    private String name;
    /**
     * A double amount; binary rounding means a value such as 0.1 is not exact, so format it before
     * display.
     */
    @JsonNode(key = "money")
    private double money;
    /**
     * Both times are kept as raw strings. Nothing here parses them or checks that start_time comes
     * before over_time.
     */
    @JsonNode(key = "start_time")
    private String start_time;
    @JsonNode(key = "over_time")
    private String over_time;
    /**
     * Stored as any int; the setter does not reject values outside the three listed in the class
     * comment.
     */
    @JsonNode(key = "coupon_status")
    private int coupon_status;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getOver_time() {
        return over_time;
    }

    public void setOver_time(String over_time) {
        this.over_time = over_time;
    }

    public int getCoupon_status() {
        return coupon_status;
    }

    public void setCoupon_status(int coupon_status) {
        this.coupon_status = coupon_status;
    }
}
