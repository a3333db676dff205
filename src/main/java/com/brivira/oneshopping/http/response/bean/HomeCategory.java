/*
 * Describes one entry with an id, a name, two image links and a prom_type, each tagged with its
 * JSON key. The accessors store values as given.
 */
package com.brivira.oneshopping.http.response.bean;

import com.brivira.oneshopping.http.json.JsonNode;
import com.brivira.oneshopping.http.model.CommEntity;

/**
 * An entry of the home page's category row.
 */
public class HomeCategory extends CommEntity {

    @JsonNode(key = "category_id")
    private int category_id;
    @JsonNode(key = "name")
    private String name;
    /**
     * icon_url and image_url are two separate links. Nothing here chooses between them or checks
     * that either is set.
     */
    @JsonNode(key = "icon_url")
    private String icon_url;
    @JsonNode(key = "image_url")
    private String image_url;
    /**
     * An int code that reads 0 until assigned; this class gives it no meaning.
     */
    @JsonNode(key = "prom_type")
    private int prom_type;

    public int getCategory_id() {
        return category_id;
    }

    public void setCategory_id(int category_id) {
        this.category_id = category_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon_url() {
        return icon_url;
    }

    public void setIcon_url(String icon_url) {
        this.icon_url = icon_url;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public int getProm_type() {
        return prom_type;
    }

    public void setProm_type(int prom_type) {
        this.prom_type = prom_type;
    }
}
