/*
 * Maps one spec group of a goods from the server: its name and the list of choices under the
 * sku_info key.
 */
package com.brivira.oneshopping.http.response.bean;

import com.brivira.oneshopping.http.json.JsonNode;
import com.brivira.oneshopping.http.model.CommEntity;

import java.io.Serializable;
import java.util.List;

/**
 * A spec group of a goods and its choices.
 */
public class SKU extends CommEntity implements Serializable {

    @JsonNode(key = "name")
    private String name;
    /**
     * Null when the key is absent; SKU implements Serializable, as SkuInfo does, so the group can
     * be serialized together with its choices.
     */
    @JsonNode(key = "sku_info")
    private List<SkuInfo> sku_info;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<SkuInfo> getSku_info() {
        return sku_info;
    }

    public void setSku_info(List<SkuInfo> sku_info) {
        this.sku_info = sku_info;
    }
}
