/*
 * Request bean with one region id.
 */
package com.brivira.oneshopping.http.request;

import com.brivira.oneshopping.http.json.JsonNode;
import com.brivira.oneshopping.http.model.CommEntity;

/**
 * The regions under a region (4000); region_id 0 gives the provinces.
 */
public class CityRequest extends CommEntity {

    /**
     * Always written, since an int is never null; a request left unset asks for region_id 0.
     */
    @JsonNode(key = "region_id")
    private int region_id;

    public int getRegion_id() {
        return region_id;
    }

    public void setRegion_id(int region_id) {
        this.region_id = region_id;
    }
}
