/*
 * Wraps a single registration_id string under the JsonNode key of the same name; it is null until
 * setRegistration_id is called.
 */
package com.brivira.oneshopping.http.request;

import com.brivira.oneshopping.http.json.JsonNode;
import com.brivira.oneshopping.http.model.CommEntity;

public class UploadJPushRegisterRequest extends CommEntity {

    @JsonNode(key = "registration_id")
    private String registration_id;

    public String getRegistration_id() {
        return registration_id;
    }

    public void setRegistration_id(String registration_id) {
        this.registration_id = registration_id;
    }
}
