/*
 * Holds one name-value pair as two strings, each tagged with its JSON key. Implementing
 * Serializable lets instances go through Java object serialization.
 */
package com.brivira.oneshopping.http.response.bean;

import com.brivira.oneshopping.http.json.JsonNode;
import com.brivira.oneshopping.http.model.CommEntity;

import java.io.Serializable;

/**
 * One attribute of a goods.
 */
public class GoodsAttr extends CommEntity implements Serializable {

    @JsonNode(key = "attr_name")
    private String attr_name;
    /**
     * Both strings read null until set.
     */
    @JsonNode(key = "attr_value")
    private String attr_value;

    public String getAttr_name() {
        return attr_name;
    }

    public void setAttr_name(String attr_name) {
        this.attr_name = attr_name;
    }

    public String getAttr_value() {
        return attr_value;
    }

    public void setAttr_value(String attr_value) {
        this.attr_value = attr_value;
    }
}
