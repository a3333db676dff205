/*
 * Plain JUnit tests, without Robolectric, of SkUUtils.getGoodsStatus in both overloads and of
 * SKUString2List. The four-argument overload takes a previous status from old(), the chosen spec
 * ids, their SkuInfo names and the SkuPrice list from prices(). The six-argument one builds a
 * status without a previous one. Both match by key: the chosen ids sorted and joined with "_",
 * compared with each SkuPrice key.
 */
package com.brivira.oneshopping.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.brivira.oneshopping.http.response.bean.SkuInfo;
import com.brivira.oneshopping.http.response.bean.SkuPrice;
import com.brivira.oneshopping.main.classify.eventbus.GoodsStatus;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The SKU rules of the spec choice: the key of the chosen specs and what the matching SKU sets. */
public class SkUUtilsTest {

    @Test
    public void theChosenIdsMakeOneSortedKeyWhoseSkuGivesPriceStockAndPromotion() {
        GoodsStatus old = old();
        List<Integer> chosen = new ArrayList<>(Arrays.asList(12, 3));
        GoodsStatus status = SkUUtils.getGoodsStatus(old, chosen, Arrays.asList(info(12, "特级果"), info(3, "5斤装")), prices());
        // tapped as 12 then 3, the key is "3_12", not "12_3"; "3_1" and "13_2" do not match it
        assertEquals("3_12", status.getSku());
        // Each chosen name is quoted and the names are joined with nothing between them, 特级果 (12)
        // before 5斤装 (3), unlike the sorted key.
        assertEquals("\"特级果\"\"5斤装\"", status.getSkuName());
        assertTrue(status.getIsContain());
        assertTrue(status.isHasSkuDict());
        // Price 49.9, stock 40 and prom type 1 come from the 3_12 price; a sale time of 3600
        // follows because price() gives it to prom type 1.
        assertEquals(49.9, status.getPrice(), 0);
        assertEquals(40, status.getStore_count());
        assertEquals(1, status.getPromType());
        assertEquals(3600, status.getSaleTime());
        // count, buy limits and market price carry over
        assertEquals(2, status.getCount());
        assertEquals(5, status.getMax_buy_number());
        assertEquals(59.9, status.getMarketPrice(), 0);
        // a choice of the other overload, for a fresh selection, gives the same key and sku
        GoodsStatus fresh = SkUUtils.getGoodsStatus(new ArrayList<>(Arrays.asList(12, 3)), new ArrayList<SkuInfo>(), 1, prices(), 101, 0);
        assertEquals("3_12", fresh.getSku());
        assertEquals(49.9, fresh.getPrice(), 0);
        assertEquals(1, fresh.getPromType());
    }

    @Test
    public void anIncompleteChoiceMatchesNoSkuAndKeepsTheOldValues() {
        GoodsStatus status = SkUUtils.getGoodsStatus(old(), new ArrayList<>(Arrays.asList(3)), Arrays.asList(info(3, "5斤装")), prices());
        // One id of a two-spec SKU: the key "3" matches no price key, so price 39.9 and stock 150
        // stay as old() set them.
        assertEquals("3", status.getSku());
        assertFalse(status.getIsContain());
        assertEquals(39.9, status.getPrice(), 0);
        assertEquals(150, status.getStore_count());
        assertEquals(0, status.getPromType());
        // In the six-argument overload with no match, the last argument, 2, becomes the prom type.
        assertFalse(SkUUtils.getGoodsStatus(new ArrayList<>(Arrays.asList(3)), new ArrayList<SkuInfo>(), 1, prices(), 101, 2).getIsContain());
        assertEquals(2, SkUUtils.getGoodsStatus(new ArrayList<>(Arrays.asList(3)), new ArrayList<SkuInfo>(), 1, prices(), 101, 2).getPromType());
    }

    @Test
    public void goodsWithoutSkusTakeAnyChoiceWithAnEmptySku() {
        // No chosen ids, no specs and a null price list give an empty key, counted as contained,
        // with old values kept.
        GoodsStatus status = SkUUtils.getGoodsStatus(old(), new ArrayList<Integer>(), new ArrayList<SkuInfo>(), null);
        assertTrue(status.getIsContain());
        assertFalse(status.isHasSkuDict());
        assertEquals("", status.getSku());
        assertEquals(39.9, status.getPrice(), 0);
        assertEquals(150, status.getStore_count());
        // SKUString2List splits a key on "_" back into ids, in key order.
        assertEquals(Arrays.asList(2, 12), SkUUtils.SKUString2List("2_12"));
    }

    private static GoodsStatus old() {
        GoodsStatus old = new GoodsStatus();
        old.setGoodsId(101);
        old.setCount(2);
        old.setMax_buy_number(5);
        old.setPrice(39.9);
        old.setMarketPrice(59.9);
        old.setStore_count(150);
        return old;
    }

    private static List<SkuPrice> prices() {
        // 3_1 is a prefix of 3_12, so the 49.9 assertion holds only when keys are compared whole.
        return Arrays.asList(price("3_1", 39.9, 60, 0), price("13_2", 69.9, 30, 0), price("3_12", 49.9, 40, 1));
    }

    private static SkuPrice price(String key, double price, int stock, int promType) {
        SkuPrice sku = new SkuPrice();
        sku.setKey(key);
        sku.setPrice(price);
        sku.setStore_count(stock);
        sku.setProm_type(promType);
        // Sale time is 3600 for prom type 1 and 0 otherwise.
        sku.setSale_time(promType == 1 ? 3600 : 0);
        return sku;
    }

    private static SkuInfo info(int id, String name) {
        SkuInfo info = new SkuInfo();
        info.setSku_id(id);
        info.setSku_name(name);
        return info;
    }
}
