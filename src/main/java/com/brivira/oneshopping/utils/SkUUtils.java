/*
 * Builds a GoodsStatus for a chosen spec combination by joining the selected spec ids into a
 * sorted underscore key and matching it against each SkuPrice key. Both getGoodsStatus overloads
 * follow the same path: they build the key, quote-join the spec names, then call isPaincBuy and
 * getSkuPrice2String to pull stock, price and promotion type from the matching entry. The first
 * overload starts from a given count and promotion type. The second copies an earlier status and
 * falls back to that status's values when no entry matches.
 */
package com.brivira.oneshopping.utils;

import com.brivira.oneshopping.http.response.bean.SkuInfo;
import com.brivira.oneshopping.http.response.bean.SkuPrice;
import com.brivira.oneshopping.main.classify.eventbus.GoodsStatus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SkUUtils {
    /**
     * Splits an underscore key back into ids, e.g. "3_12" gives [3, 12]; an empty or non-numeric
     * part, such as the single part of "", makes Integer.valueOf throw NumberFormatException.
     */
    public static List<Integer> SKUString2List(String sku) {
        String[] split = sku.split("_");
        List<Integer> skuList = new ArrayList<>();
        for (int i = 0; i < split.length; i++) {
            skuList.add(Integer.valueOf(split[i]));
        }
        return skuList;
    }

    /**
     * Wraps each name in double quotes with no separator, so Red and XL give "Red""XL"; an empty
     * list gives an empty string.
     */
    public static String getSelectedSkuName(List<SkuInfo> skuList) {
        StringBuffer skuName = new StringBuffer();
        for (SkuInfo info : skuList) {
            skuName.append("\"" + info.getSku_name() + "\"");
        }
        return skuName.toString();
    }

    public static GoodsStatus getGoodsStatus(List<Integer> selectedSkuIds, List<SkuInfo> selectedList, int defCount,
                                             List<SkuPrice> skuPricesList, Integer goodsId, int promType) {
        GoodsStatus goodsStatus = new GoodsStatus();
        goodsStatus.setCount(defCount);
        goodsStatus.setGoodsId(goodsId);
        StringBuffer skuString = new StringBuffer();
//        sort是拍好序列后  组合成sku字符串
        Collections.sort(selectedSkuIds);
        for (int i = 0; i < selectedSkuIds.size(); i++) {
            if (i == 0) {
                skuString.append(selectedSkuIds.get(i));
            } else {
                skuString.append("_" + String.valueOf(selectedSkuIds.get(i)));
            }
        }
        //        选好之后的sku
        goodsStatus.setSku(skuString.toString());

        StringBuffer skuName = new StringBuffer();
        for (SkuInfo info : selectedList) {
            skuName.append("\"" + info.getSku_name() + "\"");
        }
        goodsStatus.setSkuName(skuName.toString());
        // A null price list is treated as goods without a spec table: the else branch marks the
        // selection as available, sets price 0.0 and clears the sku key.
        if (skuPricesList != null) {
            goodsStatus.setIsHasSkuDict(true);
            boolean isArrived = isPaincBuy(skuString.toString(), skuPricesList);
            goodsStatus.setIsContain(isArrived);
            if (isArrived) {
                // isArrived guarantees a key match, so this lookup does not return null.
                SkuPrice skuPrice = getSkuPrice2String(skuString.toString(), skuPricesList, goodsStatus);
                goodsStatus.setStore_count(skuPrice.getStore_count());
                goodsStatus.setPrice(skuPrice.getPrice());
                goodsStatus.setPromType(skuPrice.getProm_type());
            } else {
                // With no matching entry, only the passed-in promotion type is set; stock and
                // price are not set by this method.
                goodsStatus.setPromType(promType);
            }
        } else {
            goodsStatus.setIsHasSkuDict(false);
            goodsStatus.setIsContain(true);
            goodsStatus.setPrice(0.0);
            goodsStatus.setSku("");
            goodsStatus.setPromType(promType);
        }
        return goodsStatus;
    }

    /**
     * Copies count, buy limits, price, goods id and both lists from oldGoodsStatus, so the result
     * keeps those values when the key is not found.
     */
    public static GoodsStatus getGoodsStatus(GoodsStatus oldGoodsStatus, List<Integer> selectedSkuIds, List<SkuInfo> selectedList,
                                             List<SkuPrice> skuPricesList) {
        GoodsStatus goodsStatus = new GoodsStatus();
        goodsStatus.setCount(oldGoodsStatus.getCount());
        goodsStatus.setMin_buy_number(oldGoodsStatus.getMin_buy_number());
        goodsStatus.setMax_buy_number(oldGoodsStatus.getMax_buy_number());
        goodsStatus.setPrice(oldGoodsStatus.getPrice());
        goodsStatus.setGoodsId(oldGoodsStatus.getGoodsId());
        goodsStatus.setSku_list(oldGoodsStatus.getSku_list());
        goodsStatus.setSku_price_list(oldGoodsStatus.getSku_price_list());

        StringBuffer skuString = new StringBuffer();
        Collections.sort(selectedSkuIds);
        for (int i = 0; i < selectedSkuIds.size(); i++) {
            if (i == 0) {
                skuString.append(selectedSkuIds.get(i));
            } else {
                skuString.append("_" + String.valueOf(selectedSkuIds.get(i)));
            }
        }
//        选好之后的sku
        goodsStatus.setSku(skuString.toString());

        StringBuffer skuName = new StringBuffer();
        for (SkuInfo info : selectedList) {
            skuName.append("\"" + info.getSku_name() + "\"");
        }
        goodsStatus.setSkuName(skuName.toString());
        if (skuPricesList != null) {
            goodsStatus.setIsHasSkuDict(true);
            boolean isArrived = isPaincBuy(skuString.toString(), skuPricesList);
            goodsStatus.setIsContain(isArrived);
            if (isArrived) {
                SkuPrice skuPrice = getSkuPrice2String(skuString.toString(), skuPricesList, goodsStatus);
                goodsStatus.setStore_count(skuPrice.getStore_count());
                goodsStatus.setPrice(skuPrice.getPrice());
                // Market price is taken from the old status in every branch, even when the new
                // price comes from the matched entry.
                goodsStatus.setMarketPrice(oldGoodsStatus.getMarketPrice());
                goodsStatus.setPromType(skuPrice.getProm_type());
//                选择规格后 更新时间信息
                goodsStatus.setStartTime(skuPrice.getSale_start_time());
                goodsStatus.setEndTime(skuPrice.getSale_end_time());
                goodsStatus.setSaleTime(skuPrice.getSale_time());
                goodsStatus.setTimeType(skuPrice.getSale_time_type());
            } else {
                // With no match, stock, prices, promotion type and timing are all carried over
                // from the old status, but isContain is still false.
                goodsStatus.setStore_count(oldGoodsStatus.getStore_count());
                goodsStatus.setPrice(oldGoodsStatus.getPrice());
                goodsStatus.setMarketPrice(oldGoodsStatus.getMarketPrice());
                goodsStatus.setSale_price(oldGoodsStatus.getSale_price());
                goodsStatus.setPromType(oldGoodsStatus.getPromType());
                goodsStatus.setStartTime(oldGoodsStatus.getStartTime());
                goodsStatus.setEndTime(oldGoodsStatus.getEndTime());
                goodsStatus.setSaleTime(oldGoodsStatus.getSaleTime());
                goodsStatus.setTimeType(oldGoodsStatus.getTimeType());
            }
        } else {
            // With no spec table, the selection counts as available with an empty sku, as in the
            // first overload, but price and the remaining fields are kept from the old status
            // instead of being zeroed.
            goodsStatus.setIsHasSkuDict(false);
            goodsStatus.setIsContain(true);
            goodsStatus.setStore_count(oldGoodsStatus.getStore_count());
            goodsStatus.setSku("");
            goodsStatus.setPrice(oldGoodsStatus.getPrice());
            goodsStatus.setMarketPrice(oldGoodsStatus.getMarketPrice());
            goodsStatus.setSale_price(oldGoodsStatus.getSale_price());
            goodsStatus.setPromType(oldGoodsStatus.getPromType());
            goodsStatus.setStartTime(oldGoodsStatus.getStartTime());
            goodsStatus.setEndTime(oldGoodsStatus.getEndTime());
            goodsStatus.setSaleTime(oldGoodsStatus.getSaleTime());
            goodsStatus.setTimeType(oldGoodsStatus.getTimeType());
        }
        return goodsStatus;
    }


    /**
     * Does a linear scan for an exact key match; an empty list gives false.
     */
    public static boolean isPaincBuy(String targetSku, List<SkuPrice> skuPricesList) {
        for (SkuPrice skuPrice : skuPricesList) {
            if (targetSku.equals(skuPrice.getKey())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the first entry whose key equals targetSku, or null when none does.
     */
    public static SkuPrice getSkuPrice2String(String targetSku, List<SkuPrice> skuPricesList, GoodsStatus goodsStatus) {
        for (SkuPrice skuPrice : skuPricesList) {
            if (targetSku.equals(skuPrice.getKey())) {
                return skuPrice;
            }
        }
        return null;
    }
}
