/*
 * Pairs a region id with its name. toString returns the name alone, so anything that shows these
 * objects through toString displays only the name.
 */
package com.brivira.oneshopping.http.response.bean;

import com.brivira.oneshopping.http.json.JsonNode;
import com.brivira.oneshopping.http.model.CommEntity;

/**
 * A region of the address picker, shown by its name.
 */
public class City extends CommEntity {

    @JsonNode(key = "region_id")
    private int region_id;
    @JsonNode(key = "region_name")
    private String region_name;

    public int getRegion_id() {
        return region_id;
    }

    public void setRegion_id(int region_id) {
        this.region_id = region_id;
    }

    public String getRegion_name() {
        return region_name;
    }

    public void setRegion_name(String region_name) {
        this.region_name = region_name;
    }

    @Override
    public String toString() {
        // Returns null if region_name was never set.
        return region_name;
    }
}
