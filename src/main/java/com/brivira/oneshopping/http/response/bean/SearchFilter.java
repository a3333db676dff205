/*
 * Bundles four lists, of SearchCategory, SearchBrand, SearchSpec and SearchAttr items, under the
 * keys category, brand, spec and attr, each with a plain getter and setter.
 */
package com.brivira.oneshopping.http.response.bean;

import com.brivira.oneshopping.http.json.JsonNode;
import com.brivira.oneshopping.http.model.CommEntity;

import java.util.List;

public class SearchFilter extends CommEntity {
    @JsonNode(key = "category")
    private List<SearchCategory> category;
    @JsonNode(key = "brand")
    private List<SearchBrand> brand;
    @JsonNode(key = "spec")
    private List<SearchSpec> spec;
    @JsonNode(key = "attr")
    private List<SearchAttr> attr;

    /**
     * Every getter here returns the list reference itself, which is null until set, so callers
     * must null-check it, and their edits change this object.
     */
    public List<SearchCategory> getCategory() {
        return category;
    }

    public void setCategory(List<SearchCategory> category) {
        this.category = category;
    }

    public List<SearchBrand> getBrand() {
        return brand;
    }

    public void setBrand(List<SearchBrand> brand) {
        this.brand = brand;
    }

    public List<SearchSpec> getSpec() {
        return spec;
    }

    public void setSpec(List<SearchSpec> spec) {
        this.spec = spec;
    }

    public List<SearchAttr> getAttr() {
        return attr;
    }

    public void setAttr(List<SearchAttr> attr) {
        this.attr = attr;
    }
}
