/*
 * Wraps a list of Add under the JSON key list. It is null until set, and the getter returns the
 * very instance stored, not a copy.
 */
package com.brivira.oneshopping.http.response;

import com.brivira.oneshopping.http.json.JsonNode;
import com.brivira.oneshopping.http.model.CommEntity;
import com.brivira.oneshopping.http.response.bean.Add;

import java.util.List;

/**
 * A page of addresses.
 */
public class AddressListResponse extends CommEntity {

    @JsonNode(key = "list")
    private List<Add> list;

    public List<Add> getList() {
        return list;
    }

    public void setList(List<Add> list) {
        this.list = list;
    }
}
