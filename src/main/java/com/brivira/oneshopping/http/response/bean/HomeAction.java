/*
 * Models one home-page entry as flat fields, each tagged with a JSON key equal to its own name:
 * banner id, name and image, a jump URL, a category id and name, a goods id, a promotion type and
 * a coupon-image flag. Each field has a bare getter and setter, with nothing derived or checked.
 * Its first eight fields repeat HomeBanner's, and it adds is_coupon_img.
 */
package com.brivira.oneshopping.http.response.bean;

import com.brivira.oneshopping.http.json.JsonNode;
import com.brivira.oneshopping.http.model.CommEntity;

public class HomeAction extends CommEntity {

    @JsonNode(key = "banner_id")
    private int banner_id;
    /**
     * The blank line after the annotation does not detach it; it still tags banner_name.
     */
    @JsonNode(key = "banner_name")

    private String  banner_name;

    @JsonNode(key = "image_url")
    private String image_url;

    @JsonNode(key = "jump_url")
    private String  jump_url;

    @JsonNode(key = "category_id")
    private int  category_id;//分类的id

    @JsonNode(key = "category_name")
    private String  category_name;

    @JsonNode(key = "goods_id")
    private int  goods_id;

    @JsonNode(key = "prom_type")
    private int  prom_type;

    /**
     * Held as an int rather than a boolean, so an unset value reads 0, the "not shown" case.
     */
    @JsonNode(key = "is_coupon_img")
    private int is_coupon_img;//1为展示优惠券，0.不显示


    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public int getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(int goods_id) {
        this.goods_id = goods_id;
    }

    public int getBanner_id() {
        return banner_id;
    }

    public void setBanner_id(int banner_id) {
        this.banner_id = banner_id;
    }

    public String getBanner_name() {
        return banner_name;
    }

    public void setBanner_name(String banner_name) {
        this.banner_name = banner_name;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public String getJump_url() {
        return jump_url;
    }

    public void setJump_url(String jump_url) {
        this.jump_url = jump_url;
    }

    public int getCategory_id() {
        return category_id;
    }

    public void setCategory_id(int category_id) {
        this.category_id = category_id;
    }

    public int getProm_type() {
        return prom_type;
    }

    public void setProm_type(int prom_type) {
        this.prom_type = prom_type;
    }

    public int getIs_coupon_img() {
        return is_coupon_img;
    }

    public void setIs_coupon_img(int is_coupon_img) {
        this.is_coupon_img = is_coupon_img;
    }

    /**
     * Prints six fields only; category_name, goods_id and is_coupon_img are left out, so two
     * entries that differ only in those print the same.
     */
    @Override
    public String toString() {
        return "{" +
                "banner_id=" + banner_id +
                ", banner_name='" + banner_name + '\'' +
                ", image_url='" + image_url + '\'' +
                ", jump_url='" + jump_url + '\'' +
                ", category_id=" + category_id +
                ", prom_type=" + prom_type +
                '}';
    }

}
