/*
 * Describes one payment option as five fields, each tagged with its JSON key. The accessors store
 * values as given, with no checks.
 */
package com.brivira.oneshopping.http.response;

import com.brivira.oneshopping.http.json.JsonNode;
import com.brivira.oneshopping.http.model.CommEntity;

/**
 * One payment method; price is the wallet balance.
 */
public class PaySourceResponse extends CommEntity {

    /**
     * An int code that reads 0 until assigned; this class gives its values no meaning.
     */
    @JsonNode(key = "pay_type")
    private int pay_type;
    @JsonNode(key = "icon")
    private String icon;
    @JsonNode(key = "name")
    private String name;
    /**
     * A double, so amounts carry binary floating-point rounding: for example, 0.1 + 0.2 reads
     * 0.30000000000000004. Format it before display.
     */
    @JsonNode(key = "price")
    private double price;
    @JsonNode(key = "describe")
    private String describe;

    public int getPay_type() {
        return pay_type;
    }

    public void setPay_type(int pay_type) {
        this.pay_type = pay_type;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }
}
