/*
 * Holds the goods of a guess-you-like answer: a list of entries, each with a goods id, name, shop
 * price and original image link. Unlike the JsonNode beans, no field names a key, so whatever
 * fills it has to go by the field names as written.
 */
package com.brivira.oneshopping.main.cart.response;

import java.util.List;

public class GuessYouLikeRes {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {

        private int goods_id;
        private String goods_name;
        /**
         * A double, so an absent price leaves 0.0.
         */
        private double shop_price;
        private String original_img;

        public int getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(int goods_id) {
            this.goods_id = goods_id;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public double getShop_price() {
            return shop_price;
        }

        public void setShop_price(double shop_price) {
            this.shop_price = shop_price;
        }

        public String getOriginal_img() {
            return original_img;
        }

        public void setOriginal_img(String original_img) {
            this.original_img = original_img;
        }
    }
}
