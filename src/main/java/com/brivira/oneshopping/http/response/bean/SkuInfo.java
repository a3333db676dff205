/*
 * Maps one choice of a spec group: its id, the name shown and an image link, each bound to the
 * JSON key of the same name.
 */
package com.brivira.oneshopping.http.response.bean;

import com.brivira.oneshopping.http.json.JsonNode;
import com.brivira.oneshopping.http.model.CommEntity;

import java.io.Serializable;

/**
 * One choice of a spec group.
 */
public class SkuInfo extends CommEntity implements Serializable {

    /**
     * An int, so an absent key leaves 0; Serializable lets the choice be serialized along with its
     * SKU.
     */
    @JsonNode(key = "sku_id")
    private int sku_id;
    @JsonNode(key = "sku_name")
    private String sku_name;
    @JsonNode(key = "image_url")
    private String image_url;

    public int getSku_id() {
        return sku_id;
    }

    public void setSku_id(int sku_id) {
        this.sku_id = sku_id;
    }

    public String getSku_name() {
        return sku_name;
    }

    public void setSku_name(String sku_name) {
        this.sku_name = sku_name;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }
}
