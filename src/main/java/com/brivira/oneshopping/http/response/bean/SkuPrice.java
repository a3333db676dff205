/*
 * Describes the price and stock of one SKU option: a key, price, stock count, promotion type and
 * name, three int sale times, a sale-time type and a key name. It extends CommEntity and also
 * implements Serializable, which marks it for Java serialization. Most accessors pass values
 * straight through; getPrice alone returns the price after running it through
 * StringUtil.formatDouble2.
 */
package com.brivira.oneshopping.http.response.bean;

import com.brivira.oneshopping.http.json.JsonNode;
import com.brivira.oneshopping.http.model.CommEntity;
import com.brivira.oneshopping.http.utils.StringUtil;

import java.io.Serializable;

public class SkuPrice extends CommEntity implements Serializable {
    @JsonNode(key = "key")
    private String key;
    @JsonNode(key = "price")
    private double price;
    @JsonNode(key = "store_count")
    private int store_count;
    @JsonNode(key = "prom_type")
    private int prom_type;
    @JsonNode(key = "prom_name")
    private String prom_name;
    /**
     * The sale times are ints, capped at 2147483647, which is enough for seconds since 1970 but
     * not for milliseconds.
     */
    @JsonNode(key = "sale_start_time")
    private int sale_start_time;//发售开始时间
    @JsonNode(key = "sale_end_time")
    private int sale_end_time;//发售结束时间
    @JsonNode(key = "sale_time")
    private int sale_time;//发售时间
    @JsonNode(key = "sale_time_type")
    private int sale_time_type;//0 不显示配货 1 显示12小时配货 2 显示48小时配货
    @JsonNode(key = "key_name")
    private String key_name;



    public int getSale_start_time() {
        return sale_start_time;
    }

    public void setSale_start_time(int sale_start_time) {
        this.sale_start_time = sale_start_time;
    }

    public int getSale_end_time() {
        return sale_end_time;
    }

    public void setSale_end_time(int sale_end_time) {
        this.sale_end_time = sale_end_time;
    }

        public int getSale_time() {
        return sale_time;
    }

    public void setSale_time(int sale_time) {
        this.sale_time = sale_time;
    }

    public int getSale_time_type() {
        return sale_time_type;
    }

    public void setSale_time_type(int sale_time_type) {
        this.sale_time_type = sale_time_type;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    /**
     * Only this getter applies formatDouble2; setPrice stores the value untouched, so the field
     * keeps whatever was set.
     */
    public double getPrice() {
        return StringUtil.formatDouble2(price);//支持控制保留小数位
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public int getStore_count() {
        return store_count;
    }

    public void setStore_count(int store_count) {
        this.store_count = store_count;
    }

    public int getProm_type() {
        return prom_type;
    }

    public void setProm_type(int prom_type) {
        this.prom_type = prom_type;
    }

    public String getProm_name() {
        return prom_name;
    }

    public void setProm_name(String prom_name) {
        this.prom_name = prom_name;
    }
    public String getKey_name() {
        return key_name;
    }

    public void setKey_name(String key_name) {
        this.key_name = key_name;
    }

    /**
     * Reads price from the field rather than through getPrice, so it prints the unformatted value,
     * and it leaves out the sale fields and key_name.
     */
    @Override
    public String toString() {
        return "{" +
                "key='" + key + '\'' +
                ", price=" + price +
                ", store_count=" + store_count +
                ", prom_type=" + prom_type +
                ", prom_name=" + prom_name +
                '}';
    }
}
