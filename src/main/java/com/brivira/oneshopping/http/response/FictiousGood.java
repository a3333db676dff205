/*
 * Describes platform details for a goods item: an id and name, a recharge type and a list of
 * allowed platform strings, each under its JsonNode key. It implements Serializable, as does
 * GoodsInfoResponse, which holds one of these in its fictitious field. Serializing that response
 * with Java serialization therefore also serializes this object.
 */
package com.brivira.oneshopping.http.response;

import com.brivira.oneshopping.http.json.JsonNode;
import com.brivira.oneshopping.http.model.CommEntity;

import java.io.Serializable;
import java.util.List;

public class FictiousGood extends CommEntity implements Serializable {

    @JsonNode(key = "platform_id")
    private int platform_id;

    @JsonNode(key = "platform_name")
    private String platform_name;

    public int getPlatform_id() {
        return platform_id;
    }

    public void setPlatform_id(int platform_id) {
        this.platform_id = platform_id;
    }

    public String getPlatform_name() {
        return platform_name;
    }

    public void setPlatform_name(String platform_name) {
        this.platform_name = platform_name;
    }

    @JsonNode(key = "recharge_type")
    private int recharge_type;

    public int getRecharge_type() {
        return recharge_type;
    }

    public void setRecharge_type(int recharge_type) {
        this.recharge_type = recharge_type;
    }

    /**
     * setAllowed_platform keeps the caller's list object and the getter returns it, so edits
     * through either are shared. Under Java serialization, that list's runtime class must also be
     * Serializable.
     */
    @JsonNode(key = "allowed_platform")
    private List<String> allowed_platform;

    public List<String> getAllowed_platform() {
        return allowed_platform;
    }

    public void setAllowed_platform(List<String> allowed_platform) {
        this.allowed_platform = allowed_platform;
    }
}
