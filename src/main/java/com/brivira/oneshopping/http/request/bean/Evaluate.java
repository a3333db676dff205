/*
 * Bean for one goods' comment, holding the goods id and the content.
 */
package com.brivira.oneshopping.http.request.bean;

import com.brivira.oneshopping.http.json.JsonNode;
import com.brivira.oneshopping.http.model.CommEntity;

/**
 * One goods' comment of an order evaluation.
 */
public class Evaluate extends CommEntity {

    /**
     * Always sent as a number; content is sent only when it is not null.
     */
    @JsonNode(key = "goods_id")
    private int goods_id;
    @JsonNode(key = "content")
    private String content;

    public int getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(int goods_id) {
        this.goods_id = goods_id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
