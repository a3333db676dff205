/*
 * Holds a list of RequestCouponObj entries, each carrying a goods id, a buy count, a price kept as
 * a string and a sku id kept as a string, together with a separate list of MultiItemEntity items.
 */
package com.brivira.oneshopping.utils;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

public class SolveBugObj {
    /**
     * Starts as an empty ArrayList, so entries can be added right away.
     */
    public List<RequestCouponObj> objList = new ArrayList<>();

    public static class RequestCouponObj {
        private int goods_id;
        private int buy_num;
        private String goods_price;
        private String sku_id;

        public int getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(int goods_id) {
            this.goods_id = goods_id;
        }

        public int getBuy_num() {
            return buy_num;
        }

        public void setBuy_num(int buy_num) {
            this.buy_num = buy_num;
        }

        public String getGoods_price() {
            return goods_price;
        }

        public void setGoods_price(String goods_price) {
            this.goods_price = goods_price;
        }

        public String getSku_id() {
            return sku_id;
        }

        public void setSku_id(String sku_id) {
            this.sku_id = sku_id;
        }
    }
    /**
     * Not initialized here, so it is null until a caller assigns it.
     */
    public ArrayList<MultiItemEntity> list;
}
