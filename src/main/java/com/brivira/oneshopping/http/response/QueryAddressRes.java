/*
 * Extends Add with the display names of its three regions. One object therefore carries both the
 * int region ids inherited from Add and these name strings.
 */
package com.brivira.oneshopping.http.response;

import com.brivira.oneshopping.http.json.JsonNode;
import com.brivira.oneshopping.http.response.bean.Add;

/**
 * One address with the names of its regions.
 */
public class QueryAddressRes extends Add {

    /**
     * Nothing ties this name to the inherited province id. Each is set on its own, and the two may
     * disagree or be null.
     */
    @JsonNode(key = "province_name")
    private String province_name;
    @JsonNode(key = "city_name")
    private String city_name;
    @JsonNode(key = "district_name")
    private String district_name;

    public String getProvince_name() {
        return province_name;
    }

    public void setProvince_name(String province_name) {
        this.province_name = province_name;
    }

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public String getDistrict_name() {
        return district_name;
    }

    public void setDistrict_name(String district_name) {
        this.district_name = district_name;
    }
}
