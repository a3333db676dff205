/*
 * Serializable holder of a goods item's purchase state: id, name, icon, prices, the chosen SKU
 * string and name, count, buy limits, stock, promotion type and times, and the SKU and SKU-price
 * lists. Almost every member is a plain accessor. getPrice rounds on read through
 * StringUtil.formatDouble2, while setPrice stores the raw value. The contain flag has two getter
 * and setter pairs over one field. toString prints only the SKU fields and the count.
 */
package com.brivira.oneshopping.main.classify.eventbus;

import com.brivira.oneshopping.http.response.bean.SKU;
import com.brivira.oneshopping.http.response.bean.SkuPrice;
import com.brivira.oneshopping.http.utils.StringUtil;

import java.io.Serializable;
import java.util.List;

public class GoodsStatus implements Serializable {

    private int goodsId;

    private double price;

    private boolean isContain;

    private String goodsName;

    private String sku;

    private String skuName;

    private int count;

    private double marketPrice;

    private double sale_price;

    private String goodsIcon;

    private int max_buy_number;

    private int min_buy_number;
    private long timeType;
    private long startTime;
    private long endTime;
    private long saleTime;
    private boolean isHasSkuDict;
    private int store_count;
    private int promType;
    /**
     * Both lists are serialized with the object, so SKU and SkuPrice elements must implement
     * Serializable, or writing the object throws NotSerializableException.
     */
    private List<SKU> sku_list;
    private List<SkuPrice> sku_price_list;

    public List<SkuPrice> getSku_price_list() {
        return sku_price_list;
    }

    public void setSku_price_list(List<SkuPrice> sku_price_list) {
        this.sku_price_list = sku_price_list;
    }

    public List<SKU> getSku_list() {
        return sku_list;
    }

    public void setSku_list(List<SKU> sku_list) {
        this.sku_list = sku_list;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public long getSaleTime() {
        return saleTime;
    }

    public void setSaleTime(long saleTime) {
        this.saleTime = saleTime;
    }

    public long getTimeType() {
        return timeType;
    }

    public void setTimeType(long timeType) {
        this.timeType = timeType;
    }

    /**
     * The getter is isHasSkuDict and its setter is setIsHasSkuDict below.
     */
    public boolean isHasSkuDict() {
        return isHasSkuDict;
    }

    public int getMin_buy_number() {
        return min_buy_number;
    }

    public void setMin_buy_number(int min_buy_number) {
        this.min_buy_number = min_buy_number;
    }

    public int getMax_buy_number() {
        return max_buy_number;
    }

    public void setMax_buy_number(int max_buy_number) {
        this.max_buy_number = max_buy_number;
    }

    public void setIsHasSkuDict(boolean isHasSkuDict) {
        this.isHasSkuDict = isHasSkuDict;
    }

    public int getStore_count() {
        return store_count;
    }

    public void setStore_count(int store_count) {
        this.store_count = store_count;
    }


    /**
     * The raw value is kept, and each read returns it through formatDouble2; marketPrice and
     * sale_price are returned unformatted.
     */
    public double getPrice() {
        return StringUtil.formatDouble2(price);
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public int getPromType() {
        return promType;
    }

    public void setPromType(int promType) {
        this.promType = promType;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    /**
     * isContain and getIsContain, and likewise setContain and setIsContain, all read or write the
     * same isContain field.
     */
    public boolean isContain() {
        return isContain;
    }

    public void setContain(boolean contain) {
        isContain = contain;
    }

    public boolean getIsContain() {
        return isContain;
    }

    public void setIsContain(boolean isContain) {
        this.isContain = isContain;
    }

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public String getSkuName() {
        return skuName;
    }

    public void setSkuName(String skuName) {
        this.skuName = skuName;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public double getMarketPrice() {
        return marketPrice;
    }

    public void setMarketPrice(double marketPrice) {
        this.marketPrice = marketPrice;
    }


    public double getSale_price() {
        return sale_price;
    }

    public void setSale_price(double sale_price) {
        this.sale_price = sale_price;
    }

    public String getGoodsIcon() {
        return goodsIcon;
    }

    public void setGoodsIcon(String goodsIcon) {
        this.goodsIcon = goodsIcon;
    }

    /**
     * Example output: {sku='12_30', skuName='Red', count=2}. Ids, prices and the other fields are
     * left out.
     */
    @Override
    public String toString() {
        return "{" +
                "sku='" + sku + '\'' +
                ", skuName='" + skuName + '\'' +
                ", count=" + count +
                '}';
    }
}
