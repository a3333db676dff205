/*
 * Holds the SKU options in sku_list, their prices in sku_price_list and a single sku_pricep
 * string, each bound through a JsonNode key. The two lists are stored separately, and nothing here
 * matches a price entry to a SKU, so callers that pair them must do so themselves.
 */
package com.brivira.oneshopping.http.response;

import com.brivira.oneshopping.http.json.JsonNode;
import com.brivira.oneshopping.http.model.CommEntity;
import com.brivira.oneshopping.http.response.bean.SKU;
import com.brivira.oneshopping.http.response.bean.SkuPrice;

import java.util.List;

public class SkuResponse extends CommEntity {

    @JsonNode(key = "sku_list")
    private List<SKU> sku_list;
    @JsonNode(key = "sku_price_list")
    private List<SkuPrice> sku_price_list;
    /**
     * Kept as a string, so whatever format the value arrives in is passed through unchanged.
     */
    @JsonNode(key = "sku_pricep")
    private String sku_pricep;

    public List<SKU> getSku_list() {
        return sku_list;
    }

    public void setSku_list(List<SKU> sku_list) {
        this.sku_list = sku_list;
    }

    public List<SkuPrice> getSku_price_list() {
        return sku_price_list;
    }

    public void setSku_price_list(List<SkuPrice> sku_price_list) {
        this.sku_price_list = sku_price_list;
    }

    public String getSku_pricep() {
        return sku_pricep;
    }

    public void setSku_pricep(String sku_pricep) {
        this.sku_pricep = sku_pricep;
    }

}
