/*
 * Holds a list of new goods and a separate list of banners for them, each bound through a JsonNode
 * key and exposed through plain getters and setters. The two lists are independent, and nothing
 * links a banner to an entry in list.
 */
package com.brivira.oneshopping.http.response;

import com.brivira.oneshopping.http.json.JsonNode;
import com.brivira.oneshopping.http.model.CommEntity;
import com.brivira.oneshopping.http.response.bean.NewGood;
import com.brivira.oneshopping.http.response.bean.NewGoodBanner;

import java.util.List;

public class ResponseNewGoods extends CommEntity {

    @JsonNode(key = "banner_list")
    private List<NewGoodBanner> banner_list;

    @JsonNode(key = "list")
    private List<NewGood> list;

    public List<NewGood> getList() {
        return list;
    }

    public void setList(List<NewGood> list) {
        this.list = list;
    }

    public List<NewGoodBanner> getBanner_list() {
        return banner_list;
    }

    public void setBanner_list(List<NewGoodBanner> banner_list) {
        this.banner_list = banner_list;
    }
}
