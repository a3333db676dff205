/*
 * Describes one category as an id, a name and an image link, each tagged with its JSON key. The
 * accessors store values without checks.
 */
package com.brivira.oneshopping.http.response.bean;

import com.brivira.oneshopping.http.json.JsonNode;
import com.brivira.oneshopping.http.model.CommEntity;

/**
 * A category.
 */
public class GoodsClassify extends CommEntity {

    /**
     * Reads 0 until assigned.
     */
    @JsonNode(key = "category_id")
    private int category_id;
    /**
     * The key is mobile_name, whereas HomeCategory uses name for its label.
     */
    @JsonNode(key = "mobile_name")
    private String mobile_name;
    @JsonNode(key = "image_url")
    private String image_url;

    public int getCategory_id() {
        return category_id;
    }

    public void setCategory_id(int category_id) {
        this.category_id = category_id;
    }

    public String getMobile_name() {
        return mobile_name;
    }

    public void setMobile_name(String mobile_name) {
        this.mobile_name = mobile_name;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }
}
