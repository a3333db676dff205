/*
 * Carries GoodsClassify entries under the key list together with a total_num value, and prints
 * both in toString.
 */
package com.brivira.oneshopping.http.response;

import com.brivira.oneshopping.http.json.JsonNode;
import com.brivira.oneshopping.http.model.CommEntity;
import com.brivira.oneshopping.http.response.bean.GoodsClassify;

import java.util.List;

public class GoodsClassifyResponse extends CommEntity {

    /**
     * total_num is a String, so the count is kept as text and is not checked against list.size().
     */
    @JsonNode(key = "total_num")
    private String total_num;
    @JsonNode(key = "list")
    private List<GoodsClassify> list;

    public String getTotal_num() {
        return total_num;
    }

    public void setTotal_num(String total_num) {
        this.total_num = total_num;
    }

    public List<GoodsClassify> getList() {
        return list;
    }

    public void setList(List<GoodsClassify> list) {
        this.list = list;
    }

    @Override
    public String toString() {
        // With total_num "3" and an empty list this yields {total_num='3', list=[]}; a null list
        // prints as null, and each entry prints through GoodsClassify.toString.
        return "{" +
                "total_num='" + total_num + '\'' +
                ", list=" + list +
                '}';
    }
}
