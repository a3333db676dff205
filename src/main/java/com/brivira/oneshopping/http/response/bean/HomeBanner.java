/*
 * Describes one home banner as flat fields, each with a JSON key equal to its own name: id, name,
 * image URL, jump URL, category id and name, goods id and promotion type. The accessors only store
 * and return values, with nothing derived or checked.
 */
package com.brivira.oneshopping.http.response.bean;

import com.brivira.oneshopping.http.json.JsonNode;
import com.brivira.oneshopping.http.model.CommEntity;

public class HomeBanner extends CommEntity {

    @JsonNode(key = "banner_id")
    private int banner_id;
    @JsonNode(key = "banner_name")
    private String banner_name;

    @JsonNode(key = "image_url")
    private String image_url;

    @JsonNode(key = "jump_url")
    private String jump_url;

    /**
     * Ints like this one read 0 until set, so within this class 0 cannot be told apart from a
     * value that was never filled in.
     */
    @JsonNode(key = "category_id")
    private int category_id;//分类的id

    @JsonNode(key = "category_name")
    private String category_name;

    @JsonNode(key = "goods_id")
    private int goods_id;

    @JsonNode(key = "prom_type")
    private int prom_type;

    public int getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(int goods_id) {
        this.goods_id = goods_id;
    }

    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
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

    /**
     * The jump URL is returned exactly as stored, with no parsing or null check.
     */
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

    /**
     * Shows six fields; category_name and goods_id are not printed, so two banners pointing at
     * different goods can print identically.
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
