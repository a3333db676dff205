/*
 * Holds one attribute value: an int id, its text, and an int named selected, each with a plain
 * getter and setter.
 */
package com.brivira.oneshopping.http.response.bean;

import com.brivira.oneshopping.http.json.JsonNode;
import com.brivira.oneshopping.http.model.CommEntity;

public class SearchAttrValue extends CommEntity {
    @JsonNode(key = "attr_value_id")
    private int attr_value_id;
    @JsonNode(key = "attr_value")
    private String attr_value;
    /**
     * An int, not a boolean: it reads 0 until set, and the setter accepts any int.
     */
    @JsonNode(key = "selected")
    private int selected;

    public int getAttr_value_id() {
        return attr_value_id;
    }

    public void setAttr_value_id(int attr_value_id) {
        this.attr_value_id = attr_value_id;
    }

    public String getAttr_value() {
        return attr_value;
    }

    public void setAttr_value(String attr_value) {
        this.attr_value = attr_value;
    }

    public int getSelected() {
        return selected;
    }

    public void setSelected(int selected) {
        this.selected = selected;
    }
}
