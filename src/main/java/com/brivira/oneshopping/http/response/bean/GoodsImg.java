/*
 * Wraps one image link under the JSON key img_url. It is Serializable, and the string reads null
 * until set.
 */
package com.brivira.oneshopping.http.response.bean;

import com.brivira.oneshopping.http.json.JsonNode;
import com.brivira.oneshopping.http.model.CommEntity;

import java.io.Serializable;

/**
 * A picture of a goods.
 */
public class GoodsImg extends CommEntity implements Serializable {

    @JsonNode(key = "img_url")
    private String img_url;

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }
}
